/*
 * Binds an audio message's total duration and the play progress pushed in through
 * bindPlaybackProgress, and turns a drag on the progress bar into a seek request. While the user's
 * finger is on the bar, mIsSeeking is true and isSeeking() reports it to the base holder. On
 * release it is cleared before the seek position is computed and sent.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble;

import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleAudioBinding;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.M800ChatRoomCallback;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.AudioChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils;

import java.io.File;

/**
 * A bubble for an audio message: play/pause state button, play progress bar (0 to 100) with the
 * play position, and the total duration. When the user lets go of the progress bar, the position
 * reached (in milliseconds) is passed to the callback with the audio path.
 */
public class AudioMessageBubbleHolder extends MediaPlaybackBubbleHolder<AudioChatMessage> {

    private final M800ChatRoomCallback mChatRoomCallback;
    private final DateUtils mDateUtils;
    private final ChatBubbleAudioBinding mBinding;
    private boolean mIsSeeking = false;

    public AudioMessageBubbleHolder(final View containerView,
                                    M800ChatRoomCallback chatRoomCallback,
                                    DateUtils dateUtils) {
        super(containerView, dateUtils);
        mChatRoomCallback = chatRoomCallback;
        mDateUtils = dateUtils;
        // The adapter keeps the inflated content view as the container's tag.
        mBinding = DataBindingUtil.getBinding((View) containerView.getTag());
        // A max of 100 makes the bar's progress a percentage, the scale that both
        // bindPlaybackProgress and the seek math rely on.
        mBinding.progressbarPlayProgress.setMax(100);
        mBinding.progressbarPlayProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mIsSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mIsSeeking = false;
                final AudioChatMessage message = getChatMessage();
                // With no message bound there is no duration to scale, so no seek is reported.
                if (message == null) {
                    return;
                }
                final File file = message.getLocalFile();
                // Multiplying before dividing keeps integer precision: 90,000 ms at progress 40
                // gives 3,600,000 / 100 = 36,000 ms, whereas computing 40 / 100 first would
                // truncate to 0.
                final long position = message.getDuration() * seekBar.getProgress() / 100;
                // A message without a local file still reports the position, with a null path.
                mChatRoomCallback.onAudioPlayerStoppedSeeking(file == null ? null : file.getPath(), position);
            }
        });
    }

    @Override
    protected void onBindMessageData(ChatRoomPresentationModel chatRoomPresentationModel,
                                     AudioChatMessage message) {
        super.onBindMessageData(chatRoomPresentationModel, message);
        mBinding.tvTotalDuration.setText(mDateUtils.getFormattedDuration(message.getDuration()));
    }

    @Override
    public void bindPlaybackProgress(int playbackProgress, String durationText) {
        // playbackProgress is expected on the 0 to 100 scale set in the constructor.
        mBinding.progressbarPlayProgress.setProgress(playbackProgress);
        mBinding.tvPlaybackDuration.setText(durationText);
    }

    @Override
    protected boolean isSeeking() {
        return mIsSeeking;
    }
}
