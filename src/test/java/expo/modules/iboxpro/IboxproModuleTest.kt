/*
 * Runs the payment module's JS functions through calls() and Host. Each operation first creates an
 * account on the server with an "account" line and then waits for its event with an "await" line.
 * Tests cover authorization and reader setup; card, cash, outer, prepaid and Sbp payments with
 * their lookups; refunds and their errors; saving a signature on a transaction; and the softpos
 * functions. Helpers pull event JSON and transaction text out of the printed lines.
 */
package expo.modules.iboxpro

import expo.modules.calls
import android.app.Activity
import android.content.Intent
import expo.modules.kotlin.host.Host
import expo.modules.kotlin.modules.OnActivityResultPayload
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Iboxpro module through the host example, against the reader stand-in and the processing server replacement. */
@RunWith(RobolectricTestRunner::class)
class IboxproModuleTest {
  /**
   * The first call of a run names the module by class. Later lines use the name Iboxpro.
   */
  private val module = "expo.modules.iboxpro.IboxproModule"

  /** A payment or return of the account named after the test, and the awaiting of its event. */
  private fun pay(login: String, function: String, fields: String, event: String = "finishPayment") = arrayOf(
    "account $login secret",
    "$module $function [{$fields, \"auxData\": \"{}\", \"login\": \"$login\", \"password\": \"secret\"}]",
    "await Iboxpro.$event",
  )

  /**
   * Keeps the lines of one event name and parses the JSON that follows the name.
   */
  private fun events(out: List<String>, name: String) =
    out.filter { it.startsWith("event Iboxpro.$name ") }.map { JSONObject(it.substringAfter("$name ")) }

  /** The transaction that a finish event carries. */
  private fun transaction(event: JSONObject) = JSONObject(event.optString("context", event.optString("message")))

  /** The transaction that a lookup resolves with, as JSON text. */
  private fun found(line: String) = (JSONArray("[${line.substringAfter("-> ")}]").opt(0) as? String)?.let(::JSONObject)

  @Test
  fun authRejectsWrongCredentialsSetReaderTakesOnlyP17AndGetDevicesListsThePaired() {
    // Wrong credentials and an unknown reader type fail. getDevices shows the device added by the
    // pair line.
    assertEquals(
      listOf(
        "Iboxpro.auth !! ERR_UNEXPECTED: Ibox auth failed", "Iboxpro.auth -> null",
        "Iboxpro.setReader !! ERR_UNEXPECTED: Unsupported reader type", "Iboxpro.setReader -> null", "Iboxpro.getDevices -> [{\"address\":\"AA:BB:CC:DD:EE:FF\",\"name\":\"P17\"}]",
      ),
      calls(
        "account auth@example.com secret", "$module auth [\"auth@example.com\", \"wrong\"]", "Iboxpro auth [\"auth@example.com\", \"secret\"]",
        "Iboxpro setReader [\"X\", \"1\"]", "Iboxpro setReader [\"P17\", \"AA:BB:CC:DD:EE:FF\"]", "pair AA:BB:CC:DD:EE:FF P17", "Iboxpro getDevices []",
      ).filter { it.startsWith("Iboxpro.") && !it.startsWith("Iboxpro.OnCreate") },
    )
  }

  @Test
  fun startPaymentPaysByCardOnTheReaderAndRefundCardReturnsIt() {
    val out = calls("$module setReader [\"P17\", \"AA:BB:CC:DD:EE:FF\"]", *pay("card@example.com", "startPayment", "\"amount\": 12.5, \"extID\": \"c1\""))
    assertEquals(listOf("INIT_SUCCESSFULLY", "WAITING_FOR_CARD", "EMV_TRANSACTION_STARTED"),
      events(out, "log").map { it["message"] }.dropWhile { it != "INIT_SUCCESSFULLY" }.take(3))
    val paid = events(out, "finishPayment").single()
    // transaction parses the context text, falling back to message. This card payment is approved
    // with InputType 3.
    assertEquals(listOf(false, 3, "Approved"), listOf(paid["isError"], transaction(paid)["InputType"], transaction(paid)["State"]))
    val id = transaction(paid).getString("ID")
    // refundCard takes only the transaction id, and getTransaction then reads the transaction
    // back.
    val returned = calls(*pay("card@example.com", "refundCard", "\"transactionId\": \"$id\"", "finishReverse"), "Iboxpro getTransaction [\"$id\"]")
    assertEquals(false, events(returned, "finishReverse").single()["isError"])
    // found wraps the result in brackets so any JSON value parses: a quoted string becomes the
    // transaction and a null result gives null. An AmountEff of 0 means the whole 12.5 was
    // returned.
    assertEquals(0, found(returned.last())?.get("AmountEff"))
  }

  @Test
  fun cashOuterPrepaidAndSbpPaymentsFinishAndAreFoundAgain() {
    val login = "cash@example.com"
    val out = calls(
      *pay(login, "payCash", "\"amount\": 10, \"extID\": \"p1\""), *pay(login, "payOuter", "\"amount\": 11, \"extID\": \"p2\""),
      *pay(login, "payPrepaid", "\"amount\": 12, \"extID\": \"p3\""), *pay(login, "paySbp", "\"amount\": 13, \"extID\": \"p4\""),
      "Iboxpro getTransactionByExtId [\"p2\"]",
    )
    val paid = events(out, "finishPayment").map(::transaction)
    // Pairs of amount and InputType: cash 10, outer 7, prepaid 8, Sbp 30.
    assertEquals(listOf(10 to 10, 11 to 7, 12 to 8, 13 to 30), paid.map { it.getInt("Amount") to it.getInt("InputType") })
    assertEquals("sbp://pay?TransactionID=${paid[3]["ID"]}&Amount=13", events(out, "showQr").single()["url"])
    // The last three lines are showQr, finishPayment and the lookup result, so showQr comes before
    // the payment finishes.
    assertEquals(listOf("showQr", "finishPayment"), out.takeLast(3).take(2).map { it.split(" ")[1].substringAfter(".") })
    assertEquals(paid[1]["ID"], found(out.last())?.get("ID"))
    val id = paid[0]["ID"]
    val lookups = calls("$module getTransactionById [\"$id\"]", "Iboxpro getTransaction [\"$id\"]", "Iboxpro getTransactionById [\"none\"]")
    // Both lookup functions find the cash payment by id, and an unknown id resolves to null.
    assertEquals(listOf(id, id, null), lookups.takeLast(3).map { found(it)?.get("ID") })
  }

  @Test
  fun refundReturnsTheWholePaymentOnceAndErrorsFinishTheirOperation() {
    val login = "refund@example.com"
    // Pays 10 in cash first to get an id to refund.
    val id = transaction(events(calls(*pay(login, "payCash", "\"amount\": 10, \"extID\": \"r1\"")), "finishPayment").single()).getString("ID")
    val out = calls(
      *pay(login, "refund", "\"transactionId\": \"$id\"", "finishReverse"), *pay(login, "refund", "\"transactionId\": \"$id\"", "finishReverse"),
      *pay(login, "refund", "\"transactionId\": \"none\"", "error"), *pay(login, "payCash", "\"amount\": 0", "finishPayment"),
    )
    val returned = events(out, "finishReverse")
    // The second refund of the same payment finds nothing left and finishes with isError and
    // INVALID_AMOUNT.
    assertEquals(listOf(false, true, "INVALID_AMOUNT"), listOf(returned[0]["isError"], returned[1]["isError"], returned[1]["context"]))
    assertEquals("Невозможно произвести возврат", events(out, "error").single()["message"])
    // A cash payment of 0 finishes with an error, not an approval.
    assertEquals(listOf(true, "Invalid amount"), events(out, "finishPayment").single().let { listOf(it["isError"], it["context"]) })
  }

  @Test
  fun signatureViewSavesTheSignatureOnTheTransactionAndClears() {
    val out = mutableListOf<String>()
    val host = Host { out += it }
    host.run(listOf(*pay("sign@example.com", "paySbp", "\"amount\": 5, \"receiptPhone\": \"+100\""), "view $module {}", "Iboxpro save []"))
    val id = transaction(events(out, "finishPayment").single()).getString("ID")
    (host.module(module).first as IboxproModule).transactionId = id // as a signature request leaves it
    host.run(listOf("Iboxpro save []", "Iboxpro clear []", "Iboxpro getTransactionById [\"$id\"]", "Iboxpro disable []"))
    // save fails with NullPointerException before transactionId is set, and afterwards returns the
    // Payment.Adjust result.
    assertEquals(listOf("Iboxpro.save !! ERR_UNEXPECTED: java.lang.NullPointerException", "Iboxpro.save -> {\"ErrorCode\":0,\"Name\":\"Payment.Adjust\"}", "Iboxpro.clear -> null"),
      out.filter { it.startsWith("Iboxpro.save") || it.startsWith("Iboxpro.clear") })
    // The transaction text sits escaped inside the returned JSON string, hence the backslash
    // before the quote.
    assertTrue(out.first { it.startsWith("Iboxpro.getTransactionById") }.contains("Signed\\\":true"))
    assertEquals("Iboxpro.disable -> null", out.last())
    // a card, cash, outer or prepaid payment leaves its receipt contacts for the signature too
    val cash = mutableListOf<String>()
    val cashHost = Host { cash += it }
    cashHost.run(listOf(*pay("sign@example.com", "payCash", "\"amount\": 6, \"receiptPhone\": \"+100\""), "view $module {}"))
    (cashHost.module(module).first as IboxproModule).transactionId = transaction(events(cash, "finishPayment").single()).getString("ID")
    cashHost.run(listOf("Iboxpro save []"))
    assertEquals("Iboxpro.save -> {\"ErrorCode\":0,\"Name\":\"Payment.Adjust\"}", cash.last())
  }

  @Test
  fun softposFunctionsRunThoughTheSdkFailsToStartAndAResultCarryingNothingSendsNoEvent() {
    val out = mutableListOf<String>()
    val host = Host { out += it }
    host.run(listOf("$module softposTest []", "Iboxpro isSoftposInitialized []", "Iboxpro softposAuthorize [\"r1\"]", "Iboxpro softposSignUp [\"r1\", \"a@b.c\"]"))
    // Feeds a result to every registered onActivityResult handler. The expected lines below show
    // that it sends no event.
    host.module(module).second.onActivityResult.forEach { it(host.activity, OnActivityResultPayload(700, Activity.RESULT_OK, Intent())) }
    // SoftposApp fails to load without its hidden strings: the module's OnCreate fails and the module goes on
    assertTrue(out.first().startsWith("Iboxpro.OnCreate !! ERR_UNEXPECTED: "))
    // After OnCreate fails, softposTest still sends its error event and returns.
    // isSoftposInitialized and softposAuthorize fail, while softposSignUp returns null.
    assertEquals(
      listOf(
        "event Iboxpro.softpos_onError {\"message\":\"softpos_onError event from onCreate in SoftposManager\"}", "Iboxpro.softposTest -> null",
        "Iboxpro.isSoftposInitialized !! ERR_UNEXPECTED: Could not initialize class com.lorririo.sdk.core.SoftposApp",
        "Iboxpro.softposAuthorize !! ERR_UNEXPECTED: the string-hiding runtime is not in this build", "Iboxpro.softposSignUp -> null",
      ),
      out.drop(1),
    )
  }
}
