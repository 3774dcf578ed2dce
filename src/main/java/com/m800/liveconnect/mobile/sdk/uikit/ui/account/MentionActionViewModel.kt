/*
 * Holds the selected mention action and derives three boolean LiveData flags from it, each true
 * only while the setting equals its own MentionAction value; none emits before setting has a
 * value.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionAction

class MentionActionViewModel : ViewModel() {
    val setting = MutableLiveData<MentionAction>()

    val isAlways: LiveData<Boolean> = setting.map {
        it == MentionAction.ALWAYS
    }
    val isNever: LiveData<Boolean> = setting.map {
        it == MentionAction.NEVER
    }
    val isAsk: LiveData<Boolean> = setting.map {
        it == MentionAction.ASK
    }
}
