/*
 * Exposes the ongoing room to the visitor screen by delegating, as a suspending call, to the
 * shared action manager instance; null means there is none.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.action.LiveConnectActionManager
import com.m800.sdk.core.room.LiveConnectRoom

class VisitorMainViewModel(application: Application) : AndroidViewModel(application) {
    suspend fun getOngoingRoom(): LiveConnectRoom? {
        return LiveConnectActionManager.getInstance().getOngoingRoom()
    }
}
