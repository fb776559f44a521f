/*
 * Keeps an EC signing key pair in the Android keystore and hands out Signature objects initialized
 * with its private key. The single instance is created lazily under synchronization and generates
 * the key pair under a fixed alias in its constructor, so the key exists before buildSignature
 * first reads it back. Use of the key requires user authentication, and new biometric enrollment
 * can invalidate it, so its signatures are tied to an authenticated prompt such as the biometric
 * CryptoObject.
 */
package com.taldevan.smalldata.security.api28

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature
import java.security.spec.ECGenParameterSpec

import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

class SignatureHelper private constructor() {

    companion object{
        private const val KEYSTORE_NAME = "AndroidKeyStore"
        private const val KEY_NAME = "com.taldevan.smalldata.security.api28.SignatureHelper"

        @JvmStatic
        val instance : SignatureHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            SignatureHelper()
        }
    }

    init{
        // Runs once per process because instance is a lazy singleton. Any failure is swallowed
        // inside generateKeyPair, in which case buildSignature returns null if no key is found.
        generateKeyPair(KEY_NAME, true)
    }

    /**
     * Returns null when the alias is absent. Otherwise each call returns a new SHA256withECDSA
     * Signature initialized for signing with the stored private key.
     */
    fun buildSignature():Signature?{
        val keyPair = getKeyPair(KEY_NAME)
        return keyPair?.let{
            val signature: Signature = Signature.getInstance("SHA256withECDSA")
            signature.initSign(it.private)
            signature
        }
    }

    private fun getKeyPair(keyName: String): KeyPair? {
        val keystore = KeyStore.getInstance(KEYSTORE_NAME)
        // The Android keystore must be loaded before it can be queried. It takes no stream or
        // password, hence null.
        keystore.load(null)
        if (keystore.containsAlias(keyName)) {
            val publicKey = keystore.getCertificate(keyName).publicKey
            // Android keystore keys are fetched without a password. The cast assumes the alias
            // holds a private key entry.
            val privateKey = keystore.getKey(keyName, null) as PrivateKey
            return KeyPair(publicKey, privateKey)
        }
        return null
    }

    private fun generateKeyPair(keyName: String, invalidatedByBiometricEnrollment: Boolean): KeyPair? {
        try {
            // Generates a P-256 key for signing only that allows SHA-256, SHA-384 and SHA-512
            // digests and requires user authentication for use.
            val keyPairGenerator: KeyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, KEYSTORE_NAME)
            val builder = KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_SIGN)
                .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA384, KeyProperties.DIGEST_SHA512)
                .setUserAuthenticationRequired(true)
                .setInvalidatedByBiometricEnrollment(invalidatedByBiometricEnrollment)
            keyPairGenerator.initialize(builder.build())

            return keyPairGenerator.generateKeyPair()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
