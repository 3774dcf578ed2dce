/*
 * A click handler that fetches the call info for a conference and offers it as plain text in the
 * system share chooser. The fetch runs asynchronously. On error its callback logs and stops; on
 * success it builds an ACTION_SEND intent from the string form of the result. A private helper
 * builds the log tags.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.content.Intent
import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SystemChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger

class ChatHistoryShareClickListener(
    private val message: SystemChatMessage,
    private val fragment: NewCallLogFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val converstationManager = LiveConnectCore.defaultInstance?.converstationManager

        if (converstationManager != null) {
            converstationManager.getConferenceCallInfo(message.conferenceId) { result, error ->
                if (error != null) {
                    logger.errorException(
                        logTag(SystemChatMessage::class.java),
                        "setChatHistory getConferenceCallInfo error",
                        error
                    )
                    return@getConferenceCallInfo
                }

                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                // If the result is null, the text extra is null as well.
                intent.putExtra(Intent.EXTRA_TEXT, result?.toString())
                intent.type = "text/plain"
                // This check runs after the asynchronous fetch returns because the fragment may
                // have been detached in the meantime, and Fragment.startActivity throws when the
                // fragment is not attached.
                if (!fragment.isAdded) return@getConferenceCallInfo
                fragment.startActivity(Intent.createChooser(intent, null))
            }
        } else {
            logger.e(
                logTag(SystemChatMessage::class.java),
                "setChatHistory get conversation manager error"
            )
        }
    }

    // Builds "LC#<class name>", using the outer class name for anonymous classes and companions
    private fun logTag(clazz: Class<*>): String {
        val name = when {
            // For example, a.b.Outer$1 yields the text between the last dot and the first dollar
            // sign, which is Outer.
            clazz.isAnonymousClass -> clazz.name.let { it.substring(it.lastIndexOf('.') + 1, it.indexOf('$')) }
            clazz.kotlin.isCompanion -> clazz.enclosingClass?.simpleName
            else -> clazz.simpleName
        }
        return "LC#$name"
    }
}
