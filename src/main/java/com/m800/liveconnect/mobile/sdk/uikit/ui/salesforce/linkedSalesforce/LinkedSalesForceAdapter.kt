/*
 * Shows linked and conflicting Salesforce contacts in one flat RecyclerView list. setData rebuilds
 * a mixed list of headers, contacts and sub-messages. getItemViewType maps each entry's class to a
 * view type, and onCreateViewHolder and onBindViewHolder then build and bind the matching holder.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.linkedSalesforce

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.sdk.core.internal.contact.M800Contact

internal class LinkedSalesForceAdapter(
    val callback: LinkedSalesForceItemClickCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds LinkedHeader, LinkedSubMessage and contact entries in display order; only setData
     * changes it.
     */
    private val linkedDataList: ArrayList<Any> = arrayListOf()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than message or header builds a contact row, which also gets the
        // click callback.
        return when (viewType) {
            ITEM_TYPE_MESSAGE -> LinkedContactMessageHolder(
                LinkedMessageItem(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                )
            )
            ITEM_TYPE_HEADER -> LinkedContactHeaderHolder(
                LinkedHeaderItem(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                )
            )
            else -> LinkedContactInfoViewHolder(
                LinkedContactInfoItem(
                    LayoutInflater.from(
                        parent.context
                    ), parent, callback
                )
            )
        }
    }

    companion object {
        private const val ITEM_TYPE_MESSAGE = 2
        private const val ITEM_TYPE_HEADER = 1
        private const val ITEM_TYPE_INFO_ITEM = 3
    }

    /**
     * Class checks decide the type: anything that is neither LinkedHeader nor LinkedSubMessage
     * counts as an info item.
     */
    override fun getItemViewType(position: Int): Int {
        val contactItem = linkedDataList[position]

        return when (contactItem) {
            is LinkedHeader -> ITEM_TYPE_HEADER
            is LinkedSubMessage -> ITEM_TYPE_MESSAGE
            else -> ITEM_TYPE_INFO_ITEM
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch checks the entry's class again before casting the holder, so an entry of
        // another class is not bound.
        when (holder.itemViewType) {
            ITEM_TYPE_HEADER -> {
                val headerItem = linkedDataList[position]
                if (headerItem is LinkedHeader) {
                    (holder as LinkedContactHeaderHolder).bind(headerItem.header)
                }
            }
            ITEM_TYPE_MESSAGE -> {
                val messageItem = linkedDataList[position]
                if (messageItem is LinkedSubMessage) {
                    (holder as LinkedContactMessageHolder).bind(messageItem.message)
                }
            }
            ITEM_TYPE_INFO_ITEM -> {
                val contactItem = linkedDataList[position]
                if (contactItem is M800Contact) {
                    (holder as LinkedContactInfoViewHolder).bind(contactItem)
                }
            }
        }
    }

    override fun getItemCount(): Int = linkedDataList.size

    /**
     * Example: two linked contacts and one conflict give header, contact, contact, message,
     * header, contact, message, so getItemCount returns 7. With both lists empty the list stays
     * empty.
     */
    fun setData(
        currentContactName: String,
        linkedList: List<Any>,
        conflictList: List<Any>,
        context: Context?
    ) {
        linkedDataList.clear()

        if (linkedList.isNotEmpty()) {
            linkedDataList.add(
                LinkedHeader(
                    context?.getString(R.string.lc_linked_sf_contact_linked_title)
                )
            )
            linkedDataList.addAll(linkedList)
            // The linked message resource is used as a format pattern with currentContactName as
            // its argument. With no context the pattern is empty, which gives an empty message.
            val message = context?.getString(R.string.lc_linked_sf_contact_linked_message) ?: ""
            val messageContent = String.format(
                message,
                currentContactName
            )
            linkedDataList.add(
                LinkedSubMessage(
                    messageContent
                )
            )
        }
        if (conflictList.isNotEmpty()) {
            linkedDataList.add(
                LinkedHeader(
                    context?.getString(R.string.lc_linked_sf_contact_conflict_title)
                )
            )
            linkedDataList.addAll(conflictList)
            // Unlike the linked group, the conflict message is not formatted, and it stays null
            // when context is null.
            val messageContent =
                context?.getString(R.string.lc_linked_sf_contact_conflict_message)

            linkedDataList.add(
                LinkedSubMessage(
                    messageContent
                )
            )
        }

        // Required after rebuilding the list; a full refresh fits because every entry may have
        // changed.
        notifyDataSetChanged()
    }

}
