/*
 * Holds a contact's eid and url as nullable columns, which the secondary constructor fills from an
 * M800Message.ContactInfo.
 */
package com.m800.sdk.message.internal.persistence.database.table

import androidx.room.ColumnInfo
import com.m800.sdk.core.internal.message.M800Message

data class ContactInfoData(
    @ColumnInfo(name = COLUMN_CONTACT_EID)
    val eid: String?,
    @ColumnInfo(name = COLUMN_CONTACT_URL)
    val url: String?
) {
    constructor(contactInfo: M800Message.ContactInfo) : this(
        contactInfo.eid,
        contactInfo.url
    )
}
