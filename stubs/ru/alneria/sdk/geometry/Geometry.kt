// Stand-in for the map SDK's geometries (see ru/alneria/sdk/Sdk.kt): the points that they cover.
package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.GeoPoint

open class Geometry(val points: List<GeoPoint>)

class PointGeometry(point: GeoPoint) : Geometry(listOf(point))

class ComplexGeometry(elements: List<Geometry>) : Geometry(elements.flatMap { it.points })

data class GeoPointWithElevation(val latitude: Double, val longitude: Double)
