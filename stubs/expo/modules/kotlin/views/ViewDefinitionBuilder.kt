// Stand-in for the Expo runtime's view definition DSL: it records the props, events and functions of a
// module's View so that the host example can create the view, set its props and call its functions.
package expo.modules.kotlin.views

import android.view.View
import expo.modules.kotlin.modules.FunctionDefinition
import expo.modules.kotlin.modules.ModuleDefinitionBuilder
import kotlin.reflect.KClass
import kotlin.reflect.typeOf

@Suppress("FunctionName", "UNCHECKED_CAST")
class ViewDefinitionBuilder<T : View>(val type: KClass<T>) : ModuleDefinitionBuilder() {
  val props = mutableMapOf<String, FunctionDefinition>()

  inline fun <reified V : T, reified P> Prop(name: String, crossinline body: (V, P) -> Unit) {
    props[name] = FunctionDefinition(false, listOf(typeOf<V>(), typeOf<P>())) { body(it[0] as V, it[1] as P) }
  }
}
