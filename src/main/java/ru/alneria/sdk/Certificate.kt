/*
 * Holds one of three certificate kinds in a single value, with a byte tag recording which kind it
 * is. The three public constructors set the tag from the argument's type. Callers then either
 * branch over all kinds with match, or test and extract one kind through the is/as property pairs.
 */
package ru.alneria.sdk

class Certificate private constructor(
    val value: Any?,
    // Variant tag: 0 = system, 1 = from file, 2 = from asset
    private val index: Byte
) {
    constructor(system: SystemCertificate) : this(system, 0)
    constructor(fromFile: CertificateFromFile) : this(fromFile, 1)
    constructor(fromAsset: CertificateFromAsset) : this(fromAsset, 2)

    override fun toString(): String {
        return "Certificate(${value})"
    }

    override fun hashCode(): Int {
        // The tag takes part in the hash. For example, tag 1 with a value hash of 5 gives 31*1+5 =
        // 36.
        var result = 31 * index.toInt()
        result += (value?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Certificate) return false
        return (index == other.index) && (value == other.value)
    }

    companion object

    fun <T> match(
        system: (SystemCertificate) -> T,
        fromFile: (CertificateFromFile) -> T,
        fromAsset: (CertificateFromAsset) -> T,
    ): T {
        // Calls exactly one handler, chosen by the tag, and casts the value to that handler's
        // type.
        return when (index) {
            0.toByte() -> system(value as SystemCertificate)
            1.toByte() -> fromFile(value as CertificateFromFile)
            2.toByte() -> fromAsset(value as CertificateFromAsset)
            else -> throw RuntimeException("Invalid variant index")
        }
    }

    val isSystem: Boolean get() = index == 0.toByte()
    /**
     * Returns null instead of throwing when the tag names another kind.
     */
    val asSystem: SystemCertificate? get() = when {
        (index == 0.toByte()) -> value as SystemCertificate?
        else -> null
    }

    val isFromFile: Boolean get() = index == 1.toByte()
    val asFromFile: CertificateFromFile? get() = when {
        (index == 1.toByte()) -> value as CertificateFromFile?
        else -> null
    }

    val isFromAsset: Boolean get() = index == 2.toByte()
    val asFromAsset: CertificateFromAsset? get() = when {
        (index == 2.toByte()) -> value as CertificateFromAsset?
        else -> null
    }
}
