/*
 * Adapts a note-creation result to a single-argument callback: an error is only logged under the
 * model's tag, and the note is forwarded either way.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.contact.M800Note

internal class CreateNoteCallback(
    private val callback: (M800Note) -> Unit,
    private val model: VisitorProfileViewModel
) : (M800Note, Throwable?) -> Unit {
    override fun invoke(note: M800Note, error: Throwable?) {
        error?.let { throwable ->
            logger.errorException(model.TAG, "createNote error", throwable)
        }
        callback.invoke(note)
    }
}
