/*
 * Starts a display-info lookup on the contact manager. DisplayInfoCallback fills map and completes
 * deferred, and callers await deferred because nothing is returned.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import com.m800.sdk.core.internal.contact.M800ContactManager
import com.m800.sdk.core.contact.M800DisplayInfo
import kotlinx.coroutines.CompletableDeferred

internal fun requestDisplayInfo(
    contactMgr: M800ContactManager,
    eIdList: List<String>,
    map: MutableMap<String, M800DisplayInfo>,
    deferred: CompletableDeferred<Map<String, M800DisplayInfo>>,
) {
    contactMgr.getDisplayInfo(eIdList, DisplayInfoCallback(deferred, map, eIdList))
}
