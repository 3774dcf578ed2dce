package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.BetterLinkMovementMethod
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.network.data.InviteResult
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val HTTP = "http"

fun TextView.removeLinksUnderline() {
    val spannable = SpannableString(text)
    spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { urlSpan ->
        val span = urlSpan.url
        spannable.setSpan(
            object : URLSpan(span) {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Calling super first keeps the link color, and only the underline is turned
                    // off.
                    ds.isUnderlineText = false
                }
            },
            spannable.getSpanStart(urlSpan),
            spannable.getSpanEnd(urlSpan),
            0
        )
    }
    // Assigning the copied spannable is what makes the TextView show the replacement spans.
    text = spannable
}

/**
 * Check SMS receiver if it is China mobile number.
 * @param receiverNumber Phone number.
 * @param onlyShowWarning True, display just warning. False, display warning and let user choose continue or not.
 */
fun checkSmsReceiverIsCnNumber(
    context: Context?,
    receiverNumber: String,
    onlyShowWarning: Boolean,
    callBack: (isApply: Boolean) -> Unit
) {
    // A null context shows no dialog and never invokes the callback for a mainland China number.
    // Any other number gets true at once, with no dialog.
    if (PhoneUtils.isCNMobileNumber(receiverNumber)) {
        showSendSmsWithCnNumberWarningDialog(context, onlyShowWarning) {
            callBack.invoke(it)
        }
    } else {
        callBack.invoke(true)
    }
}

/**
 * Show warning dialog before send text message.
 * @param context Dialog context.
 * @param isOnlyShowWarning True, display just warning. False, display warning and let user choose continue or not.
 * @param isApply Callback for user confirm. (isApply)
 */
fun showSendSmsWithCnNumberWarningDialog(
    context: Context?,
    isOnlyShowWarning: Boolean,
    isApply: ((Boolean) -> Unit)
) {
    context?.let { ctx ->
        val textHelpCenter = context.getString(R.string.lc_setting_text_helpCenter)
        val description = context.getString(R.string.lc_chinaSMS_learnmore_description)
        val descriptionWithHelperCenter = String.format(description, textHelpCenter)
        val spannableString = SpannableString(descriptionWithHelperCenter)
        val helperCenterUrl = "https://help.example/docs/sending-sms#sending-sms-to-mainland-china-number--86"
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(helperCenterUrl)
                ctx.startActivity(intent)
            }

            // There is no super call, so the help link gets only the secondary color and no
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = CustomManager.getColorSecondary()
                ds.isUnderlineText = false
            }
        }

        // This finds the label inside the formatted text. For example, "See %s" with "Help Center"
        // gives "See Help Center", with a span from 4 to 15.
        val startIndex = descriptionWithHelperCenter.indexOf(textHelpCenter)
        val endIndex = startIndex + textHelpCenter.length
        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Only the continue button reports true. In warning-only mode the single OK button reports
        // false.
        if (!isOnlyShowWarning) {
            (LiveConnectAlertDialogBuilder(context, style = R.style.LiveConnectAlertDialogTheme)
                .setTitle(R.string.lc_common_text_warning)
                .setPositiveButton(R.string.lc_common_understand_continue) { _, _ ->
                    isApply.invoke(true)
                }
                .setNegativeButton(R.string.lc_common_text_cancel) { _, _ ->
                    isApply.invoke(false)
                } as LiveConnectAlertDialogBuilder)
                .apply {
                    setSpannableMessage(spannableString)
                }
                .show()
        } else {
            (LiveConnectAlertDialogBuilder(context, style = R.style.LiveConnectAlertDialogTheme)
                .setTitle(R.string.lc_common_text_warning)
                .setPositiveButton(R.string.lc_common_text_OK) { _, _ ->
                    isApply.invoke(false)
                } as LiveConnectAlertDialogBuilder)
                .apply {
                    setSpannableMessage(spannableString)
                }
                .show()
        }
    }
}

fun checkAndShowBlockCnWarningDialog(context: Context?, inviteResult: InviteResult?, throwable: Throwable?) {
    // The toast is offered whenever an invite result exists, even when the exception alone
    // triggered the dialog.
    val showToast = inviteResult != null

    // Only an API error with HTTP 500 and this exact code counts. Any other failure, or a null
    // throwable, shows no dialog.
    val hasException = throwable != null && throwable is M800ApiErrorException && with(throwable) {
        httpCode == 500 && code == 9011109
    }

    val hasInvalidNumbers = inviteResult?.run {
        success && invalidNumbers.isNotEmpty()
    } ?: false

    if (hasException || hasInvalidNumbers) {
        // The dialog is built on the main dispatcher, so callers may be on any thread. A null
        // context is checked there and shows nothing.
        CoroutineScope(Dispatchers.Main).launch {
            context?.let { ctx ->
                showBlockCnCallWarningDialog(ctx, showToast)
            }
        }
    }
}

fun showBlockCnCallWarningDialog(context: Context, needShowToast: Boolean = false) {
    val dialogTitle = context.getString(R.string.dialogue_title_call_unallowed)
    val appName = context.getString(R.string.lc_application_app_name)
    val dialogMessage = String.format(context.getString(R.string.dialogue_description_service_unwhitelisted), appName)
    val buttonTitle = context.getString(R.string.common_button_ok)

    // The dialog is not cancelable, so the user must tap the button, and that is the only place
    // the toast can appear.
    LiveConnectAlertDialogBuilder(context, R.style.WarningDialogTheme)
        .setTitle(dialogTitle)
        .setMessage(dialogMessage)
        .setPositiveButton(buttonTitle) { _, _ ->
            if (needShowToast) {
                val toastMessage = String.format(context.getString(R.string.toast_message_conference_service_unwhitelisted), appName)

                LiveConnectSnackBar.makeText(
                    context,
                    message = toastMessage,
                    resId = R.drawable.ic_warning,
                    backgroundColor = CustomManager.getColorWarning(),
                    tintColor = Color.WHITE
                )?.show()
            }
        }
        .setCancelable(false)
        .show()
}


/**
 * Set keywords with bold styles.
 */
fun String.setBoldKeywords(keyword: String): SpannableStringBuilder {
    // Only the first occurrence is bolded. For example, "Hello world" with "world" is bolded from
    // 6 to 11.
    val boldStartIndex = this.indexOf(keyword)
    val boldEndIndex = boldStartIndex + keyword.length

    val spannableString = SpannableStringBuilder(this).apply {
        setSpan(StyleSpan(Typeface.BOLD), boldStartIndex, boldEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    return spannableString
}

/**
 * Open app settings.
 */
fun Activity.openAppSettings() {
    // The package URI opens this app's own details page in system settings.
    Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", packageName, null)
    ).also {
        startActivity(it)
    }
}

fun TextView.applyLinkifyAll() {
    BetterLinkMovementMethod.linkifyAll(this).setOnLinkClickListener { _, url ->
        var link: String = url

        if (isPhoneNumberLink(url)) {
            // Call phone number
            val phoneNumber = getRawPhoneNumber(url)
            makeVisitorOffnetCall(this.context, callerName = null, phoneNumber = phoneNumber, firstPartyDn = null, mcSource = M800AnalyticsParam.McSource.CHATROOM)
            return@setOnLinkClickListener true
        } else if (!url.lowercase(Locale.getDefault()).startsWith("http://") && !url.lowercase(Locale.getDefault()).startsWith("https://") &&
            url.lowercase(Locale.getDefault()).startsWith(HTTP)) { // starts with http but without "://"
            // Only the first lowercase "http" is removed, so "httpexample.com" becomes
            // "example.com".
            link = link.replaceFirst(HTTP.toRegex(), "")
        } else if (url.lowercase(Locale.getDefault()).startsWith("http://") || url.lowercase(Locale.getDefault()).startsWith("https://")) {
            link = link.substring(link.indexOf("://") + 3)
        }

        when {
            isWeblink(link) -> {
                // Add https:// when no scheme is present
                if (!link.startsWith("http://")) {
                    if (!link.startsWith("https://")) {
                        link = "https://$link"
                    }
                }
                val webIntent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                this.context.startActivity(webIntent)
                // True reports the click as handled, and false reports it as not handled.
                true
            }
            else -> false
        }
    }
}


fun M800Message.ChatSummaryInfo.getSummaryResult(context: Context, withTitle: Boolean): String {
    return when (status) {
        M800Message.ChatSummaryStatus.PROCESSING -> {
            context.getString(R.string.label_generating_summary)
        }

        M800Message.ChatSummaryStatus.SUCCESS -> {
            if (withTitle) {
                getSummaryBubbleTitle(summaryType, context) + result
            } else {
                result
            }
        }

        else -> {
            getSummaryErrorMessage(context, errorCode, summaryType == M800Message.ChatSummaryType.TEXT)
        }
    }
}


private fun getSummaryErrorMessage(context: Context, errorCode: Int, isChatSummary: Boolean): String {
    // Text chat summaries get one generic failure message, whatever the error code.
    if (isChatSummary) {
        return context.getString(R.string.label_failed_generate_summary)
    }
    // Server error codes for call summary failures
    when (errorCode) {
        3120812 -> {
            return context.getString(R.string.text_no_call_summary_transcription_error_occurred)
        }
        3120811 -> {
            return context.getString(R.string.text_no_call_summary_transcription_not_enabled)
        }
        3120122 -> {
            // A null admin value counts as having no permission.
            return if (UpgradeManager.isAdmin().value == true) {
                context.getString(R.string.text_no_call_summary_invalid_api_key_with_permission)
            } else {
                context.getString(R.string.text_no_call_summary_invalid_api_key_no_permission)
            }
        }
        else -> {
            return context.getString(R.string.text_no_call_summary_unexpected_error_occurred)
        }
    }
}

fun getSummaryBubbleTitle(type: M800Message.ChatSummaryType, context: Context): String {
    val title = when (type) {
        M800Message.ChatSummaryType.CALL -> {
            context.getString(R.string.title_call_summary)
        }
        M800Message.ChatSummaryType.CONFERENCE -> {
            context.getString(R.string.title_conference_call_summary)
        }
        else -> {
            // Every type other than call and conference gets the chat summary title.
            context.getString(R.string.title_chat_summary)
        }
    }
    // This is a level-four Markdown heading followed by a newline, so the summary starts on the
    // next line, e.g. "#### Call summary \n".
    return "#### $title \n"
}
