/*
 * Forwards a contact list result to a list callback, ignoring the error.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.internal.contact.M800Contact
import kotlin.jvm.internal.Ref

internal class ContactsCallback(private val callback: (List<M800Contact>?) -> Unit,private val contactList: Ref.ObjectRef<List<M800Contact>?>):(List<M800Contact>?, Throwable?)->Unit{
    override fun invoke(contacts: List<M800Contact>?, error: Throwable?) {
        // A null list keeps the previous value, so through fetchContacts the callback gets an
        // empty list rather than null.
        if (contacts != null) {
            contactList.element = contacts
        }
        callback(contactList.element)
    }

}
