/*
 * Implements a hold-to-record voice-note panel. Touches on the recorder area drive an
 * AudioRecorder, and the recorder's listener callbacks update the chronometer, button images and
 * hint text. A press on the record button starts recording, but only once the recorder has
 * reported itself prepared; the press also starts a one-second CountDownTimer. Dragging down moves
 * the button and fades in the cancel panel. On release, the recording is cancelled if the finger
 * is over the cancel area and stopped otherwise. A file the recorder reports is handed to
 * AudioPanelListener only if the timer finished, so presses shorter than a second send nothing.
 * initData must run before show or hide, since both use the recorder it supplies.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.audiorecorder;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutAudioPanelBinding;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatConfiguration;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatInquiryPresentationModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ToastUtils;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.DateUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics;
import com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt;
import com.m800.sdk.core.visitor.LiveConnectOmniType;

import java.io.File;

public class ChatAudioPanelView extends FrameLayout implements View.OnTouchListener, AudioRecorder.Listener {

    private static final String TAG = "ChatAudioPanelView";

    /**
     * Both rects are refilled from the current view bounds on every touch event, so hit tests
     * follow any layout change.
     */
    private final Rect mRecordButtonRect = new Rect();
    private final Rect mCancelButtonRect = new Rect();

    /**
     * In milliseconds, this is both the press timer's length and its tick interval: the minimum
     * hold before a recording may be sent.
     */
    private static final int MINIMUM_AUDIO_LENGTH = 1000;

    private Chronometer mChronometer;
    private ImageView mRecordImageViewBackground;
    private ImageView mRecordImageViewIcon;
    private ConstraintLayout mRecordLayout;
    private ViewGroup mCancelFrameLayout;
    private View mCancelPanelBottomBackgroundView;

    private PressButtonTimer mPressTimer;
    private View mRecorderControlArea;
    private TextView mIndicationTextView;
    private AudioRecorder mAudioRecorder;

    private ChatInquiryPresentationModel mChatInquiryPresentationModel;

    /**
     * True from an accepted ACTION_DOWN until onRecordingAborted. It gates state-2 UI updates and
     * drag handling, and blocks a second start.
     */
    private boolean mIsRecording = false;
    /**
     * The y of the initial press; drag distance is measured downward from here.
     */
    private int mStartPressY = 0;
    /**
     * Set when the recorder reports state 1. Until then, presses on the record button are ignored.
     */
    private boolean mIsRecorderPrepared = false;
    private static final String START_TIME = "00:00";
    /**
     * Drag distance in pixels at which the hint switches to the cancel-only text.
     */
    private int mAudioCancelDistance;
    private ChatConfiguration mChatConfiguration;
    private ToastUtils mToastUtils;
    /**
     * Cleared when a recording starts and set only when the press timer finishes. It gates both
     * sending and the error toast.
     */
    private boolean mIsSendAllowed;

    private AudioPanelListener mAudioPanelListener;

    public ChatAudioPanelView(Context context) {
        this(context, null);
    }

    public ChatAudioPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatAudioPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutAudioPanelBinding binding = LayoutAudioPanelBinding.inflate(LayoutInflater.from(getContext()), this, true);
        View root = binding.getRoot();

        mRecorderControlArea = root.findViewById(R.id.recorder_container);
        mRecorderControlArea.setOnTouchListener(this);
        mRecordLayout = root.findViewById(R.id.iv_recorder);
        mRecordImageViewBackground = root.findViewById(R.id.iv_recorder_background);
        mRecordImageViewIcon = root.findViewById(R.id.iv_recorder_icon);
        mIndicationTextView = root.findViewById(R.id.tv_indication);

        mChronometer = root.findViewById(R.id.record_time_stamp);
        mChronometer.setText(START_TIME);
        // Elapsed time is measured against the base, which is set when the recorder reports state
        // 2, so the display counts from the actual start.
        mChronometer.setOnChronometerTickListener(chronometer -> {
            long time = SystemClock.elapsedRealtime() - chronometer.getBase();
            String elapsedTime = DateUtilsKt.getFormattedDurationFromMills(time);
            mChronometer.setText(elapsedTime);

        });

        mCancelFrameLayout = root.findViewById(R.id.framelayout_cancel);
        mCancelPanelBottomBackgroundView = root.findViewById(R.id.v_cancel_panel_bg);
        mCancelPanelBottomBackgroundView.setAlpha(0.0f);
        mAudioCancelDistance = getResources().getDimensionPixelOffset(R.dimen.chat_audio_panel_audio_distance);

        mPressTimer = new PressButtonTimer(MINIMUM_AUDIO_LENGTH, MINIMUM_AUDIO_LENGTH);

    }

    /**
     * Must be called before show() or hide(), which dereference the recorder and configuration set
     * here.
     */
    public void initData(ChatInquiryPresentationModel chatInquiryPresentationModel,
                         ChatModuleManager chatModuleManager,
                         AudioPanelListener listener) {
        mChatInquiryPresentationModel = chatInquiryPresentationModel;
        mAudioPanelListener = listener;
        mAudioRecorder = chatModuleManager.getUtilsModule().getAudioRecorder();
        mChatConfiguration = chatModuleManager.getUtilsModule().getConfiguration();
        mToastUtils = chatModuleManager.getUtilsModule().getToastUtils();
    }

    /**
     * Prepares the recorder with the omni-type-specific length limit and registers this view for
     * its callbacks; hide() undoes both.
     */
    public void show() {
        setVisibility(VISIBLE);
        mAudioRecorder.prepare(getMaxAudioLength());
        mAudioRecorder.setListener(this);
    }

    public void hide() {
        setVisibility(GONE);
        mAudioRecorder.release();
        mAudioRecorder.setListener(null);
    }

    private int getMaxAudioLength() {
        LiveConnectOmniType type = mChatInquiryPresentationModel.getOmniType();
        if (type == LiveConnectOmniType.WECHAT) {
            return mChatConfiguration.getMessageWechatMaxAudioLength();
        } else {
            return mChatConfiguration.getMessageMaxAudioLength();
        }
    }

    @Override
    public void onAudioRecorderError(int errorCode) {
        if (errorCode == 0 && mIsSendAllowed) {
            showMessage(R.string.uikit_error_cannot_start_recorder);
        }
    }

    @Override
    public void onAudioRecorderStateChanged(int state, final File audioFile) {
        switch (state) {
            case 1:
                mIsRecorderPrepared = true;
                break;
            case 2:
                     {
                        // If the finger was already lifted before the recorder reported this
                        // state, the recording UI is not shown.
                        if (mIsRecording) {
                            mChronometer.setVisibility(VISIBLE);
                            mChronometer.setBase(SystemClock.elapsedRealtime());
                            mChronometer.start();
                            setRecordImage(true);
                            mIndicationTextView.setText(R.string.uikit_release_to_send_slide_down_to_cancel);
                        }
                    }
                break;
            case 3:
                if(mIsRecording) {
                    onRecordingAborted();
                }
                // For example, a release at 600 ms cancels the timer in onRecordingAborted before
                // onFinish, so mIsSendAllowed stays false and the file is not sent. Note that
                // isFinished() reads the same flag.
                if(null!=audioFile  && mPressTimer.isFinished() && mIsSendAllowed) {

                    mAudioPanelListener.onSendVoiceMessage(audioFile);

                }

                break;
            default:
                MiscUtilsKt.getLogger().d(TAG, "onAudioRecorderStateChanged default case");
        }
    }


    @Override
    public void onAudioMaxDurationReached() {
        showMessage(R.string.uikit_maximum_audio_length_reached);
    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The bounds are in the parent's coordinates, while event coordinates are local to the
        // touched view. The hit tests compare them directly.
        mRecordButtonRect.set(mRecordLayout.getLeft(), mRecordLayout.getTop(), mRecordLayout.getRight(), mRecordLayout.getBottom());
        mCancelButtonRect.set(mCancelFrameLayout.getLeft(), mCancelFrameLayout.getTop(), mCancelFrameLayout.getRight(), mCancelFrameLayout.getBottom());

        int x = (int) event.getX();
        int y = (int) event.getY();
        // A press on the button counts only once the recorder is prepared.
        boolean recordPressed = mRecordButtonRect.contains(x, y) && mIsRecorderPrepared;
        boolean cancelPressed = mCancelButtonRect.contains(x, y);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Already recording means a repeated down event is ignored, so only one recording
                // runs per gesture.
                if(recordPressed && !mIsRecording) {
                    mStartPressY = y;
                    startRecording();

                    sendAudioNoteActionEvenLog();

                }
                break;
            case MotionEvent.ACTION_MOVE:

                // Positive means a downward drag. Upward drags leave the button and panel
                // untouched.
                int scrollLength = y - mStartPressY;
                if (mIsRecording && scrollLength > 0) {
                    mRecordLayout.setTranslationY(scrollLength);

                    // Fade in the cancel panel as the button is dragged toward the cancel area
                    float yPosition = (mCancelButtonRect.bottom - mCancelButtonRect.height() / 2.0f - (mRecordButtonRect.bottom - mRecordButtonRect.height() / 2.0f));
                    // Alpha is the drag distance over the gap between the two button centres. For
                    // example, with centres at 200 and 400 the gap is 200, so a 100 px drag gives
                    // 0.5. Dragging past the cancel centre gives a value above 1.
                    float alpha = scrollLength / yPosition;
                    mCancelPanelBottomBackgroundView.setAlpha(alpha);
                    changeAudioTextMessage(scrollLength);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:

                // The final touch position decides between cancelling and stopping.
                // onRecordingAborted then resets the UI and cancels the press timer; a release
                // inside the first second therefore leaves sending disallowed.
                if(mIsRecording) {
                    if (cancelPressed) {
                        cancelRecording();
                    } else {
                        stopRecording();
                    }
                    onRecordingAborted();
                }

                break;

            default:
                MiscUtilsKt.getLogger().d(TAG, "onTouch default case");

        }
        return true;
    }

    /**
     * Selects one of three bands. Zero drag keeps the recording images and dark text. A drag
     * shorter than mAudioCancelDistance shows idle images with white text. Anything at or beyond
     * it shows the cancel-only hint.
     */
    private void changeAudioTextMessage(int scrollLength) {
        if (scrollLength == 0) {
            setRecordImage(true);
            mIndicationTextView.setText(R.string.uikit_release_to_send_slide_down_to_cancel);
            mIndicationTextView.setTextColor(CustomManager.getColorBodyBlack());
        } else if (scrollLength < mAudioCancelDistance) {
            setRecordImage(false);
            mIndicationTextView.setText(R.string.uikit_release_to_send_slide_down_to_cancel);
            mIndicationTextView.setTextColor(getResources().getColor(R.color.white));
        } else {
            setRecordImage(false);
            mIndicationTextView.setText(R.string.uikit_slide_down_to_cancel);
            mIndicationTextView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Guarded by mIsRecording, so the state-3 callback and touch release can both call this
     * without animating twice. The button and cancel panel animate back rather than jumping.
     */
    private void onRecordingAborted() {
        if (mIsRecording) {
            resetRecorderUI();
            mIsRecording = false;
            mStartPressY = 0;
            mPressTimer.cancel();
            ObjectAnimator.ofFloat(mRecordLayout, "translationY", 0.0f).start();
            ObjectAnimator.ofFloat(mCancelPanelBottomBackgroundView, "alpha", 0.0f).start();
        }
    }

    /**
     * The flags are set before the recorder starts, so any state callback it triggers already sees
     * an active press with sending disallowed.
     */
    private void startRecording() {

        mIsSendAllowed = false;
        mIsRecording = true;
        mPressTimer.start();
        mAudioRecorder.startRecording();
    }

    private void stopRecording() {
        mAudioRecorder.stopRecording();
    }

    private void cancelRecording() {
        mAudioRecorder.cancelRecording();
    }

    /**
     * Restores the idle state: the hidden timer reads "00:00", the idle images return, and the
     * hold-to-record hint shows in dark text.
     */
    private void resetRecorderUI() {
        mChronometer.setVisibility(INVISIBLE);
        mChronometer.stop();
        mChronometer.setText(START_TIME);
        setRecordImage(false);
        mIndicationTextView.setText(R.string.uikit_hold_to_record);
        mIndicationTextView.setTextColor(CustomManager.getColorBodyBlack());
    }

    private void showMessage(int resId) {
        mToastUtils.showToast(resId);
    }

    private void setRecordImage(Boolean isRecording) {
        if (isRecording) {
            mRecordImageViewBackground.setImageResource(R.drawable.ic_chat_audio_recording_background);
            mRecordImageViewIcon.setImageResource(R.drawable.ic_chat_audio_recording_icon);
        } else {
            mRecordImageViewBackground.setImageResource(R.drawable.ic_chat_audio_record_background);
            mRecordImageViewIcon.setImageResource(R.drawable.ic_chat_audio_record_icon);
        }
    }

    /**
     * Shares mIsSendAllowed with the outer view. onTick keeps it false, onFinish sets it true, and
     * cancelling the timer before finishing leaves it false.
     */
    private class PressButtonTimer extends CountDownTimer {
        PressButtonTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mIsSendAllowed = false;
        }

        @Override
        public void onFinish() {
            mIsSendAllowed = true;
        }

        boolean isFinished() {
            return mIsSendAllowed;
        }
    }

    /**
     * Logs one AUDIO_NOTE action under "chat" for each recording started from the record button.
     */
    private void sendAudioNoteActionEvenLog() {
        if (getContext() != null) {
            LiveConnectAnalytics.INSTANCE
                    .sendActionEventLogWithEventName(getContext(), "chat", M800AnalyticsParam.Action.AUDIO_NOTE);
        }
    }

    /**
     * Receives the recorded file, but only for takes held at least MINIMUM_AUDIO_LENGTH.
     */
    public interface AudioPanelListener {
        void onSendVoiceMessage(File audioFile);
    }
}
