/*
 * Builds the DgisSdk view from JSON props, waits for its map, and then checks markers, the
 * polyline, the camera and the controls after taps, focus and blur. Within one test, out collects
 * the lines of every run, and run idles the main looper so that getMapAsync delivers the map.
 */
package expo.modules.dgissdk

import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import expo.modules.kotlin.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.Polyline

@RunWith(RobolectricTestRunner::class)
class DgisSdkModuleTest {
  private val view = "view expo.modules.dgissdk.DgisSdkModule"
  /**
   * Task 1 carries order 3 and no flags. Task 2 carries the warning, risk and done flags and no
   * order.
   */
  private val tasks = """[{"id": 1, "lat": 55.75, "lon": 37.61, "order": 3}, {"id": 2, "lat": 55.76, "lon": 37.64, "warning": true, "risk": true, "done": true}]"""
  private val out = mutableListOf<String>()

  /** Runs the lines through the host example; returns the DgisSdk view and its map. */
  private fun run(vararg lines: String): Pair<View, Map> {
    val view = Host { out += it }.apply { run(lines.toList()) }.views.getValue("DgisSdk")
    lateinit var map: Map
    view.findViewById<MapView>(R.id.mapView).getMapAsync { map = it }
    // getMapAsync answers through the main looper. Until this idle, map is unassigned and reading
    // it throws.
    shadowOf(Looper.getMainLooper()).idle()
    return view to map
  }

  private val Map.markers get() = objects.filterIsInstance<Marker>()

  @Test
  fun propsGoOnTheMapAndATapOnATaskSendsOnTaskPress() {
    val (view, map) = run(
      """$view {"tasksData": $tasks, "polylines": ["_p~iF~ps|U_ulLnnqC_mqNvxq`@"], "unloadingPoint": {"lat": 55.7, "lon": 37.5}, "showOwnLocation": true, "hideControls": true}""",
      "tap 55.7 37.5",
      "tap 55.76 37.64",
      "DgisSdk focus [2]",
      "tap 55.76 37.64",
    )
    assertEquals(
      listOf("tasksData", "polylines", "unloadingPoint", "showOwnLocation", "hideControls").map { "DgisSdkView.$it -> null" } +
        listOf("event DgisSdkView.onTaskPress {\"id\":2}", "DgisSdk.focus -> null", "event DgisSdkView.onTaskPress {\"id\":2}"),
      out,
    )
    // Marker sizes are 48 for task 1, 40 for the unloading point, which has no task, and 88 for
    // the focused task 2.
    assertEquals(listOf(1L to 48f, null to 40f, 2L to 88f), map.markers.map { (it.userData as Task?)?.id to it.options.size!!.value })
    // The encoded polyline prop must come out as these three points.
    assertEquals(listOf(GeoPoint(38.5, -120.2), GeoPoint(40.7, -120.95), GeoPoint(43.252, -126.453)),
      map.objects.filterIsInstance<Polyline>().single().options.coordinates)
    assertEquals(GeoPoint(55.76, 37.64), map.camera.position.point)
    assertEquals(1, map.sources.size)
    assertEquals(View.GONE, view.findViewById<View>(R.id.controls).visibility)
  }

  @Test
  fun blurUnfocusesAndNewTasksReplaceTheOld() {
    val (_, map) = run(
      "$view {\"tasksData\": $tasks}",
      "DgisSdk focus [1]",
      "DgisSdk blur []",
      "DgisSdk focus [9]",
    )
    // After blur and a focus on the absent id 9, both markers are back at the plain size of 48.
    assertEquals(listOf(2L to 48f, 1L to 48f), map.markers.map { (it.userData as Task).id to it.options.size!!.value })
    val (_, cleared) = run("$view {\"tasksData\": $tasks}", "$view {\"tasksData\": []}", "tap 55.75 37.61")
    // An empty tasksData removes every marker. The tap where task 1 stood therefore sends no
    // event, and the props result stays last.
    assertEquals(listOf<Marker>() to "DgisSdkView.tasksData -> null", cleared.markers to out.last())
  }

  @Test
  @Config(qualifiers = "w400dp-h900dp")
  fun focusFramesTheTaskAndTheUserAboveTheBottomPanel() {
    val gps = Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.74; longitude = 37.60 }
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).setLastKnownLocation(gps.provider, gps)
    val (_, map) = run("grant android.permission.ACCESS_COARSE_LOCATION", "$view {\"tasksData\": $tasks}", "DgisSdk focus [2]")
    // Framing task 2 at 37.64 with the user at 37.60 centres the camera on longitude 37.62.
    assertEquals(37.62, map.camera.position.point.longitude, 1e-9)
    // The centre latitude lies below the midpoint of 55.75, so both points sit in the upper part
    // of the 900dp-high screen.
    assertTrue(map.camera.position.point.latitude in 55.70..55.745)
  }

  @Test
  fun aTaskPinShowsItsOrderAndFlagsOnlyAndRiskOutranksWarning() {
    val (_, map) = run("$view {\"tasksData\": $tasks}")
    val (plain, flagged) = map.markers.map { getSvgDocument(it.options.icon!!.svg) }
    // Lists the id of each element after the first, which is the document root.
    val ids = { doc: org.w3c.dom.Document -> doc.getElementsByTagName("*").let { all -> (1 until all.length).map { all.item(it).attributes.getNamedItem("id").nodeValue } } }
    assertEquals(listOf("background", "3"), ids(plain))
    assertEquals(listOf("background", "done"), ids(flagged))
    // Task 2 has both risk and warning set, and its background takes this fill.
    assertEquals("#ff8585", flagged.getElementById("background").getAttribute("fill"))
  }
}
