/*
 * Wraps an M800User for the UserFacade interface, forwarding the eId and reducing the user type to
 * two yes/no checks.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.UserFacade
import com.m800.sdk.core.auth.M800User
import com.m800.sdk.core.auth.M800UserType

class M800UserFacade(private val user: M800User) : UserFacade {

    override fun getEId(): String {
        return user.eId
    }

    /**
     * Only ANONYMOUS and NAME_USER are tested, so a user of any other type answers false to both
     * checks.
     */
    override fun isAnonymousUser(): Boolean {
        return user.type == M800UserType.ANONYMOUS
    }

    override fun isNormalUser(): Boolean {
        return user.type == M800UserType.NAME_USER
    }
}
