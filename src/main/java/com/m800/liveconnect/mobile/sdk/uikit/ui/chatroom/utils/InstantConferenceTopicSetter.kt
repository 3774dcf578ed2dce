/*
 * Writes the current value of the shared topic reference into the edit text, as a suspend action
 * taking a coroutine scope.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import android.widget.EditText
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class InstantConferenceTopicSetter(
    private val topicEditText: EditText,
    private val topic: Ref.ObjectRef<String>
): suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope) {
        topicEditText.setText(topic.element)
    }

}
