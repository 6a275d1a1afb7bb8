/*
 * Gates log output behind one enabled flag and forwards each message to a LogBackend, formatting
 * printf-style arguments only when logging is on.
 */
package app.logging2;

import java.util.Locale;

public class DebugLog {

    /**
     * Lazily created shared instance; the volatile field plus the second null check under the
     * class lock let getInstance build it only once.
     */
    private static volatile DebugLog instance = null;

    /**
     * Starts false, so every logging call is dropped until setEnabled(true) is called.
     */
    private boolean enabled = false;
    private final LogBackend delegate;

    public DebugLog(final LogBackend backend) {
        // A null backend falls back to the default backend, which the private constructor relies
        // on.
        this.delegate = backend == null ? LogBackend.getDefaultLogBackend() : backend;
    }

    private DebugLog() {
        this(null);
    }

    public static DebugLog getInstance() {
        if (instance == null) {
            synchronized (DebugLog.class) {
                if (instance == null) {
                    instance = new DebugLog();
                }
            }
        }

        return instance;
    }

    public void verboseFormat(final String msg, Object... args) {
        if (enabled) {
            // Locale.ENGLISH keeps number formatting the same whatever the device locale is; a
            // pattern that does not match its args throws here.
            delegate.verbose(String.format(Locale.ENGLISH,msg, args));
        }
    }

    public void verbose(final String msg) {
        if (enabled) {
            delegate.verbose(msg);
        }
    }

    public void debugFormat(final String msg, Object... args) {
        if (enabled) {
            delegate.debug(String.format(Locale.ENGLISH,msg, args));
        }
    }


    public void debug(final String msg) {
        if (enabled) {
            delegate.debug( msg);
        }
    }

    public void infoFormat(final String msg, Object... args) {
        if (enabled) {
            delegate.info(String.format(Locale.ENGLISH,msg, args));
        }
    }

    public void info(final String msg) {
        if (enabled) {
            delegate.info(msg);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }


    public void warn(final String msg) {
        if (enabled) {
            delegate.warn(msg);
        }
    }

    public void warnFormat(final String msg, Object... args) {
        if (enabled) {
            delegate.warn(String.format(Locale.ENGLISH, msg, args));
        }
    }
}
