/*
 * Shows a bottom sheet that asks for suggested replies for one inquiry and lists them, switching
 * between processing, success and failure states. show() registers an inquiry listener, wires the
 * close, refresh and item clicks, and calls triggerCopilot, which shows the processing state,
 * sends the request off the main thread and starts a 60-second countdown. Results come back
 * through the listener's suggest-reply callbacks, filtered by inquiryId; if the countdown finishes
 * first, it sets isTriggerTimeout and shows the failure state. The countdown, the listener and the
 * request callback share isTriggerTimeout under lockObject, so a result that arrives after the
 * timeout is dropped. Dismissing the dialog unregisters the listener and cancels the countdown.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom

import android.content.Context
import android.graphics.PorterDuff
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.DialogCopilotBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ItemCopilotBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.internal.room.LiveConnectInquiryListener
import com.m800.sdk.core.internal.staff.LiveConnectCopilot
import com.m800.sdk.core.internal.staff.LiveConnectReplySourceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "CopilotBottomSheetDialog"

class CopilotBottomSheetDialog(val context: Context, val inquiryId: String) {

    companion object {
        private const val TAG = "CopilotBottomSheetDialog"
        /**
         * 60000 ms is a 60-second wait for a suggest-reply result before the failure state is
         * shown.
         */
        private const val TRIGGER_TIMEOUT_MILLI_SECOND = 60000L
    }

    private val bottomSheetDialog = BottomSheetDialog(context, R.style.TransparentBottomSheetDialog)
    /**
     * Inflated once, when the object is built, so every state change and every call to show()
     * works on these same views.
     */
    private val binding = DialogCopilotBinding.inflate(LayoutInflater.from(context))

    /**
     * Only one countdown exists at a time, because startTriggerTimeoutCountdown cancels the
     * previous one before it replaces this field.
     */
    private var triggerTimeoutCountdown: CountDownTimer? = null

    @Volatile
    private var isTriggerTimeout = false

    /**
     * Guards each check of isTriggerTimeout together with the state switch that depends on it, so
     * the check and the action cannot be split.
     */
    private val lockObject = Object()

    /**
     * Only the suggest-reply callbacks act. The listener is registered in show() and unregistered
     * when the dialog is dismissed.
     */
    private val inquiryListener = object : LiveConnectInquiryListener {
        // Logs only; triggerCopilot has already switched to the processing state.
        override fun onSuggestReplyProcessing(inquiryId: String) {
            getLogger().i(TAG, "onSuggestReplyProcessing: inquiryId = $inquiryId")
        }

        override fun onSuggestReplySuccess(inquiryId: String, suggestReplies: List<LiveConnectCopilot>) {
            getLogger().i(TAG, "onSuggestReplySuccess: inquiryId = $inquiryId, suggestReplies = $suggestReplies")
            // Results for any other inquiry id are ignored.
            if (!isCurrentEnquiry(inquiryId)) return
            // The flag check and the timer cancel happen in one locked block on the main thread,
            // where the timer also finishes, so either the timeout or this result wins, never both,
            // and the lock and the timer's own monitor are never taken in opposite orders at once.
            CoroutineScope(Dispatchers.Main).launch {
                synchronized(lockObject) {
                    if (isTriggerTimeout) return@launch
                    cancelTriggerTimeoutCountdown()
                    showOnLoadSuccessUI(suggestReplies)
                }
            }
        }

        // Mirrors the success path: the result is ignored after a timeout; otherwise the countdown
        // is cancelled and the failure state is shown.
        override fun onSuggestReplyFail(inquiryId: String, errorCode: Int, errorMsg: String) {
            getLogger().e(TAG, "onSuggestReplyFail: inquiryId = $inquiryId, errorCode = $errorCode, errorMsg = $errorMsg")
            if (!isCurrentEnquiry(inquiryId)) return
            CoroutineScope(Dispatchers.Main).launch {
                synchronized(lockObject) {
                    if (isTriggerTimeout) return@launch
                    cancelTriggerTimeoutCountdown()
                    showOnLoadFailUI()
                }
            }
        }

        // The remaining inquiry callbacks are left empty, because this dialog reacts only to
        // suggest-reply events.
        override fun onPendingInquiry(inquiry: BaseInquiry) {
        }

        override fun onPickedUpInquiry(inquiry: BaseInquiry) {
        }

        override fun onMissedInquiry(inquiry: BaseInquiry) {
        }

        override fun onReplyInquiry(inquiry: BaseInquiry) {
        }

        override fun onStaffAdded(inquiry: BaseInquiry, trigger: String?) {
        }

        override fun onStaffRemoved(inquiry: BaseInquiry) {
        }

        override fun onTakeOver(inquiry: BaseInquiry) {
        }

        override fun onTerminatedInquiry(inquiry: BaseInquiry, trigger: String?) {
        }

        override fun onVisitorFirstReplied(inquiry: BaseInquiry) {
        }

        override fun onTransferInquiry(inquiry: BaseInquiry, isBlindTransfer: Boolean, trigger: String?) {
        }

        override fun onTransferInquiryTerminate(inquiry: BaseInquiry) {
        }

        override fun onTransferInquiryPickedUp(inquiry: BaseInquiry) {
        }

        override fun onTransferInquiryMissed(inquiry: BaseInquiry) {
        }

        override fun onRejectInquiry(inquiry: BaseInquiry) {
        }

        override fun onInquiryAiSuggestListUpdated(inquiryId: String) {
        }

        override fun onInquiryMessageNoBalance(inquiryId: String, roomId: String, userEid: String) {
        }

        override fun onWhatsappConversationUpdated(inquiry: BaseInquiry) {
        }

        // Compares with the dialog's own non-null inquiryId, so a null id never matches.
        private fun isCurrentEnquiry(receiveInquiryId: String?): Boolean {
            return inquiryId == receiveInquiryId
        }
    }

    /**
     * The listener is registered before the first request, so a quick result is not missed. A
     * clicked item is passed to the caller together with the dialog, and the dialog is not
     * dismissed for them.
     */
    fun show(listener: OnCopilotItemClickListener) {
        // If LiveConnectCore.defaultInstance or its inquiryManager is null, nothing is registered,
        // and loading ends only through the failure paths.
        LiveConnectCore.defaultInstance?.inquiryManager?.registerInquiryListener(inquiryListener)
        // With skipCollapsed set, the sheet opens fully expanded, and dragging it down hides it
        // instead of stopping at a collapsed height.
        bottomSheetDialog.behavior.skipCollapsed = true
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.setContentView(binding.root)
        bottomSheetDialog.show()
        // Runs however the dialog closes (the close icon, dismiss(), or a swipe), so the listener
        // and the countdown never outlive the dialog.
        bottomSheetDialog.setOnDismissListener {
            getLogger().i(TAG, "Dialog dismiss")
            LiveConnectCore.defaultInstance?.inquiryManager?.unregisterInquiryListener(inquiryListener)
            cancelTriggerTimeoutCountdown()
        }

        binding.tvTitle.text = context.getString(R.string.title_smart_reply, CustomManager.getStringAppName())
        binding.ivClose.setOnClickListener {
            getLogger().i(TAG, "Click close")
            bottomSheetDialog.dismiss()
        }
        // Sends a new request and restarts the countdown. The icon is disabled while a request is
        // processing.
        binding.ivRefresh.setOnClickListener {
            getLogger().i(TAG, "Click refresh")
            triggerCopilot()
        }

        // Starts empty and is filled by updateData when suggestions arrive.
        val adapter: Adapter = Adapter(ArrayList())
        // Only position is used; the adapter passes null for parent and view and -1 for id.
        adapter.setOnItemClickListener { parent, view, position, id ->
            getLogger().i(TAG, "ItemClick: index=$position")
            listener.onItemClick(bottomSheetDialog, adapter.getData(position))
        }
        binding.rvCopilot.adapter = adapter
        binding.rvCopilot.layoutManager = LinearLayoutManager(context)

        // The first request is sent as soon as the sheet is shown.
        triggerCopilot()
    }

    fun dismiss() {
        bottomSheetDialog.dismiss()
    }

    /**
     * Each state method posts its view changes to the main thread, so callers on any thread can
     * use them. The processing state hides the list and the error, shows the spinner and disables
     * refresh.
     */
    private fun showOnProcessingUI() {
        getLogger().i(TAG, "showOnProcessingUI")
        CoroutineScope(Dispatchers.Main).launch {
            binding.rvCopilot.visibility = View.GONE
            setRefreshEnabled(false)
            setLoadingVisible(true)
            setErrorVisible(false)
        }
    }

    /**
     * Replaces the adapter's items first, then makes the list visible, and turns off loading and
     * error.
     */
    private fun showOnLoadSuccessUI(data: List<LiveConnectCopilot>) {
        getLogger().i(TAG, "showOnLoadSuccessUI")
        CoroutineScope(Dispatchers.Main).launch {
            (binding.rvCopilot.adapter as Adapter).updateData(data)
            binding.rvCopilot.visibility = View.VISIBLE
            setRefreshEnabled(true)
            setLoadingVisible(false)
            setErrorVisible(false)
        }
    }

    /**
     * Looks the same as an ordinary load failure; it differs only in what it logs.
     */
    private fun showTriggerTimeoutFailUI() {
        getLogger().i(TAG, "showTriggerTimeoutFailUI")
        showOnLoadFailUI()
    }

    /**
     * Refresh stays enabled here so the user can retry after a failure.
     */
    private fun showOnLoadFailUI() {
        getLogger().i(TAG, "showOnLoadFailUI")
        CoroutineScope(Dispatchers.Main).launch {
            binding.rvCopilot.visibility = View.GONE
            setRefreshEnabled(true)
            setLoadingVisible(false)
            setErrorVisible(true)
        }
    }

    /**
     * The request runs on the Default dispatcher. The countdown starts on the calling thread right
     * after the launch, without waiting for the request to return.
     */
    private fun triggerCopilot() {
        getLogger().i(TAG, "triggerCopilot")

        CoroutineScope(Dispatchers.Default).launch {
            showOnProcessingUI()
            // The callback handles only errors; the suggestions themselves arrive through
            // inquiryListener.onSuggestReplySuccess.
            LiveConnectCore.defaultInstance?.staffManager?.triggerCopilot(inquiryId) { _, exception ->
                if (exception != null) {
                    getLogger().e(TAG, "triggerCopilot fail: ${exception.message}")
                    // Error code 3111723 does not switch the dialog to the failure UI.
                    if (exception is M800ApiErrorException && exception.code == 3111723) return@triggerCopilot
                    // Both branches end in the same failure state; the timeout branch only logs
                    // differently.
                    synchronized(lockObject) {
                        if (isTriggerTimeout) {
                            showTriggerTimeoutFailUI()
                        } else {
                            showOnLoadFailUI()
                        }
                    }
                }
            } ?: run {
                // Reached when the call chain yields null, for example when
                // LiveConnectCore.defaultInstance or staffManager is null, so no request was sent.
                getLogger().e(TAG, "triggerCopilot fail: manager is null")
                synchronized(lockObject) {
                    if (isTriggerTimeout) {
                        showTriggerTimeoutFailUI()
                    } else {
                        showOnLoadFailUI()
                    }
                }
            }
        }

        startTriggerTimeoutCountdown()
    }

    /**
     * Cancels any running countdown first, so a refresh restarts the full 60-second window. onTick
     * is a no-op; only onFinish matters.
     */
    private fun startTriggerTimeoutCountdown() {
        cancelTriggerTimeoutCountdown()
        getLogger().i(TAG, "TriggerTimeoutCountdown: start")
        triggerTimeoutCountdown = object : CountDownTimer(TRIGGER_TIMEOUT_MILLI_SECOND, 1000) {
            override fun onTick(millisUntilFinished: Long) { /* No need to implement. */ }
            // Shows the failure state and sets the flag under the lock; success or failure
            // callbacks that arrive later see the flag and return without touching the UI.
            override fun onFinish() {
                getLogger().i(TAG, "TriggerTimeoutCountdown: finish")
                synchronized(lockObject) {
                    showTriggerTimeoutFailUI()
                    isTriggerTimeout = true
                }
            }
        }

        // Clearing the flag reopens the window for results. Results are matched only by inquiry
        // id, so after this reset a reply to an earlier request is accepted too.
        synchronized(lockObject) {
            triggerTimeoutCountdown?.start()
            isTriggerTimeout = false
        }
    }

    /**
     * Does nothing before the first countdown exists, and leaves isTriggerTimeout unchanged.
     */
    private fun cancelTriggerTimeoutCountdown() {
        getLogger().i(TAG, "TriggerTimeoutCountdown: cancel")
        triggerTimeoutCountdown?.cancel()
    }

    /**
     * The spinner and the processing text are always shown or hidden together.
     */
    private fun setLoadingVisible(isVisible: Boolean) {
        binding.pb.visibility = visibilityOf(isVisible)
        binding.tvProcessing.visibility = visibilityOf(isVisible)
    }

    /**
     * The alert icon and the alert text are always shown or hidden together.
     */
    private fun setErrorVisible(isVisible: Boolean) {
        binding.ivAlert.visibility = visibilityOf(isVisible)
        binding.tvAlert.visibility = visibilityOf(isVisible)
    }

    /**
     * When enabled, the icon takes the input-bar tint color; when disabled, it takes the color
     * CustomManager.getColorIcon(0.4) returns, applied with SRC_IN.
     */
    private fun setRefreshEnabled(enabled: Boolean) {
        binding.ivRefresh.isEnabled = enabled
        if (enabled) {
            binding.ivRefresh.setColorFilter(CustomManager.getChatInputBarIconTintColor())
        } else {
            binding.ivRefresh.setColorFilter(CustomManager.getColorIcon(0.4), PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Maps to VISIBLE or GONE, never INVISIBLE, so hidden views take no space in the layout.
     */
    private fun visibilityOf(isVisible: Boolean) = if (isVisible) {
        View.VISIBLE
    } else {
        View.GONE
    }

    /**
     * Holds the suggestions in a mutable list and reuses AdapterView.OnItemClickListener as its
     * click callback.
     */
    private class Adapter(var data: MutableList<LiveConnectCopilot>) : RecyclerView.Adapter<ViewHolder>() {

        var listener: AdapterView.OnItemClickListener? = null

        fun getData(position: Int): LiveConnectCopilot {
            return data[position]
        }

        fun setOnItemClickListener(listener: AdapterView.OnItemClickListener) {
            this.listener = listener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemCopilotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * The click handler is set again on every bind and captures the position it was bound at.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(data[position])
            holder.itemView.setOnClickListener {
                listener?.onItemClick(null, null, position, -1L)
            }
        }

        /**
         * Empties the list and reports a full change, then reports the new items as inserted; for
         * example, replacing 3 old items with 5 new ones ends in notifyItemRangeInserted(0, 5).
         */
        fun updateData(data: List<LiveConnectCopilot>) {
            getLogger().i(TAG, "updateData: data = $data")
            this.data.clear()
            notifyDataSetChanged()
            this.data.addAll(data)
            notifyItemRangeInserted(0, data.size)
        }
    }

    /**
     * The source icon and the source label are hidden when sourceType is OPENAI and shown for
     * every other source type.
     */
    private class ViewHolder(val view: ItemCopilotBinding) : RecyclerView.ViewHolder(view.root) {
        fun bind(data: LiveConnectCopilot) {
            view.tvContent.text = data.reply

            // Show source of 3rd vendor only.
            view.ivSource.visibility = if (data.sourceType == LiveConnectReplySourceType.OPENAI) View.GONE
            else View.VISIBLE
            view.tvSource.visibility = if (data.sourceType == LiveConnectReplySourceType.OPENAI) View.GONE
            else View.VISIBLE
        }
    }
}
