/*
 * Adapts the chip-input and attachment callbacks to LiveConnectSendEmailAdapter. Each class keeps
 * the adapter and forwards one event to it unchanged. The four debounce callbacks differ only in
 * the SearchFieldType they attach to the search text: From, To, Cc or Bcc. This keeps text typed
 * in one address field from driving another field's search.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email.widget.EmailChipsInputContainer
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email.widget.EmailChipsInputContainerListener
import com.m800.sdk.core.internal.message.M800Message

/**
 * The listeners the send-email adapter gives its chip fields and attachment list; each hands the
 * event back to the adapter.
 */
internal class ChipInputListener(private val adapter: LiveConnectSendEmailAdapter) :
    EmailChipsInputContainerListener {
    override fun onDeleteContact(type: SearchFieldType, sendEmailContact: SendEmailContact) {
        adapter.onContactDeleted(type, sendEmailContact)
    }

    override fun onDetailPopupOverlay(overlayHeight: Int) {
        // The popup's overlay height is passed on as it is; the adapter decides how far to scroll.
        adapter.scrollForPopup(overlayHeight)
    }
}

/**
 * result is the text the container reports when its debounce finishes. It is searched as a Cc
 * address.
 */
internal class CcDebounceCallback(private val adapter: LiveConnectSendEmailAdapter) :
    EmailChipsInputContainer.DebounceCallback {
    override fun onFinished(result: String) {
        adapter.onSearchKeyChanged(SearchFieldType.Cc, result)
    }
}

/**
 * The same as the Cc callback, except that the text is searched for the To field.
 */
internal class ToDebounceCallback(private val adapter: LiveConnectSendEmailAdapter) :
    EmailChipsInputContainer.DebounceCallback {
    override fun onFinished(result: String) {
        adapter.onSearchKeyChanged(SearchFieldType.To, result)
    }
}

/**
 * The same again, for the From field.
 */
internal class FromDebounceCallback(private val adapter: LiveConnectSendEmailAdapter) :
    EmailChipsInputContainer.DebounceCallback {
    override fun onFinished(result: String) {
        adapter.onSearchKeyChanged(SearchFieldType.From, result)
    }
}

/**
 * The same again, for the Bcc field.
 */
internal class BccDebounceCallback(private val adapter: LiveConnectSendEmailAdapter) :
    EmailChipsInputContainer.DebounceCallback {
    override fun onFinished(result: String) {
        adapter.onSearchKeyChanged(SearchFieldType.Bcc, result)
    }
}

internal class FileSelectListener(private val adapter: LiveConnectSendEmailAdapter) : DataSelectListener {
    override fun onDataSelected(data: M800Message.FileInfo) {
        // The selected file's info goes straight to the adapter.
        adapter.onFileSelected(data)
    }
}
