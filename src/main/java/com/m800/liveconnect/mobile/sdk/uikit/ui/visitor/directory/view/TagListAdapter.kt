/*
 * Shows visitor tags in a RecyclerView, each with a name, an optional description, an avatar and
 * call and chat buttons. It follows the same full-list and filtered-list pattern as the staff
 * adapter. getItemCount and onBindViewHolder read the filtered list when it is non-null, and
 * filter rebuilds it from the names and descriptions that getTagName and getTagDescription return.
 * Which buttons show depends on the tag's channel types. Taps are forwarded to tagActionListener,
 * and any appearance change redraws every row.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.directory.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.AppearanceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar
import com.m800.liveconnect.mobile.sdk.uikit.utils.getTagDescription
import com.m800.liveconnect.mobile.sdk.uikit.utils.getTagIconPath
import com.m800.liveconnect.mobile.sdk.uikit.utils.getTagName
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.visitor.LiveConnectChannelType
import com.m800.sdk.core.visitor.LiveConnectTag

class TagListAdapter(val context: Context) : RecyclerView.Adapter<TagListAdapter.TagViewHolder>() {

    private var tags: List<LiveConnectTag> = mutableListOf()
    /**
     * Null means no active filter; it is not cleared by setTags, so a new list is only searched
     * after filter runs again.
     */
    private var filteredTags : List<LiveConnectTag>? = null

    var tagActionListener: TagActionListener? = null

    fun setTags(tags: List<LiveConnectTag>) {
        this.tags = tags
        notifyDataSetChanged()
    }

    fun filter(query: String?) {
        // A null or empty query drops the filter and shows all tags.
        filteredTags = if (query.isNullOrEmpty()) {
            null
        } else {
            tags.filter {
                // A null name or description counts as a non-match; either field matching,
                // ignoring case, keeps the tag.
                getTagName(it, true)?.contains(query, ignoreCase = true) ?: false ||
                        (getTagDescription(it, true)?.contains(query, ignoreCase = true) ?: false)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Needs an AppCompatActivity context for the cast and the lifecycle-bound observer.
     */
    init {
        AppearanceManager.appearance.observe(context as AppCompatActivity, androidx.lifecycle.Observer {
            notifyDataSetChanged()
        })
    }

    override fun getItemCount(): Int {
        return (filteredTags ?: tags).size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tag_list_item, parent, false))
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val item = (filteredTags ?: tags)[position]

        val name = getTagName(item, true)
        holder.nameTextView.text = name

        holder.descriptionTextView.apply {
            // A blank or null description hides the line instead of leaving empty space.
            getTagDescription(item, true)?.takeIf { it.isNotBlank() }?.let {
                text = it
                visibility = View.VISIBLE
            } ?: also {
                visibility = View.GONE
            }
        }

        // Visibility is set both ways on every bind, so a recycled row cannot keep a button from
        // an earlier tag. A tag with only IM shows chat and hides call.
        holder.callImageView.visibility = if (item.channelTypes.contains(LiveConnectChannelType.CALL)) View.VISIBLE else View.GONE
        holder.chatImageView.visibility = if (item.channelTypes.contains(LiveConnectChannelType.IM)) View.VISIBLE else View.GONE

        holder.callImageView.setOnClickListener {
            tagActionListener?.onCallClicked(item)
        }
        holder.chatImageView.setOnClickListener {
            tagActionListener?.onChatClicked(item)
        }

        // The name fields are empty and the tag icon path supplies the image, with the room
        // placeholder for an inquiry room when no icon loads.
        holder.avatarImageView.setData(
            UserData(
                "",
                "",
                getTagIconPath(item, true),
                AvatarDefaultType.ROOM,
                M800RoomType.INQUIRY
            )
        )
    }

    /**
     * Unlike the staff adapter, this has no row-tap callback, and the item view gets no click
     * listener.
     */
    interface TagActionListener {
        fun onCallClicked(tag: LiveConnectTag)
        fun onChatClicked(tag: LiveConnectTag)
    }

    class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameTextView: TextView = view.findViewById(R.id.tv_tag_name)
        val descriptionTextView: TextView = view.findViewById(R.id.tv_tag_description)
        val avatarImageView: LiveConnectAvatar = view.findViewById(R.id.iv_tag_avatar)
        val callImageView: ImageView = view.findViewById(R.id.iv_tag_call)
        val chatImageView: ImageView = view.findViewById(R.id.iv_tag_chat)
    }
}
