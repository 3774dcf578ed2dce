/*
 * Declares the chat room UI events that a host must handle: invites, native-contact saves, system,
 * email, file, media and contact messages, links, phone numbers, audio seeking and
 * advanced-message actions. Each method passes the tapped View and/or the message model and value
 * involved. None has a default body, so an implementer must supply all 21.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom;

import android.view.View;

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ContactChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.EmailChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.FileChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.MediaChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SystemChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionAction;
import com.m800.sdk.core.internal.contact.M800Contact;
import com.m800.sdk.core.internal.message.M800Message;
import com.m800.sdk.core.internal.room.LiveConnectRoom;

public interface M800ChatRoomCallback {
    /**
     * Receives the new MentionAction whenever it changes.
     */
    void onMentionActionChanged(MentionAction mentionAction);

    void onMessageInviteClick(final String displayName);

    void onMessageInviteCancelClick(final String displayName);

    void onMessageSaveNativeContactClick(M800Contact contact, M800Contact nativeContact);

    void onMessageSaveNativeCancelClick();

    void onSystemMessageConferenceActionButtonClick(View view, SystemChatMessage message);

    void onMessagePhoneNumberClick(View view, String phoneNumber);

    void onMessageWeblinkClick(View view, String link);

    /**
     * Overloaded: this form takes a FileChatMessage with a view and an int preview mode. The next
     * form takes an EmailChatMessage and one of its FileInfo attachments.
     */
    void onMediaPreviewClick(View view, FileChatMessage message, int previewMode);

    void onMediaPreviewClick(EmailChatMessage message, M800Message.FileInfo fileInfo);

    void onMediaMessageClick(View view, MediaChatMessage message);

    void onFileMessageClick(View view, LiveConnectRoom room, FileChatMessage message);

    /**
     * Receives the media path and the playback position in milliseconds at which seeking stopped.
     */
    void onAudioPlayerStoppedSeeking(final String path, final long lastPlayProgressMS);

    void onContactMessageLinkClick(View view, ContactChatMessage message);

    void onFileOpenClick(EmailChatMessage emailMessage, M800Message.FileInfo fileInfo);

    void onEmailMessageContainerClick(View view, EmailChatMessage message);

    void onEmailMessageDetailClick(View view, EmailChatMessage message);

    void onEmailMessageReplyButtonClick(View view, EmailChatMessage message);

    void onEmailMessageCopyActionClick(EmailChatMessage message);

    /**
     * Receives the AdvancedAction behind the button that was tapped, not the whole message.
     */
    void onAdvancedMessageButtonClick(View view, M800Message.AdvancedAction action);

    void onAdvancedMessageMediaPreviewClick(M800Message.AdvancedInfo advancedInfo);
}
