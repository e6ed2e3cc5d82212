/*
 * Clears the shared PaymentController's listener, then disables it, settling the promise held in
 * args[0] with true or with a rejection.
 */
package expo.modules.iboxpro

import com.galvevik.sdk.PaymentController

import expo.modules.kotlin.Promise

import kotlin.jvm.functions.Function1

class DisableDestructuredFunction : Function1<Array<Any?>, Unit> {
    override fun invoke(args: Array<Any?>) {
        // This cast runs outside the try, so an empty array or a non-Promise first element throws
        // and no promise is settled.
        val promise = args[0] as Promise;
        try {
            PaymentController.getInstance().setPaymentControllerListener(null);
            PaymentController.getInstance().disable();
            promise.resolve(true)
        } catch (e: Exception) {
            promise.reject("", "Disable error", e);

            e.printStackTrace();
        }
    }
}
