/*
 * Shows transfer tags in a RecyclerView, each with its default language's name and icon and a
 * check button. One selected tag is tracked by id. setSelectId changes it from outside, and a
 * click on the check button changes it from inside and reports the result to the listener. Every
 * row is redrawn on each list or selection change, and the row's check image shows whether its tag
 * id matches the selection.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirytransfer

import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.image.ImageRequest
import com.m800.liveconnect.mobile.sdk.uikit.ui.image.LiveConnectImageLoader
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList
import com.m800.sdk.core.visitor.LiveConnectTag

internal class InquiryTransferTagAdapter(
    private val listener: InquiryTransferTagListFragment.TagSelectedListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    /**
     * Replaced as a whole by setTagList.
     */
    private var dataList: List<LiveConnectTag> = mutableListOf()
    /**
     * Id of the selected tag; null when none is selected.
     */
    private var singleSelectId: String? = null

    init {
        // Stable ids come from getItemId, which returns the row position.
        setHasStableIds(true)
    }

    class TagViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val nameTextView: TextView = itemView.findViewById(R.id.tv_contact_name)
        val avatarImageView: ImageView = itemView.findViewById(R.id.iv_contact_avatar)
        val selectCheckImage: ImageView = itemView.findViewById(R.id.iv_check_btn)
    }

    fun setTagList(tagList: List<LiveConnectTag>) {
        dataList = tagList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.lc_inquiry_transfer_list_item, parent, false)
        return TagViewHolder(view)
    }

    /**
     * Redraws every row so the old and new selections both refresh.
     */
    fun setSelectId(selectId: String?) {
        singleSelectId = selectId
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tag = dataList[position]
        (holder as TagViewHolder).apply {
            // The name comes from the default supported language. With no such language, the text
            // is set to null and the row shows empty text.
            nameTextView.text = tag.defaultSupportedLanguage?.displayName
            // The icon is loaded circle-cropped only when a URI exists.
            tag.defaultSupportedLanguage?.iconUri?.let {
                LiveConnectImageLoader.load(it).apply(ImageRequest.RequestOption.CIRCLE_CROP).into(avatarImageView)
            }

            // Toggles the selection. A click on the selected tag clears it and reports null, and a
            // click on any other tag selects it and reports that tag. No notify call is made here.
            selectCheckImage.setOnClickListener {
                // The equals call on the nullable id is null-safe, so a null selection never
                // matches.
                if (singleSelectId.equals(tag.id)) {
                    singleSelectId = null
                    listener?.onTagSelected(null)
                } else {
                    singleSelectId = tag.id
                    listener?.onTagSelected(tag)
                }
            }

            // A selected row gets the checked layer drawable tinted with the secondary color.
            // Other rows get the unchecked one tinted light grey.
            if (singleSelectId == tag.id) {
                val imageDrawable = selectCheckImage.context.resources.getDrawable(
                    R.drawable.lc_circle_checked
                ) as LayerDrawable
                imageDrawable.setLayerList()
                selectCheckImage.setImageDrawable(imageDrawable)
                selectCheckImage.setColorFilter(CustomManager.getColorSecondary())
            } else {
                val imageDrawable = selectCheckImage.context.resources.getDrawable(
                    R.drawable.lc_circle_uncheck
                ) as LayerDrawable
                imageDrawable.setLayerList()
                selectCheckImage.setImageDrawable(imageDrawable)
                selectCheckImage.setColorFilter(CustomManager.getColorLightGrey())
            }
        }

    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
