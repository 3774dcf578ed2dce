package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChatroomInfoMainContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewicon.LiveConnectPreviewIconPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.space.LiveConnectNotiPrefSettingPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.AvatarCropHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.internal.file.M800FileInfo
import com.m800.sdk.core.internal.file.M800FileResourceType
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomNotificationPreference
import com.m800.sdk.core.visitor.LiveConnectOmniType
import java.lang.ref.WeakReference
import java.util.Date

internal class ChatroomInfoFragment : LiveConnectBaseFragment() {

    private lateinit var mMainContentBinding: LcChatroomInfoMainContentBinding
    private lateinit var mViewModel: ChatroomInfoViewModel
    private var mCurrentRoom: LiveConnectRoom? = null
    private var mCurrentUser: LiveConnectUserBase<*>? = null
    private var mInquiryData: InquiryData? = null
    private var currentNotificationPreference: M800RoomNotificationPreference? = M800RoomNotificationPreference.ALL
    private lateinit var avatarCropHelper : AvatarCropHelper

    /**
     * Shows the close-inquiry failure snackbar. A null context, as when the fragment is detached,
     * is only logged as a warning and nothing is shown.
     */
    private fun showError(context: Context?) {
        if (context == null) {
            getLogger().w("LC#" + ChatroomInfoFragment::class.java.simpleName, "showError, context is null")
            return
        }

        val errorStr = context.resources.getString(
            R.string.lc_close_inquiry_fail_alert_description
        )
        val errorIconId = R.drawable.lc_toast_delete
        // The cast assumes lc_toast_delete is a layer-list drawable; any other drawable type
        // throws ClassCastException here.
        val errorIcon =
            context.resources.getDrawable(errorIconId, null) as LayerDrawable

        errorIcon.setLayerList()

        val snackBar = LiveConnectSnackBar.makeText(context, errorStr, errorIcon, Snackbar.LENGTH_SHORT)
        // makeText may return null, in which case no snackbar is shown.
        snackBar?.show()
    }

    private fun setupSpaceAvatar() {
        mViewModel.iconUrl.observe(viewLifecycleOwner, Observer { url ->
            mMainContentBinding.ivAvatar.setData(
                data = UserData("", "", url, AvatarDefaultType.ROOM, mCurrentRoom?.type),
                room = mCurrentRoom,
                updateAvatar = (mViewModel.isEditing.value == true)
            )
        })

        mViewModel.showLoading.observe(viewLifecycleOwner, Observer {
            mMainContentBinding.ivAvatar.showProgress(it)
        })

        // The helper gets a weak reference so it does not keep the fragment alive after it is
        // destroyed.
        avatarCropHelper = AvatarCropHelper(WeakReference(this))

        mMainContentBinding.ivAvatar.setOnClickListener {
            val isEditing = mViewModel.isEditing.value
            // In edit mode a tap starts cropping a new avatar and turns on the progress indicator
            // first. CroppedAvatarHandler is expected to clear showLoading when cropping ends.
            if (isEditing == true) {
                mViewModel.showLoading.value = true
                avatarCropHelper.getCroppedAvatar(CroppedAvatarHandler(this))
            } else {
                val url = mViewModel.iconUrl.value
                // Outside edit mode a tap opens the preview page, but only when an icon URL
                // exists; otherwise the tap does nothing.
                if (!url.isNullOrEmpty()) {

                    val args = LiveConnectPreviewIconPageArgs(
                        url = url
                    )
                    LiveConnectUIManager.navigator.addPage(
                        page = Page.PREVIEW_ICON,
                        pageArguments = args
                    )
                }
            }
        }
    }

    /**
     * The timestamp query parameter makes each call return a distinct URL, so an image loader
     * keyed on the URL fetches the file again instead of reusing a cached copy. If the ORIGIN
     * entry is missing, string concatenation yields the literal "null" followed by the query.
     */
    private fun getFileUrl(fileInfo: M800FileInfo) =
        fileInfo.fileUrls[M800FileResourceType.ORIGIN] + "?t=" + Date().time

    private fun setSpaceSettingNotification() {
        mMainContentBinding.spaceSettingNotification.root.visibility = View.VISIBLE
        mMainContentBinding.spaceSettingNotification.tvSpaceTitle.text = getString(R.string.lc_notificationSettings_text_title)
        mMainContentBinding.spaceSettingNotification.ivIcon.setImageResource(R.drawable.notification)

        mMainContentBinding.spaceSettingNotification.llSpaceSettingContainer.setOnClickListener {
            val room = mCurrentRoom
            val user = mCurrentUser
            val notiPref = currentNotificationPreference
            // The settings page needs a room, a user and a preference; until all three are set,
            // taps are ignored.
            if (room == null || user == null || notiPref == null) {
                return@setOnClickListener
            }

            val args = LiveConnectNotiPrefSettingPageArgs(
                room = room,
                user = user,
                pref = notiPref)

            LiveConnectUIManager.navigator.addPage(
                page = Page.NOTI_PREF_SETTING,
                pageArguments = args)
        }
    }

    /**
     * The add-staff row is shown only for non-email inquiries, when the current user is owner, the
     * plan enables the feature, the inquiry has no access number and isAddStaffBtnShowing()
     * agrees. The staff list is loaded only in that case. Returns early, leaving visibility
     * untouched, when there is no inquiry.
     */
    private fun setupAddStaff() {
        val inquiry = mInquiryData?.inquiry ?: return
        var shown: Boolean = false
        if (inquiry.omniType != LiveConnectOmniType.EMAIL
            && mViewModel.isOwner.value == true
                && UpgradeManager.addStaffToInquiryEnabled.value == true) {
            val accessNumber = mInquiryData?.inquiry?.accessNumber
            if (accessNumber == null && isAddStaffBtnShowing()) {
                shown = true
                mMainContentBinding.spaceAddStaff.root.visibility = View.VISIBLE
                mViewModel.getStaffList(this@ChatroomInfoFragment.context)
            }
        }

        // Hides the row on every path that did not show it, so an earlier visible state does not
        // persist.
        if (!shown) {
            mMainContentBinding.spaceAddStaff.root.visibility =  View.GONE
        }

        // The click listener is attached even when the row is hidden; the event is logged before
        // addStaff runs.
        mMainContentBinding.spaceAddStaff.root.setOnClickListener {
            LiveConnectAnalytics.sendActionEventLogWithEventName(it.context, "chat", M800AnalyticsParam.Action.CHAT_ADD_STAFF)
            addStaff()
        }
    }
}
