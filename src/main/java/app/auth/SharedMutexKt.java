/*
 * Holds one process-wide coroutine Mutex, created unlocked, that every caller of getSharedMutex
 * shares.
 */
package app.auth;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public abstract class SharedMutexKt {
    private static final Mutex sharedMutex = MutexKt.Mutex(false);

    public static final Mutex getSharedMutex() {
        return sharedMutex;
    }
}
