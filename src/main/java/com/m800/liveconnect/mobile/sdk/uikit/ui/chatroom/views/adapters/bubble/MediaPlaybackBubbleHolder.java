/*
 * Shared base for file-message bubbles that play media, turning stored playback state into a
 * play/pause icon, a progress percentage and a time label. getFileReadyStateButtonDrawable asks
 * the message presentation model whether this message is playing, then sets the action icon and
 * returns the matching drawable. bindDataOnTransferState runs the superclass binding and passes a
 * progress value and formatted time to the subclass through bindPlaybackProgress. While the
 * subclass reports isSeeking, both steps are skipped.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble;

import android.view.View;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.FileChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatMessagePresentationModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils;

/**
 * An abstract ViewHolder supporting media playback bubble display of {@link MESSAGE}
 */
public abstract class MediaPlaybackBubbleHolder<MESSAGE extends FileChatMessage>
        extends FileTransferBubbleHolder<MESSAGE> {

    private final DateUtils mDateUtils;

    public MediaPlaybackBubbleHolder(View containerView,
                                     DateUtils dateUtils) {
        super(containerView);
        mDateUtils = dateUtils;
    }

    @Override
    protected int getFileReadyStateButtonDrawable(MESSAGE fileChatMessage,
                                                  ChatRoomPresentationModel chatRoomPresentationModel) {
        final boolean isMediaPlaying = chatRoomPresentationModel.getChatMessagePresentationModel()
                .isMediaPlaying(fileChatMessage.getMessageId());
        // The icon is applied directly here as well as returned, so the action button matches the
        // playing state even before the caller uses the returned id.
        bindMediaStateButton(isMediaPlaying);
        return isMediaPlaying ? R.drawable.media_pause : R.drawable.media_play;
    }

    protected void bindMediaStateButton(boolean isMediaPlaying) {
        if (isMediaPlaying) {
            mActionButtonImageView.setImageResource(R.drawable.media_pause);
        } else {
            mActionButtonImageView.setImageResource(R.drawable.media_play);
        }
    }

    @Override
    protected void bindDataOnTransferState(int stateButtonResId,
                                           MESSAGE fileChatMessage,
                                           ChatRoomPresentationModel chatRoomPresentationModel) {
        if (isSeeking()) {
            // Returns before the superclass bind, so nothing in the bubble changes while seeking.
            return;
        }
        super.bindDataOnTransferState(stateButtonResId, fileChatMessage, chatRoomPresentationModel);
        ChatMessagePresentationModel chatMessagePresentationModel =
                chatRoomPresentationModel.getChatMessagePresentationModel();
        boolean isReadyState = stateButtonResId == 2;
        long duration = fileChatMessage.getDuration();
        long playPosition =
                chatMessagePresentationModel.getMediaPlayPosition(fileChatMessage.getMessageId());
        // Rounds the position to a whole percentage of the duration; for example, position 30000
        // of duration 120000 gives round(25.0) = 25.
        int progress = Math.round((float) playPosition / duration * 100);
        if (isReadyState) {
            String durationText;
            // Check whether playback is paused by checking the stored play position.
            boolean isMediaPlaying = chatMessagePresentationModel.isMediaPlaying(fileChatMessage.getMessageId());
            // A position of -1 shows zero, and so does a position of 0 while not playing. A
            // message paused at 45000 is not playing but has a non-zero position, so 45000 is
            // formatted.
            if (playPosition == -1 || !(isMediaPlaying || playPosition != 0)) {
                // No usable play position, show zero
                durationText = mDateUtils.getFormattedDuration(0);
            } else {
                // Playback is running or paused, show the stored play position.
                durationText = mDateUtils.getFormattedDuration(playPosition);
            }
            bindPlaybackProgress(progress, durationText);
        } else {
            // Outside the ready state, progress resets to 0 and the label shows a zero duration.
            bindPlaybackProgress(0, mDateUtils.getFormattedDuration(0));
        }
    }

    /**
     * Receives the rounded percentage and the formatted time computed in bindDataOnTransferState.
     */
    public abstract void bindPlaybackProgress(int playbackProgress, String durationText);

    protected abstract boolean isSeeking();
}
