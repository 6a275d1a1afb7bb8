/*
 * Provides a stored secret value through decryptStored. If both settings are present, it
 * Base64-decodes them and decrypts them with the keystore key. Otherwise ensureKey creates an
 * AES/CBC key without padding under the alias, and generateHexKey makes a new value. encrypt then
 * space-pads that value to a multiple of 16 bytes, storeIv saves the IV and ciphertext, and the
 * value is decrypted back before it is returned. encrypt and decrypt each look up the key by alias
 * through getSecretKey on every call.
 */
package security.keystore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import fiix.storage.interactors.TenantSettingsStore
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.SecureRandom
import java.util.Collections
import java.util.Enumeration
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import kotlin.random.asKotlinRandom
import logging.Logger

// Keeps a random hex key encrypted with an AES key from the Android keystore; the IV and the
// encrypted key are kept in the settings store.
internal object KeyStoreCrypto {
    /**
     * This alias is the only one used by the stored-value path. The public methods take the alias
     * as a parameter.
     */
    private const val ALIAS = "FiixKeyStoreAlias"

    /**
     * Reverses storeIv: both stored strings are Base64-decoded into IV and ciphertext, then
     * decrypted.
     */
    private fun decryptLegacy(encodedIv: String, encodedData: String): String {
        val iv = Base64.decode(encodedIv, Base64.DEFAULT)
        val data = Base64.decode(encodedData, Base64.DEFAULT)
        return decrypt(ALIAS, iv, data)
    }

    /**
     * ensureKey must run before encrypt, because getSecretKey yields null for an absent alias.
     * Decrypting the result back gives the caller the same trimmed string that later decryptStored
     * calls return.
     */
    private fun createAndStoreKey(prefs: TenantSettingsStore): String {
        ensureKey(ALIAS)
        val keyValue = encrypt(ALIAS, generateHexKey())
        storeIv(prefs, keyValue)
        return decrypt(ALIAS, keyValue.first, keyValue.second)
    }

    // 64 random hex digits wrapped as x'...'.
    private fun generateHexKey(): String {
        // Sixteen single-character strings, "0" through "9" then "a" through "f".
        val chars = (0 until 16).map { i -> i.toString(16) }
        val random = SecureRandom().asKotlinRandom()
        // The result is always 67 ASCII characters: two for the prefix, 64 digits and a closing
        // quote.
        return "x'" + (1..64).map { chars.random(random) }.joinToString("") + "'"
    }

    private fun storeIv(prefs: TenantSettingsStore, keyValue: Pair<ByteArray, ByteArray>) {
        // Flag 0 equals Base64.DEFAULT, which matches the decoding in decryptLegacy. The first
        // setting holds the IV and the second holds the ciphertext.
        prefs.putStringSetting("fiix_crypto_iv_bytes", Base64.encodeToString(keyValue.first, 0))
        prefs.putStringSetting("fiix_crypto_iv_data", Base64.encodeToString(keyValue.second, 0))
    }

    /**
     * Without padding, encryptedData must be a whole number of 16-byte blocks. trim then strips
     * the spaces that encrypt appended.
     */
    fun decrypt(alias: String, encryptionIv: ByteArray, encryptedData: ByteArray): String {
        val cipher =  Cipher.getInstance("AES/CBC/NoPadding")
        val ivParams = IvParameterSpec(encryptionIv)
        try {
            cipher.init(
                Cipher.DECRYPT_MODE,
                getSecretKey(alias),
                ivParams
            )
        } catch (e: Exception) {
            Logger.logger.e(e)
            // A missing key or a bad IV is logged and the exception is passed on to the caller.
            throw e
        }
        val decryptByteArray: ByteArray = cipher.doFinal(encryptedData)
        return String(decryptByteArray, Charsets.UTF_8).trim()
    }

    fun encrypt(alias: String, data: String): Pair<ByteArray, ByteArray> {
        val cipher =  Cipher.getInstance("AES/CBC/NoPadding")
        var bData = data
        // The count uses characters, which equals the UTF-8 byte count for ASCII input such as
        // generateHexKey's. For example, 67 characters gives delta 13 and 80 bytes, while 32
        // characters gives delta 16 and no padding.
        val delta = 16 - (bData.length % 16)
        if (delta != 16) {
            bData = bData.plus(" ".repeat(delta)) // to match AES 128-bit (16 bytes).
        }

        cipher.init(
            Cipher.ENCRYPT_MODE,
            getSecretKey(alias))

        // No IV is passed to init, so the cipher makes its own. It is read here because decrypt
        // needs it.
        val encryptionIv = cipher.iv
        val encryptedData = cipher.doFinal(bData.toByteArray(Charsets.UTF_8))
        Logger.logger.d("IV: encrypted data")
        return Pair(encryptionIv, encryptedData)
    }

    /**
     * Creates the key only when the alias is absent. A KeyStoreException is logged and counted as
     * absent, which leads to generation; other exceptions propagate.
     */
    fun ensureKey(alias: String) {
        val exists = try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            val aliases: Enumeration<String> = keyStore.aliases()
            Collections.list(aliases).contains(alias)
        } catch (e: KeyStoreException) {
            Logger.logger.e(e)
            false
        }
        if (exists) return

        // CBC with no padding matches the "AES/CBC/NoPadding" transformation used by encrypt and
        // decrypt.
        val keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        val spec = KeyGenParameterSpec.Builder(
            alias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .build()

        keyGen.init(spec)
        keyGen.generateKey()
    }

    /**
     * Returns null when the alias is missing or its entry is not a secret key.
     */
    fun getSecretKey(alias: String): SecretKey? {
        val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        val secretKeyEntry = keyStore.getEntry(alias, null) as? KeyStore.SecretKeyEntry
        return secretKeyEntry?.getSecretKey()
    }

    fun decryptStored(prefs: TenantSettingsStore): String {
        val ivHex = prefs.getStringSetting("fiix_crypto_iv_bytes")
        val dataHex = prefs.getStringSetting("fiix_crypto_iv_data")
        // Both settings must be present. If either is missing, a new value is generated and both
        // settings are overwritten.
        return if (ivHex != null && dataHex != null) {
            decryptLegacy(ivHex, dataHex)
        } else {
            createAndStoreKey(prefs)
        }
    }

}
