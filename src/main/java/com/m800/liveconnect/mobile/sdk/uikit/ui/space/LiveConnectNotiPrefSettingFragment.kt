/*
 * Shows one room's three notification choices (all messages, mentions only, mute), marks the one
 * in effect and sends a new choice to the room when a row is tapped. onViewCreated takes the room,
 * user and an optional starting preference from the page args before any view work runs. A tap
 * moves the checkmark at once and then asks the room to change. On success the stored preference
 * follows the tap. On failure a dialog appears, and closing it puts the checkmark back on the last
 * confirmed preference.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentNotificationSettingBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomNotificationPreference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveConnectNotiPrefSettingFragment : LiveConnectBaseFragment() {

    private lateinit var currentSpace: LiveConnectRoom
    private var currentUser: LiveConnectUserBase<*>? = null
    /**
     * Last preference known to be in effect. It is null until it comes from the args or the room
     * cursor, changes only after a successful update, and is what the failure dialog restores the
     * view to.
     */
    private var currentRoomNotificationPref: M800RoomNotificationPreference? = null
    /**
     * Kept so that a second failure does not open another dialog while this one is still showing.
     */
    private var changeNotificationPreferenceFailDialog: AlertDialog? = null

    private lateinit var mNotiPrefPageArgs: LiveConnectNotiPrefSettingPageArgs
    lateinit var mBinding: LcFragmentNotificationSettingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = LcFragmentNotificationSettingBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With missing or wrongly typed args the page pops itself and returns before the lateinit
        // fields are set, so setupToolbar and initView never touch an unset currentSpace.
        val args = pageArgs as? LiveConnectNotiPrefSettingPageArgs
        if (args == null) {
            logger.e(TAG, "No PageArgs!!")
            fragmentManager?.popBackStack()
            return
        }

        mNotiPrefPageArgs = args
        currentSpace = mNotiPrefPageArgs.room
        currentRoomNotificationPref = mNotiPrefPageArgs.roomNotificationPreference
        currentUser = mNotiPrefPageArgs.currentUser

        setupToolbar()
        initView()
    }

    private fun initView() {
        mBinding.notiPrefAll.tvNotiPrefTitle.text = getString(R.string.lc_receive_all_msg_notificaion)
        mBinding.notiPrefMention.tvNotiPrefTitle.text = getString(R.string.lc_receive_mention_notificaion_only)
        mBinding.notiPrefMute.tvNotiPrefTitle.text = getString(R.string.lc_room_text_mute)
        // Only the mute row shows a description line; the other two rows show just a title.
        mBinding.notiPrefMute.tvNotiPrefDescription.visibility = View.VISIBLE
        mBinding.notiPrefMute.tvNotiPrefDescription.text = getString(R.string.lc_mute_all_notification_in_chatroom)

        val roomNotificationPref = this.currentRoomNotificationPref
        if (roomNotificationPref == null) {
            // No preference came with the args, so it is read from the room cursor. If the cursor
            // or its preference is null, no row gets checked and the stored preference stays null.
            currentSpace.getCursor { cursor, _ ->
                val notificationPreference = cursor?.notificationPreference
                notificationPreference?.let {
                    // skipAnimation is true so the first state appears already settled instead of
                    // animating in.
                    updateNotiPrefStatusView(it, true)
                    currentRoomNotificationPref = it
                }
            }
        } else {
            updateNotiPrefStatusView(roomNotificationPref, true)
        }

        // Each row updates the view before the request completes. The stored preference is left
        // alone here, so a failed request can still roll the view back.
        mBinding.notiPrefAll.llNotiPrefSettingContainer.setOnClickListener {
            updateNotiPrefStatusView(M800RoomNotificationPreference.ALL)
            updateRoomNotificationPreference(M800RoomNotificationPreference.ALL)
        }

        mBinding.notiPrefMention.llNotiPrefSettingContainer.setOnClickListener {
            updateNotiPrefStatusView(M800RoomNotificationPreference.MENTION)
            updateRoomNotificationPreference(M800RoomNotificationPreference.MENTION)
        }

        mBinding.notiPrefMute.llNotiPrefSettingContainer.setOnClickListener {
            updateNotiPrefStatusView(M800RoomNotificationPreference.MUTE)
            updateRoomNotificationPreference(M800RoomNotificationPreference.MUTE)
        }
    }

    private fun updateRoomNotificationPreference(preference: M800RoomNotificationPreference) {
        // The outcome depends only on result. An error is logged but does not by itself decide
        // anything. Only result == true counts as success; false or null shows the failure dialog,
        // for example a null result together with an error.
        currentSpace.updateNotificationPreference(preference) { result, error ->
            error?.let {
                logger.e(TAG, "update, updateProperty error: $it")
            }

            logger.i(TAG, "updateNotificationPreference result = $result")
            if (result == true) {
                currentRoomNotificationPref = preference
            } else {
                showChangeNotificationPreferenceFailDialog()
            }
        }
    }

    private fun updateNotiPrefStatusView(notiPref: M800RoomNotificationPreference, skipAnimation: Boolean = false) {
        // Work is posted to the main dispatcher, so this can be called from the room callbacks as
        // well as from click listeners. For ALL, MENTION or MUTE, only the matching row is checked
        // and visible; the other two checkboxes are unchecked and hidden, so exactly one mark
        // shows. Any other value leaves the checkboxes as they were.
        CoroutineScope(Dispatchers.Main).launch {
            when (notiPref) {
                M800RoomNotificationPreference.ALL -> {
                    mBinding.notiPrefAll.cbNotiPref.isChecked = true
                    mBinding.notiPrefMention.cbNotiPref.isChecked = false
                    mBinding.notiPrefMute.cbNotiPref.isChecked = false

                    mBinding.notiPrefAll.cbNotiPref.visibility = View.VISIBLE
                    mBinding.notiPrefMention.cbNotiPref.visibility = View.GONE
                    mBinding.notiPrefMute.cbNotiPref.visibility = View.GONE
                }

                M800RoomNotificationPreference.MENTION -> {
                    mBinding.notiPrefAll.cbNotiPref.isChecked = false
                    mBinding.notiPrefMention.cbNotiPref.isChecked = true
                    mBinding.notiPrefMute.cbNotiPref.isChecked = false

                    mBinding.notiPrefAll.cbNotiPref.visibility = View.GONE
                    mBinding.notiPrefMention.cbNotiPref.visibility = View.VISIBLE
                    mBinding.notiPrefMute.cbNotiPref.visibility = View.GONE
                }

                M800RoomNotificationPreference.MUTE -> {
                    mBinding.notiPrefAll.cbNotiPref.isChecked = false
                    mBinding.notiPrefMention.cbNotiPref.isChecked = false
                    mBinding.notiPrefMute.cbNotiPref.isChecked = true

                    mBinding.notiPrefAll.cbNotiPref.visibility = View.GONE
                    mBinding.notiPrefMention.cbNotiPref.visibility = View.GONE
                    mBinding.notiPrefMute.cbNotiPref.visibility = View.VISIBLE
                }

                else -> {}
            }

            // jumpDrawablesToCurrentState ends each checkbox's state-change drawable transition at
            // once. It runs even when no branch above changed anything.
            if (skipAnimation) {
                mBinding.notiPrefAll.cbNotiPref.jumpDrawablesToCurrentState()
                mBinding.notiPrefMention.cbNotiPref.jumpDrawablesToCurrentState()
                mBinding.notiPrefMute.cbNotiPref.jumpDrawablesToCurrentState()
            }
        }
    }

    private fun setupToolbar() {
        val title = getString(R.string.lc_notificationSettings_text_title)
        super.setupToolbar(title, true)
    }

    override fun getPage(): Page {
        return Page.NOTI_PREF_SETTING
    }


    private fun showChangeNotificationPreferenceFailDialog() {
        // A fragment with no context gets no dialog; the optimistic checkmark is then left as it
        // is.
        val context = this.context ?: return
        CoroutineScope(Dispatchers.Main).launch {
            // While an earlier failure dialog is still visible, this call does nothing, so
            // repeated failures show one dialog.
            changeNotificationPreferenceFailDialog?.let {
                if (it.isShowing) {
                    return@launch
                }
            }

            // The room subject is placed into the failure message's format string.
            val message = context.getString(R.string.lc_msg_notification_change_failed).format(currentSpace.subject)
            changeNotificationPreferenceFailDialog =
                LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
                    .setTitle(R.string.lc_title_notification_change_failed)
                    .setMessage(message)
                    .setPositiveButton(R.string.lc_common_text_OK) { _, _ ->
                        currentRoomNotificationPref?.let {
                            updateNotiPrefStatusView(it)
                        }
                    }
                    .setOnCancelListener {
                        currentRoomNotificationPref?.let {
                            updateNotiPrefStatusView(it)
                        }
                    }
                    .show()
        }
    }
}
