/*
 * Shows a full-screen dialog that pages through the announcements held by UpgradeManager, with one
 * fragment page per announcement in a ViewPager2 that the user cannot swipe. addPageContent fills
 * mFragmentContainer before the adapter is attached. The adapter, the confirm button, the
 * learn-more link and the page callback all look up their page in that list by position. Pressing
 * confirm replies to the current announcement with true and moves to the next page; on the last
 * page it marks every announcement read and dismisses the dialog. Consent pages start with confirm
 * disabled until notifyAgreeCheckedChange enables it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.announcemenet

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.UIKitSettings
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentAnnouncementBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.util.LiveConnectActivityStateMonitor

class AnnouncementDialogFragment : DialogFragment() {

    lateinit var mBinding: LcFragmentAnnouncementBinding
    /**
     * Positions in this list match ViewPager2 positions; addPageContent clears it and rebuilds it
     * each time the view is created.
     */
    val mFragmentContainer: ArrayList<Fragment> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses a light, full-screen theme with no title bar instead of the usual floating dialog.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = LcFragmentAnnouncementBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the adapter is set and before lastPage is computed, because both read
        // the list size.
        addPageContent()
        mBinding.viewpager.adapter = MyFragmentPagerAdapter(this)
        // With three announcements lastPage is 2; with none it is -1, so no position matches it.
        val lastPage = mFragmentContainer.size - 1

        mBinding.btnConfirm.setOnClickListener {
            // The cast relies on addPageContent putting only AnnouncementBaseFragment instances in
            // the list.
            val user = mFragmentContainer[mBinding.viewpager.currentItem] as AnnouncementBaseFragment
            user.announcementId?.let {
                // The reply is sent in the background, and a failure is only logged; the pager
                // still advances or closes.
                LiveConnectCore.getDefaultInstance()?.announcementManager?.replyAnnouncement(it, true) { _, error ->
                    error?.let {
                        logger.i(
                            "LC#${AnnouncementDialogFragment::class.java.simpleName}",
                            "reply announcement fail $error"
                        )
                    }
                }
            }
            // With three pages, positions 0 and 1 step forward with animation, and position 2
            // marks everything read and closes.
            if (mBinding.viewpager.currentItem != lastPage) {
                mBinding.viewpager.setCurrentItem(mBinding.viewpager.currentItem + 1, true)
            } else {
                UpgradeManager.markAllAnnouncementRead()
                dismiss()
            }
        }

        // The callback captures lastPage as it was when the view was created.
        val onPageChangeCallback = onPageChangeCallback(lastPage)
        mBinding.tvLearnMore.setOnClickListener {
            val user = mFragmentContainer[mBinding.viewpager.currentItem] as AnnouncementBaseFragment
            user.learnMoreLink?.let { link ->
                // Links without a scheme are opened over https
                val newLink = if (link.startsWith(HTTP_PREFIX) || link.startsWith(HTTPS_PREFIX)) {
                    link
                } else {
                    "$HTTPS_PREFIX$link"
                }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(newLink))
                // The link opens from whichever activity the monitor currently tracks; if there is
                // none, nothing happens.
                LiveConnectActivityStateMonitor.currentActivity?.startActivity(intent)
            }
        }

        mBinding.viewpager.registerOnPageChangeCallback(onPageChangeCallback)
        mBinding.viewpager.setCurrentItem(mBinding.viewpager.currentItem, false)
        // With swiping turned off, pages change only through the confirm button, so a disabled
        // consent page cannot be skipped.
        mBinding.viewpager.isUserInputEnabled = false
    }

    override fun onResume() {
        super.onResume()
        // The white background is set on each resume, with full opacity, through CustomManager.
        setBackground()
    }

    private fun setBackground() {
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                CustomManager.getColorWhite(1.0)
            )
        )
    }

    private fun onPageChangeCallback(lastPage: Int) =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The last page shows the "got it" label, and every other page shows "next".
                if (position == lastPage) {
                    mBinding.btnConfirm.setText(R.string.lc_announcement_got_it)
                } else {
                    mBinding.btnConfirm.setText(R.string.lc_common_text_next)
                }

                val user = mFragmentContainer[position] as AnnouncementBaseFragment
                // A page with an agreement label locks confirm and dims it to 0.3, the same state
                // notifyAgreeCheckedChange uses for unchecked.
                if (user.agreementTitle != null) {
                    mBinding.btnConfirm.isEnabled = false
                    mBinding.btnConfirm.alpha = 0.3f
                } else {
                    mBinding.btnConfirm.isEnabled = true
                    mBinding.btnConfirm.alpha = 1.0f
                }

                val learnMoreText =
                    (mFragmentContainer[position] as AnnouncementBaseFragment).learnMoreTitle
                // The learn-more row is hidden entirely when the page has no link text.
                if (learnMoreText != null) {
                    mBinding.tvLearnMore.text = learnMoreText
                    mBinding.tvLearnMore.visibility = View.VISIBLE
                } else {
                    mBinding.tvLearnMore.visibility = View.GONE
                }
            }
        }

    private fun addPageContent() {
        mFragmentContainer.clear()
        val announcementData = UpgradeManager.announcementData
        val articleLan = UIKitSettings.language
        // Each page gets index + 1 as a one-based page number, plus the total count; for example,
        // page 2 of 3.
        announcementData.forEachIndexed { index, item ->
            val announcementId = item.id ?: ""
            // Text is picked for the UI language first and falls back to the item's default
            // language; missing fields become empty strings.
            val format = item.article?.get(articleLan) ?: item.article?.get(item.defaultLanguage)
            val imageUrl = format?.images?.getOrNull(0)?.url ?: ""
            val title = format?.title ?: ""
            val content = format?.content ?: ""
            val agreement = item.isConsent
            var agreementTitle: String? = null
            var linkText: String? = null
            var linkUrl: String? = null
            // Only consent items get an agreement label and a learn-more link. Other items keep
            // nulls, so their confirm button stays enabled and the link stays hidden.
            if (agreement) {
                val consentSetting = item.consentSetting
                val linkContent = consentSetting?.learnMoreButton?.get(articleLan)
                    ?: consentSetting?.learnMoreButton?.get(item.defaultLanguage)
                linkText = linkContent?.displayText
                linkUrl = linkContent?.link
                agreementTitle = consentSetting?.agreementLabel?.get(articleLan)
                    ?: consentSetting?.agreementLabel?.get(item.defaultLanguage)
            }
            mFragmentContainer.add(
                AnnouncementBaseFragment.newInstance(
                    index + 1,
                    announcementData.size,
                    announcementId, imageUrl, title, content,
                    agreementTitle, linkText, linkUrl
                )
            )
        }
    }

    /**
     * Returns the prebuilt fragments from mFragmentContainer rather than creating new ones.
     */
    private inner class MyFragmentPagerAdapter(fm: Fragment) : FragmentStateAdapter(fm) {
        override fun getItemCount(): Int {
            return mFragmentContainer.size
        }

        override fun createFragment(position: Int): Fragment {
            return mFragmentContainer[position]
        }
    }

    /**
     * Takes the agreement checkbox state: checked enables confirm at full opacity, and unchecked
     * disables it at 0.3.
     */
    fun notifyAgreeCheckedChange(isChecked: Boolean) {
        mBinding.btnConfirm.isEnabled = isChecked
        mBinding.btnConfirm.alpha = if (isChecked) 1.0f else 0.3f
    }

    companion object {
        private const val HTTP_PREFIX = "http://"
        private const val HTTPS_PREFIX = "https://"
    }
}
