/*
 * Holds a latitude and longitude as an Expo record, defaulting to zero.
 */
package expo.modules.dgissdk

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class Point(
  @Field val lat: Double = 0.0,
  @Field val lon: Double = 0.0,
  ): Record
