/*
 * Produces lowercase hex digests. String.md5 and sha256 share hashString, which hashes the
 * string's default-charset bytes. File.md5 streams the file in 1 KB chunks, logs any error, and
 * then returns an empty string.
 */
package com.m800.sdk.core.util

import com.m800.sdk.core.internal.logger.M800Logger
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest

private const val TAG = "LiveConnectHashUtils"

private fun hashString(input: String, algorithm: String): String =
    MessageDigest
        .getInstance(algorithm)
        .digest(input.toByteArray())
        .joinToString("") {
            // %02x keeps leading zeros, so byte 0x0a gives "0a" and the output is twice the digest
            // length.
            String.format("%02x", it)
        }

fun File.md5(logger: M800Logger): String {
    var fileInputStream: FileInputStream? = null
    try {
        fileInputStream = FileInputStream(this)
        val digest = MessageDigest.getInstance("MD5")
        var bytesCount = 0
        val byteArray = ByteArray(1024)

        while (true) {
            // read returns -1 only at end of file, and each chunk is fed to the digest using its
            // actual count.
            bytesCount = fileInputStream.read(byteArray, 0, byteArray.size)
            if (bytesCount != -1) {
                digest.update(byteArray, 0, bytesCount)
            } else {
                fileInputStream.close()
                // BigInteger drops leading zero nibbles, so pad back to 32 hex digits,
                // matching String.md5().
                return BigInteger(1, digest.digest()).toString(16).padStart(32, '0')
            }
        }
    } catch (e: Exception) {
        logger.errorException(TAG, "File md5 error", e)
    } finally {
        fileInputStream?.run {
            try {
                close()
            } catch (e: IOException) {
                logger.errorException(TAG, "File md5 fileInputStream close error", e)
            }
        }
    }
    // Reached only after an exception was caught and logged.
    return ""
}

fun String.md5(): String = hashString(this, "MD5")

fun String.sha256(): String = hashString(this, "SHA-256")
