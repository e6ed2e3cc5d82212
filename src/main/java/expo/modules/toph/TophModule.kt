/*
 * Exposes the Toph payment flow to JavaScript as the async function makePayment. Creation passes
 * the current activity to init, skipping it when none exists. Any missing record field throws at
 * its !! before makePayment runs.
 */
package expo.modules.toph

import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class TophModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("Toph")

    // The client library needs the app's activity before the first payment.
    OnCreate { appContext.currentActivity?.let { Toph.getInstance().init(it) } }

    AsyncFunction("makePayment") { activationBridgedData: ActivationBridgedData,
                                   paymentBridgetData: PaymentBridgetData,
                                   isTest: Boolean,
                                   promise: Promise ->
      Toph.getInstance().makePayment(
        ActivationReqData(
          activationBridgedData.login!!,
          activationBridgedData.password!!,
          activationBridgedData.email!!,
          activationBridgedData.phone!!,
          activationBridgedData.taxNumber!!
        ),
        PaymentReqData(
          paymentBridgetData.taskId!!,
          paymentBridgetData.amount!!
        ),
        { promise.resolve() },
        { reason -> promise.reject(CodedException(reason)) },
        isTest
      )
    }
  }
}
