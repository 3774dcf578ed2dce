/*
 * Abstract user whose eId and type are read live from the user facade on every access; subclasses
 * supply the callback-based profile fetch and update. Only a normal user counts as STAFF;
 * anonymous and every other user map to VISITOR.
 */
package com.m800.liveconnect.mobile.sdk.core.auth

import com.m800.liveconnect.mobile.sdk.core.facade.UserFacade

/**
 * The base of user.
 */
internal abstract class LiveConnectUserBase<P : LiveConnectUserProfile>(
        override val userFacade: UserFacade
) : LiveConnectInternalUser<P> {

    /**
     * The eId of the user.
     */
    val eId: String?
        get() = userFacade.eId

    /**
     * The type of the user.
     */
    open val type: LiveConnectUserType
        get() {
            return when {
                userFacade.isNormalUser -> LiveConnectUserType.STAFF
                userFacade.isAnonymousUser -> LiveConnectUserType.VISITOR
                else -> LiveConnectUserType.VISITOR
            }
        }

    abstract fun getProfile(forceRefresh: Boolean, callback: (profile: P?, error: Throwable?) -> Unit)

    abstract fun updateProfile(data: LiveConnectUserProfileData, callback: (success: Boolean, error: Throwable?) -> Unit)
}
