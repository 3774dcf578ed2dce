/*
 * Shows a list of display notes, one row per note with a title and a description, inflated from
 * lc_note_item. The list starts empty and is swapped out whole through setNoteList. Item count and
 * binding both read that same list by position.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.note

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.NoteUtils

class NoteAdapter : RecyclerView.Adapter<NoteAdapter.NoteViewHolder>() {
    
    private var displayNoteList = emptyList<NoteUtils.DisplayNote>()

    class NoteViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView) {
        val title : TextView = itemView.findViewById(R.id.tv_title)
        val description: TextView = itemView.findViewById(R.id.tv_description)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NoteViewHolder {
        // Passing false for attachToRoot lets RecyclerView attach the row itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.lc_note_item,parent, false)
        return NoteViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return displayNoteList.size
    }

    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        holder.title.setText(displayNoteList[position].title)
        holder.description.setText(displayNoteList[position].content)
    }

    /**
     * Keeps the given list as is and redraws every row without diffing. An empty list clears the
     * view.
     */
    fun setNoteList(displayNotes: List<NoteUtils.DisplayNote>) {
        displayNoteList = displayNotes
        notifyDataSetChanged()
    }
}
