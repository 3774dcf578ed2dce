/*
 * Minimal user facade with a fixed eId whose user kind comes from one flag: a visitor counts as
 * anonymous, anyone else as a normal user.
 */
package com.m800.liveconnect.mobile.sdk.core.room

import com.m800.liveconnect.mobile.sdk.core.facade.UserFacade

internal class InquiryUserFacade(override val eId: String, private val isVisitor: Boolean): UserFacade {

    override fun isAnonymousUser(): Boolean {
        return isVisitor
    }

    override fun isNormalUser(): Boolean {
        return !isVisitor
    }

}
