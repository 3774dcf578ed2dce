/*
 * Shows a row of label chips on one line, in one of two ways. setLabelsLimitedToTwoChips only
 * toggles visibility and text on chips that already exist in the inflated binding.
 * setLabelsLimitedByWidth clears the llLabels container and builds new chips, keeping each one
 * only while the remaining screen width can hold it. It then appends a "+n" count chip whose width
 * is reserved through calculateCountChipWidth. Both width helpers measure text with a 12sp Paint,
 * matching the 12sp text set in createChip and createChipLabelCount, so estimates stay valid only
 * while those sizes agree.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.google.android.material.chip.Chip
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLayoutOneLineLabelBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.UiUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.label.setLabelWithChip
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.sdk.core.internal.label.M800Label

internal class LiveConnectOneLineLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this FrameLayout at construction, so chipLabel1, chipLabel2,
     * chipLabelCount and llLabels exist before any setter runs.
     */
    private val mBinding: LcLayoutOneLineLabelBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.lc_layout_one_line_label,
        this,
        true
    )

    /**
     * Every branch sets all three visibilities, so a view reused with fewer labels hides chips
     * left over from an earlier call; labels past the second are never shown, only counted.
     */
    fun setLabelsLimitedToTwoChips(labels: List<M800Label>) {
        when (labels.size) {
            0 -> {
                mBinding.chipLabel1.visibility = View.GONE
                mBinding.chipLabel2.visibility = View.GONE
                mBinding.chipLabelCount.visibility = View.GONE
            }
            1 -> {
                mBinding.chipLabel1.visibility = View.VISIBLE
                mBinding.chipLabel2.visibility = View.GONE
                mBinding.chipLabelCount.visibility = View.GONE

                labels[0].setLabelWithChip(mBinding.chipLabel1)
            }
            2 -> {
                mBinding.chipLabel1.visibility = View.VISIBLE
                mBinding.chipLabel2.visibility = View.VISIBLE
                mBinding.chipLabelCount.visibility = View.GONE

                labels[0].setLabelWithChip(mBinding.chipLabel1)
                labels[1].setLabelWithChip(mBinding.chipLabel2)
            }
            else -> {
                // With three or more labels the count chip shows how many are hidden: 5 labels
                // give "+3", 11 give "+9", and 12 or more give "9+".
                mBinding.chipLabel1.visibility = View.VISIBLE
                mBinding.chipLabel2.visibility = View.VISIBLE
                mBinding.chipLabelCount.visibility = View.VISIBLE

                labels[0].setLabelWithChip(mBinding.chipLabel1)
                labels[1].setLabelWithChip(mBinding.chipLabel2)

                // Limit display max 9+
                val countText = if (labels.size < 12) {
                    "+${labels.size - 2}"
                } else {
                    "9+"
                }
                mBinding.chipLabelCount.text = countText
            }
        }
    }

    /**
     * Clears the container first so repeated calls never stack chips; the space budget is the
     * screen width less this view's horizontal padding, not the measured width of the view.
     */
    fun setLabelsLimitedByWidth(labels: List<M800Label>, withAnimator: Boolean = false) {
        removeAllChips()

        // Calculate available width
        var availableWidth = UiUtils.getScreenWidth() - paddingStart - paddingEnd

        // If no labels, just return after cleaning
        if (labels.isEmpty()) {
            // An empty list leaves an empty row with no count chip and no animation.
            return
        }

        // Calculate the width of the "+n" chip to ensure there is enough space for it
        val chipLabelCount = createChipLabelCount()
        // Measured while the count chip still holds its default "+1" text, so the reserved room
        // fits a one-character count.
        val chipLabelCountWidth = calculateCountChipWidth(chipLabelCount)

        // Dynamically create chip and add it as long as there is enough space
        var displayedCount = 0
        // Chips are added while the remaining width is strictly greater than the chip's estimated
        // width, and the first chip that does not fit ends the loop, so later shorter labels are
        // never tried. Example: 300 px available and widths 120, 100, 90 give two chips with 80 px
        // left, then the third fails.
        for (index in labels.indices) {
            val label = labels[index]
            val chip = createChip(label, index == 0)
            val chipWidth = calculateChipWidth(chip, index == 0)
            if (availableWidth > chipWidth) {
                availableWidth -= chipWidth
                mBinding.llLabels.addView(chip)
                displayedCount++
            } else {
                break
            }
        }

        // If there are still remaining chips, add the "+n" chip
        if (labels.size > displayedCount) {
            // If there is not enough space, remove the last chip
            if (availableWidth < chipLabelCountWidth) {
                // If the leftover width cannot hold the count chip, the last added chip is removed
                // so the count takes its place. Example: 80 px left and a 90 px count chip turn
                // two shown chips into one, and the count becomes "+2" for three labels.
                displayedCount--
                mBinding.llLabels.removeViewAt(displayedCount)
            }

            // Inserted at index displayedCount so the count chip directly follows the last kept
            // label chip.
            chipLabelCount.text = "+${labels.size - displayedCount}"
            mBinding.llLabels.addView(chipLabelCount, displayedCount)
        }

        // If withAnimator is true, start animation
        if (withAnimator) {
            startAnimator()
        }
    }

    /**
     * Estimates width as 12sp text width plus the chip's horizontal padding, and adds the
     * spacing_S start margin for every chip but the first, just as createChip gives margins only
     * to non-first chips.
     */
    private fun calculateChipWidth(chip: Chip, isFirstChip: Boolean): Int {
        // Calculate chip text width
        val paint = Paint()
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            12f,
            resources.displayMetrics
        )
        val textWidth = chip.text.toString().getTextWidth(paint)

        // Chip padding
        val padding = chip.paddingStart + chip.paddingEnd

        // Return without margin
        if (isFirstChip) {
            return textWidth + padding
        }

        // Margin
        val margin = resources.getDimensionPixelSize(R.dimen.spacing_S)
        return textWidth + padding + margin
    }

    /**
     * Uses the same text-plus-padding estimate, plus room for an icon of spacing_M with spacing_S
     * on each side; its own spacing_S start margin is not counted.
     */
    private fun calculateCountChipWidth(chip: Chip): Int {
        // Calculate chip text width
        val paint = Paint()
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            12f,
            resources.displayMetrics
        )
        val textWidth = chip.text.toString().getTextWidth(paint)

        // Chip padding
        val padding = chip.paddingStart + chip.paddingEnd

        // Icon width and its paddings
        val iconWidth = resources.getDimensionPixelSize(R.dimen.spacing_M)
        val iconStartPadding = resources.getDimensionPixelSize(R.dimen.spacing_S)
        val iconEndPadding = resources.getDimensionPixelSize(R.dimen.spacing_S)

        return iconWidth + iconStartPadding + textWidth + iconEndPadding + padding
    }

    /**
     * Null text counts as zero width, and the float from measureText is truncated toward zero.
     */
    private fun String?.getTextWidth(paint: Paint): Int {
        return if (this != null) paint.measureText(this).toInt() else 0
    }

    /**
     * Builds a non-clickable, styled label chip and sets its text last through setLabelWithChip.
     * setEnsureMinTouchTargetSize(false) keeps the chip from growing to touch-target size, so its
     * height stays at the configured minimum.
     */
    private fun createChip(label: M800Label, isFirstChip: Boolean): Chip {
        return Chip(context).apply {
            // Set text color
            setTextColor(CustomManager.getColorBlack())

            // Ellipsize at the end
            ellipsize = TextUtils.TruncateAt.END

            // Not clickable
            isClickable = false

            // Set the minimum height
            chipMinHeight = resources
                .getDimensionPixelSize(R.dimen.inquiry_one_line_label_min_height)
                .toFloat()

            // Icon padding
            iconStartPadding = resources.getDimension(R.dimen.spacing_M)
            iconEndPadding = resources.getDimension(R.dimen.spacing_S)

            // Chip padding
            chipStartPadding = resources.getDimension(R.dimen.spacing_empty)
            chipEndPadding = resources.getDimension(R.dimen.spacing_empty)

            // Text padding
            textStartPadding = resources.getDimension(R.dimen.spacing_empty)
            textEndPadding = resources.getDimension(R.dimen.spacing_M)

            // Set corner radius
            chipCornerRadius = resources.getDimension(R.dimen.spacing_M)
            setPaddingRelative(0, 0, 0, 0)
            setEnsureMinTouchTargetSize(false)

            // Set background color
            chipBackgroundColor = ColorStateList.valueOf(CustomManager.getColorBlack(0.05))

            // Set text size and font
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            typeface = Typeface.create("sans-serif", Typeface.NORMAL)
            letterSpacing = 0.03f

            // Set margin
            if (!isFirstChip) {
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.marginStart = resources.getDimensionPixelSize(R.dimen.spacing_S)
                this@apply.layoutParams = layoutParams
            }

            // Set text
            label.setLabelWithChip(this)
        }
    }

    /**
     * Styled like the label chips, but with the chip icon hidden and a spacing_S start margin
     * always applied; the "+1" default is the text calculateCountChipWidth measures before the
     * real count is set.
     */
    private fun createChipLabelCount(): Chip {
        return Chip(context).apply {
            // Set text color
            setTextColor(CustomManager.getColorBlack())

            // Not clickable
            isClickable = false

            // Set the minimum height
            chipMinHeight = resources
                .getDimensionPixelSize(R.dimen.inquiry_one_line_label_min_height)
                .toFloat()

            // Chip padding
            setPaddingRelative(0, 0, 0, 0)

            // Hide Chip icon
            isChipIconVisible = false
            setEnsureMinTouchTargetSize(false)

            // Set corner radius
            chipCornerRadius = resources.getDimension(R.dimen.spacing_M)

            // Set background color
            chipBackgroundColor = ColorStateList.valueOf(CustomManager.getColorBlack(0.05))

            // Set text size and font
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            typeface = Typeface.create("sans-serif", Typeface.NORMAL)
            letterSpacing = 0.03f

            // Set margin
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.marginStart = resources.getDimensionPixelSize(R.dimen.spacing_S)
            this@apply.layoutParams = layoutParams

            // Set default text
            text = "+1"
        }
    }

    private fun removeAllChips() {
        mBinding.llLabels.removeAllViews()
    }

    /**
     * Animates only the Chip children of llLabels, in order, so it must run after the chips are
     * added. Each chip starts 200 px below its place and slides up while fading to full opacity.
     * Start delays grow 0, 50, 100 ms and starting alpha grows 0, 0.2, 0.4, so from about the
     * sixth chip on the chip starts fully opaque and only slides.
     */
    private fun startAnimator() {
        // Create a list to store all chips
        val chips = mutableListOf<Chip>()

        // Find all chips
        val childCount = mBinding.llLabels.childCount
        for (i in 0 until childCount) {
            val child = mBinding.llLabels.getChildAt(i)
            if (child is Chip) {
                chips.add(child)
            }
        }

        // Animate each chip one by one
        var delay = 0L
        var alpha = 0f
        val translateDistance = 200f

        chips.forEach { chip ->
            // Start each chip faded and shifted down
            chip.alpha = alpha
            chip.translationY = translateDistance

            chip.animate()
                .translationY(0f)
                .alpha(1f)
                .setStartDelay(delay)
                .start()

            delay += 50L
            alpha += 0.2f
        }
    }
}
