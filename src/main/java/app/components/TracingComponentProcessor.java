/*
 * Wraps each named component's factory so that building it runs inside a trace section carrying
 * the component's name, and passes components with a null name through unchanged. processRegistrar
 * returns a new list in the registrar's order. invokeWrapped pushes the trace, runs the original
 * factory, and pops the trace in finally, so the pop also happens when the factory throws.
 */
package app.components;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.tracing.FirebaseTrace;

import java.util.ArrayList;
import java.util.List;

public class TracingComponentProcessor implements ComponentRegistrarProcessor {

    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        List<Component> modified = new ArrayList<>();

        for (Component original : registrar.getComponents()) {
            String name = original.getName();
            if (name != null) {
                // Named components get their factory wrapped in a trace section.
                Component component = original.withFactory(container -> invokeWrapped(
                    name, original, container
                ));
                modified.add(component);
            } else {
                modified.add(original);
            }
        }
        return modified;
    }

    private static Object invokeWrapped(String name, Component original, ComponentContainer container) {
        try {
            FirebaseTrace.pushTrace(name);
            // Calls the factory of the unwrapped component, so the wrapper never calls itself
            // again.
            return original.getFactory().create(container);
        } finally {
            FirebaseTrace.popTrace();
        }
    }
}
