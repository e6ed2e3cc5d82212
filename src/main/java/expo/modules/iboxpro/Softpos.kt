/*
 * Starts the SoftPOS SDK once per process: onCreate must run first with the Application, builds
 * the init listener and, if the SDK is not yet initialized, waits for the first created activity
 * to call initialize. A failed init is retried up to MAX_RETRIES times, each three seconds later
 * on the main thread, unless the device is blocked. softposApp is set only by a successful init,
 * so reading it earlier throws.
 */
package expo.modules.iboxpro

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.lorririo.sdk.ISoftposInitListener
import com.lorririo.sdk.SoftposIntegrator
import com.lorririo.sdk.core.SoftposApp
import java.lang.ref.WeakReference

object Softpos {
    lateinit var softposApp: SoftposApp

    /**
     * Assigned in onCreate and read by initialize, so calling initialize before onCreate throws.
     */
    lateinit var softposInitListener: ISoftposInitListener

    val mainThreadHandler = Handler(Looper.getMainLooper())

    /**
     * Counts scheduled retries and is never reset, so at most MAX_RETRIES retries happen over the
     * process life.
     */
    var retries = 0

    fun onCreate(app: Application) {
        softposInitListener = object : ISoftposInitListener {
            override fun onSoftposInitialized() {
                softposApp = SoftposApp.GetInstance()
            }

            override fun onSoftposInitFailed(p0: Int, p1: String?) {
                if (SoftposApp.GetInstance().isDeviceBlocked) {
                    return
                }
                if (retries < MAX_RETRIES) {
                    retries++
                    mainThreadHandler.postDelayed({
                        // Falls back to the Application when no activity was seen or the weak
                        // reference has been cleared.
                        initialize(currentActivity?.get() ?: app)
                    }, 3000)
                }
            }
        }
        SoftposIntegrator.OnApplicationCreate(app)
        // Initialize later with an Activity context, once the first activity is created.
        if (!SoftposApp.isInitialized()) {
            // Unregisters itself after the first created activity, so only one activity triggers
            // initialization and currentActivity stops following later resumes.
            app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    currentActivity = WeakReference(activity)
                    initialize(activity)
                    app.unregisterActivityLifecycleCallbacks(this)
                }

                override fun onActivityResumed(activity: Activity) {
                    currentActivity = WeakReference(activity)
                }

                override fun onActivityDestroyed(activity: Activity) {}
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
            })
        }
    }

    fun initialize(context: Context) {
        // Initialize the SoftPOS Integrator with the provided context and listener
        SoftposIntegrator.Initialize(context, null, softposInitListener)
    }


    const val MAX_RETRIES = 2

    private var currentActivity: WeakReference<Activity>? = null

    const val REQUEST_SIGNUP = 100
    const val REQUEST_PAYMENT = 200
    const val REQUEST_REVERSE = 300
    const val REQUEST_HISTORY = 400
    const val REQUEST_FIND_TRANSACTION = 500
    const val REQUEST_UPDATE_CONFIG = 600
    const val REQUEST_AUTHORIZE = 700
}
