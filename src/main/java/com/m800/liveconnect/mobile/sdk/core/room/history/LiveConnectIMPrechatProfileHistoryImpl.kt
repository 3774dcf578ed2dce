/*
 * Wraps an M800IMPrechatProfileHistory and passes its ten nullable text fields straight through.
 * Its email and phone lists are adapted element by element on each read.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import com.m800.sdk.core.room.history.M800IMPrechatProfileHistory

internal class LiveConnectIMPrechatProfileHistoryImpl(private val data: M800IMPrechatProfileHistory) : LiveConnectIMPrechatProfileHistory {
    override val subdomain: String?
        get() = data.subdomain

    override val eid: String?
        get() = data.eid

    override val firstName: String?
        get() = data.firstName

    override val lastName: String?
        get() = data.lastName

    override val icon: String?
        get() = data.icon

    override val subject: String?
        get() = data.subject

    override val jobTitle: String?
        get() = data.jobTitle

    override val companyName: String?
        get() = data.companyName

    override val departmentName: String?
        get() = data.departmentName

    override val message: String?
        get() = data.message

    /**
     * map builds a new list of new wrappers on every read and keeps the order and size, so an
     * empty source gives an empty list.
     */
    override val emails: List<LiveConnectIMPrechatEmailHistory>
        get() = data.emails.map { LiveConnectIMPrechatEmailHistoryImpl(it) }

    /**
     * Same per-read mapping as emails, using phone wrappers.
     */
    override val phones: List<LiveConnectIMPrechatPhoneHistory>
        get() = data.phones.map { LiveConnectIMPrechatPhoneHistoryImpl(it) }
}
