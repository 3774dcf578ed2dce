/*
 * Extension helpers that show an M800Label on a Material Chip, and a sort for label lists. When
 * refLabelId is null or empty, the label's own name and colorCode are used; otherwise those of
 * refLabel are used. A color code gives a tinted circle icon. A missing color code gives the ai
 * label drawable at the image icon size.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.label

import androidx.appcompat.content.res.AppCompatResources

import com.google.android.material.chip.Chip
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.sdk.core.internal.label.M800Label

fun M800Label.setLabelWithChip(chipLabel: Chip) {
    chipLabel.text = getSuggestLabelDisplayName()
    // Example: refLabelId "x" with refLabel null gives a null color, so the chip takes the
    // fallback branch below.
    val labelColorCode = if (refLabelId.isNullOrEmpty()) colorCode else refLabel?.colorCode
    labelColorCode?.let { colorCode ->
        chipLabel.apply {
            chipIconSize = resources.getDimensionPixelSize(
                R.dimen.inquiry_label_chip_icon_size
            ).toFloat()
            // The corner radius uses the icon-size dimension in both branches, even when the icon
            // itself uses the image size.
            chipCornerRadius = resources.getDimension(R.dimen.inquiry_label_chip_icon_size)
            chipIcon = CustomManager.getColorShape(
                R.drawable.lc_circle_background,
                CustomManager.getColorByCode(colorCode)
            )
        }
    } ?: run {
        // No color code: fall back to the suggested-label icon
        chipLabel.apply {
            chipIconSize = resources.getDimensionPixelSize(
                R.dimen.inquiry_label_chip_image_icon_size
            ).toFloat()
            chipCornerRadius = resources.getDimension(R.dimen.inquiry_label_chip_icon_size)
            chipIcon = AppCompatResources.getDrawable(context, R.drawable.ic_ai_label)
        }
    }
}

fun M800Label.getSuggestLabelDisplayName(): String? {
    // Returns null when refLabelId is set but refLabel is null, so the chip text is then cleared.
    return if (refLabelId.isNullOrEmpty()) name else refLabel?.name
}

// Labels with a referenced label come first
fun reorderChatRoomLabelList(labels: List<M800Label>): List<M800Label> =
    labels.sortedWith { l1, l2 ->
        (l1.refLabel == null).compareTo((l2.refLabel == null))
    }
