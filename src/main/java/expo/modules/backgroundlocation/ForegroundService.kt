/*
 * Runs a location-type foreground service that forwards every location fix, and two repeating
 * timer events, to the module registered on Bridge. onStartCommand checks that fine or coarse
 * location is granted, posts a notification through startForeground, registers one shared listener
 * on the GPS and/or network provider, and then starts two self-rescheduling main-looper runnables.
 * The delegate is looked up on every access, so events are dropped while no module is registered.
 * A repeated start removes the earlier listener and runnables before adding them again, and
 * onDestroy removes both.
 */
package expo.modules.backgroundlocation

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

class ForegroundService : Service() {
    /**
     * This is read through Bridge on each access and not cached, so it always sees the module that
     * is registered now, or null; every use is null-safe.
     */
    private val delegate: BackgroundLocationModule?
        get() = Bridge.getInstance().delegate
    /**
     * This is assigned only after startForeground succeeds, so an early return in onStartCommand
     * leaves it unset, which is why onDestroy checks isInitialized.
     */
    private lateinit var locationManager: LocationManager
    private val CHANNEL_ID = "12345"
    private val CHANNEL_NAME = "Background Location"
    private var notificationManager: NotificationManager? = null

    /**
     * One listener object is passed to both providers, so a single removeUpdates call with it
     * unregisters GPS and network together.
     */
    private val locationListener = object : LocationListener {
      override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) { }
      override fun onProviderEnabled(provider: String) { delegate?.log("locationListener.onProviderEnabled: $provider") }
      override fun onProviderDisabled(provider: String) { delegate?.log("locationListener.onProviderDisabled: $provider") }
      override fun onFlushComplete(requestCode: Int) { delegate?.log("locationListener.onFlushComplete: $requestCode") }
      override fun onLocationChanged(location: Location) { delegate?.sendLocation(location) }
      // Batched deliveries are forwarded one fix at a time, in list order, with no filtering.
      override fun onLocationChanged(locations: MutableList<Location>) { locations?.forEach { delegate?.sendLocation(it) } }
    }
    /**
     * The timers and the location callbacks all run on the main looper, so they never run at the
     * same time as each other.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val getCallback = object : Runnable {
      // The first run happens at once because it is started with post. After each emit the
      // runnable reposts itself, and it reads the interval again each time, so a change to freqget
      // takes effect after the current wait. With no delegate or config it waits 120000 ms, which
      // is two minutes.
      override fun run() { delegate?.emitGet(); mainHandler.postDelayed(this, delegate?.timersConfig?.freqget ?: 120000L) }
    }
    private val sendCallback = object : Runnable {
      // This works like getCallback, but it reads freqsend and falls back to 60000 ms, which is
      // one minute.
      override fun run() { delegate?.emitSend(); mainHandler.postDelayed(this, delegate?.timersConfig?.freqsend ?: 60000L) }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
      // The channel must exist before startForeground posts the notification; creating a channel
      // again with the same ID does not add a second one.
      createNotificationChannel()

      // PRE-CHECK: Validate critical permissions before attempting foreground service
      val hasFineLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
      val hasCoarseLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

      // Either location permission is enough here; background permission is not checked.
      // START_NOT_STICKY keeps the system from recreating the stopped service.
      if (!hasFineLocation && !hasCoarseLocation) {
        val errorMsg = "CRITICAL: Cannot start ForegroundService. Missing ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION permission. Service requires location tracking to function."
        delegate?.log(errorMsg)
        // Gracefully stop service instead of crashing
        stopSelf()
        return START_NOT_STICKY
      }

      // If the builder throws, a minimal notification is used instead, so startForeground always
      // receives one.
      val notification: Notification = try {
        buildForegroundNotification()
      } catch (e: Exception) {
        delegate?.log("Failed to build notification: ${e.message}. Using minimal fallback.")
        // Minimal fallback notification
        NotificationCompat.Builder(this, CHANNEL_ID)
          .setSmallIcon(applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_menu_mylocation)
          .setOngoing(true)
          .setContentTitle("TAMS service")
          .setContentText("Ошибка инициализации уведомления")
          .build()
      }

      // Start foreground with try-catch so that runtime errors stop the service
      try {
        // From Android 10 on, the location foreground-service type is passed explicitly, matching
        // the type declared for the service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          startForeground(
            NOTIFICATION_ID,
            notification,
            ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
          )
        } else {
          startForeground(NOTIFICATION_ID, notification)
        }
      } catch (e: Exception) {
        val errorMsg = "CRITICAL: Failed to start foreground service with LOCATION type: ${e.message}"
        delegate?.log(errorMsg)
        // Gracefully stop service instead of crashing the app
        stopSelf()
        return START_NOT_STICKY
      }

      locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
      // Clearing this listener first means a repeated start on a running service begins from a
      // known state.
      locationManager.removeUpdates(locationListener)
      registerLocationUpdates()

      // Removing before posting keeps a second start from running two copies of each loop, which
      // would double the emit rate.
      mainHandler.removeCallbacks(getCallback); mainHandler.removeCallbacks(sendCallback)
      mainHandler.post(getCallback); mainHandler.post(sendCallback)

      // START_STICKY asks the system to recreate the service after it is killed; the intent, which
      // is null on such restarts, is not read.
      return START_STICKY
    }

    /**
     * GPS is registered only with fine permission and an enabled provider, while network is
     * registered whenever it is enabled, so both can feed the same listener at once. If neither
     * provider is enabled, nothing is registered and nothing is logged. The interval is read once
     * here, so a later change to freqgps needs a restart.
     */
    private fun registerLocationUpdates() {
      val hasFine = ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_FINE_LOCATION
      ) == PackageManager.PERMISSION_GRANTED

      val hasCoarse = ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_COARSE_LOCATION
      ) == PackageManager.PERMISSION_GRANTED

      if (!hasFine && !hasCoarse) {
        delegate?.log("Cannot start tracking: Missing both Fine and Coarse permissions")
        return
      }

      val freqGps = delegate?.timersConfig?.freqgps ?: 5000L
      // A distance of 0 means only the time interval limits updates; for example, with freqgps
      // 5000 a stationary device still gets a fix about every five seconds.
      val minDistance = 0f

      try {
        if (hasFine) {
          if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(
              LocationManager.GPS_PROVIDER,
              freqGps,
              minDistance,
              locationListener,
              Looper.getMainLooper()
            )

            delegate?.log("Tracking active: Registered GPS_PROVIDER")
          }
        }

        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
          locationManager.requestLocationUpdates(
            LocationManager.NETWORK_PROVIDER,
            freqGps,
            minDistance,
            locationListener,
            Looper.getMainLooper()
          )
          delegate?.log("Tracking active: Registered NETWORK_PROVIDER")
        }
      } catch (e: SecurityException) {
        delegate?.log("Failed to request updates: ${e.message}")
      }
    }
    private fun createNotificationChannel() {
      // High importance with no sound makes the notification prominent but silent.
      val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH).apply { setSound(null,null) }
      notificationManager = getSystemService(NotificationManager::class.java)
      notificationManager?.createNotificationChannel(channel)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Reading an uninitialized lateinit would throw, and an early return in onStartCommand
        // leaves it unset.
        if (::locationManager.isInitialized) locationManager.removeUpdates(locationListener)
        mainHandler.removeCallbacks(getCallback); mainHandler.removeCallbacks(sendCallback)
        delegate?.log("ForegroundService destroyed gracefully")
    }
    /**
     * The service is only started, never bound.
     */
    override fun onBind(intent: Intent): IBinder? = null

    companion object {
        private const val NOTIFICATION_ID = 1
    }

    private fun buildForegroundNotification(): Notification {
      val iconRes = resolveNotificationIcon()
      // This is null when the package has no launcher activity; the notification then has no tap
      // action.
      val broadcastIntent = packageManager.getLaunchIntentForPackage(packageName)
      val pendingIntent = broadcastIntent?.let { launchIntent ->
        PendingIntent.getActivity(
          this,
          0,
          launchIntent,
          PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
      }

      val builder = NotificationCompat.Builder(this, CHANNEL_ID)
        .setSmallIcon(iconRes)
        .setOngoing(true)
        .setContentTitle("TAMS service")
        .setContentText("На смене")
      pendingIntent?.let {
        builder.setContentIntent(it)
      }
      // Priority and sound are set on the notification too, because on Android versions before
      // channels the per-notification values are what take effect.
      return builder
        .setSound(null)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .build()
    }

    /**
     * Returns the icon from the manifest meta-data key when it is present, otherwise the app icon;
     * if the lookup throws, it falls back to the service's own applicationInfo.icon.
     */
    private fun resolveNotificationIcon(): Int {
      return try {
        // From Android 13 the flags must be passed as ApplicationInfoFlags, because the int
        // overload is deprecated.
        val applicationInfo =
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getApplicationInfo(
              packageName,
              PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            )
          } else {
            @Suppress("DEPRECATION")
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
          }

        if (applicationInfo.metaData?.containsKey("expo.modules.notifications.default_notification_icon") == true) {
          applicationInfo.metaData.getInt("expo.modules.notifications.default_notification_icon")
        } else {
          applicationInfo.icon
        }
      } catch (_: Exception) {
        applicationInfo.icon
      }
    }
}
