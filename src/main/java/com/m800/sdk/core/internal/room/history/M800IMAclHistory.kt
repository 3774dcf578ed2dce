package com.m800.sdk.core.internal.room.history

/**
 * Access rules saying which kinds of viewer may see the content.
 */
interface M800IMAclHistory {

    /**
     * Whether visitor should be blocked from viewing the content.
     */
    val isBlockVisitor: Boolean

    /**
     * Whether staff should be blocked from viewing the content.
     */
    val isBlockStaff: Boolean
}
