package convert

import android.content.Context
import android.database.Cursor
import androidx.core.os.CancellationSignal
import androidx.core.os.OperationCanceledException
import androidx.loader.content.AsyncTaskLoader

/**
 * Loads a cursor off the main thread, the way a CursorLoader does, from whatever query the
 * subclass runs in [loadInBackground]: it keeps the last cursor, hands it again on restart, and
 * closes cursors that are replaced or no longer wanted.
 */
abstract class ConvertCursorLoader(context: Context) : AsyncTaskLoader<Cursor>(context) {

    private var cursor: Cursor? = null
    private var cancellationSignal: CancellationSignal? = null

    /**
     * Runs the query; [cancellationSignal] is cancelled when the load is.
     */
    protected abstract fun loadInBackground(context: Context, cancellationSignal: CancellationSignal): Cursor?

    override fun loadInBackground(): Cursor? {
        val signal = synchronized(this) {
            if (isLoadInBackgroundCanceled) throw OperationCanceledException()
            CancellationSignal().also { cancellationSignal = it }
        }
        try {
            val result = loadInBackground(context, signal)
            // Fills the cursor's window here, off the main thread.
            result?.count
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
