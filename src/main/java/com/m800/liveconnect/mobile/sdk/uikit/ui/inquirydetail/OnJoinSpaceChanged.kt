/*
 * When a space is joined, navigates back one step through the shared LiveConnectUIManager
 * navigator.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager

internal fun ChatroomInfoFragment.onJoinSpaceChanged() {
    LiveConnectUIManager.navigator.back()
}
