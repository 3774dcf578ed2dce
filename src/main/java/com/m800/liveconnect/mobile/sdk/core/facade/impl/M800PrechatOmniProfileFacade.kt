/*
 * Presents a prechat omni profile from an M800Message as a PrechatOmniProfileFacade. Every getter
 * returns the matching string of the wrapped profile unchanged, read again on each call, with no
 * formatting or validation.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.sdk.message.M800Message

internal class M800PrechatOmniProfileFacade(private val prechatOmniProfile: M800Message.PrechatOmniProfile) : MessageFacade.PrechatOmniProfileFacade {
    override fun getAvatarUrl(): String {
        return prechatOmniProfile.avatarUrl
    }

    override fun getFirstName(): String {
        return prechatOmniProfile.firstName
    }

    override fun getGender(): String {
        return prechatOmniProfile.gender
    }

    override fun getLastName(): String {
        return prechatOmniProfile.lastName
    }

    override fun getLocale(): String {
        return prechatOmniProfile.locale
    }

    override fun getName(): String {
        // Returned as stored; it is not built from the first and last name here.
        return prechatOmniProfile.name
    }

    override fun getPhone(): String {
        return prechatOmniProfile.phone
    }
}
