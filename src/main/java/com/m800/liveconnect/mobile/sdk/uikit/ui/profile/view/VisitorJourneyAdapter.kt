/*
 * Renders a visitor's journey timeline in a RecyclerView: a fixed header row at position 0, then
 * one row per entry in journeys, so adapter positions run one ahead of list indices.
 * onBindViewHolder first resets a recycled journey row and fills its date, then picks a setup
 * method by journey type. That method writes the title, tints the center indicator and fills the
 * primary or secondary description. Names, numbers and links are highlighted in the secondary
 * color through setSystemColor, and visit-web rows derive a duration from the neighboring entry.
 * omniType and journeys are plain properties read on every bind, so callers must set them before
 * telling the adapter about changes.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcJourneyLatestActivityBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVisitorJourneyBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.getStringRes
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getStringId
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCommonFullTimeString
import com.m800.liveconnect.mobile.sdk.uikit.utils.nanoToMillis
import com.m800.sdk.core.visitor.LiveConnectOmniType
import com.m800.sdk.core.visitor.LiveConnectVisitorJourney
import com.m800.sdk.core.visitor.LiveConnectVisitorJourneyContent
import com.m800.sdk.core.visitor.LiveConnectVisitorJourneyInquiryType
import com.m800.sdk.core.visitor.LiveConnectVisitorJourneyType
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Adapter for a header row plus one row per journey; the annotation suppresses lint's SetTextI18n
 * warning, which the titles built by concatenating resource strings with case numbers would
 * otherwise raise.
 */
@SuppressLint("SetTextI18n")
class VisitorJourneyAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row kinds; their ordinal values are the integer view types that getItemViewType returns and
     * onCreateViewHolder compares against.
     */
    private enum class ViewType {
        LATEST_ACTIVITY, JOURNEY
    }

    /**
     * Stable ids let RecyclerView match rows across updates; because getItemId returns the
     * position itself, a row's id changes whenever entries are inserted before it.
     */
    init {
        setHasStableIds(true)
    }

    /**
     * Channel type of the visitor; setupCreateJourney reads it to label CHANNEL inquiries and to
     * add sender details when it is EMAIL. Assigning it does not notify the RecyclerView.
     */
    var omniType: LiveConnectOmniType? = null

    /**
     * Entries shown from adapter position 1 on. getJourneyDurationString subtracts an entry's
     * start time from that of the entry before it, so a positive duration requires newest-first
     * order. Assigning a new list does not notify the RecyclerView, so the caller must refresh it.
     */
    var journeys: List<LiveConnectVisitorJourney> = emptyList()

    class LatestActivityViewHolder(val binding: LcJourneyLatestActivityBinding) :
        RecyclerView.ViewHolder(binding.root)

    class JourneyViewHolder(val binding: LcVisitorJourneyBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Position 0 is always the latest-activity header; every other position is a journey row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            ViewType.LATEST_ACTIVITY.ordinal
        } else {
            ViewType.JOURNEY.ordinal
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * One extra slot for the header: an empty journeys list still yields one row, and position p
     * maps to journeys[p - 1].
     */
    override fun getItemCount(): Int {
        return journeys.size + 1
    }

    /**
     * Takes a journey index, not an adapter position, and returns the gap between this entry's
     * start and the start of journeys[position - 1]. Index 0 has no newer neighbor and gets the
     * "current" string instead.
     */
    private fun getJourneyDurationString(position: Int, context: Context): String {
        val journey = journeys[position]
        val prevJourney = journeys.getOrNull(position - 1)

        if (position == 0 || prevJourney == null) {
            return context.getString(R.string.lc_journey_text_current)
        }

        // Both start times are in nanoseconds and are converted to milliseconds before the
        // subtraction.
        val durationMillis =
            prevJourney.startTime.nanoToMillis() - journey.startTime.nanoToMillis()

        // Each unit keeps only its remainder below the next larger unit. Example: 90,061,000 ms
        // gives 1 day, 25 % 24 = 1 hour, 1501 % 60 = 1 minute and 90061 % 60 = 1 second.
        val days = TimeUnit.MILLISECONDS.toDays(durationMillis)
        val hours = TimeUnit.MILLISECONDS.toHours(durationMillis) % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis) % 60

        // The largest nonzero unit decides how many parts appear, and smaller units are printed
        // even when zero; %01d adds no padding. Example: 3,725,000 ms has 0 days and 1 hour, so it
        // reads "1h 2m 5s", while 45,000 ms reads "45s".
        return when {
            days > 0L -> "%01dd %01dh %01dm %01ds".format(days, hours, minutes, seconds)
            hours > 0L -> "%01dh %01dm %01ds".format(hours, minutes, seconds)
            minutes > 0L -> "%01dm %01ds".format(minutes, seconds)
            else -> "%01ds".format(seconds)
        }
    }

    /**
     * Inflates the header layout for the LATEST_ACTIVITY view type and the journey row layout for
     * any other value.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == ViewType.LATEST_ACTIVITY.ordinal) {
            val binding = LcJourneyLatestActivityBinding.inflate(inflater, parent, false)
            return LatestActivityViewHolder(binding)
        } else {
            val binding = LcVisitorJourneyBinding.inflate(inflater, parent, false)
            return JourneyViewHolder(binding)
        }
    }

    /**
     * Picks the first non-null of staff name, tag name, access number and phone number; returns
     * null when all four are null.
     */
    private fun getTransferTargetName(journeyContent: LiveConnectVisitorJourneyContent): String? {
        return journeyContent.staffName ?: journeyContent.tagName ?: journeyContent.accessNumber
            ?: journeyContent.phoneNumber
    }

    /**
     * Builds a labeled target: a staff name becomes the staff label followed by the colored name
     * in parentheses; otherwise a tag name gets the directory label the same way. With neither,
     * the `return` in the elvis leaves the whole function early with just the colored access or
     * phone number, or an empty builder if both are null.
     */
    private fun getTransferTargetNameWithPrefixType(
        context: Context,
        journeyContent: LiveConnectVisitorJourneyContent
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        return journeyContent.run {
            val (prefix, targetName) =
                staffName?.let {
                    context.getString(R.string.lc_common_text_staff) to it
                } ?: tagName?.let {
                    context.getString(R.string.lc_directory_text_title) to it
                } ?: return setSystemColor(accessNumber ?: phoneNumber)

            builder
                .append(prefix)
                .append(" (")
                .append(setSystemColor(targetName))
                .append(")")
        }
    }

    /**
     * Starts an ACTION_VIEW intent only when some activity resolves it, since startActivity throws
     * ActivityNotFoundException when no handler exists.
     */
    private fun openUrl(url: String, context: Context) {
        val openIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (openIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(openIntent)
        }
    }

    /**
     * Wraps a name in a new builder with a foreground span in the secondary color; null yields an
     * empty builder, so callers can append the result without a check.
     */
    private fun setSystemColor(name: String?): SpannableStringBuilder {
        val arg = name ?: return SpannableStringBuilder()
        val spannableStringBuilder = SpannableStringBuilder()
        val flag = Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        val colorSpan = ForegroundColorSpan(CustomManager.getColorSecondary())
        // start is 0 because the builder is new, so the span covers exactly the appended name.
        val start = spannableStringBuilder.length
        spannableStringBuilder.append(arg)
        spannableStringBuilder.setSpan(colorSpan, start, spannableStringBuilder.length, flag)
        return spannableStringBuilder
    }

    /**
     * Renders an inquiry-creation entry: the title joins the start-inquiry label with the case
     * number, and the primary description depends on the inquiry type. Without content it returns
     * early, leaving the row as onBindViewHolder reset it.
     */
    private fun setupCreateJourney(holder: JourneyViewHolder, journey: LiveConnectVisitorJourney) {
        val journeyContent = journey.visitorJourneyContent ?: return
        holder.binding.apply {
            tvJourneyName.text =
                "${root.context.getString(R.string.lc_journey_text_startInquiry)} (${journeyContent.displayCaseNumber})"
            ivIndicatorCenter.setColorFilter(CustomManager.getColorSecondary())

            tvJourneyDescriptionPrimary.visibility = View.VISIBLE

            // Only the TAG and DIRECT_STAFF branches write into this builder; the caller ID and
            // email sender lines below append to the same builder, so whatever those branches
            // added comes first in the secondary text.
            val descriptionPrimaryBuilder = SpannableStringBuilder()

            descriptionPrimaryBuilder.apply {
                val tagName = journeyContent.tagName
                val staffName = journeyContent.staffName
                val url = journeyContent.url

                // TAG and DIRECT_STAFF yield the builder itself (`this`), while CHANNEL and
                // ACCESS_NUMBER yield plain strings and leave the builder empty; any other inquiry
                // type shows an empty description.
                tvJourneyDescriptionPrimary.text = when (journeyContent.inquiryType) {
                    LiveConnectVisitorJourneyInquiryType.TAG -> {
                        if (tagName != null) {
                            append(root.context.getString(R.string.lc_directory_text_title))
                                .append(" (")
                                .append(setSystemColor(tagName))
                                .append(")")
                        }
                        // The comma appears only when both a tag and a staff name exist, giving
                        // "directory label (tag), staff".
                        if (tagName != null && staffName != null) {
                            append(", ")
                        }
                        if (staffName != null) {
                            append(setSystemColor(staffName))
                        }

                        // A non-empty URL adds a line naming the widget, with the app name filled
                        // into the resource's format, then the colored URL in parentheses on the
                        // next line.
                        if (url.isNotEmpty()) {
                            val text = root.context
                                .getString(R.string.lc_journey_maaiiconnect_widget)
                                .format(CustomManager.getStringAppName())
                            append("\n$text")
                            append("\n(").append(setSystemColor(url)).append(")")
                        }
                        this
                    }
                    LiveConnectVisitorJourneyInquiryType.DIRECT_STAFF -> {
                        if (staffName != null) {
                            append(root.context.getString(R.string.lc_direct_staff_text_title))
                                .append(" (")
                                .append(setSystemColor(staffName))
                                .append(")")
                        }

                        if (url.isNotEmpty()) {
                            val text = root.context
                                .getString(R.string.lc_journey_maaiiconnect_widget)
                                .format(CustomManager.getStringAppName())
                            append("\n$text")
                            append("\n(").append(setSystemColor(url)).append(")")
                        }
                        this
                    }
                    LiveConnectVisitorJourneyInquiryType.CHANNEL -> {
                        // A result of -1 from getStringRes is treated as no label; then, or when
                        // omniType is null, only the channel name is shown, otherwise "label
                        // (channel name)".
                        val typeStringId = omniType?.getStringRes()
                        typeStringId?.takeIf { it != -1 }
                            ?.let { root.context.getString(it) }
                            ?.let {
                                "$it (${journeyContent.channelName})"
                            } ?: journeyContent.channelName
                    }
                    LiveConnectVisitorJourneyInquiryType.ACCESS_NUMBER -> {
                        // A null or empty access number leaves the description blank instead of
                        // showing the callee label with empty parentheses.
                        if (journeyContent.accessNumber.isNullOrEmpty()) {
                            ""
                        } else {
                            "${root.context.getString(R.string.lc_common_text_callee)} (${journeyContent.accessNumber})"
                        }
                    }
                    else -> ""
                }
            }

            // Caller ID for phone inquiries: the caller number, followed in parentheses by the
            // localized phone type when mappingContactPhoneType maps to a string id, then prefixed
            // with ": " and colored as a whole.
            if (journeyContent.inquiryType == LiveConnectVisitorJourneyInquiryType.ACCESS_NUMBER) {
                var callerId =
                    journeyContent.mappingContactPhoneType?.getStringId()?.let {
                        root.context.getString(it)
                    }?.let {
                        "${journeyContent.callerNumber} ($it)"
                    } ?: journeyContent.callerNumber

                callerId = ": $callerId"

                tvJourneyDescriptionSecondary.visibility = View.VISIBLE
                tvJourneyDescriptionSecondary.text = descriptionPrimaryBuilder
                    .append(root.context.getString(R.string.lc_keypad_text_callerId))
                    .append(setSystemColor(callerId))

            }

            // For email channels the secondary line is shown; the sender name and the sender
            // address in parentheses are each appended only when non-empty.
            if (omniType == LiveConnectOmniType.EMAIL) {
                tvJourneyDescriptionSecondary.visibility = View.VISIBLE
                if (journeyContent.sourceName?.isNotEmpty() == true) {
                    descriptionPrimaryBuilder.append(journeyContent.sourceName)
                }

                if (journeyContent.sourceEmailAddress?.isNotEmpty() == true) {
                    descriptionPrimaryBuilder.append("(${journeyContent.sourceEmailAddress})")
                }
                tvJourneyDescriptionSecondary.text = descriptionPrimaryBuilder
            }
        }
    }

    /**
     * Renders blind, warm and IM transfers. Warm transfers show only the colored target name and
     * use the warm-transfer form; the other types use getTransferTargetNameWithPrefixType, so the
     * target carries its staff or directory label.
     */
    private fun setupTransferJourney(holder: JourneyViewHolder, journey: LiveConnectVisitorJourney) {
        val isWarmTransfer = journey.type == LiveConnectVisitorJourneyType.WARM_TRANSFER_INQUIRY
        val journeyContent = journey.visitorJourneyContent ?: return
        holder.binding.apply {
            tvJourneyName.text =
                "${root.context.getString(R.string.lc_journey_text_transfer_inquiry)} (${journeyContent.displayCaseNumber})"
            ivIndicatorCenter.setColorFilter(CustomManager.getColorSecondary())

            // Transferer name in the secondary color, or empty when null.
            val transfereeArg = setSystemColor(journeyContent.transfererName)
            val transferedWithPrefixTypeArg = if (isWarmTransfer) {
                setSystemColor(getTransferTargetName(journeyContent))
            } else {
                getTransferTargetNameWithPrefixType(root.context, journeyContent)
            }

            val stringForm = if (isWarmTransfer) {
                root.context.resources.getString(R.string.lc_journey_text_warm_call_transfer_to)
            } else {
                root.context.resources.getString(R.string.lc_journey_text_transfer_to)
            }

            // SpanFormatter fills the localized form with two arguments: first the transferer,
            // then the target.
            tvJourneyDescriptionPrimary.text =
                SpanFormatter.format(stringForm, transfereeArg, transferedWithPrefixTypeArg)

            tvJourneyDescriptionPrimary.visibility = View.VISIBLE
        }
    }

    /**
     * Renders a close entry; the closer shown is the first non-null of close staff name, close
     * phone number and access number. When all are null, the secondary line stays hidden from the
     * reset in onBindViewHolder.
     */
    private fun setupCloseJourney(holder: JourneyViewHolder, journey: LiveConnectVisitorJourney) {
        val journeyContent = journey.visitorJourneyContent ?: return

        holder.binding.apply {
            tvJourneyName.text =
                "${root.context.getString(R.string.lc_journey_text_closeInquiry)} (${journeyContent.displayCaseNumber})"
            ivIndicatorCenter.setColorFilter(CustomManager.getColorSecondary())

            val staffNameToDisplay:String? =
                journeyContent.closeStaffName ?: journeyContent.closePhoneNumber
                    ?: journeyContent.accessNumber

            staffNameToDisplay?.let {
                tvJourneyDescriptionSecondary.visibility = View.VISIBLE
                tvJourneyDescriptionSecondary.text = SpannableStringBuilder()
                    .append(root.context.getString(R.string.lc_handlingInquiry_text_staffNamePrefix))
                    .append(": ")
                    .append(setSystemColor(it))
                    .also { builder ->
                        if (journeyContent.destinationName.isNotEmpty()) {
                            // The destination name follows the closer in parentheses, only when
                            // non-empty.
                            builder.append("(${journeyContent.destinationName})")
                        }
                    }
            }
        }
    }

    /**
     * Renders a missed entry: the no-response resource is formatted with the target from
     * getTransferTargetName, that is staff, else tag, access number or phone number.
     */
    private fun setupMissJourney(holder: JourneyViewHolder, journey: LiveConnectVisitorJourney) {
        val journeyContent = journey.visitorJourneyContent ?: return
        holder.binding.apply {
            tvJourneyName.text =
                "${root.context.getString(R.string.lc_journey_text_miss_inquiry)} (${journeyContent.displayCaseNumber})"
            ivIndicatorCenter.setColorFilter(CustomManager.getColorSecondary())

            val transferTargetName = getTransferTargetName(journeyContent)

            tvJourneyDescriptionPrimary.text =
                root.context.resources.getString(R.string.lc_journey_text_no_respond)
                    .format(transferTargetName)
            tvJourneyDescriptionPrimary.visibility = View.VISIBLE
        }
    }

    /**
     * Cancel entries show only the title and the tinted indicator; both descriptions stay hidden
     * from the reset in onBindViewHolder.
     */
    private fun setupCancelJourney(holder: JourneyViewHolder, journey: LiveConnectVisitorJourney) {
        val journeyContent = journey.visitorJourneyContent ?: return
        holder.binding.apply {
            tvJourneyName.text =
                "${root.context.getString(R.string.lc_journey_text_cancel_inquiry)} (${journeyContent.displayCaseNumber})"
            ivIndicatorCenter.setColorFilter(CustomManager.getColorSecondary())
        }
    }

    /**
     * Takes the journey index rather than the journey because the duration text needs the
     * neighboring entry. The title shows the page title and opens the content URL on tap;
     * onBindViewHolder removes that listener before each bind, so recycled rows of other types are
     * not clickable.
     */
    private fun setupVisitWebJourney(holder: JourneyViewHolder, position: Int) {
        holder.binding.apply {
            val journey = journeys[position]
            val journeyContent = journey.visitorJourneyContent

            journeyContent?.let {
                tvJourneyName.text = it.title
                tvJourneyName.setOnClickListener {
                    val url = journeyContent.url
                    openUrl(url, root.context)
                }

                val prefix = "${root.context.getString(R.string.lc_journey_text_visitorVisitPage)}, "
                val duration = getJourneyDurationString(position, root.context)

                tvJourneyDescriptionPrimary.visibility = View.VISIBLE

                // Only the duration after the prefix is shown in bold black
                tvJourneyDescriptionPrimary.text =
                    SpannableStringBuilder().append(prefix).let {
                        val durationBlackStringColor =
                            root.context.resources.getColor(R.color.black)
                        val durationBlackStringSpan =
                            ForegroundColorSpan(durationBlackStringColor)
                        // durationStart is read before appending, so both spans begin at the end
                        // of the prefix and run to the end of the text.
                        val durationStart = it.length
                        val durationBoldSpan = StyleSpan(Typeface.BOLD)
                        it.append(duration)
                        it.setSpan(durationBoldSpan, durationStart, it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        it.setSpan(durationBlackStringSpan, durationStart, it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        it
                    }
            }
            // Visit rows use an untinted indicator; clearing is needed because a recycled holder
            // may still carry the secondary-color tint set by another type's setup. This runs even
            // when the entry has no content.
            ivIndicatorCenter.clearColorFilter()
        }
    }

    /**
     * Renders a take-over entry: the title resource gets the case number already wrapped in
     * parentheses, and the secondary line gets the transferer and then the new staff name.
     */
    private fun setupTakeOverJourney(
        holder: JourneyViewHolder,
        journey: LiveConnectVisitorJourney
    ) {
        val journeyContent = journey.visitorJourneyContent ?: return
        holder.binding.apply {
            val formattedDisplayCaseNumber = "(${journeyContent.displayCaseNumber})"
            tvJourneyName.text = root.context.getString(R.string.journey_title_assign)
                .format(formattedDisplayCaseNumber)
            ivIndicatorCenter.setColorFilter(CustomManager.getColorSecondary())

            val transfereeName = journeyContent.transfererName
            val transferToName = journeyContent.staffName
            tvJourneyDescriptionSecondary.visibility = View.VISIBLE
            tvJourneyDescriptionSecondary.text = root.context
                .getString(R.string.journey_description_assign)
                .format(transfereeName, transferToName)
        }
    }

    /**
     * Only journey rows are bound here; the header holder receives no data in this method. Adapter
     * position p reads journeys[p - 1].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is JourneyViewHolder) {
            val journeyIndex = position - 1
            val journey = journeys[journeyIndex]
            // Set time
            holder.binding.apply {
                // startTime is in nanoseconds and is converted to milliseconds for Date.
                val date = journey.startTime.nanoToMillis().let(::Date)
                tvJourneyDate.text = holder.itemView.context.getCommonFullTimeString(date)

                // Recycled holders keep state from their previous row, so both descriptions are
                // hidden, the root is made visible again after an UNKNOWN entry hid it, and any
                // VISIT_WEB click listener is removed before the type-specific setup runs.
                tvJourneyDescriptionPrimary.visibility = View.GONE
                tvJourneyDescriptionSecondary.visibility = View.GONE
                root.visibility = View.VISIBLE
                tvJourneyName.setOnClickListener(null)
            }

            val type = journey.type
            when (type) {
                LiveConnectVisitorJourneyType.CREATE_INQUIRY -> {
                    setupCreateJourney(holder, journey)
                }
                // Blind, warm and IM transfers share one setup, which tells warm transfers apart
                // itself.
                LiveConnectVisitorJourneyType.BLIND_TRANSFER_INQUIRY,
                LiveConnectVisitorJourneyType.WARM_TRANSFER_INQUIRY,
                LiveConnectVisitorJourneyType.IM_TRANSFER_INQUIRY -> {
                    setupTransferJourney(holder, journey)
                }
                LiveConnectVisitorJourneyType.CLOSE_INQUIRY -> {
                    setupCloseJourney(holder, journey)
                }
                LiveConnectVisitorJourneyType.MISS_INQUIRY -> {
                    setupMissJourney(holder, journey)
                }
                LiveConnectVisitorJourneyType.CANCEL_INQUIRY -> {
                    setupCancelJourney(holder, journey)
                }
                LiveConnectVisitorJourneyType.VISIT_WEB -> {
                    setupVisitWebJourney(holder, journeyIndex)
                }
                LiveConnectVisitorJourneyType.TAKE_OVER_INQUIRY -> {
                    setupTakeOverJourney(holder, journey)
                }
                // UNKNOWN entries hide the whole row while keeping their adapter position.
                LiveConnectVisitorJourneyType.UNKNOWN -> {
                    holder.binding.root.visibility = View.GONE
                }
                LiveConnectVisitorJourneyType.IVR_INIT,
                LiveConnectVisitorJourneyType.IVR_PROMPT_GREETING,
                LiveConnectVisitorJourneyType.IVR_PROMPT_KEYPRESS,
                LiveConnectVisitorJourneyType.IVR_TRANSFER,
                LiveConnectVisitorJourneyType.IVR_PROMPT_TIMEOUT,
                LiveConnectVisitorJourneyType.IVR_INVALID_KEYPRESS,
                LiveConnectVisitorJourneyType.IVR_PROMPT_ERROR,
                LiveConnectVisitorJourneyType.IVR_PROMPT_BYE,
                LiveConnectVisitorJourneyType.IVR_END -> {
                    setupIvrJourney(holder, journey)
                }
            }
            // The connector below the indicator is hidden on the last row, where position equals
            // itemCount - 1; with three journeys that is position 3.
            holder.binding.ivIndicatorBottom.visibility =
                if (position == itemCount - 1) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
    }

    /**
     * Renders IVR steps. IVR_INIT titles the row with the routing target and hides the primary
     * description; every other IVR type uses the menu name as title and a per-type prompt string
     * as the primary description. Null fields are formatted as empty strings.
     */
    private fun setupIvrJourney(holder: JourneyViewHolder, journey: LiveConnectVisitorJourney) {
        val journeyContent = journey.visitorJourneyContent ?: return
        val type = journey.type
        holder.binding.apply {
            ivIndicatorCenter.setColorFilter(CustomManager.getColorSecondary())
            tvJourneyName.text =
                if (type == LiveConnectVisitorJourneyType.IVR_INIT) {
                    root.context.getString(R.string.lc_journey_ivr_visitor_routed_to)
                        .format(journeyContent.transferTo ?: "")
                } else {
                    journeyContent.menuName ?: ""
                }

            when (type) {
                LiveConnectVisitorJourneyType.IVR_INIT -> {
                    tvJourneyDescriptionPrimary.visibility = View.GONE
                }
                else -> {
                    tvJourneyDescriptionPrimary.visibility = View.VISIBLE
                    tvJourneyDescriptionPrimary.text = when (type) {
                        LiveConnectVisitorJourneyType.IVR_PROMPT_GREETING -> {
                            root.context.getString(R.string.lc_journey_ivr_greeting_prompt)
                        }
                        LiveConnectVisitorJourneyType.IVR_PROMPT_KEYPRESS -> {
                            root.context.getString(R.string.lc_journey_ivr_keypress_prompt)
                        }
                        // A transfer step shows two lines: the key the visitor pressed, then where
                        // the call was routed.
                        LiveConnectVisitorJourneyType.IVR_TRANSFER -> {
                            SpannableStringBuilder()
                                .append(
                                    root.context.getString(R.string.lc_journey_ivr_visitor_pressed_number)
                                        .format(journeyContent.keypress ?: "")
                                )
                                .append("\n")
                                .append(
                                    root.context.getString(R.string.lc_journey_ivr_routed_to)
                                        .format(journeyContent.transferTo ?: "")
                                )
                        }
                        LiveConnectVisitorJourneyType.IVR_PROMPT_TIMEOUT -> {
                            root.context.getString(R.string.lc_journey_ivr_time_out_prompt)
                        }
                        // Invalid key presses and the end step both report the pressed key with
                        // the same resource.
                        LiveConnectVisitorJourneyType.IVR_INVALID_KEYPRESS,
                        LiveConnectVisitorJourneyType.IVR_END -> {
                            root.context.getString(R.string.lc_journey_ivr_visitor_pressed_number)
                                .format(journeyContent.keypress ?: "")
                        }
                        LiveConnectVisitorJourneyType.IVR_PROMPT_ERROR -> {
                            root.context.getString(R.string.lc_journey_ivr_error_prompt)
                        }
                        LiveConnectVisitorJourneyType.IVR_PROMPT_BYE -> {
                            root.context.getString(R.string.lc_journey_ivr_bye_prompt)
                        }
                        else -> ""
                    }
                }
            }
        }
    }
}
