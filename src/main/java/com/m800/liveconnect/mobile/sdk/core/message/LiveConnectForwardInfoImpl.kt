/*
 * Holds the EID and room ID recorded when a message was forwarded, as read-only strings copied
 * once from a MessageFacade.ForwardInfoFacade.
 */
package com.m800.liveconnect.mobile.sdk.core.message

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade

class LiveConnectForwardInfoImpl : LiveConnectMessage.LiveConnectForwardInfo {

    private lateinit var mForwardEid: String
    private lateinit var mForwardRoomId: String

    /**
     * Leaves both lateinit fields unset, so reading them throws until the facade constructor has
     * assigned them.
     */
    internal constructor()

    internal constructor(forwardInfo: MessageFacade.ForwardInfoFacade) : this() {
        mForwardEid = forwardInfo.getForwardEid()
        mForwardRoomId = forwardInfo.getForwardRoomId()
    }

    override fun getForwardEid(): String {
        return mForwardEid
    }

    override fun getForwardRoomId(): String {
        return mForwardRoomId
    }

    override fun toString(): String {
        return "LiveConnectForwardInfoImpl(mForwardEid='$mForwardEid', mForwardRoomId='$mForwardRoomId')"
    }
}
