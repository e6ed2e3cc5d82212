package expo.modules.iboxpro

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

/** A paired Bluetooth device, as getDevices passes it to JS. */
class Device(
  @Field val name: String?,
  @Field val address: String?,
) : Record
