// Stand-in for the map SDK's positioning (see ru/alneria/sdk/Sdk.kt): the engine would read the device's
// locations from this source to place the own-location marker.
package ru.alneria.sdk.positioning

import ru.alneria.sdk.Context

class DefaultLocationSource(val context: android.content.Context)

fun Context.registerPlatformLocationSource(source: DefaultLocationSource) { locationSource = source }
