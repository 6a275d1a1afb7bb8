/*
 * Wraps a name, and toString() returns it unchanged for use as a WorkManager tag.
 */
package fiix.tech.network.sync2.single

class UniqueWorkTag(private val name: String) {
    override fun toString(): String {
        return name
    }
}
