/*
 * Shows a bottom sheet that lists eight inquiry sort orders, highlights the one stored on the view
 * model, and writes the chosen order back to it. The current order is read once, when the object
 * is built. show expands the sheet, fills it with one row per order, and wires close and reset.
 * Choosing a row or reset sets viewModel.sortBy, runs the caller's callback, then dismisses, while
 * close only dismisses. The extension at the end supplies each row's label.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import android.content.Context
import android.view.LayoutInflater

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.m800.liveconnect.mobile.sdk.uikit.BR
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryFilterItemSelectBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryOverviewSortBottomSheetDialogBinding
import com.m800.sdk.core.internal.room.LiveConnectInquirySortBy

class InquirySortBottomSheetDialog(
    val context: Context,
    val fragment: Fragment,
    val viewModel: InquiryOverviewViewModel
) {
    /**
     * List order is the row order shown, top to bottom.
     */
    private val sortByDataList = mutableListOf(
        InquirySortByData(LiveConnectInquirySortBy.DEFAULT),
        InquirySortByData(LiveConnectInquirySortBy.UPDATE_TIME_FAREST),
        InquirySortByData(LiveConnectInquirySortBy.CREATE_TIME_LATEST),
        InquirySortByData(LiveConnectInquirySortBy.CREATE_TIME_FAREST),
        InquirySortByData(LiveConnectInquirySortBy.IDLE_TIME_LONGEST),
        InquirySortByData(LiveConnectInquirySortBy.IDLE_TIME_SHORTEST),
        InquirySortByData(LiveConnectInquirySortBy.DURATION_LONGEST),
        InquirySortByData(LiveConnectInquirySortBy.DURATION_SHORTEST)
    )

    /**
     * This is a snapshot taken at construction; setSortBy updates the view model but not this
     * field.
     */
    private val sortBy = viewModel.sortBy

    private val bottomSheetDialog: BottomSheetDialog =
        BottomSheetDialog(
            context,
            R.style.TransparentBottomSheetDialog
        )

    private val binding: LcInquiryOverviewSortBottomSheetDialogBinding =
        LcInquiryOverviewSortBottomSheetDialogBinding.inflate(
            fragment.layoutInflater
        )

    fun show(callBack: () -> Unit) {
        bottomSheetDialog.behavior.skipCollapsed = true
        // The sheet opens fully expanded, and skipCollapsed makes a downward drag hide it instead
        // of stopping at a collapsed height.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        bottomSheetDialog.setContentView(binding.root)

        bottomSheetDialog.show()

        // Reset is enabled only when a non-default order is active, e.g. IDLE_TIME_LONGEST enables
        // it and DEFAULT disables it.
        binding.tvReset.isEnabled = sortBy != LiveConnectInquirySortBy.DEFAULT

        setupSortByGroup(callBack)

        binding.ivClose.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        binding.tvReset.setOnClickListener {
            // The view model is updated before the callback runs, so the callback reads the new
            // order.
            setSortBy(LiveConnectInquirySortBy.DEFAULT)
            callBack.invoke()
            bottomSheetDialog.dismiss()
        }
    }

    private fun setupSortByGroup(callBack: () -> Unit) {
        val layoutInflater = LayoutInflater.from(context)

        // Only the row matching the snapshot is marked selected; the others keep the false default
        // from InquirySortByData.
        sortByDataList.forEach { sortByData ->

            if (sortBy == sortByData.sortBy) {
                sortByData.selected.value = true
            }

            // The group is passed only for layout params; the row is added explicitly at the end
            // of the loop.
            val binding =
                LcInquiryFilterItemSelectBinding.inflate(
                    layoutInflater,
                    this.binding.sortByGroup,
                    false
                )

            binding.tvTitle.text = context.getString(sortByData.sortBy.getStringRes())

            binding.setVariable(
                BR.isSelected,
                sortByData.selected
            )

            // Without a lifecycle owner, the binding would not observe the selected LiveData, and
            // the highlight would not follow it.
            binding.lifecycleOwner = fragment
            binding.root.setOnClickListener {
                setSortBy(sortByData.sortBy)
                callBack.invoke()
                bottomSheetDialog.dismiss()
            }
            this.binding.sortByGroup.addView(binding.root)
        }
    }

    private fun setSortBy(sortBy: LiveConnectInquirySortBy) {
        viewModel.sortBy = sortBy
    }
}

/**
 * As an expression over the enum, this when must cover every constant, so a new sort order needs a
 * label here.
 */
@StringRes
fun LiveConnectInquirySortBy.getStringRes(): Int = when (this) {
    LiveConnectInquirySortBy.DEFAULT -> R.string.filter_list_item_latest_updated_time
    LiveConnectInquirySortBy.UPDATE_TIME_FAREST -> R.string.list_item_oldest_updated_time
    LiveConnectInquirySortBy.CREATE_TIME_LATEST -> R.string.filter_list_item_newest_created_time
    LiveConnectInquirySortBy.CREATE_TIME_FAREST -> R.string.filter_list_item_oldest_created_time
    LiveConnectInquirySortBy.IDLE_TIME_LONGEST -> R.string.filter_list_item_longest_idle_time
    LiveConnectInquirySortBy.IDLE_TIME_SHORTEST -> R.string.filter_list_item_shortest_idle_time
    LiveConnectInquirySortBy.DURATION_LONGEST -> R.string.filter_list_item_longest_duration
    LiveConnectInquirySortBy.DURATION_SHORTEST -> R.string.filter_list_item_shortest_duration
}
