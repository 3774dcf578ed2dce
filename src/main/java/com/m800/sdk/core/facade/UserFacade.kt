/*
 * Current-user view: eid and whether the user is anonymous or normal.
 */
package com.m800.sdk.core.facade

/**
 * Facade of user
 */
interface UserFacade {
    val eId: String

    val isAnonymousUser: Boolean

    val isNormalUser: Boolean
}
