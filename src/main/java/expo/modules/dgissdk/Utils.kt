/*
 * Helpers for map display: polyline decoding into GeoPoints, copying the bundled style asset into
 * the cache to get a file path, and an SVG pipeline that parses markup into a DOM, strips numbered
 * elements so a task pin keeps one number, then serializes it back to text.
 */
package expo.modules.dgissdk

import android.content.Context
import java.io.File
import java.io.StringReader
import java.io.StringWriter
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.w3c.dom.Document
import org.xml.sax.InputSource
import ru.alneria.sdk.coordinates.GeoPoint

fun decodePolyline(poly: String): List<GeoPoint> {
  val len = poly.length
  val path: MutableList<GeoPoint> = ArrayList()
  var index = 0
  var lat = 0
  var lng = 0
  while (index < len) {
    var result = 0
    var shift = 0
    var b: Int
    do {
      // Each character holds 5 data bits offset by 63; a set 0x20 bit means another chunk follows.
      b = poly[index++].code - 63
      result = result or ((b and 0x1f) shl shift)
      shift += 5
    } while (b >= 0x20)
    // The low bit is the sign: result 3 decodes to -2 and 4 to 2. Values are deltas added onto the
    // running lat.
    lat += if (result and 1 != 0) (result shr 1).inv() else result shr 1
    result = 0
    shift = 0
    do {
      b = poly[index++].code - 63
      result = result or ((b and 0x1f) shl shift)
      shift += 5
    } while (b >= 0x20)
    lng += if (result and 1 != 0) (result shr 1).inv() else result shr 1
    // Coordinates are stored scaled by 100000, so 5523456 becomes 55.23456.
    path.add(GeoPoint(lat / 100000.0, lng / 100000.0))
  }
  return path
}

fun getStyleFile(context: Context): String {
  val styleStream = context.assets.open("styles.2gis")
  // The cached copy is overwritten on every call.
  val file = File(context.cacheDir, "cached-styles.2gis")

  styleStream.use { input ->
    file.outputStream().use { output ->
      input.copyTo(output)
    }

  }
  return file.absolutePath
}

fun getSvgDocument(svgContent: String): Document {
  val documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder()
  return documentBuilder.parse(InputSource(StringReader(svgContent)))
}

fun compactTaskPinDocument(svg: Document, number: Int): Document {
  var doc = svg
  // Assumes numbered ids run from 1 to 50; every other number is removed, leaving only the one
  // that equals number.
  for (i in 1..50) {
    if (i != number) {
      doc = removeNodeById(doc, i.toString())
    }
  }
  return doc
}

/**
 * Removes only the first element whose id matches, changing the given document in place; returning
 * it allows chaining.
 */
fun removeNodeById(document: Document, id: String): Document {
  val elements = document.getElementsByTagName("*")
  for (i in 0 until elements.length) {
    val node = elements.item(i)
    val nodeId = node.attributes?.getNamedItem("id")?.nodeValue
    if (nodeId == id) {
      node.parentNode.removeChild(node)
      // Stopping here also avoids walking the live NodeList after removal shifts its indices.
      break
    }
  }
  return document
}

fun documentToString(document: Document): String {
  val transformer = TransformerFactory.newInstance().newTransformer()
  val writer = StringWriter()
  transformer.transform(DOMSource(document), StreamResult(writer))
  return writer.toString()
}
