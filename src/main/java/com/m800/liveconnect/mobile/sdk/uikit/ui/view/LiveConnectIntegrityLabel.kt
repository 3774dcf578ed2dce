/*
 * Fills a chip group with one chip per label or per participant name, removing all chips first so
 * each call replaces what the previous one showed. Both methods inflate item layouts unattached
 * and add them themselves.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLayoutInquiryParticipantItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLayoutIntegrityLabelBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLayoutIntegrityLabelItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.sdk.core.internal.label.M800Label

class LiveConnectIntegrityLabel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)
    private val mBinding: LcLayoutIntegrityLabelBinding =
        DataBindingUtil.inflate(mLayoutInflater, R.layout.lc_layout_integrity_label, this, true)

    fun setLabels(labels: List<M800Label>) {
        mBinding.cgLabel.removeAllViews()
        labels.forEach { label ->
            val itemBinding = LcLayoutIntegrityLabelItemBinding.inflate(
                mLayoutInflater,
                mBinding.cgLabel,
                false
            )
            itemBinding.chipLabel.text = label.name
            // A chip is added only when its label has a color code, so labels with a null code are
            // inflated but never shown; the code becomes a color that tints a circle used as the
            // chip icon.
            label.colorCode?.let { code ->
                val color = CustomManager.getColorByCode(code)
                itemBinding.chipLabel.chipIcon = CustomManager.getColorShape(R.drawable.lc_circle_background, color) as Drawable

                mBinding.cgLabel.addView(itemBinding.root)
            }
        }
    }

    fun setInquiryParticipants(nameList: List<String>) {
        mBinding.cgLabel.removeAllViews()
        // Participant chips have no icon and no condition, so every name, duplicates and empty
        // strings included, gets a chip.
        nameList.forEach { name ->
            val itemBinding = LcLayoutInquiryParticipantItemBinding.inflate(
                mLayoutInflater,
                mBinding.cgLabel,
                false
            )
            itemBinding.chipLabel.text = name
            mBinding.cgLabel.addView(itemBinding.root)
        }
    }
}
