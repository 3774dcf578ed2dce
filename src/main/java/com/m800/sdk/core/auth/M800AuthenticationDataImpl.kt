/*
 * Stores an eId and a refresh token exactly as given, and eId returns the private constructor
 * value unchanged.
 */
package com.m800.sdk.core.auth

/**
 * 認證用資料
 * @see M800AuthenticationData
 */
class M800AuthenticationDataImpl(private val eid: String,
                                 override val refreshToken: String)
    : M800AuthenticationData {
    override val eId: String
        get() = eid
}
