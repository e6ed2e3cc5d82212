package expo.modules.iboxpro

import kotlin.reflect.KType
import kotlin.reflect.typeOf

// Returns the KType of IboxproSignatureView
object IboxproModuleSignatureViewType5 : kotlin.jvm.functions.Function0<KType> {
  /**
   * Builds the IboxproSignatureView KType with reified typeOf on each call.
   */
  override fun invoke() = typeOf<IboxproSignatureView>()
}
