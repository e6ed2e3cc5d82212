/*
 * Carries out the module's start, stop, one-shot location and settings requests. startService
 * gates on the full permission set and on foreground state, then starts ForegroundService and
 * keeps its intent; stopService acts only while that intent is set. Each call settles its promise
 * when one is given, and after start or stop the module is asked to send diagnostics.
 */
package expo.modules.backgroundlocation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.CancellationSignal
import android.provider.Settings
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException

class LocationService (
  private val context: Context,
  private val delegate: BackgroundLocationModule
) {
  /**
   * This is non-null only between a successful startService and the next stopService; a second
   * start overwrites it with an equal intent.
   */
  var serviceIntent: Intent? = null
  private var activity: Activity? = null

  private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

  fun startService(activity: Activity? = null, promise: Promise? = null) {
    try {
      // A null argument keeps any activity stored by an earlier call.
      if (activity != null) {
        this.activity = activity
      }
      // hasPermissions also requires background and foreground-service location where the platform
      // has them, which is stricter than the service's own check. A start from the background is
      // rejected rather than attempted.
      if (!hasPermissions(this.context)) {
        // These rejections use an empty code string.
        promise?.reject("", "No permissions",null)
      } else if (!isAppInForeground()) {
        promise?.reject("", "Application is not in foreground",null)
      } else {
        serviceIntent = Intent(this.context, ForegroundService::class.java)
        // The promise resolves once the start is requested; failures inside
        // ForegroundService.onStartCommand show up only in the module log.
        ContextCompat.startForegroundService(this.context, serviceIntent!!)
        delegate.sendDiagnosticData()
        delegate.log("startService: service started")
        promise?.resolve()
      }
    } catch (e: Exception) {
      delegate.log(e.message ?: "startService: unknown exception")
      promise?.reject(CodedException("Could not start service"))
    }
  }

  /**
   * This never rejects: with no stored intent it skips the stop but still sends diagnostics and
   * resolves.
   */
  fun stopService(promise: Promise? = null) {
    if (serviceIntent != null) {
      this.context.stopService(serviceIntent)
      Log.d("LocationService", "Service stopped")
      serviceIntent = null
    }
    delegate.sendDiagnosticData()
    promise?.resolve()
  }

  /**
   * The checks run in order: permissions, then location services, then the provider, preferring
   * GPS. A null GPS result is retried once on network if network was enabled at the start. For
   * example, with both enabled and GPS returning null, network is tried, and if that is also null
   * the promise is rejected with the "both" message.
   */
  fun getCurrentLocation(promise: Promise) {
    try {
      if (!hasPermissions(context)) {
        promise.reject(CodedException("No permissions"))
        return
      }
      if (!LocationManagerCompat.isLocationEnabled(locationManager)) {
        promise.reject(CodedException("Location services are disabled"))
        return
      }

      val isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
      val isNetworkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

      val provider = when {
        isGpsProviderEnabled -> LocationManager.GPS_PROVIDER
        isNetworkProviderEnabled -> LocationManager.NETWORK_PROVIDER
        else -> {
          promise.reject(CodedException("No location providers are available"))
          return
        }
      }

      LocationManagerCompat.getCurrentLocation(
        locationManager,
        provider,
        CancellationSignal(),
        ContextCompat.getMainExecutor(context)
      ) { location ->
        if (location != null) {
          resolveWithLocation(location, promise)
        } else if (provider == LocationManager.GPS_PROVIDER && isNetworkProviderEnabled) {
          delegate.log("GPS fetch returned null. Trying Network fallback...")
          LocationManagerCompat.getCurrentLocation(
            locationManager,
            LocationManager.NETWORK_PROVIDER,
            CancellationSignal(),
            ContextCompat.getMainExecutor(context)
          ) { networkLocation ->
            if (networkLocation != null) {
              resolveWithLocation(networkLocation, promise)
            } else {
              promise.reject(CodedException("Location fetch failed on both GPS and Network"))
            }
          }
        } else {
          promise.reject(CodedException("Location fetch returned null"))
        }
      }
    } catch (e: Exception) {
      promise.reject(CodedException(e.message ?: "getCurrentLocation: unknown exception"))
    }
  }

  /**
   * Speed is cut to a whole number by toLong, so 3.9 becomes 3. Timestamp is Location.time in
   * epoch milliseconds, and course is the bearing.
   */
  private fun resolveWithLocation(location: Location, promise: Promise) {
    promise.resolve(mapOf(
      "latitude" to location.latitude,
      "longitude" to location.longitude,
      "timestamp" to location.time,
      "speed" to location.speed.toLong(),
      "course" to location.bearing,
      "accuracy" to location.accuracy,
    ))
  }

  fun goToSettings() {
    val packageName = context.packageName
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
      // NEW_TASK is needed because context is not necessarily an Activity.
      addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      data = Uri.fromParts("package", packageName, null)
    }
    this@LocationService.context.startActivity(intent)
  }
}
