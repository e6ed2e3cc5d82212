// Stand-in for the Expo runtime's CodedException: an exception with the code that a rejection carries.
package expo.modules.kotlin.exception

open class CodedException(message: String?, cause: Throwable? = null) : Exception(message, cause) {
  private var givenCode: String? = null
  open val code: String get() = givenCode ?: "ERR_UNEXPECTED"

  constructor(code: String, message: String?, cause: Throwable?) : this(message, cause) {
    givenCode = code
  }
}
