/*
 * Supplies a user object for room participants that has no profile behind it. The suspend lookup
 * yields null, while the callback lookup and profile update report an INVALID_DATA error at once;
 * everything else comes from LiveConnectUserBase built on the UserFacade.
 */
package com.m800.liveconnect.mobile.sdk.core.room

import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserBase
import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserProfile
import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserProfileData
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.facade.UserFacade

class RoomUserImpl(
    user: UserFacade,
) : LiveConnectUserBase<LiveConnectUserProfile>(user) {

    /**
     * Returns null whatever forceRefresh is, so coroutine callers get neither a profile nor an
     * error.
     */
    override suspend fun getProfile(forceRefresh: Boolean): LiveConnectUserProfile? {
        return null
    }

    override fun getProfile(
        forceRefresh: Boolean,
        callback: (profile: LiveConnectUserProfile?, error: Throwable?) -> Unit
    ) {
        // The callback runs synchronously on the calling thread with a null profile, so the
        // failure is seen before this method returns.
        callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "No profile"))
    }


    override fun updateProfile(
        data: LiveConnectUserProfileData,
        callback: (success: Boolean?, error: Throwable?) -> Unit
    ) {
        callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Not support to update profile"))
    }
}
