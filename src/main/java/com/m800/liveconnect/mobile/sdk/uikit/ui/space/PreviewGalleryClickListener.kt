/*
 * Opens the preview gallery for the current space on a click, and does nothing when no space is
 * loaded.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.LiveConnectPreviewGalleryPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PreviewGalleryClickListener(private val fragment: LiveConnectSpaceProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The launch is dispatched to the main thread, so the block runs after onClick returns.
        CoroutineScope(Dispatchers.Main).launch {
            // The space is read when the coroutine runs, not at the moment of the click.
            fragment.mCardViewModel.currentSpace.value?.let {
                LiveConnectUIManager.navigator.addPage(
                    Page.PREVIEW_GALLERY,
                    LiveConnectPreviewGalleryPageArgs(0, it, null, null)
                )
            }
        }
    }
}
