/*
 * Standalone helpers used by the service layer: a local timestamp string, the location permission
 * gate, a process foreground check and a Data Saver check.
 */
package expo.modules.backgroundlocation

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

@RequiresApi(Build.VERSION_CODES.O)
fun getCurrentLocalTime(): String {
  // The time is formatted to the second, in the device's default zone, with no zone suffix.
  val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
  return LocalDateTime.now().format(formatter)
}

fun hasPermissions(context: Context): Boolean {
  val hasFine = ContextCompat.checkSelfPermission(
    context, Manifest.permission.ACCESS_FINE_LOCATION
  ) == PackageManager.PERMISSION_GRANTED

  val hasCoarse = ContextCompat.checkSelfPermission(
    context, Manifest.permission.ACCESS_COARSE_LOCATION
  ) == PackageManager.PERMISSION_GRANTED

  // Before Android 10 this permission does not exist, so it counts as granted; for example, on API
  // 28 coarse alone is enough.
  val hasBackground = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
    ContextCompat.checkSelfPermission(
      context, Manifest.permission.ACCESS_BACKGROUND_LOCATION
    ) == PackageManager.PERMISSION_GRANTED
  } else true

  // FOREGROUND_SERVICE_LOCATION exists only from Android 14 and counts as granted below it.
  val hasForegroundService = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
    ContextCompat.checkSelfPermission(
      context, Manifest.permission.FOREGROUND_SERVICE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED
  } else true

  // For example, on API 34 with fine granted but background denied, this returns false.
  return (hasFine || hasCoarse) && hasBackground && hasForegroundService
}

fun isAppInForeground():Boolean{
  // The process-wide lifecycle counts as foreground when any activity is at least started, so
  // resumed is not required.
  return ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(
      Lifecycle.State.STARTED)
}

/**
 * False while Data Saver restricts this app's background data; whitelisted apps keep it.
 */
fun isBackgroundDataAllowed(context: Context): Boolean {
  val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  // Only the ENABLED status returns false.
  return connectivityManager.restrictBackgroundStatus != ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
}
