/*
 * Payment task id and amount decoded from JavaScript; both null until supplied.
 */
package expo.modules.toph

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class PaymentBridgetData : Record {

  @Field
  val taskId: Long? = null

  @Field
  val amount: Long? = null

}
