package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChatroomInfoMainContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDeleteSpaceConfirmBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.LiveConnectSelectListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.LiveConnectSelectPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Chat room info screen: space action buttons (join, transfer, delete, leave),
// the dialogs behind them and the observers that react to view model results.
class ChatroomInfoFragment : LiveConnectBaseFragment() {

    /**
     * Must be assigned before setupSpaceActionBtn or any dialog runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mMainContentBinding: LcChatroomInfoMainContentBinding

    private lateinit var mViewModel: ChatroomInfoViewModel
    /**
     * Set only when the checkbox-confirmed delete is requested; null means the delete came from
     * the last-member leave path.
     */
    private var mDeleteCurrentSpaceDialog: androidx.appcompat.app.AlertDialog? = null

    private fun setupSpaceActionBtn() {
        mMainContentBinding.spaceJoin.tvJoinSpace.setOnClickListener {
            mViewModel.joinCurrentSpace()
        }

        mMainContentBinding.spaceTransferOwnership.tvTransferOwnership.setOnClickListener {
            mViewModel.getTransferList()
        }

        mMainContentBinding.spaceDelete.tvSpaceDelete.setOnClickListener {
            deleteSpaceDialog()
        }

        mMainContentBinding.spaceLeave.tvSpaceLeave.setOnClickListener {
            // If no current space is loaded, tapping leave does nothing.
            mViewModel.currentSpace.value?.let {
                var participantCount = it.participants.size
                // member length was 1 mean it is last member of this space when leave it, just delete it directly
                if (participantCount == 1) {
                    lastMemberLeaveSpaceDialog()
                } else {
                    leaveSpaceDialog()
                }
            }
        }
    }

    private fun leaveSpaceDialog() {
        // Once the fragment is detached, context is null and no dialog is shown.
        context?.let { context ->
            val title = getString(R.string.lc_space_leave_the_space)
            val message = getString(R.string.lc_space_leave_text)

            LiveConnectAlertDialogBuilder(
                context,
                R.style.LiveConnectAlertDialogDeleteTheme
            ).setTitle(title).setMessage(message)
                .setNegativeButton(
                    getString(R.string.lc_common_text_cancel),
                    null
                )
                .setPositiveButton(
                    getString(R.string.lc_common_text_leave)
                ) { _, _ -> mViewModel.leaveCurrentSpace() }.show()
        }
    }

    /**
     * The confirm action calls the same leaveCurrentSpace as the space leave dialog; only the
     * title and text differ.
     */
    private fun leaveInquiryDialog() {
        context?.let { context ->
            val title = context.getString(R.string.dialog_title_leaveenquiry)
            val message = context.getString((R.string.dialog_description_leaveenquiry))

            LiveConnectAlertDialogBuilder(
                context,
                R.style.LiveConnectAlertDialogDeleteTheme,
            ).setTitle(title)
                .setMessage(message)
                .setNegativeButton(
                    getString(R.string.lc_common_text_cancel),
                    null
                )
                .setPositiveButton(getString(R.string.lc_common_text_leave)) { _, _ -> mViewModel.leaveCurrentSpace() }
                .show()
        }
    }

    private fun deleteSpaceDialog() {
        context?.let { context ->
            var currentSpace = mViewModel.currentSpace.value ?: return
            // This flag belongs to this one dialog. The checkbox listener writes it and the delete
            // button reads it, so each new dialog starts unconfirmed.
            var confirm = false
            val title = getString(R.string.lc_space_delete_the_space)
            val message =
                String.format(getString(R.string.lc_space_delete_text), currentSpace.subject)

            val confirmBinding =
                LcDeleteSpaceConfirmBinding.inflate(LayoutInflater.from(getContext()))
            // show() returns the created dialog. The custom view's text and listeners are wired
            // after it is already on screen.
            val dialog =
                LiveConnectAlertDialogBuilder(
                    context,
                    R.style.LiveConnectAlertDialogDeleteTheme
                ).setTitle(title)
                    .setMessage(message)
                    .setView(confirmBinding.root).show()
            confirmBinding.tvSpaceDeleteConfirm.text =
                String.format(getString(R.string.lc_space_delete_text), currentSpace.subject)
            confirmBinding.cbTick.setOnCheckedChangeListener { compoundButton, isChecked ->
                confirm = isChecked
                // Swap the delete button's shape between confirmed and unconfirmed so its look
                // follows the checkbox state.
                confirmBinding.btnSpaceDelete.background =
                    CustomManager.getColorRippleWithDrawable(
                        CustomManager.getColorBodyBlack(),
                        CustomManager.getColorShape(
                            if (isChecked) R.drawable.btn_alert_dialog_confirmed
                            else R.drawable.btn_alert_dialog_unconfirmed,
                            CustomManager.getColorAlert(),
                            ViewHelper.convertDpToPx(1f),
                            ContextCompat.getColor(context, R.color.transparent),
                        ),
                    )
            }
            confirmBinding.btnSpaceDelete.setOnClickListener {
                // Delete fires only while the checkbox is ticked. Tapping the button with the box
                // unticked does nothing and leaves the dialog open.
                if (confirm) {
                    // Keep the open confirm dialog so it is still reachable after the delete
                    // request finishes. The last-member path stores null instead, since its alert
                    // closes itself when the button is pressed.
                    mDeleteCurrentSpaceDialog = dialog
                    mViewModel.deleteCurrentSpace()
                }
            }

            // The cancel button is part of the custom view, not a dialog button, so it has to
            // dismiss the dialog explicitly.
            confirmBinding.btnSpaceCancel.setOnClickListener {
                dialog?.dismiss()
            }
        }
    }

    private fun lastMemberLeaveSpaceDialog() {
        context?.let { context ->
            val title = getString(R.string.lc_space_leave_the_space)
            val message = getString(R.string.lc_last_member_space_leave_text)

            LiveConnectAlertDialogBuilder(
                context,
                R.style.LiveConnectAlertDialogDeleteTheme
            ).setTitle(title).setMessage(message)
                .setNegativeButton(
                    getString(R.string.lc_common_text_cancel),
                    null
                )
                .setPositiveButton(getString(R.string.lc_common_text_leave)) { _, _ ->
                    mDeleteCurrentSpaceDialog = null
                    mViewModel.deleteCurrentSpace()
                }.show()
        }
    }

    /**
     * Uses viewLifecycleOwner, so this must run only after the view exists. Observers then stop
     * with the view, not with the fragment.
     */
    private fun setupObservable() {
        initJoinSpaceObserver()
        initTransferSpaceObserver()
        initLeaveSpaceObserver()
        initDeleteSpaceObserver()
        // A null list is ignored, and no select page is opened for it.
        mViewModel.preparedTransferList.observe(viewLifecycleOwner) { list ->
            list?.let {
                val selectPageArgs = LiveConnectSelectPageArgs(
                    mode = LiveConnectSelectListFragment.Mode.SINGLE_SELECT,
                    data = list,
                    title = getString(R.string.lc_cellButton_title_transfer_ownership),
                    feature = LiveConnectSelectListFragment.Feature.TRANSFER_OWNERSHIP,
                    selectListener = transferSelectListener(this),
                )

                // The launch on Dispatchers.Main posts the navigation to run after this observer
                // callback has returned.
                CoroutineScope(Dispatchers.Main).launch {
                    onTransferOwnershipList(selectPageArgs)
                }
            }
        }
    }

    private fun initJoinSpaceObserver() {
        mViewModel.joinCurrentSpaceSuccessful.observe(
            viewLifecycleOwner,
        ) { success ->
            if (success) {
                CoroutineScope(Dispatchers.Main).launch {
                    onJoinSpaceSuccess()
                }
            } else {
                // A false result means the request failed; only an error is shown and the screen
                // stays as it is.
                showError(context)
            }
        }
    }

    private fun initTransferSpaceObserver() {
        mViewModel.transferOwnershipSuccessful.observe(
            viewLifecycleOwner,
        ) { success ->
            if (success) {
                CoroutineScope(Dispatchers.Main).launch {
                    onTransferSuccess()
                }
            } else {
                showError(context)
            }
        }
    }

    private fun initLeaveSpaceObserver() {
        mViewModel.leaveCurrentSpaceSuccessful.observe(
            viewLifecycleOwner,
        ) { success ->
            if (success) {
                CoroutineScope(Dispatchers.Main).launch {
                    onLeaveSpaceSuccess(this@ChatroomInfoFragment)
                }
            } else {
                showError(context)
            }
        }
    }

    private fun initDeleteSpaceObserver() {
        mViewModel.deleteCurrentSpaceSuccessful.observe(
            viewLifecycleOwner,
        ) { success ->
            if (success) {
                CoroutineScope(Dispatchers.Main).launch {
                    onDeleteSpaceSuccess(this@ChatroomInfoFragment)
                }
            } else {
                showError(context)
            }
        }
    }

    /**
     * Two back steps pop this screen and the one beneath it.
     */
    fun returnWorkSpace() {
        LiveConnectUIManager.navigator.back()
        LiveConnectUIManager.navigator.back()
    }
}
