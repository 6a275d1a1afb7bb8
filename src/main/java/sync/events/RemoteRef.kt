/*
 * Holds a single remote id, mutable and exposed to Java as a field.
 */
package sync.events

class RemoteRef(@JvmField var remoteId: String)
