/*
 * Shows a single suggestion card whose text, button action and visibility depend on which setter
 * was called last. The card can offer a merge for an inquiry's visitor, a Salesforce link, saving
 * a contact as new, opening an external contact, or reconnecting Salesforce. Every setter first
 * cancels `inquiryJob` and then overwrites the click listeners, so only the latest mode's actions
 * stay attached. View changes are launched on `Dispatchers.Main` through new `CoroutineScope`s
 * that are not tied to the view's lifecycle. Visibility and text therefore change a little after a
 * setter returns, in the order the calls were made.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcContactSuggestionBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectSalesForceContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactProfileBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.LinkSuggestion.LiveConnectSuggestionLinkPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.visitor.LiveConnectVisitorMergeStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ContactSuggestionCard @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Inflating with `attachToParent` set to true adds the layout's views as children of this
    // `FrameLayout`, so `mBinding`'s views are the card itself.
    private val mBinding: LcContactSuggestionBinding =
        LcContactSuggestionBinding.inflate(LayoutInflater.from(context), this, true)

    // Holds the background lookup started by `setInquiry`. Every setter cancels it so that a slow
    // lookup for an earlier inquiry stops before it reaches its main-thread block, where it would
    // show the card and install its merge listener over the newer mode.
    private var inquiryJob: Job? = null

    // The card is hidden at once and only shown again if the lookup finds a merge status other
    // than NONE plus both contacts. The cancel listener is attached straight away, before the
    // lookup finishes, and it refers to this `inquiry`.
    fun setInquiry(inquiry: BaseInquiry?, callback: ContactSuggestionListener?) {
        inquiryJob?.cancel()
        showCard(false)
        if (inquiry == null) {
            logger.e(TAG, "setInquiry, inquiry is null!!")
            return
        }

        // The profile and contact lookups run on `Dispatchers.IO`, and view work returns to Main
        // in the `withContext` below. Only `inquiryJob` cancellation stops this coroutine.
        inquiryJob = CoroutineScope(Dispatchers.IO).launch {
            val visitor = inquiry.visitor
            val profile = visitor?.getProfile(false)
            if (profile == null) {
                logger.e(TAG, "setInquiry, profile is null!!")
                return@launch
            }

            val status = profile.mergeStatus
            // With no merge status there is nothing to suggest, so the card stays hidden from the
            // earlier `showCard(false)`.
            if (status == LiveConnectVisitorMergeStatus.NONE) {
                logger.d(TAG, "setInquiry, mergeStatus is NONE")
                return@launch
            }
            // For LINK, the suggested contact is the profile's own linked contact. For any other
            // status, it is the contact found by `suggestEId` in the current service, and a
            // missing `suggestEId` ends the lookup.
            val isLink = status == LiveConnectVisitorMergeStatus.LINK
            val suggestContact = if (isLink) {
                profile.contact?.toProfileBindingData()
            } else {
                profile.suggestEId?.let { ContactUtils.getContact(getCurrentServiceName(context), it) }
                    ?.toProfileBindingData()
            }
            if (suggestContact == null) {
                logger.e(TAG, "setInquiry, suggestContact is null!!")
                return@launch
            }

            val currentContact: ContactProfileBindingData?
            if (profile.contactAccessible && !isLink) {
                currentContact = profile.contact?.toProfileBindingData()
            } else {
                currentContact = profile.toProfileBindingData()
            }
            if (currentContact == null) {
                logger.e(TAG, "setInquiry, currentContact is null!!")
                return@launch
            }

            val inquiryId = inquiry.id
            logger.i(
                TAG,
                "setInquiry, mergeStatus=$status, suggestContact=${suggestContact.eId}, currentContact=${currentContact.eId}," +
                    " inquiryId=$inquiryId, isLink=$isLink"
            )
            // Here `setupViewWording` gets no contact, so its provider check fails and the merge
            // wording is used. That call and `showCard` each post another Main coroutine, which
            // runs after this block.
            withContext(Dispatchers.Main) {
                setupViewWording(isEnquiryContact = true)
                showCard(true)
                mBinding.btnLink.setOnClickListener {
                    // The suggested contact is passed as master and the current one as slave, so
                    // the merge page treats the suggestion as the contact to keep.
                    LiveConnectUIManager.navigator.presentPage(
                        Page.CONTACT_MERGE,
                        MergeContactPageArgs(
                            masterContact = suggestContact,
                            slaveContact = currentContact,
                            inquiryId = inquiryId,
                            isUpdateOnly = false,
                            isLinkSalesForce = false,
                            listener = object : MergeContactFragment.ContactMergeListener {
                                override fun onContactMerged(baseContact: M800Contact?) {
                                    logger.i(TAG, "setInquiry, merged contact=$baseContact")
                                    // The card hides only when the merge returns a contact. A null
                                    // result leaves it visible, but the listener hears about both
                                    // outcomes.
                                    if (baseContact != null) {
                                        showCard(false)
                                    }
                                    callback?.onMerged(baseContact)
                                }
                            }
                        )
                    )
                    // The analytics event is sent on every tap, after the merge page has been
                    // asked to open, whether or not a merge later happens.
                    LiveConnectAnalytics.sendMcSourceWithEventName(
                        context,
                        "merge_contact",
                        M800AnalyticsParam.McSource.SUGGESTION_CARD
                    )
                }
            }
        }
        // The card hides before the server answers. If there is no default core instance or
        // `staffManager`, no request is made and `callback` never fires.
        mBinding.ivCancel.setOnClickListener {
            showCard(false)
            val staffManager = LiveConnectCore.getDefaultInstance()?.staffManager
            val inquiryId = inquiry.id
            logger.i(TAG, "setInquiry, inquiryId=$inquiryId")
            staffManager?.cancelInquiryMergeContact(inquiryId) { result, e ->
                e?.let {
                    logger.errorException(TAG, "setInquiry, cancelInquiryMergeContact error", it)
                }
                // A null `result` counts as false, so only an explicit true reports a successful
                // cancel.
                callback?.onCancelled(result == true, e)
            }
        }
    }

    // The card appears only when there is at least one suggestion. The wording follows
    // `currentContact`'s provider: Salesforce contacts get the link title and all others the merge
    // wording.
    fun setSalesForce(
        currentContact: M800Contact,
        suggestionList: List<M800Contact>,
        callback: ContactAndSalesforceSuggestionListener?
    ) {
        // reset
        inquiryJob?.cancel()
        // Both visibility changes are queued on Main in call order, so the card ends up visible
        // exactly when `suggestionList` is non-empty. Calling `showCard(false)` first also clears
        // any earlier mode.
        showCard(false)
        if (suggestionList.isNotEmpty()) {
            showCard(true)
        }
        setupViewWording(currentContact)
        mBinding.ivCancel.setOnClickListener {
            // The contact is identified by `masterId`, falling back to `eId` and then to an empty
            // string. The card hides right away, and the listener is called only when the manager
            // returns a non-null contact.
            SalesForceManager.cancelContactSuggestionCard(
                currentContact.masterId ?: currentContact.eId ?: ""
            ) { result ->
                result?.let { resultContact ->
                    callback?.onCancelled(resultContact, null)
                }
            }
            showCard(false)
        }
        // Whatever the suggestion list page reports, including null, is forwarded to `onLink`. The
        // card's visibility is not changed here.
        mBinding.btnLink.setOnClickListener {
            LiveConnectUIManager.navigator.presentPage(
                Page.SUGGESTION_LIST,
                LiveConnectSuggestionLinkPageArgs(
                    currentContact = currentContact,
                    suggestionContacts = suggestionList,
                    listener = object : MergeContactFragment.ContactMergeListener {
                        override fun onContactMerged(baseContact: M800Contact?) {
                            callback?.onLink(baseContact)
                        }
                    }
                )
            )
        }
    }

    // The card is always shown in this mode and the cancel icon is hidden. Tapping the button
    // clones `contact`, and the card's visibility then follows the clone result.
    fun setSaveContact(context: Context, contact: M800Contact, callback: (M800Contact?) -> Unit) {
        inquiryJob?.cancel()
        showCard(true)
        CoroutineScope(Dispatchers.Main).launch {
            mBinding.btnLink.setText(context.getString(R.string.lc_contact_save_as_new_contact))
            mBinding.tvMessage.setText(
                String.format(
                    context.getString(R.string.lc_sf_save_contact_card_message),
                    CustomManager.getStringAppName()
                )
            )
            mBinding.tvTitle.setText(context.getString(R.string.lc_contact_save_as_new_contact))
        }
        mBinding.ivCancel.visibility = View.GONE
        mBinding.btnLink.setOnClickListener {
            cloneContact(context, contact) {
                callback(it)
                // A null result (a failure or no clone) keeps the card shown, while a cloned
                // contact hides it. For example, an error from `cloneContact` leads to
                // `showCard(true)`.
                showCard(it == null)
            }
        }
    }

    // Unlike the other modes, this one restyles the button with secondary-colour text, no tint and
    // an outlined background with a 1 dp secondary stroke. None of the other setters reset that
    // styling.
    fun setGoToExternalContact(contact: M800Contact) {
        inquiryJob?.cancel()
        showCard(true)
        CoroutineScope(Dispatchers.Main).launch {
            mBinding.btnLink.setText(context.getString(R.string.lc_sf_linked_to_external_card_button))
            mBinding.btnLink.setTextColor(CustomManager.getColorSecondary())
            mBinding.btnLink.backgroundTintList = null
            mBinding.btnLink.background = CustomManager.getColorRippleWithDrawableAndMask(
                CustomManager.getColorBodyBlack(),
                CustomManager.getColorShape(
                    R.drawable.btn_negative_no_padding,
                    ContextCompat.getColor(context, R.color.transparent),
                    ViewHelper.convertDpToPx(1f),
                    CustomManager.getColorSecondary()
                ),
                R.drawable.selectable_round_item_bg
            )
            mBinding.tvMessage.setText(
                String.format(
                    context.getString(R.string.lc_sf_linked_to_external_card_message),
                    CustomManager.getStringAppName()
                )
            )
            mBinding.tvTitle.setText(context.getString(R.string.lc_sf_linked_to_external_card_title))
        }
        mBinding.ivCancel.visibility = View.GONE
        // Tapping opens the visitor contact page for the given contact and leaves the card's
        // visibility as it is.
        mBinding.btnLink.setOnClickListener {
            LiveConnectUIManager.navigator.presentPage(
                Page.VISITOR_CONTACT,
                LiveConnectVisitorContactPageArgs(contact)
            )
        }
    }

    // The card is shown with reconnect text and the cancel icon is hidden. After tapping, the
    // boolean from `connectAndOpenCard` decides whether the card stays visible.
    fun setReconnectSalesforce() {
        inquiryJob?.cancel()
        showCard(true)
        CoroutineScope(Dispatchers.Main).launch {
            mBinding.btnLink.setText(context.getString(R.string.lc_sf_disconnected_card_button_title))
            mBinding.tvMessage.setText(
                String.format(
                    context.getString(R.string.lc_sf_disconnected_card_message),
                    CustomManager.getStringAppName()
                )
            )
            mBinding.tvTitle.setText(context.getString(R.string.lc_sf_disconnected_card_title))
        }
        mBinding.ivCancel.visibility = View.GONE
        mBinding.btnLink.setOnClickListener {
            SalesForceManager.connectAndOpenCard {
                showCard(it)
            }
        }
    }

    // This can be called from any thread, because the change is posted to Main. Several calls take
    // effect in the order they were made, and the last one wins.
    fun showCard(show: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            mBinding.cardMain.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    // A contact whose provider is `SALES_FORCE` gets the link card title. A null contact or any
    // other provider gets the merge wording, and the button and title always show the same text.
    private fun setupViewWording(currentContact: M800Contact? = null, isEnquiryContact: Boolean = false) {
        CoroutineScope(Dispatchers.Main).launch {
            val wording = if (currentContact?.provider == LiveConnectContactProviderType.SALES_FORCE) {
                context.getString(R.string.lc_link_contact_card_title)
            } else {
                context.getString(R.string.lc_link_merge_contact)
            }

            mBinding.btnLink.setText(wording)
            mBinding.tvMessage.setText(context.getString(R.string.lc_link_contact_card_message))
            mBinding.tvTitle.setText(wording)
        }
    }

    // If there is no default core instance or no `contactManager`, nothing is cloned and
    // `callback` is never called. On error, the shared Salesforce error handling runs and
    // `callback` receives null.
    private fun cloneContact(context: Context, contact: M800Contact, callback: (M800Contact?) -> Unit) {
        LiveConnectCore.getDefaultInstance()?.contactManager?.let { contactManager ->
            contactManager.cloneContact(contact.masterId ?: contact.eId ?: "") { clonedContact, error ->
                if (error != null) {
                    SalesForceManager.handleSfGeneralError(error)
                    logger.e(TAG, "clone contact fail ,$error")
                    callback(null)
                    return@cloneContact
                }
                // On success, the toast and the callback come before navigation. A null clone with
                // no error also reports null.
                clonedContact?.let { contact ->
                    SalesForceManager.showSfGeneralSuccessToast()
                    callback(contact)
                    // The cloned contact's provider picks the page: Salesforce contacts open the
                    // Salesforce contact page, and all others open the visitor contact page.
                    if (contact.provider == LiveConnectContactProviderType.SALES_FORCE) {
                        LiveConnectUIManager.navigator.presentPage(
                            Page.SALES_FORCE_CONTACT,
                            LiveConnectSalesForceContactPageArgs(contact)
                        )
                    } else {
                        LiveConnectUIManager.navigator.presentPage(
                            Page.VISITOR_CONTACT,
                            LiveConnectVisitorContactPageArgs(contact)
                        )
                    }
                } ?: callback(null)
            }
        }
    }
}
