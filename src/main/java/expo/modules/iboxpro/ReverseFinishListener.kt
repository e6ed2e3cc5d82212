/*
 * Forwards the outcome of a reversal to the module once the base listener has run. Errors go to
 * sendError, and a finished result becomes a Bundle whose transaction entry comes from
 * translateResult, sent as the finishReverse event.
 */
package expo.modules.iboxpro

import android.os.Bundle
import android.util.Log

import com.galvevik.sdk.PaymentController
import com.galvevik.sdk.PaymentResultContext

class ReverseFinishListener(private val module: IboxproModule) : PaymentOptionalControllerListener() {
    override fun onError(error: PaymentController.PaymentError?, message: String?, code: Int) {
        super.onError(error, message, code)
        // The error enum's text is preferred, and the message is used only when error is null.
        module.sendError(error?.toString() ?: message)
    }

    override fun onFinished(result: PaymentResultContext?) {
        super.onFinished(result)

        val params = Bundle()

        // A null result still emits finishReverse, with translateResult given a null item.
        params.putString("transaction", module.translateResult(result?.transactionItem))

        module.sendEvent("finishReverse", params)

        Log.d("iboxpro", "isRequiresSignature: ${result?.isRequiresSignature}")
    }
}
