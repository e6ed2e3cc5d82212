package expo.modules.iboxpro

import expo.modules.kotlin.Promise

// This function clears the signature view
class IboxproModuleClearSignatureView : kotlin.jvm.functions.Function2<Array<out Any?>, Promise, Unit> {
  override fun invoke(_args: Array<out Any?>, promise: Promise) {
    // Clear the signature view
    (_args[0] as IboxproSignatureView).clear()
    promise.resolve(null)
  }
}
