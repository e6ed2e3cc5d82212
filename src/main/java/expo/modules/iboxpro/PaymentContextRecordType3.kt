/*
 * Yields the KType of PaymentContextRecord as a zero-argument function object, via typeOf.
 */
package expo.modules.iboxpro

import kotlin.jvm.functions.Function0
import kotlin.reflect.KType
import kotlin.reflect.typeOf

object PaymentContextRecordType3: Function0<KType> {
    override fun invoke(): KType = typeOf<PaymentContextRecord>()
}
