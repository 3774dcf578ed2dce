/*
 * Shares the call's id as plain text: on click it builds an ACTION_SEND intent and lets the user
 * pick the target app through the system chooser, started from the fragment.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.content.Intent
import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.CallChatMessage

internal class NewCallLogFragmentCallDetailClickListener(
    private val callMsg: CallChatMessage,
    private val fragment: NewCallLogFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        // If callInfo is null, the text extra is null as well.
        shareIntent.putExtra(Intent.EXTRA_TEXT, callMsg.callInfo?.callId)
        shareIntent.type = "text/plain"

        val returnIntent = Intent.createChooser(shareIntent, null)
        fragment.startActivity(returnIntent)
    }

}
