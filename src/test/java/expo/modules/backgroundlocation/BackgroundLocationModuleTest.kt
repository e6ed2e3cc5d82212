/*
 * Runs the background location module through calls(), passing permission grants, location fixes
 * and waits as lines and comparing what is printed. Timer, clock and log events are usually
 * dropped and timestamps replaced by T, so the expected lines stay fixed. The tests cover the
 * tracking service and its notification, permission checks, the module's timers, the system
 * settings it reads and the settings screens it opens.
 */
package expo.modules.backgroundlocation

import android.app.NotificationManager
import android.net.ConnectivityManager
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import expo.modules.calls
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BackgroundLocationModuleTest {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * The first call of a run names the module by class. The lines after it use the name it answers
   * to, BackgroundLocation.
   */
  private val module = "expo.modules.backgroundlocation.BackgroundLocationModule"
  private val granted = arrayOf("ACCESS_FINE_LOCATION", "ACCESS_BACKGROUND_LOCATION", "FOREGROUND_SERVICE_LOCATION").map { "grant android.permission.$it" }.toTypedArray()
  /**
   * Drops timer, clock and log lines by default and replaces quoted timestamps with T, so the
   * expected lines do not depend on the clock.
   */
  private fun events(vararg lines: String, skip: Regex = Regex("emitTimer|emitClock|\\.log ")) =
    calls(*lines).filterNot { skip.containsMatchIn(it) }.map { it.replace(Regex("\"timestamp\":\"[^\"]+\""), "\"timestamp\":\"T\"") }
  private val notification get() = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1)
  /**
   * %s takes tracking_service_running, which is true after startService and false after
   * stopService.
   */
  private val diagnostic = "event BackgroundLocation.diagnosticDataChange {\"tracking_service_running\":%s,\"service_status\":true,\"authorization_status\":-1,\"accuracy\":0,\"background\":0}"

  @Test
  fun startServiceShowsItsNotificationAndSendsLocationsAndTimerEventsAtTheConfiguredRates() {
    // Three emitGet events within the 7000 ms wait fit the 3000 ms freqget, at 0, 3000 and 6000.
    // The single fix gives one locationChange, and its 3.9 speed is cut to 3.
    assertEquals(
      listOf(
        "BackgroundLocation.setTimersConfig -> null",
        diagnostic.format(true),
        "BackgroundLocation.startService -> null",
        "event BackgroundLocation.emitGet null",
        "event BackgroundLocation.emitSend null",
        "event BackgroundLocation.locationChange {\"latitude\":55.75,\"longitude\":37.61,\"timestamp\":\"T\",\"speed\":3,\"course\":0,\"accuracy\":0," +
          "\"isBackgroundDataAllowed\":true,\"gpsEnabled\":1,\"batteryOptimizationEnabled\":1,\"isMock\":false}",
        "event BackgroundLocation.emitGet null",
        "event BackgroundLocation.emitGet null",
      ),
      events(
        *granted,
        "$module setTimersConfig [{\"freqget\": 3000}]",
        "BackgroundLocation startService []",
        "location gps 55.75 37.61 3.9",
        "wait 7000",
      ),
    )
    // The channel id and small icon of notification 1 are checked while the service still runs.
    assertEquals(listOf("12345", 0x7f08024c), listOf(notification.channelId, notification.smallIcon.resId))
  }

  @Test
  fun startServiceIsRefusedWithoutPermissionAndStopServiceEndsTracking() {
    // startService is refused before the grants. After stopService the fix at 55.76 produces no
    // locationChange, and notification 1 is gone.
    assertEquals(
      listOf("BackgroundLocation.startService !! : No permissions", diagnostic.format(true), "BackgroundLocation.startService -> null", diagnostic.format(false), "BackgroundLocation.stopService -> null"),
      events("$module startService []", *granted, "BackgroundLocation startService []", "BackgroundLocation stopService []", "location gps 55.76 37.62", skip = Regex("emit|\\.log ")),
    )
    assertEquals(null, notification)
  }

  @Test
  fun onCreateSetsTheTimersGoingAndOnDestroyStopsThem() {
    val out = calls("$module sleep [2500]", "wait 7000")
    // The sleep result is the fifth printed line.
    assertEquals(4, out.indexOf("BackgroundLocation.sleep -> null"))
    assertEquals(listOf(2, 10), listOf("emitTimer", "emitClock").map { e -> out.count { it == "event BackgroundLocation.$e null" } })
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
    // out is still the list the host appends to, so a timer left running after the run would push
    // it past 13.
    assertEquals(13, out.size)
  }

  @Test
  fun currentLocationAndDiagnosticDataFollowThePermissions() {
    // With only coarse location, diagnostics report authorization 0 and accuracy and background
    // -1. After the full grant, the location comes back with a numeric timestamp and speed 0.
    assertEquals(
      listOf(
        "BackgroundLocation.getCurrentLocation !! ERR_UNEXPECTED: No permissions",
        "event BackgroundLocation.diagnosticDataChange {\"tracking_service_running\":false,\"service_status\":true,\"authorization_status\":0,\"accuracy\":-1,\"background\":-1}",
        "BackgroundLocation.requestDiagnosticData -> null",
        "BackgroundLocation.getCurrentLocation -> {\"latitude\":55.75,\"longitude\":37.61,\"timestamp\":T,\"speed\":0,\"course\":0,\"accuracy\":0}",
      ),
      events(
        "$module getCurrentLocation []",
        "grant android.permission.ACCESS_COARSE_LOCATION",
        "BackgroundLocation requestDiagnosticData []", *granted,
        "location gps 55.75 37.61",
        "BackgroundLocation getCurrentLocation []",
        skip = Regex("emit"),
      ).map { it.replace(Regex("\"timestamp\":\\d+"), "\"timestamp\":T") },
    )
  }

  @Test
  fun backgroundDataAndBatteryOptimizationFollowTheSystemSettings() {
    val ask = arrayOf("$module getIsBackgroundDataAllowed []", "BackgroundLocation getIsBatteryOptimizationEnabled []")
    val before = calls(*ask).filterNot { it.contains("emit") }
    // Restricting background data and exempting the app from battery optimization turn the answers
    // into false and 0.
    shadowOf(app.getSystemService(ConnectivityManager::class.java)).setRestrictBackgroundStatus(ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED)
    shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
    assertEquals(
      listOf("BackgroundLocation.getIsBackgroundDataAllowed -> true", "BackgroundLocation.getIsBatteryOptimizationEnabled -> 1",
        "BackgroundLocation.getIsBackgroundDataAllowed -> false", "BackgroundLocation.getIsBatteryOptimizationEnabled -> 0"),
      before + calls(*ask).filterNot { it.contains("emit") },
    )
  }

  @Test
  fun settingsOpenOnThisApp() {
    calls("$module goToSettings []", "BackgroundLocation goToBatterySettings []")
    // goToBatterySettings opens the battery optimization request and goToSettings opens the app
    // details, each with the app's package URI.
    assertEquals(
      listOf(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Settings.ACTION_APPLICATION_DETAILS_SETTINGS).map { "$it package:com.lorririo.sdk" },
      List(2) { shadowOf(app).nextStartedActivity.let { "${it.action} ${it.data}" } }, // the latest first
    )
  }
}
