// Host example: it does the Expo runtime's part under Robolectric and no more. It creates each module by
// its class name, runs its OnCreate, runs the lines of a call file and prints what comes back.
//
//   <module class or Name> <function> <JSON array of arguments>   call a function
//   grant <permission>                                             the user grants a permission
//   wait <ms>                                                      the clock moves on
//   callState <0|1|2>                                              the phone goes idle, rings or off-hook
//   account <login> <password>                                     the processing server knows this account
//
// It prints "<Module>.<function> -> <result>", "<Module>.<function> !! <code>: <message>" and
// "event <Module>.<event> <payload>". At the end of the file every module's OnDestroy runs.
package expo.modules.kotlin.host

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinitionData
import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import org.json.JSONArray
import processing.ProcessingServer
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.full.createInstance
import kotlin.reflect.full.isSubclassOf
import kotlin.reflect.jvm.javaField
import kotlin.system.exitProcess

class Host(private val out: (String) -> Unit = ::println) {
  val app: Context = RuntimeEnvironment.getApplication()
  val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
  private val modules = linkedMapOf<String, Pair<Module, ModuleDefinitionData>>()

  init {
    // the card payment SDK's servers are replaced by one on this machine
    ProcessingServer.local
  }

  fun run(lines: List<String>) {
    lines.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEach(::runLine)
    modules.values.distinct().forEach { (_, definition) -> definition.onDestroy.forEach { it() } }
    idle()
  }

  private fun runLine(line: String) {
    val parts = line.split(Regex("\\s+"), 3)
    when (parts[0]) {
      "account" -> ProcessingServer.local.addAccount(parts[1], parts[2])
      "grant" -> shadowOf(app as android.app.Application).grantPermissions(parts[1])
      "wait" -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(parts[1].toLong()))
      "callState" -> parts[1].toInt().let {
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setCallState(it)
        shadowOf(app.getSystemService(TelecomManager::class.java)).setIsInCall(it != TelephonyManager.CALL_STATE_IDLE)
      }
      else -> call(parts[0], parts[1], JSONArray(parts.getOrElse(2) { "[]" }))
    }
    idle()
  }

  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  fun module(name: String): Pair<Module, ModuleDefinitionData> = modules.getOrElse(name) {
    val module = Class.forName(name).getDeclaredConstructor().newInstance() as Module
    module.appContext = AppContext(app, activity)
    val definition = module.definition()
    module.eventSink = { event, body ->
      out("event ${definition.name}.$event ${show(body)}" + if (event in definition.events) "" else " (not in Events)")
    }
    modules[name] = module to definition
    modules[definition.name] = module to definition
    definition.onCreate.forEach { it() }
    module to definition
  }

  private fun call(moduleName: String, function: String, args: JSONArray) {
    val definition = module(moduleName).second
    val label = "${definition.name}.$function"
    val fn = definition.functions[function] ?: return out("$label !! ERR_NO_FUNCTION: no such function")
    var settled = false
    val promise = object : Promise {
      override fun resolve(value: Any?) { settled = true; out("$label -> ${show(value)}") }
      override fun reject(code: String, message: String?, cause: Throwable?) { settled = true; out("$label !! $code: $message") }
    }
    val takesPromise = fn.types.lastOrNull()?.classifier == Promise::class
    try {
      val values = fn.types.take(if (takesPromise) fn.types.size - 1 else fn.types.size).mapIndexed { i, type -> convert(args.opt(i), type) }
      val result = fn.body((if (takesPromise) values + promise else values).toTypedArray())
      if (!takesPromise) promise.resolve(result)
    } catch (e: Throwable) {
      promise.reject((e as? CodedException)?.code ?: "ERR_UNEXPECTED", e.message, e)
    }
    // an asynchronous function settles its promise later: the main looper and background work run until it does
    val end = System.currentTimeMillis() + 30_000
    while (!settled && System.currentTimeMillis() < end) { idle(); Thread.sleep(10) }
    if (!settled) out("$label !! ERR_TIMEOUT: the promise did not settle")
  }

  private fun convert(value: Any?, type: KType): Any? {
    if (value == null || value == JSONObject.NULL) return null
    val cls = type.classifier as? KClass<*> ?: return plain(value)
    return when {
      cls == String::class -> value.toString()
      cls == Int::class -> (value as Number).toInt()
      cls == Long::class -> (value as Number).toLong()
      cls == Double::class -> (value as Number).toDouble()
      cls == Float::class -> (value as Number).toFloat()
      cls.isSubclassOf(Record::class) -> cls.createInstance().also { record ->
        cls.java.declaredFields.forEach { field ->
          val key = field.getAnnotation(Field::class.java)?.key?.ifEmpty { field.name } ?: return@forEach
          val property = cls.members.firstOrNull { (it as? kotlin.reflect.KProperty<*>)?.javaField == field }
          if ((value as JSONObject).has(key)) {
            field.isAccessible = true
            field.set(record, convert(value.opt(key), property?.returnType ?: return@forEach))
          }
        }
      }
      cls.isSubclassOf(List::class) -> (value as JSONArray).let { a ->
        List(a.length()) { i -> type.arguments[0].type?.let { convert(a.opt(i), it) } ?: plain(a.opt(i)) }
      }
      cls.isSubclassOf(Map::class) -> (value as JSONObject).keys().asSequence().associateWith { key ->
        type.arguments[1].type?.let { convert(value.opt(key), it) } ?: plain(value.opt(key))
      }
      else -> plain(value)
    }
  }

  private fun plain(value: Any?): Any? = when (value) {
    JSONObject.NULL -> null
    is JSONObject -> value.keys().asSequence().associateWith { plain(value.opt(it)) }
    is JSONArray -> List(value.length()) { plain(value.opt(it)) }
    else -> value
  }

  private fun json(value: Any?): Any? = when (value) {
    null, Unit -> JSONObject.NULL
    is Record -> JSONObject(value.javaClass.declaredFields.filter { it.getAnnotation(Field::class.java) != null }
      .associate { it.isAccessible = true; it.name to json(it.get(value)) })
    is Bundle -> JSONObject(value.keySet().associateWith { @Suppress("DEPRECATION") json(value.get(it)) })
    is Map<*, *> -> JSONObject(value.entries.associate { it.key.toString() to json(it.value) })
    is Iterable<*> -> JSONArray(value.map(::json))
    is Array<*> -> JSONArray(value.map(::json))
    else -> value
  }

  private fun show(value: Any?): String = json(value).let { if (it is String) JSONObject.quote(it) else it.toString() }
}

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HostRun {
  @Test
  fun run() = Host().run(File(System.getProperty("calls")).readLines())
}

fun main(args: Array<String>) {
  System.setProperty("calls", File(args[0]).absolutePath)
  val result = JUnitCore.runClasses(HostRun::class.java)
  result.failures.forEach { System.err.println(it.trace) }
  exitProcess(if (result.wasSuccessful()) 0 else 1)
}
