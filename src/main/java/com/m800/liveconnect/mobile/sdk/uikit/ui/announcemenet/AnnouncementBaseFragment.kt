/*
 * Shows one page of an announcement: an image loaded from a URL, an HTML description in a web
 * view, a tinted "page / pages" counter, and an agreement checkbox whose changes go to the parent
 * AnnouncementDialogFragment. newInstance puts each value both into fields and into the arguments
 * bundle, and onCreate reads them back from the arguments. onCreateView then fills the views from
 * those fields. onViewCreated hands the fragment to the data binding, which needs the binding
 * already inflated.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.announcemenet

import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentAnnouncementBaseBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.image.LiveConnectImageLoader
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.getColorSecondary

/**
 * Passed with MIME_TYPE to loadDataWithBaseURL so the description is read as UTF-8 HTML.
 */
private const val ENCODING = "UTF-8"
private const val MIME_TYPE = "text/html"

class AnnouncementBaseFragment : LiveConnectBaseFragment() {

    /**
     * mPage and mPages only feed the counter text built in onCreateView.
     */
    private var mPage = 0
    private var mPages = 0
    var title: String? = null
        private set
    var description: String? = null
        private set
    var announcementId: String? = null
        private set
    var imageUrl: String? = null
        private set
    var agreementTitle: String? = null
        private set
    var learnMoreTitle: String? = null
        private set
    var learnMoreLink: String? = null
        private set
    /**
     * Assigned in onCreateView, so reading it earlier, such as in onCreate, throws.
     */
    private lateinit var binding: LcFragmentAnnouncementBaseBinding

    companion object {
        /**
         * Values are assigned straight to fields and kept in the arguments as well, from which
         * onCreate sets them again on a page the pager restores. The public properties have
         * private setters, so only this factory and onCreate set them.
         */
        fun newInstance(page: Int, pages: Int, id: String, imageUrl: String, title: String,
                        description: String, agreementTitle: String? = null, learnMoreTitle: String? = null, learnMoreLink: String? = null) = AnnouncementBaseFragment().apply {
            // These keys must match the ones onCreate reads, or a restored page loses that value.
            arguments = bundleOf("page" to page, "pages" to pages, "id" to id, "imageUrl" to imageUrl, "title" to title,
                    "description" to description, "agreementTitle" to agreementTitle, "learnMoreTitle" to learnMoreTitle, "learnMoreLink" to learnMoreLink)
            this.mPage = page
            this.mPages = pages
            this.announcementId = id
            this.imageUrl = imageUrl
            this.title = title
            this.description = description
            this.agreementTitle = agreementTitle
            this.learnMoreTitle = learnMoreTitle
            this.learnMoreLink = learnMoreLink
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the fields keep whatever was set directly; a missing int key reads as
        // 0.
        arguments?.let {
            mPage = it.getInt("page")
            mPages = it.getInt("pages")
            announcementId = it.getString("id")
            imageUrl = it.getString("imageUrl")
            title = it.getString("title")
            description = it.getString("description")
            agreementTitle = it.getString("agreementTitle")
            learnMoreTitle = it.getString("learnMoreTitle")
            learnMoreLink = it.getString("learnMoreLink")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = LcFragmentAnnouncementBaseBinding.inflate(inflater, container, false).also {
            // imageUrl is non-null when built through newInstance or restored from its arguments,
            // so Uri.parse gets a real string.
            LiveConnectImageLoader.load(Uri.parse(imageUrl)).into(it.liveConnectAnnouncementGraphFeature)
            // When description is null the web view is left unloaded.
            description?.let { description ->
                it.liveConnectAnnouncementTextFeatureDescription.loadDataWithBaseURL("",
                        description, MIME_TYPE, ENCODING, null)
            }
            // For page 2 of 4 this shows "2 / 4" with the "2" tinted.
            it.tvIndex.text = getIndexInfoString(mPage, mPages)
            // With any parent other than AnnouncementDialogFragment the cast yields null and check
            // changes go nowhere.
            it.cbAgree.setOnCheckedChangeListener { _, isChecked ->
                (parentFragment as? AnnouncementDialogFragment)?.notifyAgreeCheckedChange(isChecked)
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the layout's baseFragment variable this fragment; binding is already set because
        // onCreateView runs before this.
        binding.baseFragment = this
    }

    // Builds "page / pages" with the current page number tinted in the secondary colour
    private fun getIndexInfoString(page: Int, pages: Int): Spanned {
        // The span runs from indexOf(indexText) to indexText.length, which covers the number
        // because contentText starts with it: page 12 of 15 gives "12 / 15", indexOf 0, span 0 to
        // 2.
        val indexText = page.toString()
        val contentText = "$page / $pages"
        return SpannableString(contentText).apply {
            setSpan(ForegroundColorSpan(getColorSecondary()),
                    contentText.indexOf(indexText), indexText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Returns null, so this page reports no Page of its own.
     */
    override fun getPage(): Page? {
        return null
    }
}
