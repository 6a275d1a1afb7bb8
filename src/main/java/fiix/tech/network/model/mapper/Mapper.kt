/*
 * Single-method contract that every mapper in this package implements, one direction per class.
 */
package fiix.tech.network.model.mapper

interface Mapper<A, B> {
    fun map(input: A): B
}
