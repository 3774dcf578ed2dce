package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChatroomInfoMainContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.genProfile
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataPhoneNumber
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataSmsInboxVisitorEid
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataSmsInboxVisitorNumber
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.auth.LiveConnectUserBase

class ChatroomInfoFragment : LiveConnectBaseFragment() {
    private var mCurrentRoom: LiveConnectRoom? = null
    private var mCurrentUser: LiveConnectUserBase<*>? = null
    private var mInquiryData: InquiryData? = null
    private var mInquiryStatus: LiveConnectInquiryStatus? = null
    private var mIsMonitorMode: Boolean = false
    private lateinit var mMainContentBinding: LcChatroomInfoMainContentBinding
    private lateinit var mViewModel: ChatroomInfoViewModel
    private var mPageArgs: ChatroomInfoPageArgs? = null

    private fun initData() {
        val args = pageArgs as ChatroomInfoPageArgs
        // Leaves the fragment untouched when the same args are delivered again, so a recreated
        // view reuses the existing fields and view model instead of re-running the setup below.
        // The comparison is by equality, so args that compare equal also skip it.
        if (mPageArgs == args) {
            return
        } else {
            mPageArgs = args
        }

        mPageArgs?.run {
            // A missing chat room args object or operation info counts as not in monitor mode.
            val monitorMode = chatRoomPageArgs?.inquiryOperationInfo?.isMonitorMode ?: false
            mIsMonitorMode = monitorMode
        }

        mInquiryData = (pageArgs as ChatroomInfoPageArgs).inquiryData
        mInquiryStatus = (pageArgs as ChatroomInfoPageArgs).inquiryStatus
        mCurrentRoom = (pageArgs as ChatroomInfoPageArgs).room
        val visitor = (pageArgs as ChatroomInfoPageArgs).visitor


        val currentUserArg = (pageArgs as ChatroomInfoPageArgs).currentUser
        // Args take priority; the user signed in to the default core instance is only the fallback
        // and may also be null.
        mCurrentUser = currentUserArg ?: LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser
        // Scoped to this fragment, so the same view model instance is returned for repeated calls
        // within its lifetime.
        mViewModel = ViewModelProvider(this).get(ChatroomInfoViewModel::class.java)
        mViewModel.setRoomId((pageArgs as ChatroomInfoPageArgs).room?.id)
        mViewModel.setInquiry(pageArgs as ChatroomInfoPageArgs)
        mViewModel.fetchProfile(mInquiryData?.inquiry as BaseInquiry?)
        // A null room or icon yields the text "null" here rather than a null value, because
        // toString is called on a nullable.
        mViewModel.iconUrl.value = (pageArgs as ChatroomInfoPageArgs).room?.icon.toString()
        mViewModel.currentSpace.value = mCurrentRoom
        mViewModel.serviceName.value = getCurrentServiceName(context)

        mViewModel.currentUser.value = mCurrentUser
        mViewModel.contact.value = (pageArgs as ChatroomInfoPageArgs).contact
        when (mCurrentRoom?.type) {
            M800RoomType.OffNet -> {
                // A profile that comes with the visitor wins; otherwise one is built from the
                // room's eid and phone number. With no eid the visitor profile stays unset.
                val profile = visitor?.profile
                if (profile != null) {
                    mViewModel.visitorProfile.value = profile
                } else {
                    val eid = getEid(mCurrentRoom)
                    val phoneNumber = mCurrentRoom?.let { getCustomDataPhoneNumber(it) }
                    if (eid != null) {
                        mViewModel.visitorProfile.value = genProfile(eid, phoneNumber)
                    }
                }
            }
            M800RoomType.SmsAggregationInbox -> {
                val uid = mCurrentRoom?.let { getCustomDataSmsInboxVisitorEid(it) }
                val phoneNumber = mCurrentRoom?.let { getCustomDataSmsInboxVisitorNumber(it) }
                // Without a visitor eid no profile is built, even when a phone number is present.
                if (uid != null) {
                    mViewModel.visitorProfile.value = genProfile(uid, phoneNumber)
                }
            }
            else -> {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must exist before initData, and initData must run before the view model is
        // bound, because the lateinit view model is assigned there.
        mMainContentBinding = LcChatroomInfoMainContentBinding.inflate(inflater)

        initData()
        mMainContentBinding.viewModel = mViewModel
        mMainContentBinding.lifecycleOwner = this
        return mMainContentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAvatarClick()
        init()
        SalesForceManager.status.observe(viewLifecycleOwner, Observer {
            // Statuses ranked below DISCONNECT hide the integration panel.
            if (it.level < SalesForceManager.Status.DISCONNECT.level) {
                mMainContentBinding.thirdPartyIntegrationContainer.visibility = View.GONE
            } else {
                // Only redraws when a contact is already loaded; with no contact the panel keeps
                // its current visibility.
                mViewModel.contact.value?.apply {
                    mMainContentBinding.thirdPartyIntegrationContainer.visibility = View.GONE
                    //reset icon and remove the old one if there's any
                    set3rdPartyIntegration(this)
                }
            }
        })

        // Contact updates trigger a second integration refresh path alongside the status observer,
        // so set3rdPartyIntegration can run more than once per change.
        mViewModel.contact.observe(viewLifecycleOwner, Observer {
            it?.apply {
                set3rdPartyIntegration(it)
            }
        })

        // A room without a type, or an unlisted type, gets no toolbar setup here, but its content
        // description is still set below.
        when (mCurrentRoom?.type) {
            M800RoomType.OffNet -> {
                setupToolbar(getString(R.string.lc_chatroom_information_nav_title), showBackButton = true)
                setupVisitorOffnet()
            }
            M800RoomType.GroupSpace -> {
                setupToolbar(getString(R.string.lc_chatroom_information_nav_title),
                        menuId = R.menu.visitor_profile_menu, showBackButton = true)
                // The edit item only exists after setupToolbar inflates the menu, so this must
                // follow it; both group and on-net rooms expose it.
                getToolbar()?.menu?.findItem(R.id.contact_edit)?.isVisible = true
                setupSpaceRoom()
            }
            M800RoomType.OnNet -> {
                setupToolbar(getString(R.string.lc_chatroom_information_nav_title),
                        menuId = R.menu.visitor_profile_menu, showBackButton = true)
                getToolbar()?.menu?.findItem(R.id.contact_edit)?.isVisible = true
                setupSpaceRoom()
            }
            M800RoomType.OneToOneSpace -> {
                setupToolbar(getString(R.string.lc_chatroom_information_nav_title), showBackButton = true)
                // One-to-one staff rooms show availability in addition to contact details.
                mMainContentBinding.contactInformationGroup.visibility = View.VISIBLE
                mMainContentBinding.ivAvailability.visibility = View.VISIBLE
                setupStaffContact()
            }
            M800RoomType.SmsAggregationInbox -> {
                setupToolbar(getString(R.string.lc_chatroom_information_nav_title), showBackButton = true)
                setupSmsInbox()
            }
            // Both inquiry room types share the same contact and inquiry action layout.
            M800RoomType.EntryPointInquiry,
            M800RoomType.GeneralInquiry -> {
                setupToolbar(getString(R.string.lc_chatroom_information_nav_title), showBackButton = true)
                mMainContentBinding.contactInformationGroup.visibility = View.VISIBLE
                mMainContentBinding.inquiryActionGroup.visibility = View.VISIBLE
                setupInquiry()
            }
            else -> {}
        }
        setupToolbarContentDescription()
    }

}
