/*
 * Holds a note and, when execute is called, has the fragment's card content binding show it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.sdk.core.contact.M800Note

internal class NoteShowAction(
    private val fragment: LiveConnectVisitorContactFragment,
    private val note: M800Note
) {
    fun execute() = with(fragment) { mCardContentBinding.showNote(note) }
}
