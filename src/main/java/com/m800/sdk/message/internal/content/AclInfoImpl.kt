/*
 * Holds two immutable visibility flags for an advanced message item. Each secondary constructor
 * copies both flags from a different source: a history record, a protobuf ACL event, a push
 * notification or another AclInfo. Every source therefore ends up as the same value type.
 */
package com.m800.sdk.message.internal.content

import com.im.v1.ACL
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.history.M800IMAclHistory
import com.m800.sdk.message.internal.notification.NotificationData

/**
 * Who an advanced message item is hidden from: visitors, staff, or both.
 */
class AclInfoImpl(
    override val isBlockStaff: Boolean,
    override val isBlockVisitor: Boolean
) : M800Message.AclInfo {

    constructor(aclHistory: M800IMAclHistory) : this(aclHistory.isBlockStaff, aclHistory.isBlockVisitor)

    constructor(aclEvent: ACL) : this(aclEvent.blockStaff, aclEvent.blockVisitor)

    internal constructor(aclNotification: NotificationData.IMNotificationAcl) :
            this(aclNotification.blockStaff, aclNotification.blockVisitor)

    /**
     * Copies the two flags, so the new instance does not depend on the source object afterwards.
     */
    constructor(aclInfo: M800Message.AclInfo) : this(aclInfo.isBlockStaff, aclInfo.isBlockVisitor)

    override fun toString(): String = "AclInfoImpl(isBlockStaff=$isBlockStaff, isBlockVisitor=$isBlockVisitor)"
}
