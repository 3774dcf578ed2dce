/*
 * Encrypts strings with AES in CBC mode with PKCS5 padding into Base64 text, and decrypts such
 * text back. The constructor builds one encrypting and one decrypting Cipher from the key's bytes
 * and the same 16-byte IV, and every call reuses them.
 */
package com.m800.sdk.core.internal.persist

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class KeySecurity(key: String) {

    private val salt: ByteArray
    private val ecipher: Cipher
    private val dcipher: Cipher

    init {
        salt = byteArrayOf(0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00)
        val paramSpec = IvParameterSpec(salt)
        // AES accepts only 16, 24 or 32 key bytes; any other length makes init throw.
        val keySpec = SecretKeySpec(key.toByteArray(), "AES")

        ecipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        dcipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        ecipher.init(Cipher.ENCRYPT_MODE, keySpec, paramSpec)
        dcipher.init(Cipher.DECRYPT_MODE, keySpec, paramSpec)
    }

    fun encrypt(data: String): String {
        return Base64.encodeToString(ecipher.doFinal(data.toByteArray()), Base64.DEFAULT)
    }

    fun decrypt(base64Data: String): String {
        val data = Base64.decode(base64Data, Base64.DEFAULT)
        return String(dcipher.doFinal(data))
    }
}
