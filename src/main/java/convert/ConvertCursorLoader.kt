package convert

import android.content.Context
import android.database.Cursor
import androidx.core.os.CancellationSignal
import app.storage.convert.BaseCursorLoader

/**
 * A [BaseCursorLoader] whose subclass runs its query in [loadInBackground], as the part sheet
 * names it.
 */
abstract class ConvertCursorLoader(context: Context) : BaseCursorLoader(context) {

    protected abstract fun loadInBackground(context: Context, cancellationSignal: CancellationSignal): Cursor

    override fun loadCursor(context: Context, mCancellationSignal: CancellationSignal): Cursor =
        loadInBackground(context, mCancellationSignal)
}
