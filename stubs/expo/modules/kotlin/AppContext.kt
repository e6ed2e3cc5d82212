// Stand-in for the Expo runtime's AppContext: the context and activity that the host hands in.
package expo.modules.kotlin

import android.app.Activity
import android.content.Context

class AppContext(val reactContext: Context?, var currentActivity: Activity? = null)
