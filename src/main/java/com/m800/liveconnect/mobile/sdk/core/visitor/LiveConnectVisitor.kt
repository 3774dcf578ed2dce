/*
 * Represents a visitor user on top of the shared user base, with a profile fixed at construction
 * rather than fetched. Both profile reads return that stored value and ignore forceRefresh, and
 * the callback form answers at once on the calling thread.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserBase
import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserProfileData
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.facade.UserFacade

internal class LiveConnectVisitor(userFacade: UserFacade, val profile: LiveConnectVisitorProfile? = null) :
    LiveConnectUserBase<LiveConnectVisitorProfile>(userFacade) {
    override suspend fun getProfile(forceRefresh: Boolean): LiveConnectVisitorProfile? = profile

    override fun getProfile(
        forceRefresh: Boolean,
        callback: (LiveConnectVisitorProfile?, Throwable?) -> Unit
    ) {
        callback(profile, null)
    }

    /**
     * Always fails: the callback gets a null result and an INVALID_DATA error, because a visitor
     * profile cannot be updated here.
     */
    override fun updateProfile(data: LiveConnectUserProfileData, callback: (Boolean?, Throwable?) -> Unit) {
        callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Not support to update visitor profile"))
    }
}
