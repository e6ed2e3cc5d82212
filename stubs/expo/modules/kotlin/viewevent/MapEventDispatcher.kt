// Stand-in for the Expo runtime's view events: a delegated property of an ExpoView that sends the event
// named after the property, with a map as its payload, to the view's event sink.
package expo.modules.kotlin.viewevent

import expo.modules.kotlin.views.ExpoView
import kotlin.reflect.KProperty

fun interface ViewEventCallback<T> {
  operator fun invoke(arg: T)
}

class MapEventDispatcher {
  operator fun getValue(view: ExpoView, property: KProperty<*>) =
    ViewEventCallback<Map<String, Any>> { view.eventSink(property.name, it) }
}
