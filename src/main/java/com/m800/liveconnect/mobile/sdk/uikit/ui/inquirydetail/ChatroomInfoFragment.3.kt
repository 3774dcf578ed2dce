package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.PreviewGalleryViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.VisitorProfileViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.room.LiveConnectInquiryStatus

class ChatroomInfoFragment : LiveConnectBaseFragment() {

    var mDeleteCurrentSpaceDialog: AlertDialog? = null
    lateinit var mViewModel: ChatroomInfoViewModel
    var mInquiryData: InquiryData? = null
    lateinit var mVisitorProfileViewModel: VisitorProfileViewModel
    private lateinit var mPreviewGalleryViewModel: PreviewGalleryViewModel
    private lateinit var mConnectionViewModel: ConnectionViewModel
    private var mClearSharedProfile = false

    private val staffListener = object : StaffListener() {
        override fun onLogout(user: LiveConnectUser?, error: CoreError?) {
            // Stops the bridge service and finishes the host activity on the main thread after
            // logout, whatever the error value.
            mainScope {
                val it = requireActivity()
                LiveConnectCoreBridgeService.stop(it)
                requireActivity().finish()
            }
        }
    }

    private val contactListener = object : ContactListener() {
        override fun onContactsCreated(contacts: MutableList<M800Contact>?, error: CoreError?) {
            // Listener callbacks may arrive off the main thread, so every refresh is posted
            // through mainScope.
            mainScope { mViewModel.updateRoomData() }
        }
    }


    private val roomListener = object : RoomListener() {
        override fun onEmbeddedRequestCreated(request: Request?) {
            mainScope { mViewModel.updateRoomData() }
        }
    }

    private val messageListener = object : MessageListener() {
        override fun onMessageReceived(message: Message?) {
            mainScope { mViewModel.updateRoomData() }
        }

        override fun onMessageFailedToSend(message: Message?) {
            mainScope { mViewModel.updateRoomData() }
        }

        override fun onMessageSent(message: Message?) {
            mainScope { mViewModel.updateRoomData() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.contact.removeObservers(this)
        mViewModel.visitorProfile.removeObservers(this)
        mViewModel.inquiryLiveData.removeObservers(this)
        mVisitorProfileViewModel.profile.removeObservers(this)
        mVisitorProfileViewModel.contact.removeObservers(this)
        mViewModel.currentSpace.removeObservers(this)
        mViewModel.currentUser.removeObservers(this)
        // A dialog still showing when the view goes away would leak its window, so it is dismissed
        // here.
        mDeleteCurrentSpaceDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }

        mViewModel.name.removeObservers(this)
        mViewModel.isEditing().removeObservers(this)
        mViewModel.isSpaceNameEmpty().removeObservers(this)

        SalesForceManager.status.removeObservers(this)
        // Unregisters the core listeners last, after observers and the dialog are gone; later
        // callbacks would otherwise post updateRoomData to a dead view.
        deInit()
    }

    private fun setupToolbarContentDescription() {
        val title = context?.resources?.getString(R.string.id_chatroom)

        getToolbar()?.apply {
            contentDescription = title
        }
    }

    private fun setupInquiry() {
        mViewModel.inquiryLiveData.observe(viewLifecycleOwner, Observer { newInquiry ->
            newInquiry?.let {
                // Updates the shared inquiry object in place, so the rest of the setup calls below
                // read the newest values without replacing mInquiryData.
                mInquiryData?.inquiry?.update(newInquiry)
                setupVisitorLanguage(it)
            }
            // These run on every emission, including a null one, so each setup method has to cope
            // with an inquiry that was not updated.
            setupVisitorInfo()
            setChatRoomSetting()
            setupProfileInfo()
            setPersonalAction()
            setupAddStaff()
            setupLeaveInquiry()
            setupInquiryInfo()
            setupOtherInfo()
            setupJourney()
            setupContactSetting()
            setupInquiryActionLayout()
            setupInquiryItemEnable()
            setPersonalActionContent()
        })

        // Only a loaded inquiry that is not CLOSED is refreshed; a null status (no inquiry yet) or
        // a closed one keeps the data passed in.
        if (mInquiryData?.inquiry?.status != null && mInquiryData?.inquiry?.status != LiveConnectInquiryStatus.CLOSED)
            mViewModel.updateInquiry(mInquiryData?.inquiry?.id)
    }


    private fun init() {
        LiveConnectCore.getDefaultInstance()?.run {
            this.staffManager.registerListener(staffListener)
            this.contactManager.registerListener(contactListener)
            this.roomManager.registerRoomsListener(roomListener)
            this.messageManager?.registerMessageListener(messageListener)
        }
    }

    /**
     * Must mirror init() listener for listener, otherwise the core keeps callbacks that reach into
     * a destroyed view.
     */
    private fun deInit() {
        LiveConnectCore.getDefaultInstance()?.run {
            this.staffManager.unregisterListener(staffListener)
            this.contactManager.unregisterListener(contactListener)
            this.roomManager.unRegisterRoomsListener(roomListener)
            this.messageManager?.unRegisterMessageListener(messageListener)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These view models are scoped to the activity, so other fragments in the same activity
        // see the same instances.
        activity?.let {
            mVisitorProfileViewModel = ViewModelProvider(it).get(VisitorProfileViewModel::class.java)
            mPreviewGalleryViewModel = ViewModelProvider(it).get(PreviewGalleryViewModel::class.java)
            mConnectionViewModel = ViewModelProvider(it).get(ConnectionViewModel::class.java)
        }

        // Runs after the activity-scoped view models are fetched, because the profile being
        // cleared lives in the shared VisitorProfileViewModel.
        if (mClearSharedProfile) {
            //Clear the shared ViewModel profile data.
            mVisitorProfileViewModel.profile.value = null
            mClearSharedProfile = false
        }

        mVisitorProfileViewModel.profile.observe(viewLifecycleOwner, Observer { profile ->
            profile?.let {
                mViewModel.visitorProfile.value = profile
            }
        })

        mVisitorProfileViewModel.contact.observe(viewLifecycleOwner, Observer { contact ->
            if (mViewModel.contact.value?.provider != LiveConnectContactProviderType.STAFF) {
                mViewModel.contact.value = contact
            }
        })

        mConnectionViewModel.currentHandlingData.observe(viewLifecycleOwner) {
            updateInquiryActionAddStaffLayout(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Written as false == value so that a null editing state skips the refresh, just like
        // true; room data only reloads when editing is known to be off.
        if (false == mViewModel.isEditing().value) {
            mViewModel.updateRoomData()
        }

        context?.let { context ->
            LiveConnectAnalytics.sendPageView(context, M800AnalyticsParam.PageName.CHATROOM_INFORMATION)
        }
    }


}
