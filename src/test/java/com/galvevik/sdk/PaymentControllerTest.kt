/*
 * Runs the payment controller singleton through whole operations: each test adds an account to
 * ProcessingServer.local, logs in, hooks a recording listener, starts an operation and polls for
 * its callback. Callbacks are kept as text such as "onError [INVALID_AMOUNT, null]", and await
 * matches a prefix of that text.
 */
package com.galvevik.sdk

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import processing.ProcessingServer
import java.lang.reflect.Proxy

/** The SDK against the reader stand-in and the processing server replacement. */
@RunWith(RobolectricTestRunner::class)
class PaymentControllerTest {
  private val app = RuntimeEnvironment.getApplication()
  private val controller = PaymentController.getInstance()
  private val events = mutableListOf<String>()

  private fun listen() = controller.setPaymentControllerListener(
    Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PaymentControllerListener::class.java)) { _, method, args ->
      if (method.name in listOf("onFinished", "onError", "onReaderEvent")) events += "${method.name} ${args.take(2)}"
      // A proxy that answers null for a method returning int or boolean throws
      // NullPointerException on unboxing, so those methods get 0 and false.
      if (method.returnType == Int::class.java) 0 else if (method.returnType == Boolean::class.java) false else null
    } as PaymentControllerListener,
  )

  private fun await(event: String) {
    val end = System.currentTimeMillis() + 20_000
    // Idling the main looper runs the callbacks queued on it. The loop gives up after 20 seconds
    // without failing and leaves that to the assertions.
    while (events.none { it.startsWith(event) } && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
  }

  private fun login(user: String) {
    ProcessingServer.local.addAccount(user, "secret")
    controller.setCredentials(user, "wrong")
    // The wrong password must be refused with error code 11 before the right one is accepted.
    assertEquals(11, controller.auth(app).errorCode)
    controller.setCredentials(user, "secret")
    assertTrue(controller.auth(app).isValid)
  }

  @Test
  fun chipCardPaymentIsApprovedThroughReaderAndServer() {
    login("card@example.com")
    listen()
    controller.setReaderType(app, PaymentController.ReaderType.P17, "AA:BB:CC:DD:EE:FF")
    controller.enable()
    await("onReaderEvent [INIT_SUCCESSFULLY")
    controller.startPayment(app, PaymentContext().apply {
      currency = PaymentController.Currency.RUB; method = PaymentController.PaymentMethod.CARD; amount = 12.5; extID = "order-1"
    })
    await("onFinished")
    val found = controller.getTransactionByExtID(app, "order-1").transactions.single()
    assertEquals(listOf(3, 12.5, "Approved"), listOf(found.inputType.value, found.amount, org.json.JSONObject(found.toString()).get("State")))
    controller.disable()
  }

  @Test
  fun returnsReduceTheAmountLeftAndCannotExceedIt() {
    login("cash@example.com")
    listen()
    controller.startPayment(app, PaymentContext().apply { currency = PaymentController.Currency.RUB; method = PaymentController.PaymentMethod.CASH; amount = 10.0; extID = "order-2" })
    await("onFinished")
    val id = controller.getTransactionByExtID(app, "order-2").transactions.single().id
    for (amount in listOf(4.0, 7.0)) {
      // The list is cleared before each return, so the await with prefix "on" below waits for this
      // return's own outcome, whichever callback it is.
      events.clear()
      controller.reversePayment(app, ReversePaymentContext().apply {
        transactionID = id; action = PaymentController.ReverseAction.RETURN; currency = PaymentController.Currency.RUB; returnAmount = amount
      })
      await("on")
    }
    // 10 paid minus 4 returned leaves 6. The return of 7 exceeds that, so it is rejected and the
    // amount stays 6.
    assertEquals(6.0, controller.getTransactionByID(app, id).transactions.single().amountEff, 0.0)
    assertEquals("onError [INVALID_AMOUNT, null]", events.single())
  }
}
