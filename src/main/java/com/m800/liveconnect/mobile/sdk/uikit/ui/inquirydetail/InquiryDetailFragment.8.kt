package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.view.LayoutInflater
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailInquiryRowBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryDetailCardContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryDetailMainContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.LiveConnectPreviewGalleryPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectCardFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.AudioPlayHandler
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLocationString
import com.m800.liveconnect.mobile.sdk.uikit.utils.localiseLanguageKey
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomCursor
import com.m800.sdk.core.internal.room.M800RoomNotificationPreference
import kotlinx.coroutines.launch
import java.util.Timer

class InquiryDetailFragment : LiveConnectCardFragment() {

    companion object {

        /**
         * This is the cap passed to prepareAggregateData for the other-inquiry rows.
         */
        private const val MAX_AGGREGATE_DATA_NUMBER = 10
    }

    enum class Mode {
        PROFILE,
        DETAIL
    }

    lateinit var mMode: Mode

    lateinit var mViewModel: InquiryDetailViewModel
    private var _mCardContentBinding: LcInquiryDetailCardContentBinding? = null
    private val mCardContentBinding
        get() = requireNotNull(_mCardContentBinding){ "card content binding is unavailable"}
    private var _mMainContentBinding: LcInquiryDetailMainContentBinding? = null
    private val mMainContentBinding
        get() = requireNotNull(_mMainContentBinding){ "main content binding is unavailable"}

    lateinit var mInquiryData: InquiryData
    private var mTimer: Timer? = null
    private val mAudioHandlers = mutableListOf<AudioPlayHandler>()
    private var mCurrentRoom: LiveConnectRoom? = null

    private lateinit var mAudioPlayListener : AudioPlayHandler.PlayListener

    var currentNotificationPreference: M800RoomNotificationPreference = M800RoomNotificationPreference.ALL

    private var changeNotificationPreferenceFailDialog: AlertDialog? = null


    private fun setOtherInquiry() {
        // Other inquiries are shown only in DETAIL mode, for a MISSED inquiry with a non-empty
        // aggregate list.
        if (mMode == Mode.DETAIL) {
            // no other inquiy data in profile
            if(mInquiryData.inquiry.status==LiveConnectInquiryStatus.MISSED) {
                if(!mInquiryData.inquiry.aggregateInquiryList.isNullOrEmpty()) {
                    // Each emission rebuilds all rows and updates the header count.
                    mViewModel.aggregateInquiryList.observe(viewLifecycleOwner) {
                        mMainContentBinding.tvOtherInquiryHeader.text =
                            getString(R.string.lc_inquiry_overview_other_inquiry) + " (" + it.size + ")"

                        val inflater = LayoutInflater.from(mMainContentBinding.root.context)
                        // keep the first and the last child, remove the rows in between
                        if (mMainContentBinding.llOtherInquiryContainer.childCount > 2)
                            // Everything between the first and last child is a row from an earlier
                            // emission. For example, header, three rows and a footer make five
                            // children, and removeViews(1, 3) leaves two, so the rows are rebuilt
                            // without duplicates.
                            mMainContentBinding.llOtherInquiryContainer.removeViews(
                                1,
                                mMainContentBinding.llOtherInquiryContainer.childCount - 2
                            )
                        var index = 0
                        it.forEach {
                            index++ // start from 1, as 0 as sticky header
                            val hasVoiceMail = it.hasVoiceMail()
                            val voiceMailFile = it.getVoiceMailFile()
                            val detailRowBinding =
                                LcDetailInquiryRowBinding.inflate(
                                    inflater,
                                    mMainContentBinding.llOtherInquiryContainer,
                                    false
                                )

                            // title case number
                            detailRowBinding.tvTitle.text = it.displayCaseNumber

                            // location and language
                            var location = it.location
                                // Missing row fields fall back to the parent inquiry's location
                                // and language.
                                if (location == null) {
                                    location = getLocationString(context, mInquiryData.inquiry)
                                }

                                var language = it.language
                                if (language == null) {
                                    context?.let {
                                        language =
                                            mInquiryData.inquiry.language?.run { localiseLanguageKey(it) }
                                    }
                                }

                            // The result is "location, language", either one alone, or null when
                            // both are missing, e.g. "Tokyo" plus "English" gives "Tokyo,
                            // English".
                            var locationLanuage : String? = language
                            if (location != null) {
                                locationLanuage = location
                                if (language != null) {
                                    locationLanuage += ", $language"
                                }
                            }
                            detailRowBinding.tvDescription.text = it.getFormattedTime(context).toString()
                            // A null value hides the view, so no empty line is left.
                            if (locationLanuage == null) {
                                detailRowBinding.tvLocationLanguage.visibility = View.GONE
                            } else {
                                detailRowBinding.tvLocationLanguage.visibility = View.VISIBLE
                                detailRowBinding.tvLocationLanguage.text = locationLanuage
                            }

                            // labels
                            if (it.labels.isNotEmpty()) {
                                detailRowBinding.viewLabel.visibility = View.VISIBLE
                                detailRowBinding.viewLabel.setLabelsLimitedToTwoChips(it.labels)
                            } else {
                                detailRowBinding.viewLabel.visibility = View.GONE
                            }


                            // There are three cases: a playable file, a voicemail whose file is
                            // missing, or no voicemail at all, which hides the whole section.
                            if (hasVoiceMail && voiceMailFile != null) {
                                detailRowBinding.tvNoFile.visibility = View.GONE
                                detailRowBinding.player.root.visibility = View.VISIBLE
                                mAudioHandlers.add(AudioPlayHandler(detailRowBinding.player, voiceMailFile, null, mAudioPlayListener))
                            } else if (hasVoiceMail && voiceMailFile == null) {
                                detailRowBinding.tvNoFile.visibility = View.VISIBLE
                                detailRowBinding.player.root.visibility = View.GONE
                            } else {
                                detailRowBinding.llVoiceMail.visibility = View.GONE
                            }
                            // Inserting at index places rows after the header and before the last
                            // child.
                            mMainContentBinding.llOtherInquiryContainer.addView(detailRowBinding.root, index)
                        }
                        mMainContentBinding.llOtherInquiryContainer.visibility = View.VISIBLE
                    }
                    // prepare aggregate data
                    val list =mInquiryData.inquiry.aggregateInquiryList
                    // At most MAX_AGGREGATE_DATA_NUMBER entries are requested.
                    mViewModel.prepareAggregateData(context, list, MAX_AGGREGATE_DATA_NUMBER)
                }
            }
        }
    }

    private fun showMsgInDialog(msg:String){
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.lc_dialog_textview, null)
        val tvMsg = view.findViewById<TextView>(R.id.tv_msg)
        tvMsg.text=msg
        LiveConnectAlertDialogBuilder(view.context, R.style.LiveConnectAlertDialogSingleButtonTheme)
            .setPositiveButton(R.string.lc_common_text_OK, null)
            .setView(view)
            .show()
    }

    private fun setChatRoomSetting() {
        if(mCurrentRoom==null){
            return
        }
        mMainContentBinding.chatRoomSettingGroup.visibility = View.VISIBLE
        mMainContentBinding.chatroomSettingMute.tvSpaceTitle.setText(getString(R.string.lc_setting_mute_chatroom))
        mMainContentBinding.chatroomSettingMute.ivIcon.setImageResource(R.drawable.mute)
        mMainContentBinding.chatroomSettingMute.ivArrow.visibility = View.GONE
        // Only the switch reacts to taps in this row.
        mMainContentBinding.chatroomSettingMute.llSpaceSettingContainer.isClickable = false
        mCurrentRoom?.getCursor { cursor: M800RoomCursor?, t: Throwable? ->
            cursor?.notificationPreference?.let {
                // The initial sync skips the animation so the switch appears already in place.
                updateNotiPreferenceStatusUI(it, true)
                currentNotificationPreference = it
            }
        }

        mMainContentBinding.chatroomSettingMute.switchSpaceMute.setOnClickListener { view ->
            val isChecked = (view as Switch).isChecked
            // The switch has already toggled when the click fires, so isChecked is the state the
            // user asked for.
            val preference = if (isChecked) M800RoomNotificationPreference.MUTE else M800RoomNotificationPreference.ALL
            // The switch is updated before the request finishes. On failure the dialog's OK and
            // cancel handlers set it back to currentNotificationPreference.
            updateNotiPreferenceStatusUI(preference)
            mCurrentRoom?.updateNotificationPreference(preference) { _, error ->
                if (error != null) {
                    showChangeNotificationPreferenceFailDialog()
                } else {
                    // currentNotificationPreference changes only on success, so it always holds
                    // the last confirmed state that failures roll back to.
                    currentNotificationPreference = preference
                }
            }
        }

        mMainContentBinding.chatroomSettingShareMedia.tvSpaceTitle.setText(getString(R.string.mc_share_media_title))
        mMainContentBinding.chatroomSettingShareMedia.ivIcon.setImageResource(R.drawable.photo)

        mMainContentBinding.chatroomSettingShareMedia.llSpaceSettingContainer.setOnClickListener {
            // Only closed inquiries pass the inquiry id to the gallery.
            val pageArgs = if (mInquiryData.inquiry.status == LiveConnectInquiryStatus.CLOSED)
                LiveConnectPreviewGalleryPageArgs(0, mCurrentRoom!!, null,null, mInquiryData.inquiry.id )
            else
                LiveConnectPreviewGalleryPageArgs(0, mCurrentRoom!!, null,null )
            LiveConnectUIManager.navigator.addPage(
                Page.PREVIEW_GALLERY,
                pageArgs)
        }
    }

    private fun updateNotiPreferenceStatusUI(notiPreference: M800RoomNotificationPreference, skipAnimation: Boolean = false) {
        // When no view exists the owner is null and the update is dropped. Otherwise the launch
        // runs on the main thread and is cancelled when the view lifecycle is destroyed.
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.apply {
            launch {
                val muteSwitch = mMainContentBinding.chatroomSettingMute.switchSpaceMute
                muteSwitch.isChecked = notiPreference == M800RoomNotificationPreference.MUTE
                // jump straight to the final state when no animation is wanted
                if (skipAnimation) muteSwitch.jumpDrawablesToCurrentState()
            }
        }
    }

    override fun onRoomPreferenceUpdated(
        roomId: String,
        preference: M800RoomNotificationPreference
    ) {
        // Preference changes for other rooms are ignored.
        if (roomId == mCurrentRoom?.id) {
            updateNotiPreferenceStatusUI(preference)
            currentNotificationPreference = preference
        }
    }

    internal fun showChangeNotificationPreferenceFailDialog() {
        // Without a context the fragment is detached and requireContext below would throw.
        if (context == null) return
        // Repeated failures reuse the open dialog instead of stacking new ones.
        if (changeNotificationPreferenceFailDialog?.isShowing == true) return
        // The confirmed state picks the wording. If the room is confirmed MUTE, the failed attempt
        // was an unmute.
        val title = if (currentNotificationPreference == M800RoomNotificationPreference.MUTE)
            R.string.lc_title_unmute_failed
        else R.string.lc_title_mute_failed

        val msg = if (currentNotificationPreference == M800RoomNotificationPreference.MUTE)
            getString(R.string.lc_msg_unmute_failed)
        else getString(R.string.lc_msg_mute_failed)

        changeNotificationPreferenceFailDialog = LiveConnectAlertDialogBuilder(
            requireContext(),
            R.style.LiveConnectAlertDialogSingleButtonTheme
        )
            .setTitle(title)
            .setMessage(String.format(msg, mInquiryData.visitorName))
            .setPositiveButton(R.string.lc_common_text_OK) { _, _ ->
                updateNotiPreferenceStatusUI(currentNotificationPreference)
            }
            .setOnCancelListener {
                updateNotiPreferenceStatusUI(currentNotificationPreference)
            }
            .show()
    }

    override fun onDestroyView() {
        // The timer is stopped before the view goes away. purge drops its cancelled tasks.
        mTimer?.cancel()
        mTimer?.purge()
        mTimer = null

        super.onDestroyView()
        // Once cleared, the binding getters throw instead of touching a destroyed view.
        _mCardContentBinding = null
        _mMainContentBinding = null
    }

}
