package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Resolves the title, then shows it on the main thread.
suspend fun updateInfoTitle(view: DirectCallLogView, hasFailedCall: Boolean) {
    val title = view.getInfoTitle(hasFailedCall)

    // The title is resolved on the caller's context; only the view update is posted to the main
    // thread.
    CoroutineScope(Dispatchers.Main).launch {
        view.mBinding.infoTitle.tvDescription.text = title
    }
}
