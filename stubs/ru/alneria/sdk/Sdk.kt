// Stand-in for the map SDK's core, whose engine is a native library that is not here (under Robolectric
// DGis's System.loadLibrary does nothing). It keeps what DGis.initialize hands it. The SDK's online
// services, which the access key opens, are not served: no key ships and none is read.
package ru.alneria.sdk

import ru.alneria.sdk.map.GlobalMapOptions
import ru.alneria.sdk.platform.AudioDriver
import ru.alneria.sdk.platform.HttpClient
import ru.alneria.sdk.platform.UiThreadExecutor
import ru.alneria.sdk.positioning.DefaultLocationSource
import java.util.concurrent.Executor

/** The SDK's context, made once by DGis.initialize. */
class Context internal constructor(val appContext: android.content.Context) {
    internal var locationSource: DefaultLocationSource? = null
}

class HttpOptions
class VendorConfig
enum class LogLevel { WARNING }
class LogOptions(val level: LogLevel)
class KeyFromAsset(val name: String)
class KeySource(val fromAsset: KeyFromAsset)
enum class PersonalDataCollectionConsent { GRANTED }
class VendorAppInfo(val name: String, val version: String)

class SystemCertificate
class CertificateFromFile
class CertificateFromAsset

class File(val path: String)

class Duration private constructor(val milliseconds: Long) {
    companion object {
        fun ofMilliseconds(milliseconds: Long) = Duration(milliseconds)
    }
}

object Logger {
    var level = LogLevel.WARNING
        private set

    fun init(options: LogOptions) { level = options.level }
}

private var callbackExecutor: Executor = UiThreadExecutor
private var globalApplicationContext: android.content.Context? = null

fun setDefaultExecutor(executor: Executor) { callbackExecutor = executor }

fun setGlobalApplicationContext(context: android.content.Context) { globalApplicationContext = context }

object Global {
    @Suppress("UNUSED_PARAMETER")
    fun `$createContext`(
        appContext: android.content.Context,
        appInfo: VendorAppInfo,
        httpClient: HttpClient?,
        audioDriver: AudioDriver?,
        httpOptions: HttpOptions,
        logOptions: LogOptions,
        vendorConfig: VendorConfig,
        keySource: KeySource,
        dataCollectConsent: PersonalDataCollectionConsent,
        mapOptions: GlobalMapOptions,
    ) = Context(appContext)
}
