/*
 * Relays a payment whose result carries a QR code. Errors go to the module's sendError. On finish,
 * the transaction id is stored on the module, and when the first QR entry has a value, a showQr
 * event carries that QR value and the id.
 */
package expo.modules.iboxpro

import android.os.Bundle
import android.util.Log

import com.galvevik.sdk.PaymentController
import com.galvevik.sdk.PaymentResultContext

class QrPaymentListener(private val module: IboxproModule) : PaymentOptionalControllerListener() {
    override fun onError(error: PaymentController.PaymentError?, message: String?, code: Int) {
        super.onError(error, message, code)

        module.sendError(error?.toString() ?: message)
    }

    override fun onFinished(result: PaymentResultContext?) {
        super.onFinished(result)

        // A null result returns here with no event and leaves module.transactionId unchanged.
        if (result === null) {
            return
        }

        val externalPayment = result.transactionItem.externalPayment

        // getOrNull(0) gives null for an empty qr list, so no showQr event follows in that case.
        val qr1 = externalPayment.qr.getOrNull(0)?.value

        // Stored before the QR check, so the id is kept on the module even when no QR value is
        // present.
        module.transactionId = result.tranId

        if (qr1 !== null) {
            val params = Bundle()
            params.putString("qr", qr1)
            params.putString("transactionId", module.transactionId)

            module.sendEvent("showQr", params)

            Log.d("iboxpro", "qr1 value: $qr1")
        }

        Log.d("iboxpro", "isRequiresSignature: ${result.isRequiresSignature}")
        Log.d("iboxpro", "transactionId: ${module.transactionId}")

        val isSigneture = result.isRequiresSignature

    }
}
