/*
 * A clickable bar that inflates its data-bound layout into itself. A tap starts the CRM connect
 * flow, and the bar can show a count of remaining days in its title.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.SalesForceDisconnectBarBinding

class SalesForceDisconnectBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr){
    /**
     * This is nullable and set during init; the setter below returns early while it is null.
     */
    private var mBinding: SalesForceDisconnectBarBinding? = null

    init {
        initView()
    }

    private fun initView() {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.sales_force_disconnect_bar,
            this,
            true
        )
        mBinding?.root?.setOnClickListener {
            // The completion callback is empty, so the bar takes no further action once the flow
            // reports back.
            SalesForceManager.connectAndOpenCard { }
        }
    }

    fun setRemainingDay(day: Int) {
        if (context == null) return
        val tvTitle = mBinding?.tvTitle ?: return
        val title = context.getString(R.string.lc_free_trail_day_remaining_title)
        // The title resource works as a format pattern, with the day number passed as a string;
        // for example, 3 fills the placeholder with "3".
        tvTitle.text = String.format(title, day.toString())
    }
}
