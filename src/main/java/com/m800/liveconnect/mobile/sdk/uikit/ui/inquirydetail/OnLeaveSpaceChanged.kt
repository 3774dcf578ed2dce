/*
 * After leaving a space, navigates back if the current space is public and calls returnWorkSpace
 * if it is not.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager

internal fun ChatroomInfoFragment.onLeaveSpaceChanged() {
    // If the view model holds no current space, nothing happens.
    mViewModel.currentSpace.value?.let {
        if (it.isPublic) {
            LiveConnectUIManager.navigator.back()
        } else {
            returnWorkSpace()
        }
    }
}
