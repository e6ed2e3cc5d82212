/*
 * Groups the parameters for reversing a payment as an Expo record, where every field is a string
 * defaulting to empty.
 */
package expo.modules.iboxpro

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

/**
 * Reverse payment context record. Provides reverse payment parameters.
 */
class ReversePaymentContextRecord : Record {
    @Field
    var transactionId: String = ""

    @Field
    var extID: String = ""

    @Field
    var description: String = ""

    @Field
    var login: String = ""

    @Field
    var password: String = ""
}
