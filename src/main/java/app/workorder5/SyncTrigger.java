/*
 * Two sync trigger values: a first sync and an on-demand one.
 */
package app.workorder5;

public enum SyncTrigger {
    FIRST_SYNC,
    ON_DEMAND
}
