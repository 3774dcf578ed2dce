package com.m800.sdk.core.internal.network.service.data

import com.m800.sdk.core.util.sha256

/**
 * The "mcpwv3" password hash sent at login and password change: the SHA-256 of the password's own
 * SHA-256 hex followed by the request's random challenge [rand] in decimal, as lowercase hex.
 */
fun String.hashPassword(rand: Int): String = (sha256() + rand).sha256()
