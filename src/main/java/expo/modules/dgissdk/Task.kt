/*
 * Carries one task's map data as an Expo record: its id, coordinates, order and status flags,
 * including the group indicators. Every field defaults to false or zero when omitted.
 */
package expo.modules.dgissdk

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class Task(
  @Field val done: Boolean = false,
  @Field val groupDonePartly: Boolean = false,
  @Field val groupMixed: Boolean = false,
  @Field val groupProblemPartly: Boolean = false,
  @Field val id: Long = 0,
  @Field val isUrgent: Boolean = false,
  @Field val lat: Double = 0.0,
  @Field val lon: Double = 0.0,
  @Field val order: Int = 0,
  @Field val problem: Boolean = false,
  @Field val risk: Boolean = false,
  @Field val showGroupIndicator: Boolean = false,
  @Field val warning: Boolean = false
): Record
