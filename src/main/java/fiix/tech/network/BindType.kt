/*
 * Names the three value kinds a binding can carry: double, long and string.
 */
package fiix.tech.network

internal enum class BindType { DOUBLE, LONG, STRING }
