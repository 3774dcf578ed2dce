/*
 * Checks whether the fragment's call message, if any, came from staff.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

private suspend fun checkCallMessageStaff(fragment: NewCallLogFragment) {
    fragment.mCallMessage?.let {
        fragment.checkIsFromStaff(it)
    }
}
