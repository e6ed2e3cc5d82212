/*
 * Exposes a native Android location service to JavaScript as an Expo module. Script calls become
 * async functions that either forward to a LocationService or read system settings, and native
 * callbacks flow back as named events. OnCreate must run before any function that touches
 * locationService, because that lateinit field is only assigned there. OnCreate also registers the
 * module as the Bridge delegate and starts two repeating main-thread ticks, which OnDestroy
 * cancels. Location and diagnostic events combine location, power and permission state as read at
 * the moment they are sent.
 */
package expo.modules.backgroundlocation

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class BackgroundLocationModule : Module() {
  /**
   * Fetched anew on every read, and throws a NullPointerException once the React context is gone.
   */
  private val context: Context
    get() = appContext.reactContext!!

  private lateinit var locationService: LocationService
  /**
   * Resolved at call time, so startService fails with IllegalStateException when no activity is in
   * the foreground.
   */
  private val activity: Activity
    get() = appContext.currentActivity ?: throw IllegalStateException("Activity is null")

  /**
   * Replaced as a whole by each setTimersConfig call.
   */
  var timersConfig = TimersConfig()

  override fun definition() = ModuleDefinition {
    Name("BackgroundLocation")

    Events("locationChange", "diagnosticDataChange", "log", "emitSend", "emitGet", "emitTimer", "emitClock")

    AsyncFunction("setTimersConfig") { config: TimersConfig ->
      timersConfig = config
    }

    AsyncFunction("goToSettings") {
      locationService.goToSettings()
    }

    // Resolves the promise from the main looper after the delay without blocking any thread.
    AsyncFunction("sleep") { milliseconds: Long, promise: Promise ->
      mainHandler.postDelayed({ promise.resolve() }, milliseconds)
    }

    AsyncFunction("goToBatterySettings") {
      // Asks the user to exempt this package from battery optimization. NEW_TASK is needed because
      // the activity is started from a non-activity context.
      val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
        data = Uri.fromParts("package", context.packageName, null)
        addCategory(Intent.CATEGORY_DEFAULT)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
      }
      context.startActivity(intent);
    }

    AsyncFunction("startService") { promise: Promise ->
      locationService.startService(activity, promise)
    }

    AsyncFunction("stopService") { promise: Promise ->
      locationService.stopService(promise)
    }

    AsyncFunction("requestDiagnosticData") {
      sendDiagnosticData()
    }

    AsyncFunction("getCurrentLocation") { promise: Promise ->
      locationService.getCurrentLocation(promise)
    }

    // Failures are caught and returned as a rejected promise instead of escaping the call.
    AsyncFunction("getIsBackgroundDataAllowed") { promise: Promise ->
      try {
        promise.resolve(
          isBackgroundDataAllowed(appContext.reactContext!!)
        )
      } catch (e: Exception) {
        promise.reject(CodedException(e.message))
      }
    }

    AsyncFunction("getIsBatteryOptimizationEnabled") { promise: Promise ->
      try {
        promise.resolve(
          batteryOptimizationSetting
        )
      } catch (e: Exception) {
        promise.reject(CodedException(e.message))
      }
    }

    OnCreate {
      locationService = LocationService(appContext.reactContext ?: throw IllegalStateException("React context is null"), this@BackgroundLocationModule)
      Bridge.getInstance().delegate = this@BackgroundLocationModule
      // Each runnable reposts itself after running, so this single post starts an endless loop.
      mainHandler.post(timerCallback)
      mainHandler.post(clockCallback)
    }

    OnDestroy {
      // Without these removals the loops would keep firing events after destroy and keep this
      // module reachable through the handler.
      mainHandler.removeCallbacks(timerCallback); mainHandler.removeCallbacks(clockCallback);
      // Clears the delegate only while it still points here, so a newer instance that registered
      // since keeps its slot.
      if (Bridge.getInstance().delegate === this@BackgroundLocationModule) {
        Bridge.getInstance().delegate = null
      }
    }
  }

  fun emitSend() {
    sendEvent("emitSend")
  }

  fun emitGet() {
    sendEvent("emitGet")
  }


  fun log(data: String) {
    sendEvent("log", mapOf(
      "message" to data
    ))
  }

  /**
   * Any exception, including a missing React context, is reported through the log event instead of
   * propagating to the caller.
   */
  fun sendLocation(location: Location) {
    try {
      val locationData = mutableMapOf(
        "latitude" to location.latitude,
        "longitude" to location.longitude,
        "timestamp" to getCurrentLocalTime(),
        "speed" to location.speed.toLong(),
        "course" to location.bearing,
        "accuracy" to location.accuracy,
        "isBackgroundDataAllowed" to isBackgroundDataAllowed(appContext.reactContext!!),
        "gpsEnabled" to if (gpsEnabled) 1 else 0,
        "batteryOptimizationEnabled" to batteryOptimizationSetting,
      )

      // Location.isMock only exists from API 31.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        locationData["isMock"] = location.isMock
      }
      // Bundle.getInt returns 0 for an absent key, so satellites is null only when extras is null;
      // otherwise a missing count is sent as 0.
      val satellites = location.extras?.getInt("satellites")
      if (satellites != null) {
        locationData["satellites"] = satellites
      }

      sendEvent("locationChange", locationData)
    } catch (e: Exception) {
      log(e.message ?: "sendLocation: unknown exception")
    }
  }

  /**
   * Unlike sendLocation, exceptions here propagate, so requestDiagnosticData rejects when the
   * context is missing.
   */
  fun sendDiagnosticData() {
    val context = appContext.reactContext ?: throw IllegalStateException("React context is null")
    val diagnosticData = mutableMapOf(
      "tracking_service_running" to (locationService.serviceIntent != null),
      "service_status" to gpsEnabled,
      "authorization_status" to ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_COARSE_LOCATION
      ),
      "accuracy" to ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION
      )
    )
    // Background location became a separate permission in API 29, so it is only reported from that
    // level.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
      diagnosticData["background"] = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION
      )
    sendEvent("diagnosticDataChange", diagnosticData)
  }

  private val gpsEnabled: Boolean
    get() {
      val context = appContext.reactContext ?: throw IllegalStateException("React context is null")
      val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
      // True when the device-wide location setting is on, independent of which providers are
      // active.
      return LocationManagerCompat.isLocationEnabled(locationManager)
    }

  // 1 while the app is still subject to battery optimization, 0 when it is exempt
  private val batteryOptimizationSetting: Int
    get() {
      val context = appContext.reactContext ?: throw IllegalStateException("React context is null")
      val packageName = context.packageName
      val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
      return if (powerManager.isIgnoringBatteryOptimizations(packageName)) 0 else 1
    }
  private val mainHandler = Handler(Looper.getMainLooper())
  /**
   * Sends emitTimer every 5000 ms on the main thread.
   */
  private val timerCallback = object : Runnable {
    override fun run() {
      this@BackgroundLocationModule.sendEvent("emitTimer")
      mainHandler.postDelayed(this, 5000)
    }
  }

  /**
   * Sends emitClock every 1000 ms on the main thread.
   */
  private val clockCallback = object : Runnable {
    override fun run() {
      this@BackgroundLocationModule.sendEvent("emitClock")
      mainHandler.postDelayed(this, 1000)
    }
  }
}
