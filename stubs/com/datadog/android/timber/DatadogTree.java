// Stand-in for com.datadog.android.timber.DatadogTree (the Datadog SDK is not served here): a
// Timber tree that hands every log line to a Datadog logger.
package com.datadog.android.timber;

import com.datadog.android.log.Logger;

import timber.log.Timber;

public class DatadogTree extends Timber.Tree {
    private final Logger logger;

    public DatadogTree(Logger logger) {
        this.logger = logger;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        logger.log(priority, message, t);
    }
}
