package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLayoutInquiryFilterTimeIntervalViewBinding
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

/**
 * Picker for a custom time range of the inquiry filter (created or closed time): a start day and
 * an end day, each chosen in a date dialog. Apply passes the range to the callback, from the start
 * of the first day to the end of the last.
 */
class InquiryFilterTimeIntervalView : FrameLayout {

    /**
     * Receives the range the user applied.
     */
    interface OnUpdateTimeIntervalCallback {
        fun onUpdateTimeInterval(startAt: Date, endAt: Date)
    }

    private val mBinding: LcLayoutInquiryFilterTimeIntervalViewBinding

    private var mOnUpdateTimeIntervalCallback: OnUpdateTimeIntervalCallback? = null

    private var mStartAt: Date? = null
    private var mEndAt: Date? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.lc_layout_inquiry_filter_time_interval_view, this, true)
    }

    /**
     * Shows the given range (either end may be null) and installs the click listeners.
     */
    fun initView(startAt: Date?, endAt: Date?) {
        mStartAt = startAt
        mEndAt = endAt
        mBinding.clStartTime.setOnClickListener {
            pickDay(mStartAt) { day ->
                mStartAt = startOfDay(day)
                updateView()
            }
        }
        mBinding.clEndTime.setOnClickListener {
            pickDay(mEndAt) { day ->
                mEndAt = endOfDay(day)
                updateView()
            }
        }
        mBinding.btnApply.setOnClickListener {
            val start = mStartAt ?: return@setOnClickListener
            val end = mEndAt ?: return@setOnClickListener
            mOnUpdateTimeIntervalCallback?.onUpdateTimeInterval(start, end)
        }
        updateView()
    }

    fun setOnUpdateTimeIntervalCallback(onUpdateTimeIntervalCallback: OnUpdateTimeIntervalCallback) {
        mOnUpdateTimeIntervalCallback = onUpdateTimeIntervalCallback
    }

    /**
     * Clears the picked range.
     */
    fun reset() {
        mStartAt = null
        mEndAt = null
        updateView()
    }

    private fun pickDay(current: Date?, onPicked: (Calendar) -> Unit) {
        val calendar = Calendar.getInstance().apply { current?.let { time = it } }
        DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                onPicked(Calendar.getInstance().apply { set(year, month, dayOfMonth) })
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).apply {
            // Only past days can be filtered on.
            datePicker.maxDate = System.currentTimeMillis()
        }.show()
    }

    private fun updateView() {
        val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
        val placeholder = context.getString(R.string.list_item_placeholder_select)
        mBinding.tvStartTime.text = mStartAt?.let { format.format(it) } ?: placeholder
        mBinding.tvEndTime.text = mEndAt?.let { format.format(it) } ?: placeholder
        // Apply needs both ends, with the start not after the end.
        val start = mStartAt
        val end = mEndAt
        mBinding.btnApply.isEnabled = start != null && end != null && !start.after(end)
    }

    private fun startOfDay(day: Calendar): Date = (day.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    private fun endOfDay(day: Calendar): Date = (day.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
    }.time
}
