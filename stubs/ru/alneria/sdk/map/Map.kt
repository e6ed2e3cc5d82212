// Stand-in for the map SDK's map, a renderer that is not here. It draws no tiles: it keeps the objects
// and sources that are added to the map and the camera's position, fits the camera to a geometry, and
// reports a tap on a marker (MapView.tap, which the host example's "tap" line calls).
package ru.alneria.sdk.map

import android.util.AttributeSet
import android.view.View
import ru.alneria.sdk.Context
import ru.alneria.sdk.Duration
import ru.alneria.sdk.File
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.geometry.Geometry
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sinh

class GlobalMapOptions

class Color(val argb: Int)
class MapTheme(val name: String, val background: Color)
class MapOptions {
    var styleFile: File? = null
    var theme: MapTheme? = null
}

class LogicalPixel(val value: Float)
val Int.lpx get() = LogicalPixel(toFloat())
class Anchor(val x: Float = 0.5f, val y: Float = 0.5f)
class ZIndex(val value: Int)
class Zoom(val value: Float)
class Padding(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0)
data class CameraPosition(val point: GeoPoint, val zoom: Zoom)

/** An image made from SVG source; the stand-in keeps the source and draws nothing. */
class Image(val svg: String)

fun imageFromSvg(context: Context, sourceData: ByteArray) = Image(String(sourceData))

abstract class MapObject(val userData: Any?)

class MarkerOptions(
    val position: GeoPointWithElevation,
    val icon: Image?,
    val size: LogicalPixel? = null,
    val anchor: Anchor = Anchor(),
    val userData: Any? = null,
    val zIndex: ZIndex = ZIndex(0),
)

class Marker(val options: MarkerOptions) : MapObject(options.userData) {
    val position get() = options.position
}

class PolylineOptions(val coordinates: List<GeoPoint>, val width: LogicalPixel, val color: Color)

class Polyline(val options: PolylineOptions) : MapObject(null)

class RenderedObject(val item: MapObject)
class RenderedObjectInfo(val item: RenderedObject)

abstract class Source

enum class BearingSource { SATELLITE }
enum class MyLocationMapObjectMarkerType { SVG_ICON }
class MyLocationController(val course: BearingSource)
class MyLocationMapObjectSource(
    val sdkContext: Context,
    val controller: MyLocationController,
    val markerType: MyLocationMapObjectMarkerType,
) : Source()

/** The camera jumps to a position at once, whatever the time that a move is given. */
class Camera internal constructor(internal val view: View) {
    var position = CameraPosition(GeoPoint(0.0, 0.0), Zoom(0f))
        private set

    @Suppress("UNUSED_PARAMETER")
    fun move(position: CameraPosition, time: Duration = Duration.ofMilliseconds(0)) {
        this.position = position
    }
}

class Map internal constructor(view: View) {
    val camera = Camera(view)
    /** What the map shows, in the order that it was added. */
    val objects = mutableListOf<MapObject>()
    val sources = mutableListOf<Source>()

    fun addSource(source: Source) { sources += source }
}

class MapObjectManager(private val map: Map) {
    fun addObject(item: MapObject) { map.objects += item }
    fun addObjects(items: List<MapObject>) { map.objects += items }
    fun removeObject(item: MapObject) { map.objects -= item }
    fun removeObjects(items: List<MapObject>) { map.objects -= items.toSet() }
}

/**
 * The position that shows the whole geometry in the camera's view less the padding: Web Mercator, 256
 * logical pixels for the world at zoom 0, up to zoom 20.
 */
fun calcPosition(camera: Camera, geometry: Geometry, padding: Padding = Padding()): CameraPosition {
    val xs = geometry.points.map { (it.longitude + 180) / 360 }
    val ys = geometry.points.map { sin(it.latitude * PI / 180).let { s -> 0.5 - ln((1 + s) / (1 - s)) / (4 * PI) } }
    val density = camera.view.resources.displayMetrics.density
    val width = (camera.view.width - padding.left - padding.right) / density / 256
    val height = (camera.view.height - padding.top - padding.bottom) / density / 256
    val zoom = min(log2(width / (xs.max() - xs.min())), log2(height / (ys.max() - ys.min()))).coerceIn(0.0, 20.0)
    // pixels for the world's width: the box's middle moves so that it sits in the middle of the padded area
    val scale = 256 * density * 2.0.pow(zoom)
    val x = (xs.max() + xs.min()) / 2 - (padding.left - padding.right) / 2 / scale
    val y = (ys.max() + ys.min()) / 2 - (padding.top - padding.bottom) / 2 / scale
    return CameraPosition(GeoPoint(atan(sinh(PI * (1 - 2 * y))) * 180 / PI, x * 360 - 180), Zoom(zoom.toFloat()))
}

class MapView(context: android.content.Context, attrs: AttributeSet?) : View(context, attrs) {
    val mapOptions = MapOptions()
    private val map = Map(this)
    private val tapCallbacks = mutableListOf<(RenderedObjectInfo) -> Unit>()

    /** The map is ready once the view is on screen and laid out. */
    fun getMapAsync(callback: (Map) -> Unit) { post { callback(map) } }

    fun addObjectTappedCallback(callback: (RenderedObjectInfo) -> Unit) { tapCallbacks += callback }

    /** The user taps the map at a point: the marker drawn on top there, if any, is reported. */
    fun tap(point: GeoPoint) {
        val marker = map.objects.filterIsInstance<Marker>()
            .filter { it.position.latitude == point.latitude && it.position.longitude == point.longitude }
            .sortedBy { it.options.zIndex.value }.lastOrNull() ?: return
        tapCallbacks.forEach { it(RenderedObjectInfo(RenderedObject(marker))) }
    }
}
