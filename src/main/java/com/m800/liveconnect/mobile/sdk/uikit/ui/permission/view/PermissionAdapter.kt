/*
 * Renders each PermissionProvider.Permission as a row with an icon, a name and a description. The
 * fragment assigns the list through the property setter, which redraws every row.
 * onCreateViewHolder inflates the row layout with data binding, the holder looks up its three
 * views once, and onBindViewHolder copies one permission's fields into them.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.permission.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.permission.PermissionProvider
import com.m800.liveconnect.mobile.sdk.uikit.databinding.PermissionItemBinding

class PermissionAdapter : RecyclerView.Adapter<PermissionAdapter.PermissionViewHolder>() {

    /**
     * Only assigning a new list triggers a redraw; the setter stores the given list as is.
     */
    var permissions: List<PermissionProvider.Permission> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = permissions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<PermissionItemBinding>(
            inflater,
            R.layout.permission_item,
            parent,
            false
        )
        // Only the root view is kept; the holder finds its child views by id rather than through
        // binding fields.
        return PermissionViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
        // position is always below getItemCount, so indexing stays within the current list.
        val permission = permissions[position]

        // icon is used as a drawable resource id.
        holder.permissionIcon.setImageResource(permission.icon)
        holder.permissionName.text = permission.name
        holder.permissionDescription.text = permission.description
    }

    class PermissionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val permissionIcon: ImageView = itemView.findViewById(R.id.iv_permission_icon)
        val permissionName: TextView = itemView.findViewById(R.id.tv_permission_name)
        val permissionDescription: TextView = itemView.findViewById(R.id.tv_permission_description)
    }
}
