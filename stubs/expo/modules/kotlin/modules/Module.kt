// Stand-in for the Expo runtime's Module: the host example gives it an AppContext and an event sink.
package expo.modules.kotlin.modules

import android.os.Bundle
import expo.modules.kotlin.AppContext

abstract class Module {
  lateinit var appContext: AppContext
  var eventSink: (String, Any?) -> Unit = { _, _ -> }

  abstract fun definition(): ModuleDefinitionData

  fun sendEvent(name: String, body: Map<String, Any?>? = null) = eventSink(name, body)

  fun sendEvent(name: String, body: Bundle) = eventSink(name, body)
}
