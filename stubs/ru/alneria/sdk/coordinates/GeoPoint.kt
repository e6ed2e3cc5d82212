// Stand-in for the map SDK's coordinates (see ru/alneria/sdk/Sdk.kt).
package ru.alneria.sdk.coordinates

data class GeoPoint(val latitude: Double, val longitude: Double)
