/*
 * Lets JavaScript place a phone call, get events when that call starts and ends, and ask whether
 * any call is in progress. The call function registers a call-state listener first and then
 * launches the dial intent. The listener compares each new state with lastState: idle to off-hook
 * emits onCallStarted, and off-hook to idle emits onCallEnded and then removes the listener. The
 * isTrackingActive flag makes registering and removing idempotent.
 */
package expo.modules.phone

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.telecom.TelecomManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager

import androidx.core.content.ContextCompat

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class PhoneModule : Module() {
  private var isTrackingActive = false
  private var lastState = TelephonyManager.CALL_STATE_IDLE
  private var phoneStateListener: PhoneStateListener? = null
  /**
   * Held as Any and cast back when removed; it is only set on API 31 (S) and above, where
   * TelephonyCallback exists.
   */
  private var telephonyCallback: Any? = null

  /**
   * Throws instead of returning null, so any caller, including the removal path run from
   * OnDestroy, fails when no React context exists.
   */
  private val context: Context
    get() = appContext.reactContext ?: throw Exception("React context is unavailable")

  override fun definition() = ModuleDefinition {
    Name("Phone")
      Events("onCallStarted", "onCallEnded")

      // Clean up when the module is destroyed
      OnDestroy { unregisterCallStateListener() }

      /**
       * Initiates an outbound call from the device.
       */
      AsyncFunction("call") { phoneNumber: String ->
        val hasPermission = ContextCompat.checkSelfPermission(
          context,
          Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED

        // The call-state listener registered below depends on this permission to receive state
        // changes.
        if (!hasPermission) {
          throw Exception("Permission READ_PHONE_STATE is required to track calls.")
        }

        // Reset state variables for a fresh tracking session
        lastState = TelephonyManager.CALL_STATE_IDLE
        
        // Registered before the intent starts, so the off-hook change caused by dialing is not
        // missed. It does nothing if an earlier session is still tracking.
        registerCallStateListener()

        val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phoneNumber")).apply {
          addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // Prefers the current activity. FLAG_ACTIVITY_NEW_TASK lets the React context start the
        // call when there is no activity.
        val launchContext = appContext.currentActivity ?: appContext.reactContext

        if (launchContext != null) {
          try {
            launchContext.startActivity(intent)
          } catch (e: Exception) {
            // Removes the listener so a failed launch does not leave tracking on with no call to
            // end it.
            unregisterCallStateListener()
            throw e
          }
        } else {
          unregisterCallStateListener()
          throw Exception("Unable to find valid Android context to launch the call.")
        }
      }

      /**
       * Checks if there is an ongoing phone call on the device.
       */
      Function("isInCall") {
        val hasPermission = ContextCompat.checkSelfPermission(
          context,
          Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED

        if (!hasPermission) {
          // Unlike call, a missing permission gives false here instead of an exception.
          return@Function false
        }

        val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager
        return@Function telecomManager?.isInCall ?: false
      }
    }

  private fun registerCallStateListener() {
    if (isTrackingActive) return

    val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
      ?: return

    // Set only after a TelephonyManager is obtained, so a missing service leaves tracking off.
    isTrackingActive = true

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      val callback = object : TelephonyCallback(), TelephonyCallback.CallStateListener {
        override fun onCallStateChanged(state: Int) {
          handleCallStateChange(state)
        }
      }
      telephonyCallback = callback
      // Callbacks run on the main executor, so lastState is read and written on the main thread.
      telephonyManager.registerTelephonyCallback(context.mainExecutor, callback)
    } else {
      @Suppress("DEPRECATION")
      val listener = object : PhoneStateListener() {
        @Deprecated("Deprecated in Java")
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
          handleCallStateChange(state)
        }
      }
      phoneStateListener = listener
      telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
    }
  }

  private fun unregisterCallStateListener() {
    if (!isTrackingActive) return

    val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
      ?: return

    isTrackingActive = false

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      (telephonyCallback as? TelephonyCallback)?.let {
        telephonyManager.unregisterTelephonyCallback(it)
      }
      telephonyCallback = null
    } else {
      @Suppress("DEPRECATION")
      phoneStateListener?.let {
        telephonyManager.listen(it, PhoneStateListener.LISTEN_NONE)
      }
      phoneStateListener = null
    }
  }

  private fun handleCallStateChange(state: Int) {
    // Example: idle, then off-hook, emits onCallStarted; off-hook, then idle, emits onCallEnded
    // and stops tracking. Ringing is not matched, but it is still stored in lastState, so ringing,
    // then off-hook, emits no start event.
    when (state) {
      TelephonyManager.CALL_STATE_OFFHOOK -> {
        // Fires when the line goes off-hook (dialing or active call)
        if (lastState == TelephonyManager.CALL_STATE_IDLE) {
          sendEvent("onCallStarted", mapOf("type" to "outgoing"))
        }
      }
      TelephonyManager.CALL_STATE_IDLE -> {
        // Fires when returning to idle (call ended or failed to connect)
        if (lastState == TelephonyManager.CALL_STATE_OFFHOOK) {
          sendEvent("onCallEnded", mapOf())
          unregisterCallStateListener() // Clean up resources
        }
      }
    }
    lastState = state
  }
}
