/*
 * Pairs the chat input panel's two roles. Presenter receives user actions: sending text, voice,
 * files, captured images, recorded video, email, SMS inbox and contact messages, and editing,
 * deleting, resending or cancelling messages. View receives what the panel must show, mostly file
 * errors and dialogs (invalid, oversized, zero-size or too many files), plus updates to the input
 * field, edit view, reply panel and summary button.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.inputpanel;

import android.app.Activity;
import android.content.ClipData;
import android.graphics.Bitmap;
import android.net.Uri;

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.EmailChatMessage;
import com.m800.sdk.core.internal.message.M800Message;
import com.m800.sdk.message.internal.content.M800EmailContent;

import java.io.File;
import java.util.List;

public interface ChatInputPanelContract {
    interface Presenter {
        void sendTextMessage(String message, String mentionData);

        void sendVoiceMessage(File voiceFile);

        void sendTypingState();

        void singleFileCheckAndSend(Uri uri);

        /**
         * ClipData can carry several items, so this variant takes a multi-item selection, while
         * singleFileCheckAndSend takes a single Uri.
         */
        void multipleFileCheckAndSend(ClipData clipData);

        void sendFileMessage(List<M800Message.FileInfo> fileInfos, String mentionData, String messageId);

        void sendCapturedImageMessage(Bitmap bitmap, String mentionData);

        void sendRecordedVideoMessage(File file, String mentionData);

        boolean hasReceiverEmail();

        void sendEmailMessage(M800EmailContent emailContent);

        void sendSmsInboxMessage(String message);

        void sendEmailReply(Activity activity, EmailChatMessage emailMessage);

        void sendEngagementEmail(Activity activity);

        void generateSummaryMessage();

        void editMessage(String messageId, String newContent);

        /**
         * Deletion is addressed by an int index, whereas editMessage uses a String message id.
         */
        void deleteMessage(int index);

        void resendMessage(Activity activity, ChatMessage message);

        void cancelMessage(ChatMessage message);

        void handleCaptureImage(File captureFileForSending);

        void sendContactMessage();
    }

    interface View {
        void showInvalidFileError();

        void showNotAllFileSupportedDialog();

        void showAllFileUnsupportedDialog();

        /**
         * Show when maximum file size is reached
         */
        void showMaxFileSizeReachedError();

        /**
         * Show when maximum size of video is reached
         */
        void showMaxVideoFileSizeReachedError();

        /**
         * Show when maximum size of image is reached
         */
        void showMaxImageFileSizeReachedError();

        /**
         * Show when maximum size of media (for voice or videos)
         */
        void showMaxMediaFileSizeReachedError();

        /**
         * Show when there are no sizes on the file / folder
         */
        void showZeroFileSizeError();

        void showReachFileCountLimitationErrorDialog();

        void enableSummaryButton();

        void updateInputMessageEditText(String mentionData);

        void hideEditMessageView();

        void hideReplyPanel();

        void showEditMessageError();

        void showGenerateSummaryFailDialog();

        /**
         * Receives both the limit and the current text length, for example 500 and 523.
         */
        void showMaxTextLengthReachedError(int maxTextLength, int textLength);

        void showMessage(int messageId);
    }
}
