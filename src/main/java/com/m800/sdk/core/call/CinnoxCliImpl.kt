/*
 * Holds one caller ID and fills it from one of three sources: a bare number with its display text,
 * a server caller-ID record, or an access number. The interface exposes the fields read-only, and
 * each one is set in a constructor. Only displayName can change later, through updateDisplayName.
 * Any field the chosen constructor does not set keeps its default of null or false.
 */
package com.m800.sdk.core.call

import com.m800.sdk.core.internal.call.CinnoxCallerId
import com.m800.sdk.core.internal.contact.LiveConnectAccessNumber

internal class CinnoxCliImpl : CinnoxCli {
    override lateinit var number: String
        private set
    override var displayName: String? = null
        private set
    override var countryCode: String? = null
        private set
    override var eid: String? = null
        private set
    override var isPersonalNumber: Boolean = false
        private set
    override var isSupportCall: Boolean = false
        private set
    override var id: String? = null
        private set
    override var isSupportSms: Boolean = false
        private set
    override var isSupportEngagement: Boolean = false
        private set
    override var type: String? = null
        private set

    constructor(number: String, displayNumber: String) {
        this.number = number
        displayName = displayNumber
    }

    constructor(callerId: CinnoxCallerId) {
        number = callerId.number
        displayName = callerId.displayNumber
        countryCode = callerId.countryCode
        eid = callerId.eid
        // The record marks global numbers, so a personal number is the negation: isGlobal false
        // gives true.
        isPersonalNumber = !callerId.isGlobal
        isSupportCall = callerId.supportCall
        id = callerId.id
        isSupportSms = callerId.supportSms
        type = callerId.type
    }

    constructor(accessNumber: LiveConnectAccessNumber) {
        number = accessNumber.number
        // A null or empty display name falls back to the number, so displayName "" with number
        // "123" shows "123".
        displayName = accessNumber.displayName?.takeIf { it.isNotEmpty() } ?: accessNumber.number
        countryCode = accessNumber.country
        id = accessNumber.id
        // Only the access-number source marks engagement support, and it leaves call and SMS
        // support false.
        isSupportEngagement = true
    }

    fun updateDisplayName(displayNumber: String) {
        displayName = displayNumber
    }
}
