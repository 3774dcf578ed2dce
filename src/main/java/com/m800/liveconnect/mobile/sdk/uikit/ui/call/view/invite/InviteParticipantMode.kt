/*
 * Three selection modes, carried in InviteParticipantPageArgs.mode.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.invite

internal enum class InviteParticipantMode {
    SELECT_STAFF_LIST,
    SELECT_CONTACT_LIST,
    SELECT_CONTACT_LIST_FROM_CONFERENCE,
}
