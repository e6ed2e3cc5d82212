/*
 * Activation details decoded from a JavaScript object; each field stays null if absent, and
 * TophModule unwraps every one with !!.
 */
package expo.modules.toph

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class ActivationBridgedData : Record {

  @Field
  val login: String? = null

  @Field
  val password: String? = null

  @Field
  val email: String? = null

  @Field
  val phone: String? = null

  @Field
  val taxNumber: Long? = null

}
