/*
 * Provides a SupportSQLiteOpenHelper factory that passes every create call to SQLCipher's
 * SupportOpenHelperFactory, so databases opened through it are encrypted with the given
 * passphrase.
 */
package app.database

import androidx.sqlite.db.SupportSQLiteOpenHelper
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

class SqlCipherOpenHelperFactory(
    passPhrase: ByteArray
) : SupportSQLiteOpenHelper.Factory {
    /**
     * A single delegate, built from the passphrase at construction, serves all later create calls.
     */
    private val factory = SupportOpenHelperFactory(passPhrase)

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return factory.create(configuration)
    }
}
