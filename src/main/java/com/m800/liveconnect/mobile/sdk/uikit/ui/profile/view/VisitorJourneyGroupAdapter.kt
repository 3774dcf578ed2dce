/*
 * Shows a visitor's journey as a list of inquiry groups. Each group is a header with the case id
 * and creation time, above a collapsible container filled with one freshly inflated row per
 * journey event. onBindViewHolder fills the header and calls setupGroupItems, which rebuilds the
 * container and sends each journey to a setup method chosen by its type. Those setup methods build
 * styled text with setSystemColor, getTransferTargetName and getJourneyDurationString. Collapse
 * state lives on each VisitorJourneyGroupData and is flipped by header clicks. omniType and
 * groupedJourneys are plain properties that the adapter reads at bind time.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcJourneyLatestActivityBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVisitorJourneyBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVisitorJourneyHeaderBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.getStringRes
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getStringId
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.VisitorJourneyGroupData
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCommonFullTimeString
import com.m800.liveconnect.mobile.sdk.uikit.utils.nanoToMillis
import com.m800.sdk.core.visitor.LiveConnectChannelType
import com.m800.sdk.core.visitor.LiveConnectOmniType
import com.m800.sdk.core.visitor.LiveConnectVisitorJourney
import com.m800.sdk.core.visitor.LiveConnectVisitorJourneyContent
import com.m800.sdk.core.visitor.LiveConnectVisitorJourneyInquiryType
import com.m800.sdk.core.visitor.LiveConnectVisitorJourneyType
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * A single view type, with position used as the stable id. Each group's child rows are built by
 * hand into a LinearLayout instead of being nested adapter items.
 */
class VisitorJourneyGroupAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared by every group. Only setupCreateJourney reads it: to label CHANNEL inquiries and to
     * add the email source line when it equals EMAIL.
     */
    var omniType: LiveConnectOmniType? = null

    /**
     * Storing a new list does nothing else. Rows only reflect it once the adapter is notified by
     * whoever assigns it.
     */
    var groupedJourneys: List<VisitorJourneyGroupData> = emptyList()

    init {
        // Works together with getItemId returning the position, so an id only stays tied to the
        // same group while positions do not shift.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return groupedJourneys.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every row is a group header, so onCreateViewHolder ignores viewType.
        return BASE_VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            LcVisitorJourneyHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The header binding holds both the title area and the llGroupItems container that
        // setupGroupItems fills.
        return JourneyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is JourneyViewHolder -> {
                // position is within 0 until groupedJourneys.size because getItemCount returns
                // that size.
                val groupData = groupedJourneys[position]
                val binding = holder.binding
                // set GroupData
                binding.tvTitle.text = groupData.inquiryCaseId
                // Produces the formatted creation date followed by a space and the localized
                // "created" word.
                val groupTimeStr =
                    holder.itemView.context.getCommonFullTimeString(groupData.inquiryCreateDate) +
                            " " + holder.itemView.context.getString(R.string.common_created)
                binding.tvSubtitle.text = groupTimeStr
                // set Group items
                setupGroupItems(binding, groupData)

                // The listener is set again on each bind and captures the current groupData, so a
                // recycled holder toggles the group it now shows. Because the flag is stored on
                // the data object, the state survives scrolling and rebinding. A click rebuilds
                // only this holder's views, without notifying the adapter.
                holder.binding.header.setOnClickListener {
                    groupData.isCollapse = !groupData.isCollapse
                    setupGroupItems(binding, groupData)
                }
            }
        }
    }

    private fun setupGroupItems(
        binding: LcVisitorJourneyHeaderBinding,
        groupData: VisitorJourneyGroupData
    ) {
        // The arrow is updated before the early return, so a collapsed group still shows
        // arrow_down.
        setupCollapseIcon(binding, groupData.isCollapse)

        binding.llGroupItems.visibility = if (groupData.isCollapse) View.GONE else View.VISIBLE
        // When collapsed, any rows built earlier stay in the hidden container. They are discarded
        // and rebuilt the next time the group expands.
        if (groupData.isCollapse) {
            return
        }
        // Both binding and every expand click call this method. Clearing first keeps rows from
        // being added twice.
        if (binding.llGroupItems.childCount > 0) {
            binding.llGroupItems.removeAllViews()
        }
        for ((index, journey) in groupData.journeyList.withIndex()) {
            // attachToParent is false so the layout params come from llGroupItems. The row is
            // added explicitly at the end of the loop, which keeps rows in journeyList order.
            val journeyBinding =
                LcVisitorJourneyBinding.inflate(
                    LayoutInflater.from(binding.root.context),
                    binding.llGroupItems,
                    false
                )

            // startTime is in nanoseconds and is converted to milliseconds for Date.
            // getJourneyDurationString uses the same conversion.
            val date = Date(journey.startTime.nanoToMillis())
            journeyBinding.tvJourneyDate.text =
                journeyBinding.root.context.getCommonFullTimeString(date)
            // The setup methods only ever turn the description views on. Each row therefore starts
            // with both descriptions hidden and the row itself shown.
            journeyBinding.tvJourneyDescriptionPrimary.visibility = GONE
            journeyBinding.tvJourneyDescriptionSecondary.visibility = GONE
            journeyBinding.root.visibility = VISIBLE


            // A setup method that finds no visitorJourneyContent returns before writing anything,
            // leaving a row that shows only its date. The same is true for types that fall into
            // the empty else branch.
            when (journey.type) {
                // Inquiry Related
                LiveConnectVisitorJourneyType.CREATE_INQUIRY -> {
                    setupCreateJourney(journeyBinding, journey)
                }
                LiveConnectVisitorJourneyType.CLOSE_INQUIRY -> {
                    setupCloseJourney(journeyBinding, journey)
                }
                // Staff Related
                LiveConnectVisitorJourneyType.ANSWER_INQUIRY -> {
                    setupAnswerJourney(journeyBinding, journey)
                }
                LiveConnectVisitorJourneyType.FOLLOW_UP_INQUIRY -> {
                    setupFollowedUpJourney(journeyBinding, journey)
                }
                LiveConnectVisitorJourneyType.TAKE_OVER_INQUIRY -> {
                    setupTakeOverJourney(journeyBinding, journey)
                }
                // Visitor Related
                LiveConnectVisitorJourneyType.VISIT_WEB -> {
                    // the last journey has no next one and counts as the current visit
                    val nextJourney = groupData.journeyList.getOrNull(index + 1)
                    // Passing the next journey lets the visit's duration be measured up to the
                    // following event. For the last journey it is null, and the duration reads as
                    // current.
                    setupVisitWebJourney(journeyBinding, journey, nextJourney)
                }
                LiveConnectVisitorJourneyType.CANCEL_INQUIRY -> {
                    setupCancelJourney(journeyBinding)
                }
                // Transfer Related
                LiveConnectVisitorJourneyType.INIT_IM_WARM_TRANSFER_INQUIRY,
                LiveConnectVisitorJourneyType.INIT_CALL_OR_IM_BLIND_TRANSFER_INQUIRY -> {
                    setupTransferInitJourney(journeyBinding, journey)
                }
                LiveConnectVisitorJourneyType.MISS_IM_TRANSFER_INQUIRY,
                LiveConnectVisitorJourneyType.MISS_CALL_TRANSFER_INQUIRY -> {
                    setupTransferredFailJourney(journeyBinding)
                }
                LiveConnectVisitorJourneyType.SUCCESS_WARM_OR_BLIND_IM_TRANSFER_INQUIRY,
                LiveConnectVisitorJourneyType.SUCCESS_CALL_BLIND_TRANSFER,
                LiveConnectVisitorJourneyType.SUCCESS_CALL_WARM_TRANSFER_INQUIRY -> {
                    setupTransferredSuccessJourney(journeyBinding, journey)
                }
                LiveConnectVisitorJourneyType.MISS_INQUIRY -> {
                    setupMissJourney(journeyBinding, journey)
                }
                // IVR event Related
                LiveConnectVisitorJourneyType.IVR_PROMPT_TIMEOUT,
                LiveConnectVisitorJourneyType.IVR_INVALID_KEYPRESS,
                LiveConnectVisitorJourneyType.IVR_INIT,
                LiveConnectVisitorJourneyType.IVR_PROMPT_GREETING,
                LiveConnectVisitorJourneyType.IVR_PROMPT_KEYPRESS,
                LiveConnectVisitorJourneyType.IVR_TRANSFER,
                LiveConnectVisitorJourneyType.IVR_END,
                LiveConnectVisitorJourneyType.IVR_PROMPT_ERROR,
                LiveConnectVisitorJourneyType.IVR_PROMPT_BYE -> {
                    setupIvrJourney(journeyBinding, journey)
                }
                LiveConnectVisitorJourneyType.UNKNOWN -> {
                    // The row is still added to the container, just as GONE, so it takes no space.
                    journeyBinding.root.visibility = GONE
                }
                else -> {}
            }

            binding.llGroupItems.addView(journeyBinding.root)
        }
        // One latest-activity row is appended after the journeys on every expand. An empty
        // journeyList leaves only this row.
        val latestActivityBinding =
            LcJourneyLatestActivityBinding.inflate(
                LayoutInflater.from(binding.root.context),
                binding.llGroupItems,
                false
            )
        binding.llGroupItems.addView(latestActivityBinding.root)
    }

    private fun setupCreateJourney(
        journeyBinding: LcVisitorJourneyBinding,
        journey: LiveConnectVisitorJourney
    ) {
        // The null check comes before the name is set, so a create event without content shows
        // only its date.
        val journeyData = journey.visitorJourneyContent ?: return

        val text = journeyBinding.root.context.getString(R.string.lc_journey_text_startInquiry)
        journeyBinding.tvJourneyName.text = "$text (${journeyData.displayCaseNumber})"
        journeyBinding.ivIndicatorCenter.setColorFilter(CustomManager.getColorContainer())

        journeyBinding.tvJourneyDescriptionPrimary.visibility = VISIBLE
        // This one builder feeds the primary text for TAG and DIRECT_STAFF. The caller-ID and
        // email lines further down append to it as well, so the secondary text begins with
        // whatever those branches already put in it.
        val stringBuilder = SpannableStringBuilder()
        var text2: CharSequence? = ""
        val tagName = journeyData.tagName
        val staffName = journeyData.staffName
        val url = journeyData.url
        // For a TAG inquiry with tag T and staff S, this yields "<directory title> (T), S", with T
        // and S in the secondary color. A missing tag or staff drops its part together with the
        // comma.
        when (journeyData.inquiryType) {
            LiveConnectVisitorJourneyInquiryType.TAG -> {
                if (tagName != null) {
                    stringBuilder
                        .append(journeyBinding.root.context.getString(R.string.lc_directory_text_title))
                        .append(" (")
                        .append(setSystemColor(tagName))
                        .append(")")
                }
                if (tagName != null && staffName != null) {
                    stringBuilder.append(", ")
                }
                if (staffName != null) {
                    stringBuilder.append(setSystemColor(staffName))
                }
                // url is read as non-null here. When it is not empty, two more lines follow: the
                // widget title formatted with the app name, then the url in parentheses.
                if (url.isNotEmpty()) {
                    val textTitle = journeyBinding.root.context.getString(
                        R.string.lc_journey_maaiiconnect_widget
                    )
                    val appTextTitle =
                        String.format(textTitle, CustomManager.getStringAppName())
                    stringBuilder.append("\n$appTextTitle")
                    stringBuilder.append("\n(")
                        .append(setSystemColor(url))
                        .append(")")
                }
                text2 = stringBuilder
            }

            LiveConnectVisitorJourneyInquiryType.DIRECT_STAFF -> {
                if (staffName != null) {
                    stringBuilder
                        .append(journeyBinding.root.context.getString(R.string.lc_direct_staff_text_title))
                        .append(" (")
                        .append(setSystemColor(staffName))
                        .append(")")
                }
                if (url.isNotEmpty()) {
                    val textTitle = journeyBinding.root.context.getString(
                        R.string.lc_journey_maaiiconnect_widget
                    )
                    val appTextTitle =
                        String.format(textTitle, CustomManager.getStringAppName())
                    stringBuilder.append("\n$appTextTitle")
                    stringBuilder.append("\n(")
                        .append(setSystemColor(url))
                        .append(")")
                }
                text2 = stringBuilder
            }

            LiveConnectVisitorJourneyInquiryType.CHANNEL -> {
                val omniTypeStringRes = omniType?.getStringRes()
                // getStringRes can report -1 for "no resource". That is handled the same as a null
                // omniType, and both fall back to the bare channelName.
                val channelStr = if (omniTypeStringRes != null && omniTypeStringRes != -1) {
                    journeyBinding.root.context.getString(omniTypeStringRes)
                } else {
                    null
                }

                // For example, a channel label L with a null channelName gives "L ()". Without a
                // label, a null channelName leaves the primary text empty while the view stays
                // visible.
                text2 = if (channelStr != null) {
                    val name = journeyData.channelName ?: ""
                    channelStr + " ($name)"
                } else {
                    journeyData.channelName
                }
            }

            LiveConnectVisitorJourneyInquiryType.ACCESS_NUMBER -> {
                // A null or empty access number gives an empty primary text. Otherwise the text is
                // the callee label followed by the number in parentheses.
                text2 = if (journeyData.accessNumber.isNullOrEmpty()) {
                    ""
                } else {
                    "${journeyBinding.root.context.getString(R.string.lc_common_text_callee)} " +
                            "(${journeyData.accessNumber})"
                }
            }

            else -> {}
        }
        journeyBinding.tvJourneyDescriptionPrimary.text = text2
        // Caller ID
        if (journeyData.inquiryType == LiveConnectVisitorJourneyInquiryType.ACCESS_NUMBER) {
            // For an access-number inquiry, the caller number gets ": " in front. The phone-type
            // label from getStringId is added in parentheses when one exists, e.g. ": 123
            // (Mobile)". The whole part is colored after the caller-ID prefix.
            val mappingContactPhoneType = journeyData.mappingContactPhoneType?.getStringId()
            var content = ": " + journeyData.callerNumber
            if (mappingContactPhoneType != null) {
                content += " (${journeyBinding.root.context.getString(mappingContactPhoneType)})"
            }
            journeyBinding.tvJourneyDescriptionSecondary.visibility = VISIBLE
            stringBuilder.append(journeyBinding.root.context.getString(R.string.lc_keypad_text_callerId))
                .append(setSystemColor(content))
            journeyBinding.tvJourneyDescriptionSecondary.text = stringBuilder
        }
        // Checked separately from the inquiry type, so an email channel adds this line even after
        // the caller-ID text. The source name is followed directly by the address in parentheses,
        // with no space between them.
        if (omniType == LiveConnectOmniType.EMAIL) {
            journeyBinding.tvJourneyDescriptionSecondary.visibility = VISIBLE
            if (journeyData.sourceName?.isNotEmpty() == true) {
                stringBuilder.append(journeyData.sourceName)
            }
            if (journeyData.sourceEmailAddress?.isNotEmpty() == true) {
                stringBuilder.append("(${journeyData.sourceEmailAddress})")
            }
            journeyBinding.tvJourneyDescriptionSecondary.text = stringBuilder
        }
    }

    private fun setupAnswerJourney(
        journeyBinding: LcVisitorJourneyBinding,
        journey: LiveConnectVisitorJourney
    ) {
        val journeyData = journey.visitorJourneyContent ?: return

        journeyBinding.tvJourneyName.text =
            journeyBinding.root.context.getString(R.string.text_enquiry_answered)
        journeyBinding.ivIndicatorCenter.setColorFilter(CustomManager.getColorSuccessful())

        val answerStaffName = SpannableStringBuilder()
        // Falls back to the staff id when there is no name. If both are null the secondary line
        // stays hidden and only the title and indicator change.
        val staffName = journeyData.staffName ?: journeyData.staffId
        if (staffName != null) {
            journeyBinding.tvJourneyDescriptionSecondary.visibility = VISIBLE
            answerStaffName.append(
                journeyBinding.root.context.getString(R.string.lc_handlingInquiry_text_staffNamePrefix) + ": "
            )
                .append(setSystemColor(staffName))
            journeyBinding.tvJourneyDescriptionSecondary.text = answerStaffName
        }
    }

    private fun setupFollowedUpJourney(
        journeyBinding: LcVisitorJourneyBinding,
        journey: LiveConnectVisitorJourney
    ) {
        val journeyData = journey.visitorJourneyContent ?: return

        journeyBinding.tvJourneyName.text =
            journeyBinding.root.context.getString(R.string.text_enquiry_followed_up)
        journeyBinding.ivIndicatorCenter.setColorFilter(CustomManager.getColorContainer())

        journeyBinding.tvJourneyDescriptionSecondary.visibility = VISIBLE
        val followedUpStaffName = SpannableStringBuilder()
        // setSystemColor turns a null staffName into an empty builder, so the secondary line is
        // shown but blank.
        followedUpStaffName.append(setSystemColor(journeyData.staffName))
        journeyBinding.tvJourneyDescriptionSecondary.text = followedUpStaffName
    }

    private fun setupCloseJourney(
        journeyBinding: LcVisitorJourneyBinding,
        journey: LiveConnectVisitorJourney
    ) {
        val journeyData = journey.visitorJourneyContent ?: return

        journeyBinding.tvJourneyName.text =
            journeyBinding.root.context.getString(R.string.lc_journey_text_closeInquiry)
        journeyBinding.ivIndicatorCenter.setColorFilter(CustomManager.getColorContainer())

        // Takes the first non-null of close staff name, close phone number and access number. If
        // all are null, no description is shown.
        val staffName = journeyData.closeStaffName ?: journeyData.closePhoneNumber ?: journeyData.accessNumber
        if (staffName != null) {
            journeyBinding.tvJourneyDescriptionSecondary.visibility = VISIBLE
            journeyBinding.tvJourneyDescriptionSecondary.text = SpannableStringBuilder()
                .append(
                    journeyBinding.root.context.getString(R.string.lc_handlingInquiry_text_staffNamePrefix) + ": "
                )
                .append(setSystemColor(staffName)).apply {
                    // destinationName is read as non-null. It is appended uncolored and right
                    // after the colored name, with no space.
                    if (journeyData.destinationName.isNotEmpty()) {
                        append("(${journeyData.destinationName})")
                    }
                }
        }
    }

    private fun setupVisitWebJourney(
        journeyBinding: LcVisitorJourneyBinding,
        journey: LiveConnectVisitorJourney,
        nextJourney: LiveConnectVisitorJourney?
    ) {
        val visitorJourneyContent = journey.visitorJourneyContent
        // With no content, the row gets no title and no click handler. The indicator color is
        // still cleared below.
        if (visitorJourneyContent != null) {
            journeyBinding.tvJourneyName.text = visitorJourneyContent.title
            // Tapping the title opens the page url through openUrl, which does nothing if no app
            // can handle it.
            journeyBinding.tvJourneyName.setOnClickListener {
                val url = visitorJourneyContent.url
                journeyBinding.root.context.openUrl(url)
            }
            val domainText =
                journeyBinding.root.context.getString(R.string.lc_journey_text_visitorVisitPage) + ", "
            val visitorDurationString =
                getJourneyDurationString(journey, nextJourney, journeyBinding.root.context)

            journeyBinding.tvJourneyDescriptionPrimary.visibility = VISIBLE

            val descriptionString = SpannableStringBuilder()
                .append(domainText)

            // The spans start at the end of the "visit page, " prefix, so only the duration (e.g.
            // "1m 5s") is black and bold.
            val start = descriptionString.length
            descriptionString.append(visitorDurationString)

            descriptionString.setSpan(
                ForegroundColorSpan(journeyBinding.root.context.resources.getColor(R.color.black)),
                start,
                descriptionString.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            descriptionString.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                descriptionString.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            journeyBinding.tvJourneyDescriptionPrimary.text = descriptionString
        }
        // Runs whether or not content exists. The indicator keeps its drawable's own color instead
        // of a tint from CustomManager.
        journeyBinding.ivIndicatorCenter.clearColorFilter()
    }

    private fun setupTransferInitJourney(
        journeyBinding: LcVisitorJourneyBinding,
        journey: LiveConnectVisitorJourney
    ) {
        val journeyData = journey.visitorJourneyContent ?: return
        journeyBinding.tvJourneyName.text =
            journeyBinding.root.context.getString(R.string.text_enquiry_transferred)
        journeyBinding.ivIndicatorCenter
            .setColorFilter(CustomManager.getColorContainer())

        // A null transfererName becomes an empty span. Each format template receives the
        // transferer as its first argument and the target as its second.
        val transfererStr = setSystemColor(journeyData.transfererName)
        val targetStr = getTransferTargetName(journeyData, journeyBinding.root.context)
        var text: CharSequence = ""
        when (journey.type) {
            LiveConnectVisitorJourneyType.INIT_IM_WARM_TRANSFER_INQUIRY -> {
                text = SpanFormatter.format(
                    journeyBinding.root.context.resources.getString(R.string.visitor_journey_chat_loopback_transferred),
                    transfererStr,
                    targetStr
                )
            }
            LiveConnectVisitorJourneyType.INIT_CALL_OR_IM_BLIND_TRANSFER_INQUIRY -> {
                // A blind transfer picks the call template only when the channel type is CALL.
                // Every other channel type, including null, uses the chat template.
                val text2 = if (journey.visitorJourneyContent?.transferChannelType == LiveConnectChannelType.CALL)
                    R.string.visitor_journey_call_blind_transferred else R.string.visitor_journey_chat_blind_transferred

                text = SpanFormatter.format(
                    journeyBinding.root.context.resources.getString(text2),
                    transfererStr,
                    targetStr
                )
            }
            else -> {}
        }
        journeyBinding.tvJourneyDescriptionPrimary.visibility = VISIBLE
        journeyBinding.tvJourneyDescriptionPrimary.text = text
    }

    private fun setupTransferredSuccessJourney(
        journeyBinding: LcVisitorJourneyBinding,
        journey: LiveConnectVisitorJourney
    ) {
        val journeyData = journey.visitorJourneyContent ?: return
        journeyBinding.tvJourneyName.text =
            journeyBinding.root.context.getString(R.string.text_enquiry_transferred_success)
        journeyBinding.ivIndicatorCenter.setColorFilter(CustomManager.getColorSuccessful())

        val transfererStr = setSystemColor(journeyData.transfererName)
        val targetStr = getTransferTargetName(journeyData, journeyBinding.root.context)
        var text: CharSequence = ""
        // Each success type has its own template. A successful blind call transfer uses the same
        // template as the start of a blind call transfer.
        when (journey.type) {
            LiveConnectVisitorJourneyType.SUCCESS_CALL_BLIND_TRANSFER -> {
                text = SpanFormatter.format(
                    journeyBinding.root.context.resources.getString(R.string.visitor_journey_call_blind_transferred),
                    transfererStr,
                    targetStr
                )
            }
            LiveConnectVisitorJourneyType.SUCCESS_CALL_WARM_TRANSFER_INQUIRY -> {
                text = SpanFormatter.format(
                    journeyBinding.root.context.resources.getString(R.string.lc_journey_text_warm_call_transfer_to),
                    transfererStr,
                    targetStr
                )
            }
            LiveConnectVisitorJourneyType.SUCCESS_WARM_OR_BLIND_IM_TRANSFER_INQUIRY -> {
                text = SpanFormatter.format(
                    journeyBinding.root.context.resources.getString(R.string.visitor_journey_chat_transferred),
                    transfererStr,
                    targetStr
                )
            }
            else -> {}
        }
        journeyBinding.tvJourneyDescriptionPrimary.visibility = VISIBLE
        journeyBinding.tvJourneyDescriptionPrimary.text = text
    }

    /**
     * Needs no journey content. A failed transfer always shows the same alert-colored title and
     * the fixed no-response text.
     */
    private fun setupTransferredFailJourney(journeyBinding: LcVisitorJourneyBinding) {
        journeyBinding.tvJourneyName.text =
            journeyBinding.root.context.getString(R.string.text_enquiry_transferred_failed)
        journeyBinding.ivIndicatorCenter.setColorFilter(CustomManager.getColorAlert())

        val noRespondTitle =
            journeyBinding.root.context.getString(R.string.visitor_journey_transfer_destination_no_response)

        journeyBinding.tvJourneyDescriptionPrimary.visibility = VISIBLE
        journeyBinding.tvJourneyDescriptionPrimary.text = noRespondTitle
    }

    private fun setupMissJourney(
        journeyBinding: LcVisitorJourneyBinding,
        journey: LiveConnectVisitorJourney
    ) {
        val journeyData = journey.visitorJourneyContent ?: return
        journeyBinding.tvJourneyName.text =
            journeyBinding.root.context.getString(R.string.lc_journey_text_miss_inquiry)
        journeyBinding.ivIndicatorCenter.setColorFilter(CustomManager.getColorAlert())

        val targetStr = getTransferTargetName(journeyData, journeyBinding.root.context)
        val resultTitle = journeyBinding.root.context.resources.getString(R.string.lc_journey_text_no_respond)
        // The spanned target goes through String.format as plain text, so its color is not kept in
        // this row.
        val resultStr = String.format(resultTitle, targetStr)

        journeyBinding.tvJourneyDescriptionPrimary.visibility = VISIBLE
        journeyBinding.tvJourneyDescriptionPrimary.text = resultStr
    }

    /**
     * Only the title and indicator are set. A cancelled inquiry has no description.
     */
    private fun setupCancelJourney(journeyBinding: LcVisitorJourneyBinding) {
        journeyBinding.tvJourneyName.text =
            journeyBinding.root.context.getString(R.string.lc_journey_text_cancel_inquiry)
        journeyBinding.ivIndicatorCenter.setColorFilter(CustomManager.getColorContainer())
    }

    private fun setupIvrJourney(
        journeyBinding: LcVisitorJourneyBinding,
        journey: LiveConnectVisitorJourney
    ) {
        val journeyData = journey.visitorJourneyContent ?: return

        // Timeout and invalid keypress get the alert color. Every other IVR event uses the
        // container color.
        when (journey.type) {
            LiveConnectVisitorJourneyType.IVR_PROMPT_TIMEOUT,
            LiveConnectVisitorJourneyType.IVR_INVALID_KEYPRESS -> {
                // alert type
                journeyBinding.ivIndicatorCenter.setColorFilter(CustomManager.getColorAlert())
            }
            else -> {
                journeyBinding.ivIndicatorCenter.setColorFilter(CustomManager.getColorContainer())
            }
        }

        // IVR_INIT names the row with the routed-to template filled with transferTo. Every other
        // IVR event shows menuName, or an empty title when it is null.
        journeyBinding.tvJourneyName.text = when (journey.type) {
            LiveConnectVisitorJourneyType.IVR_INIT -> {
                String.format(
                    journeyBinding.root.context.getString(R.string.lc_journey_ivr_visitor_routed_to),
                    journeyData.transferTo ?: ""
                )
            }
            else -> {
                journeyData.menuName ?: ""
            }
        }

        var descriptionTitle: CharSequence = ""
        when (journey.type) {
            LiveConnectVisitorJourneyType.IVR_PROMPT_GREETING -> {
                descriptionTitle =
                    journeyBinding.root.context.getString(R.string.lc_journey_ivr_greeting_prompt)
            }
            LiveConnectVisitorJourneyType.IVR_PROMPT_KEYPRESS -> {
                descriptionTitle =
                    journeyBinding.root.context.getString(R.string.lc_journey_ivr_keypress_prompt)
            }
            LiveConnectVisitorJourneyType.IVR_PROMPT_ERROR -> {
                descriptionTitle =
                    journeyBinding.root.context.getString(R.string.lc_journey_ivr_error_prompt)
            }
            LiveConnectVisitorJourneyType.IVR_PROMPT_BYE -> {
                descriptionTitle =
                    journeyBinding.root.context.getString(R.string.lc_journey_ivr_bye_prompt)
            }
            // Both events show which key was pressed. A null keypress fills the template with an
            // empty string.
            LiveConnectVisitorJourneyType.IVR_INVALID_KEYPRESS,
            LiveConnectVisitorJourneyType.IVR_END -> {
                val pressNumberTitle =
                    journeyBinding.root.context.getString(R.string.lc_journey_ivr_visitor_pressed_number)

                val pressNumberStr = String.format(
                    pressNumberTitle,
                    journeyData.keypress ?: ""
                )
                descriptionTitle = pressNumberStr
            }
            LiveConnectVisitorJourneyType.IVR_PROMPT_TIMEOUT -> {
                descriptionTitle =
                    journeyBinding.root.context.getString(R.string.lc_journey_ivr_time_out_prompt)
            }
            // Builds two lines: the pressed key, then the routing target. Missing values are
            // formatted as empty strings.
            LiveConnectVisitorJourneyType.IVR_TRANSFER -> {

                val pressNumberTitle =
                    journeyBinding.root.context.getString(R.string.lc_journey_ivr_visitor_pressed_number)

                val pressNumberStr = String.format(
                    pressNumberTitle,
                    journeyData.keypress ?: ""
                )

                val routeToTitle =
                    journeyBinding.root.context.getString(R.string.lc_journey_ivr_routed_to)
                val routeToStr = String.format(
                    routeToTitle,
                    journeyData.transferTo ?: ""
                )

                descriptionTitle =
                    SpannableStringBuilder().append(pressNumberStr).append("\n").append(routeToStr)
            }
            // IVR_INIT keeps its description hidden and returns before the visibility is set
            // below.
            LiveConnectVisitorJourneyType.IVR_INIT -> {
                journeyBinding.tvJourneyDescriptionPrimary.visibility = GONE
                return
            }
            else -> {}
        }
        journeyBinding.tvJourneyDescriptionPrimary.visibility = VISIBLE
        journeyBinding.tvJourneyDescriptionPrimary.text = descriptionTitle
    }

    private fun setupTakeOverJourney(
        journeyBinding: LcVisitorJourneyBinding,
        journey: LiveConnectVisitorJourney
    ) {
        val journeyData = journey.visitorJourneyContent ?: return
        journeyBinding.tvJourneyName.text =
            journeyBinding.root.context.getString(R.string.journey_title_assign)
        journeyBinding.ivIndicatorCenter.setColorFilter(CustomManager.getColorSecondary())

        val transfererName = journeyData.transfererName
        val staffName = journeyData.staffName

        journeyBinding.tvJourneyDescriptionSecondary.visibility = VISIBLE
        // The assign template is filled with the transferer name first and the staff name second.
        journeyBinding.tvJourneyDescriptionSecondary.text =
            String.format(
                journeyBinding.root.context.getString(R.string.journey_description_assign),
                transfererName,
                staffName
            )
    }

    /**
     * Chooses the first available target in this order: staff (labelled), phone number, tag
     * (labelled with the directory title), access number, channel name. For example, with no
     * staffName and phoneNumber "555", the result is just "555" in the secondary color.
     */
    private fun getTransferTargetName(
        journeyContent: LiveConnectVisitorJourneyContent,
        context: Context
    ): SpannableStringBuilder {
        val spannableStr = SpannableStringBuilder()
        // let only scopes the checks. Each return leaves getTransferTargetName itself.
        journeyContent.let {
            val staffName = it.staffName
            if (staffName != null) {
                return spannableStr.append(context.getString(R.string.lc_common_text_staff))
                    .append(" (")
                    .append(setSystemColor(staffName))
                    .append(")")
            }

            val phoneNumber = it.phoneNumber
            if (phoneNumber != null) {
                return setSystemColor(phoneNumber)
            }

            val tagName = it.tagName
            if (tagName != null) {
                return spannableStr
                    .append(context.getString(R.string.lc_directory_text_title))
                    .append(" (").append(setSystemColor(tagName)).append(")")
            }

            val accessNumber = it.accessNumber
            if (accessNumber != null) {
                return setSystemColor(accessNumber)
            }

            val channelName = it.channelName
            if (channelName != null) {
                return setSystemColor(channelName)
            }
        }
        // Reached only when all five fields are null. The result is "<selected> <destination>" in
        // the body-black color instead of the secondary color.
        val colorSpan = ForegroundColorSpan(CustomManager.getColorBodyBlack())
        val start = spannableStr.length

        val str =
            context.getString(R.string.common_selected) + " " + context.getString(R.string.common_destination)
        spannableStr.append(str)
        spannableStr.setSpan(
            colorSpan,
            start,
            spannableStr.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableStr
    }

    private fun getJourneyDurationString(
        currentJourney: LiveConnectVisitorJourney,
        nextJourney: LiveConnectVisitorJourney?,
        context: Context
    ): String {
        // A null next journey means this visit is the latest one, so the current label is shown
        // instead of a duration.
        nextJourney ?: run {
            return context.getString(R.string.lc_journey_text_current)
        }

        val time1 = currentJourney.startTime.nanoToMillis()
        val time2 = nextJourney.startTime.nanoToMillis()
        // Takes the difference between the two start times. If the next journey started earlier,
        // the difference is negative: every component is zero or below and the seconds branch is
        // used, e.g. -5000 ms gives "-5s".
        val milliSec = time2 - time1

        // Splits the difference into units. For example, 3,725,000 ms gives 0 days, 1 hour, 2
        // minutes and 5 seconds.
        val day = TimeUnit.MILLISECONDS.toDays(milliSec)
        val hour = TimeUnit.MILLISECONDS.toHours(milliSec) % 24
        val min = TimeUnit.MILLISECONDS.toMinutes(milliSec) % 60
        val second = TimeUnit.MILLISECONDS.toSeconds(milliSec) % 60

        // Shows the units from the largest non-zero one downward. 3,725,000 ms gives "1h 2m 5s"
        // and 90,061,000 ms gives "1d 1h 1m 1s". A width of 1 means no zero padding.
        return if (day > 0) {
            //Days
            String.format("%01dd %01dh %01dm %01ds", day, hour, min, second)
        } else if (hour > 0) {
            // Hours
            String.format("%01dh %01dm %01ds", hour, min, second)
        } else if (min > 0) {
            // Minutes
            String.format("%01dm %01ds", min, second)
        } else {
            // Seconds
            String.format("%01ds", second)
        }
    }

    private fun Context.openUrl(url: String) {
        val webIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(url)
        )
        // The intent is started only when some activity resolves it. Otherwise the tap does
        // nothing and nothing is reported.
        if (webIntent.resolveActivity(packageManager) != null) {
            startActivity(webIntent)
        }
    }

    private fun setupCollapseIcon(binding: LcVisitorJourneyHeaderBinding, isCollapse: Boolean) {
        // A collapsed group shows arrow_down and an expanded group shows arrow_up.
        val resId = if (isCollapse) R.drawable.arrow_down else R.drawable.arrow_up
        binding.ivCollapse.setImageDrawable(
            AppCompatResources.getDrawable(binding.root.context, resId)
        )
    }

    /**
     * Returns a new builder holding name in CustomManager's secondary color. null gives an empty
     * builder, which lets callers append it without a null check.
     */
    private fun setSystemColor(name: String?): SpannableStringBuilder {
        if (name == null) {
            return SpannableStringBuilder()
        }
        val str = SpannableStringBuilder()
        // start is always 0 because the builder is new, so the span covers the whole name.
        val start = str.length
        str.append(name)
        val colorPrimary = CustomManager.getColorSecondary()
        val colorSpan = ForegroundColorSpan(colorPrimary)
        str.setSpan(colorSpan, start, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return str
    }

    override fun getItemId(position: Int): Long {
        // The id is the position, matching setHasStableIds(true) in init.
        return position.toLong()
    }

    /**
     * Holds the header binding so onBindViewHolder and setupGroupItems can reach the title,
     * subtitle, arrow and group container.
     */
    class JourneyViewHolder(val binding: LcVisitorJourneyHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * The only value getItemViewType returns.
         */
        const val BASE_VIEW_TYPE = 0
    }
}
