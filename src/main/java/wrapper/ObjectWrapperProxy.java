package wrapper;

import android.os.IBinder;

/**
 * An ObjectWrapper held in another process, reached through its binder.
 */
class ObjectWrapperProxy implements ObjectWrapper {
    private final IBinder remote;

    ObjectWrapperProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
