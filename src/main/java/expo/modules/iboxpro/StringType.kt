/*
 * Supplies the KType of String as a zero-argument function object.
 */
package expo.modules.iboxpro

import kotlin.jvm.functions.Function0
import kotlin.reflect.KType
import kotlin.reflect.typeOf

object StringType: Function0<KType> {
    override fun invoke(): KType = typeOf<String>()
}
