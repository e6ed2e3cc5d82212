/*
 * Returns on each call the reflected Kotlin type of PaymentContextRecord, built with typeOf.
 */
package expo.modules.iboxpro

import kotlin.reflect.KType
import kotlin.reflect.typeOf

// Returns the KType of PaymentContextRecord
object IboxproModulePaymentContextRecordType9 : kotlin.jvm.functions.Function0<KType> {
  override fun invoke() = typeOf<PaymentContextRecord>()
}
