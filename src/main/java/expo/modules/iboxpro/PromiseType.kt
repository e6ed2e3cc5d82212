/*
 * Supplies the KType of the Expo Promise as a zero-argument function object, computed with typeOf.
 */
package expo.modules.iboxpro

import expo.modules.kotlin.Promise

import kotlin.jvm.functions.Function0
import kotlin.reflect.KType
import kotlin.reflect.typeOf

object PromiseType: Function0<KType> {
    override fun invoke(): KType = typeOf<Promise>()
}
