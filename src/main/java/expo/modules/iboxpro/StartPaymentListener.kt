/*
 * Starts a card payment once the reader is ready. On INIT_SUCCESSFULLY it fills a PaymentContext
 * from the stored PaymentContextRecord and hands it to PaymentController.startPayment. Reader
 * cancellation and SDK errors go to the module's sendError, and the finished result goes out as a
 * finishPayment event carrying the translated transaction.
 */
package expo.modules.iboxpro

import android.os.Bundle
import android.util.Log

import com.galvevik.sdk.PaymentContext
import com.galvevik.sdk.PaymentController
import com.galvevik.sdk.PaymentResultContext

import org.json.JSONObject

class StartPaymentListener(
    private val module: IboxproModule,
    private val paymentContextRecord: PaymentContextRecord
) : PaymentOptionalControllerListener() {
    override fun onError(error: PaymentController.PaymentError?, message: String?, code: Int) {
        super.onError(error, message, code)

        // The error enum's text is used, and the message is used only when error is null.
        module.sendError(error?.toString() ?: message)
    }

    override fun onFinished(result: PaymentResultContext?) {
        super.onFinished(result)

        val params = Bundle()

        params.putString("transaction", module.translateResult(result?.transactionItem))

        module.sendEvent("finishPayment", params)

        Log.d("iboxpro", "isRequiresSignature: ${result?.isRequiresSignature}")
    }

    override fun onReaderEvent(event: PaymentController.ReaderEvent?, params: MutableMap<String, String>?) {
        super.onReaderEvent(event, params)

        // PAYMENT_CANCELED is reported through sendError as a plain message, and no finishPayment
        // event is sent from this branch.
        if(event === PaymentController.ReaderEvent.PAYMENT_CANCELED) {
            module.sendError( "Payment canceled")
        }

        // Every INIT_SUCCESSFULLY event starts a new payment with the same record, so a repeated
        // event charges again.
        if(event === PaymentController.ReaderEvent.INIT_SUCCESSFULLY) {
            val context = PaymentContext()

            // The currency is fixed to RUB and the method to CARD. The amount, receipt contacts,
            // extID and description come from the record unchanged.
            context.currency = PaymentController.Currency.RUB
            context.method = PaymentController.PaymentMethod.CARD
            context.amount = paymentContextRecord.amount
            context.receiptEmail = paymentContextRecord.receiptMail
            context.receiptPhone = paymentContextRecord.receiptPhone
            context.extID = paymentContextRecord.extID
            context.description = paymentContextRecord.description
            // A malformed auxData string makes JSONObject throw, which leaves this callback before
            // startPayment is called.
            context.auxData = JSONObject(paymentContextRecord.auxData)

            PaymentController.getInstance().startPayment(module.appContext.reactContext, context)
        }
    }
}
