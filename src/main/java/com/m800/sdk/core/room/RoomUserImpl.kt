/*
 * Gives room users the LiveConnectUserBase behaviour but with no profile at all. The callback form
 * of getProfile always reports an INVALID_DATA error. The suspend form always returns null.
 * updateProfile always fails with INVALID_DATA and a null result.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.auth.LiveConnectUserProfile
import com.m800.sdk.core.auth.LiveConnectUserProfileData
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.facade.UserFacade

class RoomUserImpl(user: UserFacade): LiveConnectUserBase<LiveConnectUserProfile>(user) {

    override fun getProfile(forceRefresh: Boolean, callback: (LiveConnectUserProfile?, Throwable?) -> Unit) {
        callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "No profile"))
    }

    /**
     * Unlike the callback form, this one signals the missing profile by returning null rather than
     * raising an error, so callers of both forms must handle each outcome.
     */
    override suspend fun getProfile(forceRefresh: Boolean): LiveConnectUserProfile? {
        return null
    }

    override fun updateProfile(data: LiveConnectUserProfileData, callback: (Boolean?, Throwable?) -> Unit) {
        callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Not support to update profile"))
    }
}
