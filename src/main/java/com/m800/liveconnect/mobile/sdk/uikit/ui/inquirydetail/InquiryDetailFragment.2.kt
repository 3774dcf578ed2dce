package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryDetailCardProfileInfoBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getDisplayNameWithSalutation
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getStringId
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectCardFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.VisitorProfileViewModel.CardMode
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper.Pass
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.localiseString
import com.m800.liveconnect.mobile.sdk.uikit.utils.setValueOrHideIfEmpty
import com.m800.liveconnect.mobile.sdk.uikit.utils.showEnquiryAvatar
import com.m800.sdk.core.internal.contact.LiveConnectContactCustomerType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.room.LiveConnectInquiryStatus.CLOSED
import com.m800.sdk.core.internal.room.LiveConnectInquiryStatus.MISSED
import com.m800.sdk.core.internal.room.LiveConnectInquiryStatus.PENDING
import com.m800.sdk.core.internal.room.LiveConnectInquiryStatus.TRANSFERRING
import com.m800.sdk.core.staff.PermissionAction
import com.m800.sdk.core.visitor.LiveConnectOmniType
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile

class InquiryDetailFragment : LiveConnectCardFragment() {

    internal lateinit var mViewModel: InquiryDetailViewModel

    private lateinit var mInquiryData: InquiryData

    enum class Mode {
        PROFILE, DETAIL
    }

    private lateinit var mMode: Mode

    private fun initContactSuggestion(currentContact: M800Contact?) {
        // Associated data is requested only for a known contact, but the card-mode observer below
        // is registered either way.
        currentContact?.let {
            mViewModel.getAssociatedDetailData(getCurrentServiceName(context), currentContact)
        }

        mViewModel.suggestionCardMode.observe(viewLifecycleOwner, {
            // The emitted card mode is used only when the user has EDIT permission on external
            // contacts and is an admin or the inquiry room owner; in every other case the card is
            // forced to HIDE.
            val cardMode = if (mFeaturePermissionHelper?.checkExternalContactPermission(PermissionAction.EDIT) is Pass) {
                if (!mViewModel.isAdminOrInquiryRoomOwner()) CardMode.HIDE else it
            } else {
                CardMode.HIDE
            }

            when (cardMode) {
                CardMode.INQUIRY -> {
                    mViewModel.inquiryLiveData.observe(viewLifecycleOwner,
                            InitContactSuggestionInquiryObserver(this))
                }

                CardMode.SALES_FORCE -> {
                    // Reads the list's current value once. If it is still null, the card is left
                    // as it was, neither shown nor hidden.
                    mViewModel.suggestionList.value?.let { suggestionList ->
                        if (suggestionList.isNotEmpty() && currentContact != null
                                && currentContact.isShowSuggestionCard) {
                            mMainContentBinding.cardSuggestion.setSalesForce(currentContact,
                                    suggestionList, SalesforceSuggestionListener(this, currentContact))
                        } else {
                            mMainContentBinding.cardSuggestion.showCard(false)
                        }
                    }
                }

                CardMode.HIDE -> {
                    mMainContentBinding.cardSuggestion.showCard(false)
                }

                else -> {
                    // No action
                }
            }
        })
    }

    private fun setupInquiryId() {
        mMainContentBinding.inquiryId.tvTitle.text = getString(R.string.lc_inquiry_id)
        val caseNumber = mInquiryData.inquiry.displayCaseNumber
        setValueOrHideIfEmpty(mMainContentBinding.inquiryId, caseNumber)
    }

    private fun setupStatus() {
        mMainContentBinding.status.tvTitle.text = getString(R.string.lc_my_account_status_hint)
        // Reopened inquiries show the followed-up label instead of their localised status.
        val isFollowedUpCard = mInquiryData.inquiry.isReopened
        // With no attached context the status row is left untouched.
        context?.let { context ->
            val status = if (isFollowedUpCard) {
                context.getString(R.string.lc_inquiry_followed_up)
            } else {
                localiseString(mInquiryData.inquiry.status, context)
            }
            setValueOrHideIfEmpty(mMainContentBinding.status, status)
        }
    }

    private fun setupCardInfo() {
        mCardContentBinding.tvVisitorName.text = mInquiryData.visitorName
        mViewModel.profile.observe(viewLifecycleOwner, Observer {
            // The contact's name replaces the visitor name only when the inquiry is neither
            // PENDING nor MISSED and the contact is accessible. If the contact or its name is
            // null, the visitor name is kept.
            if (mInquiryData.inquiry.status != PENDING && mInquiryData.inquiry.status != MISSED &&
                    it.contactAccessible()) {
                mCardContentBinding.tvVisitorName.text = it.contact?.getDisplayNameWithSalutation() ?: mInquiryData.visitorName
            }
            mCardContentBinding.ivVisitorAvatar.showEnquiryAvatar(mInquiryData.inquiry)
            // In PROFILE mode the profile info is redrawn on every profile emission, so visibility
            // rules there are re-applied each time.
            if (mMode == Mode.PROFILE) {
                setupCardProfileInfo(it)
            }
        })

        when (mMode) {
            Mode.PROFILE -> {
                setupCardProfileAction()
            }

            Mode.DETAIL -> {
                setupCardDetailInfo()
            }
        }
    }

    private fun setupCardProfileInfo(profile: LiveConnectVisitorProfile) {
        mCardContentBinding.cardProfileInfo.tvVisitorDescription.text = when {
            profile.contactExists() -> {
                // When a contact exists but has no customer type, the LEAD label is shown.
                getString(profile.contact?.customerType?.getStringId()
                        ?: LiveConnectContactCustomerType.LEAD.getStringId())
            }
            // MAAIICONNECT inquiries without a contact get an empty description instead of a "via
            // source" line.
            mInquiryData.inquiry.omniType == LiveConnectOmniType.MAAIICONNECT -> {
                ""
            }
            else -> {
                String.format(getString(R.string.lc_via_source_key),
                        mInquiryData.inquiry.channel?.displayName
                )
            }
        }
        // A non-empty PSTN origin hides the whole actions row, whatever the per-action rules below
        // decide.
        mCardContentBinding.cardProfileInfo.llActions.visibility = if (!profile.fromPstn.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The on-net call action can appear only for MAAIICONNECT inquiries that are not CLOSED.
        if (mInquiryData.inquiry.omniType == LiveConnectOmniType.MAAIICONNECT) {
            if (mInquiryData.inquiry.status == CLOSED) {
                mCardContentBinding.cardProfileInfo.actionOnnet.llAction.visibility = View.GONE
            }
        } else {
            mCardContentBinding.cardProfileInfo.actionOnnet.llAction.visibility = View.GONE
        }
        if (mInquiryData.inquiry.status == CLOSED) {
            mCardContentBinding.cardProfileInfo.actionIm.llAction.visibility = View.GONE
        }
    }

    private fun setupCardProfileAction() {
        // Returns before any view changes if the fragment is detached.
        val context = context ?: return
        mCardContentBinding.cardProfileInfo.llCardProfileInfo.visibility = View.VISIBLE
        mCardContentBinding.cardDetailInfo.llCardDetailInfo.visibility = View.GONE
        val cyanColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.black))

        mCardContentBinding.cardProfileInfo.actionOnnet.ivAction.setImageDrawable(RippleDrawable(cyanColor,
                ContextCompat.getDrawable(context, R.drawable.lc_profile_onnet), null))
        mCardContentBinding.cardProfileInfo.actionOnnet.tvAction.text = getString(R.string.lc_common_text_onNetCall)

        mCardContentBinding.cardProfileInfo.actionIm.ivAction.setImageDrawable(RippleDrawable(cyanColor,
                ContextCompat.getDrawable(context, R.drawable.lc_profile_im), null))
        mCardContentBinding.cardProfileInfo.actionIm.tvAction.text = getString(R.string.lc_common_text_message)

        val roomId = mInquiryData.inquiry.roomId
        // Click listeners are attached only outside TRANSFERRING. The dimming below is then the
        // only visual cue that the actions do nothing.
        if (mInquiryData.inquiry.status != TRANSFERRING) {
            mCardContentBinding.cardProfileInfo.actionOnnet.ivAction.setOnClickListener {
                val eid = mInquiryData.visitorEid
                // Without a visitor eid the call cannot be placed, so the error is logged and the
                // click does nothing.
                if (eid == null) {
                    getLogger().e("LC#" + LcInquiryDetailCardProfileInfoBinding::class.java.simpleName,
                            "Can't get visitor eid")
                    return@setOnClickListener
                }
                LiveConnectCallController.getInstance().makeOnnetCall(eid, roomId,
                        callFromMessageWall = true,
                        source = M800AnalyticsParam.McSource.MISSED_ENQUIRY)
            }

            mCardContentBinding.cardProfileInfo.actionIm.ivAction.setOnClickListener {
                // The message action returns to the previous screen instead of opening a new one.
                fragmentManager?.popBackStack()
            }
        }

        if (mInquiryData.inquiry.status == TRANSFERRING) {
            mCardContentBinding.cardProfileInfo.actionOnnet.llAction.alpha = 0.4f
            mCardContentBinding.cardProfileInfo.actionIm.llAction.alpha = 0.4f
        }
    }
}
