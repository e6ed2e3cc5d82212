/*
 * Checks makePayment, which activates with the first argument and pays with the second, and a
 * Transaction's round trip through a Parcel.
 */
package expo.modules.toph

import android.os.Parcel
import com.obmeto.toph.kassa_api.entity.SharedEntities
import expo.modules.calls
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TophModuleTest {
  /**
   * Builds a makePayment call with activation data, a payment of 1500 for the task, and true.
   */
  private fun pay(password: String, taskId: Int, module: String = "Toph") =
    "$module makePayment [{\"login\": \"cashier\", \"password\": \"$password\", \"email\": \"a@b.c\", \"phone\": \"+100\", " +
      "\"taxNumber\": 7700000000}, {\"taskId\": $taskId, \"amount\": 1500}, true]"

  @Test
  fun makePaymentActivatesThenPaysOncePerTask() {
    // The first payment for task 1 succeeds and a second one conflicts. A wrong password fails at
    // activation, before task 2 is paid.
    assertEquals(
      listOf(
        "Toph.makePayment -> null",
        "Toph.makePayment !! ERR_UNEXPECTED: PaymentCallback: CONFLICT",
        "Toph.makePayment !! ERR_UNEXPECTED: ActivationCallback: Unauthorized",
      ),
      calls(pay("secret", 1, "expo.modules.toph.TophModule"), pay("secret", 1), pay("other", 2)),
    )
  }

  @Test
  fun makePaymentRejectsMissingActivationData() {
    // With only login in the activation data, the call fails with NullPointerException.
    assertEquals(
      listOf("Toph.makePayment !! ERR_UNEXPECTED: java.lang.NullPointerException"),
      calls("expo.modules.toph.TophModule makePayment [{\"login\": \"cashier\"}, {\"taskId\": 3, \"amount\": 1500}, true]"),
    )
  }

  @Test
  fun aCanceledTransactionWithoutTerminalIdSurvivesTheParcel() {
    val sent = SharedEntities.Transaction().apply {
      uuid = "t-1"; type = SharedEntities.TransactionType.REFUND; status = SharedEntities.TransactionStatus.CANCELED; receiptLink = "r"
    }
    // setDataPosition(0) rewinds the parcel so createFromParcel reads from the start.
    val parcel = Parcel.obtain().apply { sent.writeToParcel(this, 0); setDataPosition(0) }
    val read = SharedEntities.Transaction.CREATOR.createFromParcel(parcel)
    assertEquals(listOf("t-1", sent.status, null, "r"), listOf(read.uuid, read.status, read.terminalId, read.receiptLink))
    // find matches the lowercase name canceled.
    assertEquals(sent.status, SharedEntities.TransactionStatus.find("canceled"))
  }
}
