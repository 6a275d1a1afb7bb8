/*
 * Binder interface for a wrapped object: the stub identifies itself by a fixed descriptor, and
 * asInterface turns an IBinder into an ObjectWrapper, giving null for a null binder.
 */
package wrapper;

import android.os.IBinder;
import android.os.IInterface;

import binder.BaseBinderStub;

public interface ObjectWrapper extends IInterface {
    abstract class ObjectWrapperStub extends BaseBinderStub implements ObjectWrapper {
        public ObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                // A same-process binder registered under this descriptor returns its local object
                // directly; any other binder is wrapped in a proxy built on it.
                IInterface interfaceApp =
                        binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
                if (interfaceApp instanceof ObjectWrapper) {
                    return (ObjectWrapper) interfaceApp;
                } else {
                    return new ObjectWrapperProxy(binder);
                }
            }
        }
    }
}
