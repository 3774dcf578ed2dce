/*
 * Represents a visitor user whose profile is fixed at construction and is never fetched or changed
 * through this class.
 */
package com.m800.sdk.core.visitor

import com.m800.sdk.core.auth.CinnoxUser
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.auth.LiveConnectUserProfileData
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error

/**
 * Represents a LiveConnect visitor.
 * @param profile Visitor's profile [LiveConnectVisitorProfile]
 */
class LiveConnectVisitor(user: CinnoxUser, val profile: LiveConnectVisitorProfile? = null) :
    LiveConnectUserBase<LiveConnectVisitorProfile>(user) {
    /**
     * Returns the constructor profile whatever forceRefresh says, so it is null when none was
     * given.
     */
    override suspend fun getProfile(forceRefresh: Boolean): LiveConnectVisitorProfile? {
        return profile
    }

    /**
     * Invokes the callback at once, on the caller's thread, with the stored profile and no error.
     */
    override fun getProfile(forceRefresh: Boolean, callback: (LiveConnectVisitorProfile?, Throwable?) -> Unit) {
        callback(profile, null)
    }

    /**
     * Always fails: the callback gets a null result and an INVALID_DATA error, whatever data or
     * byPut hold.
     */
    override fun updateProfile(data: LiveConnectUserProfileData, byPut: Boolean, callback: (Boolean?, Throwable?) -> Unit) {
        callback(null, M800ApiErrorException(
            M800Error.INVALID_DATA,
            "Not support to update visitor profile"
        ))
    }
}
