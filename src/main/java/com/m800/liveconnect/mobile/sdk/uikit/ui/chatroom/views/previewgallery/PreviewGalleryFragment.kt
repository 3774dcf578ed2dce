package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentPreviewGalleryBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page

/**
 * The preview gallery page: a media tab and a files tab in a pager. The tabs read this page's
 * LiveConnectPreviewGalleryPageArgs through pageArgs; the page opens on the args' tabIndex.
 */
class PreviewGalleryFragment : LiveConnectBaseFragment() {
    private lateinit var mBinding: LcFragmentPreviewGalleryBinding

    override fun getPage(): Page? = Page.PREVIEW_GALLERY

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = LcFragmentPreviewGalleryBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.viewPager.adapter = PreviewGallaryPagerAdapter(view.context, childFragmentManager)
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        (pageArgs as? LiveConnectPreviewGalleryPageArgs)?.let {
            mBinding.viewPager.currentItem = it.tabIndex
        }
    }
}
