/*
 * Holds the EID and card URL of a shared contact as an immutable value. Six constructors copy the
 * same two fields from outgoing content, another ContactInfo, a stored row, a history record, a
 * protobuf event and a push notification. toString hides the URL unless sensitive data may be
 * logged.
 */
package com.m800.sdk.message.internal.content

import com.im.v1.Message
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.history.M800IMContactHistory
import com.m800.sdk.message.internal.notification.NotificationData
import com.m800.sdk.message.internal.persistence.database.table.ContactInfoData

/**
 * The contact a contact message shares: its EID and the URL of its card.
 */
class ContactInfoImpl(
    override val eid: String?,
    override val url: String?
) : M800Message.ContactInfo {

    /**
     * Built from the outgoing content of a contact message.
     */
    constructor(contactContent: M800ContactContent) : this(contactContent.eid, contactContent.url)

    constructor(contactInfo: M800Message.ContactInfo) : this(contactInfo.eid, contactInfo.url)

    constructor(contactInfoData: ContactInfoData) : this(contactInfoData.eid, contactInfoData.url)

    constructor(contactHistory: M800IMContactHistory) : this(contactHistory.eid, contactHistory.url)

    /**
     * Protobuf string getters return an empty string for unset fields, so an absent EID or URL
     * from an event becomes empty rather than null.
     */
    constructor(contactEvent: Message.Contact) : this(contactEvent.eid, contactEvent.url)

    internal constructor(contactNotification: NotificationData.IMNotificationContactInfo) :
            this(contactNotification.eid, contactNotification.url)

    /**
     * The EID is always printed; only the URL depends on the logging setting.
     */
    override fun toString(): String = if (M800Logger.isSensitiveDataLoggable()) {
        "ContactInfoImpl(eid=$eid, url=$url)"
    } else {
        "ContactInfoImpl(eid=$eid)"
    }
}
