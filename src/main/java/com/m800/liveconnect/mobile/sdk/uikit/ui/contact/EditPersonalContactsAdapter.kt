/*
 * Shows a list of phonebooks, each row with its device name and last update date, and lets the
 * user pick one row by long-pressing it. The long press stores that row's position and rebinds
 * every row, so only that row shows its edit and delete buttons. Tapping one of those buttons
 * passes the phonebook's did and the chosen action to the constructor callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import java.text.SimpleDateFormat

const val EditSelectedPhonebook = 0
const val DeleteSelectedPhonebook = 1

class EditPersonalContactsAdapter(
    private var mPhonebookList: List<Phonebook>,
    private val callback: (did: String, modifyType: ModifyPhonebooks) -> Unit
) : RecyclerView.Adapter<EditPersonalContactsAdapter.PhonebookViewHolder>() {
    enum class ModifyPhonebooks {
        EditSelectedPhonebook,
        DeleteSelectedPhonebook
    }

    /**
     * Position of the row whose buttons are shown; -1 means no row is selected. setData does not
     * reset it, so the same index stays selected in the new list.
     */
    private var selectedItemPosition = -1

    init {
        setHasStableIds(true)
    }

    fun setData(phonebookList: List<Phonebook>) {
        mPhonebookList = phonebookList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhonebookViewHolder {
        val inflatedView = LayoutInflater.from(parent.context)
            .inflate(R.layout.lc_contact_filter_phone_book_item, parent, false)
        return PhonebookViewHolder(inflatedView)
    }

    override fun getItemCount(): Int {
        return mPhonebookList.size
    }

    override fun onBindViewHolder(holder: PhonebookViewHolder, position: Int) {
        val phonebook = mPhonebookList[position]

        val phonebookDid = phonebook.did
        // The quoted Z is matched as literal text, so the timestamp is read in the device's
        // default time zone, and a value that does not fit this pattern makes parse throw. The
        // parsed date is then shown as day-month-year.
        val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(phonebook.updatedAt)
        val format = SimpleDateFormat("dd-MM-yyyy")

        holder.updatedAt.text = String.format(holder.updatedAt.context.getString(R.string.lc_phonebook_filter_updated_date), format.format(date).toString())
        holder.deviceName.text = phonebook.deviceName

        holder.phonebook.setOnLongClickListener {
            // Rebinding every row hides the buttons on the previously selected row and shows them
            // on this one.
            selectedItemPosition = position
            // Only 1 item can selected, we need to notify other item changed
            notifyDataSetChanged()
            true
        }
        if (position != selectedItemPosition) {
            holder.editOrDeleteBtn.visibility = View.INVISIBLE
            // Unselected rows also have clicks on their buttons turned off, not just hidden.
            holder.editBtn.isClickable = false
            holder.deleteBtn.isClickable = false
        } else {
            holder.editOrDeleteBtn.visibility = View.VISIBLE
            holder.editBtn.isClickable = true
            holder.deleteBtn.isClickable = true
        }

        // Listeners are set on every bind, so a reused holder reports the did of the row it now
        // shows.
        holder.editBtn.setOnClickListener { callback(phonebookDid, ModifyPhonebooks.EditSelectedPhonebook) }
        holder.deleteBtn.setOnClickListener { callback(phonebookDid, ModifyPhonebooks.DeleteSelectedPhonebook) }
    }

    class PhonebookViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var phonebook: LinearLayout = itemView.findViewById(R.id.ll_phone_book)
        var deviceName: TextView = itemView.findViewById(R.id.tv_device_name)
        var updatedAt: TextView = itemView.findViewById(R.id.tv_latest_updated)
        var editOrDeleteBtn: LinearLayout = itemView.findViewById(R.id.ll_edit_phone_book)
        var editBtn: Button = itemView.findViewById(R.id.btn_phone_book_edit)
        var deleteBtn: Button = itemView.findViewById(R.id.btn_phone_book_delete)
    }
}
