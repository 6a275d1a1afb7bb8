/*
 * Runs a single-thread scheduler for the whole process behind the ExecutorService interface, and
 * adds scheduleWeakly for fixed-rate jobs that reach their target only through a WeakReference.
 * Each run passes the target to the Consumer while the target is still reachable. Once it has been
 * collected, the job cancels its own future. If the scheduler is shut down or rejects the job,
 * scheduleWeakly returns a NoopFuture instead of throwing. A JVM shutdown hook stops the executor
 * and waits up to five seconds before forcing it.
 */
package app.scheduling;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Delayed;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Single-threaded scheduler whose periodic tasks only hold their target weakly. */
public final class TaskScheduler extends AbstractExecutorService {

    /**
     * Created when the class loads, so the constructor and its shutdown hook registration run
     * once.
     */
    public static final TaskScheduler INSTANCE = new TaskScheduler();

    private final ScheduledExecutorService scheduler;

    private TaskScheduler() {
        // One thread runs every task in turn, so a slow consumer delays all other scheduled tasks.
        scheduler = Executors.newSingleThreadScheduledExecutor(NamedThreadFactory.TASK_SCHEDULER);
        try {
            Runtime.getRuntime().addShutdownHook(new ShutdownHook(scheduler));
        } catch (final IllegalStateException ignored) {
            // The JVM is already shutting down.
        }
    }

    public ScheduledFuture scheduleWeakly(
            final Consumer task,
            final Object target,
            final long initialDelay,
            final long period,
            final TimeUnit unit,
            final String targetName) {
        // Checks INSTANCE, which is the only instance because the constructor is private. A
        // shutdown after this check shows up as RejectedExecutionException below, so both paths
        // end in a NoopFuture.
        if (!INSTANCE.isShutdown()) {
            try {
                // For example, initialDelay 10, period 5 and SECONDS run the job at 10, 15, 20
                // seconds and so on. If the target is collected before the 20 second run, that run
                // cancels the future and no later run happens.
                final WeakTask wt = new WeakTask(task, target);
                final ScheduledFuture future =
                        scheduler.scheduleAtFixedRate(
                                wt, initialDelay, period, unit);
                // Set after scheduling, so a run that fires first sees a null future and cannot
                // cancel. It cancels on a later run instead, and the volatile field makes the
                // value visible to the scheduler thread.
                wt.setFuture(future);
                return future;
            } catch (final RejectedExecutionException ignored) {
            }
        }
        // targetName is only stored as the NoopFuture's message.
        return new NoopFuture(targetName);
    }

    @Override
    public boolean awaitTermination(final long length, final TimeUnit unit)
            throws InterruptedException {
        return scheduler.awaitTermination(length, unit);
    }

    @Override
    public void execute(final Runnable task) {
        scheduler.execute(task);
    }

    @Override
    public boolean isShutdown() {
        return scheduler.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return scheduler.isTerminated();
    }

    @Override
    public void shutdown() {
        scheduler.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        return scheduler.shutdownNow();
    }

    /**
     * The target is held weakly so that this job alone does not keep it alive. The consumer is
     * held strongly.
     */
    private static class WeakTask implements Runnable {
        private final WeakReference target;
        private final Consumer consumer;
        private volatile ScheduledFuture future = null;

        public WeakTask(final Consumer consumer, final Object target) {
            this.target = new WeakReference(target);
            this.consumer = consumer;
        }

        public void setFuture(final ScheduledFuture future) {
            this.future = future;
        }

        @Override
        public void run() {
            final Object t = target.get();
            if (t != null) {
                // The local t is a strong reference, so the target cannot be collected while
                // accept runs.
                consumer.accept(t);
            } else if (future != null) {
                // The target was collected, so stop the periodic task.
                future.cancel(false);
            }
        }
    }

    public interface Consumer {
        void accept(Object target);
    }

    /**
     * Returned when scheduling fails. It reports zero delay and is never done or cancelled; cancel
     * returns false, and both get methods return null at once.
     */
    private static class NoopFuture implements ScheduledFuture {
        private final String message;

        @Override
        public long getDelay(final TimeUnit unit) {
            return 0;
        }

        @Override
        public int compareTo(final Object o) {
            // The cast throws ClassCastException for an argument that is not a Delayed. Otherwise
            // the result is always 0.
            return compareDelay((Delayed) o);
        }

        @Override
        public boolean cancel(final boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return false;
        }

        @Override
        public Object get()  {
            return null;
        }

        @Override
        public Object get(final long timeout, final TimeUnit unit)
                {
            return null;
        }

        public NoopFuture(final String message) {
            this.message = message;
        }

        public int compareDelay(final Delayed o) {
            return 0;
        }
    }

    private static final class ShutdownHook extends Thread {
        private final ScheduledExecutorService executor;

        private ShutdownHook(final ScheduledExecutorService executor) {
            super("dd-exec-shutdown-hook");
            this.executor = executor;
        }

        @Override
        public void run() {
            executor.shutdown();
            try {
                // If tasks are still running after five seconds, or the wait is interrupted,
                // shutdownNow interrupts them.
                if (!executor.awaitTermination(5, TimeUnit.SECONDS)) {
                    executor.shutdownNow();
                }
            } catch (final InterruptedException e) {
                executor.shutdownNow();
            }
        }
    }
}
