/*
 * Shows a row of contact source filter buttons and tracks which one is selected. The button list
 * depends on the CRM type, and a Salesforce entry is added only for SALESFORCE. Each view holder
 * remembers the provider type it was last bound to. A tap goes to the adapter's lambda, which
 * first moves the focus with setFocus and then passes the view and type on to filterTypeCallback.
 * Changing the focus rebinds every row, so the button whose type equals currentFocusType gets the
 * focus style and the rest get the plain style.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcRoomFilterButtonItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType

class ContactFilterButtonAdapter(var crmType: MaaiiConnectCRMType?,
    private var filterTypeCallback: (View, LiveConnectContactProviderType?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once when the adapter is created, so it follows the crmType given to the constructor;
     * the null entry stands for all sources. SALESFORCE gives four buttons, and any other type
     * gives three.
     */
    private val mButtonItems: Array<FilterTypeItem> =
        if (crmType == MaaiiConnectCRMType.SALESFORCE) {
            arrayOf(
                FilterTypeItem(null, R.string.lc_contact_list_all_sources),
                FilterTypeItem(LiveConnectContactProviderType.STAFF, R.string.lc_workspace_filter_type_internal_room),
                FilterTypeItem(LiveConnectContactProviderType.CUSTOMER, R.string.lc_workspace_filter_type_external_room),
                FilterTypeItem(LiveConnectContactProviderType.SALES_FORCE, R.string.lc_common_text_salesforce)
            )
        } else {
            arrayOf(
                FilterTypeItem(null, R.string.lc_contact_list_all_sources),
                FilterTypeItem(LiveConnectContactProviderType.STAFF, R.string.lc_workspace_filter_type_internal_room),
                FilterTypeItem(LiveConnectContactProviderType.CUSTOMER, R.string.lc_workspace_filter_type_external_room)
            )
        }

    /**
     * Starts as null, which matches the all-sources item, so that button is focused before any
     * tap.
     */
    private var currentFocusType: LiveConnectContactProviderType? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LcRoomFilterButtonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // setFocus runs before the outer callback, so the highlight has already moved when the
        // caller reacts to the chosen type.
        return FilterTypeViewHolder(binding) { view, liveConnectRoomFilter ->
            setFocus(liveConnectRoomFilter)
            filterTypeCallback(view, liveConnectRoomFilter)
        }
    }

    override fun getItemCount() = mButtonItems.size

    /**
     * notifyDataSetChanged rebinds every row, so the button that was focused before is redrawn in
     * the plain style.
     */
    fun setFocus(filterType: LiveConnectContactProviderType?) {
        currentFocusType = filterType
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FilterTypeViewHolder).setType(mButtonItems[position], currentFocusType)
    }

    data class FilterTypeItem(var filterType: LiveConnectContactProviderType?, var typeNameRes : Int)

    class FilterTypeViewHolder(val binding: LcRoomFilterButtonItemBinding,
                               val filterTypeCallback: (View, LiveConnectContactProviderType?) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set again on every bind because holders are recycled; the click listener added once in
         * init reads it, so a tap reports the type of the item currently shown.
         */
        private var filterType: LiveConnectContactProviderType? = null

        init {
            binding.btFilter.setOnClickListener {
                filterTypeCallback(it, filterType)
            }
        }

        fun setType(filterTypeItem: FilterTypeItem, focusType: LiveConnectContactProviderType?) {
            this.filterType = filterTypeItem.filterType
            binding.btFilter.text = itemView.context.resources.getString(filterTypeItem.typeNameRes)
            // Two nulls count as a match, so a null focus highlights the all-sources button. The
            // focused button gets a white label on the focus drawable tinted with the icon color,
            // and the others get a black label on the light background drawable.
            if (filterType == focusType) {
                binding.btFilter.background = CustomManager.getColorRippleWithDrawable(
                    CustomManager.getColorBodyBlack(),
                    CustomManager.getColorShape(R.drawable.workspace_filter_button_focus_background, CustomManager.getColorIcon(),
                    ViewHelper.convertDpToPx(1f), ContextCompat.getColor(itemView.context, R.color.transparent))
                )
                binding.btFilter.setTextColor(Color.WHITE)
            } else {
                binding.btFilter.background = CustomManager.getColorRippleWithDrawable(
                    CustomManager.getColorBodyBlack(),
                    CustomManager.getColorShape(R.drawable.workspace_filter_button_background, CustomManager.getColorBackgroundLight(),
                    ViewHelper.convertDpToPx(1f), ContextCompat.getColor(itemView.context, R.color.transparent))
                )
                binding.btFilter.setTextColor(Color.BLACK)
            }
        }
    }
}
