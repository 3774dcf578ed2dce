/*
 * Turns a text field inside a chip container into a recipient picker. Typed text is debounced and
 * passed to a registered callback, and chosen contacts appear as chips placed just before the
 * input. `selectedList` mirrors the chips in order, so the chip at container index i belongs to
 * entry i. Contacts can be removed in three ways: the chip's close icon, the delete item in the
 * chip's popup, or pressing backspace twice on an empty input. Every path reports the removal to
 * `EmailChipsInputContainerListener`, along with this field's `SearchFieldType`.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email.widget

import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Size
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.allViews
import androidx.databinding.adapters.Converters

import com.google.android.material.chip.Chip
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEmailChipsEditTextBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.UiUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email.SearchFieldType
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email.SendEmailContact
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

internal class EmailChipsInputContainer (private val mView: LayoutEmailChipsEditTextBinding,
                                 val currentFieldType: SearchFieldType,
                                 private val isSingleSelect: Boolean,
                                 private val isEngagement: Boolean,
                                 val callback: EmailChipsInputContainerListener){
    val selectedList: ArrayList<SendEmailContact> = arrayListOf()
    private  val mContext = mView.root.context
    private var debounceCallback: DebounceCallback? = null
    /**
     * Debounce delay in milliseconds. Only text that stays unchanged for this long is delivered.
     */
    private var delayMillis = 300

    private var debounceHandler: Handler? = Handler(Looper.getMainLooper())
    /**
     * Starts as a runnable with a null callback, so the first `removeCallbacks` has a harmless
     * target.
     */
    private var debounceWorker: Runnable? = DebounceRunnable("", null)
    interface DebounceCallback {
        fun onFinished(result: String)
    }

    init {
        delayMillis = 300
        mView.textInput.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Typing anything clears the "selected for deletion" state that one backspace on an
            // empty input puts on the last chip.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The text input is the last child, so the last chip sits right before it
                val currentSelectChip: Chip? =
                        mView.chipContainer.getChildAt(mView.chipContainer.childCount - 2) as? Chip
                if (currentSelectChip?.isSelected == true) {
                    currentSelectChip.chipBackgroundColor = getChipBackgroundColorList()
                    currentSelectChip.isSelected = false
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // A single-select field that already holds a contact rejects new text and skips
                // the search. Returning early means no debounce is posted.
                if (isSingleSelect && selectedList.isNotEmpty()){
                    mView.textInput.clearComposingText()
                    s?.clear()
                    return
                }
                // Each edit cancels the pending runnable and posts a new one carrying the current
                // text. If "a" and then "ab" are typed within 300 ms, only "ab" reaches the
                // callback. The callback is captured when the runnable is created, so `debounce()`
                // must already be set.
                debounceWorker?.let {
                    debounceHandler?.removeCallbacks(it)
                }
                debounceWorker = DebounceRunnable(s.toString(), debounceCallback)
                debounceWorker?.let {
                    debounceHandler?.postDelayed(it, delayMillis.toLong())
                }
            }

        })

        // Backspace on an empty input first selects the last chip, then deletes it
        mView.textInput.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN &&
                    mView.chipContainer.childCount != 0 && mView.textInput.length() == 0 ) {
                setChipDeleteSelect()
            }
            // Returns false so the key event still reaches the field's normal handling.
            false
        }

        // The text and hint colours swap depending on `isEngagement`.
        mView.textInput.setTextColor(if (isEngagement) {
            CustomManager.getColorBlack()
        } else {
            CustomManager.getColorSubBlack()
        })
        if (isSingleSelect) {
            mView.textInput.setSingleLine()
            mView.textInput.maxLines = 1
            mView.textInput.ellipsize = TextUtils.TruncateAt.END
        }

        mView.textInput.setHintTextColor(if (isEngagement) {
            CustomManager.getColorSubBlack()
        } else {
            CustomManager.getColorBlack()
        })
    }

    private class DebounceRunnable(private val result: String, private val debounceCallback: DebounceCallback?): Runnable{
        override fun run() {
            debounceCallback?.onFinished(result)
        }
    }

    /**
     * Builds a styled chip for the contact, inserts it before the input and appends the contact to
     * `selectedList` so the indexes stay aligned.
     */
    fun addChip(emailContact: SendEmailContact){
        val displayName: String = if (emailContact.isNotSavedData) {
            emailContact.displayName.takeUnless { it.isNullOrEmpty() } ?: emailContact.displayEmail
        }else{
            emailContact.displayName ?: ""
        }

        val chip = Chip(mContext)
        chip.ellipsize = TextUtils.TruncateAt.END
        chip.text = displayName
        chip.setTextColor(CustomManager.getColorBlack())
        chip.chipBackgroundColor = getChipBackgroundColorList()
        chip.isClickable = true
        chip.isCheckable = false
        chip.isCloseIconVisible = true
        chip.gravity = Gravity.CENTER
        setChipActionSelect(chip, false, emailContact)
        // Inserting at `childCount - 1` keeps the text input as the container's last child.
        // `setChipDeleteSelect` and `onTextChanged` rely on this.
        mView.chipContainer.addView(chip, mView.chipContainer.childCount - 1)
        (chip.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(2,0,2,0)
        chip.setOnCloseIconClickListener{
            selectedList.remove(emailContact)
            callback.onDeleteContact(currentFieldType, emailContact)
            mView.chipContainer.removeView(chip)
        }
        chip.setOnClickListener {
            showOptionMenu(chip, emailContact)
        }
        if (isSingleSelect) {
            selectedList.clear()
        }

        // Clearing the text here fires `afterTextChanged`. At that point the new contact is not
        // yet in `selectedList`.
        mView.textInput.text?.clear()
        selectedList.add(emailContact)
    }

    fun addNonChipInfo(name: String?, emailAddress: String?) {
        mView.textInput.setText("${name ?: ""}" + "(" + emailAddress + ")")
        mView.textInput.isEnabled = false
    }

    /**
     * Shows a popup below the chip with the contact's name and email and a delete action. The chip
     * is highlighted while the popup is open.
     */
    private fun showOptionMenu(currentChip: Chip, contact: SendEmailContact) {
        val optionMenu = PopupWindow(mContext)
        optionMenu.isOutsideTouchable = true

        optionMenu.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_email_popup_shadow))
        val popupView = LayoutInflater.from(mContext).inflate(R.layout.item_email_option_menu, null)
        popupView.findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            // The popup delete removes the contact from selectedList and the chip view, and
            // notifies the callback.
            selectedList.remove(contact)
            mView.chipContainer.removeView(currentChip)
            callback.onDeleteContact(currentFieldType, contact)
            optionMenu.dismiss()
        }
        popupView.findViewById<TextView>(R.id.tv_title).text = contact.displayName
        popupView.findViewById<TextView>(R.id.tv_title).setTextColor(CustomManager.getColorTitleBlack())
        popupView.findViewById<TextView>(R.id.tv_sub_title).text = contact.displayEmail

        // Measuring with `UNSPECIFIED` gives the popup's natural size before it is shown, which
        // the overflow check below needs.
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

        optionMenu.contentView = popupView
        val chipPosition: IntArray = IntArray(2)
        currentChip.getLocationOnScreen(chipPosition)
        val popSize = Size(optionMenu.contentView.measuredWidth, optionMenu.contentView.measuredHeight)
        // Reports by how many pixels the popup would pass the screen bottom. With a screen height
        // of 2000, a chip top at 1800, a popup 200 tall and a chip 100 tall, the callback receives
        // 100.
        if (UiUtils.getScreenHeight() < (chipPosition[1] + popSize.height + currentChip.height)) {
            callback.onDetailPopupOverlay(chipPosition[1] + popSize.height + currentChip.height - UiUtils.getScreenHeight())
        }

        // A touch outside the popup resets the chip's styling and dismisses the popup. Returning
        // true consumes the event.
        optionMenu.setTouchInterceptor { _, event ->
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                setChipActionSelect(currentChip, false, contact)
                optionMenu.dismiss()
                return@setTouchInterceptor true
            }
            return@setTouchInterceptor false
        }
        setChipActionSelect(currentChip, true, contact)

        optionMenu.showAsDropDown(currentChip)
    }

    /**
     * When `b` is true the chip shows white text and a white close icon on black. When false it
     * returns to the default colours. `contact` is not read.
     */
    private fun setChipActionSelect(currentChip: Chip, b: Boolean, contact: SendEmailContact) {
        if (b) {
            currentChip.setTextColor(CustomManager.getColorWhite())
            currentChip.chipBackgroundColor = Converters.convertColorToColorStateList(CustomManager.getColorBlack())
            currentChip.closeIcon?.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                            CustomManager.getColorWhite(),
                            BlendModeCompat.SRC_ATOP))
        } else {
            currentChip.setTextColor(CustomManager.getColorBlack())
            currentChip.chipBackgroundColor = getChipBackgroundColorList()
            currentChip.closeIcon?.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                            CustomManager.getColorBlack(),
                            BlendModeCompat.SRC_ATOP))
        }
    }

    /**
     * The first call marks the last chip as selected and darkens it. The second call removes it.
     * Index `childCount - 2` is the last chip because the input is the final child. The same index
     * is used in `selectedList`, which mirrors the chips.
     */
    private fun setChipDeleteSelect() {
        val currentSelectChip: Chip? =
                mView.chipContainer.getChildAt(mView.chipContainer.childCount - 2) as? Chip
        if (currentSelectChip?.isSelected == true) {
            val index = mView.chipContainer.childCount - 2
            currentSelectChip.chipBackgroundColor = getChipBackgroundColorList()
            // The listener is notified before the view and list entry are removed, so
            // `selectedList[index]` still holds the contact.
            callback.onDeleteContact(currentFieldType, selectedList[index])
            mView.chipContainer.removeViewAt(index)
            selectedList.removeAt(index)
            currentSelectChip.isSelected = false
        } else {
            currentSelectChip?.isSelected = true
            currentSelectChip?.chipBackgroundColor = Converters.convertColorToColorStateList(CustomManager.getColorBodyBlack())
        }
    }

    private fun getChipBackgroundColorList(): ColorStateList {
        // The default chip background is built from `CustomManager.getColorSecondary(0.1)`.
        return Converters.convertColorToColorStateList(CustomManager.getColorSecondary(0.1))
    }

    /**
     * Removes every chip and empties `selectedList` without notifying the listener. Chips are
     * collected first so the view tree is not changed during the `allViews` traversal.
     */
    fun clearSelectedData() {
        val removeViewList = ArrayList<View>()
        mView.chipContainer.allViews.forEach {
            if (it is Chip){
                removeViewList.add(it)
            }
        }

        removeViewList.forEach {
            mView.chipContainer.removeView(it)
        }
        selectedList.clear()
    }

    /**
     * Registers the receiver of debounced text. Only runnables posted after this call carry it.
     */
    fun debounce(debounceCallback: DebounceCallback?){
        this.debounceCallback = debounceCallback
    }
}
