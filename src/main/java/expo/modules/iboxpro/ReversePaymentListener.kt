/*
 * Drives a refund of an earlier transaction. Once the reader reports INIT_SUCCESSFULLY, it builds
 * a ReversePaymentContext from the stored TransactionItem and the passed record, and asks
 * PaymentController to reverse the payment. A PAYMENT_CANCELED reader event or an SDK error goes
 * to sendError, and the finished result is sent as a finishReverse event holding the translated
 * transaction.
 */
package expo.modules.iboxpro

import android.os.Bundle
import android.util.Log

import com.galvevik.sdk.PaymentController
import com.galvevik.sdk.PaymentResultContext
import com.galvevik.sdk.ReversePaymentContext
import com.galvevik.sdk.entities.TransactionItem

class ReversePaymentListener(
    private val module: IboxproModule,
    private val transaction: TransactionItem,
    private val data: ReversePaymentContextRecord,
) : PaymentOptionalControllerListener() {
    override fun onError(error: PaymentController.PaymentError?, message: String?, code: Int) {
        super.onError(error, message, code)
        module.sendError(error?.toString() ?: message)
    }

    override fun onFinished(result: PaymentResultContext?) {
        super.onFinished(result)

        val params = Bundle()
        params.putString("transaction", module.translateResult(result?.transactionItem))

        module.sendEvent("finishReverse", params)

        Log.d("iboxpro", "isRequiresSignature: ${result?.isRequiresSignature}")
    }

    override fun onReaderEvent(event: PaymentController.ReaderEvent?, params: MutableMap<String, String>?) {
        super.onReaderEvent(event, params)

        Log.d("iboxpro", "onReaderEvent ${event?.name}")

        // Cancellation is reported only as an error string; no finishReverse event is sent from
        // this branch.
        if(event === PaymentController.ReaderEvent.PAYMENT_CANCELED) {
            module.sendError( "Payment canceled")
        }

        // Each INIT_SUCCESSFULLY event starts a new reversal, so a repeated event requests the
        // reversal again.
        if(event === PaymentController.ReaderEvent.INIT_SUCCESSFULLY) {
            val context = ReversePaymentContext()
            context.apply {
                this.currency = PaymentController.Currency.RUB
                // The full original amount is returned. The transaction id and extID come from the
                // record, the receipt contacts and auxData are copied from the original
                // transaction, and the currency is fixed to RUB.
                this.returnAmount = transaction.amount
                this.transactionID = data.transactionId
                this.receiptEmail = transaction.receiptEmail
                this.receiptPhone = transaction.receiptPhone
                this.extID = data.extID
                this.action = PaymentController.ReverseAction.RETURN
                this.auxData = transaction.auxData
                this.skipFiscalization = false
            }

            PaymentController.getInstance().reversePayment(module.appContext.reactContext, context)
        }
    }
}
