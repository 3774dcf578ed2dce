/*
 * Copies a prechat contact profile, including its email and phone lists, from a live message or a
 * history record into the LiveConnect interface. Both constructors assign the same twelve fields
 * in the same order. Each nested email and phone becomes its own Impl wrapper, so the profile and
 * its children expose the same interface whichever source they came from. toString redacts
 * according to the logger's sensitive-data switch, which is checked at call time.
 */
package com.m800.sdk.core.message

import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.room.history.M800IMPrechatProfileHistory

class LiveConnectPrechatProfileImpl : LiveConnectMessage.LiveConnectPrechatProfile {

    constructor() {}

    /**
     * All fields are lateinit and are assigned only by the two copying constructors, so on an
     * instance made with the no-arg constructor the getters and toString throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mFirstName: String
    private lateinit var mLastName: String
    private lateinit var mCompanyName: String
    private lateinit var mDepartmentName: String
    private lateinit var mJobTitle: String
    private lateinit var mSubject: String
    private lateinit var mMessage: String
    private lateinit var mIcon: String
    private lateinit var mEid: String
    private lateinit var mEmails: List<LiveConnectMessage.LiveConnectPrechatEmail>
    private lateinit var mPhones: List<LiveConnectMessage.LiveConnectPrechatPhone>
    private lateinit var mSubdomain: String

    override fun getFirstName(): String {
        return mFirstName
    }

    override fun getLastName(): String {
        return mLastName
    }

    override fun getCompanyName(): String {
        return mCompanyName
    }

    override fun getDepartmentName(): String {
        return mDepartmentName
    }

    override fun getJobTitle(): String {
        return mJobTitle
    }

    override fun getSubject(): String {
        return mSubject
    }

    override fun getMessage(): String {
        return mMessage
    }

    override fun getIcon(): String {
        return mIcon
    }

    override fun getEid(): String {
        return mEid
    }

    override fun getEmails(): List<LiveConnectMessage.LiveConnectPrechatEmail> {
        return mEmails
    }

    override fun getPhones(): List<LiveConnectMessage.LiveConnectPrechatPhone> {
        return mPhones
    }

    override fun getSubdomain(): String {
        return mSubdomain
    }

    constructor(profile: M800Message.PrechatProfile) {
        mFirstName = profile.firstName
        mLastName = profile.lastName
        mCompanyName = profile.companyName
        mDepartmentName = profile.departmentName
        mJobTitle = profile.jobTitle
        mSubject = profile.subject
        mMessage = profile.message
        mIcon = profile.icon
        mEid = profile.eid
        // map builds a new list with one wrapper per input email, in the same order; an empty
        // input gives an empty list.
        mEmails = profile.emails.map { emails ->
            LiveConnectPrechatEmailImpl(emails)
        }
        mPhones = profile.phones.map { phones ->
            LiveConnectPrechatPhoneImpl(phones)
        }
        mSubdomain = profile.subdomain
    }

    constructor(profileHistory: M800IMPrechatProfileHistory) {
        mFirstName = profileHistory.firstName
        mLastName = profileHistory.lastName
        mCompanyName = profileHistory.companyName
        mDepartmentName = profileHistory.departmentName
        mJobTitle = profileHistory.jobTitle
        mSubject = profileHistory.subject
        mMessage = profileHistory.message
        mIcon = profileHistory.icon
        mEid = profileHistory.eid
        // Uses the same mapping as the message constructor, so a profile restored from history has
        // the same shape as one built from a live message.
        mEmails = profileHistory.emails.map { emails ->
            LiveConnectPrechatEmailImpl(emails)
        }
        mPhones = profileHistory.phones.map { phones ->
            LiveConnectPrechatPhoneImpl(phones)
        }
        mSubdomain = profileHistory.subdomain
    }

    override fun toString(): String {
        val builder: StringBuilder
        if (M800Logger.isSensitiveDataLoggable()) {
            builder = StringBuilder()
            builder.append("LiveConnectPrechatProfileImpl(")
            builder.append("mFirstName='$mFirstName', ")
            builder.append("mLastName='$mLastName', ")
            builder.append("mCompanyName='$mCompanyName', ")
            builder.append("mDepartmentName='$mDepartmentName', ")
            builder.append("mJobTitle='$mJobTitle', ")
            builder.append("mSubject='$mSubject', ")
            builder.append("mMessage='$mMessage', ")
            builder.append("mIcon='$mIcon', ")
            builder.append("mEid='$mEid', ")
            // The lists print through each element's own toString, so phone entries follow
            // LiveConnectPrechatPhoneImpl's redaction.
            builder.append("mEmails=$mEmails, ")
            builder.append("mPhones=$mPhones, ")
            // The last field is left without its closing quote because the shared append after the
            // if/else adds the quote and the parenthesis.
            builder.append("mSubdomain='$mSubdomain")
        } else {
            builder = StringBuilder()
            // When sensitive logging is off, only the eid is printed, so an eid of abc gives
            // LiveConnectPrechatProfileImpl(mEid='abc').
            builder.append("LiveConnectPrechatProfileImpl(mEid='$mEid")
        }
        return builder.append("')").toString()
    }
}
