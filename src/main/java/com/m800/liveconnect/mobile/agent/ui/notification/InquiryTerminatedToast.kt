/*
 * Shows a snackbar in the manager's context with the given title, a logout icon and the green
 * label colour from CustomManager.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import android.graphics.drawable.LayerDrawable

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList

class InquiryTerminatedToast(
    private val manager: MainNotificationManager,
    private val title: String
) {
    suspend fun show() {
        (manager.context.resources.getDrawable(
            R.drawable.lc_toast_delete,
            null
        ) as LayerDrawable).apply {
            setLayerList()
        }
        // makeText may return null; in that case nothing is shown and no error is raised.
        LiveConnectSnackBar.makeText(
            manager.context,
            title,
            R.drawable.ic_logout,
            CustomManager.getColorLabelGreen(),
            0
        )?.show()
    }
}
