/*
 * Read-only view of a prechat profile: contact details, company fields, and lists of emails,
 * phones and custom fields.
 */
package com.m800.sdk.core.room.history

import com.m800.sdk.core.internal.room.history.M800IMPrechatCustomFieldHistory

interface M800IMPrechatProfileHistory {

    val companyName: String
    val departmentName: String
    val eid: String
    val emails: List<M800IMPrechatEmailHistory>
    val firstName: String
    val icon: String
    val jobTitle: String
    val lastName: String
    val message: String
    val phones: List<M800IMPrechatPhoneHistory>
    val subdomain: String
    val subject: String

    /**
     * The only nullable member here; every other property is non-null.
     */
    val customFieldDetail: List<M800IMPrechatCustomFieldHistory>?

}
