/*
 * Shows the given message in a LiveConnect snackbar with a check icon and the configured success
 * colour, run as a suspend block.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import android.graphics.drawable.LayerDrawable

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList

import kotlinx.coroutines.CoroutineScope

internal class ShowStaffRemovedToastCoroutine(private val manager: MainNotificationManager, private val msg: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast assumes lc_toast_delete is a layer-list; any other drawable type throws
        // ClassCastException here.
        val drawable = manager.context.resources.getDrawable(R.drawable.lc_toast_delete, null) as LayerDrawable
        drawable.setLayerList()

        val snackbar = LiveConnectSnackBar.makeText(
            manager.context,
            msg,

            R.drawable.ic_check,
            CustomManager.getColorSuccessful(),

            0
        )

        // makeText can return null, in which case nothing is shown.
        snackbar?.show()
    }
}
