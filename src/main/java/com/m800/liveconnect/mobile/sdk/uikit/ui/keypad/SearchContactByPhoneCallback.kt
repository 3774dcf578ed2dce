/*
 * Wraps another contact callback and forwards each contact and error to it unchanged, adding no
 * handling of its own.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import com.m800.sdk.core.internal.contact.M800Contact

internal class SearchContactByPhoneCallback(
    private val callback: (M800Contact?, Throwable?) -> Unit,
) : (M800Contact?, Throwable?) -> Unit {

    override fun invoke(contact: M800Contact?, error: Throwable?) {
        callback(contact, error)
    }
}
