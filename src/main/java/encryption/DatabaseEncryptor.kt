/*
 * Encrypts a plain SQLite database file by copying it into a new passphrase-keyed SQLCipher file,
 * which then takes the original's name. getState tells missing, plain and encrypted files apart by
 * their first bytes. encrypt acts only on a file whose header marks plain SQLite.
 */
package encryption

import android.content.Context
import fiix.storage.FiixDatabase.EncryptionState
import net.zetetic.database.sqlcipher.SQLiteDatabase
import java.io.File
import java.io.IOException

/**
 * Converts a plain SQLite database file into an SQLCipher one in place, keyed with the passphrase.
 */
object DatabaseEncryptor {

    /**
     * Every plain SQLite file starts with these 16 bytes; a keyed SQLCipher file does not.
     */
    private val SQLITE_HEADER = "SQLite format 3\u0000".toByteArray(Charsets.US_ASCII)

    /**
     * Leaves a missing or already encrypted file as it is.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun encrypt(context: Context, originalFile: File, passphrase: ByteArray) {
        if (getState(originalFile) != EncryptionState.UNENCRYPTED) return
        System.loadLibrary("sqlcipher")
        // The version is read through the platform SQLite before copying and set on the copy at
        // the end, so the encrypted file keeps the same schema version.
        val version = android.database.sqlite.SQLiteDatabase
            .openDatabase(originalFile.absolutePath, null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY)
            .use { it.version }
        val newFile = File.createTempFile("sqlcipherutils", "tmp", context.cacheDir)
        val database = SQLiteDatabase.openOrCreateDatabase(newFile, passphrase, null, null, null)
        try {
            database.compileStatement("ATTACH DATABASE ? AS plaintext KEY ''").use { statement ->
                statement.bindString(1, originalFile.absolutePath)
                statement.execute()
            }
            // Copies the attached file's schema and rows into main, the keyed temporary file.
            database.rawExecSQL("SELECT sqlcipher_export('main', 'plaintext')")
            database.rawExecSQL("DETACH DATABASE plaintext")
            database.version = version
        } finally {
            database.close()
        }
        // The copy replaces the original only after its database is closed; if either the delete
        // or the rename fails, IOException is thrown.
        if (!originalFile.delete() || !newFile.renameTo(originalFile)) {
            throw IOException("Could not replace ${originalFile.name} with its encrypted copy")
        }
    }

    @JvmStatic
    fun getState(file: File): EncryptionState {
        if (!file.exists()) return EncryptionState.DOES_NOT_EXIST
        val header = ByteArray(SQLITE_HEADER.size)
        val read = file.inputStream().use { it.read(header) }
        // A file shorter than the header, even an empty one, reads fewer bytes and so counts as
        // ENCRYPTED.
        return if (read == header.size && header.contentEquals(SQLITE_HEADER)) {
            EncryptionState.UNENCRYPTED
        } else {
            EncryptionState.ENCRYPTED
        }
    }
}
