/*
 * Adds the member list page to the shared navigator with the caller's arguments, holding no state
 * and returning nothing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.LiveConnectMemberListPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page

internal fun openMemberListPage(
    memberListPageArgs: LiveConnectMemberListPageArgs
) {
    LiveConnectUIManager.navigator.addPage(Page.MEMBER_LIST, memberListPageArgs)
}
