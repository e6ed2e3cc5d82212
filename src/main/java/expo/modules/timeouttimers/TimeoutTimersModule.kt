package expo.modules.timeouttimers

import android.os.Handler
import android.os.Looper
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class TimeoutTimersModule : Module() {
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * One hour in milliseconds.
     */
    var timeout: Long = 60 * 60 * 1000L

    // Emits onTick and reschedules itself with the current timeout.
    private val timerCallback = object : Runnable {
        override fun run() {
            sendEvent("onTick")
            // The delay is read from the field on each run, so a later setTimer also changes the
            // period of a cycle already running.
            mainHandler.postDelayed(this, timeout)
        }
    }

    private val runnables = mutableListOf<Runnable>()

    override fun definition() = ModuleDefinition {
        // Sets the name of the module that JavaScript code will use to refer to the module. Takes a string as an argument.
        // The module will be accessible from `requireNativeModule('TimeoutTimers')` in JavaScript.
        Name("TimeoutTimers")
        Events("onTick", "onTimeout")

        Function("setTimer") { timeout: Long ->
            mainHandler.removeCallbacks(timerCallback)
            this@TimeoutTimersModule.timeout = timeout
            mainHandler.postDelayed(timerCallback, timeout)
        }

        Function("setTimeout") { id: String, timeout: Long ->
            val runnable = object : Runnable {
                override fun run() {
                    sendEvent("onTimeout", mapOf("id" to id))
                }
            }

            mainHandler.postDelayed(runnable, timeout)
            runnables.add(runnable)
        }

        // Pending callbacks are cleared so nothing fires events after the module is destroyed.
        OnDestroy {
            mainHandler.removeCallbacks(timerCallback)
            runnables.forEach {
                mainHandler.removeCallbacks(it)
            }
        }
    }
}
