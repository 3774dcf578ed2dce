/*
 * Deferred action that asks the fragment's view model to switch to the SMS chatroom for number.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

internal class VisitorSwitchToSmsChatroomAction(
    private val fragment: VisitorPersonalTabFragment,
    private val number: String
) : () -> Unit {
    override fun invoke() {
        fragment.mViewModel.switchToSmsChatroom(number)
    }
}
