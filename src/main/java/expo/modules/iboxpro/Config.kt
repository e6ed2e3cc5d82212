/*
 * Holds the payment currency for PaymentController, set to rubles.
 */
package expo.modules.iboxpro

import com.galvevik.sdk.PaymentController

object Config {
  val CURRENCY = PaymentController.Currency.RUB
}
