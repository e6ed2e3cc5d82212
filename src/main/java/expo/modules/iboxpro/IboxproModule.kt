/*
 * Bridges a card-payment SDK's singleton controller to JavaScript as the "Iboxpro" module,
 * covering login, reader setup, card, cash, external-card, prepaid and other-method payments,
 * refunds, transaction lookups and a signature view. Payment and refund functions resolve their
 * promise at once and report progress later as events: each installs a fresh listener on the
 * shared controller, replacing the previous one, so only the latest operation gets callbacks. Card
 * flows call enable() and begin when reader events arrive; the other flows call startPayment or
 * reversePayment directly. The fields transactionId and context carry state from a payment's
 * needSign callback to the view's "save" function.
 */
package expo.modules.iboxpro

import android.os.Bundle
import android.util.Log
import com.galvevik.sdk.NeedSignContext
import com.galvevik.sdk.PaymentContext
import com.galvevik.sdk.PaymentController
import com.galvevik.sdk.PaymentControllerListener
import com.galvevik.sdk.PaymentResultContext
import com.galvevik.sdk.ReversePaymentContext
import com.galvevik.sdk.ReversePaymentResultContext
import com.galvevik.sdk.entities.TransactionItem
import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import org.json.JSONObject

class IboxproModule : Module() {
	/**
	 * Created with the module so that its OnCreate hook and its definition block below can reach
	 * the module, for example to send events.
	 */
	val softposManager = SoftposManager(this)


  // Each module class must implement the definition function. The definition consists of components
  // that describes the module's functionality and behavior.
  override fun definition() = ModuleDefinition {
    // Sets the name of the module that JavaScript code will use to refer to the module. Takes a string as an argument.
    // Can be inferred from module's class name, but it's recommended to set it explicitly for clarity.
    // The module will be accessible from `requireNativeModule('Iboxpro')` in JavaScript.
    Name("Iboxpro")

    // Defines event names that the module can send to JavaScript.
    Events("signatureRequest", "showQr", "log", "finishPayment", "finishReverse", "error", *SoftposManager.events)


    // Defines a JavaScript function that always returns a Promise and whose native code
    // is by default dispatched on the different thread than the JavaScript runtime runs on.
    AsyncFunction("auth") { login: String, password: String, promise: Promise ->

        try {
            // auth runs on this function's thread and returns only after the controller answers;
            // it throws when the login is rejected, and that lands in the catch below.
            auth(login, password)
            promise.resolve()
        } catch (e: Exception) {
            // The original exception is kept as the cause, so JavaScript sees its message and the
            // native stack.
            promise.reject(CodedException(e.message, e))
        }
    }

    OnCreate {
        // Forwards the module's creation hook so the manager can set itself up before any function
        // is called.
        softposManager.onCreate()
    }

    // Runs the manager's init inside this ModuleDefinition's scope, so whatever it declares
    // becomes part of this same module, next to the event names it contributed through
    // SoftposManager.events above.
    softposManager.run { this@ModuleDefinition.init() }

    AsyncFunction("setReader") { readerType: String, id: String, promise: Promise ->
        try {
            // The match is exact and case-sensitive; any other value, such as "p17", throws and
            // rejects with "Unsupported reader type".
            if (readerType == "P17") {
                PaymentController.getInstance().setReaderType(appContext.reactContext, PaymentController.ReaderType.P17, id)
            }else{
                throw Exception("Unsupported reader type")
            }
            promise.resolve()
        } catch (e: Exception) {
            promise.reject(CodedException(e.message))
        }
    }

    AsyncFunction("getDevices") { promise: Promise ->
        try {
            Log.d("iboxpro", "finding devices")
            // Asks the controller for Bluetooth devices in the React context; if none are found
            // the promise resolves with an empty list.
            val devices = PaymentController.getInstance().getBluetoothDevices(appContext.reactContext)
            Log.d("iboxpro", "Found devices " + devices.size)


            // Only each device's name and address are passed to JavaScript, wrapped in Device
            // records.
            val items =
                    devices.map { element -> Device(element.name, element.address) }

            promise.resolve(items)
        } catch (e: Exception) {
            promise.reject(CodedException(e.message))
        }
    }

        // The promise resolves before any work is done; success, failure, QR codes and signature
        // requests reach JavaScript only as events, and errors in setup are sent as an "error"
        // event rather than a rejection.
        AsyncFunction("startPayment") { context: PaymentContextRecord, promise: Promise ->
            promise.resolve()
            // Stored so "save" can later read the receipt phone and mail; it is overwritten by the
            // next payment call.
            this@IboxproModule.context = context
            try {
                auth(context.login, context.password)
                // Replaces any listener left by an earlier call, so callbacks from an operation
                // still running under the old listener go to this one.
                PaymentController.getInstance().paymentControllerListener = object : PaymentControllerListener {
                    override fun finishPayment(context: PaymentResultContext) {
                        Log.d("iboxpro", context.message)
                        val data = Bundle()
                        data.putString("context", context.message)
                        data.putBoolean("isError", context.isError)
                        // The result is sent under the key "context"; the payOuter, payPrepaid and
                        // paySbp listeners use "message" for the same text.
                        sendEvent("finishPayment", data)
                    }

                    override fun finishReverse(context: ReversePaymentResultContext) {
                        val data = Bundle()
                        data.putString("context", context.message)
                        data.putString("transactionId", context.message)
                        data.putBoolean("isError", context.isError)
                        sendEvent("finishReverse", data)
                    }

                    override fun showMessage(msg: String) {
                        val data = Bundle()
                        data.putString("message", msg)
                        sendEvent("log", data)
                    }

                    override fun needSign(context: NeedSignContext) {
                        // Keeps the id so a later "save" on the signature view can attach the
                        // drawn signature to this transaction.
                        transactionId = context.transactionID
                        val data = Bundle()
                        data.putString("json", context.json.toString())
                        sendEvent("signatureRequest", data)
                    }

                    override fun showQr(url: String) {
                        val data = Bundle()
                        data.putString("url", url)
                        sendEvent("showQr", data)
                    }

                    // No event of its own is sent; JavaScript only sees a "log" event whose
                    // message is "needReaderSelection".
                    override fun needReaderSelection() {
                        val data = Bundle()
                        data.putString("message", "needReaderSelection")
                        sendEvent("log", data)
                    }

                    override fun setState(state: PaymentController.State) {}

                    // The card payment starts once the reader is ready, as StartPaymentListener starts it.
                    private val starter = StartPaymentListener(this@IboxproModule, context)

                    // The default handler runs first, then the starter, which begins the payment
                    // with the stored context once the reader reports it is ready.
                    override fun onReaderEvent(event: PaymentController.ReaderEvent?, params: MutableMap<String, String>?) {
                        super.onReaderEvent(event, params)
                        starter.onReaderEvent(event, params)
                    }
                }
                // Turns on the reader; nothing is charged here, as the charge starts from
                // onReaderEvent above.
                PaymentController.getInstance().enable()
            } catch (e: Exception) {
                // Any failure in auth or in building the listener becomes an "error" event whose
                // message may be null.
                sendError(e.message)
            }
        }

        // Runs the same flow as the other non-card payments but with the CASH method; no reader is
        // enabled, and startPayment is called directly.
        AsyncFunction("payCash") { context: PaymentContextRecord, promise: Promise ->
            promise.resolve()
            this@IboxproModule.context = context
            try {
                auth(context.login, context.password)
                PaymentController.getInstance().paymentControllerListener = object : PaymentControllerListener {
                    override fun finishPayment(context: PaymentResultContext) {
                        Log.d("iboxpro", context.message)
                        val data = Bundle()
                        data.putString("context", context.message)
                        data.putBoolean("isError", context.isError)
                        sendEvent("finishPayment", data)
                    }

                    override fun finishReverse(context: ReversePaymentResultContext) {}
                    override fun showMessage(message: String?) {}
                    override fun needSign(context: NeedSignContext) {
                        transactionId = context.transactionID
                        val data = Bundle()
                        data.putString("json", context.json.toString())
                        sendEvent("signatureRequest", data)
                    }

                    override fun showQr(url: String) {
                        val data = Bundle()
                        data.putString("url", url)
                        sendEvent("showQr", data)
                    }

                    override fun needReaderSelection() {}
                    override fun setState(state: PaymentController.State?) {}
                }
                // Every payment built here is in RUB whatever the caller sends; the amount,
                // receipt contacts, extID and description come from the record as given.
                val paymentContext = PaymentContext()
                paymentContext.currency = PaymentController.Currency.RUB
                paymentContext.method = PaymentController.PaymentMethod.CASH
                paymentContext.amount = context.amount
                paymentContext.receiptEmail = context.receiptMail
                paymentContext.receiptPhone = context.receiptPhone
                paymentContext.extID = context.extID
                paymentContext.description = context.description
                // auxData must be a JSON object in text form; text that does not parse throws a
                // JSONException, which is reported through the "error" event.
                paymentContext.auxData = JSONObject(context.auxData)
                PaymentController.getInstance().startPayment(appContext.reactContext, paymentContext)
            } catch (e: Exception) {
                sendError(e.message)
            }
        }

        // Same flow as payCash, but with the OUTER_CARD method, and the result event carries its
        // text under "message".
        AsyncFunction("payOuter") { context: PaymentContextRecord, promise: Promise ->
            promise.resolve()
            this@IboxproModule.context = context
            try {
                auth(context.login, context.password)
                PaymentController.getInstance().paymentControllerListener = object : PaymentControllerListener {
                    override fun finishPayment(context: PaymentResultContext) {
                        Log.d("iboxpro", context.message)
                        val data = Bundle()
                        data.putString("message", context.message)
                        data.putBoolean("isError", context.isError)
                        sendEvent("finishPayment", data)
                    }

                    override fun finishReverse(context: ReversePaymentResultContext) {}
                    override fun showMessage(message: String?) {}
                    override fun needSign(context: NeedSignContext) {
                        transactionId = context.transactionID
                        val data = Bundle()
                        data.putString("json", context.json.toString())
                        sendEvent("signatureRequest", data)
                    }

                    override fun showQr(url: String) {
                        val data = Bundle()
                        data.putString("url", url)
                        sendEvent("showQr", data)
                    }

                    override fun needReaderSelection() {}
                    override fun setState(state: PaymentController.State?) {}
                }
                val paymentContext = PaymentContext()
                paymentContext.currency = PaymentController.Currency.RUB
                paymentContext.method = PaymentController.PaymentMethod.OUTER_CARD
                // The acquirer code is fixed for this method; the other payment functions leave it
                // unset.
                paymentContext.acquirerCode = "OUTERCARD"
                paymentContext.amount = context.amount
                paymentContext.receiptEmail = context.receiptMail
                paymentContext.receiptPhone = context.receiptPhone
                paymentContext.extID = context.extID
                paymentContext.description = context.description
                paymentContext.auxData = JSONObject(context.auxData)
                PaymentController.getInstance().startPayment(appContext.reactContext, paymentContext)
            } catch (e: Exception) {
                sendError(e.message)
            }
        }

        // Same flow as payOuter with the PREPAID method and no acquirer code.
        AsyncFunction("payPrepaid") { context: PaymentContextRecord, promise: Promise ->
            promise.resolve()
            this@IboxproModule.context = context
            try {
                auth(context.login, context.password)
                PaymentController.getInstance().paymentControllerListener = object : PaymentControllerListener {
                    override fun finishPayment(context: PaymentResultContext) {
                        Log.d("iboxpro", context.message)
                        val data = Bundle()
                        data.putString("message", context.message)
                        data.putBoolean("isError", context.isError)
                        sendEvent("finishPayment", data)
                    }

                    override fun finishReverse(context: ReversePaymentResultContext) {}
                    override fun showMessage(message: String?) {}
                    override fun needSign(context: NeedSignContext) {
                        transactionId = context.transactionID
                        val data = Bundle()
                        data.putString("json", context.json.toString())
                        sendEvent("signatureRequest", data)
                    }

                    override fun showQr(url: String) {
                        val data = Bundle()
                        data.putString("url", url)
                        sendEvent("showQr", data)
                    }

                    override fun needReaderSelection() {}
                    override fun setState(state: PaymentController.State?) {}
                }
                val paymentContext = PaymentContext()
                paymentContext.currency = PaymentController.Currency.RUB
                paymentContext.method = PaymentController.PaymentMethod.PREPAID
                paymentContext.amount = context.amount
                paymentContext.receiptEmail = context.receiptMail
                paymentContext.receiptPhone = context.receiptPhone
                paymentContext.extID = context.extID
                paymentContext.description = context.description
                paymentContext.auxData = JSONObject(context.auxData)
                PaymentController.getInstance().startPayment(appContext.reactContext, paymentContext)
            } catch (e: Exception) {
                sendError(e.message)
            }
        }

        // The only payment function that clears transactionId first, so a "save" after this call
        // cannot reuse an id from an earlier payment unless needSign sets a new one.
        AsyncFunction("paySbp") { context: PaymentContextRecord, promise: Promise ->
            transactionId = null
            promise.resolve()
            // Stored for "save", which takes the receipt phone and mail from it. Every payment
            // function sets it.
            this@IboxproModule.context = context
            try {
                auth(context.login, context.password)
                PaymentController.getInstance().paymentControllerListener = object : PaymentControllerListener {
                    override fun finishPayment(context: PaymentResultContext) {
                        Log.d("iboxpro", context.message)
                        val data = Bundle()
                        data.putString("message", context.message)
                        data.putBoolean("isError", context.isError)
                        sendEvent("finishPayment", data)
                    }

                    override fun finishReverse(context: ReversePaymentResultContext) {}
                    override fun showMessage(message: String?) {}
                    override fun needSign(context: NeedSignContext) {
                        transactionId = context.transactionID
                        val data = Bundle()
                        data.putString("json", context.json.toString())
                        sendEvent("signatureRequest", data)
                    }

                    override fun showQr(url: String) {
                        val data = Bundle()
                        data.putString("url", url)
                        sendEvent("showQr", data)
                    }

                    override fun needReaderSelection() {}
                    override fun setState(state: PaymentController.State?) {}
                }
                val paymentContext = PaymentContext()
                paymentContext.currency = PaymentController.Currency.RUB
                // Uses the OTHER payment method; a QR code, if the controller produces one,
                // reaches JavaScript as a "showQr" event with its url.
                paymentContext.method = PaymentController.PaymentMethod.OTHER
                paymentContext.amount = context.amount
                paymentContext.receiptEmail = context.receiptMail
                paymentContext.receiptPhone = context.receiptPhone
                paymentContext.extID = context.extID
                paymentContext.description = context.description
                paymentContext.auxData = JSONObject(context.auxData)
                PaymentController.getInstance().startPayment(appContext.reactContext, paymentContext)
            } catch (e: Exception) {
                sendError(e.message)
            }
        }

        // Looks up by external id and prefers a transaction still in process over a finished one;
        // it resolves null when neither list has an entry.
        AsyncFunction("getTransactionByExtId") { extId: String, promise: Promise ->
            try {
                // If the React context is gone, the !! throws and the promise is rejected with
                // that exception's message.
                val transaction = PaymentController.getInstance().getTransactionByExtID(appContext.reactContext!!, extId)

                var last: TransactionItem? = null
                try {
                    // Errors from the in-process list are swallowed, so a failure there falls back
                    // to the finished list instead of rejecting.
                    last = transaction.getInProcessTransactions().getOrNull(0)
                } catch (ignored: Exception) {}

                val first: TransactionItem? = transaction.getTransactions().getOrNull(0)
                // Example: in-process list empty and finished list [A] gives A; in-process [B]
                // with finished [A] gives B.
                val result: TransactionItem? = last ?: first

                promise.resolve(translateResult(result))
            } catch (e: Exception) {
                promise.reject(CodedException(e.message))
            }
        }

        // Unlike getTransaction, it reads only the finished list, so a transaction still in
        // process resolves null here.
        AsyncFunction("getTransactionById") { id: String, promise: Promise ->
            try {
                val transaction = PaymentController.getInstance().getTransactionByID(appContext.reactContext!!, id)
                // Only the first entry is used; getOrNull gives null on an empty list instead of
                // throwing.
                val result = transaction.getTransactions().getOrNull(0)
                if (result != null) {
                    promise.resolve(translateResult(result))
                }else {
                    promise.resolve(null)
                }
            } catch (e: Exception) {
                promise.reject(CodedException("check transaction error", e))
            }
        }

        // The reverse of getTransactionByExtId's order: finished transactions first, in-process
        // ones only when the finished list is empty.
        AsyncFunction("getTransaction") { id: String, promise: Promise ->
            try {
                val transaction = PaymentController.getInstance().getTransactionByID(appContext.reactContext!!, id)
                var last: TransactionItem? = transaction.getTransactions().getOrNull(0)

                try {
                    if (last == null) {
                        // A failure reading the in-process list is ignored and leaves last null,
                        // which resolves the promise with null.
                        last = transaction.getInProcessTransactions().getOrNull(0)
                    }
                } catch (ignored: Exception) {}


                if (last != null) {
                    promise.resolve(translateResult(last))
                }else {
                    Log.d("iboxpro", "no transaction")
                    promise.resolve(null)
                }
            } catch (e: Exception) {
                promise.reject(CodedException("check transaction error", e))
            }
        }



  // Card refund: resolves at once, logs in, finds the original transaction, installs a listener,
  // then enables the reader; the reversal itself starts from the reader events.
  AsyncFunction("refundCard") { record: ReversePaymentContextRecord, promise: Promise ->
      promise.resolve()
      try {
          auth(record.login, record.password)
          Log.d("iboxpro", "before enable")

          /**
           * The refund needs the stored transaction; its first finished entry supplies what the
           * reversal uses.
           */
          val transaction = PaymentController.getInstance().getTransactionByID(appContext.reactContext!!, record.transactionId)
          val item = transaction.getTransactions().getOrNull(0)

          /**
           * With no finished transaction to reverse, an "error" event is sent and nothing is
           * enabled or reversed.
           */
          if (item == null) {
							sendError("Невозможно произвести возврат")
              return@AsyncFunction
          }

          /**
           * As with payments, this replaces the controller's single listener for as long as the
           * refund runs.
           */
          PaymentController.getInstance().paymentControllerListener = object : PaymentControllerListener {
              override fun finishPayment(result: PaymentResultContext) {
                  Log.d("iboxpro", "finishPayment1")

                  val data = Bundle()
                  data.putString("context", result.message)
                  // The id the caller passed is echoed back, so JavaScript can match the event to
                  // its request.
                  data.putString("transactionId", record.transactionId)
                  data.putBoolean("isError", result.isError)
                  sendEvent("finishPayment", data)
              }

              override fun finishReverse(result: ReversePaymentResultContext) {
                  val data = Bundle()
                  data.putString("context", result.message)
                  // This event carries the SDK's transactionUID of the looked-up item rather than
                  // the id the caller passed.
                  data.putString("transactionId", item.transactionUID)
                  data.putBoolean("isError", result.isError)

                  sendEvent("finishReverse", data)
              }

              override fun showMessage(message: String) {
                  Log.d("iboxpro", message)
                  val data = Bundle()
                  data.putString("message", message)
                  sendEvent("log", data)
              }

              override fun needSign(context: NeedSignContext) {}

              override fun showQr(url: String) {
                  val data = Bundle()
                  data.putString("url", url)
                  sendEvent("showQr", data)
              }

              override fun setState(state: PaymentController.State) {}

              override fun needReaderSelection() {
                  val data = Bundle()
                  data.putString("message", "needReaderSelection")
                  sendEvent("log", data)
              }

              // The return starts once the reader is ready, as ReversePaymentListener starts it.
              private val starter = ReversePaymentListener(this@IboxproModule, item, record)

              // The default handler runs first; the starter then issues the reversal for the item
              // and record once the reader is ready.
              override fun onReaderEvent(event: PaymentController.ReaderEvent?, params: MutableMap<String, String>?) {
                  super.onReaderEvent(event, params)
                  starter.onReaderEvent(event, params)
              }
          }

          /**
           * Only turns the reader on; if the reader never reports ready, no reversal and no finish
           * event follow.
           */
          PaymentController.getInstance().enable()
      } catch (e: Exception) {
          sendError(e.message)
      }
  }

  // Refund without a reader: builds a reversal from the stored transaction and submits it at once;
  // only finishReverse, showMessage and needReaderSelection send events.
  AsyncFunction("refund") { data: ReversePaymentContextRecord, promise: Promise ->
					promise.resolve()
					try {
							auth(data.login, data.password)
						// Inside the listener below, the name data refers to each new Bundle,
						// which hides this lambda's record parameter.
						val transaction = PaymentController.getInstance().getTransactionByID(appContext.reactContext!!, data.transactionId)
						val item = transaction.getTransactions().getOrNull(0)

	          if (item == null) {
	              sendError("Невозможно произвести возврат")
	              return@AsyncFunction;
	          }

	          PaymentController.getInstance().paymentControllerListener = object : PaymentControllerListener {
	              override fun finishPayment(result: PaymentResultContext) {}

	              override fun finishReverse(result: ReversePaymentResultContext) {
	                  Log.d("iboxpro", "finishReverse1")

	                  val data = Bundle()
	                  data.putString("context", result.message)
	                  data.putBoolean("isError", result.isError)
	                  sendEvent("finishReverse", data)
	              }

	              override fun showMessage(message: String) {
	                  Log.d("iboxpro", message)
	                  val data = Bundle()
	                  data.putString("message", message)
	                  sendEvent("log", data)
	              }

	              override fun needSign(context: NeedSignContext) {}

	              override fun showQr(url: String) {}

	              override fun setState(state: PaymentController.State) {}

	              override fun needReaderSelection() {
	                  val data = Bundle()
	                  data.putString("message", "needReaderSelection")
	                  sendEvent("log", data)
	              }
	          }

	          // The reversal copies the receipt contacts and auxData from the stored item, and
	          // takes the extID from the request.
	          val reverse = ReversePaymentContext()
	          reverse.currency = PaymentController.Currency.RUB
	          // The full original amount is returned; a partial return cannot be requested through
	          // this function.
	          reverse.returnAmount = item.amount
	          reverse.transactionID = data.transactionId
	          reverse.receiptEmail = item.receiptEmail
	          reverse.receiptPhone = item.receiptPhone
	          reverse.extID = data.extID
	          reverse.auxData = item.auxData
	          reverse.action = PaymentController.ReverseAction.RETURN

	          // Submitted right away with no reader step; its outcome comes back through
	          // finishReverse above.
	          PaymentController.getInstance().reversePayment(appContext.reactContext, reverse)
					} catch (e: Exception) {
	                  sendError(e.message)
					}
  }

	// Errors from disable are discarded and the promise always resolves, so calling it twice or
	// before any enable does not reject.
	AsyncFunction("disable") iboxproModuleDisable@{ promise: Promise ->
		try {
			PaymentController.getInstance().disable()
		} catch (e: Exception) {

		}
		promise.resolve()
	}

  View(IboxproSignatureView::class) {

    // Sends the drawn image to the controller's adjust call for the stored transaction, together
    // with the receipt phone and mail of the most recent payment call.
    AsyncFunction("save") { signature: IboxproSignatureView ->
      val image = signature.getSignature()
      // Requires a needSign callback earlier in this session (for transactionId) and a payment call
      // (for context). If either is null, the !! operators throw.
      PaymentController.getInstance().adjust(appContext.reactContext,
        transactionId!!,
        context!!.receiptPhone,
        context!!.receiptMail, image
      )
    }

    AsyncFunction("clear") iboxproModuleClear@{ signature: IboxproSignatureView ->

    }
  }
}

/**
 * Logs the controller in with the given credentials, caching the login in IBoxPro.authorizedLogin
 * so later calls with the same login skip the round trip.
 */
@Throws(Exception::class)
fun auth(login: String, password: String) {
    // Only the login is compared; the same login returns here whatever password is passed.
    if (login == IBoxPro.authorizedLogin) {
        return;
    }
    // Credentials must be set on the controller before auth reads them.
    PaymentController.getInstance().setCredentials(login, password)
    val result = PaymentController.getInstance().auth(appContext.reactContext)
    println("auth result")
    println(result.json.toString())
    // An invalid result throws, which every caller catches and turns into a rejection or an
    // "error" event.
    if (!result.isValid) {
        throw Exception("Ibox auth failed")
    }

    // Set only after a valid result, so a failed attempt leaves the earlier cached login in place.
    IBoxPro.authorizedLogin = login;
}

/**
 * Used by the functions that resolve their promise early, since failures can no longer reject it;
 * the message may be null.
 */
fun sendError(message: String?) {
    val data = Bundle()
    data.putString("message", message)
    sendEvent("error", data)
}

/**
 * Null in gives null out, which JavaScript receives as null.
 */
fun translateResult(transaction: TransactionItem?): String? {
    if (transaction == null) {
        return null
    }

		// The item's toString() text is what JavaScript receives, so its format is whatever
		// TransactionItem produces.
		return transaction.toString()
}

/**
 * Set by needSign callbacks, cleared only by paySbp, and read by "save".
 */
var transactionId: String? = null
/**
 * The last record passed to any payment function; "save" reads receiptPhone and receiptMail from
 * it.
 */
var context: PaymentContextRecord? = null
}
