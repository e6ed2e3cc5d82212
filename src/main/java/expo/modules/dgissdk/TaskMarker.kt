/*
 * Pairs a map Marker with its Task and a focus flag.
 */
package expo.modules.dgissdk

import ru.alneria.sdk.map.Marker

class TaskMarker(
  val marker: Marker,
  val task: Task,
  val isFocused: Boolean = false
) {}
