/*
 * Runs one payment at a time against the Toph client library: first activation, then payment, with
 * results reported through stored callbacks. makePayment stores the request data and callbacks,
 * marks the instance busy, starts activation and arms a 10-second timeout on the main looper.
 * ActivationCallback passes the returned token to continuePayment, which builds the contact and
 * amount and calls newPayment with PaymentCallback. Each path ends in handleSuccess or
 * handleError, which invoke the stored callback and then reset the state through cleanup. init
 * must run before makePayment because tophClient is lateinit.
 */
package expo.modules.toph

import android.app.Activity
import android.content.ActivityNotFoundException
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.ComponentActivity
import com.obmeto.toph.kassa_api.entity.Contact
import com.obmeto.toph.kassa_api.entity.SharedEntities
import com.obmeto.toph.kassa_lib.TophCallback
import com.obmeto.toph.kassa_lib.TophClient
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

class Toph private constructor() {

  companion object {
    @Volatile
    private var instance: Toph? = null

    fun getInstance(): Toph =
      instance ?: synchronized(this) {
        instance ?: Toph().also { instance = it }
      }
  }

  /**
   * Set by makePayment and cleared only by cleanup, so a second makePayment before the first ends
   * is refused with "Busy".
   */
  private var busy: Boolean = false

  private val timeoutHandler = Handler(Looper.getMainLooper())

  /**
   * True from makePayment until an activation callback or cleanup clears it; the timeout reads it
   * to tell whether activation is still pending.
   */
  var ongoingActivation: Boolean = false

  private var activationReqData: ActivationReqData? = null
  private var paymentReqData: PaymentReqData? = null

  private var token: String? = null
  private var onSuccess: (() -> Unit)? = null
  private var onError: ((String) -> Unit)? = null

  lateinit var tophClient: TophClient

  /**
   * Throws IllegalStateException before tophClient is assigned when the activity is not a
   * ComponentActivity.
   */
  fun init(activity: Activity) {
    Log.d("kassa", "tophClient init attempt")
    tophClient = TophClient(
      activity as? ComponentActivity
        ?: throw IllegalStateException("Current activity is not a ComponentActivity")
    )
    Log.d("kassa", "tophClient inited")
  }

  fun makePayment(
    activationReqData: ActivationReqData,
    paymentReqData: PaymentReqData,
    onSuccess: () -> Unit,
    onError: (String) -> Unit,
    isTest: Boolean,
  ) {
    // Refusing here leaves the stored data and callbacks of the request in progress untouched.
    if (busy) {
      Log.d("kassa", "busy")
      onError("Busy")
      return
    } else {
      busy = true
      ongoingActivation = true
    }

    // Stored because the callbacks reach this object only through getInstance and need these
    // values to continue.
    this.activationReqData = activationReqData
    this.paymentReqData = paymentReqData
    this.onSuccess = onSuccess
    this.onError = onError

    Log.d("kassa", "attempt to activate client")
    tophClient.newAuthWithoutOtp(buildActivationWithoutOtp(activationReqData), ActivationCallback(), isTest)

    // Fallback timeout
    // This runs after 10000 ms on the main looper. It does nothing if either activation callback
    // has already cleared ongoingActivation.
    timeoutHandler.postDelayed({
      if (ongoingActivation) {
        handleError("Activation request timed out")
      }
    }, 10000)
  }

  fun continuePayment(token: String) {
    this.token = token

    val activationReqData = activationReqData!!
    val paymentReqData = paymentReqData!!

    val contact = Contact(activationReqData.email, activationReqData.phone, activationReqData.taxNumber)
    // Precision 0 means unlimited, so the long is kept exactly; for example 12345 becomes 12345
    // with scale 0, and FLOOR never applies.
    val finalAmount = BigDecimal(paymentReqData.amount, MathContext(0, RoundingMode.FLOOR))
    try {
      Log.d("kassa", "attempt to make payment")
      tophClient.newPayment(
        finalAmount,
        643,
        paymentReqData.taskId.toString(),
        PaymentCallback(),
        "",
        paymentReqData.taskId.toString(),
        contact,
        this.token
      )
    } catch (e: ActivityNotFoundException) {
      // Going through handleError resets busy, so a later makePayment can start.
      Log.d("kassa", "Toph not installed")
      handleError("Toph not installed")
    }
  }

  /**
   * A nested class without an outer reference; it reports to whatever request the singleton
   * currently holds.
   */
  class PaymentCallback : TophCallback<SharedEntities.Transaction> {
    override fun onResult(result: SharedEntities.Transaction, merchantId: String?) {
      Log.d("kassa", "PaymentCallback: Success")
      getInstance().handleSuccess()
    }

    override fun onError(errorCode: SharedEntities.ResultCode?) {
      val errMsg = when (errorCode) {
        null -> "PaymentCallback: Fault"
        SharedEntities.ResultCode.ACTIVATION_REQUIRED -> "PaymentCallback: Not activated"
        else -> "PaymentCallback: ${errorCode.name}"
      }
      Log.d("kassa", errMsg)
      getInstance().handleError(errMsg)
    }
  }

  class ActivationCallback : TophCallback<SharedEntities.Activation> {
    override fun onResult(result: SharedEntities.Activation, merchantId: String) {
      Log.d("kassa", "ActivationCallback: Success")
      // Cleared before continuing so a timeout firing during the payment step does nothing.
      getInstance().ongoingActivation = false
      getInstance().continuePayment(result.token)
    }

    override fun onError(errorCode: SharedEntities.ResultCode?) {
      val errMsg = when (errorCode) {
        null -> "ActivationCallback: Fault"
        SharedEntities.ResultCode.UNAUTHORISED -> "ActivationCallback: Unauthorized"
        else -> "ActivationCallback: ${errorCode.name}"
      }
      Log.d("kassa", errMsg)
      getInstance().ongoingActivation = false
      getInstance().handleError(errMsg)
    }
  }

  /**
   * The stored callback is invoked before cleanup nulls it, so a repeated call afterwards invokes
   * nothing.
   */
  fun handleSuccess() {
    onSuccess?.invoke();
    cleanup()
  }

  fun handleError(r: String) {
    onError?.invoke(r)
    cleanup()
  }

  private fun cleanup() {
    busy = false
    onSuccess = null
    onError = null
    token = null
    ongoingActivation = false
    // Removes the pending timeout so it cannot report an error against a finished or later
    // request.
    timeoutHandler.removeCallbacksAndMessages(null)
  }
}
