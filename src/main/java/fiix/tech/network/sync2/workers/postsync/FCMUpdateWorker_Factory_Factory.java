/*
 * Supplies FCMUpdateWorker.Factory objects, which need no dependencies. create() always returns
 * one shared instance held in a nested class, while get() still builds a new Factory on each call.
 */
package fiix.tech.network.sync2.workers.postsync;

import javax.inject.Provider;

public final class FCMUpdateWorker_Factory_Factory implements Provider<FCMUpdateWorker.Factory> {
    @Override
    public FCMUpdateWorker.Factory get() {
        return newInstance();
    }

    public static FCMUpdateWorker_Factory_Factory create() {
        return InstanceHolder.instance();
    }

    /**
     * Proxies {@link FCMUpdateWorker.Factory#Factory()}.
     */
    public static FCMUpdateWorker.Factory newInstance() {
        return new FCMUpdateWorker.Factory();
    }

    /**
     * The holder class delays creating the shared instance until create() first touches it, and
     * JVM class initialisation makes that creation happen once.
     */
    private static final class InstanceHolder {
        private static final FCMUpdateWorker_Factory_Factory INSTANCE = new FCMUpdateWorker_Factory_Factory();

        static FCMUpdateWorker_Factory_Factory instance() {
            return INSTANCE;
        }
    }
}
