/*
 * Turns a list of LiveConnectTag into a flat RecyclerView list where letter-header rows are placed
 * between tag rows. setTagList stores the input, rebuilds the flattened list, and then redraws
 * everything. Every position-based callback reads from that flattened list. The view type comes
 * from each entry's modelType: header rows use the initial-header layout, while tag rows show the
 * name, a fixed description and an optional circular icon, and pass clicks to the callback. Stable
 * IDs combine the view type with the tag id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallTransferTagListItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcListInitialHeaderBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.Appearance
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.AppearanceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.image.ImageRequest
import com.m800.liveconnect.mobile.sdk.uikit.ui.image.LiveConnectImageLoader
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getChar
import com.m800.sdk.core.internal.staff.LiveConnectSupportedLanguage
import com.m800.sdk.core.visitor.LiveConnectTag

import java.util.Locale

class CallTransferTagAdapter(val context: Context,
                             private val clickCallback: OnTransferTagItemClickCallback?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var dataList: List<LiveConnectTag> = mutableListOf()
    /**
     * The header and tag entries in display order. getItemCount, getItemId, getItemViewType and
     * onBindViewHolder all index this list by adapter position.
     */
    private var dataListWithHeader: MutableList<LiveConnectTagWithHeader> = mutableListOf()

    companion object {
        private const val LAYOUT_HEADER = 0
        private const val LAYOUT_CHILD = 1
    }

    init {
        // Stable IDs depend on the getItemId override below, which keeps a header and its first
        // tag apart.
        setHasStableIds(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setTagList(tagList: List<LiveConnectTag>) {
        this.dataList = tagList
        dataListWithHeader.clear()
        dataListWithHeader = generateTransferTagListWithHeader(tagList)
        // The whole list is rebuilt, so a full refresh is used instead of item-level
        // notifications.
        notifyDataSetChanged()
    }

    // Inserts a header row each time the first letter of the display name changes.
    private fun generateTransferTagListWithHeader(tagList: List<LiveConnectTag>): MutableList<LiveConnectTagWithHeader> {
        val transferTagWithHeaderList = mutableListOf<LiveConnectTagWithHeader>()

        // This starting value is unlikely to match a real letter, so the first tag opens a header.
        // Only the previous tag is compared, so the input must be sorted by name. For example,
        // apple, bob, anna gives the headers A, B, A.
        var charIndex: String = "\u0000"
        tagList.forEach { tag ->
            val ref = tag.defaultSupportedLanguage?.displayName?.lowercase(Locale.getDefault()) ?: ""
            val currentIndex: String = ref.getChar(endIndex = 1)
            if (currentIndex != charIndex) {
                charIndex = currentIndex
                // The header entry also holds the tag that opened it, so getItemId can read a tag
                // id for header rows too.
                transferTagWithHeaderList.add(
                    LiveConnectTagWithHeader(
                        LiveConnectTagWithHeader.ModeType.Header,
                        currentIndex.toString().uppercase(Locale.getDefault()),
                        tag
                    )
                )
            }
            transferTagWithHeaderList.add(
                LiveConnectTagWithHeader(
                    LiveConnectTagWithHeader.ModeType.Tag,
                    tag = tag
                )
            )
        }

        return transferTagWithHeaderList
    }


    /**
     * Any view type other than LAYOUT_CHILD gets the header layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = if (LAYOUT_CHILD == viewType) {
        val binding = LcCallTransferTagListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        TagViewHolder(binding.root)
    } else {
        val binding = LcListInitialHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        HeaderHolder(binding.root)
    }

    override fun getItemCount(): Int {
        return dataListWithHeader.size
    }

    override fun getItemId(position: Int): Long {
        // A header and its first tag share a tag, so the view type prefix keeps their keys apart:
        // "0/5" for the header and "1/5" for the tag. IDs stay distinct only if tag ids are
        // unique.
        val itemKey = "${getItemViewType(position)}/${dataListWithHeader[position].tag.id}"
        return itemKey.hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return if (dataListWithHeader[position].modelType == LiveConnectTagWithHeader.ModeType.Header)
            LAYOUT_HEADER
        else LAYOUT_CHILD
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tagWithHeader = dataListWithHeader[position]
        if (tagWithHeader.modelType == LiveConnectTagWithHeader.ModeType.Tag) {
            handleDataViewHolder(holder, tagWithHeader)
        } else {
            handleHeaderView(holder, tagWithHeader)
        }
    }

    private fun handleDataViewHolder(viewHolder: RecyclerView.ViewHolder, tagWithHeader: LiveConnectTagWithHeader) {
        val tag = tagWithHeader.tag
        // The cast relies on onBindViewHolder using the same modelType test that getItemViewType
        // uses to choose the layout.
        val holder = viewHolder as TagViewHolder
        holder.nameTextView.text = tag.defaultSupportedLanguage?.displayName
        holder.description.text = context.resources.getString(R.string.lc_detailProfile_title_tag)

        // The image is loaded only when an icon URI is present.
        tag.defaultSupportedLanguage?.iconUri?.let { uri ->
            LiveConnectImageLoader.load(uri)
                .apply(ImageRequest.RequestOption.CIRCLE_CROP)
                .into(holder.avatarView)
        }

        // The listener is set again on each bind, so it captures the tag now shown in a recycled
        // view. A null callback makes the click do nothing.
        holder.itemView.setOnClickListener {
            this.clickCallback?.onClickTransferTag(tag)
        }
    }

    private fun handleHeaderView(viewHolder: RecyclerView.ViewHolder, tagWithHeader: LiveConnectTagWithHeader) {
        val headerHolder = viewHolder as HeaderHolder
        headerHolder.headerTextView.text = tagWithHeader.header
        headerHolder.applyAppearance()

        // This runs after applyAppearance, so any text color or background tint set there is
        // replaced by the CustomManager colors.
        headerHolder.headerTextView.apply {
            setTextColor(CustomManager.getColorLightGrey())
            backgroundTintList = ColorStateList.valueOf(CustomManager.getColorBody())
        }

    }

    class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTextView: TextView = itemView.findViewById(R.id.tv_name)
        val avatarView = itemView.findViewById<ImageView>(R.id.iv_contact_avatar)
        val description = itemView.findViewById<TextView>(R.id.tv_description)
    }

    class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Appearance {
        val headerTextView = itemView.findViewById<TextView>(R.id.initial_header_text)

        override fun applyAppearance() {
            AppearanceManager.tint(headerTextView)
        }
    }
}
