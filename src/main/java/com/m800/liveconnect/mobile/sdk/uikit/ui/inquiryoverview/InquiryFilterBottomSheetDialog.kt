/*
 * Builds and runs a bottom-sheet dialog where the user edits the inquiry-list filters. Edits go to
 * a private working copy of the filter values held by InquiryOverviewViewModel, and they are
 * written back only when Show Result is tapped. The constructor fills the option lists and copies
 * every filter value. show() inflates the option rows, wires the click listeners and LiveData
 * observers, and opens on the main page. Navigation swaps visibility inside one layout: pageType
 * records the visible sub-page, showMainPage hides every sub-group, onBack and onSystemBack commit
 * page-specific selections and step back one level, and updateResetBtn recomputes the Reset button
 * from pageType. The top-level extension functions at the end turn filter enums and day, hour or
 * minute counts into display strings or string resource ids.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.m800.liveconnect.mobile.sdk.uikit.BR
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryFilterBottomDialogBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryFilterItemMultipleSelectBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryFilterItemSelectBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.EditTextDebounce
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.InquiryFilterDurationView
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.InquiryFilterTimeIntervalView
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LoadMoreScrollListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.editlabel.EditLabelView
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.editlabel.EditLabelViewModel
import com.m800.sdk.core.internal.contact.LiveConnectDestination
import com.m800.sdk.core.internal.label.M800Label
import com.m800.sdk.core.internal.label.M800LabelOp
import com.m800.sdk.core.internal.label.M800LabelType
import com.m800.sdk.core.internal.room.LiveConnectInquiryChannelName
import com.m800.sdk.core.internal.room.LiveConnectInquiryChannelType
import com.m800.sdk.core.internal.room.LiveConnectInquiryClosedBy
import com.m800.sdk.core.internal.room.LiveConnectInquiryDestinationType
import com.m800.sdk.core.internal.room.LiveConnectInquiryDuration
import com.m800.sdk.core.internal.room.LiveConnectInquiryIdleTime
import com.m800.sdk.core.internal.room.LiveConnectInquiryOrigin
import com.m800.sdk.core.internal.room.LiveConnectInquiryTimeInterval
import com.m800.sdk.core.internal.visitor.M800InquiryHandleParty
import androidx.annotation.StringRes

/**
 * Holds the filter working copy and all page state for one dialog. show() adds the option rows
 * with addView and attaches observers, so it should run once per instance; a second call on the
 * same instance would add a second set of rows to each group. Edits reach viewModel only through
 * btnShowResult, so closing the sheet any other way leaves the view model's filters as they were.
 */
class InquiryFilterBottomSheetDialog(
    val context: Context,
    val fragment: Fragment,
    val viewModel: InquiryOverviewViewModel,
    val editLabelViewModel: EditLabelViewModel
) {
    companion object {
        const val TAG = "InquiryFilterBottomSheetDialog"
    }

    /**
     * These adapters are created inside setupChannelNameGroup, setupDestinationGroup and
     * setupHandlePartyGroup during show(). The clear*Select helpers, switchToChannelNamePage and
     * onBack use them, so none of those may run before show().
     */
    private lateinit var destinationSearchAdapter: InquiryDestinationSearchAdapter
    private lateinit var handlePartySearchAdapter: InquiryHandlePartySearchAdapter
    private lateinit var channelNameSearchAdapter: InquiryChannelNameSearchAdapter

    /**
     * Each option list wraps one enum value together with a `selected` holder that its row binds
     * to through setVariable. The rows are inflated in list order, so the order of the add calls
     * below is the order shown on screen.
     */
    private val originDataList = arrayListOf<InquiryFilterOriginData>()
    private val channelDataList = arrayListOf<InquiryFilterChannelData>()
    private val durationDataList = arrayListOf<InquiryFilterDurationData>()
    /**
     * Created-time and closed-time keep separate lists of separate wrapper objects, even though
     * the values are the same, so choosing an interval on one page does not move the check mark on
     * the other.
     */
    private val createdTimeDataList = arrayListOf<InquiryFilterTimeIntervalData>()
    private val destinationTypeDataList = arrayListOf<InquiryFilterDestinationTypeData>()
    private val matchDataList = arrayListOf<InquiryFilterMatchData>()
    private val idleTimeDataList = arrayListOf<InquiryFilterIdleTimeData>()
    private val closedByDataList = arrayListOf<InquiryFilterClosedByData>()
    private val closedTimeDataList = arrayListOf<InquiryFilterTimeIntervalData>()

    /**
     * This is the working copy of every filter. It is filled from viewModel in init, changed by
     * the pages, and copied back in the btnShowResult listener.
     */
    private var filterName: String
    private var filterOrigin: LiveConnectInquiryOrigin
    /**
     * Keys are the picked channel types. ALL present means there is no channel restriction, and it
     * is stored with an empty list. For other types, null means the type is picked but no names
     * are saved yet. An empty list is shown as select-all on the channel-name page (see the
     * searchChannelNames observer), and a non-empty list holds the chosen names.
     */
    private var filterChannels: MutableMap<LiveConnectInquiryChannelType, List<LiveConnectInquiryChannelName>?>
    /**
     * Unlike most fields, these are internal rather than private, so code elsewhere in the module
     * can read and assign them. The custom duration, created-time, idle-time and closed-time
     * callbacks are built with this instance.
     */
    internal var filterDuration: LiveConnectInquiryDuration
    internal var filterCreatedTime: LiveConnectInquiryTimeInterval
    /**
     * The selected destination types. Besides being a filter of their own, they are passed as the
     * type filter to both searchDestinations and searchHandleParties.
     */
    private val filterDestinationTypes: MutableSet<LiveConnectInquiryDestinationType>
    /**
     * Snapshot of filterDestinationTypes, taken when the destination-type page opens.
     * isDestinationTypeUpdated compares against it when the user leaves that page.
     */
    private val originalDestinationTypes = LinkedHashSet<LiveConnectInquiryDestinationType>()
    private val filterDestinations: MutableList<LiveConnectDestination>
    /**
     * Snapshot of filterDestinations, taken when the destination page opens. It is compared by id
     * in isDestinationUpdated.
     */
    private val originalDestinations = LinkedHashSet<LiveConnectDestination>()
    private val filterHandleParties: MutableList<M800InquiryHandleParty>
    /**
     * Snapshot of filterHandleParties, taken when the handle-party page opens. It is compared by
     * target in isHandlePartyUpdated.
     */
    private val originalHandleParties = LinkedHashSet<M800InquiryHandleParty>()
    /**
     * OR is the default: it is restored by onReset and counted as "unchanged" in updateResetBtn.
     */
    private var filterLabelOp: M800LabelOp
    private val filterLabels: MutableList<M800Label>
    /**
     * Toggled directly from the main page row; there is no sub-page for this value.
     */
    private var filterIncludeNoLabel: Boolean
    internal var filterIdleTime: LiveConnectInquiryIdleTime
    /**
     * While true, showMainPage disables the idle-time row. While filterIdleTime is not NONE, it
     * disables the in-call row.
     */
    private var filterInCall: Boolean
    private var filterClosedBy: LiveConnectInquiryClosedBy
    internal var filterClosedTime: LiveConnectInquiryTimeInterval

    /**
     * The channel type whose channel-name page is open or was opened last. It selects the search
     * query and the entry in filterChannels that saves and resets act on. resetChannelSelect sets
     * it back to ALL.
     */
    private var currentChannelType: LiveConnectInquiryChannelType = LiveConnectInquiryChannelType.ALL

    /**
     * The sub-page currently shown. updateResetBtn, onBack, onSystemBack, onReset and the
     * label-empty observer all branch on it. showMainPage sets it back to MAIN.
     */
    private var pageType: PageType = PageType.MAIN

    /**
     * Created with the transparent sheet style at construction. Its content view and behaviour are
     * set in show().
     */
    private val bottomSheetDialog: BottomSheetDialog = BottomSheetDialog(context, R.style.TransparentBottomSheetDialog)
    /**
     * The whole dialog layout is inflated here, at construction, with the fragment's inflater.
     * Every page group used below lives inside this one binding.
     */
    private val binding = LcInquiryFilterBottomDialogBinding.inflate(fragment.layoutInflater)

    /**
     * Both animations are loaded once and reused. Slide-in-right plays when going one page deeper;
     * the platform slide_in_left plays when returning.
     */
    private val aniSlideInRight: Animation = AnimationUtils.loadAnimation(context, R.anim.lc_slide_in_right)
    private val aniSlideInLeft: Animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left)

    /**
     * ALL and GENERAL_ENQUIRY are added unconditionally. The two campaign origins are added only
     * if the matching UpgradeManager flag is true at construction time; `== true` treats a null
     * flag value as disabled.
     */
    init {
        originDataList.add(InquiryFilterOriginData(LiveConnectInquiryOrigin.ALL))
        originDataList.add(InquiryFilterOriginData(LiveConnectInquiryOrigin.GENERAL_ENQUIRY))
        if (UpgradeManager.isSmartWhatsAppEnable.value == true) {
            originDataList.add(InquiryFilterOriginData(LiveConnectInquiryOrigin.WHATSAPP_CAMPAIGN))
        }
        if (UpgradeManager.isSmartSmsEnable.value == true) {
            originDataList.add(InquiryFilterOriginData(LiveConnectInquiryOrigin.SMS_CAMPAIGN))
        }

        // These are the channel types offered, in display order. ALL and WEBLINK behave
        // differently when clicked (see setupChannelGroup); every other type opens the
        // channel-name page.
        channelDataList.apply {
            add(InquiryFilterChannelData(LiveConnectInquiryChannelType.ALL))
            add(InquiryFilterChannelData(LiveConnectInquiryChannelType.TAG))
            add(InquiryFilterChannelData(LiveConnectInquiryChannelType.WEBLINK))
            add(InquiryFilterChannelData(LiveConnectInquiryChannelType.VIRTUALNUMBER))
            add(InquiryFilterChannelData(LiveConnectInquiryChannelType.EMAIL))
            add(InquiryFilterChannelData(LiveConnectInquiryChannelType.THIRDPARTY))
            add(InquiryFilterChannelData(LiveConnectInquiryChannelType.FACEBOOK))
            add(InquiryFilterChannelData(LiveConnectInquiryChannelType.WHATSAPP))
            add(InquiryFilterChannelData(LiveConnectInquiryChannelType.WECHAT))
            add(InquiryFilterChannelData(LiveConnectInquiryChannelType.LINE))
            add(InquiryFilterChannelData(LiveConnectInquiryChannelType.WOZTELL))
        }

        durationDataList.apply {
            add(InquiryFilterDurationData(LiveConnectInquiryDuration.ALL))
            add(InquiryFilterDurationData(LiveConnectInquiryDuration.MORE_THAN_10_MINS))
            add(InquiryFilterDurationData(LiveConnectInquiryDuration.MORE_THAN_30_MINS))
            add(InquiryFilterDurationData(LiveConnectInquiryDuration.MORE_THAN_1_DAY))
            add(InquiryFilterDurationData(LiveConnectInquiryDuration.CUSTOM))
        }

        createdTimeDataList.apply {
            add(InquiryFilterTimeIntervalData(LiveConnectInquiryTimeInterval.ALL))
            add(InquiryFilterTimeIntervalData(LiveConnectInquiryTimeInterval.TODAY))
            add(InquiryFilterTimeIntervalData(LiveConnectInquiryTimeInterval.YESTERDAY))
            add(InquiryFilterTimeIntervalData(LiveConnectInquiryTimeInterval.LAST_7_DAYS))
            add(InquiryFilterTimeIntervalData(LiveConnectInquiryTimeInterval.LAST_30_DAYS))
            add(InquiryFilterTimeIntervalData(LiveConnectInquiryTimeInterval.LAST_90_DAYS))
            add(InquiryFilterTimeIntervalData(LiveConnectInquiryTimeInterval.CUSTOM))
        }

        destinationTypeDataList.apply {
            add(InquiryFilterDestinationTypeData(LiveConnectInquiryDestinationType.BOT))
            add(InquiryFilterDestinationTypeData(LiveConnectInquiryDestinationType.NUMBER))
            add(InquiryFilterDestinationTypeData(LiveConnectInquiryDestinationType.STAFF))
            add(InquiryFilterDestinationTypeData(LiveConnectInquiryDestinationType.TRUNK))
        }

        // OR comes first and is the default restored by resetMatchSelect.
        matchDataList.apply {
            add(InquiryFilterMatchData(M800LabelOp.OR))
            add(InquiryFilterMatchData(M800LabelOp.AND))
        }

        // NONE is the idle-time default and the value that keeps the in-call toggle usable.
        idleTimeDataList.apply {
            add(InquiryFilterIdleTimeData(LiveConnectInquiryIdleTime.NONE))
            add(InquiryFilterIdleTimeData(LiveConnectInquiryIdleTime.MORE_THAN_5_MINS))
            add(InquiryFilterIdleTimeData(LiveConnectInquiryIdleTime.MORE_THAN_10_MINS))
            add(InquiryFilterIdleTimeData(LiveConnectInquiryIdleTime.MORE_THAN_30_MINS))
            add(InquiryFilterIdleTimeData(LiveConnectInquiryIdleTime.CUSTOM))
        }

        closedByDataList.apply {
            add(InquiryFilterClosedByData(LiveConnectInquiryClosedBy.ALL))
            add(InquiryFilterClosedByData(LiveConnectInquiryClosedBy.STAFF))
            add(InquiryFilterClosedByData(LiveConnectInquiryClosedBy.VISITOR))
            add(InquiryFilterClosedByData(LiveConnectInquiryClosedBy.SYSTEM))
        }

        closedTimeDataList.apply {
            add(InquiryFilterTimeIntervalData(LiveConnectInquiryTimeInterval.ALL))
            add(InquiryFilterTimeIntervalData(LiveConnectInquiryTimeInterval.TODAY))
            add(InquiryFilterTimeIntervalData(LiveConnectInquiryTimeInterval.YESTERDAY))
            add(InquiryFilterTimeIntervalData(LiveConnectInquiryTimeInterval.LAST_7_DAYS))
            add(InquiryFilterTimeIntervalData(LiveConnectInquiryTimeInterval.LAST_30_DAYS))
            add(InquiryFilterTimeIntervalData(LiveConnectInquiryTimeInterval.LAST_90_DAYS))
            add(InquiryFilterTimeIntervalData(LiveConnectInquiryTimeInterval.CUSTOM))
        }

        //initial data
        filterName = viewModel.filterName
        filterOrigin = viewModel.filterOrigin
        // toMutableMap, toMutableSet and toMutableList make new containers. Adding to or removing
        // from them leaves the view model's collections untouched until btnShowResult clears and
        // refills those.
        filterChannels = viewModel.filterChannels.toMutableMap()
        filterDuration = viewModel.filterDuration
        filterCreatedTime = viewModel.filterCreatedTime
        filterDestinationTypes = viewModel.filterDestinationTypes.toMutableSet()
        filterDestinations = viewModel.filterDestinations.toMutableList()
        filterHandleParties = viewModel.filterHandleParties.toMutableList()
        filterLabelOp = viewModel.filterLabelOp
        filterLabels = viewModel.filterLabels.toMutableList()
        filterIncludeNoLabel = viewModel.filterIncludeNoLabel
        filterIdleTime = viewModel.filterIdleTime
        filterInCall = viewModel.filterInCall
        filterClosedBy = viewModel.filterClosedBy
        filterClosedTime = viewModel.filterClosedTime
    }

    /**
     * Sets up the sheet and opens it on the main page. callBack runs after the working copy has
     * been written into viewModel on Show Result, and before the dialog is dismissed.
     */
    fun show(callBack: () -> Unit) {
        bottomSheetDialog.behavior.apply {
            // With skipCollapsed, a downward drag from the expanded state hides the sheet instead
            // of stopping at the collapsed height.
            skipCollapsed = true
        }
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The content is attached before show(), so the sheet opens with the full layout at the
        // expanded state set above.
        bottomSheetDialog.setContentView(binding.root)
        bottomSheetDialog.show()

        setupTitle()
        switchNaviBtn(true)
        updateResetBtn()
        // showMainPage(false) fills every summary from the working copy and hides all sub-groups
        // without animation. It runs before setupName attaches its text watcher.
        showMainPage(false)

        // Each setup call marks the current choice in its option list and adds its rows or
        // adapter. The three search setups also attach LiveData observers and fire a first query
        // with null text at offset 0.
        setupName()
        setupOriginGroup()
        setupChannelGroup()
        setupChannelNameGroup()
        setupDurationGroup()
        setupCreatedTimeGroup()
        setupDestinationTypeGroup()
        setupDestinationGroup()
        setupHandlePartyGroup()
        setupMatchGroup()
        setupLabelGroup()
        setupIdleTimeGroup()
        setupClosedByGroup()
        setupClosedTimeGroup()

        // The origin row appears only when at least one campaign flag is true. Without either
        // flag, init added just ALL and GENERAL_ENQUIRY, so there would be little to pick.
        binding.clOriginType.visibility =
            if (UpgradeManager.isSmartSmsEnable.value == true ||
                UpgradeManager.isSmartWhatsAppEnable.value == true
            )
                View.VISIBLE else View.GONE
        // Every row listener below follows the same page switch: set the title, set pageType, hide
        // mainGroup, show and animate the target group, turn the navigation into a back arrow, and
        // recompute Reset for the new page.
        binding.clOriginType.setOnClickListener {
            binding.tvTitle.text = context.getString(R.string.filter_title_enquiry_origin)
            pageType = PageType.ORIGIN
            binding.mainGroup.visibility = View.GONE
            binding.originGroup.visibility = View.VISIBLE
            binding.originGroup.startAnimation(aniSlideInRight)
            switchNaviBtn(false)
            updateResetBtn()
        }

        binding.clChannelType.setOnClickListener {
            binding.tvTitle.text = context.getString(R.string.lc_inquiry_channel_type)
            pageType = PageType.CHANNEL_TYPE
            binding.mainGroup.visibility = View.GONE
            binding.channelGroup.visibility = View.VISIBLE
            binding.channelGroup.startAnimation(aniSlideInRight)
            switchNaviBtn(false)
            updateResetBtn()
        }

        binding.clDuration.setOnClickListener {
            binding.tvTitle.text = context.getString(R.string.filter_title_duration)
            pageType = PageType.DURATION
            binding.mainGroup.visibility = View.GONE
            binding.durationGroup.visibility = View.VISIBLE
            binding.durationGroup.startAnimation(aniSlideInRight)
            switchNaviBtn(false)
            updateResetBtn()
        }

        binding.clCreatedTime.setOnClickListener {
            binding.tvTitle.text = context.getString(R.string.filter_title_created_date_and_time)
            pageType = PageType.CREATED_TIME
            binding.mainGroup.visibility = View.GONE
            binding.createdTimeGroup.visibility = View.VISIBLE
            binding.createdTimeGroup.startAnimation(aniSlideInRight)
            switchNaviBtn(false)
            updateResetBtn()
        }

        binding.clDestinationType.setOnClickListener {
            binding.tvTitle.text = context.getString(R.string.filter_title_destination_type)
            pageType = PageType.DESTINATION_TYPE
            binding.mainGroup.visibility = View.GONE
            binding.destinationTypeGroup.visibility = View.VISIBLE
            binding.destinationTypeGroup.startAnimation(aniSlideInRight)
            switchNaviBtn(false)
            updateResetBtn()

            // The snapshot is taken on every entry, so isDestinationTypeUpdated reports changes
            // made during this visit only.
            originalDestinationTypes.clear()
            originalDestinationTypes.addAll(filterDestinationTypes)
        }

        binding.clDestination.setOnClickListener {
            binding.tvTitle.text = context.getString(R.string.filter_title_last_handled_destination)
            pageType = PageType.DESTINATION
            // Dragging is turned off on pages with a scrolling search list, so a scroll gesture
            // does not move or dismiss the sheet. showMainPage turns it back on.
            bottomSheetDialog.behavior.isDraggable = false
            binding.mainGroup.visibility = View.GONE
            binding.destinationGroup.clSearch.visibility = View.VISIBLE
            binding.destinationGroup.clSearch.startAnimation(aniSlideInRight)
            switchNaviBtn(false)
            updateResetBtn()
            // Each entry opens at the top of the list with an empty search field and search icon.
            binding.destinationGroup.rvSearch.scrollToPosition(0)
            resetDestinationGroup()

            // Snapshot for isDestinationUpdated. If onBack finds a change against it, the
            // handle-party selection is cleared.
            originalDestinations.clear()
            originalDestinations.addAll(filterDestinations)
        }

        // The handle-party row is shown only when UpgradeManager.isAdmin is true; null or false
        // hides it.
        binding.clHandleParty.visibility = if (UpgradeManager.isAdmin.value == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.clHandleParty.setOnClickListener {
            binding.tvTitle.text = context.getString(R.string.filter_title_last_handled_party)
            pageType = PageType.HANDLE_PARTY
            bottomSheetDialog.behavior.isDraggable = false
            binding.mainGroup.visibility = View.GONE
            binding.handlePartyGroup.clSearch.visibility = View.VISIBLE
            binding.handlePartyGroup.clSearch.startAnimation(aniSlideInRight)
            switchNaviBtn(false)
            updateResetBtn()
            binding.handlePartyGroup.rvSearch.scrollToPosition(0)
            resetHandlePartyGroup()

            // Snapshot for isHandlePartyUpdated. If onBack finds a change against it, the
            // destination selection is cleared.
            originalHandleParties.clear()
            originalHandleParties.addAll(filterHandleParties)
        }

        binding.clMatch.setOnClickListener {
            binding.tvTitle.text = context.getString(R.string.lc_inquiry_filter_label_match)
            pageType = PageType.MATCH
            binding.mainGroup.visibility = View.GONE
            binding.matchGroup.visibility = View.VISIBLE
            binding.matchGroup.startAnimation(aniSlideInRight)
            switchNaviBtn(false)
            // Reset is hidden here instead of calling updateResetBtn. That method would make it
            // visible and has no MATCH branch to set its enabled state.
            binding.tvReset.visibility = View.INVISIBLE
        }

        binding.clLabel.setOnClickListener {
            binding.tvTitle.text = context.getString(R.string.lc_common_text_label)
            pageType = PageType.LABEL
            bottomSheetDialog.behavior.isDraggable = false
            binding.mainGroup.visibility = View.GONE
            binding.labelGroup.visibility = View.VISIBLE
            binding.labelGroup.startAnimation(aniSlideInRight)
            // The label page opens with the edit field focused and the keyboard up. It also asks
            // editLabelViewModel whether inquiry labels exist; the answer arrives through the
            // isLabelExist observer in setupLabelGroup.
            binding.labelGroup.requestEditTextFocus()
            binding.labelGroup.showKeyboard()
            editLabelViewModel.isLabelExist(M800LabelType.INQUIRY)
            switchNaviBtn(false)
            updateResetBtn()
        }

        binding.clNoLabel.setOnClickListener {
            // Flips the flag and mirrors it on the checkbox in place, without leaving the main
            // page.
            filterIncludeNoLabel = !filterIncludeNoLabel
            binding.cbNoLabel.isChecked = filterIncludeNoLabel
            updateResetBtn()
        }

        binding.clIdleTime.setOnClickListener {
            binding.tvTitle.text = context.getString(R.string.filter_title_agent_idle_time)
            pageType = PageType.IDLE_TIME
            binding.mainGroup.visibility = View.GONE
            binding.idleTimeGroup.visibility = View.VISIBLE
            binding.idleTimeGroup.startAnimation(aniSlideInRight)
            switchNaviBtn(false)
            updateResetBtn()
        }

        binding.clInCall.setOnClickListener {
            filterInCall = !filterInCall
            binding.cbInCall.isChecked = filterInCall
            // Turning in-call on greys out and disables the idle-time row at once. The in-call row
            // itself is only re-evaluated in showMainPage.
            switchIdleTimeView(!filterInCall)
            updateResetBtn()
        }

        binding.clClosedBy.setOnClickListener {
            binding.tvTitle.text = context.getString(R.string.filter_title_closed_by)
            pageType = PageType.CLOSED_BY
            binding.mainGroup.visibility = View.GONE
            binding.closedByGroup.visibility = View.VISIBLE
            binding.closedByGroup.startAnimation(aniSlideInRight)
            switchNaviBtn(false)
            updateResetBtn()
        }

        binding.clClosedTime.setOnClickListener {
            binding.tvTitle.text = context.getString(R.string.filter_title_enquiry_closed_time)
            pageType = PageType.CLOSED_TIME
            binding.mainGroup.visibility = View.GONE
            binding.closedTimeGroup.visibility = View.VISIBLE
            binding.closedTimeGroup.startAnimation(aniSlideInRight)
            switchNaviBtn(false)
            updateResetBtn()
        }

        binding.ivClose.setOnClickListener {
            // Dismisses without copying the working values into viewModel; the dismiss listener
            // still removes the observers.
            bottomSheetDialog.dismiss()
        }

        binding.ivBack.setOnClickListener {
            onBack()
        }

        // Hardware back on the main page returns false, so the dialog handles it as usual. On any
        // sub-page the key-down is consumed and onSystemBack steps back, so the key-up (also
        // false) does nothing more. onSystemBack does not copy the destination, handle-party or
        // label selections the way the toolbar's onBack does; for those pages it goes straight to
        // showMainPage.
        bottomSheetDialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (binding.mainGroup.visibility == View.VISIBLE) {
                        return@setOnKeyListener false
                    } else {
                        onSystemBack()
                        return@setOnKeyListener true
                    }
                }
            }
            false
        }

        // Copies every working value into viewModel. Collections are cleared and refilled in
        // place, so the view model keeps its own collection instances. Then the caller's callBack
        // runs and the sheet is dismissed.
        binding.btnShowResult.setOnClickListener {
            viewModel.apply {
                filterName = this@InquiryFilterBottomSheetDialog.filterName
                filterOrigin = this@InquiryFilterBottomSheetDialog.filterOrigin
                filterChannels.clear()
                // A channel type picked without names (null here) filters the same as an empty list.
                filterChannels.putAll(this@InquiryFilterBottomSheetDialog.filterChannels.mapValues { it.value.orEmpty() })
                filterDuration = this@InquiryFilterBottomSheetDialog.filterDuration
                filterCreatedTime = this@InquiryFilterBottomSheetDialog.filterCreatedTime
                filterDestinationTypes.clear()
                filterDestinationTypes.addAll(this@InquiryFilterBottomSheetDialog.filterDestinationTypes)
                filterDestinations.clear()
                filterDestinations.addAll(this@InquiryFilterBottomSheetDialog.filterDestinations)
                filterHandleParties.clear()
                filterHandleParties.addAll(this@InquiryFilterBottomSheetDialog.filterHandleParties)
                filterLabelOp = this@InquiryFilterBottomSheetDialog.filterLabelOp
                filterLabels.clear()
                filterLabels.addAll(this@InquiryFilterBottomSheetDialog.filterLabels)
                filterIncludeNoLabel = this@InquiryFilterBottomSheetDialog.filterIncludeNoLabel
                filterIdleTime = this@InquiryFilterBottomSheetDialog.filterIdleTime
                filterInCall = this@InquiryFilterBottomSheetDialog.filterInCall
                filterClosedBy = this@InquiryFilterBottomSheetDialog.filterClosedBy
                filterClosedTime = this@InquiryFilterBottomSheetDialog.filterClosedTime
            }
            callBack()
            bottomSheetDialog.dismiss()
        }

        binding.tvReset.setOnClickListener {
            onReset()
        }

        // Runs on every dismissal path. It removes the observers that show() and the setup methods
        // registered on the fragment, and clears the channel-name search results held by
        // viewModel.
        bottomSheetDialog.setOnDismissListener {
            editLabelViewModel.apply {
                searchLabels.removeObservers(fragment)
                isSelectedLabelsEmpty.removeObservers(fragment)
                isLabelExist.removeObservers(fragment)
                isSearchLabelExist.removeObservers(fragment)
                isContainNotExistLabel.removeObservers(fragment)
            }
            viewModel.apply {
                clearSearchChannelNames()
                searchChannelNames.removeObservers(fragment)
                searchDestinations.removeObservers(fragment)
                searchHandleParties.removeObservers(fragment)
            }
        }
    }

    /**
     * The name field filters by staff name or case id; the hint joins the two labels with " / ".
     * Each debounced text value becomes filterName directly, swaps the search and cancel icons,
     * and recomputes Reset.
     */
    private fun setupName() {
        binding.rlName.etSearch.hint = context.getString(R.string.page_section_title_staff_name) +
            " / " + context.getString(R.string.title_case_id)
        binding.rlName.etSearch.let {
            EditTextDebounce.create(it).watch(fragment.lifecycleScope) { result ->
                filterName = result

                if (result.isEmpty()) {
                    binding.rlName.ivSearch.visibility = View.VISIBLE
                    binding.rlName.ivCancelSearch.visibility = View.GONE
                } else {
                    binding.rlName.ivSearch.visibility = View.GONE
                    binding.rlName.ivCancelSearch.visibility = View.VISIBLE
                }

                updateResetBtn()
            }
        }
        // The cancel icon clears both the working name and the field.
        binding.rlName.ivCancelSearch.setOnClickListener {
            resetName()
        }
    }

    /**
     * Restores the empty-name state: blank field, search icon shown and cancel icon hidden.
     */
    private fun resetName() {
        filterName = ""
        binding.rlName.etSearch.setText("")
        binding.rlName.ivSearch.visibility = View.VISIBLE
        binding.rlName.ivCancelSearch.visibility = View.GONE
    }

    /**
     * Marks the current origin and adds one single-select row per option. A row click clears all
     * marks, marks that row, stores its origin and returns to the main page. Setting
     * lifecycleOwner to the fragment lets the binding refresh the row when `selected` changes.
     */
    private fun setupOriginGroup() {
        val inflater = LayoutInflater.from(context)
        for (originData in originDataList) {
            if (filterOrigin == originData.origin) {
                originData.selected.value = true
            }
            val originItemBinding = LcInquiryFilterItemSelectBinding.inflate(inflater, binding.originGroup, false)
            originItemBinding.apply {
                tvTitle.text = context.getString(originData.origin.getStringRes())
                setVariable(BR.isSelected, originData.selected)
                lifecycleOwner = fragment
                root.setOnClickListener {
                    clearOriginSelect()
                    originData.selected.value = true
                    filterOrigin = originData.origin
                    updateResetBtn()
                    showMainPage()
                }
                binding.originGroup.addView(root)
            }
        }
    }

    /**
     * Adds one multi-select row per channel type and pre-marks those present as keys in
     * filterChannels. A click marks the row and records currentChannelType before dispatching. ALL
     * becomes the only choice, WEBLINK toggles in place, and any other type is added and opens its
     * channel-name page.
     */
    private fun setupChannelGroup() {
        val inflater = LayoutInflater.from(context)
        channelDataList.forEach { channelData ->
            if (filterChannels.containsKey(channelData.channel)) {
                channelData.selected.value = true
            }
            val channelItemBinding = LcInquiryFilterItemMultipleSelectBinding.inflate(inflater, binding.channelGroup, false)
            channelItemBinding.apply {
                tvTitle.text = context.getString(channelData.channel.getStringRes())
                setVariable(BR.isSelected, channelData.selected)
                lifecycleOwner = fragment
                root.setOnClickListener {
                    channelData.selected.value = true
                    currentChannelType = channelData.channel

                    when (channelData.channel) {
                        LiveConnectInquiryChannelType.ALL -> {
                            handleAllChannelClick(channelData)
                        }
                        LiveConnectInquiryChannelType.WEBLINK -> {
                            handleWeblinkChannelClick(channelData)
                        }
                        else -> {
                            handleOthersChannelClick(channelData)
                        }
                    }
                    updateResetBtn()
                }
                binding.channelGroup.addView(root)
            }
        }
    }

    /**
     * Adds the type (if absent) and drops ALL, then moves on to choosing names for the type.
     */
    private fun handleOthersChannelClick(channelData: InquiryFilterChannelData) {
        handleChannelClickCommon(channelData)
        switchToChannelNamePage()
    }

    /**
     * WEBLINK has no names page, so a click toggles it. Example: with {WEBLINK: null, TAG: [..]},
     * the WEBLINK row is unmarked and the key removed, leaving {TAG: [..]}. With {WEBLINK: null}
     * alone, resetChannelSelect marks ALL, ALL is added with an empty list and WEBLINK is removed,
     * leaving {ALL: []}.
     */
    private fun handleWeblinkChannelClick(channelData: InquiryFilterChannelData) {
        if (filterChannels.containsKey(channelData.channel)) {
            if (filterChannels.size != 1) {
                channelDataList.find { it.channel == LiveConnectInquiryChannelType.WEBLINK }?.selected?.value = false
            } else {
                resetChannelSelect()
                filterChannels[LiveConnectInquiryChannelType.ALL] = emptyList()
            }
            filterChannels.remove(channelData.channel)
        } else {
            handleChannelClickCommon(channelData)
        }
    }

    /**
     * Picking a specific type drops ALL from both the rows and the map. The type is added with
     * null (no names yet) only if absent, so names saved earlier for that type survive a repeat
     * click.
     */
    private fun handleChannelClickCommon(channelData: InquiryFilterChannelData) {
        channelDataList.forEach {
            if (it.channel == LiveConnectInquiryChannelType.ALL) {
                it.selected.value = false
                if (filterChannels.containsKey(it.channel)) {
                    filterChannels.remove(it.channel)
                }
            } else if (it.channel == channelData.channel) {
                it.selected.value = true
                if (!filterChannels.containsKey(it.channel)) {
                    filterChannels[it.channel] = null
                }
            }
        }
    }

    /**
     * ALL is exclusive: every other row is unmarked and the map is replaced by {ALL: []}.
     */
    private fun handleAllChannelClick(channelData: InquiryFilterChannelData) {
        channelDataList.forEach { it.selected.value = (it.channel == channelData.channel) }
        filterChannels.clear()
        filterChannels[LiveConnectInquiryChannelType.ALL] = emptyList()
    }

    /**
     * Opens the channel-name page from the channel-type page. The search text, the adapter's
     * selection and its list are cleared, so names from the previously opened type do not show.
     * The saved names for currentChannelType are re-applied by the searchChannelNames observer
     * when results arrive.
     */
    private fun switchToChannelNamePage() {
        binding.tvTitle.text = context.getString(R.string.filter_title_channel_name)
        pageType = PageType.CHANNEL_NAME
        bottomSheetDialog.behavior.isDraggable = false
        binding.channelGroup.visibility = View.GONE
        binding.channelNameGroup.clSearch.visibility = View.VISIBLE
        binding.channelNameGroup.clSearch.startAnimation(aniSlideInRight)
        switchNaviBtn(false)
        updateResetBtn()
        binding.channelNameGroup.rvSearch.scrollToPosition(0)
        resetChannelNameGroup()
        clearChannelNameSelect()
        channelNameSearchAdapter.setChannelNames(emptyList())
    }

    private fun setupChannelNameGroup() {
        binding.channelNameGroup.searchBar.etSearch.hint = context.resources.getString(R.string.placeholder_search_channel_name)

        // searchText is captured by both the debounce watcher and the load-more listener, so
        // further pages continue the query currently typed.
        var searchText: String?
        binding.channelNameGroup.searchBar.etSearch.let {
            EditTextDebounce.create(it).watch(fragment.lifecycleScope) { result ->
                if (result.isEmpty()) {
                    binding.channelNameGroup.searchBar.ivSearch.visibility = View.VISIBLE
                    binding.channelNameGroup.searchBar.ivCancelSearch.visibility = View.GONE
                } else {
                    binding.channelNameGroup.searchBar.ivSearch.visibility = View.GONE
                    binding.channelNameGroup.searchBar.ivCancelSearch.visibility = View.VISIBLE
                }

                searchText = result
                // A new text starts again at offset 0 with a page size of 20, filtered to the
                // single current channel type.
                viewModel.searchChannelNames(
                    listOf(currentChannelType.value),
                    searchText,
                    20,
                    0
                )
            }
        }
        binding.channelNameGroup.searchBar.ivCancelSearch.setOnClickListener {
            resetChannelNameGroup()
        }

        //initial search list.
        searchText = null

        // The adapter starts with whatever filterChannels holds for currentChannelType at show()
        // time, which is ALL at that point.
        channelNameSearchAdapter = InquiryChannelNameSearchAdapter(filterChannels[currentChannelType], object : InquiryChannelNameSearchAdapter.ItemClickCallback {
            override fun onItemClick(view: View) {
                // After a tap, Reset follows the adapter's own notion of whether anything can be
                // reset, not the working map.
                binding.tvReset.isEnabled = channelNameSearchAdapter.isResetEnable()
            }
        })
        binding.channelNameGroup.rvSearch.apply {
            adapter = channelNameSearchAdapter
        }
        binding.channelNameGroup.rvSearch.layoutManager = LinearLayoutManager(context)
        binding.channelNameGroup.rvSearch.setHasFixedSize(true)
        binding.channelNameGroup.rvSearch.addOnScrollListener(object : LoadMoreScrollListener() {
            override fun loadMore() {
                // The next page starts at the number of results already loaded. Example: after two
                // pages of 20, the request uses offset 40.
                viewModel.searchChannelNames(
                    listOf(currentChannelType.value),
                    searchText,
                    20,
                    viewModel.searchChannelNames.value!!.size
                )
            }
        })
        // ALL and WEBLINK never get select-all. For other types, select-all is on when the saved
        // names list is empty, and off when it is null or the type is absent. The list is set
        // before the saved names are re-applied, so the selection lands on the freshly loaded
        // items.
        viewModel.searchChannelNames.observe(fragment) { channelNameList ->
            //Weblink and All not have select all option.
            val isSelectAll = if (listOf(LiveConnectInquiryChannelType.ALL, LiveConnectInquiryChannelType.WEBLINK).contains(currentChannelType)) {
                false
            } else {
                filterChannels[currentChannelType]?.isEmpty() ?: false
            }
            channelNameSearchAdapter.setSelectAll(isSelectAll)
            channelNameSearchAdapter.setChannelNames(channelNameList)
            //update selected data
            filterChannels[currentChannelType]?.let { selectedChannelNames ->
                channelNameSearchAdapter.setSelectedChannelNames(selectedChannelNames)
            }

            // The no-result text shows when a search returns an empty list.
            binding.channelNameGroup.tvNoResult.visibility = if (channelNameList.isNotEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        // First query when show() runs: null text, offset 0, with currentChannelType still ALL.
        viewModel.searchChannelNames(listOf(currentChannelType.value), searchText, 20, 0)
    }

    /**
     * Same single-select pattern as origins, except that CUSTOM opens an editor page instead of
     * being selected. The editor is primed with the current custom day, hour and minute and gets a
     * callback holding this dialog and the CUSTOM row. Reset is hidden there because
     * updateResetBtn has no CUSTOM_DURATION branch.
     */
    private fun setupDurationGroup() {
        val inflater = LayoutInflater.from(context)
        durationDataList.forEach { durationData ->
            if (filterDuration == durationData.duration) {
                durationData.selected.value = true
            }
            val durationItemBinding = LcInquiryFilterItemSelectBinding.inflate(inflater, binding.durationGroup, false)
            durationItemBinding.apply {
                tvTitle.text = durationData.duration.getString(context)
                setVariable(BR.isSelected, durationData.selected)
                lifecycleOwner = fragment

                root.setOnClickListener {
                    if (durationData.duration == LiveConnectInquiryDuration.CUSTOM) {
                        binding.tvTitle.text = context.getString(R.string.filter_title_custom_duration_time)
                        pageType = PageType.CUSTOM_DURATION
                        binding.durationGroup.visibility = View.GONE
                        binding.customDurationGroup.visibility = View.VISIBLE
                        binding.customDurationGroup.startAnimation(aniSlideInRight)
                        binding.customDurationGroup.initView(
                            filterDuration.mCustomDay,
                            filterDuration.mCustomHour,
                            filterDuration.mCustomMinute
                        )
                        binding.customDurationGroup.setOnUpdateDurationCallback(InquiryFilterDurationCallback(this@InquiryFilterBottomSheetDialog, durationData))
                        switchNaviBtn(false)
                        binding.tvReset.visibility = View.INVISIBLE
                    } else {
                        clearDurationSelect()
                        durationData.selected.value = true
                        filterDuration = durationData.duration
                        updateResetBtn()
                        showMainPage()
                    }
                }
                binding.durationGroup.addView(root)
            }
        }
    }

    /**
     * Works like the duration group, using a start and end value for the custom editor. Picking a
     * preset clears all marks, stores the interval and returns to the main page.
     */
    private fun setupCreatedTimeGroup() {
        val inflater = LayoutInflater.from(context)
        createdTimeDataList.forEach { createdTimeData ->
            if (filterCreatedTime == createdTimeData.timeInterval) {
                createdTimeData.selected.value = true
            }
            val durationItemBinding = LcInquiryFilterItemSelectBinding.inflate(inflater, binding.createdTimeGroup, false)
            durationItemBinding.apply {
                tvTitle.text = createdTimeData.timeInterval.getString(context)
                setVariable(BR.isSelected, createdTimeData.selected)
                lifecycleOwner = fragment

                root.setOnClickListener {
                    if (createdTimeData.timeInterval == LiveConnectInquiryTimeInterval.CUSTOM) {
                        binding.tvTitle.text = context.getString(R.string.filter_custom_created_time)
                        pageType = PageType.CUSTOM_CREATED_TIME
                        binding.createdTimeGroup.visibility = View.GONE
                        binding.customCreatedTimeGroup.visibility = View.VISIBLE
                        binding.customCreatedTimeGroup.startAnimation(aniSlideInRight)
                        binding.customCreatedTimeGroup.initView(filterCreatedTime.mCustomStartAt, filterCreatedTime.mCustomEndAt)
                        binding.customCreatedTimeGroup.setOnUpdateTimeIntervalCallback(InquiryFilterCreatedTimeCallback(this@InquiryFilterBottomSheetDialog, createdTimeData))
                        switchNaviBtn(false)
                        binding.tvReset.visibility = View.INVISIBLE
                    } else {
                        clearCreatedTimeSelect()
                        createdTimeData.selected.value = true
                        filterCreatedTime = createdTimeData.timeInterval
                        updateResetBtn()
                        showMainPage()
                    }
                }

                binding.createdTimeGroup.addView(root)
            }
        }
    }

    /**
     * Multi-select toggle. Each click adds or removes the type from filterDestinationTypes and
     * stays on the page; whether the set changed is checked against the entry snapshot only when
     * leaving.
     */
    private fun setupDestinationTypeGroup() {
        val inflater = LayoutInflater.from(context)
        for (destinationTypeData in destinationTypeDataList) {
            if (filterDestinationTypes.contains(destinationTypeData.destinationType)) {
                destinationTypeData.selected.value = true
            }
            val destinationTypeBinding = LcInquiryFilterItemMultipleSelectBinding.inflate(inflater, binding.destinationTypeGroup, false)
            destinationTypeBinding.apply {
                tvTitle.text = context.getString(destinationTypeData.destinationType.getStringRes())
                setVariable(BR.isSelected, destinationTypeData.selected)
                lifecycleOwner = fragment

                root.setOnClickListener {
                    if (destinationTypeData.selected.value!!) {
                        destinationTypeData.selected.value = false
                        filterDestinationTypes.remove(destinationTypeData.destinationType)
                    } else {
                        destinationTypeData.selected.value = true
                        filterDestinationTypes.add(destinationTypeData.destinationType)
                    }
                    updateResetBtn()
                }
                binding.destinationTypeGroup.addView(root)
            }
        }
    }

    /**
     * Destination search is filtered by the currently selected destination types and pages 20 at a
     * time, the same way as the channel-name search. The adapter receives the working
     * filterDestinations list at creation; onBack later copies the adapter's selection back into
     * it.
     */
    private fun setupDestinationGroup() {
        var searchText: String?

        binding.destinationGroup.searchBar.etSearch.let {
            EditTextDebounce.create(it).watch(fragment.lifecycleScope) { result ->
                if (result.isEmpty()) {
                    binding.destinationGroup.searchBar.ivSearch.visibility = View.VISIBLE
                    binding.destinationGroup.searchBar.ivCancelSearch.visibility = View.GONE
                } else {
                    binding.destinationGroup.searchBar.ivSearch.visibility = View.GONE
                    binding.destinationGroup.searchBar.ivCancelSearch.visibility = View.VISIBLE
                }

                searchText = result
                viewModel.searchDestinations(
                    filterDestinationTypes,
                    searchText,
                    20,
                    0
                )
            }
        }
        binding.destinationGroup.searchBar.ivCancelSearch.setOnClickListener {
            resetDestinationGroup()
        }

        //initial search list.
        searchText = null

        destinationSearchAdapter = InquiryDestinationSearchAdapter(filterDestinations, object : InquiryDestinationSearchAdapter.ItemClickCallback {
            override fun onItemClick(view: View, destination: LiveConnectDestination) {
                // Reset on this page follows the adapter's current selection, which may differ
                // from filterDestinations until onBack copies it.
                binding.tvReset.isEnabled = destinationSearchAdapter.getSelectedDestinations().isNotEmpty()
            }
        })
        binding.destinationGroup.rvSearch.apply {
            adapter = destinationSearchAdapter
        }
        binding.destinationGroup.rvSearch.layoutManager = LinearLayoutManager(context)
        binding.destinationGroup.rvSearch.setHasFixedSize(true)
        binding.destinationGroup.rvSearch.addOnScrollListener(object : LoadMoreScrollListener() {
            override fun loadMore() {
                viewModel.searchDestinations(
                    filterDestinationTypes,
                    searchText,
                    20,
                    viewModel.searchDestinations.value!!.size
                )
            }
        })
        // Each emitted result list replaces the adapter's rows and toggles the no-result text.
        viewModel.searchDestinations.observe(fragment) { destinations ->
            destinationSearchAdapter.setDestinations(destinations)
            binding.destinationGroup.tvNoResult.visibility = if (destinations.isEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        viewModel.searchDestinations(filterDestinationTypes, searchText, 20, 0)
    }

    /**
     * Clears only the search field and icons; the chosen destinations are kept.
     */
    private fun resetDestinationGroup() {
        binding.destinationGroup.searchBar.etSearch.setText("")
        binding.destinationGroup.searchBar.ivSearch.visibility = View.VISIBLE
        binding.destinationGroup.searchBar.ivCancelSearch.visibility = View.GONE
    }

    private fun resetChannelNameGroup() {
        binding.channelNameGroup.searchBar.etSearch.setText("")
        binding.channelNameGroup.searchBar.ivSearch.visibility = View.VISIBLE
        binding.channelNameGroup.searchBar.ivCancelSearch.visibility = View.GONE
    }

    /**
     * Same structure as the destination search. The handle-party query is also filtered by
     * filterDestinationTypes, so changing the types on their page affects what both lists offer.
     */
    private fun setupHandlePartyGroup() {
        var searchText: String?

        binding.handlePartyGroup.searchBar.etSearch.let {
            EditTextDebounce.create(it).watch(fragment.lifecycleScope) { result ->
                if (result.isEmpty()) {
                    binding.handlePartyGroup.searchBar.ivSearch.visibility = View.VISIBLE
                    binding.handlePartyGroup.searchBar.ivCancelSearch.visibility = View.GONE
                } else {
                    binding.handlePartyGroup.searchBar.ivSearch.visibility = View.GONE
                    binding.handlePartyGroup.searchBar.ivCancelSearch.visibility = View.VISIBLE
                }

                searchText = result
                viewModel.searchHandleParties(
                    filterDestinationTypes,
                    searchText,
                    20,
                    0
                )
            }
        }
        binding.handlePartyGroup.searchBar.ivCancelSearch.setOnClickListener {
            resetHandlePartyGroup()
        }

        //initial search list.
        searchText = null

        handlePartySearchAdapter = InquiryHandlePartySearchAdapter(filterHandleParties, object : InquiryHandlePartySearchAdapter.ItemClickCallback {
            override fun onItemClick(view: View, handleParty: M800InquiryHandleParty) {
                binding.tvReset.isEnabled = handlePartySearchAdapter.selectedHandleParties.isNotEmpty()
            }
        })
        binding.handlePartyGroup.rvSearch.apply {
            adapter = handlePartySearchAdapter
        }
        binding.handlePartyGroup.rvSearch.layoutManager = LinearLayoutManager(context)
        binding.handlePartyGroup.rvSearch.setHasFixedSize(true)
        binding.handlePartyGroup.rvSearch.addOnScrollListener(object : LoadMoreScrollListener() {
            override fun loadMore() {
                viewModel.searchHandleParties(
                    filterDestinationTypes,
                    searchText,
                    20,
                    viewModel.searchHandleParties.value!!.size
                )
            }
        })
        viewModel.searchHandleParties.observe(fragment) { handleParties ->
            handlePartySearchAdapter.setHandleParties(handleParties)
            binding.handlePartyGroup.tvNoResult.visibility = if (handleParties.isEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        viewModel.searchHandleParties(filterDestinationTypes, searchText, 20, 0)
    }

    /**
     * Clears only the search field and icons; the chosen handle parties are kept.
     */
    private fun resetHandlePartyGroup() {
        binding.handlePartyGroup.searchBar.etSearch.setText("")
        binding.handlePartyGroup.searchBar.ivSearch.visibility = View.VISIBLE
        binding.handlePartyGroup.searchBar.ivCancelSearch.visibility = View.GONE
    }

    /**
     * Single-select between OR and AND. A click stores the operator and returns to the main page.
     */
    private fun setupMatchGroup() {
        val inflater = LayoutInflater.from(context)
        for (matchData in matchDataList) {
            if (filterLabelOp == matchData.match) {
                matchData.selected.value = true
            }
            val matchItemBinding = LcInquiryFilterItemSelectBinding.inflate(inflater, binding.matchGroup, false)
            matchItemBinding.apply {
                tvTitle.text = context.getString(matchData.match.getStringRes())
                setVariable(BR.isSelected, matchData.selected)
                lifecycleOwner = fragment
                root.setOnClickListener {
                    clearMatchSelect()
                    matchData.selected.value = true
                    filterLabelOp = matchData.match
                    updateResetBtn()
                    showMainPage()
                }
                binding.matchGroup.addView(root)
            }
        }
    }

    private fun setupLabelGroup() {
        editLabelViewModel.apply {
            // The label-empty observer drives Reset only while the label page is shown, since
            // other pages compute Reset in updateResetBtn.
            isSelectedLabelsEmpty.observe(fragment) {
                if (pageType == PageType.LABEL) {
                    binding.tvReset.isEnabled = !it
                }
            }
            // When no labels exist, it shows the dialog and then posts null. The observer ignores
            // null (`it == false` fails), so the same false answer is not acted on twice.
            isLabelExist.observe(fragment) {
                if (it == false) {
                    showLabelNotExistDialog()
                    isLabelExist.postValue(null)
                }
            }
            // Seeds the label editor's selection from the working copy before initView binds the
            // editor to editLabelViewModel.
            selectedLabels.clear()
            selectedLabels.addAll(filterLabels)
        }

        binding.labelGroup.initView(EditLabelView.Mode.FILTER_LABEL, editLabelViewModel, fragment)
    }

    /**
     * The message differs for admins and agents. OK calls onBack, which on the label page saves
     * the (possibly empty) label selection and returns to the main page.
     */
    private fun showLabelNotExistDialog() {
        val description = if (UpgradeManager.isAdmin.value == true) {
            R.string.lc_inquiry_label_not_exist_dialog_admin_description
        } else {
            R.string.lc_inquiry_label_not_exist_dialog_agent_description
        }
        LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
            .setTitle(R.string.lc_inquiry_label_not_exist_dialog_title)
            .setMessage(description)
            .setPositiveButton(R.string.lc_common_text_OK) { _, _ ->
                onBack()
            }.show()
    }

    /**
     * Works like the duration group for agent idle time. CUSTOM opens the day, hour and minute
     * editor primed from filterIdleTime; other values are stored and return to the main page,
     * where showMainPage re-evaluates whether in-call can be toggled.
     */
    private fun setupIdleTimeGroup() {
        val inflater = LayoutInflater.from(context)
        for (idleTimeData in idleTimeDataList) {
            if (filterIdleTime == idleTimeData.idleTime) {
                idleTimeData.selected.value = true
            }
            val idleTimeItemBinding = LcInquiryFilterItemSelectBinding.inflate(inflater, binding.idleTimeGroup, false)
            idleTimeItemBinding.apply {
                tvTitle.text = idleTimeData.idleTime.getString(context)
                setVariable(BR.isSelected, idleTimeData.selected)
                lifecycleOwner = fragment

                root.setOnClickListener {
                    if (idleTimeData.idleTime == LiveConnectInquiryIdleTime.CUSTOM) {
                        binding.tvTitle.text = context.getString(R.string.filter_title_custom_agent_idle_time)
                        pageType = PageType.CUSTOM_IDLE_TIME
                        binding.idleTimeGroup.visibility = View.GONE
                        binding.customIdleTimeGroup.visibility = View.VISIBLE
                        binding.customIdleTimeGroup.startAnimation(aniSlideInRight)
                        binding.customIdleTimeGroup.initView(
                            filterIdleTime.mCustomDay,
                            filterIdleTime.mCustomHour,
                            filterIdleTime.mCustomMinute
                        )
                        binding.customIdleTimeGroup.setOnUpdateDurationCallback(InquiryFilterIdleTimeCallback(this@InquiryFilterBottomSheetDialog, idleTimeData))
                        switchNaviBtn(false)
                        binding.tvReset.visibility = View.INVISIBLE
                    } else {
                        clearIdleTimeSelect()
                        idleTimeData.selected.value = true
                        filterIdleTime = idleTimeData.idleTime
                        updateResetBtn()
                        showMainPage()
                    }
                }
                binding.idleTimeGroup.addView(root)
            }
        }
    }

    /**
     * Single-select for who closed the inquiry. A click stores the value and returns to the main
     * page.
     */
    private fun setupClosedByGroup() {
        val inflater = LayoutInflater.from(context)
        for (closedByData in closedByDataList) {
            if (filterClosedBy == closedByData.closedBy) {
                closedByData.selected.value = true
            }
            val closedByItemBinding = LcInquiryFilterItemSelectBinding.inflate(inflater, binding.closedByGroup, false)
            closedByItemBinding.apply {
                tvTitle.text = context.getString(closedByData.closedBy.getStringRes())
                setVariable(BR.isSelected, closedByData.selected)
                lifecycleOwner = fragment
                root.setOnClickListener {
                    clearClosedBySelect()
                    closedByData.selected.value = true
                    filterClosedBy = closedByData.closedBy
                    updateResetBtn()
                    showMainPage()
                }
                binding.closedByGroup.addView(root)
            }
        }
    }

    /**
     * Works like the created-time group but writes filterClosedTime, using the separate
     * closedTimeDataList and the custom closed-time editor.
     */
    private fun setupClosedTimeGroup() {
        val inflater = LayoutInflater.from(context)
        closedTimeDataList.forEach { closedTimeData ->
            if (filterClosedTime == closedTimeData.timeInterval) {
                closedTimeData.selected.value = true
            }
            val durationItemBinding = LcInquiryFilterItemSelectBinding.inflate(inflater, binding.closedTimeGroup, false)
            durationItemBinding.apply {
                tvTitle.text = closedTimeData.timeInterval.getString(context)
                setVariable(BR.isSelected, closedTimeData.selected)
                lifecycleOwner = fragment

                root.setOnClickListener {
                    if (closedTimeData.timeInterval == LiveConnectInquiryTimeInterval.CUSTOM) {
                        binding.tvTitle.text = context.getString(R.string.filter_custom_closed_time)
                        pageType = PageType.CUSTOM_CLOSED_TIME
                        binding.closedTimeGroup.visibility = View.GONE
                        binding.customClosedTimeGroup.visibility = View.VISIBLE
                        binding.customClosedTimeGroup.startAnimation(aniSlideInRight)
                        binding.customClosedTimeGroup.initView(filterClosedTime.mCustomStartAt, filterClosedTime.mCustomEndAt)
                        binding.customClosedTimeGroup.setOnUpdateTimeIntervalCallback(InquiryFilterClosedTimeCallback(this@InquiryFilterBottomSheetDialog, closedTimeData))
                        switchNaviBtn(false)
                        binding.tvReset.visibility = View.INVISIBLE
                    } else {
                        clearClosedTimeSelect()
                        closedTimeData.selected.value = true
                        filterClosedTime = closedTimeData.timeInterval
                        updateResetBtn()
                        showMainPage()
                    }
                }

                binding.closedTimeGroup.addView(root)
            }
        }
    }

    /**
     * The reset*Select helpers mark only the default option of a list, for Reset. The clear*Select
     * helpers unmark every option, before a new choice is marked.
     */
    private fun resetOriginSelect() {
        for (originData in originDataList) {
            originData.selected.value = (originData.origin == LiveConnectInquiryOrigin.ALL)
        }
    }

    /**
     * Also points currentChannelType back at ALL, so later channel-name queries and saves do not
     * target a type that is no longer picked.
     */
    private fun resetChannelSelect() {
        for (channelData in channelDataList) {
            channelData.selected.value = (channelData.channel == LiveConnectInquiryChannelType.ALL)
        }
        currentChannelType = LiveConnectInquiryChannelType.ALL
    }

    private fun resetDurationSelect() {
        for (durationData in durationDataList) {
            durationData.selected.value = (durationData.duration == LiveConnectInquiryDuration.ALL)
        }
    }

    private fun resetCreatedTimeSelect() {
        for (createdTimeData in createdTimeDataList) {
            createdTimeData.selected.value = (createdTimeData.timeInterval == LiveConnectInquiryTimeInterval.ALL)
        }
    }

    private fun resetMatchSelect() {
        for (matchData in matchDataList) {
            matchData.selected.value = (matchData.match == M800LabelOp.OR)
        }
    }

    private fun resetIdleTimeSelect() {
        idleTimeDataList.forEach { idleTimeData ->
            idleTimeData.selected.value = (idleTimeData.idleTime == LiveConnectInquiryIdleTime.NONE)
        }
    }

    private fun resetClosedBySelect() {
        closedByDataList.forEach { closedByData ->
            closedByData.selected.value = (closedByData.closedBy == LiveConnectInquiryClosedBy.ALL)
        }
    }

    private fun resetClosedTimeSelect() {
        for (closedTimeData in closedTimeDataList) {
            closedTimeData.selected.value = (closedTimeData.timeInterval == LiveConnectInquiryTimeInterval.ALL)
        }
    }

    private fun clearOriginSelect() {
        for (originData in originDataList) {
            originData.selected.value = false
        }
    }

    private fun clearChannelSelect() {
        for (channelData in channelDataList) {
            channelData.selected.value = false
        }
    }

    /**
     * Internal, like the custom-value fields, so module code outside this class can clear the
     * duration marks.
     */
    internal fun clearDurationSelect() {
        for (durationData in durationDataList) {
            durationData.selected.value = false
        }
    }

    internal fun clearCreatedTimeSelect() {
        for (createdTimeData in createdTimeDataList) {
            createdTimeData.selected.value = false
        }
    }

    private fun clearDestinationTypeSelect() {
        for (destinationTypeData in destinationTypeDataList) {
            destinationTypeData.selected.value = false
        }
    }

    /**
     * Touches only the adapter's selection; resetDestination also empties the working list.
     */
    private fun clearDestinationSelect() {
        destinationSearchAdapter.setSelectedDestinations(emptyList())
    }

    /**
     * Also turns select-all off, so a type opened next does not inherit it.
     */
    private fun clearChannelNameSelect() {
        channelNameSearchAdapter.setSelectedChannelNames(emptyList())
        channelNameSearchAdapter.setSelectAll(false)
    }

    private fun clearHandlePartySelect() {
        handlePartySearchAdapter.setSelectedHandleParties(emptyList())
    }

    private fun clearMatchSelect() {
        for (matchData in matchDataList) {
            matchData.selected.value = false
        }
    }

    internal fun clearIdleTimeSelect() {
        idleTimeDataList.forEach { idleTimeData ->
            idleTimeData.selected.value = false
        }
    }

    private fun clearClosedBySelect() {
        closedByDataList.forEach { closedByData ->
            closedByData.selected.value = false
        }
    }

    internal fun clearClosedTimeSelect() {
        for (closedTimeData in closedTimeDataList) {
            closedTimeData.selected.value = false
        }
    }

    /**
     * Empties both the working list and the adapter's selection, so onBack and Show Result agree.
     */
    private fun resetDestination() {
        filterDestinations.clear()
        clearDestinationSelect()
    }

    /**
     * The type stays as a key with null (picked, no names), so isCurrentChannelNotEmpty turns
     * false and Reset disables on this page.
     */
    private fun resetChannelName() {
        filterChannels[currentChannelType] = null
        clearChannelNameSelect()
    }

    private fun resetHandleParty() {
        filterHandleParties.clear()
        clearHandlePartySelect()
    }

    /**
     * Equal sizes plus every original type still being present means the two sets match. Example:
     * original {BOT, STAFF} and current {BOT, NUMBER} have the same size, but STAFF is missing, so
     * the result is true.
     */
    private fun isDestinationTypeUpdated(): Boolean {
        if (originalDestinationTypes.size != filterDestinationTypes.size) {
            return true
        }

        for (originalDestinationType in originalDestinationTypes) {
            if (!filterDestinationTypes.contains(originalDestinationType)) {
                return true
            }
        }

        return false
    }

    /**
     * Destinations are matched by id rather than object equality. Example: original ids {a, b} and
     * current ids [b, c] have equal sizes, but a is not found, so the result is true.
     */
    private fun isDestinationUpdated(): Boolean {
        if (originalDestinations.size != filterDestinations.size) {
            return true
        }

        for (originalDestination in originalDestinations) {
            if (filterDestinations.none { it.id == originalDestination.id }) {
                return true
            }
        }

        return false
    }

    /**
     * Handle parties are matched by target. A size difference alone already counts as a change.
     */
    private fun isHandlePartyUpdated(): Boolean {
        if (originalHandleParties.size != filterHandleParties.size) {
            return true
        }

        for (originalHandleParty in originalHandleParties) {
            if (filterHandleParties.none { it.target == originalHandleParty.target }) {
                return true
            }
        }

        return false
    }

    private fun setupTitle() {
        // Restores the dialog's main title; sub-pages overwrite tvTitle with their own.
        binding.tvTitle.text = context.getString(R.string.lc_inquiry_inquiry_filter)
    }

    //Main page
    private fun getChannelTypeContentText(): String {
        // Example: {TAG: [..], WHATSAPP: []} shows the "selected" text formatted with 2, the
        // number of picked types regardless of how many names each has.
        return if (isChannelTypeAll()) {
            context.getString(LiveConnectInquiryChannelType.ALL.getStringRes())
        } else {
            String.format(context.getString(R.string.lc_inquiry_filter_selected), filterChannels.size)
        }
    }

    /**
     * Every way back to the main page goes through here. It refreshes each summary from the
     * working copy, sets pageType to MAIN, re-enables dragging, hides every sub-group and restores
     * the close and Show Result buttons. playAnim is false when the sheet is already on the main
     * page.
     */
    internal fun showMainPage(playAnim: Boolean = true) {
        // Puts the working name back into the field, since it may have been changed by resetName
        // or a main-page reset.
        binding.rlName.etSearch.setText(filterName)
        if (filterName.isEmpty()) {
            binding.rlName.ivSearch.visibility = View.VISIBLE
            binding.rlName.ivCancelSearch.visibility = View.GONE
        } else {
            binding.rlName.ivSearch.visibility = View.GONE
            binding.rlName.ivCancelSearch.visibility = View.VISIBLE
        }
        binding.tvOriginType.text = context.getString(filterOrigin.getStringRes())
        binding.tvChannelType.text = getChannelTypeContentText()
        binding.tvDuration.text = filterDuration.getMainPageString(context)
        binding.tvCreatedTime.text = filterCreatedTime.getMainPageString(context)
        // Multi-value rows show the placeholder when empty, otherwise the "selected" text with the
        // count. Example: 3 destinations format the string with 3.
        binding.tvDestinationType.text = if (filterDestinationTypes.isEmpty()) {
            context.getString(R.string.list_item_placeholder_select)
        } else {
            String.format(context.getString(R.string.lc_inquiry_filter_selected), filterDestinationTypes.size)
        }
        binding.tvDestination.text = if (filterDestinations.isEmpty()) {
            context.getString(R.string.list_item_placeholder_select)
        } else {
            String.format(context.getString(R.string.lc_inquiry_filter_selected), filterDestinations.size)
        }
        binding.tvHandleParty.text = if (filterHandleParties.isEmpty()) {
            context.getString(R.string.list_item_placeholder_select)
        } else {
            String.format(context.getString(R.string.lc_inquiry_filter_selected), filterHandleParties.size)
        }
        binding.tvMatch.text = context.getString(filterLabelOp.getStringRes())
        binding.tvLabel.text = if (filterLabels.isEmpty()) {
            context.getString(R.string.list_item_placeholder_select)
        } else {
            String.format(context.getString(R.string.lc_inquiry_filter_selected), filterLabels.size)
        }
        binding.cbNoLabel.isChecked = filterIncludeNoLabel
        binding.tvIdleTime.text = filterIdleTime.getMainPageString(context)
        binding.cbInCall.isChecked = filterInCall
        binding.tvClosedBy.text = context.getString(filterClosedBy.getStringRes())
        binding.tvClosedTime.text = filterClosedTime.getMainPageString(context)
        pageType = PageType.MAIN
        updateResetBtn()
        setupTitle()
        // Undoes the isDraggable false set by the search and label pages.
        bottomSheetDialog.behavior.isDraggable = true
        //visibility
        binding.mainGroup.visibility = View.VISIBLE
        binding.originGroup.visibility = View.GONE
        binding.channelGroup.visibility = View.GONE
        binding.durationGroup.visibility = View.GONE
        binding.customDurationGroup.visibility = View.GONE
        binding.createdTimeGroup.visibility = View.GONE
        binding.customCreatedTimeGroup.visibility = View.GONE
        binding.destinationTypeGroup.visibility = View.GONE
        binding.destinationGroup.clSearch.visibility = View.GONE
        binding.handlePartyGroup.clSearch.visibility = View.GONE
        binding.matchGroup.visibility = View.GONE
        binding.labelGroup.visibility = View.GONE
        binding.idleTimeGroup.visibility = View.GONE
        binding.customIdleTimeGroup.visibility = View.GONE
        binding.closedByGroup.visibility = View.GONE
        binding.closedTimeGroup.visibility = View.GONE
        binding.customClosedTimeGroup.visibility = View.GONE

        switchNaviBtn(true)
        // With in-call on, the idle-time row is faded to 0.4 alpha and disabled. With an idle time
        // other than NONE, the in-call row is faded and disabled.
        switchIdleTimeView(!filterInCall)
        switchInCallView(filterIdleTime == LiveConnectInquiryIdleTime.NONE)
        if (playAnim) {
            binding.mainSubGroup.startAnimation(aniSlideInLeft)
        }
    }

    /**
     * Show Result exists only on the main page, so filters are applied from there; sub-pages show
     * a back arrow instead of close.
     */
    private fun switchNaviBtn(showMainPage: Boolean) {
        if (showMainPage) {
            binding.ivClose.visibility = View.VISIBLE
            binding.ivBack.visibility = View.GONE
            binding.btnShowResult.visibility = View.VISIBLE
        } else {
            binding.ivClose.visibility = View.GONE
            binding.ivBack.visibility = View.VISIBLE
            binding.btnShowResult.visibility = View.GONE
        }
    }

    /**
     * Reset is made visible, then enabled when the current page's value differs from its default.
     * On the main page it is enabled if any filter differs. Pages without a branch here (MATCH,
     * LABEL and the custom editors) keep whatever enabled state they had; the label page gets its
     * state from the isSelectedLabelsEmpty observer.
     */
    internal fun updateResetBtn() {
        binding.tvReset.visibility = View.VISIBLE
        when (pageType) {
            PageType.MAIN -> {
                binding.tvReset.isEnabled = filterName.isNotEmpty() ||
                    filterOrigin != LiveConnectInquiryOrigin.ALL ||
                    !isChannelTypeAll() ||
                    filterDuration != LiveConnectInquiryDuration.ALL ||
                    filterCreatedTime != LiveConnectInquiryTimeInterval.ALL ||
                    filterDestinationTypes.isNotEmpty() ||
                    filterDestinations.isNotEmpty() ||
                    filterHandleParties.isNotEmpty() ||
                    filterLabelOp != M800LabelOp.OR ||
                    filterLabels.isNotEmpty() ||
                    filterIncludeNoLabel ||
                    filterIdleTime != LiveConnectInquiryIdleTime.NONE ||
                    filterInCall ||
                    filterClosedBy != LiveConnectInquiryClosedBy.ALL ||
                    filterClosedTime != LiveConnectInquiryTimeInterval.ALL
            }

            PageType.ORIGIN -> binding.tvReset.isEnabled = (filterOrigin != LiveConnectInquiryOrigin.ALL)
            PageType.CHANNEL_TYPE -> binding.tvReset.isEnabled = !isChannelTypeAll()
            PageType.CHANNEL_NAME -> binding.tvReset.isEnabled = isCurrentChannelNotEmpty()
            PageType.DURATION -> binding.tvReset.isEnabled = (filterDuration != LiveConnectInquiryDuration.ALL)
            PageType.CREATED_TIME -> binding.tvReset.isEnabled = (filterCreatedTime != LiveConnectInquiryTimeInterval.ALL)
            PageType.DESTINATION_TYPE -> binding.tvReset.isEnabled = filterDestinationTypes.isNotEmpty()
            PageType.DESTINATION -> binding.tvReset.isEnabled = filterDestinations.isNotEmpty()
            PageType.HANDLE_PARTY -> binding.tvReset.isEnabled = filterHandleParties.isNotEmpty()
            PageType.IDLE_TIME -> binding.tvReset.isEnabled = (filterIdleTime != LiveConnectInquiryIdleTime.NONE)
            PageType.CLOSED_BY -> binding.tvReset.isEnabled = (filterClosedBy != LiveConnectInquiryClosedBy.ALL)
            PageType.CLOSED_TIME -> binding.tvReset.isEnabled = (filterClosedTime != LiveConnectInquiryTimeInterval.ALL)
            else -> {
            }
        }
    }

    /**
     * True when the current type has a saved names list, including an empty one. A null value or
     * an absent key gives false.
     */
    private fun isCurrentChannelNotEmpty(): Boolean {
        return filterChannels.containsKey(currentChannelType) && filterChannels[currentChannelType] != null
    }

    /**
     * ALL as a key is the "no channel restriction" state that the channel-row handlers maintain.
     */
    private fun isChannelTypeAll(): Boolean {
        return filterChannels.containsKey(LiveConnectInquiryChannelType.ALL)
    }

    /**
     * Handles the toolbar back arrow. On the destination and handle-party pages, it copies the
     * adapter selection into the working list. A change there clears the other list, so the two
     * never combine a stale pick with a new one. The label page copies the editor's labels.
     * Channel-name, destination-type and custom pages share the hardware-back path in
     * onSystemBack.
     */
    private fun onBack() {
        when (pageType) {
            PageType.DESTINATION -> {
                filterDestinations.clear()
                filterDestinations.addAll(destinationSearchAdapter.getSelectedDestinations())
                if (isDestinationUpdated()) {
                    resetHandleParty()
                }
                // Hides the keyboard that the search field may have raised before the page goes
                // away.
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.destinationGroup.searchBar.etSearch.windowToken, 0)
            }

            PageType.HANDLE_PARTY -> {
                filterHandleParties.clear()
                filterHandleParties.addAll(handlePartySearchAdapter.selectedHandleParties)
                if (isHandlePartyUpdated()) {
                    resetDestination()
                }
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.handlePartyGroup.searchBar.etSearch.windowToken, 0)
            }

            PageType.LABEL -> {
                filterLabels.clear()
                filterLabels.addAll(editLabelViewModel.selectedLabels)
                binding.labelGroup.hideKeyboard()
                showMainPage()
                return
            }

            PageType.CHANNEL_NAME,
            PageType.DESTINATION_TYPE,
            PageType.CUSTOM_DURATION,
            PageType.CUSTOM_CREATED_TIME,
            PageType.CUSTOM_IDLE_TIME,
            PageType.CUSTOM_CLOSED_TIME
            -> {
                onSystemBack()
                return
            }

            else -> {
            }
        }
        showMainPage()
    }

    /**
     * Steps back one level for hardware back, and for onBack on the pages it delegates.
     * Channel-name and custom editor pages return to their parent list page; everything else
     * returns to the main page.
     */
    private fun onSystemBack() {
        when (pageType) {
            PageType.DESTINATION_TYPE -> {
                // Both the destination and handle-party choices came from searches filtered by the
                // destination types, so a changed type set clears both.
                if (isDestinationTypeUpdated()) {
                    resetDestination()
                    resetHandleParty()
                }
            }

            PageType.CHANNEL_NAME -> {
                // Saves the names before leaving, then returns to the channel-type page rather
                // than the main page.
                saveSelectedChannelName()
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.channelNameGroup.searchBar.etSearch.windowToken, 0)
                binding.tvTitle.text = context.getString(R.string.lc_inquiry_channel_type)
                pageType = PageType.CHANNEL_TYPE
                binding.channelNameGroup.root.visibility = View.GONE
                binding.channelGroup.visibility = View.VISIBLE
                binding.channelGroup.startAnimation(aniSlideInLeft)
                switchNaviBtn(false)
                updateResetBtn()
                return
            }

            PageType.CUSTOM_DURATION -> {
                binding.tvTitle.text = context.getString(R.string.filter_title_duration)
                pageType = PageType.DURATION
                binding.customDurationGroup.visibility = View.GONE
                binding.durationGroup.visibility = View.VISIBLE
                binding.durationGroup.startAnimation(aniSlideInLeft)
                switchNaviBtn(false)
                updateResetBtn()
                return
            }

            PageType.CUSTOM_CREATED_TIME -> {
                binding.tvTitle.text = context.getString(R.string.filter_title_created_date_and_time)
                pageType = PageType.CREATED_TIME
                binding.customCreatedTimeGroup.visibility = View.GONE
                // The custom created-time editor is reset on the way out. The duration and
                // idle-time editors are not, because initView re-primes them on the next entry.
                binding.customCreatedTimeGroup.reset()
                binding.createdTimeGroup.visibility = View.VISIBLE
                binding.createdTimeGroup.startAnimation(aniSlideInLeft)
                switchNaviBtn(false)
                updateResetBtn()
                return
            }

            PageType.CUSTOM_IDLE_TIME -> {
                binding.tvTitle.text = context.getString(R.string.filter_title_agent_idle_time)
                pageType = PageType.IDLE_TIME
                binding.customIdleTimeGroup.visibility = View.GONE
                binding.idleTimeGroup.visibility = View.VISIBLE
                binding.idleTimeGroup.startAnimation(aniSlideInLeft)
                switchNaviBtn(false)
                updateResetBtn()
                return
            }

            PageType.CUSTOM_CLOSED_TIME -> {
                binding.tvTitle.text = context.getString(R.string.filter_title_enquiry_closed_time)
                pageType = PageType.CLOSED_TIME
                binding.customClosedTimeGroup.visibility = View.GONE
                binding.customClosedTimeGroup.reset()
                binding.closedTimeGroup.visibility = View.VISIBLE
                binding.closedTimeGroup.startAnimation(aniSlideInLeft)
                switchNaviBtn(false)
                updateResetBtn()
                return
            }

            else -> {
            }
        }
        showMainPage()
    }

    /**
     * Stores the adapter's names under the current type, then drops every other picked type still
     * at null, except ALL and WEBLINK. Example: {TAG: null, EMAIL: null} with EMAIL current and
     * names [x] becomes {TAG: null, EMAIL: [x]}; TAG is then unmarked and removed, leaving {EMAIL:
     * [x]}.
     */
    private fun saveSelectedChannelName() {
        filterChannels[currentChannelType] = channelNameSearchAdapter.getSelectedChannelNames()
        //remove which not select in this page
        val removeList = filterChannels.filter {
            val isFilterChannelNamesEmpty = it.value == null
            !listOf(LiveConnectInquiryChannelType.ALL, LiveConnectInquiryChannelType.WEBLINK).contains(it.key) && isFilterChannelNamesEmpty
        }
        removeList.forEach {
            channelDataList.find { channelData -> channelData.channel == it.key }?.selected?.value = false
            filterChannels.remove(it.key)
        }

        // If nothing is left picked, it falls back to {ALL: []} with the ALL row marked.
        if (filterChannels.keys.isEmpty()) {
            filterChannels[LiveConnectInquiryChannelType.ALL] = emptyList()
            resetChannelSelect()
        }
    }

    /**
     * Fades the idle-time title, value and arrow to 0.4 alpha when disabled, and blocks clicks on
     * the row.
     */
    private fun switchIdleTimeView(set: Boolean) {
        if (set) {
            binding.tvIdleTimeTitle.alpha = 1.0f
            binding.tvIdleTime.alpha = 1.0f
            binding.ivIdleTimeArrow.alpha = 1.0f
        } else {
            binding.tvIdleTimeTitle.alpha = 0.4f
            binding.tvIdleTime.alpha = 0.4f
            binding.ivIdleTimeArrow.alpha = 0.4f
        }
        binding.clIdleTime.isEnabled = set
    }

    /**
     * Fades the in-call label and checkbox to 0.4 alpha when disabled, and blocks clicks on the
     * row.
     */
    private fun switchInCallView(set: Boolean) {
        if (set) {
            binding.tvInCall.alpha = 1.0f
            binding.cbInCall.alpha = 1.0f
        } else {
            binding.tvInCall.alpha = 0.4f
            binding.cbInCall.alpha = 0.4f
        }
        binding.clInCall.isEnabled = set
    }

    /**
     * On the main page, every working value and every option, adapter and label selection returns
     * to its default, and the page is redrawn without animation. Single-choice pages reset and go
     * back to the main page. Channel, destination, handle-party and label pages reset but stay
     * open. updateResetBtn then runs for whichever page is now shown.
     */
    private fun onReset() {
        when (pageType) {
            PageType.MAIN -> {
                filterName = ""
                filterOrigin = LiveConnectInquiryOrigin.ALL
                resetChannel()
                filterDuration = LiveConnectInquiryDuration.ALL
                filterCreatedTime = LiveConnectInquiryTimeInterval.ALL
                filterDestinationTypes.clear()
                filterDestinations.clear()
                filterHandleParties.clear()
                filterLabelOp = M800LabelOp.OR
                filterLabels.clear()
                filterIncludeNoLabel = false
                filterIdleTime = LiveConnectInquiryIdleTime.NONE
                filterInCall = false
                filterClosedBy = LiveConnectInquiryClosedBy.ALL
                filterClosedTime = LiveConnectInquiryTimeInterval.ALL

                resetOriginSelect()
                resetChannelSelect()
                resetDurationSelect()
                resetCreatedTimeSelect()
                clearChannelNameSelect()
                clearDestinationTypeSelect()
                clearDestinationSelect()
                clearHandlePartySelect()
                resetMatchSelect()
                // Clears the label editor's selection; filterLabels was already emptied above.
                binding.labelGroup.resetSelectedLabels()
                resetIdleTimeSelect()
                resetClosedBySelect()
                resetClosedTimeSelect()

                showMainPage(false)
            }

            PageType.ORIGIN -> {
                filterOrigin = LiveConnectInquiryOrigin.ALL
                resetOriginSelect()
                showMainPage()
            }

            // Stays on the channel-type page; resetChannel also drops cached channel-name search
            // results.
            PageType.CHANNEL_TYPE -> resetChannel()

            PageType.CHANNEL_NAME -> resetChannelName()

            PageType.DURATION -> {
                filterDuration = LiveConnectInquiryDuration.ALL
                resetDurationSelect()
                showMainPage()
            }

            PageType.CREATED_TIME -> {
                filterCreatedTime = LiveConnectInquiryTimeInterval.ALL
                resetCreatedTimeSelect()
                showMainPage()
            }

            PageType.DESTINATION_TYPE -> {
                filterDestinationTypes.clear()
                clearDestinationTypeSelect()
            }

            PageType.DESTINATION -> resetDestination()

            PageType.HANDLE_PARTY -> resetHandleParty()

            PageType.LABEL -> {
                filterLabels.clear()
                binding.labelGroup.resetSelectedLabels()
            }

            PageType.IDLE_TIME -> {
                filterIdleTime = LiveConnectInquiryIdleTime.NONE
                resetIdleTimeSelect()
                showMainPage()
            }

            PageType.CLOSED_BY -> {
                filterClosedBy = LiveConnectInquiryClosedBy.ALL
                resetClosedBySelect()
                showMainPage()
            }

            PageType.CLOSED_TIME -> {
                filterClosedTime = LiveConnectInquiryTimeInterval.ALL
                resetClosedTimeSelect()
                showMainPage()
            }

            else -> {
            }
        }

        // Recomputes Reset for the page now visible, which is MAIN for the branches that called
        // showMainPage.
        updateResetBtn()
    }

    /**
     * Returns the channel filter to {ALL: []}, marks only the ALL row and clears the view model's
     * channel-name results.
     */
    private fun resetChannel() {
        filterChannels.clear()
        filterChannels[LiveConnectInquiryChannelType.ALL] = emptyList()
        resetChannelSelect()
        viewModel.clearSearchChannelNames()
    }
}

/**
 * Maps an origin to its label resource. Any value not listed falls back to the "all" string.
 */
@StringRes
internal fun LiveConnectInquiryOrigin.getStringRes(): Int {
    return when (this) {
        LiveConnectInquiryOrigin.ALL -> R.string.lc_common_text_all
        LiveConnectInquiryOrigin.GENERAL_ENQUIRY -> R.string.common_general_enquiry
        LiveConnectInquiryOrigin.WHATSAPP_CAMPAIGN -> R.string.common_campaign_whatsapp
        LiveConnectInquiryOrigin.SMS_CAMPAIGN -> R.string.common_campaign_sms
        else -> R.string.lc_common_text_all
    }
}

/**
 * Maps each channel type to its row label resource. Any value not listed falls back to the "all"
 * string.
 */
@StringRes
internal fun LiveConnectInquiryChannelType.getStringRes(): Int {
    return when (this) {
        LiveConnectInquiryChannelType.ALL -> R.string.lc_common_text_all
        LiveConnectInquiryChannelType.TAG -> R.string.lc_directory_text_title
        LiveConnectInquiryChannelType.WEBLINK -> R.string.lc_inquiry_channel_weblink
        LiveConnectInquiryChannelType.VIRTUALNUMBER -> R.string.lc_call_log_info_virtual_number
        LiveConnectInquiryChannelType.EMAIL -> R.string.lc_common_text_email_title
        LiveConnectInquiryChannelType.THIRDPARTY -> R.string.lc_common_text_other_3rd_party
        LiveConnectInquiryChannelType.FACEBOOK -> R.string.lc_common_text_facebook
        LiveConnectInquiryChannelType.WHATSAPP -> R.string.lc_common_text_whatsapp
        LiveConnectInquiryChannelType.WECHAT -> R.string.lc_common_text_wechat
        LiveConnectInquiryChannelType.LINE -> R.string.lc_common_text_line
        LiveConnectInquiryChannelType.WOZTELL -> R.string.common_woztell
        else -> R.string.lc_common_text_all
    }
}

/**
 * Maps a destination type to its label resource. ALL has a label here even though
 * destinationTypeDataList does not offer it.
 */
@StringRes
internal fun LiveConnectInquiryDestinationType.getStringRes(): Int {
    return when (this) {
        LiveConnectInquiryDestinationType.ALL -> R.string.lc_common_text_all
        LiveConnectInquiryDestinationType.STAFF -> R.string.lc_common_text_staff
        LiveConnectInquiryDestinationType.NUMBER -> R.string.lc_common_text_number
        LiveConnectInquiryDestinationType.TRUNK -> R.string.lc_call_log_info_sip_trunk
        LiveConnectInquiryDestinationType.BOT -> R.string.lc_common_text_bot
        else -> R.string.lc_common_text_all
    }
}

/**
 * AND is labelled as "match all" and OR as "match any". Any other value falls back to the "any"
 * text.
 */
@StringRes
internal fun M800LabelOp.getStringRes(): Int {
    return when (this) {
        M800LabelOp.AND -> R.string.lc_inquiry_filter_label_match_all
        M800LabelOp.OR -> R.string.lc_inquiry_filter_label_match_any
        else -> R.string.lc_inquiry_filter_label_match_any
    }
}

/**
 * This when has no else branch, so it must list every LiveConnectInquiryClosedBy value for the
 * expression to compile.
 */
@StringRes
internal fun LiveConnectInquiryClosedBy.getStringRes(): Int {
    return when (this) {
        LiveConnectInquiryClosedBy.ALL -> R.string.lc_common_text_all
        LiveConnectInquiryClosedBy.STAFF -> R.string.lc_common_text_staff
        LiveConnectInquiryClosedBy.VISITOR -> R.string.Visitor
        LiveConnectInquiryClosedBy.SYSTEM -> R.string.common_title_system
    }
}

/**
 * Builds list-row text. The day presets fill one format string with 7, 30 or 90, so the three
 * differ only in the number.
 */
internal fun LiveConnectInquiryTimeInterval.getString(context: Context): String {
    return when (this) {
        LiveConnectInquiryTimeInterval.ALL -> {
            context.getString(R.string.lc_common_text_all)
        }
        LiveConnectInquiryTimeInterval.TODAY -> {
            context.getString(R.string.lc_common_text_today)
        }
        LiveConnectInquiryTimeInterval.YESTERDAY -> {
            context.getString(R.string.lc_common_text_yesterday)
        }
        LiveConnectInquiryTimeInterval.LAST_7_DAYS -> {
            String.format(context.getString(R.string.filter_list_item_var_days),
                7
            )
        }
        LiveConnectInquiryTimeInterval.LAST_30_DAYS -> {
            String.format(context.getString(R.string.filter_list_item_var_days),
                30
            )
        }
        LiveConnectInquiryTimeInterval.LAST_90_DAYS -> {
            String.format(context.getString(R.string.filter_list_item_var_days),
                90
            )
        }
        LiveConnectInquiryTimeInterval.CUSTOM -> {
            context.getString(R.string.common_title_custom)
        }
    }
}

/**
 * On the main page, CUSTOM shows the generic "custom" text, not the chosen range; every other
 * value reuses the list text.
 */
internal fun LiveConnectInquiryTimeInterval.getMainPageString(context: Context): String {
    return when (this) {
        LiveConnectInquiryTimeInterval.CUSTOM -> context .getString(R
            .string.common_title_custom)
        else -> getString(context)
    }
}

/**
 * Builds list-row text. Example: MORE_THAN_10_MINS formats the "more than" template with 10 and
 * the minutes word, and MORE_THAN_1_DAY with 1 and the singular day word.
 */
internal fun LiveConnectInquiryDuration.getString(context: Context): String {
    return when (this) {
        LiveConnectInquiryDuration.ALL -> {
            context.getString(R.string.lc_common_text_all)
        }
        LiveConnectInquiryDuration.MORE_THAN_10_MINS -> {
            String.format(context.getString(R.string.filter_list_item_more_than_time_var),
                10, context.getString(R.string.filter_list_item_mins))
        }
        LiveConnectInquiryDuration.MORE_THAN_30_MINS -> {
            String.format(context.getString(R.string.filter_list_item_more_than_time_var),
                30, context.getString(R.string.filter_list_item_mins))
        }
        LiveConnectInquiryDuration.MORE_THAN_1_DAY -> {
            String.format(context.getString(R.string.filter_list_item_more_than_time_var),
                1, context.getString(R.string.filter_list_item_day))
        }
        LiveConnectInquiryDuration.CUSTOM -> {
            context.getString(R.string.common_title_custom)
        }
    }
}

/**
 * For CUSTOM, the main page shows just the first non-null unit among day, hour and minute.
 * Example: day null, hour 3, minute 30 gives "3 " plus the plural hours word, and the minutes are
 * not shown. All three null gives the "custom" text.
 */
internal fun LiveConnectInquiryDuration.getMainPageString(context: Context): String {
    return when (this) {
        LiveConnectInquiryDuration.CUSTOM -> {
            val day = mCustomDay
            val hour = mCustomHour
            val minute = mCustomMinute
            if (day != null) {
                day.getDayString(context)
            } else if (hour != null) {
                hour.getHourString(context)
            } else if (minute != null) {
                minute.getMinuteString(context)
            } else {
                context.getString(R.string.common_title_custom)
            }
        }
        else -> {
            getString(context)
        }
    }
}

/**
 * Builds list-row text for idle time. NONE uses the "none" string; the presets use the same "more
 * than" template as durations, filled with 5, 10 or 30 minutes.
 */
internal fun LiveConnectInquiryIdleTime.getString(context: Context): String {
    return when (this) {
        LiveConnectInquiryIdleTime.NONE -> {
            context.getString(R.string.lc_common_text_none)
        }
        LiveConnectInquiryIdleTime.MORE_THAN_5_MINS -> {
            String.format(context.getString(R.string.filter_list_item_more_than_time_var),
                5, context.getString(R.string.filter_list_item_mins))
        }
        LiveConnectInquiryIdleTime.MORE_THAN_10_MINS -> {
            String.format(context.getString(R.string.filter_list_item_more_than_time_var),
                10, context.getString(R.string.filter_list_item_mins))
        }
        LiveConnectInquiryIdleTime.MORE_THAN_30_MINS -> {
            String.format(context.getString(R.string.filter_list_item_more_than_time_var),
                30, context.getString(R.string.filter_list_item_mins))
        }
        LiveConnectInquiryIdleTime.CUSTOM -> {
            context.getString(R.string.common_title_custom)
        }
    }
}

/**
 * Same rule as the duration version: the first non-null of day, hour, minute is shown, otherwise
 * the "custom" text.
 */
internal fun LiveConnectInquiryIdleTime.getMainPageString(context: Context): String {
    return when (this) {
        LiveConnectInquiryIdleTime.CUSTOM -> {
            val day = mCustomDay
            val hour = mCustomHour
            val minute = mCustomMinute

            if (day != null) {
                day.getDayString(context)
            } else if (hour != null) {
                hour.getHourString(context)
            } else if (minute != null) {
                minute.getMinuteString(context)
            } else {
                context.getString(R.string.common_title_custom)
            }
        }
        else -> {
            getString(context)
        }
    }
}

/**
 * Only values above 1 take the plural word; 1, 0 and negatives use the singular. Example: 2 gives
 * "2 " plus the days word, and 1 gives "1 " plus the day word.
 */
internal fun Long.getDayString(context: Context):String {
    if (this > 1) {
        return this.toString() + " " +context.getString(R.string.filter_list_item_days)
    } else {
        return this.toString() + " " + context.getString(R.string.filter_list_item_day)
    }
}

/**
 * Same plural rule for hours: 3 gives "3 " plus the hours word, and 1 gives "1 " plus the hour
 * word.
 */
internal fun Long.getHourString(context: Context):String {
    if (this > 1) {
        return this.toString() + " " +context.getString(R.string.filter_list_item_hrs)
    } else {
        return this.toString() + " " +context.getString(R.string.filter_list_item_hr)
    }
}

/**
 * Same plural rule for minutes: 45 gives "45 " plus the minutes word, and 1 gives "1 " plus the
 * minute word.
 */
internal fun Long.getMinuteString(context: Context):String {
    if (this > 1) {
        return this.toString() + " " +context.getString(R.string.filter_list_item_mins)
    } else {
        return this.toString() + " " +context.getString(R.string.filter_list_item_min)
    }
}
