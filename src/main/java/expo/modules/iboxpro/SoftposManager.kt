/*
 * Connects an Expo module to a SoftPOS payment SDK. JavaScript calls open SDK screens for
 * authorize, sign-up, payment and reverse on the current activity, and each call is tagged with
 * its own request code. When a screen finishes, the activity-result handler parses the returned
 * intent and sends back at most one named event through the module. The request code is the only
 * link between a call and its result, so each number passed to SoftposIntegrator must match a case
 * in the result handler.
 */
package expo.modules.iboxpro

import android.app.Application
import android.os.Bundle
import android.util.Log
import com.lorririo.sdk.SoftposIntegrator
import com.lorririo.sdk.core.SoftposApp
import com.lorririo.sdk.entities.PaymentMethod
import com.lorririo.sdk.entities.Transaction
import com.lorririo.sdk.entities.params.AuthorizeParams
import com.lorririo.sdk.entities.params.PaymentParams
import com.lorririo.sdk.entities.params.ReverseParams
import com.lorririo.sdk.entities.params.SignUpParams
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinitionBuilder
import java.math.BigDecimal
import org.json.JSONObject

class SoftposManager(val module: Module) {
    companion object {
        /**
         * Event names that JavaScript can subscribe to. The result handler and softposTest emit
         * only names from this list.
         */
        val events = arrayOf(
            "softpos_onError",
            "softpos_onSignUp",
            "softpos_onPayment",
            "softpos_onReverse",
            "softpos_onFindTransaction",
            "softpos_onHistory",
            "softpos_onUpdateConfig",
            "softpos_onAuthorize"
        )
    }

    // Starts the SDK with the application when the module is created.
    fun onCreate() {
        // The !! throws if no React context is attached yet. The SDK is given the Application, not
        // an activity.
        Softpos.onCreate(module.appContext.reactContext!!.applicationContext as Application)
    }

    /**
     * Flattens a transaction into a Bundle for the event payload. Amount is converted to Double,
     * and Date becomes ISO-8601 UTC text through Instant.toString.
     */
    fun transactionToBundle(transaction: Transaction): Bundle {
        return Bundle().apply {
            putString("ID", transaction.getId())
            putDouble("Amount", transaction.getAmount().toDouble())
            putString("Date", transaction.getDateTime().toInstant().toString())
            putInt("State", transaction.getState())
            putBoolean("CanReturn", transaction.isRefundAllowed())
            putBoolean("CanReturnPartial", transaction.isPartialRefundAllowed())
        }
    }

    /**
     * Defined as an extension so that it runs inside the module's definition block, where it
     * registers the JS functions and the activity-result listener.
     */
    fun ModuleDefinitionBuilder.init() {
        Function("isSoftposInitialized") { ->
            return@Function SoftposApp.isInitialized()
        }

        Function("softposAuthorize") { regId: String ->
            val authParams = AuthorizeParams().setRegId(regId)
            // Request code 700 is answered in the result handler by softpos_onAuthorize with no
            // payload.
            SoftposIntegrator.Authorize(
                module.appContext.currentActivity,
                authParams,
                700
            )
        }

        Function("softposSignUp") { regId: String, email: String ->
            val params = SignUpParams(regId, email)

            // Request code 100 maps back to softpos_onSignUp, which carries the regId from the
            // result.
            SoftposIntegrator.SignUp(
                module.appContext.currentActivity,
                params,
                100
            )
        }

        Function("softposPayment") { regId: String, paymentParams: PaymentContextRecord ->
            Log.i("Softpos", "start payment")
            Log.i("Softpos", regId);
            // The payment method is always card. A null amount throws at the !!, and auxData must
            // be JSON object text, because JSONObject throws otherwise.
            val params = PaymentParams()
                .setRegId(regId)
                .setPaymentMethod(PaymentMethod.CARD)
                .setAmount(BigDecimal.valueOf(paymentParams.amount!!))
                .setAuxData(JSONObject(paymentParams.auxData))
                .setReceiptEmail(paymentParams.receiptMail)
                .setReceiptPhone(paymentParams.receiptPhone)
                .setDescription(paymentParams.description)
                .setExtId(paymentParams.extID)

            // Request code 200 maps back to softpos_onPayment with the transaction bundle.
            SoftposIntegrator.Payment(
                module.appContext.currentActivity,
                params,
                200
            )
        }

        Function("softposReverse") { regId: String, transactionId: String, amount: Double ->
            Log.i("Softpos", "start reverse")
            Log.i("Softpos", regId);
            // BigDecimal.valueOf uses the double's string form, so an amount of 12.5 is passed as
            // exactly 12.5.
            val params = ReverseParams()
                .setRegId(regId)
                .setTransactionId(transactionId)
                .setAmount(BigDecimal.valueOf(amount))

            // Request code 300 maps back to softpos_onReverse with the transaction bundle.
            SoftposIntegrator.Reverse(
                module.appContext.currentActivity,
                params,
                300
            )
        }

        OnActivityResult { _, (requestCode, _, data) ->
            val result = SoftposIntegrator.ParseResult(data) ?: return@OnActivityResult
            var eventName = "";
            var response = Bundle();

            // Any nonzero errorCode becomes softpos_onError, whatever the request code. The
            // payload holds the code, the message and, when present, every detail entry copied as
            // a string into a nested details Bundle.
            if (result.errorCode != 0) {
                eventName = "softpos_onError";
                response = Bundle().apply {
                    putInt("code", result.errorCode)
                    putString("message", result.errorMessage)
                    result.errorDetails?.let {
                        val b = Bundle()
                        for ((k, v) in it) {
                            b.putString(k, v)
                        }
                        putBundle("details", b)
                    }
                }
            } else {
                // On success the request code chooses the event. Unknown codes return without
                // sending anything.
                when (requestCode) {
                    100 -> {
                        eventName = "softpos_onSignUp";
                        response = Bundle().apply {
                            putString("regId", result.regId)
                        }
                    }

                    200 -> {
                        eventName = "softpos_onPayment";
                        response = transactionToBundle(result.transaction)
                    }

                    300 -> {
                        eventName = "softpos_onReverse";
                        response = transactionToBundle(result.transaction)
                    }

                    700 -> {
                        // Authorization carries no payload
                        module.sendEvent("softpos_onAuthorize")
                        // Returns early so that the shared sendEvent below, which requires a
                        // response bundle, is skipped.
                        return@OnActivityResult
                    }

                    else -> return@OnActivityResult
                }
            }
            module.sendEvent(eventName,response)
        }

        // Emits a fixed softpos_onError bundle without touching the SDK, so JavaScript listeners
        // can receive an event on demand.
        Function("softposTest") {
            val bundle = Bundle().apply {
                putString("message", "softpos_onError event from onCreate in SoftposManager")
            }
            module.sendEvent("softpos_onError", bundle)
        }
    }
}
