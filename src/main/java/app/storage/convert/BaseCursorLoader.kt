/*
 * Runs a subclass's query on AsyncTaskLoader's background thread and caches the last delivered
 * cursor, closing any cursor that is replaced, canceled or still held at reset. loadInBackground
 * publishes a CancellationSignal under the loader's lock so that cancelLoadInBackground, running
 * on another thread, can cancel the query in progress; the field is cleared when the load ends.
 * Starting redelivers the cached cursor and reloads only after a content change or when nothing is
 * cached; stopping cancels, and resetting closes the cache.
 */
package app.storage.convert

import android.content.Context
import android.database.Cursor
import androidx.core.os.CancellationSignal
import androidx.core.os.OperationCanceledException
import androidx.loader.content.AsyncTaskLoader

/**
 * Loads a cursor in the background, as CursorLoader does, from the query that [loadCursor] runs.
 */
abstract class BaseCursorLoader(context: Context) : AsyncTaskLoader<Cursor>(context) {

    private var cursor: Cursor? = null

    private var cancellationSignal: CancellationSignal? = null

    protected abstract fun loadCursor(context: Context, mCancellationSignal: CancellationSignal): Cursor

    override fun loadInBackground(): Cursor? {
        val signal = synchronized(this) {
            // Checked under the same lock the cancel uses, so a cancel that arrives before the
            // signal exists still stops the load.
            if (isLoadInBackgroundCanceled) throw OperationCanceledException()
            CancellationSignal().also { cancellationSignal = it }
        }
        try {
            val result = loadCursor(context, signal)
            // Fills the window here, off the main thread.
            try {
                result.count
            } catch (e: RuntimeException) {
                result.close()
                throw e
            }
            return result
        } finally {
            synchronized(this) { cancellationSignal = null }
        }
    }

    override fun cancelLoadInBackground() {
        super.cancelLoadInBackground()
        synchronized(this) { cancellationSignal?.cancel() }
    }

    override fun deliverResult(data: Cursor?) {
        if (isReset) {
            data?.close()
            return
        }
        val old = cursor
        cursor = data
        if (isStarted) super.deliverResult(data)
        // The old cursor is closed after delivery, so the listener already holds the new cursor
        // when the old one closes.
        if (old != null && old !== data && !old.isClosed) old.close()
    }

    override fun onStartLoading() {
        cursor?.let { deliverResult(it) }
        if (takeContentChanged() || cursor == null) forceLoad()
    }

    override fun onStopLoading() {
        cancelLoad()
    }

    override fun onCanceled(data: Cursor?) {
        if (data != null && !data.isClosed) data.close()
    }

    override fun onReset() {
        super.onReset()
        onStopLoading()
        cursor?.let { if (!it.isClosed) it.close() }
        cursor = null
    }
}
