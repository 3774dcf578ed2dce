package com.m800.sdk.core.room

import com.m800.sdk.core.auth.LiveConnectUserBase

/**
 * LiveConnectInternalParticipant is participant from our team.
 */
internal interface LiveConnectInternalParticipant {
    /**
     * Get user information asynchronously using coroutine.
     */
    suspend fun getUserParallel(): LiveConnectUserBase<*>
}
