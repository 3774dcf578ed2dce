/*
 * Lets the user choose one filter duration as a count of days, hours or minutes, then hands the
 * choice to a listener. Each of the three rows opens an alert dialog with a numeric field that is
 * checked against that unit's range on every edit. Confirming stores the value, clears the other
 * two units, refreshes the row labels and enables the apply button. Apply passes the current day,
 * hour and minute to the registered callback. initView wires every click listener, and
 * setOnUpdateDurationCallback must run before apply is tapped.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDialogInquiryFilterDurationBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLayoutInquiryFilterDurationViewBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview.getDayString
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview.getHourString
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview.getMinuteString

class InquiryFilterDurationView: FrameLayout {

    /**
     * Receives the selection when apply is pressed; each unit that is not chosen arrives as null.
     */
    interface OnUpdateDurationCallback {
        fun onUpdateTimeInterval(day: Long?, hour: Long?, minute: Long?)
    }

    private val mLayoutInflater: LayoutInflater
    private val mBinding: LcLayoutInquiryFilterDurationViewBinding

    /**
     * lateinit, so tapping apply before setOnUpdateDurationCallback makes the access in initApply
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var mOnUpdateDurationCallback: OnUpdateDurationCallback

    /**
     * Current selection in days, hours and minutes; null means that unit is unset and its row
     * shows the select placeholder.
     */
    private var mDay: Long? = null
    private var mHour: Long? = null
    private var mMinute: Long? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ): super(context, attrs, defStyleAttr) {
        mLayoutInflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child and
        // mBinding reaches its rows and apply button.
        mBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.lc_layout_inquiry_filter_duration_view, this, true)
    }

    /**
     * Seeds the three values, attaches the listeners, then draws the labels and apply state from
     * the seeds; e.g. initView(null, 5, null) shows the hour text for 5, placeholders for day and
     * minute, and enables apply.
     */
    fun initView(day: Long?, hour: Long?, minute: Long?) {
        mDay = day
        mHour = hour
        mMinute = minute
        initDay()
        initHour()
        initMinute()
        initApply()
        setDuration()
        updateApplyView()
    }

    fun setOnUpdateDurationCallback(onUpdateDurationCallback: OnUpdateDurationCallback) {
        mOnUpdateDurationCallback = onUpdateDurationCallback
    }

    private fun initDay() {
        mBinding.clDay.setOnClickListener {
            // Stays null until show() returns below; the button lambdas read it only on a click,
            // by which time it holds the shown dialog.
            var dialog: AlertDialog? = null
            val binding = LcDialogInquiryFilterDurationBinding.inflate(mLayoutInflater)
            // Fills the error message with the unit name and the accepted range, here "1-99".
            binding.tvError.text = String.format(context.getString(R.string.filter_field_error_max_time), context.getString(R.string.filter_list_item_days), "1-$DURATION_MAX_DAY")
            binding.etDuration.editText.inputType = InputType.TYPE_CLASS_NUMBER
            // += appends to the field's existing filters rather than replacing them; two
            // characters cap any typed number at 99.
            binding.etDuration.editText.filters += InputFilter.LengthFilter(DURATION_MAX_INPUT_TEXT_LENGTH)
            binding.etDuration.editText.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // An empty field disables confirm without showing the error, so clearing the
                    // text is not treated as invalid.
                    if (s == null || s.isEmpty()) {
                        binding.etDuration.resetError()
                        binding.tvError.visibility = View.GONE
                        binding.btnConfirm.isEnabled = false
                    } else {
                        // Empty text was handled above, so a value reaches this parse; e.g. "0"
                        // gives 0, falls outside 1..99, shows the error and disables confirm.
                        val duration = s.toString().toInt()
                        if (duration in 1..DURATION_MAX_DAY) {
                            binding.etDuration.resetError()
                            binding.tvError.visibility = View.GONE
                            binding.btnConfirm.isEnabled = true
                        } else {
                            binding.tvError.visibility = View.VISIBLE
                            binding.etDuration.showError()
                            binding.btnConfirm.isEnabled = false
                        }
                    }
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { }
            })
            // The watcher is added first so that pre-filling an earlier day value runs the same
            // validation and sets confirm's state.
            binding.etDuration.editText.setText(mDay?.toString())
            binding.btnConfirm.setOnClickListener {
                // Confirm is enabled only while the text is a number in 1..99, so this reads that
                // checked value.
                mDay = binding.etDuration.editText.text.toString().toLong()
                // Clearing the other units keeps a single unit chosen after each confirm.
                mHour = null
                mMinute = null
                // The labels and apply state are refreshed before dismissing, so the row shows the
                // new value once the dialog closes.
                setDuration()
                updateApplyView()
                dialog?.dismiss()
            }
            binding.btnCancel.setOnClickListener {
                dialog?.dismiss()
            }
            // The dialog built here is kept in dialog so the confirm and cancel handlers can
            // dismiss it.
            dialog = LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogTheme)
                .setTitle(String.format(context.getString(R.string.filter_title_field_time_var), context.getString(R.string.filter_list_item_days)))
                .setView(binding.root)
                .show()
        }
    }

    /**
     * Same flow as initDay for hours; confirming clears day and minute.
     */
    private fun initHour() {
        mBinding.clHour.setOnClickListener {
            var dialog: AlertDialog? = null
            val binding = LcDialogInquiryFilterDurationBinding.inflate(mLayoutInflater)
            // Error text uses the hour unit and range "1-24".
            binding.tvError.text = String.format(context.getString(R.string.filter_field_error_max_time), context.getString(R.string.filter_list_item_hrs), "1-$DURATION_MAX_HOUR")
            binding.etDuration.editText.inputType = InputType.TYPE_CLASS_NUMBER
            binding.etDuration.editText.filters += InputFilter.LengthFilter(DURATION_MAX_INPUT_TEXT_LENGTH)
            binding.etDuration.editText.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s == null || s.isEmpty()) {
                        binding.etDuration.resetError()
                        binding.tvError.visibility = View.GONE
                        binding.btnConfirm.isEnabled = false
                    } else {
                        val duration = s.toString().toInt()
                        // e.g. "24" is accepted, while "25" shows the error and disables confirm.
                        if (duration in 1..DURATION_MAX_HOUR) {
                            binding.etDuration.resetError()
                            binding.tvError.visibility = View.GONE
                            binding.btnConfirm.isEnabled = true
                        } else {
                            binding.tvError.visibility = View.VISIBLE
                            binding.etDuration.showError()
                            binding.btnConfirm.isEnabled = false
                        }
                    }
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { }
            })
            // Pre-fills the last chosen hour count so the watcher validates it at once.
            binding.etDuration.editText.setText(mHour?.toString())
            binding.btnConfirm.setOnClickListener {
                // Hours replace any day or minute choice.
                mHour = binding.etDuration.editText.text.toString().toLong()
                mDay = null
                mMinute = null
                setDuration()
                updateApplyView()
                dialog?.dismiss()
            }
            binding.btnCancel.setOnClickListener {
                dialog?.dismiss()
            }
            dialog = LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogTheme)
                .setTitle(String.format(context.getString(R.string.filter_title_field_time_var), context.getString(R.string.filter_list_item_hrs)))
                .setView(binding.root)
                .show()
        }
    }

    /**
     * Same flow as initDay for minutes; confirming clears day and hour.
     */
    private fun initMinute() {
        mBinding.clMinute.setOnClickListener {
            var dialog: AlertDialog? = null
            val binding = LcDialogInquiryFilterDurationBinding.inflate(mLayoutInflater)
            binding.tvError.text = String.format(context.getString(R.string.filter_field_error_max_time), context.getString(R.string.filter_list_item_mins), "1-$DURATION_MAX_MINUTE")
            binding.etDuration.editText.inputType = InputType.TYPE_CLASS_NUMBER
            binding.etDuration.editText.filters += InputFilter.LengthFilter(DURATION_MAX_INPUT_TEXT_LENGTH)
            binding.etDuration.editText.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s == null || s.isEmpty()) {
                        binding.etDuration.resetError()
                        binding.tvError.visibility = View.GONE
                        binding.btnConfirm.isEnabled = false
                    } else {
                        val duration = s.toString().toInt()
                        // 60 is the top of the range: "60" enables confirm, while "61" through
                        // "99" are rejected.
                        if (duration in 1..DURATION_MAX_MINUTE) {
                            binding.etDuration.resetError()
                            binding.tvError.visibility = View.GONE
                            binding.btnConfirm.isEnabled = true
                        } else {
                            binding.tvError.visibility = View.VISIBLE
                            binding.etDuration.showError()
                            binding.btnConfirm.isEnabled = false
                        }
                    }
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { }
            })
            binding.etDuration.editText.setText(mMinute?.toString())
            binding.btnConfirm.setOnClickListener {
                // Minutes replace any day or hour choice.
                mMinute = binding.etDuration.editText.text.toString().toLong()
                mDay = null
                mHour = null
                setDuration()
                updateApplyView()
                dialog?.dismiss()
            }
            binding.btnCancel.setOnClickListener {
                dialog?.dismiss()
            }
            dialog = LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogTheme)
                .setTitle(String.format(context.getString(R.string.filter_title_field_time_var), context.getString(R.string.filter_list_item_mins)))
                .setView(binding.root)
                .show()
        }
    }

    private fun initApply() {
        mBinding.btnApply.setOnClickListener {
            // Sends whatever is currently held, including values seeded by initView that were
            // never confirmed in a dialog.
            mOnUpdateDurationCallback.onUpdateTimeInterval(mDay, mHour, mMinute)
        }
    }

    private fun setDuration() {
        // Each row shows its formatted value, or the select placeholder when that unit is null.
        mBinding.tvDay.text = mDay?.getDayString(context) ?: context.getString(R.string.list_item_placeholder_select)
        mBinding.tvHour.text = mHour?.getHourString(context) ?: context.getString(R.string.list_item_placeholder_select)
        mBinding.tvMinute.text = mMinute?.getMinuteString(context) ?: context.getString(R.string.list_item_placeholder_select)
    }

    private fun updateApplyView() {
        // Apply is enabled as soon as any one unit holds a value.
        mBinding.btnApply.isEnabled = mDay != null || mHour != null || mMinute != null
    }
}

/**
 * Upper bounds of the ranges each dialog accepts; every range starts at 1.
 */
private const val DURATION_MAX_MINUTE: Int = 60
private const val DURATION_MAX_HOUR: Int = 24
private const val DURATION_MAX_DAY: Int = 99

/**
 * Two digits cover the largest bound, 99, so longer entries cannot be typed.
 */
private const val DURATION_MAX_INPUT_TEXT_LENGTH: Int = 2
