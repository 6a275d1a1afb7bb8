package immutable

/**
 * A read-only set whose add and remove leave it unchanged and return the changed set.
 */
interface ImmutableSet<E> : Set<E> {
    fun add(element: E): ImmutableSet<E>

    fun remove(element: E): ImmutableSet<E>
}
