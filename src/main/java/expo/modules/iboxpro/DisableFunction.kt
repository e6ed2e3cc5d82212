/*
 * Clears the shared PaymentController's listener, then disables it; the promise arrives as its own
 * argument, args goes unused, and the promise resolves with true or rejects with the caught
 * exception.
 */
package expo.modules.iboxpro

import com.galvevik.sdk.PaymentController

import expo.modules.kotlin.Promise

import kotlin.jvm.functions.Function2

class DisableFunction : Function2<Array<Any?>, Promise, Unit> {
    override fun invoke(args: Array<Any?>, promise: Promise) {
        try {
            // Runs before disable, so if clearing the listener throws, disable is skipped and the
            // promise is rejected.
            PaymentController.getInstance().setPaymentControllerListener(null);
            PaymentController.getInstance().disable();
            promise.resolve(true)
        } catch (e: Exception) {
            promise.reject("", "Disable error", e);

            e.printStackTrace();
        }    }
}
