/*
 * Declares a suspending lookup of a participant's user, which may be null.
 */
package com.m800.liveconnect.mobile.sdk.core.room

import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserBase

interface LiveConnectInternalParticipant {
    suspend fun getUserParallel(): LiveConnectUserBase<*>?
}
