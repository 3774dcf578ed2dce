/*
 * Serves a two-page pager: page 0 previews media and page 1 previews files. Both fragments live in
 * a fixed array that the pager reads by position, and page titles come from string resources.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.m800.liveconnect.mobile.sdk.uikit.R

/**
 * These positions must match the order of mTabItems in init, or pages get the wrong titles.
 */
private const val TAB_MEDIA_PREVIEW = 0
private const val TAB_FILE_PREVIEW = 1

/**
 * With this behavior, only the visible page's fragment reaches the resumed state; the other page
 * stays at most started.
 */
internal class PreviewGallaryPagerAdapter(val context: Context, fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    private val mTabItems: Array<Item>

    /**
     * The fragment is mutable so that instantiateItem can replace it with the instance the manager
     * restores.
     */
    private data class Item(var fragment: Fragment, var bindings: ViewDataBinding? = null)

    init {
        mTabItems = arrayOf(Item(PreviewMediaFragment()), Item(PreviewFileFragment()))
    }

    override fun getCount(): Int {
        return mTabItems.size
    }

    override fun getItem(position: Int): Fragment {
        return mTabItems[position].fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Any position other than 0 or 1 gets an empty title.
        return when (position) {
            TAB_MEDIA_PREVIEW -> context.getString(R.string.mc_share_gallery_pager_title_media)
            TAB_FILE_PREVIEW -> context.getString(R.string.mc_share_gallery_pager_title_files)
            else -> ""
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Keep the item in sync with the fragment instance the manager actually restored or created
        val fragment: Fragment = super.instantiateItem(container, position) as Fragment
        val item = mTabItems[position]
        // From here on, getItem returns the restored instance rather than the one created in init.
        item.fragment = fragment
        return fragment
    }
}
