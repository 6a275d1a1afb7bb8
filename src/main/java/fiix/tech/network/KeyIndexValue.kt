/*
 * Pairs a key with its BindType; the mutable index sits outside equals and hashCode.
 */
package fiix.tech.network

internal data class KeyIndexValue(val key: String, val bindType: BindType) {

  var index: Int = 0
}
