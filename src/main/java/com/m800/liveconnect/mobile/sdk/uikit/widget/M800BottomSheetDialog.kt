/*
 * Builds and shows a Material bottom sheet with an optional title and a vertical list of tappable
 * rows, one per added button. The Builder collects a title, a theme and ButtonData entries. show()
 * then inflates the container, fills in the title, inflates one row per entry in the order the
 * entries were added, and attaches the result to a new BottomSheetDialog. Tapping a row logs it,
 * dismisses the dialog and then runs that row's listener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.BottomSheetContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger

class M800BottomSheetDialog {

    class Builder(private val context: Context) {
        var title: String? = null
        /**
         * A null theme makes show() use the BottomSheetDialog constructor without a theme.
         */
        var theme: Int? = R.style.TransparentBottomSheetDialog // default theme
        private val buttonDataList = mutableListOf<ButtonData>()

        fun addButton(
            icon: Int? = null,
            iconSize: Int? = null,
            text: String,
            textColor: Int? = null,
            onButtonClickListener: OnButtonClickListener,
            isEnabled: Boolean? = true,
            viewId: Int? = null
        ) = apply {
            addButton(
                ButtonData(
                    icon = icon,
                    text = text,
                    textColor = textColor,
                    iconSize = iconSize,
                    clickListener = onButtonClickListener,
                    isEnabled = isEnabled,
                    viewId = viewId
                )
            )
        }

        /**
         * Works like the overload above but takes a plain lambda, which it wraps in an
         * OnButtonClickListener.
         */
        fun addButton(
            icon: Int? = null,
            iconSize: Int? = null,
            text: String,
            textColor: Int? = null,
            onButtonClickListener: () -> Unit,
            isEnabled: Boolean? = true,
            viewId: Int? = null
        ) = apply {
            addButton(
                ButtonData(
                    icon = icon,
                    text = text,
                    textColor = textColor,
                    iconSize = iconSize,
                    clickListener = object : OnButtonClickListener {
                        override fun invoke() = onButtonClickListener.invoke()
                    },
                    isEnabled = isEnabled,
                    viewId = viewId
                )
            )
        }

        /**
         * Stores a copy, so calling setEnable on the caller's ButtonData after adding it does not
         * change the sheet.
         */
        fun addButton(buttonData: ButtonData) = apply {
            this.buttonDataList.add(
                ButtonData(
                    buttonData.icon,
                    buttonData.iconSize,
                    buttonData.text,
                    buttonData.textColor,
                    buttonData.clickListener,
                    buttonData.isEnabled,
                    buttonData.viewId
                )
            )
        }

        fun setStyle(theme: Int?) = apply {
            this.theme = theme
        }

        /**
         * Each call builds a new dialog and new views from the builder's current state, so one
         * builder can show the sheet more than once.
         */
        fun show() {
            val dialog = theme?.let { BottomSheetDialog(context, it) } ?: BottomSheetDialog(context)
            // The container is inflated without a parent, and the rows go into its
            // bottom_sheet_layout LinearLayout.
            val bottomSheetContainer = View.inflate(context, R.layout.bottom_sheet_container, null)
            val bottomSheetLayoutContainer =
                bottomSheetContainer.findViewById<LinearLayout>(R.id.bottom_sheet_layout)


            setupTitle(bottomSheetContainer)
            setupButton(bottomSheetLayoutContainer, dialog)
            dialog.setContentView(bottomSheetContainer)
            dialog.show()
        }

        private fun setupTitle(rootView: View) {
            val tvTitle = rootView.findViewById<TextView>(R.id.tv_title)
            title?.let {
                tvTitle.text = it
                tvTitle.visibility = View.VISIBLE
            } ?: kotlin.run { tvTitle.visibility = View.GONE }
        }

        private fun setupButton(
            rootView: ViewGroup,
            bottomSheetDialog: BottomSheetDialog
        ) {
            val layoutInflater = LayoutInflater.from(context)
            buttonDataList.forEach {
                val binding = DataBindingUtil.inflate<BottomSheetContentBinding>(
                    layoutInflater,
                    R.layout.bottom_sheet_content,
                    rootView,
                    false
                )

                // The dialog is dismissed before the listener runs, so anything the listener opens
                // starts after this sheet has begun closing.
                binding.root.setOnClickListener { _ ->
                    getLogger().i(TAG, "${it.text} button clicked")
                    bottomSheetDialog.dismiss()
                    it.clickListener.invoke()
                }

                // A null isEnabled counts as disabled here, although both addButton overloads
                // default it to true. The row and its text both take the flag.
                binding.root.isEnabled = it.isEnabled == true

                val tvContent = binding.tvContent
                tvContent.text = it.text
                tvContent.isEnabled = it.isEnabled == true

                // Without a textColor, the row keeps the text colour from its layout.
                if (it.textColor != null) {
                    tvContent.setTextColor(it.textColor)
                }

                val ivIcon = binding.ivIcon
                // iconSize is written directly into the layout params, so it is in pixels. It is
                // applied before addView, so the first layout already uses it.
                if (it.iconSize != null) {
                    ivIcon.layoutParams.width = it.iconSize
                    ivIcon.layoutParams.height = it.iconSize
                }

                if (it.icon != null) {
                    // The icon is set as the view's background rather than its image, so it is
                    // drawn to the view's full bounds.
                    ivIcon.background =
                        ResourcesCompat.getDrawable(ivIcon.context.resources, it.icon, null)
                    ivIcon.visibility = View.VISIBLE
                } else {
                    ivIcon.visibility = View.GONE
                }

                // Without a viewId, the row keeps the id from its layout.
                if (it.viewId != null) {
                    binding.root.id = it.viewId
                }

                rootView.addView(binding.root)
            }
        }

        /**
         * Has the same effect as assigning title directly, but returns the builder for chaining.
         */
        fun setTitle_2(title: String?) = apply {
            this.title = title
        }
    }

    class ButtonData(
        val icon: Int?,
        val iconSize: Int? = null,
        val text: String,
        val textColor: Int? = null,
        val clickListener: OnButtonClickListener,
        var isEnabled: Boolean?,
        val viewId: Int? = null
    ) {
        /**
         * Changes only this instance. The builder holds its own copy, and each row reads the flag
         * once, in show().
         */
        fun setEnable(isEnabled: Boolean) {
            this.isEnabled = isEnabled
        }
    }

    companion object {
        private const val TAG = "M800BottomSheetDialog"
    }
}
