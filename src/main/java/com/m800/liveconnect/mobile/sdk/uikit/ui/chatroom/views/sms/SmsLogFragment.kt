/*
 * Shows the details of one SMS message: its body with clickable links, sender, recipient,
 * character and segment counts, delivery time and hints about the recipient number. onViewCreated
 * takes the message from the page arguments, builds the date and toolbar helpers from the Context,
 * sets the toolbar title and then fills every view through setSmsInfo. Tapping a phone-number link
 * in the body opens a single-choice dialog that either places an off-net call or goes on toward an
 * SMS chatroom for that number. The lateinit fields are assigned in onViewCreated and are only
 * read after that point.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms

import android.content.Context
import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.ListAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentSmsLogBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SmsChatMessage
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ToolbarHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getRawPhoneNumber
import com.m800.liveconnect.mobile.sdk.uikit.utils.isPhoneNumberLink
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.navigateToSmsInboxIfEnabled

class SmsLogFragment :LiveConnectBaseFragment() {

    lateinit var mToolbarHelper: ToolbarHelper
    private lateinit var mBinding: LcFragmentSmsLogBinding
    private lateinit var mDateUtils: DateUtils
    private lateinit var mSmsLogPageArgs: LiveConnectSmsLogPageArgs
    private lateinit var mSmsMessage: SmsChatMessage
    /**
     * Returning true consumes the tap on phone-number links so the action dialog is shown instead.
     * Any other URL returns false, which leaves the link to the movement method's usual handling.
     */
    private val mLinkClickListener =
        BetterLinkMovementMethod.OnLinkClickListener { textView: TextView?, url: String ->
            if (isPhoneNumberLink(url)) {
                showClickPhoneNumberActionDialog(url)
                return@OnLinkClickListener true
            }
            false
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The last argument is false because the fragment framework attaches the returned root
        // view itself.
        mBinding = LcFragmentSmsLogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the base class supplies no LiveConnectSmsLogPageArgs, the error is logged and the
        // page is popped. The method returns before any lateinit field is assigned, so nothing
        // later runs against them.
        val pageArgs = this.pageArgs
        if (pageArgs !is LiveConnectSmsLogPageArgs) {
            logger.e("LC#SmsLogFragment", "No PageArgs!!")
            fragmentManager?.popBackStack()
            return
        }
        mSmsLogPageArgs = pageArgs
        mSmsMessage = mSmsLogPageArgs.smsMessage
        // Both helpers need a Context, so they are created only while the fragment is attached.
        context?.let { context ->
            mDateUtils = DateUtils(context)
            mToolbarHelper = ToolbarHelper(context)
        }
        setupToolbar(getString(R.string.lc_chat_sms_log_title))
        setSmsInfo()
    }

    override fun getPage(): Page {
        return Page.SMS_LOG
    }

    private fun setSmsInfo() {
        mBinding.tvText?.text = mSmsMessage.body
        // Linkify.ALL turns every link pattern it recognises in the body into a link. Taps on
        // those links are routed to mLinkClickListener.
        BetterLinkMovementMethod.linkify(
            Linkify.ALL,
            mBinding.tvText
        ).setOnLinkClickListener(mLinkClickListener)
        mBinding.sender?.tvTitle?.text = getString(R.string.lc_common_text_sender)
        // A null or empty sender name falls back to the generic phone-number label. For example, a
        // blank name with sender "+85212345678" is shown as that label followed by
        // "(+85212345678)".
        val senderInfo = if (mSmsMessage.smsSenderInfo.isNullOrEmpty()) {
            getString(R.string.lc_common_text_phoneNumber)
        } else {
            mSmsMessage.smsSenderInfo
        }
        mBinding.sender?.tvDescription?.text = "$senderInfo (${mSmsMessage.smsSender})"
        mBinding.receiver?.tvTitle?.text = getString(R.string.lc_common_text_receiver)
        val recipientInfo = mSmsMessage.smsRecipientInfo
        mBinding.receiver?.tvDescription?.text = "$recipientInfo (${mSmsMessage.smsRecipient})"
        mBinding.count?.tvTitle?.text = getString(R.string.lc_chat_sms_log_info_characters_sms)
        val countFormat = getString(R.string.lc_chat_sms_send_sms_confirm_chars_count)
        // The format receives the body length and the segment count, in that order. For example, a
        // 200-character body sent as 2 SMS passes 200 and 2.
        val count = String.format(countFormat, mSmsMessage.body.length, mSmsMessage.smsCount)
        mBinding.count?.tvDescription?.text = count
        mBinding.time?.tvTitle?.text = getString(R.string.lc_chat_sms_log_info_delivery_time)
        mBinding.time?.tvDescription?.text = mDateUtils.getFullFormattedDate(mSmsMessage.date)
        val smsRecipient = mSmsMessage.smsRecipient
        // Hints about the recipient number type; both hidden when there is no recipient
        smsRecipient?.let {
            // A US number shows the US hint and always hides the not-mobile hint. For any other
            // number, the not-mobile hint appears only when PhoneUtils does not treat it as a
            // mobile number.
            if (PhoneUtils.isUSNumber(smsRecipient)) {
                mBinding.tvUsNumber?.visibility = View.VISIBLE
                mBinding.tvNotMobileNumber?.visibility = View.GONE
            } else {
                mBinding.tvUsNumber?.visibility = View.GONE
                if (PhoneUtils.isMobileNumber(smsRecipient)) {
                    mBinding.tvNotMobileNumber?.visibility = View.GONE
                } else {
                    mBinding.tvNotMobileNumber?.visibility = View.VISIBLE
                }
            }
        } ?: run {
            mBinding.tvUsNumber?.visibility = View.GONE
            mBinding.tvNotMobileNumber?.visibility = View.GONE
        }
    }

    private fun showClickPhoneNumberActionDialog(url: String) {
        // The raw number taken from the link URL is used as the dialog title and passed to both
        // actions.
        val phoneNumber = getRawPhoneNumber(url)
        // items and icons are indexed together: position 0 is the off-net call and position 1 is
        // SMS. The positive-button handler depends on this order.
        val items = arrayOf<String>(
            resources.getString(R.string.lc_common_text_offNetCall),
            resources.getString(R.string.lc_common_text_sms)
        )
        val icons = intArrayOf(
            R.drawable.ic_phone_number_action_off_net,
            R.drawable.ic_phone_number_action_sms
        )
        context?.let { context ->
            val adapter: ListAdapter = object : ArrayAdapter<String>(
                context,
                android.R.layout.select_dialog_singlechoice,
                android.R.id.text1,
                items
            ) {
                // Each row is restyled with 16sp text, the icon for its position drawn on the left
                // and the custom radio check mark.
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view = super.getView(position, convertView, parent)
                    val textView = view.findViewById<CheckedTextView>(android.R.id.text1)
                    textView.textSize = 16f
                    textView.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0)
                    textView.checkMarkDrawable = CustomManager.getColorSelectorLcRadioSelector()
                    return view
                }
            }
            LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogTheme)
                .setTitle(phoneNumber)
                .setSingleChoiceItems(adapter, 0, null)
                .setNegativeButton(R.string.lc_common_text_cancel, null)
                .setPositiveButton(R.string.lc_common_text_confirm) { dialog1, _ ->
                    if ((dialog1 as AlertDialog).listView.checkedItemPosition == 0) {
                        mToolbarHelper.makeOffnetCall(context, phoneNumber, null)
                    } else {
                        navigateToSmsInboxIfEnabled(
                            mFeaturePermissionHelper,
                            phoneNumber,
                            Page.SMS_LOG
                        ) {
                            mToolbarHelper.switchToSmsChatroom(context, phoneNumber)
                        }
                    }
                }
                .show()
        }
    }
}
