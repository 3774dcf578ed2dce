/*
 * Shows a full-screen preview of an image given by URL on a deep dark page. onCreateView inflates
 * the layout. Once the view exists, onViewCreated reads the URL from the page arguments and passes
 * it to ImageLoader, sized to the screen width.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewicon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentPreviewIconBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.UiUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.ColorMode
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page

class PreviewIconFragment : LiveConnectBaseFragment() {
    private lateinit var mBinding: LcFragmentPreviewIconBinding
    private var mPreviewIconPageArgs: LiveConnectPreviewIconPageArgs? = null
    /**
     * Read once when the fragment is constructed, so every load by this instance uses that width.
     */
    private val targetPreviewWidth = UiUtils.getScreenWidth()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = LcFragmentPreviewIconBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun getPage(): Page {
        return Page.PREVIEW_ICON
    }

    override fun getColorMode(): ColorMode {
        return ColorMode.DARK.DEEP
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page must be opened with LiveConnectPreviewIconPageArgs; any other arguments make
        // this cast throw.
        mPreviewIconPageArgs = pageArgs as LiveConnectPreviewIconPageArgs
        ImageLoader(requireContext()).loadImage(mPreviewIconPageArgs!!.url, mBinding.ivIcon, 0, targetPreviewWidth)
    }

}
