/*
 * Collects the finished spans of one trace and hands them to a TraceWriter. Spans of the trace are
 * tracked through weak references counted in liveRefCount. Each finished span is pushed to the
 * front and its reference dropped, and when the count reaches zero the whole buffer is written
 * once and closed. Until then, a buffer larger than the writer's maximum writes out all spans but
 * the head. A shared periodic cleaner polls each registered buffer's reference queue, so spans
 * collected without finishing still count down.
 */
package trace.cache;

import app.scheduling.TaskScheduler;
import time.Clock;
import java.io.Closeable;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class TraceBuffer extends LinkedList<Span> {
    /**
     * One cleaner serves all buffers; a buffer created while it is null does not register and is
     * not polled.
     */
    private static final AtomicReference<PeriodicCleaner> cleanerRef = new AtomicReference<>();
    private final AtomicBoolean closed = new AtomicBoolean(false);
    private final AtomicInteger liveRefCount = new AtomicInteger(0);
    private final ReferenceQueue<Span> refQueue = new ReferenceQueue<>();
    /**
     * Holds the weak references strongly so that they stay reachable and are enqueued to refQueue
     * when their spans are collected.
     */
    private final Set<WeakReference<Span>> refSet = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final AtomicReference<WeakReference<Span>> headRef = new AtomicReference<>();
    /**
     * The list's own size is bypassed: size() reads this counter, which addFirstSpan raises and
     * trimming lowers.
     */
    private final AtomicInteger sizeCount = new AtomicInteger(0);
    private final TraceWriter writer;
    private final BigInteger ownerId;
    private final long baseTime;
    private final long baseNanos;

    TraceBuffer(TraceWriter writer, BigInteger ownerId) {
        this.writer = writer;
        this.ownerId = ownerId;
        this.baseTime = Clock.wallTime();
        this.baseNanos = Clock.monotonicTime();
        this.register();
    }

    static void resetCleaner() {
        PeriodicCleaner cleaner = new PeriodicCleaner();
        // The new cleaner is installed before the old one is closed, and closing runs a final
        // expunge pass over the old one's buffers.
        PeriodicCleaner current = cleanerRef.getAndSet(cleaner);
        if (current != null) {
            current.close();
        }

    }

    static void shutdown() {
        PeriodicCleaner cleaner = cleanerRef.getAndSet(null);
        if (cleaner != null) {
            cleaner.close();
        }

    }

    private void unregister() {
        PeriodicCleaner cleaner = cleanerRef.get();
        if (cleaner != null) {
            PeriodicCleaner.getPending(cleaner).remove(this);
        }
    }

    private void register() {
        PeriodicCleaner cleaner = cleanerRef.get();
        if (cleaner != null) {
            PeriodicCleaner.getPending(cleaner).add(this);
        }
    }

    public void removeSpan(Span span) {
        this.removeTrace(span, false);
    }

    @Override
    public void addFirst(Span span) {
        // Routed through addFirstSpan so that the counter and the lock apply to every insert.
        this.addFirstSpan(span);
    }

    private void trimIfOversized() {
        // Each call accounts for one reference ending, and the last one flushes the whole buffer.
        if (this.liveRefCount.decrementAndGet() == 0) {
            this.closeAndFlush();
        } else {
            // A maximum of zero or less turns trimming off. The size is checked again under the
            // lock, since another thread may have trimmed meanwhile. Example: with a maximum of 3
            // and five spans including the head, four are written and one is kept.
            if (this.writer.getMaxSize() > 0 && this.size() > this.writer.getMaxSize()) {
                synchronized(this) {
                    if (this.size() > this.writer.getMaxSize()) {
                        // everything except the head span is handed to the writer
                        Span head = this.getHead();
                        List<Span> trimmed = new ArrayList<>(this.size());
                        Iterator<Span> iterator = this.iterator();

                        while(iterator.hasNext()) {
                            Span trace = iterator.next();
                            if (trace != head) {
                                trimmed.add(trace);
                                this.sizeCount.decrementAndGet();
                                iterator.remove();
                            }
                        }

                        this.writer.write(trimmed);
                    }
                }
            }

        }
    }

    public long getDurationNanos() {
        // Wall time at construction plus the monotonic time elapsed since then, never less than
        // the starting wall time.
        return this.baseTime + Math.max(0L, Clock.monotonicTime() - this.baseNanos);
    }

    public Span getHead() {
        WeakReference<Span> firstWeakRef = this.headRef.get();
        // The head is weakly held, so it reads as null before any span is tracked or once its span
        // is collected.
        return firstWeakRef == null ? null : firstWeakRef.get();
    }

    public void track(Span span) {
        if (this.ownerId != null) {
            if (span.getContext() != null) {
                if (!this.ownerId.equals(span.getContext().getTraceId())) {
                    return;
                }

                // The first span tracked becomes the head, and later calls leave it unchanged.
                this.headRef.compareAndSet(null, new WeakReference(span));
                synchronized(span) {
                    // Only a span's first tracking creates a reference and raises the count, so
                    // repeated calls count it once.
                    if (span.weakRef == null) {
                        span.weakRef = new WeakReference(span, this.refQueue);
                        this.refSet.add(span.weakRef);
                        this.liveRefCount.incrementAndGet();
                    }
                }

            }
        }
    }

    public synchronized void addFirstSpan(Span span) {
        super.addFirst(span);
        this.sizeCount.incrementAndGet();
    }

    private void removeTrace(Span span, boolean calledFromTrim) {
        if (this.ownerId != null) {
            if (span.getContext() != null) {
                if (this.ownerId.equals(span.getContext().getTraceId())) {
                    synchronized(span) {
                        WeakReference<Span> weakRef = span.weakRef;
                        if (weakRef != null) {
                            this.refSet.remove(weakRef);
                            weakRef.clear();
                            span.weakRef = null;
                            // A finished span goes through trimIfOversized, which lowers the count
                            // and may flush or trim; removeSpan only lowers the count.
                            if (calledFromTrim) {
                                this.trimIfOversized();
                            } else {
                                this.liveRefCount.decrementAndGet();
                            }

                        }
                    }
                }
            }
        }
    }

    public void addSpan(Span span) {
        // Spans with zero duration, no context or another owner id are ignored. A closed buffer no
        // longer stores the span but still releases its reference.
        if (span.getDuration() != 0L) {
            if (this.ownerId != null) {
                if (span.getContext() != null) {
                    if (this.ownerId.equals(span.getOwnerId())) {
                        if (!this.closed.get()) {
                            this.addFirstSpan(span);
                        }

                        this.removeTrace(span, true);
                    }
                }
            }
        }
    }

    public synchronized boolean expungeStaleRefs() {
        boolean update = false;
        int counter = 0;

        while(true) {
            Reference<? extends Span> polled = this.refQueue.poll();
            if (polled == null) {
                // True when at least one collected reference was handled.
                return counter > 0 ? true : update;
            }

            this.refSet.remove(polled);
            // The first collected span closes the buffer without writing it, unregisters it and
            // notifies the writer.
            if (this.closed.compareAndSet(false, true)) {
                this.unregister();
                this.writer.onReferenceCleared();
            }

            ++counter;
            // Each collected span still counts down like a finished one.
            this.trimIfOversized();
        }
    }

    private synchronized void closeAndFlush() {
        // compareAndSet makes the write happen at most once, whichever path closes first.
        if (this.closed.compareAndSet(false, true)) {
            this.unregister();
            if (!this.isEmpty()) {
                this.writer.write(this);
            }
        }

    }

    @Override
    public int size() {
        return this.sizeCount.get();
    }

    private static class CleanerHandler implements TaskScheduler.Task {
        static final CleanerHandler INSTANCE = new CleanerHandler();

        @Override
        public void accept(Object target) {
            this.runCleanup((PeriodicCleaner) target);
        }

        public void runCleanup(PeriodicCleaner cleaner) {
            cleaner.run();
        }
    }

    private static class PeriodicCleaner implements Runnable, Closeable {
        private final Set<TraceBuffer> pendingTasks;

        public PeriodicCleaner() {
            this.pendingTasks = Collections.newSetFromMap(new ConcurrentHashMap<>());
            // Registers the shared handler with this cleaner as its target, on a one-second
            // period.
            TaskScheduler.INSTANCE.scheduleWeakly(TraceBuffer.CleanerHandler.INSTANCE, this,
                    0L, 1L, TimeUnit.SECONDS, "Pending trace cleaner");
        }

        static Set<TraceBuffer> getPending(PeriodicCleaner cleaner) {
            return cleaner.pendingTasks;
        }

        @Override
        public void close() {
            // Closing runs one more pass over all pending buffers.
            this.run();
        }

        @Override
        public void run() {
            for (TraceBuffer ref : this.pendingTasks) {
                ref.expungeStaleRefs();
            }
        }
    }
}
