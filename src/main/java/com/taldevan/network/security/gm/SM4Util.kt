package com.taldevan.network.security.gm

import org.bouncycastle.crypto.engines.SM4Engine
import org.bouncycastle.crypto.paddings.PKCS7Padding
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.util.encoders.Hex

/**
 * SM4 encryption in ECB mode with PKCS7 padding.
 *
 * The key is 32 hex characters (16 bytes); the cipher text is hex. BouncyCastle's lightweight
 * engine is used because Android has no SM4 provider.
 */
object SM4Util {

    fun getSm4EncryptECB(plainText: String, hexKey: String): String =
        Hex.toHexString(crypt(true, hexKey, plainText.toByteArray(Charsets.UTF_8)))

    /**
     * @return the plain text, or null when the cipher text or key is not valid
     */
    fun getSm4DecryptECB(cipherText: String, hexKey: String): String? = try {
        String(crypt(false, hexKey, Hex.decode(cipherText)), Charsets.UTF_8)
    } catch (e: Exception) {
        null
    }

    private fun crypt(encrypt: Boolean, hexKey: String, input: ByteArray): ByteArray {
        val cipher = PaddedBufferedBlockCipher(SM4Engine(), PKCS7Padding())
        cipher.init(encrypt, KeyParameter(Hex.decode(hexKey)))
        val output = ByteArray(cipher.getOutputSize(input.size))
        val length = cipher.processBytes(input, 0, input.size, output, 0)
        return output.copyOf(length + cipher.doFinal(output, length))
    }
}
