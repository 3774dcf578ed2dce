/*
 * Extension functions that hash a string's UTF-8 bytes with MD5 or SHA-256 into hex text.
 */
package com.m800.liveconnect.mobile.sdk.core.util

import java.security.MessageDigest

fun String.md5(): String = hashString(this, "MD5")

fun String.sha256(): String = hashString(this, "SHA-256")

/**
 * Each digest byte becomes two lowercase hex digits, so MD5 gives 32 characters and SHA-256 gives
 * 64.
 */
private fun hashString(input: String, algorithm: String): String {
    return MessageDigest
            .getInstance(algorithm)
            .digest(input.toByteArray())
            .fold("", { str, it -> str + "%02x".format(it) })
}
