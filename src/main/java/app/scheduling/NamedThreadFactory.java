/*
 * Every thread from one factory gets the same name, so threads from one instance cannot be told
 * apart by name. They run as daemons so they do not keep the JVM alive, and three shared instances
 * name the processor, writer and scheduler threads.
 */
package app.scheduling;

import java.util.concurrent.ThreadFactory;

/** Creates daemon threads with a fixed name and no context class loader. */
public final class NamedThreadFactory implements ThreadFactory {

    public static final NamedThreadFactory TRACE_PROCESSOR =
            new NamedThreadFactory("dd-trace-processor");

    public static final NamedThreadFactory TRACE_WRITER =
            new NamedThreadFactory("dd-trace-writer");

    public static final NamedThreadFactory TASK_SCHEDULER =
            new NamedThreadFactory("dd-task-scheduler");

    private final String threadName;

    public NamedThreadFactory(final String threadName) {
        this.threadName = threadName;
    }

    @Override
    public Thread newThread(final Runnable r) {
        final Thread thread = new Thread(r, threadName);
        thread.setDaemon(true);
        // Drops the context class loader the new thread would otherwise inherit from the creating
        // thread.
        thread.setContextClassLoader(null);
        return thread;
    }
}
