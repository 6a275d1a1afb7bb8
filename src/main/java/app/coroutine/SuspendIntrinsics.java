/*
 * Package-private base whose static coroutineSuspended always returns
 * SuspendResult.COROUTINE_SUSPENDED.
 */
package app.coroutine;

abstract class SuspendIntrinsics {
  public static java.lang.Object coroutineSuspended() {
    return SuspendResult.COROUTINE_SUSPENDED;
  }

}
