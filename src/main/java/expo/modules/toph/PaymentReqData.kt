/*
 * Non-null payment task id and amount, built by TophModule from the bridged record.
 */
package expo.modules.toph

class PaymentReqData(
  val taskId: Long,
  val amount: Long,
)
