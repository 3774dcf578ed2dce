/*
 * Edits the labels of one inquiry by filling in the hooks of LabelEditBaseFragment for the inquiry
 * case. handlePageArgs stores the inquiry from InquiryLabelEditPageArgs, and getInitLabels, saving
 * and the deleted-label dialog all read it afterwards, so handlePageArgs has to run first. Saving
 * sends an analytics event, then passes the inquiry to the shared view model's
 * updateInquiryLabels. The other overrides supply the page, label type, toolbar title, dialogs and
 * toast.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.label.inquiry

import android.widget.Toast

import androidx.annotation.StringRes

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.label.LabelEditBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectToast
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.label.M800Label
import com.m800.sdk.core.internal.label.M800LabelType
import com.m800.sdk.core.internal.room.LiveConnectInquiry

class InquiryLabelEditFragment : LabelEditBaseFragment() {
    private val TAG = javaClass.simpleName
    /**
     * Both lateinit fields are set only in handlePageArgs; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var labelEditPageArgs: InquiryLabelEditPageArgs
    private lateinit var inquiry: LiveConnectInquiry

    override fun getPage(): Page {
        return Page.INQUIRY_LABEL_EDIT
    }

    override fun getInitLabels(): List<M800Label> {
        return inquiry.labels
    }

    override fun handlePageArgs() {
        val pageArgs = this.pageArgs
        // With any other PageArgs type, or none, the error is logged, the page is popped off the
        // back stack and the fields stay unset.
        if (pageArgs !is InquiryLabelEditPageArgs) {
            getLogger().e("LC#InquiryLabelEditFragment", "No PageArgs!!")
            fragmentManager?.popBackStack()
            return
        }
        this.labelEditPageArgs = pageArgs
        this.inquiry = pageArgs.inquiry
    }

    override fun showLabelNotExistDialog() {
        // Only an admin value of exactly true picks the admin text, so a null or false value shows
        // the agent text.
        context?.let { context ->
            @StringRes
            val description: Int = if (UpgradeManager.isAdmin.value == true) {
                R.string.lc_inquiry_label_not_exist_dialog_admin_description
            } else {
                R.string.lc_inquiry_label_not_exist_dialog_agent_description
            }

            LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .setTitle(R.string.lc_inquiry_label_not_exist_dialog_title)
                .setMessage(description)
                .setPositiveButton(R.string.lc_common_text_OK) { dialog, _ ->
                    LiveConnectUIManager.getNavigator().back()
                    // OK calls the navigator's back before dismissing the dialog.
                    dialog.dismiss()
                }
                .show()
        } ?: getLogger().i(TAG, "showLabelNotExistDialog, context is null")
    }

    override fun showContainNotExistLabelDialog() {
        // OK still submits the inquiry through updateInquiryLabels. Cancel submits nothing; it
        // clears the label view's input and rebuilds its label spans instead.
        context?.let { context ->

            LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogTheme)
                .setTitle(R.string.lc_inquiry_label_deleted_dialog_title)
                .setMessage(R.string.lc_inquiry_label_deleted_dialog_description)
                .setPositiveButton(R.string.lc_common_text_OK) { dialog, _ ->
                    mEditLabelViewModel.updateInquiryLabels(inquiry)
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.lc_common_text_cancel) { dialog, _ ->
                    mBinding.viewLabel.apply {
                        resetEditText()
                        initLabelSpan()
                    }
                    dialog.dismiss()
                }
                .show()
        } ?: getLogger().i(TAG, "showContainNotExistLabelDialog, context is null")
    }

    override fun onSaveButtonClick() {
        // The event is sent before the update starts, so it is recorded even if the update later
        // fails.
        LiveConnectAnalytics.sendMcSourceWithEventName(
            context,
            "add_label",
            M800AnalyticsParam.McSource.ENQUIRY_OVERVIEW)
        mEditLabelViewModel.updateInquiryLabels(inquiry)
    }

    override fun getLabelType(): M800LabelType {
        return M800LabelType.INQUIRY
    }

    override fun getToolbarTitleRes(): Int {
        return R.string.lc_inquiry_label_edit_inquiry_labels
    }

    override fun showUpdateSuccessToast() {
        // No toast is shown when there is no context, and makeText may return null, hence the safe
        // call.
        context?.let { context ->
            LiveConnectToast.makeText(context, R.string.lc_inquiry_label_updated_toast_message, Toast.LENGTH_SHORT)?.show()
        }
    }
}
