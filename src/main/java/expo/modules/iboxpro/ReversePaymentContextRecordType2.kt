/*
 * Returns the KType of ReversePaymentContextRecord from a zero-argument function object, computed
 * with typeOf.
 */
package expo.modules.iboxpro

import kotlin.jvm.functions.Function0
import kotlin.reflect.KType
import kotlin.reflect.typeOf

object ReversePaymentContextRecordType2: Function0<KType> {
    override fun invoke(): KType = typeOf<ReversePaymentContextRecord>()
}
