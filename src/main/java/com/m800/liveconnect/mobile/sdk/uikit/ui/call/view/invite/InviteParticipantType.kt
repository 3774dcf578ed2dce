/*
 * Four contact sources, each tied to one list fragment and pager tab.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.invite

internal enum class InviteParticipantType {
    EXTERNAL_CONTACT,
    INTERNAL_CONTACT_OFF_NET,
    SALESFORCE_CONTACT,
    INTERNAL_CONTACT_ON_NET,
}
