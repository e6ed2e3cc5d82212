/*
 * Starts and stops the payment SDK singleton around an activity's lifecycle. init forwards
 * onCreate, restores the saved reader type and address, plus the access code for SOFTPOS, then
 * sets single-step EMV and turns off repeat on error. destroy forwards onDestroy.
 */
package expo.modules.iboxpro

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import com.galvevik.sdk.PaymentController
import com.galvevik.sdk.PaymentControllerException
import java.util.Hashtable

object IBoxPro {
  var authorizedLogin: String? = null

  /**
   * create sdk instance and make initialization
   */
  fun init(activity: Activity, savedInstanceState: Bundle?) {
    //Init mPOS SDK
    PaymentController.getInstance().onCreate(activity, savedInstanceState)
    val readerType = Utils.getString(activity, Consts.SavedParams.READER_TYPE_KEY)
    val readerAddress = Utils.getString(activity, Consts.SavedParams.READER_ADDRESS_KEY)
    // Reader setup is skipped while a payment is running or when no reader type was saved.
    if (!PaymentController.getInstance().isPaymentInProgress && !readerType.isEmpty()) {
      try {
        PaymentController.getInstance().setReaderType(activity,
          readerType.let { PaymentController.ReaderType.valueOf(it) }, readerAddress)
        // SOFTPOS readers also need the saved access code passed as a custom parameter.
        if (readerType.let { PaymentController.ReaderType.valueOf(it) } == PaymentController.ReaderType.SOFTPOS) {
          val accessCode = Utils.getString(activity, Consts.SavedParams.READER_ACCESS_CODE)
          val params = Hashtable<String, Any>()
          params["AccessCode"] = accessCode
          PaymentController.getInstance().setCustomReaderParams(params)
        }
      } catch (ex: PaymentControllerException) {
        // Failures are only shown as a long toast; init still goes on to the settings below.
        Toast.makeText(activity, ex.message, Toast.LENGTH_LONG).show()
      }
    }

    // These settings apply on every init, even when reader setup was skipped or failed.
    PaymentController.getInstance().setSingleStepEMV(true)
    PaymentController.getInstance().setRepeatOnError(false)
  }

  /**
   * destroy sdk and clear resources
   */
  fun destroy() {
    //Deinitialize mPOS SDK
    PaymentController.getInstance().onDestroy()
  }
}
