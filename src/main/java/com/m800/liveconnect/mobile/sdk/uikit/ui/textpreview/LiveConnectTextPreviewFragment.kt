/*
 * Shows a title and a block of text handed in as page arguments. onCreateView inflates the
 * binding. onViewCreated then checks that the base fragment's pageArgs is a TextPreviewPageArgs,
 * uses its title for the toolbar and puts its text in the preview view. If the arguments are
 * missing or of another type, it logs an error and pops the back stack instead.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.textpreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentTextPreviewBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger

class LiveConnectTextPreviewFragment : LiveConnectBaseFragment() {
    override fun getPage(): Page? = Page.TEXT_PREVIEW

    /**
     * Set in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var mBinding: LcFragmentTextPreviewBinding
    private lateinit var mTextPreviewPageArgs: TextPreviewPageArgs

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = LcFragmentTextPreviewBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageArgs = pageArgs
        if (pageArgs !is TextPreviewPageArgs) {
            getLogger().e("LC#" + LiveConnectTextPreviewFragment::class.java.simpleName, "No PageArgs!!")
            fragmentManager?.popBackStack()
            // Returning right after the pop keeps the unset lateinit args field from being read.
            return
        }
        mTextPreviewPageArgs = pageArgs
        setupToolbar(mTextPreviewPageArgs.title)
        mBinding.tvPreview.text = mTextPreviewPageArgs.text
    }
}
