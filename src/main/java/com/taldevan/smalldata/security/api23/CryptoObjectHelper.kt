/*
 * Supplies the cipher that BiometricPromptApi23 wraps in a FingerprintManager.CryptoObject for
 * each scan. The single instance opens the Android keystore once; each buildCryptoObject call
 * fetches the AES key stored under a fixed alias, generating it first if absent, and initialises a
 * fresh cipher with it. If initialisation fails, the key entry is deleted and rebuilt once before
 * an IllegalArgumentException is thrown.
 */
package com.taldevan.smalldata.security.api23

import android.annotation.SuppressLint
import android.hardware.fingerprint.FingerprintManager
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.Key
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator

@SuppressLint("NewApi")
class CryptoObjectHelper  private constructor(){
    companion object {
        @JvmStatic
        val instance: CryptoObjectHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CryptoObjectHelper() }
        private const val KEYSTORE_NAME = "AndroidKeyStore"
        private const val KEY_NAME = "com.taldevan.smalldata.security.api23.CryptoObjectHelper"

        const val KEY_ALGORITHM = KeyProperties.KEY_ALGORITHM_AES

        const val BLOCK_MODE = KeyProperties.BLOCK_MODE_CBC

        const val ENCRYPTION_PADDING = KeyProperties.ENCRYPTION_PADDING_PKCS7

        /**
         * Resolves to "AES/CBC/PKCS7Padding", matching the block mode and padding the key is
         * generated with.
         */
        const val TRANSFORMATION = KEY_ALGORITHM + "/" + BLOCK_MODE + "/" + ENCRYPTION_PADDING
    }

    private var keystore: KeyStore? = null
    
    init {
        // Loading with null parameters opens the Android keystore; a failure here throws from the
        // first access to instance.
        keystore = KeyStore.getInstance(KEYSTORE_NAME)
        keystore?.load(null)
    }

    fun buildCryptoObject(): FingerprintManager.CryptoObject? {
        val cipher = createCipher(true)
        return if (cipher !=null)FingerprintManager.CryptoObject(cipher)
        else null
    }

    private fun createCipher(retry: Boolean): Cipher? {
        // Reading key creates and stores a new key when the alias has no entry yet.
        val key = key
        val cipher = Cipher.getInstance(TRANSFORMATION)
        try {
            // If init fails, the key is deleted and init is tried once more with a new key and
            // retry set to false; a second failure throws IllegalArgumentException.
            cipher?.init(Cipher.WRAP_MODE, key)
        } catch (e: Exception) {
            if (!retry) {
                e.printStackTrace()
                throw  IllegalArgumentException("无法创建 Cipher ")
            }
            keystore?.deleteEntry(KEY_NAME)
            return createCipher(false)
        }
        return cipher
    }

    private val key: Key?
        get() {
            // Comparing with false skips creation when keystore is null, in which case getKey is
            // not reached and null is returned.
            if (keystore?.isKeyEntry(KEY_NAME) == false) {
                createKey()
            }
            return keystore?.getKey(KEY_NAME, null)
        }

    private fun createKey() {
        val keyGenerator = KeyGenerator.getInstance(KEY_ALGORITHM, KEYSTORE_NAME)
        keyGenerator.init(
            KeyGenParameterSpec.Builder(
                KEY_NAME, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(BLOCK_MODE)
                .setEncryptionPaddings(ENCRYPTION_PADDING)
                .setUserAuthenticationRequired(true)
                .build()
        )
        keyGenerator.generateKey()
    }
}
