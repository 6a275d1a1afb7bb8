/*
 * Static helpers that hand dependencies to the application object. Each forwards one component to
 * a FiixBaseApplication setter: the worker factory, the customization cache, the work-order
 * feature gate and the feature checker.
 */
package fiix.tech.core;

import app.customization.CustomizationCache;
import app.di3.WorkOrderFeatureGate;

import fiix.featureflag.core.FeatureCheckerImpl;
import fiix.tech.network.sync2.workers.factories.CustomWorkerFactory;

public abstract class ComponentInjector {

    public static void setWorkerFactory(FiixBaseApplication injector, CustomWorkerFactory factory) {
        injector.setWorkerFactory(factory);
    }

    public static void injectRepository(FiixBaseApplication injector, CustomizationCache cache) {
        injector.setFieldKeyRegistry(cache);
    }

    public static void injectService(FiixBaseApplication injector, WorkOrderFeatureGate component) {
        injector.setDataComponent(component);
    }

    public static void injectListener(FiixBaseApplication injector, FeatureCheckerImpl component) {
        injector.setRemoteSettings(component);
    }
}
