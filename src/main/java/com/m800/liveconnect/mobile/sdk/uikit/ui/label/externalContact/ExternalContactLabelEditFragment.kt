/*
 * Edits the labels of an external contact on top of LabelEditBaseFragment. It supplies the page,
 * label type, title, initial labels, dialogs and save action. handlePageArgs copies
 * ExternalContactLabelEditPageArgs into lateinit fields. Every other override reads those fields,
 * so they must not run unless that copy succeeded; otherwise access throws. Saving hands eid,
 * settingState and both callbacks to mEditLabelViewModel and then sends an analytics event built
 * from eventAction. The success toast appears only in the SAVE state.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.label.externalContact

import android.widget.Toast

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.label.LabelEditBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectToast
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.label.M800Label
import com.m800.sdk.core.internal.label.M800LabelType

internal class ExternalContactLabelEditFragment : LabelEditBaseFragment() {

    private val TAG = "ExternalContactLabelEditFragment"

    private lateinit var eid: String
    private lateinit var settingState: LabelSettingState
    private lateinit var labels: List<M800Label>
    private lateinit var labelEditPageArgs: ExternalContactLabelEditPageArgs
    private lateinit var eventAction: M800AnalyticsParam.Action
    /**
     * Both callbacks may stay null; they are forwarded to the view model unchanged.
     */
    private var updateSelectLabelsCallback: ((List<M800Label>) -> Unit)? = null
    private var editLabelsCallback: ((M800Contact) -> Unit)? = null

    override fun getPage(): Page = Page.EXTERNAL_CONTACT_LABEL_EDIT
    override fun getInitLabels(): List<M800Label> = labels

    override fun handlePageArgs() {
        (pageArgs as? ExternalContactLabelEditPageArgs).let {
            // Missing args, or args of another type, are logged and the page is popped, leaving
            // every lateinit field unset.
            if (it == null) {
                logger.e(TAG, "No PageArgs!!")
                // When fragmentManager is null nothing is popped, and only the log entry remains.
                fragmentManager?.popBackStack()
                return
            }
            labelEditPageArgs = it
            labels = it.labels
            eid = it.eid
            settingState = it.settingState
            updateSelectLabelsCallback = it.updateSelectLabelsCallback
            editLabelsCallback = it.editLabelsCallback
            eventAction = it.eventAction
        }
    }

    override fun showLabelNotExistDialog() {
        val dialog = context?.let {
            // A null isAdmin value counts as not admin, so the agent wording is shown.
            val description = if (UpgradeManager.isAdmin.value == true) {
                R.string.lc_inquiry_label_not_exist_dialog_admin_description
            } else {
                R.string.lc_inquiry_label_not_exist_dialog_agent_description
            }
            LiveConnectAlertDialogBuilder(
                it,
                R.style.LiveConnectAlertDialogSingleButtonTheme
            )
                .setTitle(R.string.lc_inquiry_label_not_exist_dialog_title)
                .setMessage(description)
                .setPositiveButton(
                    R.string.lc_common_text_OK
                ) { dialog, _ ->
                    LiveConnectUIManager.navigator.back()
                    // OK navigates back before closing the dialog, so the user leaves the edit
                    // page.
                    dialog.dismiss()
                }
                .show()
        }
        // Without a context no dialog is built, and the null result only produces this log line.
        dialog ?: run {
            logger.i(TAG, "showLabelNotExistDialog, context is null")
        }
    }

    override fun showContainNotExistLabelDialog() {
        // Warns that some selected labels were deleted. OK still saves. Cancel resets the edit
        // text and re-creates the label spans instead of saving.
        val dialog = context?.let {
            LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogTheme)
                .setTitle(R.string.lc_inquiry_label_deleted_dialog_title)
                .setMessage(R.string.lc_inquiry_label_deleted_dialog_description)
                .setPositiveButton(
                    R.string.lc_common_text_OK
                ) { dialog, _ ->
                    onSaveButtonClick()
                    dialog.dismiss()
                }
                .setNegativeButton(
                    R.string.lc_common_text_cancel
                ) { dialog, _ ->
                    mBinding.viewLabel.apply {
                        resetEditText()
                        initLabelSpan()
                    }
                    dialog.dismiss()
                }
                .show()
        }
        // Same null-context handling as the not-exist dialog: log only.
        dialog ?: run {
            logger.i(TAG, "showContainNotExistLabelDialog, context is null")
        }
    }

    /**
     * The analytics event is sent after the update call returns, without checking the update's
     * outcome.
     */
    override fun onSaveButtonClick() {
        mEditLabelViewModel.updateExternalContactLabels(
            eid,
            settingState,
            updateSelectLabelsCallback,
            editLabelsCallback
        )
        logGAEvent()
    }

    private fun logGAEvent() {
        // context may be null here; it is passed on as is.
        LiveConnectAnalytics.sendContactLabelEventLog(context, eventAction)
    }

    override fun getLabelType(): M800LabelType = M800LabelType.EXTERNAL_CONTACT

    override fun getToolbarTitleRes(): Int = R.string.title_edit_contact_label

    override fun showUpdateSuccessToast() {
        // TEMP edits show no toast; only SAVE confirms the change to the user.
        when (settingState) {
            LabelSettingState.SAVE -> {
                context?.let { context ->
                    LiveConnectToast.makeText(
                        context,
                        R.string.lc_notification_editContact,
                        Toast.LENGTH_SHORT
                    )?.show()
                }
            }
            else -> {}
        }
    }
}
