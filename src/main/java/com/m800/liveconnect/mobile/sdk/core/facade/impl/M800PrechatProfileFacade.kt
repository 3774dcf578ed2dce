/*
 * Presents a prechat profile as a PrechatProfileFacade. Scalar fields are returned from the
 * wrapped profile as they are, and its email and phone lists are turned into lists of email and
 * phone facades.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.sdk.message.M800Message

internal class M800PrechatProfileFacade(private val prechatProfile: M800Message.PrechatProfile) :  MessageFacade.PrechatProfileFacade {
    override fun getCompanyName(): String {
        return prechatProfile.companyName
    }

    override fun getDepartmentName(): String {
        return prechatProfile.departmentName
    }

    override fun getEid(): String {
        return prechatProfile.eid
    }

    override fun getEmails(): List<MessageFacade.PrechatEmailFacade> {
        // Each call maps the current entries, in the same order, to a new list of fresh wrappers;
        // an empty list gives an empty list.
        return prechatProfile.emails.map { M800PrechatEmailFacade(it) }
    }

    override fun getFirstName(): String {
        return prechatProfile.firstName
    }

    override fun getIcon(): String {
        return prechatProfile.icon
    }

    override fun getJobTitle(): String {
        return prechatProfile.jobTitle
    }

    override fun getLastName(): String {
        return prechatProfile.lastName
    }

    override fun getMessage(): String {
        return prechatProfile.message
    }

    override fun getPhones(): List<MessageFacade.PrechatPhoneFacade> {
        // Uses the same per-call mapping as getEmails, with one M800PrechatPhoneFacade per entry.
        return prechatProfile.phones.map { M800PrechatPhoneFacade(it) }
    }

    override fun getSubdomain(): String {
        return prechatProfile.subdomain
    }

    override fun getSubject(): String {
        return prechatProfile.subject
    }
}
