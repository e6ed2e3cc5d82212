/*
 * Millisecond intervals that the service reads for location requests and its two timers.
 */
package expo.modules.backgroundlocation

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class TimersConfig : Record {
  @Field var freqgps: Long = 5000
  @Field var freqget: Long = 120000
  @Field var freqsend: Long = 60000
}
