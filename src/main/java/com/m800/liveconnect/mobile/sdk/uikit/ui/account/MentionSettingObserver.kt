/*
 * Saves each mention action the observed LiveData emits, storing the enum constant's name under
 * the key the mention settings screen reads back.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.account

import android.content.Context

import androidx.lifecycle.Observer

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionAction
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils

internal class MentionSettingObserver(private val context: Context) : Observer<MentionAction> {
    override fun onChanged(action: MentionAction) {
        PreferenceUtils.setString(context, "preference_key_mention_action", action.name)
    }
}
