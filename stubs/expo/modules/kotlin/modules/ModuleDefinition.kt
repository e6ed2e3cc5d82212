// Stand-in for the Expo runtime's module definition DSL: it records what a module declares
// so that the host example can call it by name.
package expo.modules.kotlin.modules

import android.app.Activity
import android.content.Intent
import expo.modules.kotlin.Promise
import expo.modules.kotlin.views.ViewDefinitionBuilder
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

class FunctionDefinition(val async: Boolean, val types: List<KType>, val body: (Array<Any?>) -> Any?)

class ModuleDefinitionData(
  val name: String,
  val events: List<String>,
  val functions: Map<String, FunctionDefinition>,
  val onCreate: List<() -> Unit>,
  val onDestroy: List<() -> Unit>,
  val view: ViewDefinitionBuilder<*>? = null,
  val onActivityResult: List<(Activity, OnActivityResultPayload) -> Unit> = listOf(),
)

/** What an activity that a module started for a result hands back. */
data class OnActivityResultPayload(val requestCode: Int, val resultCode: Int, val data: Intent?)

@Suppress("FunctionName")
fun ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit): ModuleDefinitionData =
  ModuleDefinitionBuilder().apply(block).build()

@Suppress("FunctionName", "UNCHECKED_CAST")
open class ModuleDefinitionBuilder {
  private var name = ""
  val events = mutableListOf<String>()
  val functions = mutableMapOf<String, FunctionDefinition>()
  private val onCreate = mutableListOf<() -> Unit>()
  private val onDestroy = mutableListOf<() -> Unit>()
  private var view: ViewDefinitionBuilder<*>? = null
  private val onActivityResult = mutableListOf<(Activity, OnActivityResultPayload) -> Unit>()

  fun Name(name: String) { this.name = name }
  fun Events(vararg names: String) { events += names }
  fun OnCreate(body: () -> Unit) { onCreate += body }
  fun OnDestroy(body: () -> Unit) { onDestroy += body }
  fun OnActivityResult(body: (Activity, OnActivityResultPayload) -> Unit) { onActivityResult += body }
  fun <T : android.view.View> View(type: KClass<T>, body: ViewDefinitionBuilder<T>.() -> Unit) {
    view = ViewDefinitionBuilder(type).apply(body)
  }

  /**
   * Each argument reaches the body as given, with only a cast to the declared type. Expo's runtime
   * instead converts each JavaScript value to that type and rejects a call with the wrong number
   * of arguments. Here a short array fails on its index instead.
   */
  fun define(name: String, async: Boolean, types: List<KType>, body: (Array<Any?>) -> Any?) {
    functions[name] = FunctionDefinition(async, types, body)
  }

  fun Function(name: String, body: () -> Any?) = define(name, false, listOf()) { body() }
  inline fun <reified P0> Function(name: String, crossinline body: (P0) -> Any?) =
    define(name, false, listOf(typeOf<P0>())) { body(it[0] as P0) }
  inline fun <reified P0, reified P1> Function(name: String, crossinline body: (P0, P1) -> Any?) =
    define(name, false, listOf(typeOf<P0>(), typeOf<P1>())) { body(it[0] as P0, it[1] as P1) }
  inline fun <reified P0, reified P1, reified P2> Function(name: String, crossinline body: (P0, P1, P2) -> Any?) =
    define(name, false, listOf(typeOf<P0>(), typeOf<P1>(), typeOf<P2>())) { body(it[0] as P0, it[1] as P1, it[2] as P2) }

  fun AsyncFunction(name: String, body: () -> Any?) = define(name, true, listOf()) { body() }
  inline fun <reified P0, R> AsyncFunction(name: String, crossinline body: (P0) -> R) =
    define(name, true, listOf(typeOf<P0>())) { body(it[0] as P0) }
  inline fun <reified P0, reified P1, R> AsyncFunction(name: String, crossinline body: (P0, P1) -> R) =
    define(name, true, listOf(typeOf<P0>(), typeOf<P1>())) { body(it[0] as P0, it[1] as P1) }
  inline fun <reified P0, reified P1, reified P2, R> AsyncFunction(name: String, crossinline body: (P0, P1, P2) -> R) =
    define(name, true, listOf(typeOf<P0>(), typeOf<P1>(), typeOf<P2>())) { body(it[0] as P0, it[1] as P1, it[2] as P2) }
  inline fun <reified P0, reified P1, reified P2, reified P3, R> AsyncFunction(name: String, crossinline body: (P0, P1, P2, P3) -> R) =
    define(name, true, listOf(typeOf<P0>(), typeOf<P1>(), typeOf<P2>(), typeOf<P3>())) { body(it[0] as P0, it[1] as P1, it[2] as P2, it[3] as P3) }

  fun build() = ModuleDefinitionData(name, events, functions, onCreate, onDestroy, view, onActivityResult)
}
