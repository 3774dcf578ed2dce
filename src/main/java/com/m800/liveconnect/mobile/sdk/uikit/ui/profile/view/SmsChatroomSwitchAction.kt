/*
 * Deferred action that holds a fragment, a view and a phone number. When invoked, it asks the
 * fragment's view model to switch to an SMS chatroom, using the view's context.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.view.View

internal class SmsChatroomSwitchAction(private val fragment: LiveConnectNativeContactProfileFragment,
                                      private val view: View,
                                      private val phoneNumberWithCountryCode: String
) : () -> Unit {
    override fun invoke() {
        fragment.mViewModel.switchToSmsChatroom(view.context, phoneNumberWithCountryCode)
    }
}
