/*
 * Encrypts strings with AES/CBC/PKCS5Padding and returns Base64 text, and decrypt reverses both
 * steps. Both ciphers are built once from the same key and IV, and doFinal resets each one for the
 * next call.
 */
package com.m800.sdk.core.persist

import android.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal class KeySecurity(key: String) {
    private val salt = byteArrayOfInts(0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00)
    private val ecipher: Cipher
    private val dcipher: Cipher

    init {
        val iv = IvParameterSpec(salt)
        // The key's UTF-8 bytes are used directly as the AES key, so the key must encode to 16, 24
        // or 32 bytes or init throws.
        val skeySpec = SecretKeySpec(key.toByteArray(charset("UTF-8")), "AES")
        ecipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        dcipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        ecipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv)
        dcipher.init(Cipher.DECRYPT_MODE, skeySpec, iv)
    }

    fun encrypt(data: String): String {
        val utf8 = data.toByteArray(charset("UTF-8"))
        val enc = ecipher.doFinal(utf8)

        return Base64.encodeToString(enc, Base64.DEFAULT)
    }

    fun decrypt(base64Data: String): String {
        val dec = Base64.decode(base64Data, Base64.DEFAULT)
        val utf8 = dcipher.doFinal(dec)

        return String(utf8, Charsets.UTF_8)
    }
}
