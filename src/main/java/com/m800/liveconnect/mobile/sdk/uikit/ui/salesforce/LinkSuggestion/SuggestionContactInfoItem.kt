/*
 * Renders one suggestion row: the title and an optional smaller subtitle share one text view, with
 * the value and a separator line below. SuggestionContactInfoViewHolder wraps it for a
 * RecyclerView and forwards each bind call here.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.LinkSuggestion

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.m800.liveconnect.mobile.sdk.uikit.R

class SuggestionContactInfoItem(layoutInflater: LayoutInflater, container: ViewGroup?) {

    /**
     * Inflated without attaching to the container, since RecyclerView attaches the row itself.
     */
    val view: View = layoutInflater.inflate(R.layout.lc_suggention_info_item, container, false)

    private val textTitle = view.findViewById<TextView>(R.id.tv_title)
    private val textValue = view.findViewById<TextView>(R.id.tv_value)
    private val line = view.findViewById<View>(R.id.line)

    fun bind(info: SuggestionItemInfo?) {
        info?.let {
            val titleText = it.title ?: ""
            val subTitleText = it.subTitle
            val title =
                if (subTitleText.isNullOrEmpty()) titleText else "$titleText $subTitleText"
            // Example: title "Phone" and subtitle "(mobile)" give "Phone (mobile)", so the span
            // runs from 5 to 14 and the space and the subtitle shrink.
            val titleLen = it.title?.length ?: 0
            val spanableString = SpannableString(title)
            // Ratio of the S font size to the M size, used as the relative scale for the subtitle
            // span.
            val smallTextSize = view.resources.getDimension(
                R.dimen.lc_font_size_S
            ) / view.resources.getDimension(R.dimen.lc_font_size_M)
            // Shrink the subtitle part that follows the title
            if (!subTitleText.isNullOrEmpty() && titleLen < title.length) {
                spanableString.setSpan(
                    RelativeSizeSpan(smallTextSize),
                    titleLen,
                    title.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            textTitle.text = spanableString
            textValue.text = it.value
            line.visibility = if (it.isLastPhoneNumber) View.VISIBLE else View.GONE
        }
    }
}
