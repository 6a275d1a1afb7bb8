/*
 * Immutable value for one scan: a hint saying what the code refers to, the code text, an optional
 * tenant and, for failures, the exception. The type and error properties are read-only aliases of
 * hint and exception.
 */
package app.scan

class ScanResult(val hint: ScanHint = ScanHint.OTHER2D, val code: String?, private val tenant: String? = null, val exception: Exception? = null) {
    /** What the code points at. */
    val type: ScanHint get() = hint

    /** Why the code could not be read, for a CORRUPT result. */
    val error: Exception? get() = exception

    /**
     * Equality and hashCode cover all four constructor fields, tenant included even though it is
     * private. Exceptions compare with their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanResult) return false

        if (hint != other.hint) return false
        if (code != other.code) return false
        if (tenant != other.tenant) return false
        if (exception != other.exception) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hint.hashCode()
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (tenant?.hashCode() ?: 0)
        result = 31 * result + (exception?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ScannerResult(hint=$hint, code=$code, tenant=$tenant, exception=$exception)"
    }
}
