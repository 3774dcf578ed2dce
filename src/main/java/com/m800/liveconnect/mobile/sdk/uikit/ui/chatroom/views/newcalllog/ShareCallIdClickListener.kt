/*
 * Shares the call id of a call message as plain text: each click builds an ACTION_SEND intent and
 * opens it through a system chooser started from the given fragment.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.content.Intent
import android.view.View

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.CallChatMessage

/**
 * For sharing the call id as plain text through a chooser.
 */
internal class ShareCallIdClickListener(
    private val message: CallChatMessage,
    private val fragment: NewCallLogFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val shareIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, message.callInfo.callId)
            type = "text/plain"
        }
        val chooser = Intent.createChooser(shareIntent, null)
        // Fragment.startActivity throws if the fragment is not attached to an activity, so clicks
        // must arrive while it is attached.
        fragment.startActivity(chooser)
    }
}
