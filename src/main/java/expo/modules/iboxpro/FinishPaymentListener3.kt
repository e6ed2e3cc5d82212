/*
 * Hands payment callbacks to the module after calling the base listener. An error reaches
 * sendError, and a finished result is packed into a Bundle under the transaction key through
 * translateResult and emitted as finishPayment.
 */
package expo.modules.iboxpro

import android.os.Bundle
import android.util.Log

import com.galvevik.sdk.PaymentController
import com.galvevik.sdk.PaymentResultContext

class FinishPaymentListener3(private val module: IboxproModule) : PaymentOptionalControllerListener() {
    override fun onError(error: PaymentController.PaymentError?, message: String?, code: Int) {
        super.onError(error, message, code)

        // The enum's toString wins, and message is the fallback only when error is null.
        module.sendError(error?.toString() ?: message)
    }

    override fun onFinished(result: PaymentResultContext?) {
        super.onFinished(result)

        val params = Bundle()

        // With a null result, translateResult still runs, on a null item, and the event is still
        // sent.
        params.putString("transaction", module.translateResult(result?.transactionItem))

        module.sendEvent("finishPayment", params)

        Log.d("iboxpro", "isRequiresSignature: ${result?.isRequiresSignature}")
    }
}
