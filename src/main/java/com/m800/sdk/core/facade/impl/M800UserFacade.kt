/*
 * Reports a wrapped user's eId and whether its type is ANONYMOUS or NAME_USER, checked by
 * identity; for any other type both checks are false.
 */
package com.m800.sdk.core.facade.impl

import com.m800.sdk.core.auth.M800User
import com.m800.sdk.core.auth.M800UserType
import com.m800.sdk.core.facade.UserFacade

class M800UserFacade(private val user: M800User) : UserFacade {
    override fun getEId(): String? = user.eId

    override fun isAnonymousUser(): Boolean = user.type === M800UserType.ANONYMOUS

    override fun isNormalUser(): Boolean = user.type === M800UserType.NAME_USER
}
