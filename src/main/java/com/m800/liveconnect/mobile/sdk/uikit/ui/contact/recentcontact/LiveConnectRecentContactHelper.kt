/*
 * Keeps up to 20 recent contacts, newest first, in default shared preferences under one key. The
 * stored value is Base64 text of a parcel holding an int count followed by each contact.
 * saveContact decodes that list, drops any entry with the same eid, trims it to make room, puts
 * the new contact first and writes it back. getContacts decodes the same format, and an empty
 * stored string gives an empty list.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact.recentcontact

import android.content.Context
import android.os.Parcel
import android.preference.PreferenceManager
import android.util.Base64
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils

/**
 * Upper bound on how many contacts saveContact keeps.
 */
private const val MAX_RECENTCONTACT_COUNT = 20

object LiveConnectRecentContactHelper {

    fun saveContact(context: Context, contact: LiveConnectRecentContact) {
        val preference = PreferenceManager.getDefaultSharedPreferences(context)
        val recentContacts = PreferenceUtils[preference, "preference_key_recent_contact", ""]
        val list: List<LiveConnectRecentContact> = when (recentContacts.isEmpty()) {
            true -> emptyList()
            false -> {
                val bytes = Base64.decode(recentContacts, Base64.NO_WRAP)
                val parcel = Parcel.obtain()
                parcel.unmarshall(bytes, 0, bytes.size)
                // Rewinds the parcel so reading starts at the first byte of the unmarshalled data.
                parcel.setDataPosition(0)
                // The leading int is the count of contacts that follow.
                val size = parcel.readInt()
                mutableListOf<LiveConnectRecentContact>().also {
                    for (i in 0 until size) {
                        // If no creator is returned, that entry is skipped, so the list can be
                        // shorter than size.
                        val recentContact = PreferenceUtils.parcelableCreator<LiveConnectRecentContact>()?.createFromParcel(parcel)
                        if (recentContact != null) {
                            it.add(recentContact)
                        }
                    }
                }
            }
        }
        // Removes an older entry for the same contact so it is not listed twice. For example,
        // saving B into [A, B, C] leaves [A, C] here.
        val newList = list.filter { it.eid != contact.eid }.toMutableList()
        // At 20 entries the oldest (last) one is dropped, so adding the new contact keeps the
        // total at 20.
        if(newList.size == MAX_RECENTCONTACT_COUNT) {
            newList.removeAt(newList.lastIndex)
        }
        newList.add(0, contact)
        PreferenceUtils.putParcelableList(context, "preference_key_recent_contact", newList)
    }

    fun getContacts(context: Context): List<LiveConnectRecentContact> {
        val preference = PreferenceManager.getDefaultSharedPreferences(context)
        val recentContacts = PreferenceUtils[preference, "preference_key_recent_contact", ""]
        // Decodes the same count-then-contacts format that saveContact reads.
        return when (recentContacts.isEmpty()) {
            true -> emptyList()
            false -> {
                val bytes = Base64.decode(recentContacts, Base64.NO_WRAP)
                val parcel = Parcel.obtain()
                parcel.unmarshall(bytes, 0, bytes.size)
                parcel.setDataPosition(0)
                val size = parcel.readInt()
                mutableListOf<LiveConnectRecentContact>().also {
                    for (i in 0 until size) {
                        val recentContact = PreferenceUtils.parcelableCreator<LiveConnectRecentContact>()?.createFromParcel(parcel)
                        if (recentContact != null) {
                            it.add(recentContact)
                        }
                    }
                }
            }
        }
    }

}
