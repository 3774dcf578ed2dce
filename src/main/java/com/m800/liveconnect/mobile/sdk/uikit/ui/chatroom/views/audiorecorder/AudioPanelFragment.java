/*
 * Runs a hold-to-record voice note panel: pressing the record button starts an AudioRecorder,
 * dragging down moves the button toward a cancel area while fading in its background, and
 * releasing either stops or cancels the recording. The host, found in onAttach as the context or
 * the parent fragment, supplies the maximum length and receives the finished file. The recorder
 * reports back through the AudioRecorder.Listener callbacks, which mark it prepared, start the
 * on-screen timer and, on the final state, hand over the file. A one-second PressButtonTimer sets
 * mIsSendAllowed, so only presses held at least that long are sent.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.audiorecorder;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutAudioRecorderBinding;
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.AppearanceManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatBaseFragment;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ToastUtils;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.DateUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics;
import com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt;

import java.io.File;

public class AudioPanelFragment extends ChatBaseFragment
        implements View.OnTouchListener, AudioRecorder.Listener {

    private static final String TAG = AudioPanelFragment.class.getSimpleName();

    private static final String START_TIME = "00:00";
    private static final int MINIMUM_AUDIO_LENGTH = 1000;

    /**
     * True from startRecording until onRecordingAborted; touch handling and recorder callbacks
     * check it so the UI is reset only once per press.
     */
    private boolean mIsRecording = false;
    /**
     * Y of the ACTION_DOWN in the touch area's coordinates; drag distance is measured from it.
     */
    private int mStartPressY = 0;
    /**
     * Drag distance in pixels, read from a dimension resource, at or beyond which the hint
     * switches to the slide-down-to-cancel text.
     */
    private int mAudioCancelDistance;
    private TextView mIndicationTextView;
    /**
     * Cleared when recording starts and set by PressButtonTimer.onFinish once the press has lasted
     * a second; checked before sending the file and before showing the start error.
     */
    private boolean mIsSendAllowed;
    /**
     * Set by recorder state 1; until then presses on the record button are ignored.
     */
    private boolean mIsRecorderPrepared = false;
    private ConstraintLayout mRecordLayout;
    private ImageView mRecordImageViewIcon;
    private ImageView mRecordImageViewBackground;
    private Chronometer mChronometer;
    private ViewGroup mCancelFrameLayout;
    private View mCancelPanelBottomBackgroundView;
    private AudioRecorder mAudioRecorder;
    private Listener mListener;
    private PressButtonTimer mPressTimer;
    private ToastUtils mToastUtils;
    /**
     * Reused on every touch event instead of allocating; filled from the layouts' bounds within
     * their parent.
     */
    private final Rect mRecordButtonRect = new Rect();
    private final Rect mCancelButtonRect = new Rect();
    private View mRecorderControlArea;

    /**
     * onTick only keeps the flag false and onFinish sets it true after the full countdown;
     * cancelling earlier leaves it false. Example: a 600 ms press is cancelled and not sent, a
     * 1500 ms press is sent.
     */
    private class PressButtonTimer extends CountDownTimer {
        PressButtonTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        boolean isFinished(){
            return mIsSendAllowed;
        }
        @Override
        public void onTick(long millisUntilFinished) {
            mIsSendAllowed = false;
        }

        @Override
        public void onFinish() {
            mIsSendAllowed = true;
        }
    }

    public static Fragment newInstance() {
        return new AudioPanelFragment();
    }

    /**
     * Relies on mListener from onAttach, which runs earlier in the lifecycle, to read the maximum
     * length passed to prepare.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAudioRecorder = getUtilsModule().getAudioRecorder();
        mAudioRecorder.prepare(mListener.getMaxAudioLength());
        mAudioRecorder.setListener(this);
        mToastUtils = getModuleManager().getUtilsModule().getToastUtils();
    }

    /**
     * Prefers the hosting context, falls back to the parent fragment, and throws
     * IllegalStateException if neither implements Listener.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Object listener = context;
        if (!(listener instanceof Listener)) {
            if (getParentFragment() instanceof Listener) {
                listener = getParentFragment();
            } else {
                throw new IllegalStateException(
                        "Parent must implements M800AudioRecorder.Listener"
                );
            }

        }
        mListener = (Listener) listener;
    }

    @Override
    public void onAudioMaxDurationReached() {
        showMessage(R.string.uikit_maximum_audio_length_reached);
    }

    /**
     * A toast is shown only for code 0, and only once the press has passed the one-second mark.
     */
    @Override
    public void onAudioRecorderError(int what) {
        if (what == 0) {
            if (mIsSendAllowed) {
                showMessage(R.string.uikit_error_cannot_start_recorder);
            }
        }
    }

    /**
     * State 1 marks the recorder ready for presses; 2 starts the chronometer from now and shows
     * the recording image, only during a press; 3 resets the UI if a press is still active, then
     * gives the file to the host when it is non-null and the press was long enough.
     */
    @Override
    public void onAudioRecorderStateChanged(
            int state,
            @Nullable File file
    ) {
        switch (state) {
            case 1:
                mIsRecorderPrepared = true;
                break;
            case 2:
                if (mIsRecording) {
                    mChronometer.setVisibility(View.VISIBLE);
                    mChronometer.setBase(SystemClock.elapsedRealtime());
                    mChronometer.start();
                    setRecordImage(true);
                    mIndicationTextView.setText(R.string.uikit_release_to_send_slide_down_to_cancel);
                }
                break;
            case 3:
                if (mIsRecording) {
                    onRecordingAborted();
                }
                if (file != null && mPressTimer.isFinished() && mIsSendAllowed) {
                    mListener.onSendVoiceMessage(file);
                }
                break;
            default:
                MiscUtilsKt.getLogger().d(TAG, "onAudioRecorderStateChanged default case");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAudioCancelDistance = getResources().getDimensionPixelOffset(
                R.dimen.chat_audio_panel_audio_distance);
        // Both values are 1000 ms: one second must pass before sending is allowed.
        mPressTimer = new PressButtonTimer(1000,1000);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return LayoutAudioRecorderBinding.inflate(inflater, container, false).getRoot();
    }

    /**
     * Releases the recorder and detaches this fragment as its listener once the views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAudioRecorder.release();
        mAudioRecorder.setListener(null);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // find distance
        mRecordButtonRect.set(
                mRecordLayout.getLeft(),
                mRecordLayout.getTop(),
                mRecordLayout.getRight(),
                mRecordLayout.getBottom()
        );
        mCancelButtonRect.set(
                mCancelFrameLayout.getLeft(),
                mCancelFrameLayout.getTop(),
                mCancelFrameLayout.getRight(),
                mCancelFrameLayout.getBottom()
        );

        int x = (int) event.getX();
        int y = (int) event.getY();

        // A press on the record button counts only after the recorder has reported prepared.
        boolean isRecordButtonTouched =
                mRecordButtonRect.contains(x, y) && mIsRecorderPrepared;
        boolean isCancelButtonTouched = mCancelButtonRect.contains(x, y);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isRecordButtonTouched && !mIsRecording) {
                    mStartPressY = y;
                    startRecording();
                    sendAudioNoteActionEvenLog();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward (positive) drags move the button; upward movement is ignored.
                int moveDistance = y - mStartPressY;
                if (mIsRecording && moveDistance > 0) {
                    mRecordLayout.setTranslationY(moveDistance);
                    // Vertical distance between the two buttons' centers. Example: a record center
                    // at 200 and a cancel center at 400 give 200, so a 100 px drag sets alpha 0.5
                    // and 200 px reaches 1.
                    float cancelDistance = (float) mCancelButtonRect.bottom -
                            (float) mCancelButtonRect.height() / 2 -
                            ((float) mRecordButtonRect.bottom -
                                    (float) mRecordButtonRect.height() / 2);
                    float alpha = (float) moveDistance / cancelDistance;
                    mCancelPanelBottomBackgroundView.setAlpha(alpha);
                    changeAudioTextMessage(moveDistance);
                }
                break;
            // Releasing inside the cancel area discards the recording; anywhere else stops it, and
            // the recorder's state callback then delivers the file.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (mIsRecording) {
                    if (isCancelButtonTouched) {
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
        // Consuming every event keeps the gesture's MOVE and UP events coming to this listener
        // after the DOWN.
        return true;
    }

    @Override
    public void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);

        mRecorderControlArea = view.findViewById(R.id.recorder_container);
        mRecorderControlArea.setOnTouchListener(this);
        mRecordLayout = view.findViewById(R.id.iv_recorder);
        mRecordImageViewBackground = view.findViewById(R.id.iv_recorder_background);
        mRecordImageViewIcon = view.findViewById(R.id.iv_recorder_icon);
        mIndicationTextView = view.findViewById(R.id.tv_indication);

        mChronometer = view.findViewById(R.id.record_time_stamp);
        mChronometer.setText(START_TIME);
        // Replaces the chronometer's own text with the time elapsed since its base, formatted by
        // DateUtilsKt.
        mChronometer.setOnChronometerTickListener(cArg -> {
            String time = DateUtilsKt.getFormattedDurationFromMills(SystemClock.elapsedRealtime() - cArg.getBase());
            mChronometer.setText(time);
        });
        mCancelFrameLayout = view.findViewById(R.id.framelayout_cancel);
        mCancelPanelBottomBackgroundView = view.findViewById(R.id.v_cancel_panel_bg);
        // The cancel background starts invisible and fades in as the button is dragged down.
        mCancelPanelBottomBackgroundView.setAlpha(0f);
        //apply tint when it is visitor side
        if (MiscUtilsKt.isVisitor()) {
            setMasterColor();
        }
    }

    private void cancelRecording() {
        mAudioRecorder.cancelRecording();
    }

    /**
     * Three bands: 0 shows the recording image with dark text; below mAudioCancelDistance shows
     * the idle image with white text; at or beyond it, the slide-down-to-cancel hint.
     */
    private void changeAudioTextMessage(int yDistance) {
        if (yDistance == 0) {
            setRecordImage(true);
            mIndicationTextView.setText(R.string.uikit_release_to_send_slide_down_to_cancel);
            mIndicationTextView.setTextColor(CustomManager.getColorBodyBlack());
        } else if (yDistance < mAudioCancelDistance) {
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
     * Reached from both touch release and recorder state 3; the mIsRecording check turns the
     * second call into a no-op. Cancelling the timer before it finishes leaves mIsSendAllowed
     * false, so short presses are not sent.
     */
    private void onRecordingAborted() {
        if (mIsRecording) {
            resetRecorderUI();
            mIsRecording = false;
            mStartPressY = 0;
            mPressTimer.cancel();

            // Animates the button back to its resting place and fades the cancel background out.
            ObjectAnimator.ofFloat(mRecordLayout, View.TRANSLATION_Y, 0).start();
            ObjectAnimator.ofFloat(
                    mCancelPanelBottomBackgroundView,
                    View.ALPHA,
                    0)
                    .start();
        }
    }

    private void resetRecorderUI() {
        mChronometer.setVisibility(View.INVISIBLE);
        mChronometer.stop();
        mChronometer.setText(START_TIME);
        setRecordImage(false);
        mIndicationTextView.setText(R.string.uikit_hold_to_record);
        mIndicationTextView.setTextColor(CustomManager.getColorBodyBlack());
    }

    private void sendAudioNoteActionEvenLog() {
        if (getContext() != null) {
            LiveConnectAnalytics.INSTANCE.sendChatAction(
                    getContext(),
                    M800AnalyticsParam.Action.AUDIO_NOTE
            );
        }
    }

    private void setMasterColor() {
        AppearanceManager.INSTANCE.tint(mRecordImageViewBackground);
    }

    /**
     * true selects the recording drawables, false the idle ones.
     */
    private void setRecordImage(Boolean tapped) {
        if (tapped) {
            mRecordImageViewBackground
                    .setImageResource(R.drawable.ic_chat_audio_recording_background);
            mRecordImageViewIcon
                    .setImageResource(R.drawable.ic_chat_audio_recording_icon);
        } else {
            mRecordImageViewBackground
                    .setImageResource(R.drawable.ic_chat_audio_record_background);
            mRecordImageViewIcon
                    .setImageResource(R.drawable.ic_chat_audio_record_icon);
        }
    }

    private void showMessage(@StringRes int res) {
        mToastUtils.showToast(res);
    }

    /**
     * The flag is cleared before the timer starts so a previous long press cannot carry over.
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

    /**
     * Implemented by the host activity or the parent fragment, as resolved in onAttach.
     */
    public interface Listener {
        int getMaxAudioLength();
        void onDismiss();
        void onSendVoiceMessage(@Nullable File file);
    }
}
