// Stand-in for the Expo runtime's ExpoView: the layout that a module's View definition makes. The host
// example creates it and gives it the sink of its events.
package expo.modules.kotlin.views

import android.content.Context
import android.widget.LinearLayout
import expo.modules.kotlin.AppContext

abstract class ExpoView(context: Context, val appContext: AppContext) : LinearLayout(context) {
  var eventSink: (String, Any?) -> Unit = { _, _ -> }
}
