/*
 * Awaits the password expiry time from requestPasswordExpireTime and reports it once; any failure
 * reports 0 together with the exception.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.util.deferize

internal suspend fun M800AuthenticationManagerImpl.getPasswordExpireTimeCoroutine(
    callback: (Long, Throwable?) -> Unit
) {
    try {
        val expireTime = deferize<Long> {
            requestPasswordExpireTime(this)
        }.await()

        callback(expireTime, null)

    } catch (e: Exception) {
        callback(0, e)
    }

}
