/*
 * Holds non-null activation details and converts them into the client library's
 * ActivationWithoutOtp, passing login, password, email, phone and tax number in that order.
 */
package expo.modules.toph

import com.obmeto.toph.kassa_api.entity.ActivationWithoutOtp

class ActivationReqData(
  val login: String,
  val password: String,
  val email: String,
  val phone: String,
  val taxNumber: Long,
)

fun buildActivationWithoutOtp(data: ActivationReqData): ActivationWithoutOtp =
  ActivationWithoutOtp(
    data.login,
    data.password,
    data.email,
    data.phone,
    data.taxNumber
  )
