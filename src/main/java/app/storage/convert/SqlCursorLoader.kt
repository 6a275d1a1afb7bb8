/*
 * Leaves subclasses to supply only load; the final loadCursor passes the context and cancellation
 * signal straight through, so BaseCursorLoader's cancel and cursor handling stay unchanged.
 */
package app.storage.convert

import android.content.Context
import android.database.Cursor
import androidx.core.os.CancellationSignal

/**
 * Cursor loader whose query is given by [load].
 */
abstract class SqlCursorLoader(context: Context) : BaseCursorLoader(context) {

    protected abstract fun load(context: Context, signal: CancellationSignal): Cursor

    final override fun loadCursor(context: Context, mCancellationSignal: CancellationSignal): Cursor =
        load(context, mCancellationSignal)
}
