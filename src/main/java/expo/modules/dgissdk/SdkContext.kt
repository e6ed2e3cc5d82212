/*
 * Lazily creates one shared SdkContext with double-checked locking; its sdkContext must be
 * assigned before it is read, or Kotlin throws.
 */
package expo.modules.dgissdk

import ru.alneria.sdk.Context

class SdkContext private constructor() {
  lateinit var sdkContext: Context

  companion object {
    @Volatile
    private var instance: SdkContext? = null

    fun getInstance(): SdkContext {
      return instance ?: synchronized(this) {
        instance ?: SdkContext().also { instance = it }
      }
    }
  }
}
