/*
 * Presents an eId as a UserFacade; isVisitor alone sets both flags, so they are always opposite.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.facade.UserFacade

internal class InquiryUserFacade(override val eId: String, private val isVisitor: Boolean): UserFacade {
    override val isAnonymousUser: Boolean
        get() = isVisitor

    override val isNormalUser: Boolean
        get() = !isVisitor
}
