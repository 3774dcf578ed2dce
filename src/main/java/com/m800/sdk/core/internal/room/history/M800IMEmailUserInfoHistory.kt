package com.m800.sdk.core.internal.room.history

/**
 * Email participant; the name may be absent, the address never null.
 */
interface M800IMEmailUserInfoHistory {

    /**
     * user's nick name
     */
    val name: String?

    /**
     * user's email address
     */
    val address: String
}
