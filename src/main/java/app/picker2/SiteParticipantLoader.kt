/*
 * Loader that runs the SimpleSQLiteQuery built by the fragment as a raw query through
 * DaoProviders.provideLotItemDao. It returns the cursor from BaseCursorLoader's loadCursor.
 */
package app.picker2

import android.content.Context
import android.database.Cursor
import androidx.core.os.CancellationSignal
import androidx.sqlite.db.SimpleSQLiteQuery
import app.storage.convert.BaseCursorLoader
import fiix.storage.DaoProviders

class SiteParticipantLoader(private val query: SimpleSQLiteQuery, context: Context) : BaseCursorLoader(context) {

    override fun loadCursor(context: Context, mCancellationSignal: CancellationSignal): Cursor {
        return DaoProviders.provideLotItemDao(context).cursorViaRawQuery(query)
    }
}
