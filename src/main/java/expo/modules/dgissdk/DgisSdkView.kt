/*
 * Hosts a native map inside an Expo view and keeps task pins, route polylines and an
 * unloading-point marker on it in step with data passed in through its public setters. Setters
 * store their input first and add objects through the map object manager, which exists only after
 * the asynchronous map callback; onMapReady then mounts whatever was stored before the map was
 * ready. Each task pin is rendered by editing a parsed copy of a shared SVG template for that
 * task. Focusing or blurring a task swaps its marker for one built from the other template. Taps
 * on task pins are reported back through the onTaskPress event.
 */
package expo.modules.dgissdk

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.viewevent.MapEventDispatcher
import expo.modules.kotlin.viewevent.ViewEventCallback
import expo.modules.kotlin.views.ExpoView
import ru.alneria.sdk.Duration
import ru.alneria.sdk.File
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.geometry.ComplexGeometry
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.geometry.PointGeometry
import ru.alneria.sdk.map.Anchor
import ru.alneria.sdk.map.BearingSource
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.LogicalPixel
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapObjectManager
import ru.alneria.sdk.map.MapTheme
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.MarkerOptions
import ru.alneria.sdk.map.MyLocationController
import ru.alneria.sdk.map.MyLocationMapObjectMarkerType
import ru.alneria.sdk.map.MyLocationMapObjectSource
import ru.alneria.sdk.map.Padding
import ru.alneria.sdk.map.Polyline
import ru.alneria.sdk.map.PolylineOptions
import ru.alneria.sdk.map.RenderedObjectInfo
import ru.alneria.sdk.map.ZIndex
import ru.alneria.sdk.map.Zoom
import ru.alneria.sdk.map.calcPosition
import ru.alneria.sdk.map.imageFromSvg
import ru.alneria.sdk.map.lpx
import ru.alneria.sdk.positioning.DefaultLocationSource
import ru.alneria.sdk.positioning.registerPlatformLocationSource

/**
 * The inflated layout must contain views with the ids mapView and controls, since both are looked
 * up by id and used directly.
 */
class DgisSdkView(context: Context, appContext: AppContext) : ExpoView(context, appContext) {
  private var map: Map? = null
  private var mapObjectManager: MapObjectManager? = null
  /**
   * Read only inside onMapReady, so it must be set before the map becomes ready to have any
   * effect.
   */
  var showOwnLocation: Boolean = false
  private var unloadingMarker: Marker? = null

  /**
   * Fired from onObjectTap with a map holding the tapped task's id.
   */
  val onTaskPress by MapEventDispatcher()

  private val locationManager: LocationManager =
    context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

  private val polylines: MutableList<Polyline> = mutableListOf()
  /**
   * Last list given to setTasks, kept so onMapReady can mount it later and focusTask can look
   * tasks up by id.
   */
  private var tasks: ArrayList<Task> = arrayListOf()
  /**
   * Markers currently built for tasks, each paired with its task and whether it uses the focused
   * template.
   */
  private val taskMarkers: MutableList<TaskMarker> = mutableListOf()
  private val mapView: MapView

  init {
    LayoutInflater.from(context).inflate(R.layout.map_generic, this)

    mapView = findViewById<MapView>(R.id.mapView)
    // The Map arrives later through onMapReady; until then map and mapObjectManager stay null and
    // every mount step is skipped.
    mapView.getMapAsync(::onMapReady)
    mapView.addObjectTappedCallback { evt -> onObjectTap(evt) }

    val styleFile = getStyleFile(context)
    mapView.mapOptions.styleFile = File(styleFile)
    mapView.mapOptions.theme = MapTheme(
      "day",
      ru.alneria.sdk.map.Color(Color.parseColor("#41A3F6"))
    );

    // The companion fields live for the whole process, so only the first view created reads each
    // asset and later views reuse the strings.
    if (!isTaskPinSvgInitialized()) {
      taskPinSvg = context.assets
        .open("map_task.svg")
        .use { it.readBytes().toString(Charsets.UTF_8) }
    }

    if (!isTaskPinFocusedSvgInitialized()) {
      taskPinFocusedSvg = context.assets
        .open("map_task_focused.svg")
        .use { it.readBytes().toString(Charsets.UTF_8) }
    }

    if (!isTrolleySvgInitialized()) {
      trolleySvg = context.assets
        .open("map_trolley.svg")
        .use { it.readBytes().toString(Charsets.UTF_8) }
    }
  }

  /**
   * An id not found in tasks leaves markers and camera untouched.
   */
  fun focusTask(taskId: Long) {
    val prevMarker = taskMarkers.find { it.task.id == taskId }
    val task = tasks.find { it.id == taskId }
    if (task != null) {
      // The focused marker is added before the task's previous marker is removed, so the task is
      // never left without a marker in the manager between the two calls.
      val newMarker = buildTaskMarker(task, isFocused = true)
      mapObjectManager?.addObject(newMarker.marker)
      taskMarkers.add(newMarker)

      if (prevMarker != null) {
        mapObjectManager?.removeObject(prevMarker.marker)
        taskMarkers.remove(prevMarker)
      }

      // The last GPS fix is only queried when coarse location permission is granted; otherwise the
      // camera falls back to centring on the task.
      var lastKnownLocation: Location? = null
      if (
        ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        == PackageManager.PERMISSION_GRANTED
      ) {
        lastKnownLocation =
          locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
      }

      if (lastKnownLocation != null) {
        val geometries: List<PointGeometry> =
          listOf(
            PointGeometry(GeoPoint(lastKnownLocation.latitude, lastKnownLocation.longitude)),
            PointGeometry(GeoPoint(task.lat, task.lon))
          )
        // Fits both the user and the task on screen. The large bottom inset keeps them in the
        // upper part of the view; at density 2.0 it is 800 px against 120 px on top.
        moveCameraToFitGeometry(
          points = geometries,
          padding = Padding(
            left = (70 * resources.displayMetrics.density).toInt(),
            top = (60 * resources.displayMetrics.density).toInt(),
            right = (70 * resources.displayMetrics.density).toInt(),
            bottom = (400 * resources.displayMetrics.density).toInt()
          )
        )
      } else {
        // Without a location fix, the camera pans to the task over 500 ms and keeps the current
        // zoom.
        map?.camera?.move(
          CameraPosition(GeoPoint(task.lat, task.lon), map!!.camera.position.zoom),
          Duration.ofMilliseconds(500)
        )
      }
    }
  }

  /**
   * Rebuilds every focused marker with the regular template. The replacements are added before the
   * focused ones are removed, mirroring focusTask.
   */
  fun blurTasks() {
    val focusedMarkers = taskMarkers.filter { it.isFocused }
    val blurredMarkers = focusedMarkers.map { buildTaskMarker(it.task, isFocused = false) }

    mapObjectManager?.addObjects(blurredMarkers.map { it.marker })
    blurredMarkers.forEach { taskMarkers.add(it) }
    
    mapObjectManager?.removeObjects(focusedMarkers.map { it.marker })
    focusedMarkers.forEach { taskMarkers.remove(it) }
  }

  fun setPolylines(polylinesData: ArrayList<String>) {
    // Old polylines are removed even when the new list is empty, so passing an empty list clears
    // the route.
    polylines.forEach { mapObjectManager?.removeObject(it) }
    polylines.clear()

    if (polylinesData.isEmpty()) return

    // Polylines are built even before the map is ready; mountPolylines adds them once a manager
    // exists.
    polylinesData.forEach {
      val coordinates = decodePolyline(it)
      val polyline = Polyline(
        PolylineOptions(
          coordinates = coordinates,
          width = 4.lpx,
          color = ru.alneria.sdk.map.Color(Color.parseColor("#41A3F6"))
        )
      )
      polylines.add(polyline)
    }

    mountPolylines()
  }

  private fun mountPolylines() {
    for (polyline in polylines) {
      mapObjectManager?.addObject(polyline)
    }
  }

  fun setUnloadingPoint(point: Point?) {
    // The old marker is always taken off first, so passing null just clears it.
    unloadingMarker?.let { mapObjectManager?.removeObject(it) }

    if (point != null) {
      val trolleyImage = imageFromSvg(
        context = SdkContext.getInstance().sdkContext,
        sourceData = trolleySvg.toByteArray()
      )
      val marker = MarkerOptions(
        position = GeoPointWithElevation(point.lat, point.lon),
        icon = trolleyImage,
        size = LogicalPixel(40f),
      )
      // The marker is only created here; mountUnloadingMarker adds it to the map and centres the
      // camera on it.
      unloadingMarker = Marker(marker)
    } else {
      unloadingMarker = null
    }

    mountUnloadingMarker()
  }

  private fun mountUnloadingMarker() {
    unloadingMarker?.let {
      // Nothing to show until the map is ready
      val manager = mapObjectManager ?: return
      manager.addObject(it)

      val cameraPosition = CameraPosition(
        point = GeoPoint(
          latitude = it.position.latitude,
          longitude = it.position.longitude
        ),
        zoom = Zoom(16f)
      )
      // Centres on the unloading point at zoom 16 with no duration argument, unlike the animated
      // pan in focusTask.
      map!!.camera.move(cameraPosition)
    }
  }

  fun hideControls() {
    val controlsEl = findViewById<ConstraintLayout>(R.id.controls)
    // GONE removes the controls from layout entirely rather than just hiding them.
    controlsEl.visibility = GONE
  }

  fun setTasks(tasks: ArrayList<Task>) {
    this.tasks = tasks

    // Before the map is ready only the list is stored; onMapReady calls mountTasks later.
    if (mapObjectManager == null) return

    mountTasks()
  }

  private fun mountTasks() {
    // Every existing task marker, focused or not, is replaced, so any focus is lost on each
    // update.
    mapObjectManager?.removeObjects(taskMarkers.map { it.marker })
    taskMarkers.clear()

    tasks.forEach { taskMarkers.add(buildTaskMarker(it)) }
    // An empty list clears the pins but leaves the camera where it is.
    if (tasks.isEmpty()) return
    mapObjectManager?.addObjects(taskMarkers.map { it.marker })

    // The camera fits all task points, plus the user's last GPS fix when one is available.
    val geometries = tasks.map { PointGeometry(GeoPoint(it.lat, it.lon)) }.toMutableList()

    var lastKnownLocation: Location? = null
    if (
      ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
      == PackageManager.PERMISSION_GRANTED
    ) {
      lastKnownLocation =
        locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
    }
    if (lastKnownLocation != null) {
      geometries += PointGeometry(GeoPoint(lastKnownLocation.latitude, lastKnownLocation.longitude))
      moveCameraToFitGeometry(geometries)
    } else {
      moveCameraToFitGeometry(geometries)
    }
  }

  private fun buildTaskMarker(task: Task, isFocused: Boolean = false): TaskMarker {
    // Node removals act on a document parsed from the shared SVG string; the string itself is not
    // altered, so each marker starts from the full template.
    val taskDocument = getSvgDocument(if (isFocused) taskPinFocusedSvg else taskPinSvg)
    if (!task.showGroupIndicator) removeNodeById(taskDocument, "group_indicator")

    // Receives the task's order number along with the parsed document.
    compactTaskPinDocument(taskDocument, task.order)

    if (!task.isUrgent) removeNodeById(taskDocument, "urgent_indicator")

    if (!task.done) removeNodeById(taskDocument, "done")
    if (!task.problem) removeNodeById(taskDocument, "problem")
    if (!task.groupDonePartly) removeNodeById(taskDocument, "group_done_partly")
    if (!task.groupProblemPartly) removeNodeById(taskDocument, "group_problem_partly")
    if (!task.groupMixed) removeNodeById(taskDocument, "group_mixed")

    val bg = taskDocument.getElementById("background")
    if (task.warning && bg != null) {
      bg.setAttribute("fill", "#ffe485")
    }
    // Applied after the warning fill, so a task flagged with both warning and risk ends up with
    // the risk colour.
    if (task.risk && bg != null) {
      bg.setAttribute("fill", "#ff8585")
    }

    val taskPinSvgModified = documentToString(taskDocument)

    val taskPinImage = imageFromSvg(
      context = SdkContext.getInstance().sdkContext,
      sourceData = taskPinSvgModified.toByteArray()
    )

    val marker = MarkerOptions(
      position = GeoPointWithElevation(task.lat, task.lon),
      icon = taskPinImage,
      size = LogicalPixel(if (isFocused) 88f else 48f),
      anchor = Anchor(0.5f, if (isFocused) 0.95f else 1f),
      userData = task,
      zIndex = ZIndex(if (isFocused) 1000 else 0)
    )
    return TaskMarker(task = task, marker = Marker(marker), isFocused=isFocused)
  }

  private fun moveCameraToFitGeometry(
    points: List<PointGeometry>,
    padding: Padding = defaultPadding()
  ) {
    // Does nothing before the map is ready; calcPosition returns a camera position that shows the
    // whole geometry inside the given padding.
    map?.let {
      val geometry = ComplexGeometry(points)

      it.camera.move(
        calcPosition(
          camera = it.camera,
          geometry = geometry,
          padding = padding
        )
      )
    }
  }

  private fun defaultPadding(): Padding {
    // Padding is in dp scaled by screen density, e.g. 70 dp at density 3.0 gives 210 px.
    return Padding(
      left = (70 * resources.displayMetrics.density).toInt(),
      top = (32 * resources.displayMetrics.density).toInt(),
      right = (70 * resources.displayMetrics.density).toInt(),
      bottom = (32 * resources.displayMetrics.density).toInt()
    )
  }

  private fun onMapReady(map: Map) {
    // The map and manager are assigned before the mount calls, because each mount step returns or
    // does nothing while the manager is null.
    this.map = map;
    this.mapObjectManager = MapObjectManager(map)

    mountTasks()
    mountPolylines()
    mountUnloadingMarker()

    if (showOwnLocation) {
      // Registers a platform location source with the shared SDK context before adding the
      // own-location marker source that draws from it.
      val locationSource = DefaultLocationSource(context)
      SdkContext.getInstance().sdkContext.registerPlatformLocationSource(locationSource)

      map.addSource(
        MyLocationMapObjectSource(
          sdkContext = SdkContext.getInstance().sdkContext,
          controller = MyLocationController(
            course = BearingSource.SATELLITE
          ),
          markerType = MyLocationMapObjectMarkerType.SVG_ICON
        )
      )
    }
  }

  private fun onObjectTap(objInfo: RenderedObjectInfo) {
    val userData = objInfo.item.item.userData
    // Only task pins carry a Task as userData, so taps on polylines or the unloading marker are
    // ignored.
    if (userData is Task) {
      onTaskPress(mapOf("id" to userData.id))
    }
  }

  companion object {
    // Marker SVG sources, read from assets once and shared by all views
    lateinit var taskPinSvg: String
    lateinit var taskPinFocusedSvg: String
    lateinit var trolleySvg: String

    /**
     * The property reference lets init test a lateinit field without triggering the exception that
     * reading it uninitialised would throw.
     */
    fun isTaskPinSvgInitialized(): Boolean = ::taskPinSvg.isInitialized

    fun isTaskPinFocusedSvgInitialized(): Boolean = ::taskPinFocusedSvg.isInitialized

    fun isTrolleySvgInitialized(): Boolean = ::trolleySvg.isInitialized
  }
}
