/*
 * A single introduction card: an illustration, a title, a description and an optional
 * sub-description. newInstance writes the values both to fields and to the arguments bundle, and
 * onCreate reads them back from the arguments. The layout reads them through the data-binding
 * variable set in onViewCreated. onViewCreated also sizes the illustration view from dimension
 * resources chosen by imageId.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.introduction

import android.os.Bundle
import android.view.View

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentIntroductionBaseBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment

class IntroductionBaseFragment : LiveConnectBaseFragment(R.layout.lc_fragment_introduction_base) {

    private val mBinding: LcFragmentIntroductionBaseBinding by viewBindingFragment(LcFragmentIntroductionBaseBinding::bind)

    /**
     * Set through newInstance and kept in the arguments, from which onCreate sets them again on a
     * card the system recreates.
     */
    var imageId: Int? = null
        private set
    var title: String? = null
        private set
    var description: String? = null
        private set
    var subDescription: String? = null
        private set

    /**
     * Maps each known illustration drawable to its width resource. Any other id, including null or
     * 0, falls back to the welcome width.
     */
    @get:DimenRes
    private val imageWidth: Int
        get() {
            return when (imageId) {
                R.drawable.customer_profile -> R.dimen.illustration_customer_profile_width
                R.drawable.phone_book -> R.dimen.illustration_phone_book_width
                R.drawable.customer_inquiry -> R.dimen.illustration_custom_inquiry_width
                R.drawable.make_a_call -> R.dimen.illustration_make_a_call_width
                R.drawable.instant_chats -> R.dimen.illustration_instant_chats_width
                R.drawable.conference_call -> R.dimen.illustration_conference_call_width
                R.drawable.shake_to_report_a_problem -> R.dimen.illustration_shake_to_report_a_problem_width
                else -> R.dimen.illustration_welcome_width
            }
        }

    /**
     * Height counterpart of imageWidth, with the same drawable cases and the same welcome
     * fallback.
     */
    @get:DimenRes
    private val imageHeight: Int
        get() {
            return when (imageId) {
                R.drawable.customer_profile -> R.dimen.illustration_customer_profile_height
                R.drawable.phone_book -> R.dimen.illustration_phone_book_height
                R.drawable.customer_inquiry -> R.dimen.illustration_custom_inquiry_height
                R.drawable.make_a_call -> R.dimen.illustration_make_a_call_height
                R.drawable.instant_chats -> R.dimen.illustration_instant_chats_height
                R.drawable.conference_call -> R.dimen.illustration_conference_call_height
                R.drawable.shake_to_report_a_problem -> R.dimen.illustration_shake_to_report_a_problem_height
                else -> R.dimen.illustration_welcome_height
            }
        }

    /**
     * The card reports no Page.
     */
    override fun getPage(): Page? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 when the key is absent, so imageId becomes 0 rather than null. The
            // size getters then fall back to the welcome dimensions.
            imageId = it.getInt("imageId")
            title = it.getString("title")
            description = it.getString("description")
            subDescription = it.getString("subDescription")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding variable is set here, after onCreate has filled the properties, so the
        // layout expressions read the final values.
        mBinding.baseFragment = this

        // getDimension returns pixels as a Float, and toInt truncates the fraction, so 120.6 px
        // becomes 120.
        val params = ConstraintLayout.LayoutParams(
            view.context.resources.getDimension(imageWidth).toInt(),
            view.context.resources.getDimension(imageHeight).toInt()
        )
        // These params replace the view's existing layout params, and they carry only the width
        // and height given here.
        mBinding.liveConnectIntroductionGraphFeature.layoutParams = params
    }

    companion object {

        fun newInstance(
            @DrawableRes imageId: Int,
            title: String,
            description: String,
            subDescription: String?
        ): IntroductionBaseFragment {
            val fragment = IntroductionBaseFragment()
            // bundleOf accepts the nullable subDescription, and getString reads it back as null.
            fragment.arguments = bundleOf("imageId" to imageId, "title" to title, "description" to description,
                "subDescription" to subDescription)
            fragment.imageId = imageId
            fragment.title = title
            fragment.description = description
            fragment.subDescription = subDescription

            return fragment
        }
    }
}
