/*
 * Base type whose subclasses each return one SingleActionWork from build().
 */
package fiix.tech.network.sync2.single

abstract class SingleSyncRequest {
    abstract fun build(): SingleActionWork
}
