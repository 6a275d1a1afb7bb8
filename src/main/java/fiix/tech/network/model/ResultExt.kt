/*
 * An extension that wraps any value, null included, in a Result whose other properties keep their
 * defaults.
 */
package fiix.tech.network.model

fun <T> T.inResult() = Result(this)
