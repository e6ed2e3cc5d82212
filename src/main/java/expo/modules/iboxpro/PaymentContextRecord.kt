/*
 * Groups the payment start values as an Expo record whose annotated fields are filled from
 * incoming arguments, while unset fields keep their zero or empty defaults.
 */
package expo.modules.iboxpro

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

/**
 * Payment context record. Provides payment start parameters.
 */
class PaymentContextRecord : Record {
    @Field
    var amount: Double = 0.0

    @Field
    var receiptMail: String = ""

    @Field
    var receiptPhone: String = ""

    @Field
    var extID: String = ""

    @Field
    var description: String = ""

    @Field
    var auxData: String = ""

    @Field
    var login: String = ""

    @Field
    var password: String = ""
}
