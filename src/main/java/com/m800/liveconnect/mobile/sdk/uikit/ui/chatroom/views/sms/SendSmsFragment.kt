/*
 * Shows a confirmation page for sending an SMS from a chat room and sends it once confirmed. Page
 * arguments supply the room, the recipient and sender candidates and the SMS text. A sender
 * remembered in preferences for the room is preferred as the initial sender. The recipient and
 * sender rows each open a selection page whose listener writes back into mReceiverNumber or
 * mCallerIdNumberData and refreshes the labels. On send, the message is built from both
 * selections, handed to the message manager, the choices are saved per room, analytics are
 * reported and the page pops itself.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms

import android.content.Context
import android.os.Bundle
import android.telephony.SmsMessage
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentSendSmsBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.checkSmsReceiverIsCnNumber
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.call.CinnoxCli
import com.m800.sdk.message.M800MessageFactory
import kotlin.math.ceil

class SendSmsFragment : LiveConnectBaseFragment() {

    lateinit var mSendSmsPageArgs: LiveConnectSendSmsPageArgs
    lateinit var mViewModel: SendSmsViewModel
    private lateinit var mBinding: LcFragmentSendSmsBinding
    /**
     * Set from the page arguments in initUI before any click listener can fire, so later non-null
     * assertions rely on that order.
     */
    var mReceiverNumber: ReceiverNumberData? = null
    var mCallerIdNumberData: CinnoxCli? = null
    private lateinit var mRecipientList: List<ReceiverNumberData>
    private lateinit var mSenderList: List<CinnoxCli>
    /**
     * The sender saved for this room on a previous send, resolved by matching its number against
     * the current sender list.
     */
    private var mRecentSender: CinnoxCli? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = LcFragmentSendSmsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageArgs = getPageArgs() as? LiveConnectSendSmsPageArgs
        if (pageArgs == null) {
            getLogger().e("LC#SendSmsFragment", "No PageArgs!!")
            // Without arguments nothing can be shown, so the page removes itself instead of
            // initialising.
            fragmentManager?.popBackStack()
            return
        }
        mSendSmsPageArgs = pageArgs
        mSenderList = pageArgs.senderList
        mRecipientList = mSendSmsPageArgs.recipientList
        val savedSender =
            context?.let {
                PreferenceUtils.getString(
                    it,
                    "preference_key_send_sms_recent_sender_prefix" + mSendSmsPageArgs.roomId
                )
            }

        // A saved number that is no longer in mSenderList leaves mRecentSender null, so
        // initSenderId falls back to region matching.
        if (savedSender != null) {
            mRecentSender = mSenderList.firstOrNull { savedSender == it.number }
        }
        setupToolbar(
            getString(R.string.lc_chat_sms_send_sms_confirm_title),
            null,
            0,
            false,
            true,
            false,
            0
        )
        initUI()
    }

    /**
     * The view model is scoped to the activity, so other pages of the same activity see the isSend
     * value posted here; it is only read inside the send click handler.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.run {
            mViewModel = ViewModelProvider(this).get(SendSmsViewModel::class.java)
        }
    }

    override fun getPage() = Page.SEND_SMS

    private fun initUI() {
        mReceiverNumber = mSendSmsPageArgs.currentRecipient
        showReceiverNumber()

        initSenderId()

        // The selection page gets the current recipient and the full list, and its listener
        // re-renders the row and re-picks a sender suited to the new recipient's region.
        mBinding.clReceiverNumber.setOnClickListener {
            val listener = object : SelectReceiverNumberAdapter.ReceiverNumberListener {
                override fun onReceiverNumberSelected(receiverNumber: ReceiverNumberData) {
                    mReceiverNumber = receiverNumber
                    showReceiverNumber()
                    updateSenderId()
                }
            }
            val args = LiveConnectSelectReceiverNumberPageArgs(
                mReceiverNumber!!,
                mRecipientList,
                listener
            )

            LiveConnectUIManager.getNavigator().addPage(Page.SELECT_RECEIVER_NUMBER, args)
        }

        // Choosing a sender here only updates the label; the recipient is passed along so the
        // selection page can relate senders to it.
        mBinding.clSenderId.setOnClickListener {
            val listener = object : SelectSenderIdAdapter.CallerIdListener {
                override fun onCallerIdSelected(callerId: CinnoxCli) {
                    mCallerIdNumberData = callerId
                    showSenderId()
                }
            }
            val args = LiveConnectSelectSenderIdPageArgs(
                mCallerIdNumberData!!,
                mReceiverNumber!!,
                mSenderList,
                listener
            )
            LiveConnectUIManager.getNavigator().addPage(Page.SELECT_SENDER_ID, args)
        }

        mBinding.tvSend.setOnClickListener {
            // The helper reports through the callback whether the user confirmed; a refusal closes
            // this page without sending anything.
            context.checkSmsReceiverIsCnNumber(mReceiverNumber!!.number, false) { confirmed ->
                if (!confirmed) {
                    fragmentManager?.popBackStack()
                    return@checkSmsReceiverIsCnNumber
                }
                // The caller's display name falls back to an empty string, and the recipient type
                // is sent as its localized label.
                val message = M800MessageFactory.createSmsMessage(
                    mSendSmsPageArgs.roomId,
                    mSendSmsPageArgs.inquiryId,
                    mCallerIdNumberData!!.displayName ?: "",
                    mCallerIdNumberData!!.number,
                    getString(mReceiverNumber!!.type.getStringRes()),
                    mReceiverNumber!!.number,
                    mSendSmsPageArgs.sms,
                    mSendSmsPageArgs.eid
                )
                // Posted before the send call so observers of the shared view model learn that a
                // send was triggered.
                mViewModel.isSend.postValue(true)
                LiveConnectCore.getDefaultInstance()?.messageManager?.sendMessage(message)
                // Both choices are stored under keys suffixed with the room id, so each room
                // remembers its own last sender and recipient.
                context?.run {
                    PreferenceUtils.setString(
                        this,
                        "preference_key_send_sms_recent_sender_prefix" + mSendSmsPageArgs.roomId,
                        mCallerIdNumberData!!.number
                    )
                    PreferenceUtils.setString(
                        this,
                        "preference_key_send_sms_recent_recipient_prefix" + mSendSmsPageArgs.roomId,
                        mReceiverNumber!!.number
                    )

                    // The country is derived from the country-code part of the recipient number
                    // and converted to a name for the analytics event.
                    val countryName =
                        getCountryNameByCountryCode(
                            this,
                            PhoneUtils.extractNumberAndCountryCode(mReceiverNumber?.number).second
                        )
                    LiveConnectAnalytics.sendSMS(
                        this,
                        countryName,
                        getSmsCount(),
                        mSendSmsPageArgs.smsMcSource
                    )
                }
                fragmentManager?.popBackStack()
            }
        }
    }

    fun showReceiverNumber() {
        mBinding.tvReceiverNumber.text =
            getString(mReceiverNumber!!.type.getStringRes()) + " (${mReceiverNumber!!.number})"

        // A US number shows only the US notice; otherwise the not-mobile notice appears when the
        // number is not recognised as mobile.
        if (PhoneUtils.isUSNumber(mReceiverNumber!!.number)) {
            mBinding.tvUsNumber.visibility = View.VISIBLE
            mBinding.tvNotMobileNumber.visibility = View.GONE
        } else {
            mBinding.tvUsNumber.visibility = View.GONE
            if (PhoneUtils.isMobileNumber(mReceiverNumber!!.number)) {
                mBinding.tvNotMobileNumber.visibility = View.GONE
            } else {
                mBinding.tvNotMobileNumber.visibility = View.VISIBLE
            }
        }

        // The message count depends on whether the recipient is a Chinese mobile number, so it is
        // recalculated whenever the recipient changes.
        updateSmsCountAndAmount()
    }

    private fun updateSmsCountAndAmount() {
        val smsCount = getSmsCount()
        val countText = String.format(
            getString(R.string.lc_chat_sms_send_sms_confirm_chars_count),
            mSendSmsPageArgs.sms.length,
            smsCount
        )

        // The postpaid count is always shown and the prepaid group is always hidden, whatever the
        // recipient.
        mBinding.tvPostpaidCount.visibility = View.VISIBLE
        mBinding.groupPrepaid.visibility = View.GONE
        mBinding.tvPostpaidCount.text = countText
    }

    /**
     * 1. If SMS was already sent from this chat room, show the recent sender id
     * 2. If none, show the local sender that matches the same region
     * 3. If both not exist, show the first in list
     */
    private fun initSenderId() {
        if (mRecentSender != null) {
            mCallerIdNumberData = mRecentSender
            showSenderId()
        } else {
            val localCli =
                mSenderList.firstOrNull {
                    it.countryCode == PhoneUtils.parseNumber(mReceiverNumber!!.number)?.second
                }

            if (localCli != null) {
                mCallerIdNumberData = localCli
                showSenderId()
            } else {
                // first() throws when the list is empty, so at least one sender is required when
                // neither rule matches.
                mCallerIdNumberData = mSenderList.first()
                showSenderId()
            }
        }
    }

    /**
     * 1. If the recent sender id of this chat room matches the receiver's region, show it
     * 2. Otherwise, show the local sender that matches the same region, if any
     */
    fun updateSenderId() {
        // The recent sender is kept only if its country code equals the one parsed from the new
        // recipient number.
        if (mRecentSender != null) {
            if (mRecentSender!!.countryCode == PhoneUtils.parseNumber(mReceiverNumber!!.number)?.second) {
                mCallerIdNumberData = mRecentSender
                showSenderId()
                return
            }
        }

        val localCli =
            mSenderList.firstOrNull {
                it.countryCode == PhoneUtils.parseNumber(mReceiverNumber!!.number)?.second
            }
        // When no sender matches the region, the previously selected sender stays selected and its
        // label is left unchanged.
        if (localCli != null) {
            mCallerIdNumberData = localCli
            showSenderId()
        }
    }

    fun showSenderId() {
        // An empty or missing display name is replaced by the generic phone number label, giving
        // e.g. "Phone number (+85212345678)".
        val senderName = if (mCallerIdNumberData!!.displayName.isNullOrEmpty()) {
            getString(R.string.lc_common_text_phoneNumber)
        } else {
            mCallerIdNumberData!!.displayName
        }
        mBinding.tvSenderId.text = senderName + " (${mCallerIdNumberData!!.number})"
    }

    /**
     * Finds the country whose numeric code, as text, equals the given code with one leading plus
     * removed.
     */
    fun getCountryNameByCountryCode(context: Context, countryCode: String): String {
        val data = CountryProvider.getCountryList(context).firstOrNull {
            it.countryCode.toString() ==
                countryCode.run {
                    // For "+852" the substring is "852", which is then compared with
                    // countryCode.toString() of each country.
                    if (countryCode.startsWith("+")) {
                        countryCode.substring(1, countryCode.length)
                    } else {
                        countryCode
                    }
                }
        }
        // No match, including an empty code, yields the localized unknown label.
        return data?.countryName ?: context.resources.getString(R.string.mc_unknown)
    }

    /**
     * Returns the number of messages the text will take for the current recipient.
     */
    fun getSmsCount(): Int {
        // Chinese mobile numbers are counted as 60 characters per message
        return if (PhoneUtils.isCNMobileNumber(mReceiverNumber!!.number)) {
            // For example, 130 characters give 130 / 60.0 ≈ 2.17, rounded up to 3 messages.
            ceil(mSendSmsPageArgs.sms.length / 60.0).toInt()
        } else {
            // Index 0 of the array returned by calculateLength is the number of SMS parts the text
            // needs, with the 7-bit-only flag off.
            SmsMessage.calculateLength(mSendSmsPageArgs.sms, false)[0]
        }
    }
}
