/*
 * Picks a dialog for a conference-creation failure. API error code 7780401 opens the upgrade
 * dialog for CONFERENCE_CALL_ENABLE; any other code opens the generic conference error dialog.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.sdk.core.internal.error.M800ApiErrorException

internal fun ToolbarHelper.showCreateConferenceFailedDialog(apiThrowable: Throwable) {
    // A throwable that is not an API error gets code 0, so it takes the generic path.
    val errorCode = (apiThrowable as? M800ApiErrorException)?.code ?: 0

    if (errorCode == 7780401) {
        UpgradeManager.showUpgradeDialog(Upgrade.CONFERENCE_CALL_ENABLE)
    } else {
        ConferenceUtils.showConferenceErrorDialog(context)
    }
}
