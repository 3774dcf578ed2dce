/*
 * Collects what an authentication handler reports during a login or refresh: the eid, the access
 * and refresh tokens wrapped as Token objects, and the suspended flag. Each field stays null until
 * its setter runs. The refresh job rejects the result when either token is missing.
 */
package com.m800.sdk.core.auth

import java.util.Date

internal class M800AuthenticationResultImpl : M800AuthenticationResult {
    var eId: String? = null
        private set

    var accessToken: M800AuthenticationManagerImpl.Token? = null
        private set

    var refreshToken: M800AuthenticationManagerImpl.Token? = null
        private set

    var isSuspended : Boolean? = null
        private set

    override fun setEId(eid: String) {
        eId = eid
    }

    override fun setAccessToken(token: String, expiresIn: Date) {
        accessToken = M800AuthenticationManagerImpl.Token(token, expiresIn)
    }

    override fun setRefreshToken(token: String, expiresIn: Date) {
        refreshToken = M800AuthenticationManagerImpl.Token(token, expiresIn)
    }

    override fun setIsSuspended(suspended: Boolean?) {
        isSuspended = suspended
    }
}
