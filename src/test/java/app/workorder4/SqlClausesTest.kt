/*
 * Checks the SQL fragments from SqlClauses against an in-memory SQLite table. namesMatching builds
 * a fresh database on each call and fills four rows. It then joins a condition on active with a
 * LIKE on the lowercased name, orders by name and returns the names found. The two cases check
 * that the search is case-insensitive and that a percent sign in the term is matched literally.
 */
package app.workorder4

import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SqlClausesTest {

    private fun namesMatching(query: String): List<String> {
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE p (name TEXT, active INTEGER)")
        // "Old pump" is inactive, so the active condition must drop it even though its name holds
        // the term; "Valve" matches neither search.
        listOf("Pump 50%" to 1, "Pump 500" to 1, "Old pump" to 0, "Valve" to 1).forEach { (name, active) ->
            db.execSQL("INSERT INTO p VALUES (?, ?)", arrayOf<Any>(name, active))
        }
        val where = SqlClauses.combine(
            SqlClauses.condition("active"),
            SqlClauses.likePattern(SqlClauses.lower("name"))
        )
        val order = SqlClauses.orderTerm("name", true)
        // The array follows the placeholder order of where: the flag for the active condition
        // first, then the LIKE pattern.
        val args = arrayOf(SqlClauses.boolArg(true), SqlClauses.likeArg(query, true, true))
        return db.rawQuery("SELECT name FROM p WHERE $where ORDER BY $order", args).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }.also { db.close() }
    }

    @Test
    fun theSearchFindsActiveNamesContainingTheTermInAnyCase() {
        // Upper-case "PUMP" finds both active pump names, in the ascending name order that
        // orderTerm gives.
        assertEquals(listOf("Pump 50%", "Pump 500"), namesMatching("PUMP"))
    }

    @Test
    fun aPercentSignInTheTermMatchesOnlyItself() {
        // Left as a wildcard, "%" would also let "Pump 500" match, since it holds "50" followed by
        // more text; only "Pump 50%" holds the literal term.
        assertEquals(listOf("Pump 50%"), namesMatching("50%"))
    }
}
