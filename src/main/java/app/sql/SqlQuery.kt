package app.sql

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

/** A raw query whose `?` placeholders take [args] in order. */
class SqlQuery(sql: String, args: Array<out Any?>?) : SupportSQLiteQuery by SimpleSQLiteQuery(sql, args)
