/*
 * Shows a contact's suggested matches as a paged row of cards and sends the user on to linking or
 * merging. onCreate reads the page arguments and onCreateView inflates the binding. onViewCreated
 * then fills the header and bottom action and loads the suggestions into the pager, so both must
 * already be set. With missing or wrongly typed arguments nothing is filled and the pager stays
 * empty. Picking a card opens the merge page with the contacts ordered by
 * getMasterAndSlaveContact. The bottom action opens the manual link page. Both report the merged
 * contact through the listener in the arguments.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.LinkSuggestion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentLinkSuggestionBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getDisplayNameWithSalutation
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.toProfileBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.MergeContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.MergeContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactProfileBindingData
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact

class LinkSuggestionFragment : LiveConnectBaseFragment() {

    private lateinit var viewModel: LinkSuggestionViewModel

    private lateinit var mBinding: FragmentLinkSuggestionBinding
    /**
     * Null when the page was opened without arguments of this type; every later use goes through a
     * safe call.
     */
    var mArgs: LiveConnectSuggestionLinkPageArgs? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mArgs = pageArgs as? LiveConnectSuggestionLinkPageArgs
    }

    override fun getPage(): Page {
        return Page.SUGGESTION_LIST
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = FragmentLinkSuggestionBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * onActivityCreated is deprecated in AndroidX Fragment; ViewModelProvider(this) scopes the
     * ViewModel to this fragment, so it outlives configuration changes.
     */
    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(LinkSuggestionViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(title = getString(R.string.lc_contact_link_suggestion_title), showBackButton = true)
        setupView()
        setupViewPager()
    }

    /**
     * The header name, bottom label and manual link mode all depend on whether the current contact
     * comes from Salesforce.
     */
    private fun setupView() {
        mArgs?.run {
            mBinding.name = currentContact.getDisplayNameWithSalutation()
            mBinding.tvBottom.text = getString(
                if (currentContact.provider == LiveConnectContactProviderType.SALES_FORCE) {
                    R.string.lc_sf_link_suggestion_manual_link_title
                } else {
                    R.string.lc_contact_link_suggestion_otherAction
                }
            )
            // Picked once here, so the click listener always uses the mode that matches the
            // contact shown when the view was set up.
            val mode =
                if (currentContact.provider == LiveConnectContactProviderType.SALES_FORCE) {
                    ManualMergeOrLinkContactFragment.Mode.ONLY_EXTERNAL_CONTACT
                } else {
                    ManualMergeOrLinkContactFragment.Mode.SALES_FORCE_CONTACT_AND_EXTERNAL_CONTACT
                }
            mBinding.tvBottom.setOnClickListener {
                LiveConnectUIManager.navigator.presentPage(
                    Page.MANUAL_LINK_CONTACT,
                    LiveConnectManualLinkContactPageArgs(
                        currentContact.toProfileBindingData(),
                        mode = mode,
                        listener = object : MergeContactFragment.ContactMergeListener {
                            // Pops the manual link page first and only then passes the result on.
                            override fun onContactMerged(contact: M800Contact?) {
                                LiveConnectUIManager.navigator.back()
                                // Reads the fragment's mArgs when the callback fires, not the
                                // arguments captured when the listener was built.
                                this@LinkSuggestionFragment.mArgs?.listener?.onContactMerged(contact)

                            }
                        }
                    )
                )
            }
        }
    }

    private fun setupViewPager() {
        val linkSuggestionViewPagerAdapter =
            LinkSuggestionViewPagerAdapter(object : LinkSuggestionAdapterCallback {
                override fun onLink(data: M800Contact) {
                    mArgs?.run {
                        // For example, an external contact whose chosen match is from Salesforce
                        // keeps the external contact as the master.
                        val (masterContact, slaveContact) = getMasterAndSlaveContact(
                            currentContact.toProfileBindingData(),
                            data.toProfileBindingData()
                        )
                        LiveConnectUIManager.navigator.presentPage(
                            Page.CONTACT_MERGE,
                            MergeContactPageArgs(
                                masterContact,
                                slaveContact,
                                null,
                                false,
                                listener = object : MergeContactFragment.ContactMergeListener {
                                    // Unlike the manual link path, the result is passed on before
                                    // the merge page is popped.
                                    override fun onContactMerged(contact: M800Contact?) {
                                        mArgs?.listener?.onContactMerged(contact)
                                        LiveConnectUIManager.navigator.back()
                                    }
                                },
                                false
                            )
                        )
                    }
                }
            })
        mBinding.viewPager.apply {
            adapter = linkSuggestionViewPagerAdapter
            mArgs?.run {
                linkSuggestionViewPagerAdapter.setContactList(suggestionContacts)
            }
            // Both are 16dp, so neighbouring pages shift by 48dp in total.
            val computedVisibleItemWidth = ViewHelper.convertDpToPx(16f)
            val visibleRadius = ViewHelper.convertDpToPx(16f)
            // position is 0 for the centred page and ±1 for its neighbours. In left-to-right
            // layout the page at 1 moves 48dp left and the page at -1 moves 48dp right, pulling
            // both toward the centre. Right-to-left layout flips the sign so the shift still
            // points inward.
            setPageTransformer { page, position ->
                when {
                    ViewCompat.getLayoutDirection(mBinding.viewPager) == ViewCompat.LAYOUT_DIRECTION_RTL -> {
                        page.translationX = -(position * -(2 * visibleRadius + computedVisibleItemWidth))
                    }
                    else -> {
                        page.translationX = position * -(2 * visibleRadius + computedVisibleItemWidth)
                    }
                }
            }
            // Turning off clipping lets pages draw outside their own bounds after translation.
            clipChildren = false
            clipToPadding = false
            overScrollMode = View.OVER_SCROLL_NEVER
            // Keeps up to three pages on each side laid out, so translated neighbours are drawn
            // before the user swipes to them.
            offscreenPageLimit = 3
        }
    }

    private fun getMasterAndSlaveContact(
        originContact: ContactProfileBindingData,
        selectedContact: ContactProfileBindingData
    ): Pair<ContactProfileBindingData, ContactProfileBindingData> {
        // The first branch only matches when the chosen contact is from Salesforce and the origin
        // is not; it returns (origin, chosen). Every other case, such as a Salesforce origin or
        // two non-Salesforce contacts, returns (chosen, origin). The first element is used as the
        // master.
        return when {
            (originContact.provider == LiveConnectContactProviderType.SALES_FORCE || selectedContact.provider == LiveConnectContactProviderType.SALES_FORCE) && originContact.provider != LiveConnectContactProviderType.SALES_FORCE -> {
                Pair(originContact, selectedContact)
            }
            else -> {
                Pair(selectedContact, originContact)
            }
        }
    }
}
