/*
 * Prechat profile of a message: optional identity, job and message text fields, plus non-null
 * lists of emails and phones, each with verification state.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

interface LiveConnectIMPrechatProfileHistory {
    val subdomain: String?

    val eid: String?

    val firstName: String?

    val lastName: String?

    val icon: String?

    val subject: String?

    val jobTitle: String?

    val companyName: String?

    val departmentName: String?

    val message: String?

    val emails: List<LiveConnectIMPrechatEmailHistory>

    val phones: List<LiveConnectIMPrechatPhoneHistory>
}
