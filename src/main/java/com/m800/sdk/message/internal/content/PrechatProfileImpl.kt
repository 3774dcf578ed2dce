/*
 * Turns pre-chat profile data from a protobuf event, a stored history record, a notification
 * payload or any existing profile into one immutable object. Each secondary constructor rebuilds
 * the nested emails, phones and custom fields as this file's own element classes and hands
 * everything to the private primary constructor. Protobuf repeated fields come back as lists that
 * are never null, so profiles built from events hold empty lists where the other sources may hold
 * null.
 */
package com.m800.sdk.message.internal.content

import com.im.v1.Message
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.room.history.M800IMPrechatProfileHistory
import com.m800.sdk.message.internal.notification.NotificationData
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The pre-chat form a visitor filled in: who they are, how to reach them and what they asked.
 */
class PrechatProfileImpl private constructor(
    override val eid: String?,
    override val emails: List<M800Message.PrechatEmail>?,
    override val phones: List<M800Message.PrechatPhone>?,
    override val subdomain: String?,
    override val subject: String?,
    override val message: String?,
    override val customFieldDetail: List<M800Message.PrechatCustomFieldDetail>?,
    override val firstName: String?,
    override val lastName: String?,
    override val icon: String?,
    override val companyName: String?,
    override val departmentName: String?,
    override val jobTitle: String?
) : M800Message.PrechatProfile {

    /**
     * Builds from the protobuf event; the event's department field fills departmentName.
     */
    constructor(prechatEvent: Message.PrechatInfo.Prechat) : this(
        prechatEvent.eid,
        prechatEvent.emailsList.map { PrechatEmailImpl(it.email, it.verified) },
        prechatEvent.phonesList.map { PrechatPhoneImpl(it) },
        prechatEvent.subdomain,
        prechatEvent.subject,
        prechatEvent.message,
        prechatEvent.customFieldDetailList.map {
            // createdAt arrives as a string of nanoseconds: "5000000" becomes Date(5), while "0",
            // a negative number or a non-numeric string becomes null rather than an epoch date.
            PrechatCustomFieldDetailImpl(
                it.createdAt.toLongOrNull()?.takeIf { time -> time > 0 }?.let { time -> Date(TimeUnit.NANOSECONDS.toMillis(time)) },
                it.fieldKey, it.name, it.fieldType, it.value
            )
        },
        prechatEvent.firstName,
        prechatEvent.lastName,
        prechatEvent.icon,
        prechatEvent.companyName,
        prechatEvent.department,
        prechatEvent.jobTitle
    )

    /**
     * Builds from a stored history record; a null list in the record stays null here, and a custom
     * field's createdAt is taken as an already converted Date.
     */
    constructor(profileHistory: M800IMPrechatProfileHistory) : this(
        profileHistory.eid,
        profileHistory.emails?.map { PrechatEmailImpl(it.email, it.isVerified) },
        profileHistory.phones?.map { PrechatPhoneImpl(it) },
        profileHistory.subdomain,
        profileHistory.subject,
        profileHistory.message,
        profileHistory.customFieldDetail?.map {
            PrechatCustomFieldDetailImpl(it.createdAt, it.fieldKey, it.fieldName, it.fieldType, it.fieldValue)
        },
        profileHistory.firstName,
        profileHistory.lastName,
        profileHistory.icon,
        profileHistory.companyName,
        profileHistory.departmentName,
        profileHistory.jobTitle
    )

    /**
     * Builds from a notification payload, which supplies no custom fields, so customFieldDetail is
     * always null for these profiles.
     */
    internal constructor(profileNotification: NotificationData.IMNotificationPrechatProfile) : this(
        profileNotification.eid,
        profileNotification.emails?.map { PrechatEmailImpl(it.email, it.verified) },
        profileNotification.phones?.map { PrechatPhoneImpl(it) },
        profileNotification.subdomain,
        profileNotification.subject,
        profileNotification.message,
        null,
        profileNotification.firstName,
        profileNotification.lastName,
        profileNotification.icon,
        profileNotification.companyName,
        profileNotification.department,
        profileNotification.jobTitle
    )

    /**
     * Copies any profile implementation, creating new element objects so the result holds only
     * this file's classes for emails and custom fields; null lists stay null.
     */
    constructor(profile: M800Message.PrechatProfile) : this(
        profile.eid,
        profile.emails?.map { PrechatEmailImpl(it.email, it.isVerified) },
        profile.phones?.map { PrechatPhoneImpl(it) },
        profile.subdomain,
        profile.subject,
        profile.message,
        profile.customFieldDetail?.map {
            PrechatCustomFieldDetailImpl(it.createdAt, it.fieldKey, it.fieldName, it.fieldType, it.fieldValue)
        },
        profile.firstName,
        profile.lastName,
        profile.icon,
        profile.companyName,
        profile.departmentName,
        profile.jobTitle
    )

    /**
     * Prints eid, contact lists, subdomain, custom fields and company details, but leaves out
     * first and last name, subject, message and icon.
     */
    override fun toString(): String = "PrechatProfileImpl(eid=$eid, emails=$emails, phones=$phones, subdomain=$subdomain, " +
            "customFieldDetail=$customFieldDetail, companyName=$companyName, departmentName=$departmentName, jobTitle=$jobTitle)"
}

/**
 * One email address of the profile together with its verified flag.
 */
class PrechatEmailImpl(
    override val email: String?,
    override val isVerified: Boolean
) : M800Message.PrechatEmail {
    /**
     * Prints only the verified flag, not the address.
     */
    override fun toString(): String = "PrechatEmailImpl(isVerified=$isVerified)"
}

/**
 * One answered custom field of the form; createdAt is null when the source gave no usable time.
 */
class PrechatCustomFieldDetailImpl(
    override val createdAt: Date?,
    override val fieldKey: String?,
    override val fieldName: String?,
    override val fieldType: String?,
    override val fieldValue: String?
) : M800Message.PrechatCustomFieldDetail {
    /**
     * Prints the key, name and type of the field but not fieldValue.
     */
    override fun toString(): String =
        "PrechatCustomFieldDetailImpl(createdAt=$createdAt, fieldKey=$fieldKey, fieldName=$fieldName, fieldType=$fieldType)"
}
