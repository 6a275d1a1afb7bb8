/*
 * Public subclass that makes SuspendIntrinsics' static coroutineSuspended reachable from other
 * packages.
 */
package app.coroutine;

public abstract class SuspendBase extends SuspendIntrinsics {
}
