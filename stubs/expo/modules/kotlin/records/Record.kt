// Stand-in for the Expo runtime's records: the host example fills a Record's @Field properties from JSON.
package expo.modules.kotlin.records

interface Record

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Field(val key: String = "")
