/*
 * Chooses where the engagement contact step appears by call phase: after the call ends it shows
 * the create-contact room dialog, and during the call it fills the top view with the same
 * arguments.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactEditPageArgs

internal suspend fun AudioCallProxy.engagementAddContact(
    isCallEnd: Boolean,
    isCreateContact: Boolean,
    liveConnectVisitorContactEditPageArgs: LiveConnectVisitorContactEditPageArgs
) {
    if (isCallEnd) {
        showCreateEngagementContactRoomDialog(isCreateContact, liveConnectVisitorContactEditPageArgs)
    } else {
        initTopViewEngagement(isCreateContact, liveConnectVisitorContactEditPageArgs)
    }
}
