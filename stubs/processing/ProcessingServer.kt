// Replacement for the card payment SDK's servers (dispatch and processing), on this machine. It
// speaks the SDK's requests: a multipart or URL-encoded form whose Request field holds
// {"Method":[{"Name":..,"Args":{..}}],"Params":{..}}, signed by Login and Signature (SHA-256 of
// the Request text and the password). Dispatch.GetServer answers with the processing URL; the
// processing URL checks the signature against the accounts it was given and keeps the
// transactions that it is sent: payments, the card's EMV result, adjustments, status and
// lookups by ID, ExtID, RRN or Invoice, and reverses of what it holds; a product's prepare is
// answered with what it names. A chip card's online data (TLV) is
// approved when its amount (9F02) matches the payment's. The client reaches it through the
// setting com.galvevik.sdk.dispatch.
package processing

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.math.BigDecimal
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class ProcessingServer {
  private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
  private val accounts = linkedMapOf<String, String>()
  private val transactions = mutableListOf<JSONObject>()
  val dispatchUrl get() = "http://127.0.0.1:${server.address.port}/dispatch/"
  private val processingUrl get() = "http://127.0.0.1:${server.address.port}/processing/"

  init {
    server.createContext("/dispatch/") { reply(it) { name, _, _ -> dispatch(name) } }
    server.createContext("/processing/") { reply(it, ::process) }
    server.start()
  }

  fun addAccount(login: String, password: String) = synchronized(this) { accounts[login] = password }

  /** The ID of the transaction stored last, for a call file to name. */
  val lastId get() = synchronized(this) { transactions.lastOrNull()?.getString("ID") }

  companion object {
    /** The one replacement of this process; the setting points the client at it. */
    val local by lazy { ProcessingServer().also { System.setProperty("com.galvevik.sdk.dispatch", it.dispatchUrl) } }
  }

  private fun reply(exchange: HttpExchange, handle: (String, JSONObject, Map<String, ByteArray>) -> JSONObject) {
    val form = form(exchange)
    val request = JSONObject(String(form["Request"] ?: ByteArray(0)))
    val method = request.getJSONArray("Method").getJSONObject(0)
    val name = method.getString("Name")
    val answer = synchronized(this) {
      val login = form["Login"]?.let(::String)
      val password = accounts[login]
      if (exchange.httpContext.path == "/processing/" &&
        (password == null || form["Signature"]?.let(::String) != sha256(String(form["Request"]!!) + password))
      ) error(11, "Invalid login or password")
      else handle(name, method.optJSONObject("Args") ?: JSONObject(), form + ("Login" to (login ?: "").toByteArray()))
    }
    val body = JSONObject().put("Method", JSONArray().put(answer.put("Name", name))).toString().toByteArray()
    exchange.sendResponseHeaders(200, body.size.toLong())
    exchange.responseBody.use { it.write(body) }
  }

  private fun dispatch(name: String) =
    if (name == "Dispatch.GetServer") ok().put("Hosts", JSONArray().put(JSONObject().put("URL", processingUrl)))
    else error(1, "Unknown method $name")

  private fun process(name: String, args: JSONObject, form: Map<String, ByteArray>): JSONObject {
    val login = String(form["Login"]!!)
    val mine = transactions.filter { it.getString("Login") == login }
    return when (name) {
      "Account.AuthAccount" -> ok().put("Account", JSONObject().put("ID", accounts.keys.indexOf(login) + 1)
        .put("PaymentOptions", JSONArray(listOf(2, 3, 4, 7, 8, 10, 30).map { JSONObject().put("Code", "").put("InputType", it) })))
      "Payment.Submit" -> submit(login, args)
      "Payment.EMVConfirm" -> mine.named(args)
        ?.let { it.put("EMVResultCode", args.opt("EMVResultCode")); ok() } ?: error(2, "No such transaction")
      "Payment.Adjust" -> mine.named(args)?.let {
        it.put("ReceiptEmail", args.opt("ReceiptEmail")).put("ReceiptPhone", args.opt("ReceiptPhone"))
        form["Sign"]?.let { sign -> it.put("Signed", sign.isNotEmpty()) }
        ok()
      } ?: error(2, "No such transaction")
      "Report.History" -> {
        val found = mine.filter { t ->
          listOf("ID", "ExtID", "RRN", "Invoice").all { key -> !args.has(key) || t.optString(key) == args.optString(key) }
        }
        ok().put("Transactions", JSONArray(found)).put("InProcessTransactions", JSONArray())
      }
      "Payment.TryGetPaymentStatus" -> mine.named(args)
        ?.let { ok().put("Transaction", it) } ?: error(2, "No such transaction")
      "Payment.Prepare" -> ok().put("ProductCode", args.opt("ProductCode")).put("PrepareIDs", args.opt("PrepareIDs"))
      "Reverse.Submit" -> reverse(login, mine, args)
      else -> error(1, "Unknown method $name")
    }
  }

  private fun submit(login: String, args: JSONObject): JSONObject {
    val inputType = args.optInt("InputType")
    val amount = BigDecimal(args.getString("Amount"))
    if (amount.signum() <= 0) return error(3, "Invalid amount")
    val id = args.optString("TransactionID").ifEmpty { UUID.randomUUID().toString().uppercase() }
    val t = JSONObject().put("ID", id).put("Login", login).put("Amount", amount).put("AmountEff", amount)
      .put("InputType", inputType).put("CurrencyID", args.opt("CurrencyID")).put("Description", args.opt("Description"))
      .put("ReceiptEmail", args.opt("ReceiptEmail")).put("ReceiptPhone", args.opt("ReceiptPhone"))
      .put("ExtID", args.opt("ExtID")).put("AuxData", args.opt("AuxData"))
      .put("RRN", String.format(Locale.ENGLISH, "%012d", transactions.size + 1L)).put("Invoice", id.take(8))
      .put("Date", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(Date()))
      .put("ReverseCPInputTypes", JSONArray())
    val answer = ok()
    if (inputType == 3 || inputType == 4) {
      // the card's online data: its amount in minor units must be the payment's
      val tlv = tlv(args.optString("ReaderData"))
      val approved = tlv["9F02"]?.toBigInteger() == amount.movePointRight(2).toBigInteger()
      t.put("CardPanHash", tlv["D0"]).put("State", if (approved) "Approved" else "Declined")
      answer.put("EMVData", if (approved) "8A023030" else "8A023035")
      if (!approved) return error(4, "Declined by the card's data").put("EMVData", "8A023035")
    } else t.put("State", "Approved")
    if (inputType == 30) t.put("ExternalPayment", JSONObject().put("QR", JSONArray().put(JSONObject().put("Value", "sbp://pay?TransactionID=$id&Amount=$amount"))))
    transactions += t
    return answer.put("Transaction", t)
  }

  private fun reverse(login: String, mine: List<JSONObject>, args: JSONObject): JSONObject {
    val original = mine.named(args) ?: return error(2, "No such transaction")
    val left = BigDecimal(original.getString("AmountEff"))
    val amount = if (args.optBoolean("PartialReverse")) BigDecimal(args.getString("Amount")) else left
    if (amount.signum() <= 0 || amount > left) return error(3, "Invalid amount")
    original.put("AmountEff", left - amount)
    val r = JSONObject().put("ID", UUID.randomUUID().toString().uppercase()).put("Login", login).put("Amount", amount)
      .put("AmountEff", amount).put("ParentID", original.getString("ID")).put("Mode", args.opt("Mode"))
      .put("InputType", original.opt("InputType")).put("State", "Approved")
    transactions += r
    return ok().put("Transaction", r)
  }

  /** The transaction that a request names by its TransactionID. */
  private fun List<JSONObject>.named(args: JSONObject) = find { it.getString("ID") == args.optString("TransactionID") }

  private fun ok() = JSONObject().put("ErrorCode", 0)

  private fun error(code: Int, message: String) = JSONObject().put("ErrorCode", code).put("ErrorMessage", message)

  /** The values of primitive BER-TLV elements, by tag, as hex. */
  private fun tlv(hex: String): Map<String, String> {
    val values = mutableMapOf<String, String>()
    var i = 0
    while (i + 4 <= hex.length) {
      var tagEnd = i + 2
      if (hex.substring(i, i + 2).toInt(16) and 0x1F == 0x1F) tagEnd += 2
      val length = hex.substring(tagEnd, tagEnd + 2).toInt(16) * 2
      values[hex.substring(i, tagEnd).uppercase()] = hex.substring(tagEnd + 2, minOf(hex.length, tagEnd + 2 + length))
      i = tagEnd + 2 + length
    }
    return values
  }

  private fun sha256(s: String) = MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02X".format(it) }

  /** The fields of a multipart/form-data or URL-encoded body. */
  private fun form(exchange: HttpExchange): Map<String, ByteArray> {
    val body = exchange.requestBody.readBytes()
    val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
    if (!type.startsWith("multipart/form-data"))
      return String(body).split("&").filter { it.contains("=") }.associate {
        URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8").toByteArray()
      }
    val boundary = ("--" + type.substringAfter("boundary=")).toByteArray(Charsets.ISO_8859_1)
    val text = String(body, Charsets.ISO_8859_1)
    return text.split(String(boundary, Charsets.ISO_8859_1)).mapNotNull { part ->
      val head = part.substringBefore("\r\n\r\n", "")
      val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
      name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
    }.toMap()
  }
}
