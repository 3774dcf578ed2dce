/*
 * Exposes a user's nullable eId and two non-null flags, one for normal users and one for anonymous
 * users.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

interface UserFacade {
    fun getEId(): String?
    fun isNormalUser(): Boolean
    fun isAnonymousUser(): Boolean
}
