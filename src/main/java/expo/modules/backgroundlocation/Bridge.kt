/*
 * Holds one lazily created Bridge per process, using double-checked locking, whose delegate gives
 * ForegroundService its module.
 */
package expo.modules.backgroundlocation

class Bridge private constructor() {
    companion object {
        @Volatile
        private var INSTANCE: Bridge? = null

        fun getInstance(): Bridge {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Bridge().also { INSTANCE = it }
            }
        }
    }
    var delegate: BackgroundLocationModule? = null
}
