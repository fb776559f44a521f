package com.taldevan.network.utils

import java.io.File
import java.security.MessageDigest

/**
 * Digests: MD5 as lower-case hex.
 */
object SecurityUtils {

    fun getMD5(text: String): String =
        toHex(MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)))

    /**
     * MD5 of a file's content, read block by block.
     */
    fun getMd5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.forEachBlock { buffer, bytesRead -> digest.update(buffer, 0, bytesRead) }
        return toHex(digest.digest())
    }

    private fun toHex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }
}
