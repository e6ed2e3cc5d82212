// Host example: it does the Expo runtime's part under Robolectric and no more. It creates each module by
// its class name, runs its OnCreate, runs the lines of a call file and prints what comes back.
//
//   <module class or Name> <function> <JSON array of arguments>   call a function
//   grant <permission>                                             the user grants a permission
//   wait <ms>                                                      the clock moves on
//   callState <0|1|2>                                              the phone goes idle, rings or off-hook
//   view <module class or Name> <JSON object of props>             make the module's view (once), set props
//   tap <latitude> <longitude>                                     the user taps the views' maps at a point
//   location <provider> <latitude> <longitude> [speed]             the location provider reports a fix
//   account <login> <password>                                     the processing server knows this account
//   await <Module>.<event>                                         background work runs until the module sends it
//   pair <address> <name>                                          the user pairs a Bluetooth device
//
// In a line, $ID stands for the ID of the transaction that the processing server replacement stored last.
//
// A function of the module's View is called on that view, and a prop set prints "<View>.<prop> -> null".
// It prints "<Module>.<function> -> <result>", "<Module>.<function> !! <code>: <message>" and
// "event <Module or View>.<event> <payload>". Services that the code starts and stops are created, started and
// destroyed as Android would. At the end of the file every module's OnDestroy runs.
package expo.modules.kotlin.host

import android.app.Activity
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.modules.FunctionDefinition
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinitionData
import expo.modules.kotlin.modules.OnActivityResultPayload
import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import expo.modules.kotlin.views.ExpoView
import java.io.File
import java.time.Duration
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.full.createInstance
import kotlin.reflect.full.findAnnotation
import kotlin.reflect.full.isSubclassOf
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.javaField
import kotlin.system.exitProcess
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBluetoothDevice
import processing.ProcessingServer
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.MapView

class Host(private val out: (String) -> Unit = ::println) {
  val app: Context = RuntimeEnvironment.getApplication()

  init { // Android creates the content providers that the manifest declares before the app's activity
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
      @Suppress("UNCHECKED_CAST") Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
    }
  }

  val activity: Activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
  private val modules = linkedMapOf<String, Pair<Module, ModuleDefinitionData>>()
  private val services = mutableMapOf<String, ServiceController<Service>>()
  val views = linkedMapOf<String, View>()
  private val sent = mutableListOf<String>()
  private val paired = mutableSetOf<BluetoothDevice>()

  // XML parses as on Android, whose DOM takes an "id" attribute for the element's ID
  init { System.setProperty("javax.xml.parsers.DocumentBuilderFactory", "org.apache.harmony.xml.parsers.DocumentBuilderFactoryImpl") }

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
    val parts = line.replace("\$ID", ProcessingServer.local.lastId ?: "").split(Regex("\\s+"), 3)
    when (parts[0]) {
      "account" -> ProcessingServer.local.addAccount(parts[1], parts[2])
      "pair" -> shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(paired.apply { add(ShadowBluetoothDevice.newInstance(parts[1]).also { shadowOf(it).setName(parts[2]) }) })
      "await" -> if (runUntil { parts[1] in sent }) sent.remove(parts[1]) else out("await ${parts[1]} !! ERR_TIMEOUT: no such event")
      "grant" -> shadowOf(app as android.app.Application).grantPermissions(parts[1])
      "wait" -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(parts[1].toLong()))
      "callState" -> parts[1].toInt().let {
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setCallState(it)
        shadowOf(app.getSystemService(TelecomManager::class.java)).setIsInCall(it != TelephonyManager.CALL_STATE_IDLE)
      }
      "view" -> view(parts[1], JSONObject(parts.getOrElse(2) { "{}" }))
      "tap" -> views.values.flatMap(::tree).filterIsInstance<MapView>().forEach { it.tap(GeoPoint(parts[1].toDouble(), parts[2].toDouble())) }
      "location" -> shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(parts[1]).apply {
        parts[2].split(" ").let { latitude = it[0].toDouble(); longitude = it[1].toDouble(); speed = it.getOrElse(2) { "0" }.toFloat() }
        time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
      })
      else -> call(parts[0], parts[1], JSONArray(parts.getOrElse(2) { "[]" }))
    }
    idle()
    activitiesForResult()
  }

  /** Runs each activity that a module started for a result and hands its result to the modules' OnActivityResult. */
  private fun activitiesForResult() = generateSequence {
    shadowOf(activity).peekNextStartedActivityForResult()?.takeIf { it.requestCode >= 0 }?.let { shadowOf(activity).nextStartedActivityForResult }
  }.forEach { started ->
    val label = "activity ${started.intent.component!!.className}"
    val payload = try {
      @Suppress("UNCHECKED_CAST") val cls = Class.forName(started.intent.component!!.className) as Class<Activity>
      val child = Robolectric.buildActivity(cls, started.intent).setup().get()
      if (!runUntil { child.isFinishing }) return@forEach out("$label !! ERR_TIMEOUT: the activity did not finish")
      OnActivityResultPayload(started.requestCode, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    } catch (e: Throwable) {
      return@forEach failed(label, e)
    }
    modules.values.distinct().forEach { (_, definition) ->
      definition.onActivityResult.forEach { handler -> runCatching { handler(activity, payload) }.onFailure { failed("${definition.name}.OnActivityResult", it) } }
    }
  }

  private fun failed(label: String, e: Throwable) = out("$label !! ${(e as? CodedException)?.code ?: "ERR_UNEXPECTED"}: ${e.message ?: e.cause ?: e}")

  private fun idle() {
    shadowOf(Looper.getMainLooper()).idle()
    val shadow = shadowOf(app as android.app.Application)
    generateSequence { shadow.nextStartedService }.forEach { intent ->
      @Suppress("UNCHECKED_CAST") val cls = Class.forName(intent.component!!.className) as Class<Service>
      services.getOrPut(cls.name) { Robolectric.buildService(cls, intent).create() }.withIntent(intent).startCommand(0, 1)
    }
    generateSequence { shadow.nextStoppedService }.forEach { services.remove(it.component!!.className)?.destroy() }
    services.values.filter { shadowOf(it.get()).isStoppedBySelf }.forEach { services.remove(it.get().javaClass.name); it.destroy() }
  }

  fun module(name: String): Pair<Module, ModuleDefinitionData> = modules.getOrElse(name) {
    val module = Class.forName(name).getDeclaredConstructor().newInstance() as Module
    module.appContext = AppContext(app, activity)
    val definition = module.definition()
    module.eventSink = { event, body ->
      sent += "${definition.name}.$event"
      report(definition.name, definition.events, event, body)
    }
    modules[name] = module to definition
    modules[definition.name] = module to definition
    // the Expo runtime would stop at a failing OnCreate; the host reports it and goes on
    definition.onCreate.forEach { runCatching(it).onFailure { e -> failed("${definition.name}.OnCreate", e) } }
    module to definition
  }

  private fun report(owner: String?, events: List<String>, event: String, body: Any?) =
    out("event $owner.$event ${show(body)}" + if (event in events) "" else " (not in Events)")

  private fun tree(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { tree(group.getChildAt(it)) } } ?: listOf())

  private fun view(moduleName: String, props: JSONObject) {
    val (module, definition) = module(moduleName)
    val type = definition.view ?: return out("${definition.name}.view !! ERR_NO_VIEW: no View")
    val label = type.type.simpleName
    val view = views.getOrPut(definition.name) {
      type.type.constructors.first().call(activity, module.appContext).also {
        (it as? ExpoView)?.eventSink = { event, body -> report(label, type.events, event, body) }
        activity.addContentView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
      }
    }
    props.keys().forEach { invoke("$label.$it", type.props[it], listOf(view), JSONArray().put(props.get(it))) }
  }

  private fun call(moduleName: String, function: String, args: JSONArray) {
    val definition = module(moduleName).second
    val view = views[definition.name]?.takeIf { function !in definition.functions }
    invoke("${definition.name}.$function", (if (view == null) definition.functions else definition.view!!.functions)[function], listOfNotNull(view), args)
  }

  private fun invoke(label: String, fn: FunctionDefinition?, lead: List<Any>, args: JSONArray) {
    if (fn == null) return out("$label !! ERR_NO_FUNCTION: no such function")
    var settled = false
    val promise = object : Promise {
      override fun resolve(value: Any?) { settled = true; out("$label -> ${show(value)}") }
      override fun reject(code: String, message: String?, cause: Throwable?) { settled = true; out("$label !! $code: $message") }
    }
    val takesPromise = fn.types.lastOrNull()?.classifier == Promise::class
    try {
      val values = lead + fn.types.subList(lead.size, fn.types.size - if (takesPromise) 1 else 0).mapIndexed { i, type -> convert(args.opt(i), type) }
      val result = fn.body((if (takesPromise) values + promise else values).toTypedArray())
      if (!takesPromise) promise.resolve(result)
    } catch (e: Throwable) {
      settled = true
      failed(label, e)
    }
    // an asynchronous function settles its promise later
    if (!runUntil { settled }) out("$label !! ERR_TIMEOUT: the promise did not settle")
  }

  /** The main looper, its clock and background work run until done, 30 s at most. */
  private fun runUntil(done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 30_000
    while (!done() && System.currentTimeMillis() < end) { idle(); Thread.sleep(10); if (!done()) shadowOf(Looper.getMainLooper()).runOneTask() }
    return done()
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
        fields(cls).forEach { (key, property) ->
          if ((value as JSONObject).has(key)) property.javaField!!.apply { isAccessible = true }.set(record, convert(value.opt(key), property.returnType))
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

  private fun fields(cls: KClass<*>) = cls.memberProperties.mapNotNull { property ->
    (property.findAnnotation<Field>() ?: property.javaField?.getAnnotation(Field::class.java))?.let { it.key.ifEmpty { property.name } to property }
  }

  private fun plain(value: Any?): Any? = when (value) {
    JSONObject.NULL -> null
    is JSONObject -> value.keys().asSequence().associateWith { plain(value.opt(it)) }
    is JSONArray -> List(value.length()) { plain(value.opt(it)) }
    else -> value
  }

  private fun json(value: Any?): Any? = when (value) {
    null, Unit -> JSONObject.NULL
    is Record -> JSONObject(fields(value::class).associate { (key, property) -> key to json(property.javaField!!.apply { isAccessible = true }.get(value)) })
    is Bundle -> JSONObject(value.keySet().associateWith { @Suppress("DEPRECATION") json(value.get(it)) })
    is Map<*, *> -> JSONObject(value.entries.associate { it.key.toString() to json(it.value) })
    is Iterable<*> -> JSONArray(value.map(::json))
    is Array<*> -> JSONArray(value.map(::json))
    else -> value
  }

  private fun show(value: Any?): String = json(value).let { if (it is String) JSONObject.quote(it) else it.toString() }
}

@RunWith(RobolectricTestRunner::class)
// the map engine is a native library that is not here: in DGis, System.loadLibrary does nothing
@Config(sdk = [35], instrumentedPackages = ["ru.alneria.sdk.DGis"])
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
