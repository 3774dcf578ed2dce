/*
 * Receives add and delete events for a ShareSMSContact from invite items.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share

interface OnInviteStaffItemClickCallback {
    fun onAddContact(contact: ShareSMSContact)
    fun onDeleteContact(contact: ShareSMSContact)
}
