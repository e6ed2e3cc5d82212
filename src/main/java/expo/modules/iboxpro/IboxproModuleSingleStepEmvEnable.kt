package expo.modules.iboxpro

import com.galvevik.sdk.PaymentController

// This function sets the single step EMV to true
class IboxproModuleSingleStepEmvEnable : kotlin.jvm.functions.Function0<Unit> {
  /**
   * Changes state on the shared instance returned by PaymentController.getInstance.
   */
  override fun invoke() {
    // Set the single step EMV to true
    PaymentController.getInstance().setSingleStepEMV(true)
  }
}
