/*
 * Internal user contract pairing a user facade with a suspending profile fetch.
 */
package com.m800.liveconnect.mobile.sdk.core.auth

import com.m800.liveconnect.mobile.sdk.core.facade.UserFacade

interface LiveConnectInternalUser<P : LiveConnectUserProfile> {
    val userFacade: UserFacade

    suspend fun getProfile(forceRefresh: Boolean): P

}
