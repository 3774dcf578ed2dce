/*
 * Shows staff contacts in a RecyclerView, with a name, an optional description, an avatar and call
 * and chat buttons on each row. The adapter keeps the full list and an optional filtered list. The
 * filtered list is used whenever it is non-null. setStaffs replaces the full list but leaves the
 * current filter result in place, so filter must be called again for new staff to be searched. The
 * host gets taps through staffActionListener, and every appearance change redraws all rows.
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
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getDescriptionForVisitor
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getDisplayNameForVisitor
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.staff.isInternalBot

class StaffListAdapter(val context: Context) : RecyclerView.Adapter<StaffListAdapter.StaffViewHolder>() {

    /**
     * Full, unfiltered list, and the source that filter searches.
     */
    internal var staffs: List<M800Contact> = mutableListOf()

    /**
     * Rows found by the last non-empty query; null means no filter is active and the full list is
     * shown.
     */
    private var filteredStaffs : List<M800Contact>? = null


    var staffActionListener: StaffActionListener? = null

    /**
     * The context must be an AppCompatActivity, because the cast fails otherwise; the observer
     * lives with that activity's lifecycle.
     */
    init {
        AppearanceManager.appearance.observe(context as AppCompatActivity, androidx.lifecycle.Observer {
            notifyDataSetChanged()
        })
    }

    fun setStaffs(staffs: List<M800Contact>) {
        this.staffs = staffs
        notifyDataSetChanged()
    }

    fun filter(query: String?) {
        // A null or empty query clears the filter rather than matching every row.
        filteredStaffs = if (query.isNullOrEmpty()) {
            null
        } else {
            staffs.filter {
                // Matching ignores case, so "ann" finds "Joanne". A null description counts as no
                // match because null == true is false.
                it.getFormattedName().contains(query, ignoreCase = true) || it.description?.contains(query, ignoreCase = true) == true
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return (filteredStaffs ?: staffs).size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffViewHolder {
        return StaffViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.staff_list_item, parent, false))
    }

    override fun onBindViewHolder(holder: StaffViewHolder, position: Int) {
        // Reads from the same list getItemCount sizes, so positions stay in range.
        val item = (filteredStaffs ?: staffs)[position]

        val fnln = item.getDisplayNameForVisitor()
        holder.nameTextView.text = fnln

        holder.descriptionTextView.apply {
            // A null or blank description such as "  " hides the view, so no empty line is left.
            item.getDescriptionForVisitor()?.takeIf { it.isNotBlank() }?.let {
                text = it
                visibility = View.VISIBLE
            } ?: also {
                visibility = View.GONE
            }
        }

        // Both buttons are always shown, which also resets any visibility left on a recycled
        // holder.
        holder.callImageView.visibility = View.VISIBLE
        holder.chatImageView.visibility = View.VISIBLE

        // Listeners are set again on each bind so a recycled row reports its current contact, not
        // the one it showed before.
        holder.callImageView.setOnClickListener {
            staffActionListener?.onCallClicked(item)
        }
        holder.chatImageView.setOnClickListener {
            staffActionListener?.onChatClicked(item)
        }

        holder.itemView.setOnClickListener {
            staffActionListener?.onViewClicked(item)
        }

        holder.avatarImageView.setData(
            UserData(
                item.getFormattedName(),
                "",
                item.icon,
                if (item.botType?.isInternalBot() == true) AvatarDefaultType.BOT else AvatarDefaultType.USER_NAME
            )
        )
    }

    interface StaffActionListener {
        fun onCallClicked(staff: M800Contact)
        fun onChatClicked(staff: M800Contact)
        fun onViewClicked(staff: M800Contact)
    }

    class StaffViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameTextView: TextView = view.findViewById(R.id.tv_name)
        val descriptionTextView: TextView = view.findViewById(R.id.tv_description)
        val avatarImageView: LiveConnectAvatar = view.findViewById(R.id.avatar)
        val callImageView: ImageView = view.findViewById(R.id.iv_call)
        val chatImageView: ImageView = view.findViewById(R.id.iv_chat)
    }
}
