/*
 * Turns a list of InquiryData into rows of a RecyclerView and keeps one live countdown timer per
 * inquiry in an adapter-wide map. ListAdapter diffs the submitted lists with DataDifferentiator,
 * and each created ItemViewHolder inflates the layout given by resourceId through data binding. On
 * every bind the holder runs a fixed series of setters, each looking up its own view and filling
 * in or hiding one part of the row, then hands the item to the binding. The timer map is keyed by
 * the hash of inquiryId, so binding, submitList and release all reach the same timers, and release
 * has to be called to stop every one that is still running.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import android.content.Context
import android.os.CountDownTimer
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.BR
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.getFormattedBusinessID
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.getStringRes
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getDisplayNameWithSalutation
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryData
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.isSalesForceContact
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectMiddleEllipsizedTextView
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectOneLineLabel
import com.m800.liveconnect.mobile.sdk.uikit.utils.PackageUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLocationString
import com.m800.liveconnect.mobile.sdk.uikit.utils.getQueueDistributionName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import com.m800.liveconnect.mobile.sdk.uikit.utils.inquiryHandlingStatusSet
import com.m800.liveconnect.mobile.sdk.uikit.utils.localiseLanguageKey
import com.m800.liveconnect.mobile.sdk.uikit.utils.showEnquiryAvatar
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectInquiryLastUpdatedMessageSentBy
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.visitor.DestinationCategory
import com.m800.sdk.core.visitor.LiveConnectChannelType
import com.m800.sdk.core.visitor.LiveConnectOmniType
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.milliseconds

/**
 * Callers supply the layout id plus optional click and timer-expiry callbacks, and both callbacks
 * are handed to every view holder this adapter creates.
 */
class InquiryAdapter(
    private val resourceId: Int,
    private var clickCallback: ((View, InquiryData) -> Unit)? = null,
    private var timerFinishCallback: ((InquiryData) -> Unit)? = null
) : ListAdapter<InquiryData, RecyclerView.ViewHolder>(InquiryAdapter.DataDifferentiator) {

    /**
     * When this is non-null, getItemId reads the row from here rather than from the adapter's
     * current list.
     */
    private var filterList: List<InquiryData>? = null

    /**
     * Holds the running CountDownTimer for each inquiry, keyed by inquiryId.hashCode(), and allows
     * at most one timer per key, since every new timer replaces the one stored under its key.
     */
    private val mCountDownMap: SparseArray<CountDownTimer> = SparseArray()

    init {
        // Stable ids let RecyclerView match rows across updates by the value from getItemId
        // instead of by position.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The binding is inflated as a plain ViewDataBinding, so any layout id works, and each
        // setter in ItemViewHolder skips a view that the chosen layout does not have.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            resourceId,
            parent,
            false
        )
        // The holder is an inner class because its timer code writes to this adapter's
        // mCountDownMap.
        return ItemViewHolder(binding, clickCallback, timerFinishCallback)
    }

    override fun getItemId(position: Int): Long {
        // The id is the same inquiryId hash that keys mCountDownMap, so a row keeps its id however
        // the list is reordered.
        return (filterList?.get(position) ?: getItem(position)).inquiryId.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            // Only ItemViewHolder rows are bound, and onCreateViewHolder creates nothing else.
            val data = getItem(position)
            holder.bind(position, data)
        }
    }

    override fun submitList(list: List<InquiryData>?) {
        super.submitList(list)
        // Timers are pruned against the list passed in, not against the list the background diff
        // ends up showing. A null list prunes nothing, and the toList copy keeps the loop safe if
        // the caller later changes its own list.
        list?.let { cancelInvalidCountDownTimer(it.toList()) }
    }

    /**
     * Synchronized on the adapter instance, so two prunes cannot interleave their reads and
     * removals of mCountDownMap.
     */
    @Synchronized
    private fun cancelInvalidCountDownTimer(data: List<InquiryData>) {
        // Keys are collected first and removed after the loop, because removing from a SparseArray
        // while walking it by index would shift later entries and skip some of them.
        val countDownKeysToBeRemoved = mutableListOf<Int>()
        for (index in 0 until mCountDownMap.size()) {
            val countDownKey = mCountDownMap.keyAt(index)
            val countDownValue = mCountDownMap.valueAt(index)
            // A timer survives only if some inquiry in the new list has the same id hash.
            // Otherwise the timer is cancelled and its key is marked for removal.
            data.firstOrNull { it.inquiryId.hashCode() == countDownKey }
                ?: let {
                    countDownValue?.cancel()
                    countDownKeysToBeRemoved.add(countDownKey)
                }
        }
        countDownKeysToBeRemoved.forEach {
            mCountDownMap.remove(it)
        }
    }

    /**
     * Stops every running timer and empties the map, so no onFinish callback fires after the owner
     * has let this adapter go.
     */
    fun release() {
        for (index in 0 until mCountDownMap.size()) {
            val countDownKey = mCountDownMap.keyAt(index)
            val countDownValue = mCountDownMap.valueAt(index)
            countDownValue.cancel()
        }
        // Clearing comes after the loop, because the loop reads its entries by index.
        mCountDownMap.clear()
    }

    /**
     * One holder per row. Each bind fills its views from a single InquiryData and may start a
     * countdown for it.
     */
    inner class ItemViewHolder(
        val binding: ViewDataBinding,
        private val clickCallback: ((View, InquiryData) -> Unit)?,
        private val timerFinishCallback: ((InquiryData) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Records which inquiry this holder last started a timer for. A timer left over from an
         * earlier bind compares against it and stops drawing on the recycled progress bar.
         */
        private var boundTimerInquiryId: Any? = null

        /**
         * The setters mostly touch different views, and each one either sets or hides its own
         * view. The data binding runs last, so bindings written in the layout are applied after
         * these manual updates.
         */
        fun bind(position: Int, data: InquiryData) {
            // The listener captures this bind's data, so rebinding a recycled holder replaces it
            // with one for the new item.
            clickCallback?.let { callback ->
                binding.root.setOnClickListener {
                    callback.invoke(it, data)
                }
            }
            setVisitorAvatar(data)
            setVisitorName(data)
            setSubFromString(data)
            setSubFromIcon(data)
            setQueue(data)
            setVendorAccount(data)
            setLocationAndLanguage(data)
            // Every bind starts a fresh timer for the item, so scrolling a row back into view
            // restarts its countdown from the hunting start time.
            setCountDownProgressAndTime(data, timerFinishCallback)
            setVoiceMail(data)
            setSource(data)
            setLabels(data)
            setupParticipants(data)
            setDuration(data)
            setCallingAndIdleTime(data)
            // executePendingBindings applies the variable at once instead of on the next frame, so
            // the row is complete before it is measured.
            binding.setVariable(BR.data, data)
            binding.executePendingBindings()
        }

        private fun setVisitorAvatar(data: InquiryData) {
            // The avatar is set only for handling statuses and CLOSED, and other statuses leave
            // the avatar view as it was.
            if (data.inquiry.status in inquiryHandlingStatusSet || data.inquiry.status == LiveConnectInquiryStatus.CLOSED) {
                binding.root.findViewById<LiveConnectAvatar>(R.id.iv_visitor_avatar)?.let {
                    it.showEnquiryAvatar(data.inquiry)
                }
            }
        }

        private fun setVisitorName(data: InquiryData) {
            val profile = data.inquiry.visitor?.profile
            // The contact's salutation name is used only when the profile reports the contact as
            // accessible. Otherwise the name already stored on the item is used.
            var visitorName = if (profile?.contactAccessible() == true) {
                profile.contact?.getDisplayNameWithSalutation()
            } else {
                data.visitorName
            }
            if (data.inquiry.status == LiveConnectInquiryStatus.MISSED) {
                // Aggregated missed inquiries add a count that includes this inquiry. For example,
                // 3 aggregated entries give "Name (4)", 9 give "(10)", and 10 or more give
                // "(10+)".
                data.inquiry.aggregateInquiryList.size.let { count ->
                    if (count > 0) {
                        val countText = if (count + 1 > 10) "10+" else "${count + 1}"
                        visitorName = "$visitorName ($countText)"
                    }
                }
            }

            // A Salesforce contact's name replaces whatever was chosen above, including the
            // missed-count suffix.
            profile?.takeIf { it.contact?.isSalesForceContact() == true }?.let {
                visitorName = it.contact?.getDisplayNameWithSalutation()
            }

            // For email inquiries with no name, the visitor's email address is shown and is also
            // written back into data.visitorName, so the item itself is changed.
            if (visitorName.isNullOrEmpty() && data.inquiry.omniType == LiveConnectOmniType.EMAIL) {
                val emailAddress = data.inquiry.vendorData?.email?.visitorEmailAddress
                data.visitorName = emailAddress
                visitorName = emailAddress
            }

            binding.root.findViewById<TextView>(R.id.mainTitle)?.let {
                it.text = visitorName
            }
        }

        private fun setSubFromString(data: InquiryData) {
            binding.root.findViewById<ViewGroup>(R.id.ll_tag)
                ?.findViewById<TextView>(R.id.tv_tag_name)
                ?.let {
                    // Maaiiconnect rows show the name of the staff member who started the inquiry,
                    // and every other type shows the channel's display name.
                    it.text = if (data.inquiry.omniType == LiveConnectOmniType.MAAIICONNECT) {
                        data.initStaffName
                    } else {
                        data.inquiry.channel?.displayName
                    }
                }
        }

        private fun setSubFromIcon(data: InquiryData) {
            binding.root.findViewById<ViewGroup>(R.id.ll_tag)?.let { group ->
                if (data.inquiry.omniType == LiveConnectOmniType.MAAIICONNECT) {
                    // Icon choice, in order: a direct-hunting Maaiiconnect inquiry gets the
                    // direct-staff icon; a non-direct one gets the tag icon if its tag has a
                    // default language display name, otherwise the virtual-number icon; all other
                    // omni types get the omnichannel icon.
                    if(data.isDirectHunting) {
                        group.findViewById<ImageView>(R.id.iv_tag_icon)?.let {
                            it.setImageResource(R.drawable.source_direct_staff)
                        }
                    }
                    else {
                        // Returning here keeps the virtual-number icon below from overwriting the
                        // tag icon.
                        data.inquiry.tag?.defaultSupportedLanguage?.displayName?.let {
                            group.findViewById<ImageView>(R.id.iv_tag_icon)?.let {
                                it.setImageResource(R.drawable.source_tag)
                            }
                            return@setSubFromIcon
                        }
                        group.findViewById<ImageView>(R.id.iv_tag_icon)?.let {
                            it.setImageResource(R.drawable.source_virtual_number)
                        }
                    }
                } else {
                    group.findViewById<ImageView>(R.id.iv_tag_icon)?.let {
                        it.setImageResource(R.drawable.source_omnichannel)
                    }
                }
            }
        }

        private fun setQueue(data: InquiryData) {
            // The queue label is shown only when the current destination exists and its category
            // is QUEUE, and it is hidden in every other case.
            val textView: TextView? = binding.root.findViewById(R.id.tv_queue)
            val destination = data.inquiry.currentDestination
            if (destination == null) {
                textView?.visibility = View.GONE
                return
            }

            when (destination.category) {
                DestinationCategory.QUEUE -> {
                    textView?.let {
                        it.text = destination.getQueueDistributionName(it.context)
                        it.visibility = View.VISIBLE
                    }
                }

                else -> {
                    textView?.visibility = View.GONE
                }
            }
        }

        private fun setVendorAccount(data: InquiryData) {
            // This label names the vendor account the inquiry came through. Maaiiconnect inquiries
            // never show it.
            binding.root.findViewById<LiveConnectMiddleEllipsizedTextView>(R.id.tv_vendor_account)?.let {
                if (data.inquiry.omniType == LiveConnectOmniType.MAAIICONNECT) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                    val vendorData = data.inquiry.vendorData
                    // Each omni type reads its own vendor block. WhatsApp and Woztell combine a
                    // name with a bracketed detail, such as the formatted business id or the
                    // localised platform name, and unlisted types give null, which hides the view.
                    val vendorAccountName = when(data.inquiry.omniType) {
                        LiveConnectOmniType.FACEBOOK ->
                            vendorData?.facebook?.fanPageName
                        LiveConnectOmniType.WHATSAPP ->
                            "${vendorData?.whatsapp?.displayName} (${vendorData?.whatsapp?.getFormattedBusinessID()})"
                        LiveConnectOmniType.WECHAT ->
                            vendorData?.wechat?.sourceName
                        LiveConnectOmniType.LINE ->
                            vendorData?.line?.channelName
                        LiveConnectOmniType.WOZTELL ->
                            "${vendorData?.woztel?.channelName} (${vendorData?.woztel?.platformType?.let { binding.root.context.getString(it.getStringRes()) }})"
                        // An email inquiry with no subject gives an empty string, which hides the
                        // view in the check below.
                        LiveConnectOmniType.EMAIL ->
                            vendorData?.email?.firstEmailSubject ?: ""
                        else ->
                            null
                    }

                    // Hidden on null or empty, so the view shows only when there is a name.
                    if (vendorAccountName.isNullOrEmpty()) {
                        it.visibility = View.GONE
                    } else {
                        // Both extra fields are cleared first because the view is recycled, and a
                        // WhatsApp row bound earlier would otherwise leave its prefix and suffix
                        // on a different type.
                        it.frontEllipsizedText = null
                        it.endSuffixText = null
                        it.text = vendorAccountName
                        // For WhatsApp the display name and the bracketed business id are also
                        // passed separately, presumably so the middle-ellipsized view can shorten
                        // the front part while keeping the suffix whole.
                        if ( data.inquiry.omniType == LiveConnectOmniType.WHATSAPP) {
                            it.frontEllipsizedText = "${vendorData?.whatsapp?.displayName} "
                            it.endSuffixText = "(${vendorData?.whatsapp?.getFormattedBusinessID()})"
                        }
                    }
                }
            }
        }

        private fun setLocationAndLanguage(data: InquiryData) {
            binding.root.findViewById<TextView>(R.id.tv_location_language)?.let {
                // Location and language are shown for third-party and Maaiiconnect inquiries in
                // any status, for Line and WeChat only while the inquiry is pending or missed, and
                // never for other types.
                when(data.inquiry.omniType) {
                    LiveConnectOmniType.THIRDPARTY,
                    LiveConnectOmniType.MAAIICONNECT -> {
                        var locationLanguage = it.context.genLocationLanguageString(data)
                        if (locationLanguage != null) {
                            it.visibility = View.VISIBLE
                            it.text = locationLanguage
                        } else {
                            it.visibility = View.GONE
                        }
                    }
                    LiveConnectOmniType.LINE,
                    LiveConnectOmniType.WECHAT -> {
                        if (data.inquiry.status == LiveConnectInquiryStatus.PENDING ||
                            data.inquiry.status == LiveConnectInquiryStatus.MISSED
                        ) {
                            val locationLanguage = it.context.genLocationLanguageString(data)
                            if (locationLanguage != null) {
                                it.visibility = View.VISIBLE
                                it.text = locationLanguage
                            } else {
                                it.visibility = View.GONE
                            }
                        } else {
                            it.visibility = View.GONE
                        }
                    }
                    else -> {
                        it.visibility = View.GONE
                    }
                }

            }
        }

        /**
         * Builds "location, language" when both are known, for example "Tokyo" and "Japanese" give
         * "Tokyo, Japanese". It returns the location alone if no language localises, the language
         * alone if there is no location, and null if neither exists.
         */
        private fun Context.genLocationLanguageString(data: InquiryData): String? {
            val location = getLocationString(this, data.inquiry)
            var locationLanguage = if (location != null) {
                var combinedText = location
                data.inquiry.language?.localiseLanguageKey(this)?.let {
                    combinedText += ", $it"
                }
                combinedText
            } else {
                null
            }

            // Reached only when there is no location, so the language alone is used.
            if (locationLanguage == null) {
                data.inquiry.language?.localiseLanguageKey(this)?.also {
                    locationLanguage = it
                }
            }

            return locationLanguage
        }

        /**
         * The timer counts down what is left of the hunting window, measured from the last
         * staff-hunting start. When it runs out, timerFinishCallback receives the item.
         */
        private fun setCountDownProgressAndTime(
            data: InquiryData,
            timerFinishCallback: ((InquiryData) -> Unit)?
        ) {
            binding.root.findViewById<ProgressBar>(R.id.pb_timer)?.let { progressBar ->
                val lastHuntingStartedTimeInMillis =
                    data.inquiry.lastStaffHuntingStartedAt?.time ?: System.currentTimeMillis()
                // Seconds already used. With no hunting start time this is 0, so the full window
                // is counted.
                var offsetSeconds =
                    ((System.currentTimeMillis() - lastHuntingStartedTimeInMillis) / 1000)
                val isPhoneInquiry = data.inquiry.channelType == LiveConnectChannelType.CALL
                // The window length comes from totalDestinationTimeoutSec when it is positive.
                // Otherwise a call lasts 90 s with direct hunting or 30 s without, and any other
                // channel lasts 60 s.
                val countdownSecond =
                    data.inquiry.totalDestinationTimeoutSec?.takeIf { it > 0 } ?: if (isPhoneInquiry) {
                        if (data.isDirectHunting) 90 else 30
                    } else {
                        60
                    }
                // Example: a 60 s window that started hunting 20 s ago gives 40,000 ms. If the
                // window has already passed, the value is zero or negative, and CountDownTimer
                // then calls onFinish right away.
                val millisInFuture = (countdownSecond - offsetSeconds) * 1000
                val countDownInterval: Long = 1000
                // Set before the timer is built, so the guard in onTick is checking this bind's
                // inquiry.
                boundTimerInquiryId = data.inquiryId
                var countDown =
                    object : CountDownTimer(millisInFuture, countDownInterval) {
                        override fun onTick(millisUntilFinished: Long) {
                            // The progress bar is updated only while this holder is still bound to
                            // the same inquiry. The progress value is in whole seconds left, for
                            // example 39,500 ms left shows as 39.
                            if (boundTimerInquiryId == data.inquiryId) {
                                progressBar.progress = (millisUntilFinished / 1000).toInt()
                            }
                            offsetSeconds++
                        }

                        // Fires even if the holder has been rebound to another item, because the
                        // guard above covers only the progress bar.
                        override fun onFinish() {
                            timerFinishCallback?.invoke(data)
                        }
                    }

                // The bar's scale is the whole window, but it starts full, and the first tick
                // drops it straight to the seconds that are really left.
                progressBar.max = countdownSecond.toInt()
                progressBar.progress = countdownSecond.toInt()

                // Any timer already stored for this inquiry is cancelled before the new one
                // replaces it, so rebinding the same row never leaves two timers running for one
                // inquiry.
                mCountDownMap[data.inquiryId.hashCode()]?.cancel()
                countDown.start()
                mCountDownMap.put(data.inquiryId.hashCode(), countDown)
            }
        }

        private fun setVoiceMail(data: InquiryData) {
            // Only missed inquiries touch the voicemail icon. INVISIBLE rather than GONE keeps its
            // space in the layout when there is no voicemail.
            if (data.inquiry.status == LiveConnectInquiryStatus.MISSED) {
                binding.root.findViewById<ImageView>(R.id.iv_voice_mail)?.let { voiceMail ->
                    voiceMail.visibility = if (hasVoicemail(data.inquiry)) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                }
            }
        }

        /**
         * True if the inquiry itself or any of its aggregated inquiries has a voicemail, returning
         * at the first one found.
         */
        private fun hasVoicemail(inquiry: LiveConnectInquiry): Boolean {
            if (inquiry.hasVoiceMail()) {
                return true
            }
            for (aggregateInquiry in inquiry.aggregateInquiryList) {
                if (aggregateInquiry.hasVoiceMail()) {
                    return true
                }
            }
            return false
        }

        private fun setSource(data: InquiryData) {
            binding.root.findViewById<TextView>(R.id.tv_source_link)?.let { docSource ->
                val host = data.host

                // With no host the link is hidden and its click listener removed, so a recycled
                // row cannot open an earlier item's link.
                if (host.isNullOrEmpty()) {
                    docSource.visibility = View.GONE
                    docSource.setOnClickListener(null)
                } else {
                    docSource.text = host
                    docSource.visibility = View.VISIBLE
                    // The label shows only the host, while a click opens the full sourceLink.
                    docSource.setOnClickListener {
                        PackageUtils.viewUri(docSource.context, data.sourceLink)
                    }
                }
            }
        }

        private fun setLabels(data: InquiryData) {
            binding.root.findViewById<LiveConnectOneLineLabel>(R.id.view_label)?.let {
                // At most two label chips are drawn, and an inquiry with no labels hides the view.
                if (data.inquiry.labels.isNotEmpty()) {
                    it.visibility = View.VISIBLE
                    it.setLabelsLimitedToTwoChips(data.inquiry.labels)
                } else {
                    it.visibility = View.GONE
                }
            }
        }

        /**
         * Lists the other staff who joined, shown under the ongoing title or the archived title
         * depending on status. Other statuses leave both views as they are.
         */
        private fun setupParticipants(inquiryData: InquiryData) {
            when (inquiryData.inquiry.status) {
                LiveConnectInquiryStatus.ONGOING -> {
                    val targetView = binding.root.findViewById<TextView>(R.id.thirdTitle)
                    if(inquiryData.inquiry.activeJoinedStaffList.size > 1) {
                        targetView?.visibility = View.VISIBLE
                        // The staff member who picked the inquiry up is removed from the list, so
                        // only the others are named. The size check above reads the inquiry's own
                        // list, while the names come from InquiryData's list.
                        var filteredJoinedStaffList = inquiryData.activeJoinedStaffList?.filter {
                            it.eId != inquiryData.inquiry.pickedUpStaff?.eId
                        }?.map { contact -> getUserNameFromContact(contact) }
                            ?.toMutableList()

                        // Extra display names are added from joinedDisplayInfo, skipping any whose
                        // value contains the PSTN/SIP handle target and any whose key is the eId
                        // of a staff member already listed above.
                        inquiryData.inquiry.joinedDisplayInfo?.entries?.forEach {
                            if (!it.value.contains(inquiryData.inquiry.pstnSipHandleTarget ?: "")) {
                                if (!(inquiryData.activeJoinedStaffList ?: emptyList())
                                        .map { activeStaff -> activeStaff.eId }
                                        .contains(it.key)
                                ) {
                                    filteredJoinedStaffList?.add(it.value)
                                }
                            }
                        }

                        // Names are joined with ", " and placed into the staff-list format string.
                        val filteredhistory = filteredJoinedStaffList?.joinToString(", ")

                        targetView?.text = String.format(
                            binding.root.context.getString(R.string.label_enquiry_stafflist),
                            filteredhistory
                        )
                    }
                    else{
                        targetView?.visibility = View.GONE
                    }
                }
                // Works the same as the ONGOING branch but uses the history staff list and the
                // archived title view.
                LiveConnectInquiryStatus.CLOSED -> {
                    val targetView = binding.root.findViewById<TextView>(R.id.archivedThirdTitle)
                    if(inquiryData.inquiry.historyJoinedStaffList.size > 1) {
                        targetView?.visibility = View.VISIBLE

                        var filteredJoinedStaffList = inquiryData.historyJoinedStaffList?.filter {
                            it.eId != inquiryData.inquiry.pickedUpStaff?.eId
                        }?.map { contact -> getUserNameFromContact(contact) }
                            ?.toMutableList()

                        inquiryData.inquiry.joinedDisplayInfo?.entries?.forEach {
                            if (!it.value.contains(inquiryData.inquiry.pstnSipHandleTarget ?: "")) {
                                if (!(inquiryData.historyJoinedStaffList ?: emptyList())
                                        .map { historyStaff -> historyStaff.eId }
                                        .contains(it.key)
                                ) {
                                    filteredJoinedStaffList?.add(it.value)
                                }
                            }
                        }

                        var filteredhistory = filteredJoinedStaffList?.joinToString(", ")

                        targetView?.text = String.format(
                            binding.root.context.getString(R.string.label_enquiry_stafflist),
                            filteredhistory
                        )
                    }
                    else{
                        targetView?.visibility = View.GONE
                    }
                }
                else -> {
                }
            }
        }

        /**
         * Handling inquiries that have a pick-up time show the time elapsed since pick-up. Closed
         * inquiries that have both times show closed minus picked-up, and every other case hides
         * the view.
         */
        private fun setDuration(data: InquiryData) {
            binding.root.findViewById<TextView>(R.id.tv_duration)?.let { durationText ->
                if (data.inquiry.status in inquiryHandlingStatusSet && data.inquiry.pickedUpTime != null) {
                    durationText.visibility = View.VISIBLE
                    // The null-checked pick-up time above means the fallback 0 is not reached
                    // here.
                    val durationMillis = System.currentTimeMillis() - (data.inquiry.pickedUpTime?.time ?: 0)
                    durationText.text = getFormattedDuration(binding.root.context, durationMillis)
                } else if (data.inquiry.status == LiveConnectInquiryStatus.CLOSED &&
                    data.inquiry.closedTime != null &&
                    data.inquiry.pickedUpTime != null
                ) {
                    durationText.visibility = View.VISIBLE
                    // For example, picked up at 10:00 and closed at 10:42 gives 2,520,000 ms,
                    // which is formatted as 42 minutes.
                    val durationMillis =
                        (data.inquiry.closedTime?.time ?: 0) - (data.inquiry.pickedUpTime?.time ?: 0)
                    durationText.text = getFormattedDuration(binding.root.context, durationMillis)
                } else {
                    durationText.visibility = View.GONE
                }
            }
        }

        /**
         * Only handling statuses are touched. Rows in any other status keep the icon and idle
         * label as they were.
         */
        private fun setCallingAndIdleTime(data: InquiryData) {
            if(data.inquiry.status in inquiryHandlingStatusSet) {
                binding.root.let { view ->
                    val ivCalling = view.findViewById<ImageView>(R.id.iv_calling)
                    val tvIdleTime = view.findViewById<TextView>(R.id.tv_idle_time)
                    // An active call shows the calling icon and hides the idle time, so the two
                    // never show together.
                    if(data.inquiry.isInCall) {
                        ivCalling?.visibility = View.VISIBLE
                        tvIdleTime?.visibility = View.GONE
                    } else {
                        ivCalling?.visibility = View.GONE
                        // Idle time counts from the last message, and only if the visitor sent it.
                        // A missing message or a staff-sent message hides the label.
                        data.inquiry.lastUpdatedMessage?.let {
                            if (it.sentBy == LiveConnectInquiryLastUpdatedMessageSentBy.VISITOR) {
                                val idleTimeSinceLastMessage = System.currentTimeMillis() - it.createdTime.time
                                // Idle time is shown once it reaches one minute. For example, 5
                                // minutes 20 seconds since the visitor's message shows "5" with
                                // the minute suffix.
                                if(idleTimeSinceLastMessage >= TimeUnit.MINUTES.toMillis(1)) {
                                    tvIdleTime?.visibility = View.VISIBLE
                                    tvIdleTime?.text = getFormattedDuration(view.context, idleTimeSinceLastMessage)
                                } else {
                                    tvIdleTime?.visibility = View.GONE
                                }
                            } else {
                                tvIdleTime?.visibility = View.GONE
                            }
                        } ?: run {
                            tvIdleTime?.visibility = View.GONE
                        }
                    }
                }
            }
        }

        /**
         * Formats a duration as at most two units. 90,061,000 ms (1 d 1 h 1 m 1 s) gives days and
         * hours, 3,720,000 ms gives 1 hour 2 minutes, and anything under a minute, such as 45 s,
         * shows as 1 minute.
         */
        private fun getFormattedDuration(context: Context, durationMillis: Long): String {
            val minutes = durationMillis.milliseconds

            // The lambda's minutes parameter shadows the outer Duration value. Seconds and
            // nanoseconds are read but not shown.
            return minutes.toComponents { days, hours, minutes, seconds, nanoseconds ->
                if (days > 0) {
                    "$days${context.getString(R.string.lc_common_text_short_day)}${hours}${context.getString(R.string.lc_common_text_short_hour)}"
                } else if (hours > 0) {
                    "$hours${context.getString(R.string.lc_common_text_short_hour)}${minutes}${context.getString(R.string.lc_common_text_short_minute)}"
                } else if (minutes > 0) {
                    "$minutes${context.getString(R.string.lc_common_text_short_minute)}"
                } else {
                    "1${context.getString(R.string.lc_common_text_short_minute)}"
                }
            }
        }
    }

    /**
     * Tells ListAdapter how to diff two lists. The same inquiryId means the same row, and equals
     * decides whether the row needs a rebind.
     */
    object DataDifferentiator : DiffUtil.ItemCallback<InquiryData>() {
        override fun areItemsTheSame(oldItem: InquiryData, newItem: InquiryData): Boolean {
            return oldItem.inquiryId == newItem.inquiryId
        }

        /**
         * When the contents differ, onBindViewHolder runs again, which also restarts the row's
         * countdown timer.
         */
        override fun areContentsTheSame(oldItem: InquiryData, newItem: InquiryData): Boolean {
            return oldItem == newItem
        }
    }
}
