/*
 * Holds two block flags, copied once from either a live message's ACL info or a stored history
 * record, and exposes them read-only through the LiveConnect interface.
 */
package com.m800.sdk.core.message

import com.m800.sdk.core.room.history.M800IMAclHistory

internal class LiveConnectAclInfoImpl() : LiveConnectMessage.LiveConnectAclInfo {
    private var mIsBlockVisitor: Boolean = false
    private var mIsBlockStaff: Boolean = false

    /**
     * Both secondary constructors delegate to the empty constructor first, so each flag starts
     * false and is then overwritten from the source.
     */
    constructor(aclInfo: M800Message.AclInfo) : this() {
        mIsBlockVisitor = aclInfo.isBlockVisitor
        mIsBlockStaff = aclInfo.isBlockStaff
    }

    constructor(aclHistory: M800IMAclHistory) : this() {
        mIsBlockVisitor = aclHistory.isBlockVisitor
        mIsBlockStaff = aclHistory.isBlockStaff
    }

    override fun isBlockStaff(): Boolean {
        return mIsBlockStaff
    }

    override fun isBlockVisitor(): Boolean {
        return mIsBlockVisitor
    }

    override fun toString(): String {
        return "LiveConnectAclInfoImpl(mIsBlockVisitor=$mIsBlockVisitor, mIsBlockStaff=$mIsBlockStaff)"
    }
}
