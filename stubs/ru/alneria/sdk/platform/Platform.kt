// Stand-in for the map SDK's platform hooks (see ru/alneria/sdk/Sdk.kt).
package ru.alneria.sdk.platform

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

interface HttpClient

interface AudioDriver

/** Runs the SDK's callbacks on the main thread. */
object UiThreadExecutor : Executor {
    override fun execute(command: Runnable) { Handler(Looper.getMainLooper()).post(command) }
}

/** Would tell the engine to free its caches when Android runs low on memory; the stand-in has none. */
class LowMemoryHandler {
    fun register(context: android.content.Context) {}
}
