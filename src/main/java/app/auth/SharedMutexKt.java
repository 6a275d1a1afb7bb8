package app.auth;

import app.sync.Lock;
import app.sync.LockFactory;

public abstract class SharedMutexKt {
    /**
     * One process-wide lock shared by every caller of getSharedMutex.
     */
    private static final Lock sharedMutex = LockFactory.create(false, 1, null);

    public static final Lock getSharedMutex() {
        return sharedMutex;
    }
}
