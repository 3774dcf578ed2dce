/*
 * Builds and shows the SDK's alert dialogs for joining or taking over enquiries, email channel
 * errors, insufficient balance, detected credit card text and caller ID limits, each through
 * LiveConnectAlertDialogBuilder with the two-button or single-button theme. Functions that take a
 * nullable Context or Activity do nothing when it is null. The parameterless ones fetch the
 * current activity from LiveConnectActivityStateMonitor and show nothing when there is none.
 * Activity-based functions post their work with runOnUiThread, while Context-based ones build the
 * dialog on the calling thread. Confirmation dialogs report the choice through an isApply
 * callback, and message text is localized templates filled with String.format.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.KeypadDialogCalleridNotAvailableBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.sdk.core.internal.staff.EmailErrorType
import com.m800.sdk.core.util.LiveConnectActivityStateMonitor

import kotlin.math.roundToInt

/**
 * Asks the user to confirm taking over an enquiry: Confirm calls isApply(true) and Cancel calls
 * isApply(false). The template is formatted with visitorName and then inquiryId, so the string
 * resource's placeholders must follow that order.
 */
internal fun showTakeOverEnquiryRoomDialog(
    context: Context?,
    visitorName: String,
    inquiryId: String,
    isApply: (isApply: Boolean) -> Unit
) {
    context?.run {
        LiveConnectAlertDialogBuilder(this, R.style.LiveConnectAlertDialogTheme)
            .setTitle(R.string.dialogue_title_takeoverenquiry)
            .setMessage(String.format(getString(R.string.dialogue_description_takeoverenquiry), visitorName, inquiryId))
            .setPositiveButton(R.string.common_button_confirm) { _, _ ->
                isApply(true)
            }
            .setNegativeButton(R.string.lc_common_text_cancel) { _, _ ->
                isApply(false)
            }
            .show()
    }
}

/**
 * Explains why a join or takeover failed. When isFailByOnGoingCall is true, caseNumber is put into
 * the on-going-call template; otherwise a fixed status-change text is shown and caseNumber is
 * unused. The OK button has no listener, so it only closes the dialog.
 */
internal fun showJoinOrTakeOverFailDialog(context: Context?, isFailByOnGoingCall: Boolean, caseNumber: String?) {
    context?.let {
        val msg: String = if (isFailByOnGoingCall) {
            String.format(context.getString(R.string.dialogue_description_havingcall), caseNumber)
        } else {
            context.getString(R.string.dialogue_description_changestatus)
        }

        LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
            .setTitle(R.string.lc_common_notice)
            .setMessage(msg)
            .setPositiveButton(R.string.common_button_ok, null)
            .show()
    }
}

/**
 * Same flow as the takeover confirmation, but the join template takes visitorName and then
 * displayCaseNumber.
 */
internal fun showJoinEnquiryRoomDialog(
    context: Context?,
    visitorName: String,
    displayCaseNumber: String,
    isApply: (Boolean) -> Unit
) {
    context?.run {
        LiveConnectAlertDialogBuilder(this, R.style.LiveConnectAlertDialogTheme)
            .setTitle(R.string.dialogue_title_joinenquiry)
            .setMessage(
                String.format(
                    getString(R.string.dialogue_description_joinenquiry),
                    visitorName,
                    displayCaseNumber
                )
            )
            .setPositiveButton(R.string.common_button_confirm) { _, _ -> isApply(true) }
            .setNegativeButton(R.string.lc_common_text_cancel) { _, _ -> isApply(false) }
            .show()
    }
}

/**
 * Has only an OK button, so isApply is only ever called with true.
 */
internal fun showRemovedDialog(context: Context?, isApply: (Boolean) -> Unit) {
    context?.run {
        LiveConnectAlertDialogBuilder(this, R.style.LiveConnectAlertDialogSingleButtonTheme)
            .setTitle(R.string.common_dialogue_title_notice)
            .setMessage(R.string.dialog_description_enquiry_staffremoved)
            .setPositiveButton(R.string.common_button_ok) { _, _ ->
                isApply(true)
            }
            .show()
    }
}

/**
 * The template arguments go in the order staffName, visitorName, caseNumber, which differs from
 * the parameter order. OK calls isApply(true), and no path passes false.
 */
internal fun showBeenTakeOverDialog(
    context: Context?,
    visitorName: String,
    staffName: String,
    caseNumber: String,
    isApply: (isApply: Boolean) -> Unit
) {
    context?.run {
        LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
            .setTitle(R.string.common_dialogue_title_notice)
            .setMessage(
                String.format(
                    getString(R.string.dialogue_description_enquirytakenover),
                    staffName,
                    visitorName,
                    caseNumber
                )
            )
            .setPositiveButton(R.string.common_button_ok) { _, _ ->
                isApply(true)
            }
            .show()
    }
}

/**
 * Maps an email error code to a title and description. Deleted and suspended channels share one
 * text. The allow-list case puts selectedChannelName into an admin or non-admin template. The
 * no-sender and engagement cases pick fixed admin or agent texts. A null code, or any other code,
 * falls to a generic unexpected-error text.
 */
internal fun showEmailErrorDialog(context: Context?, errorCode: EmailErrorType?, isAdmin: Boolean, selectedChannelName: String?) {
    if (context != null) {
        val title: String
        val description: String

        when (errorCode) {
            EmailErrorType.ERROR_CODE_CHANNEL_DELETED_ERROR,
            EmailErrorType.ERROR_CODE_CHANNEL_SUSPEND_ERROR -> {
                title = context.getString(R.string.lc_inquiry_email_channel_deleted_title)
                description = context.getString(R.string.lc_inquiry_email_channel_deleted_description)
            }
            EmailErrorType.ERROR_CODE_CHANNEL_NOT_IN_ALLOW_LIST_ERROR -> {
                title = context.getString(R.string.dialogue_title_email_sender_staff_unlisted)
                val base: String = if (isAdmin) {
                    context.getString(R.string.dialogue_description_email_sender_admin_unlisted)
                } else {
                    context.getString(R.string.dialogue_description_email_sender_non_admin_unlisted)
                }
                description = String.format(base, selectedChannelName)
            }
            EmailErrorType.ERROR_CODE_NO_EMAIL_CHANNEL_ERROR -> {
                title = context.getString(R.string.dialogue_title_email_sender_not_set)
                description = context.getString(
                    if (isAdmin) R.string.dialogue_description_email_sender_not_set_admin
                    else R.string.dialogue_description_email_sender_not_set_agent
                )
            }
            EmailErrorType.ERROR_CODE_NO_AVAILABLE_ENGAGEMENT_CHANNEL_ERROR -> {
                title = context.getString(R.string.dialogue_title_email_engagement_bound)
                description = context.getString(
                    if (isAdmin) R.string.dialogue_description_email_engagement_bound_admin
                    else R.string.dialogue_description_email_engagement_bound_agent
                )
            }
            else -> {
                title = context.getString(R.string.lc_common_text_error)
                description = context.getString(R.string.lc_error_text_unexpectedError)
            }
        }

        // setCancelable(false) stops back-press and outside taps from closing the dialog, so only
        // OK, which dismisses it explicitly, closes it.
        val dialog: AlertDialog = LiveConnectAlertDialogBuilder(
            context,
            R.style.LiveConnectAlertDialogSingleButtonTheme
        )
            .setTitle(title)
            .setMessage(description)
            .setCancelable(false)
            .setPositiveButton(R.string.lc_common_text_OK) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }.create()

        dialog.show()
    }
}

internal fun showInsufficientBalanceSmsDialog(context: Activity?, errorResult: Map<String, Any?>) {
    context?.runOnUiThread {
        // Entries that are missing or not Int, Double or Float count as 0. The shortfall
        // totalAmount − balance is rounded to thousandths. For example, balance 1.2 and
        // totalAmount 3.5 give 2.3, then 2300, then 2.3, which formats as "2.300".
        val balance = handleBalanceNumber(errorResult["balance"])
        val totalAmount = handleBalanceNumber(errorResult["totalAmount"])

        // Format the messageBalanceRequired to 3 decimal places
        val messageBalanceRequired = String.format("%.3f", ((totalAmount - balance) * 1000).roundToInt() / 1000.0)

        // A Pass result from the plan permission check selects the with-permission text; any other
        // result selects the no-permission text.
        val hasPlanSmsAddonPermission =
            FeaturePermissionHelper.getInstance(context.applicationContext).checkPlanPermission() is FeaturePermissionHelper.Pass

        val msgContentRes = if (hasPlanSmsAddonPermission) {
            R.string.dialogue_description_sms_insufficient_balance_with_permission
        } else {
            R.string.dialogue_description_sms_insufficient_balance_no_permission
        }

        val msg = String.format(context.getString(msgContentRes), messageBalanceRequired)
        // The amount string is searched for in the final message and its first occurrence is
        // coloured with the alert colour. Both strings come from String.format with the same
        // default locale, so they share the decimal separator.
        val spanMessage = setColorKeywords(msg, messageBalanceRequired, CustomManager.getColorAlert())

        val dialog = LiveConnectAlertDialogBuilder(
            context,
            R.style.LiveConnectAlertDialogSingleButtonTheme
        )
            .setTitle(R.string.dialogue_title_insufficient_balance)
            .setMessage(spanMessage)
            .setCancelable(false)
            .setPositiveButton(R.string.lc_common_text_OK) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }.create()

        dialog.show()
    }
}

/**
 * Converts an Int, Double or Float to Float, narrowing Double. Null and every other type give 0f.
 */
private fun handleBalanceNumber(value: Any?): Float {
    return when (value) {
        is Int -> value.toFloat()
        is Double -> value.toFloat()
        is Float -> value
        else -> 0f // Default value
    }
}

/**
 * Needs no arguments because it shows on whatever activity the monitor reports as current. It
 * chooses between two fixed texts by the same plan permission check as the SMS variant, but shows
 * no amount.
 */
fun showInsufficientBalanceNormalDialog() {
    val activity: Activity? = LiveConnectActivityStateMonitor.currentActivity
    if (activity != null) {
        activity.runOnUiThread {
            val hasPlanSmsAddonPermission =
                FeaturePermissionHelper.getInstance(activity.applicationContext).checkPlanPermission() is FeaturePermissionHelper.Pass

            val msgContentRes = if (hasPlanSmsAddonPermission) {
                R.string.dialogue_description_insufficient_balance_with_permission
            } else {
                R.string.dialogue_description_insufficient_balance_no_permission
            }

            val dialog = LiveConnectAlertDialogBuilder(
                activity,
                R.style.LiveConnectAlertDialogSingleButtonTheme
            )
                .setTitle(R.string.dialogue_title_insufficient_balance)
                .setMessage(msgContentRes)
                .setCancelable(false)
                .setPositiveButton(R.string.lc_common_text_OK) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }.create()

            dialog.show()
        }
    }
}

/**
 * Utility method to change the color of keyword in the message.
 * e.g, "This is not available. Please upload an available image."
 * in which, "image" keyword will be changed to the given color.
 */
private fun setColorKeywords(msg: String, keywords: String, color: Int) : SpannableStringBuilder {

    // indexOf gives the first occurrence, and endIdx is exclusive. For example, msg "Top up 2.300
    // now" and keywords "2.300" give start 7 and end 12. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
    // inserted at either edge from taking the colour.
    val startIdx = msg.indexOf(keywords)
    val endIdx = startIdx + keywords.length

    val sb = SpannableStringBuilder(msg)

    sb.setSpan(
        ForegroundColorSpan(color),
        startIdx,
        endIdx,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return sb
}

/**
 * Informational only. The OK listener is empty, and no setCancelable(false) call is made here.
 */
fun showContainCreditCardDialog(context: Activity?) {
    context?.runOnUiThread {
        val dialog = LiveConnectAlertDialogBuilder(
            context,
            R.style.LiveConnectAlertDialogSingleButtonTheme
        )
            .setTitle(R.string.title_credit_card_detected_alert)
            .setMessage(R.string.description_credit_card_detected_alert)
            .setPositiveButton(R.string.lc_common_text_OK) { _, _ -> }.create()

        dialog.show()
    }
}

/**
 * An isAdmin value of null or false both take the non-admin branch. Admins get the upgrade dialog
 * for the keypad caller ID feature. showCallerIdLockedDialog looks up the current activity again
 * and posts once more to the UI thread.
 */
fun showCallerIdWarningDialog(){
    val activity: Activity? = LiveConnectActivityStateMonitor.currentActivity
    if (activity != null) {
        activity.runOnUiThread {
            if (UpgradeManager.isAdmin.value == true){
               //for admin
                UpgradeManager.showUpgradeDialog(Upgrade.KEYPAD_CLI)
            }else{
                //for non-admin
                showCallerIdLockedDialog()
            }
        }
    }
}


fun showCallerIdLockedDialog() {
    val activity: Activity? = LiveConnectActivityStateMonitor.currentActivity
    if (activity != null) {
        activity.runOnUiThread {
            val context: Context = activity
            // The inflated layout, with its own title and message views, is passed as the dialog's
            // whole view in place of setTitle and setMessage.
            val binding = KeypadDialogCalleridNotAvailableBinding.inflate(LayoutInflater.from(context))
            binding.tvKeypadDailogTitle.setText(R.string.lc_cli_dialog_callerIdUnavailable_title)
            binding.tvKeypadDailogMsg.setText(R.string.lc_cli_dialog_callerIdUnavailable_message)

            LiveConnectAlertDialogBuilder(
                context,
                R.style.LiveConnectAlertDialogSingleButtonTheme
            )
                .setView(binding.root)
                .setPositiveButton(R.string.lc_common_text_OK, null)
                .show()
        }
    }
}
