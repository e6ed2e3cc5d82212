/*
 * Provides the single entry point that starts the SDK once per process and hands out the resulting
 * SDK context. A chain of deprecated `initialize` overloads each supplies one more default value
 * and delegates to the next, until the last overload runs the one-time setup: logger, default
 * executor, global application context, native library, context creation, low-memory registration.
 * The created context is kept in `sdkContext`, which also acts as the "already initialized" flag,
 * so later `initialize` calls return it unchanged. `context()` only reads that field and therefore
 * needs a successful `initialize` call before it.
 */
package ru.alneria.sdk

import kotlin.jvm.JvmStatic
import ru.alneria.sdk.map.GlobalMapOptions
import ru.alneria.sdk.platform.AudioDriver
import ru.alneria.sdk.platform.HttpClient
import ru.alneria.sdk.platform.LowMemoryHandler
import ru.alneria.sdk.platform.UiThreadExecutor

/**
 * Being a Kotlin `object`, its fields are shared by every caller in the process, so whichever
 * `initialize` call runs first decides the options of the single SDK context.
 */
object DGis {
    /**
     * Created together with the object but not connected to anything until the first successful
     * `initialize`, which registers it with the application context after the SDK context exists.
     */
    private val lowMemoryHandler = LowMemoryHandler()

    /**
     * Stays null until the full `initialize` overload has finished creating the context; nothing
     * in this object sets it back to null, so once filled it is returned for the rest of the
     * process.
     */
    private var sdkContext: Context? = null

    /**
     * Для инициализации SDK перед использованием необходимо вызвать этот метод.
     *
     * @param appContext контекст приложения
     */
    @JvmStatic
    @Deprecated(
        "Устарел. будет удалён в будущих версиях. Исползуйте новый метод с возможностью переопределить аудиодрайвер",
        replaceWith = ReplaceWith(
            "initialize(\n" +
                    "        appContext: android.content.Context,\n" +
                    "        httpOptions: HttpOptions = HttpOptions(),\n" +
                    "        logOptions: LogOptions = LogOptions(LogLevel.WARNING),\n" +
                    "        vendorConfig: VendorConfig = VendorConfig(),\n" +
                    "        keySource: KeySource = KeySource(KeyFromAsset(\"dgissdk.key\")),\n" +
                    "        dataCollectConsent: PersonalDataCollectionConsent = PersonalDataCollectionConsent.GRANTED,\n" +
                    "        platformHttpClient: HttpClient? = null,\n" +
                    "        platformAudioDriver: AudioDriver? = null,\n" +
                    "        mapOptions: GlobalMapOptions = GlobalMapOptions()\n" +
                    "    )"
        )
    )
    /**
     * Adds a default `HttpOptions()` and delegates; a Kotlin call `initialize(appContext)`
     * resolves here rather than to the defaulted overloads, because Kotlin prefers a candidate
     * that needs no default arguments.
     */
    fun initialize(appContext: android.content.Context): Context {
        return initialize(appContext, HttpOptions())
    }

    /**
     * Для инициализации SDK перед использованием необходимо вызвать этот метод.
     *
     * @param appContext контекст приложения
     * @param httpOptions опции для модуля отправки запросов
     */
    @JvmStatic
    @Deprecated(
        "Устарел. будет удалён в будущих версиях. Исползуйте новый метод с возможностью переопределить аудиодрайвер",
        replaceWith = ReplaceWith(
            "initialize(\n" +
                    "        appContext: android.content.Context,\n" +
                    "        httpOptions: HttpOptions = HttpOptions(),\n" +
                    "        logOptions: LogOptions = LogOptions(LogLevel.WARNING),\n" +
                    "        vendorConfig: VendorConfig = VendorConfig(),\n" +
                    "        keySource: KeySource = KeySource(KeyFromAsset(\"dgissdk.key\")),\n" +
                    "        dataCollectConsent: PersonalDataCollectionConsent = PersonalDataCollectionConsent.GRANTED,\n" +
                    "        platformHttpClient: HttpClient? = null,\n" +
                    "        platformAudioDriver: AudioDriver? = null,\n" +
                    "        mapOptions: GlobalMapOptions = GlobalMapOptions()\n" +
                    "    )"
        )
    )
    /**
     * Adds logging at `LogLevel.WARNING`, the same default that the newer overloads declare, so
     * moving to them keeps the log level unchanged.
     */
    fun initialize(appContext: android.content.Context, httpOptions: HttpOptions): Context {
        return initialize(appContext, httpOptions, LogOptions(LogLevel.WARNING))
    }

    /**
     * Для инициализации SDK перед использованием необходимо вызвать этот метод.
     *
     * @param appContext контекст приложения
     * @param httpOptions опции для модуля отправки запросов
     * @param logOptions опции логирования
     */
    @JvmStatic
    @Deprecated(
        "Устарел. будет удалён в будущих версиях. Исползуйте новый метод с возможностью переопределить аудиодрайвер",
        replaceWith = ReplaceWith(
            "initialize(\n" +
                    "        appContext: android.content.Context,\n" +
                    "        httpOptions: HttpOptions = HttpOptions(),\n" +
                    "        logOptions: LogOptions = LogOptions(LogLevel.WARNING),\n" +
                    "        vendorConfig: VendorConfig = VendorConfig(),\n" +
                    "        keySource: KeySource = KeySource(KeyFromAsset(\"dgissdk.key\")),\n" +
                    "        dataCollectConsent: PersonalDataCollectionConsent = PersonalDataCollectionConsent.GRANTED,\n" +
                    "        platformHttpClient: HttpClient? = null,\n" +
                    "        platformAudioDriver: AudioDriver? = null,\n" +
                    "        mapOptions: GlobalMapOptions = GlobalMapOptions()\n" +
                    "    )"
        )
    )
    /**
     * Adds an empty `VendorConfig()` and forwards the caller's HTTP and log options unchanged.
     */
    fun initialize(appContext: android.content.Context, httpOptions: HttpOptions, logOptions: LogOptions): Context {
        return initialize(appContext, httpOptions, logOptions, VendorConfig())
    }

    /**
     * Для инициализации SDK перед использованием необходимо вызвать этот метод.
     *
     * @param appContext контекст приложения
     * @param httpOptions опции для модуля отправки запросов
     * @param logOptions опции логирования
     * @param vendorConfig конфигурация сервисов
     */
    @JvmStatic
    @Deprecated(
        "Устарел. будет удалён в будущих версиях. Исползуйте новый метод с возможностью переопределить аудиодрайвер",
        replaceWith = ReplaceWith(
            "initialize(\n" +
                    "        appContext: android.content.Context,\n" +
                    "        httpOptions: HttpOptions = HttpOptions(),\n" +
                    "        logOptions: LogOptions = LogOptions(LogLevel.WARNING),\n" +
                    "        vendorConfig: VendorConfig = VendorConfig(),\n" +
                    "        keySource: KeySource = KeySource(KeyFromAsset(\"dgissdk.key\")),\n" +
                    "        dataCollectConsent: PersonalDataCollectionConsent = PersonalDataCollectionConsent.GRANTED,\n" +
                    "        platformHttpClient: HttpClient? = null,\n" +
                    "        platformAudioDriver: AudioDriver? = null,\n" +
                    "        mapOptions: GlobalMapOptions = GlobalMapOptions()\n" +
                    "    )"
        )
    )
    fun initialize(
        appContext: android.content.Context,
        httpOptions: HttpOptions,
        logOptions: LogOptions,
        vendorConfig: VendorConfig
    ): Context {
        // The default key source reads the key from the asset named `dgissdk.key`, so an app using
        // this overload must ship that asset.
        return initialize(appContext, httpOptions, logOptions, vendorConfig, KeySource(KeyFromAsset("dgissdk.key")))
    }

    /**
     * Для инициализации SDK перед использованием необходимо вызвать этот метод.
     *
     * @param appContext контекст приложения
     * @param keySource источник ключа доступа
     */
    @JvmStatic
    @Deprecated(
        "Устарел. будет удалён в будущих версиях. Исползуйте новый метод с возможностью переопределить аудиодрайвер",
        replaceWith = ReplaceWith(
            "initialize(\n" +
                    "        appContext: android.content.Context,\n" +
                    "        httpOptions: HttpOptions = HttpOptions(),\n" +
                    "        logOptions: LogOptions = LogOptions(LogLevel.WARNING),\n" +
                    "        vendorConfig: VendorConfig = VendorConfig(),\n" +
                    "        keySource: KeySource = KeySource(KeyFromAsset(\"dgissdk.key\")),\n" +
                    "        dataCollectConsent: PersonalDataCollectionConsent = PersonalDataCollectionConsent.GRANTED,\n" +
                    "        platformHttpClient: HttpClient? = null,\n" +
                    "        platformAudioDriver: AudioDriver? = null,\n" +
                    "        mapOptions: GlobalMapOptions = GlobalMapOptions()\n" +
                    "    )"
        )
    )
    fun initialize(
        appContext: android.content.Context,
        httpOptions: HttpOptions,
        logOptions: LogOptions,
        vendorConfig: VendorConfig,
        keySource: KeySource
    ): Context {
        // Consent defaults to `GRANTED`, which allows sending the data collected during
        // initialization to external systems; callers that must not send it need an overload
        // taking `dataCollectConsent`.
        return initialize(
            appContext,
            httpOptions,
            logOptions,
            vendorConfig,
            keySource,
            PersonalDataCollectionConsent.GRANTED
        )
    }

    /**
     * Для инициализации SDK перед использованием необходимо вызвать этот метод.
     *
     * @param appContext контекст приложения
     * @param keySource источник ключа доступа
     * @param dataCollectConsent Отправка данных, собранных при инициализации SDK во внешние системы
     */
    @JvmStatic
    @Deprecated(
        "Устарел. будет удалён в будущих версиях. Исползуйте новый метод с возможностью переопределить аудиодрайвер",
        replaceWith = ReplaceWith(
            "initialize(\n" +
                    "        appContext: android.content.Context,\n" +
                    "        httpOptions: HttpOptions = HttpOptions(),\n" +
                    "        logOptions: LogOptions = LogOptions(LogLevel.WARNING),\n" +
                    "        vendorConfig: VendorConfig = VendorConfig(),\n" +
                    "        keySource: KeySource = KeySource(KeyFromAsset(\"dgissdk.key\")),\n" +
                    "        dataCollectConsent: PersonalDataCollectionConsent = PersonalDataCollectionConsent.GRANTED,\n" +
                    "        platformHttpClient: HttpClient? = null,\n" +
                    "        platformAudioDriver: AudioDriver? = null,\n" +
                    "        mapOptions: GlobalMapOptions = GlobalMapOptions()\n" +
                    "    )"
        )
    )
    fun initialize(
        appContext: android.content.Context,
        httpOptions: HttpOptions,
        logOptions: LogOptions,
        vendorConfig: VendorConfig,
        keySource: KeySource,
        dataCollectConsent: PersonalDataCollectionConsent,
    ): Context {
        // Passes null as the HTTP client, leaving it to the SDK context to fall back to whatever
        // it uses when no platform client is supplied.
        return initialize(
            appContext,
            httpOptions,
            logOptions,
            vendorConfig,
            keySource,
            dataCollectConsent,
            null
        )
    }

    /**
     * Для инициализации SDK перед использованием необходимо вызвать этот метод.
     *
     * @param appContext контекст приложения
     * @param keySource источник ключа доступа
     * @param dataCollectConsent Отправка данных, собранных при инициализации SDK во внешние системы
     * @param client реализация интерфейса для отправки http-запросов
     */
    @JvmStatic
    @Deprecated(
        "Устарел. будет удалён в будущих версиях. Исползуйте новый метод с возможностью переопределить аудиодрайвер",
        replaceWith = ReplaceWith(
            "initialize(\n" +
                    "        appContext: android.content.Context,\n" +
                    "        httpOptions: HttpOptions = HttpOptions(),\n" +
                    "        logOptions: LogOptions = LogOptions(LogLevel.WARNING),\n" +
                    "        vendorConfig: VendorConfig = VendorConfig(),\n" +
                    "        keySource: KeySource = KeySource(KeyFromAsset(\"dgissdk.key\")),\n" +
                    "        dataCollectConsent: PersonalDataCollectionConsent = PersonalDataCollectionConsent.GRANTED,\n" +
                    "        platformHttpClient: HttpClient? = null,\n" +
                    "        platformAudioDriver: AudioDriver? = null,\n" +
                    "        mapOptions: GlobalMapOptions = GlobalMapOptions()\n" +
                    "    )"
        )
    )
    fun initialize(
        appContext: android.content.Context,
        httpOptions: HttpOptions,
        logOptions: LogOptions,
        vendorConfig: VendorConfig,
        keySource: KeySource,
        dataCollectConsent: PersonalDataCollectionConsent,
        client: HttpClient?
    ): Context {
        // The named arguments select the eight-parameter overload below, which has every one of
        // these parameters and so needs no defaults, and Kotlin ranks it above the nine-parameter
        // one, which would need a default for `platformAudioDriver`.
        return initialize(
            appContext,
            httpOptions,
            logOptions,
            vendorConfig,
            keySource,
            dataCollectConsent,
            platformHttpClient = client,
            mapOptions = GlobalMapOptions()
        )
    }

    /**
     * Для инициализации SDK перед использованием необходимо вызвать этот метод.
     *
     * @param appContext контекст приложения
     * @param keySource источник ключа доступа
     * @param dataCollectConsent Отправка данных, собранных при инициализации SDK во внешние системы
     */
    @JvmStatic
    @Deprecated(
        "Устарел. будет удалён в будущих версиях. Исползуйте новый метод с возможностью переопределить аудиодрайвер",
        replaceWith = ReplaceWith(
            "initialize(\n" +
                    "        appContext: android.content.Context,\n" +
                    "        httpOptions: HttpOptions = HttpOptions(),\n" +
                    "        logOptions: LogOptions = LogOptions(LogLevel.WARNING),\n" +
                    "        vendorConfig: VendorConfig = VendorConfig(),\n" +
                    "        keySource: KeySource = KeySource(KeyFromAsset(\"dgissdk.key\")),\n" +
                    "        dataCollectConsent: PersonalDataCollectionConsent = PersonalDataCollectionConsent.GRANTED,\n" +
                    "        platformHttpClient: HttpClient? = null,\n" +
                    "        platformAudioDriver: AudioDriver? = null,\n" +
                    "        mapOptions: GlobalMapOptions = GlobalMapOptions()\n" +
                    "    )"
        )
    )
    /**
     * Every parameter except `appContext` has a default here, but calls that supply only some
     * arguments may still resolve to the shorter deprecated overloads above, since those need
     * fewer defaults.
     */
    fun initialize(
        appContext: android.content.Context,
        httpOptions: HttpOptions = HttpOptions(),
        logOptions: LogOptions = LogOptions(LogLevel.WARNING),
        vendorConfig: VendorConfig = VendorConfig(),
        keySource: KeySource = KeySource(KeyFromAsset("dgissdk.key")),
        dataCollectConsent: PersonalDataCollectionConsent = PersonalDataCollectionConsent.GRANTED,
        platformHttpClient: HttpClient? = null,
        mapOptions: GlobalMapOptions = GlobalMapOptions()
    ): Context {
        // Nine positional arguments fit only the final overload, which is the sole one with a
        // `platformAudioDriver` parameter; passing null leaves the SDK without a platform audio
        // driver.
        return initialize(
            appContext,
            httpOptions,
            logOptions,
            vendorConfig,
            keySource,
            dataCollectConsent,
            platformHttpClient,
            null,
            mapOptions
        )
    }

    /**
     * Для инициализации SDK перед использованием необходимо вызвать этот метод.
     * Повторные вызовы возвращают уже созданный контекст.
     *
     * @param appContext контекст приложения
     * @param keySource источник ключа доступа
     * @param dataCollectConsent Отправка данных, собранных при инициализации SDK во внешние системы
     */
    @JvmStatic
    fun initialize(
        appContext: android.content.Context,
        /** Опции для настройки http-клиента */
        httpOptions: HttpOptions = HttpOptions(),
        /** Опции логирования */
        logOptions: LogOptions = LogOptions(LogLevel.WARNING),
        /** Опции сервисов */
        vendorConfig: VendorConfig = VendorConfig(),
        /** Источник ключа доступа к сервисам DGis */
        keySource: KeySource = KeySource(KeyFromAsset("dgissdk.key")),
        /** Настройки сбора данных */
        dataCollectConsent: PersonalDataCollectionConsent = PersonalDataCollectionConsent.GRANTED,
        /** Реализация интерфейса для отправки http-запросов */
        platformHttpClient: HttpClient? = null,
        /** Реализация интерфейса работы с аудио */
        platformAudioDriver: AudioDriver? = null,
        /** Опции глобальной настройки мапы */
        mapOptions: GlobalMapOptions = GlobalMapOptions()
    ): Context {
        // Setup runs only while no context exists; on later calls every argument, including
        // different options or another `appContext`, is ignored and the first context is returned.
        if (sdkContext == null) {
            // The logger is configured first, so that the rest of the setup, and the context
            // created below, runs with the caller's log options.
            Logger.init(logOptions)
            // Sets `UiThreadExecutor` as the default executor before any SDK object is created.
            setDefaultExecutor(UiThreadExecutor)
            // The application context is stored globally before the native library is loaded and
            // before context creation, so this value is already in place when those steps run.
            setGlobalApplicationContext(appContext)

            // `System.loadLibrary` looks for `libdgismap-10.7.0.so` among the app's native
            // libraries and throws `UnsatisfiedLinkError` if it is missing; since `sdkContext` is
            // still null at that point, a later call would repeat the whole setup from the logger
            // onward.
            System.loadLibrary("dgismap-10.7.0")
            // The app name and version from `getAppInfo` travel with all the options into the new
            // context; if this call throws, the field stays null and the low-memory handler stays
            // unregistered, so the next `initialize` starts over.
            sdkContext = Global.`$createContext`(
                appContext,
                getAppInfo(appContext),
                platformHttpClient,
                platformAudioDriver,
                httpOptions,
                logOptions,
                vendorConfig,
                keySource,
                dataCollectConsent,
                mapOptions
            )
            // Registered only after the context was created successfully, and thanks to the guard
            // above at most once, so the same handler is never registered twice.
            lowMemoryHandler.register(appContext)
        }
        // When the branch ran, the field was just assigned; otherwise it was already non-null, so
        // the `!!` only restates that.
        return sdkContext!!
    }

    /**
     * Builds the application description passed to context creation from the package manager entry
     * of the app's own package.
     */
    private fun getAppInfo(context: android.content.Context): VendorAppInfo {
        val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // Joins the version name and version code, e.g. name "2.3.1" with code 45 gives
        // "2.3.1(45)"; a missing version name becomes an empty string, giving "(45)".
        val version = (pInfo.versionName ?: "") + "(" + pInfo.versionCode + ")"
        // The package name serves as the application identifier, next to the combined version
        // string.
        return VendorAppInfo(context.packageName, version)
    }

    /**
     * Позволяет получить контекст, при условии что SDK был проинициализирован
     */
    @JvmStatic
    fun context(): Context {
        // Gives no fallback: before the first successful `initialize` it throws a
        // `RuntimeException` with this message, so a caller must not reach it from code that may
        // run before SDK startup.
        return sdkContext ?: throw RuntimeException("you need initialize DGis SDK first")
    }
}
