package expo.modules.iboxpro

import kotlin.reflect.KType
import kotlin.reflect.typeOf

// Returns the KType of String
object IboxproModuleStringType4 : kotlin.jvm.functions.Function0<KType> {
  /**
   * Builds the String KType with reified typeOf on every call.
   */
  override fun invoke() = typeOf<String>()
}
