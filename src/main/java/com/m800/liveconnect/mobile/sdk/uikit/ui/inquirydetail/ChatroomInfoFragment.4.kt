package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChatroomInfoMainContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectSalesForceContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectVisitorContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataPhoneNumber
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile

/**
 * Chatroom side panel: profile, inquiry and other-info sections, each opening its own page when
 * tapped.
 */
class ChatroomInfoFragment : LiveConnectBaseFragment() {
    private var mPageArgs: ChatroomInfoPageArgs? = null
    private lateinit var mViewModel: ChatroomInfoViewModel
    private lateinit var mMainContentBinding: LcChatroomInfoMainContentBinding
    private var mCurrentRoom: LiveConnectRoom? = null
    private var mInquiryData: InquiryData? = null

    private fun setupProfileInfo() {
        mMainContentBinding.profileInfo.ivIcon.setImageResource(R.drawable.user_01)
        mMainContentBinding.profileInfo.llSpaceSettingContainer.setOnClickListener {
            visitorContactClick()
        }
        mMainContentBinding.clTitle.setOnClickListener {
            visitorContactClick()
        }
        // Observing with viewLifecycleOwner drops updates once the view is destroyed, so the
        // bindings are never touched after that.
        mViewModel.getContact().observe(viewLifecycleOwner) {
            // Without a contact, fall back to the cached contact matching the room's phone number
            val contact =
                    it ?: (mCurrentRoom?.getCustomDataPhoneNumber()
                            ?.let { phoneNumber -> ContactCacheManager.getContactByPhoneNumber(phoneNumber) })
            // A native contact, a contact from any other provider, and no contact at all each get
            // a different section title.
            val titleRes = when {
                contact?.provider == LiveConnectContactProviderType.NATIVE -> R.string.lc_native_contact_profile
                contact != null && contact.provider != LiveConnectContactProviderType.NATIVE -> R.string.lc_inquiry_room_title_contact_profile
                else -> R.string.lc_inquiry_title_customer_information
            }
            mMainContentBinding.profileInfo.tvSpaceTitle.text = getString(titleRes)
            mMainContentBinding.profileInfo.root.visibility = View.VISIBLE

            // Runs on every contact emission, including null, after the title and visibility are
            // set.
            handleContactOnChange()
        }
        mViewModel.getVisitorProfile().observe(viewLifecycleOwner) {
            // The dot only reflects shouldShowMergeSuggest for the latest visitor profile, and is
            // hidden otherwise.
            mMainContentBinding.profileInfo.ivDot.visibility = if (shouldShowMergeSuggest(it)) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // This runs after the contact observer and can hide the section that observer just
            // made visible; whichever LiveData emits last decides the visibility.
            mMainContentBinding.profileInfo.root.visibility = if (!canViewContact()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    private fun visitorContactClick() {
        mViewModel.getContact().value?.let {
            // Salesforce contacts open their own page, and only the contact is passed; every other
            // provider opens the visitor contact page along with room, inquiry and monitor-mode
            // context.
            if (it.provider == LiveConnectContactProviderType.SALES_FORCE) {
                LiveConnectUIManager.getNavigator().presentPage(
                        Page.SALES_FORCE_CONTACT,
                        LiveConnectSalesForceContactPageArgs(it)
                )
            } else {
                LiveConnectUIManager.getNavigator().presentPage(
                        Page.VISITOR_CONTACT,
                        LiveConnectVisitorContactPageArgs(
                                it,
                                visitorProfile = mViewModel.getVisitorProfile().value,
                                room = mCurrentRoom,
                                inquiry = mInquiryData?.inquiry,
                                mode = LiveConnectVisitorContactFragment.Mode.FROM_CHATROOM,
                                isMonitorMode = mPageArgs?.chatRoomPageArgs?.inquiryOperationInfo?.isMonitorMode
                        )
                )
            }
        } ?: run {
            // With no contact loaded, tapping falls through to customer info built from the
            // inquiry data, and does nothing when that data is also absent.
            mInquiryData?.let {
                // The return leaves visitorContactClick entirely, so no page opens when the
                // contact may not be viewed.
                if (!canViewContact()) {
                    return
                }
                LiveConnectUIManager.getNavigator().addPage(
                        Page.CUSTOMER_INFO,
                        CustomerInfoPageArgs(it)
                )
            }
        }
    }

    private fun setupInquiryInfo() {
        mMainContentBinding.inquiryInfo.root.visibility = View.VISIBLE
        mMainContentBinding.inquiryInfo.tvSpaceTitle.text = getString(R.string.lc_inquiryOverview_header_inquiryInfo)
        mMainContentBinding.inquiryInfo.ivIcon.setImageResource(R.drawable.ticket)
        mMainContentBinding.inquiryInfo.llSpaceSettingContainer.setOnClickListener {
            // Reuses this fragment's own page args for the inquiry info page.
            LiveConnectUIManager.getNavigator().presentPage(
                    Page.INQUIRY_INFO,
                    pageArgs
            )
        }
    }

    private fun setupOtherInfo() {
        mMainContentBinding.otherInfo.root.visibility = View.VISIBLE
        mMainContentBinding.otherInfo.tvSpaceTitle.text = getString(R.string.lc_profile_header_otherInformation)
        mMainContentBinding.otherInfo.ivIcon.setImageResource(R.drawable.info_fill)
        mMainContentBinding.otherInfo.llSpaceSettingContainer.setOnClickListener {
            // Other info needs a visitor profile; until one has loaded, a tap only logs a warning.
            mViewModel.getVisitorProfile().value?.let {
                LiveConnectUIManager.getNavigator().presentPage(
                        Page.OTHER_INFO,
                        OtherInfoPageArgs(
                                profile = it,
                                metadata = mInquiryData?.inquiry?.getMetadata()
                        )
                )
            } ?: run {
                getLogger()
                        .w("LC#ChatroomInfoFragment", "setupOtherInfo, no profile")
            }
        }
    }
}
