/*
 * Reduces a contact list result to its first contact and passes that on, ignoring the error.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.internal.contact.M800Contact
import kotlin.jvm.internal.Ref

internal class ContactListCallback(private val contact: Ref.ObjectRef<M800Contact?>, private val callback: (M800Contact?) -> Unit):(List<M800Contact>?, Throwable?)-> Unit{

    override fun invoke(contacts: List<M800Contact>?, error: Throwable?) {
        // A null or empty list keeps the reference's previous value, which is null when created by
        // fetchContact.
        if (contacts?.isNotEmpty() == true) {
            contact.element = contacts[0]
        }
        callback(contact.element)
    }

}
