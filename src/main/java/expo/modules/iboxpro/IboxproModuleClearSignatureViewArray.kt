package expo.modules.iboxpro

// This function clears the signature view
class IboxproModuleClearSignatureViewArray : kotlin.jvm.functions.Function1<Array<out Any?>, Unit> {
  /**
   * _args[0] must be an IboxproSignatureView; an empty array throws IndexOutOfBoundsException.
   */
  override fun invoke(_args: Array<out Any?>){
    // Clear the signature view
    (_args[0] as IboxproSignatureView).clear()
  }
}
