/*
 * Drives the chat room's message input bar and the panels around it: the text box, send and
 * microphone buttons, the send-type selector (chat, omni-channel, email, SMS, private message),
 * the attachment and audio panels, and the reply, edit, mention and file-preview areas. The host
 * must call initView first, which looks up views and picks the starting layout, and then initData,
 * which wires helpers, activity- and fragment-scoped view models and a ChatInputPanelPresenter
 * that does the actual sending. Most state lives in the shared presentation models, chiefly
 * ChatInputPanelPresentationModel (send type, SMS flag, replied and edited message, recipients);
 * nearly every UI method reads or writes them. Permission results, activity results and
 * keyboard-hidden events come back from the hosting ChatRoomFragment and are routed here by
 * request code or deferred flag.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.inputpanel;

import static com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt.getLogger;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutInputPanelBinding;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutSendSmsPreviewDialogBinding;
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.AppearanceManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatConfiguration;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomFragment;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.CopilotBottomSheetDialog;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.OnCopilotItemClickListener;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.SendType;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.EmailChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.FileChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatInquiryPresentationModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatMessagePresentationModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ApplicationUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.CameraHelper;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.CopyPasteUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DialogUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.FileUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.MentionUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.NavigationHelper;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.StringUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ToastUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.attachmentpanel.ChatAttachmentPanelView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.audiorecorder.ChatAudioPanelView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.camera.CameraViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.cannedmessage.CannedMessageViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email.SendEngagementEmailViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.filepreview.FilePreviewAdapter;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.filepreview.FilePreviewViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.InsertSmsTagFragment;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.LiveConnectInsertSmsPageArgs;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.LiveConnectSendSmsPageArgs;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.ReceiverNumberData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.ReceiverNumberDataKt;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.SelectSmsNumberViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.SendSmsViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.SmsTagType;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.InputMentionInfoList;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionEditText;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionInfo;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserDataKt;
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.keypad.SmsInboxSenderIdPageArgs;
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page;
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade;
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission.RolePermissionUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar;
import com.m800.liveconnect.mobile.sdk.uikit.utils.AvatarUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CallUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CreditCardHelper;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.DialogUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper;
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics;
import com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800BottomSheetDialog;
import com.m800.liveconnect.mobile.sdk.uikit.widget.OnButtonClickListener;
import com.m800.sdk.core.internal.cannedmessage.M800CannedMessage;
import com.m800.sdk.core.internal.contact.LiveConnectPhoneType;
import com.m800.sdk.core.internal.message.M800Message;
import com.m800.sdk.core.internal.room.LiveConnectInquiry;
import com.m800.sdk.core.room.LiveConnectInquiryStatus;
import com.m800.sdk.core.internal.room.LiveConnectRoom;
import com.m800.sdk.core.internal.room.M800RoomType;
import com.m800.sdk.core.internal.room.history.M800DetailChannel;
import com.m800.sdk.core.internal.staff.LiveConnectCopilot;
import com.m800.sdk.core.internal.staff.LiveConnectNumber;
import com.m800.sdk.core.staff.LiveConnectWeblink;
import com.m800.sdk.core.util.PhoneUtils;
import com.m800.sdk.core.visitor.LiveConnectOmniType;
import com.m800.sdk.core.internal.visitor.LiveConnectWoztellPlatformType;
import com.m800.sdk.message.LiveConnectMessageManager;
import com.m800.sdk.message.internal.content.M800EmailContent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatInputPanelView extends FrameLayout implements ChatInputPanelContract.View, ChatAudioPanelView.AudioPanelListener,
        ChatAttachmentPanelView.AttachmentPanelListener, ChatAttachmentPanelView.InputListener {

    /**
     * Logging tag passed to getLogger() in every log call of this view.
     */
    private static final String TAG = "ChatInputPanelView";

    /**
     * Duration handed to ViewHelper when the gesture strip animates the edit text between
     * collapsed and expanded heights.
     */
    private static final long ANIMATION_DURATION_MILLIS = 200;
    /**
     * Sentinel for "not typing". Because it is -1, the difference between the current clock and
     * this value always reaches the 2000 ms threshold, so the first keystroke after the input was
     * cleared always sends a typing state.
     */
    private static final long STOP_TYPING_TIMESTAMP = -1;
    /**
     * Minimum quiet gap between keystrokes before a new typing state is sent. The comparison uses
     * the previous keystroke's time, so steady typing sends one state at the start and another
     * only after a pause of at least 2000 ms.
     */
    public static final long RESET_TYPING_STATE_THRESHOLD = 2000;
    /**
     * Permission request codes, paired with requestPermissionsWithExplanations on the fragment and
     * matched again in onPermissionsGranted and onPermissionsDenied; they must stay distinct from
     * one another.
     */
    private static final int REQUEST_TAKE_PHOTO_AND_STORAGE = 1002;
    private static final int REQUEST_RECORD_AUDIO_AND_STORAGE = 1000;
    private static final int REQUEST_RECORD_VIDEO_AND_STORAGE = 1001;
    /**
     * Activity result codes used with startActivityForResult or the navigation helper and switched
     * on in onActivityResult; CHOOSE_FILE differs from CHOOSE_GALLERY only in also collapsing the
     * attachment panel.
     */
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    private static final int REQUEST_CODE_VIDEO_CAPTURE = 2;
    private static final int REQUEST_CODE_CHOOSE_GALLERY = 3;
    private static final int REQUEST_CODE_CHOOSE_FILE = 4;

    /**
     * Time of the last keystroke that counted for typing state, or STOP_TYPING_TIMESTAMP after the
     * input became empty.
     */
    private long mLastComposingTime = STOP_TYPING_TIMESTAMP;

    private View mRootView;
    private MentionEditText mInputMessageEditText;
    private ChatRoomPresentationModel mChatRoomPresentationModel;
    private ChatMessagePresentationModel mChatMessagePresentationModel;
    private ChatInputPanelPresentationModel mChatInputPanelPresentationModel;
    private ChatInquiryPresentationModel mChatInquiryPresentationModel;
    private ViewGroup mInputControlView;
    private ViewGroup mMessageSelectView;
    private ImageView mSendMessageImageView;
    private ImageView mRecordAudioImageView;
    private ImageView mCameraImageView;
    private ImageView mMediaImageView;
    private ImageView mCopilot;
    private ImageView mAttachmentImageView;
    private ImageView mCancelAttachmentImageView;
    private ImageView mCancelReplyImageView;
    private ImageView mSmsLockImageView;
    private ImageView mEditSendImageView;
    private ImageView mEditCancelImageView;
    private TextView mEditTimeoutTextView;
    private ImageView mForwardImageView;
    private ChatAudioPanelView mChatAudioPanelView;
    private ChatAttachmentPanelView mChatAttachmentPanelView;
    private LinearLayout mReplyPanelContainerLinearLayout;
    private RelativeLayout mMentionPanelRelativeLayout;
    private RelativeLayout mCannedMessagePanelRelativeLayout;
    private LiveConnectMessageManager mMessageManager;
    private ChatRoomFragment mChatRoomFragment;
    private ChatInputPanelPresenter mChatInputPanelPresenter;
    private PreviewMessageView mReplyPreviewMessageView;
    private CameraViewModel mCameraViewModel;
    private ImageView mSendSmsImageView;
    private SelectSmsNumberViewModel mSelectSmsNumberViewModel;
    private SendSmsViewModel mSendSmsViewModel;
    private CannedMessageViewModel mCannedMessageViewModel;
    private ImageView mSendChatImageView;
    private LiveConnectAvatar mSendOmniChannelImageView;
    private ImageView mSendEmailImageView;
    private FrameLayout mSendSmsFrameLayout;
    private ImageView mSendPrivateMessageImageView;
    private FrameLayout mSelectorFrameLayout;
    private SendEngagementEmailViewModel mSendEngagementEmailViewModel;

    private LinearLayout mEmailReplyButton;
    private TextView mEmailReplyTextView;

    private ViewGroup mEmailView;
    private MentionUtils mMentionUtils;
    private CameraHelper mCameraHelper;
    private LiveConnectCallController mCallController;
    private PreviewMessageUtils mPreviewMessageUtils;
    private ChatConfiguration mChatConfiguration;
    private LifecycleOwner mViewLifecycleOwner;
    private DialogUtils mDialogUtils;
    private PreferenceUtils mPreferenceUtils;
    private DateUtils mDateUtils;
    private MentionViewModel mMentionViewModel;
    private FilePreviewAdapter mFilePreviewAdapter;
    private RecyclerView mFilePreviewRecyclerView;
    private FilePreviewViewModel mFilePreviewViewModel;
    private LinearLayoutManager mFilePreviewLinearLayoutManager;
    private FileUtils mFileUtils;
    private InputPanelListener mInputPanelListener;
    private NavigationHelper mNavigationHelper;
    private ConstraintLayout mTypeSelectorLayout;
    private TextView mSelectedMessageCountTextView;
    private ToastUtils mToastUtils;
    private FragmentActivity mActivity;
    private FeaturePermissionHelper mFeaturePermissionHelper;
    private ConstraintLayout mAiSuggestLabelPanel;
    private RelativeLayout mInputPanelGestureView;
    /**
     * True while the user has expanded the edit text through the gesture strip; while it is set,
     * afterTextChangeUI stops clamping the line count.
     */
    private boolean isInputPanelExpand = false;
    /**
     * Icon tint for enabled bar buttons; chosen in initView from the appearance master color for
     * visitors, otherwise from CustomManager.
     */
    private int mChatInputBarIconTintColor;
    /**
     * Icon tint for disabled bar buttons, the icon color at 0.4 opacity, applied with SRC_IN so
     * the whole glyph takes the faded color.
     */
    private int mChatInputBarIconDisabledColor;

    /**
     * Currently shown copilot sheet, kept so releaseCopilot can dismiss it on destroy or when the
     * panel is disabled; null when none is open.
     */
    private CopilotBottomSheetDialog copilotBottomSheetDialog = null;

    /**
     * Main-looper handler for the two delayed tasks below; removeCallbacks only cancels the exact
     * Runnable instance, which is why both tasks are kept in final fields instead of created per
     * call.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Fires when the edited message passes its editable time limit and greys out the edit-send
     * button.
     */
    private final Runnable mEditMessageTimeoutTask = this::showEditMessageTimeoutView;
    /**
     * Re-enables the chat summary button if no summary result arrived within the delay set in
     * startSummaryButtonEnableTimer.
     */
    private final Runnable mEnableSummaryTimeoutTask = this::enableSummaryButton;

    /**
     * Callbacks to the host for events this view does not handle itself; set in initData and
     * cleared in onDestroy.
     */
    public interface InputPanelListener {
        void onClickForwardImageView();

        void onClickOrFocusInputMessageEditText();
    }

    private LayoutInputPanelBinding mBinding;

    private FragmentManager mChildFragmentManager;

    /**
     * Set when the attachment panel was requested while the keyboard was up in an inquiry room;
     * onKeyboardHidden opens the panel and clears it.
     */
    private boolean mIsShowAttachmentPanel;

    /**
     * Same deferral flag as above, for the audio recording panel.
     */
    private boolean mIsShowAudioPanel;

    public ChatInputPanelView(Context context) {
        this(context, null);
    }

    public ChatInputPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the input panel layout and attaches it to this FrameLayout; no field other than the
     * binding and root is usable until initView runs.
     */
    public ChatInputPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = LayoutInputPanelBinding.inflate(LayoutInflater.from(getContext()), this, true);
        mRootView = mBinding.getRoot();
    }

    /**
     * Resolves views from two roots: rootView, the host's layout, holds the reply, file preview,
     * mention and canned message panels, while mRootView holds the input bar itself. Must run
     * before initData, which relies on the panel views and presentation models set here.
     */
    public void initView(View rootView, ChatRoomPresentationModel chatRoomPresentationModel) {
        mChatRoomPresentationModel = chatRoomPresentationModel;

        mChatMessagePresentationModel = mChatRoomPresentationModel.getChatMessagePresentationModel();
        mChatInputPanelPresentationModel = mChatRoomPresentationModel.getChatInputPanelPresentationModel();
        mChatInquiryPresentationModel = mChatRoomPresentationModel.getChatInquiryPresentationModel();

        // Visitors get the appearance master color only when an appearance is loaded; otherwise
        // both visitors and staff fall back to the configured bar tint.
        if (mChatInquiryPresentationModel.isVisitor() && AppearanceManager.INSTANCE.getAppearance().getValue() != null) {
            mChatInputBarIconTintColor = AppearanceManager.INSTANCE.getAppearance().getValue().getMasterColor();
        } else {
            mChatInputBarIconTintColor = CustomManager.getChatInputBarIconTintColor();
        }

        mChatInputBarIconDisabledColor = CustomManager.getColorIcon(0.4);

        mAiSuggestLabelPanel = findView(rootView, R.id.layout_ai_suggest_label);
        mReplyPanelContainerLinearLayout = findView(rootView, R.id.layout_reply_panel);
        mReplyPreviewMessageView = findView(rootView, R.id.fl_reply_preview);
        mCancelReplyImageView = findView(rootView, R.id.iv_cancel_reply);
        mFilePreviewRecyclerView = findView(rootView, R.id.rv_file_preview);
        mMentionPanelRelativeLayout = findView(rootView, R.id.rl_mention_panel);
        mCannedMessagePanelRelativeLayout = findView(rootView, R.id.rl_canned_message_panel);

        mSendMessageImageView = findView(mRootView, R.id.iv_send);
        mInputMessageEditText = findView(mRootView, R.id.et_input_text);
        mInputMessageEditText.clearFocus();
        // The mention and canned message suggestion lists live in the host layout, so the edit
        // text is given those list views to fill as the user types.
        mInputMessageEditText.setMentionInfoListView(findView(rootView, R.id.rv_mention));
        mInputMessageEditText.setCannedMessageListView(findView(rootView, R.id.rv_canned_message));

        mAttachmentImageView = findView(mRootView, R.id.iv_attachment);
        mCancelAttachmentImageView = findView(mRootView, R.id.iv_attachment_cancel);
        mCameraImageView = findView(mRootView, R.id.iv_camera);
        mMediaImageView = findView(mRootView, R.id.iv_media);
        mCopilot = findView(mRootView, R.id.iv_smart_reply);
        mRecordAudioImageView = findView(mRootView, R.id.iv_record_audio);
        mSmsLockImageView = findView(mRootView, R.id.iv_lock);

        mEditSendImageView = findView(mRootView, R.id.iv_edit_send);
        mEditCancelImageView = findView(mRootView, R.id.iv_edit_cancel);
        mEditTimeoutTextView = findView(mRootView, R.id.tv_edit_timeout);

        mInputControlView = mRootView.findViewById(R.id.layout_input_control_panel);
        mEmailView = mRootView.findViewById(R.id.layout_email_panel);
        mEmailReplyButton = mRootView.findViewById(R.id.ll_last_email_reply);
        mEmailReplyTextView = mRootView.findViewById(R.id.tv_last_email_reply);

        // Must run before the setEnabled calls further down, because initTypeSelector, reached
        // from here, is what assigns mSendSmsImageView and the other selector fields.
        updateTypeSelector();
        mChatAudioPanelView = mRootView.findViewById(R.id.view_audio_panel);
        mChatAttachmentPanelView = mRootView.findViewById(R.id.view_attachment_panel);
        mMessageSelectView = findView(mRootView, R.id.layout_message_select_panel);
        mSelectedMessageCountTextView = findView(mRootView, R.id.tv_select_document_count);
        mForwardImageView = findView(mRootView, R.id.iv_message_forward);
        // The forward click goes to the listener set in initData, so initData has to run before
        // the select panel can be used.
        mForwardImageView.setOnClickListener(view -> {
            mInputPanelListener.onClickForwardImageView();
        });

        // chat panel
        if (isInputPanelHide()) {
            hideChatPanel();
        }

        // Every action button starts disabled; the later initOffnetInputPanel,
        // initNonOffnetInputPanel, initVisitorInputPanel or initWaitInputPanel call turns on the
        // ones the room allows.
        mAttachmentImageView.setEnabled(false);
        mRecordAudioImageView.setEnabled(false);
        mCameraImageView.setEnabled(false);
        mMediaImageView.setEnabled(false);
        mSendSmsImageView.setEnabled(false);
        mSendMessageImageView.setEnabled(false);

        // Tapping or focusing the text box closes any open attachment or audio panel so the
        // keyboard and a panel are not shown together.
        mInputMessageEditText.setOnClickListener(v -> {
            collapseAttachmentAndAudioPanel();
            mInputPanelListener.onClickOrFocusInputMessageEditText();
        });
        // Focus loss also collapses the panels, but only gaining focus is reported to the host.
        mInputMessageEditText.setOnFocusChangeListener((v, hasFocus) -> {
            collapseAttachmentAndAudioPanel();
            if (hasFocus) {
                mInputPanelListener.onClickOrFocusInputMessageEditText();
            }
        });

        // File previews scroll horizontally in a single row above the bar.
        mFilePreviewLinearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mFilePreviewRecyclerView.setLayoutManager(mFilePreviewLinearLayoutManager);

        mInputPanelGestureView = findView(mRootView, R.id.input_panel_gesture_view);

        // Each setter wires one control to its handler; they need the views found above, so they
        // sit at the end of initView.
        setSendButtonClickListener();
        setSendReplyButtonClickListener();
        setAttachmentButtonClickListener();
        setTakePictureButtonClickListener();
        setPickMediaButtonClickListener();
        setRecordAudioButtonClickListener();
        setEditSendButtonClickListener();
        setEditCancelButtonClickListener();
        setCancelReplyClickListener();
        setInputPanelGestureViewListener();
        setCopilotButtonClickListener();
    }

    /**
     * Lets a tap or vertical drag on the strip above the text box expand or collapse the edit
     * text, with the animation done by ViewHelper.
     */
    private void setInputPanelGestureViewListener() {
        GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            // Line count at the start of the gesture, used as the target height when collapsing
            // back.
            private int miniLineSize;
            // System touch slop in pixels; scroll distances must exceed it before a drag counts as
            // expand or collapse.
            private int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

            @Override
            public boolean onDown(MotionEvent e) {
                // Captured on every touch-down so a later collapse returns to the line count the
                // text had when the gesture began.
                miniLineSize = mInputMessageEditText.getLineCount();
                return super.onDown(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A single tap toggles between expanded and collapsed.
                if (!isInputPanelExpand) {
                    expandInputPanel();
                } else {
                    collapseInputPanel();
                }
                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // While an expand or collapse animation is still running, further scroll events
                // are ignored so the animation is not restarted on every move.
                if (null != mInputMessageEditText.getAnimation() && !mInputMessageEditText.getAnimation().hasEnded()) {
                    return super.onScroll(e1, e2, distanceX, distanceY);
                }

                // distanceY is the previous position minus the current one, so it is positive when
                // the finger moves up. With a slop of 16 px, an upward step of 20 px expands a
                // collapsed panel and a downward step of 20 px (distanceY -20) collapses an
                // expanded one.
                if (distanceY > touchSlop && !isInputPanelExpand) {
                    expandInputPanel();
                } else if (distanceY < -touchSlop && isInputPanelExpand) {
                    collapseInputPanel();
                }

                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            // Clears the expanded flag before animating so afterTextChangeUI resumes clamping
            // lines afterwards.
            private void collapseInputPanel() {
                isInputPanelExpand = false;
                ViewHelper.collapseInputPanel(mInputMessageEditText, ANIMATION_DURATION_MILLIS, miniLineSize);
            }

            public void expandInputPanel() {
                isInputPanelExpand = true;
                ViewHelper.expandInputPanel(mInputMessageEditText, ANIMATION_DURATION_MILLIS);
            }
        });
        // Returns the negation of the detector's result, so touch-downs the detector does not
        // report as handled are consumed here, which keeps the rest of the gesture's events coming
        // to this strip.
        mInputPanelGestureView.setOnTouchListener((v, event) -> !detector.onTouchEvent(event));
    }

    /**
     * Second setup step, after initView: collects helpers from the module manager, registers
     * LiveData observers against the fragment's view lifecycle and creates the presenter. The
     * draft is loaded before the text watcher is added, so restoring it does not send a typing
     * state.
     */
    public void initData(ChatRoomFragment chatRoomFragment,
                         ChatModuleManager chatModuleManager,
                         InputPanelListener inputPanelListener) {
        mChatRoomFragment = chatRoomFragment;
        mActivity = chatRoomFragment.getActivity();
        mChildFragmentManager = chatRoomFragment.getChildFragmentManager();
        mViewLifecycleOwner = chatRoomFragment.getViewLifecycleOwner();
        mInputPanelListener = inputPanelListener;

        mMessageManager = chatModuleManager.getChatModule().getMessageManager();
        mCallController = chatModuleManager.getChatModule().getCallController();
        mMentionUtils = chatModuleManager.getUtilsModule().getMentionUtils();
        mFileUtils = chatModuleManager.getUtilsModule().getFileUtils();
        mNavigationHelper = chatModuleManager.getUtilsModule().getNavigationHelper();
        mCameraHelper = new CameraHelper(getContext());
        mPreviewMessageUtils = chatModuleManager.getUtilsModule().getPreviewMessageUtils();
        mChatConfiguration = chatModuleManager.getUtilsModule().getConfiguration();
        mDialogUtils = new DialogUtils(getContext());
        mPreferenceUtils = chatModuleManager.getUtilsModule().getPreferenceUtils();
        mDateUtils = chatModuleManager.getUtilsModule().getDateUtils();
        mToastUtils = chatModuleManager.getUtilsModule().getToastUtils();
        mFeaturePermissionHelper = chatModuleManager.getUtilsModule().getFeaturePermissionHelper();

        mChatAudioPanelView.initData(mChatInquiryPresentationModel, chatModuleManager, this);
        // The attachment panel receives the send type as it stands now; later send-type switches
        // update its buttons through the setXxxButtonEnable calls instead.
        mChatAttachmentPanelView.initData(mChatRoomPresentationModel, this, mChatInputPanelPresentationModel.getSendType(), this);

        mReplyPreviewMessageView.setMessageManager(mMessageManager);

        setSendSmsButtonVisibility();
        initSendSmsViewModel();
        initSelectSmsNumberViewModel();
        initCameraViewModel();
        initMentionViewModel();
        initCannedMessageViewModel();
        initSendEmailViewModel();
        initFilePreviewViewModel();
        initFilePreview();
        loadPreviousInputText();
        setCopilotButtonVisibility();

        // Created after initFilePreviewViewModel because the presenter takes the file preview view
        // model; attachView lets it call back through ChatInputPanelContract.View.
        mChatInputPanelPresenter =
                new ChatInputPanelPresenter(chatModuleManager, mChatRoomPresentationModel, mFilePreviewViewModel);
        mChatInputPanelPresenter.attachView(this);
        setUpTextWatcher();
        restoreInputText();
    }

    /**
     * Applies text saved through updateInput, typically while another page was on top. The write
     * is posted to the edit text's queue so it runs after the current setup pass, and the stored
     * value is then cleared so it is applied only once.
     */
    private void restoreInputText() {
        getLogger().d(TAG, "restoreInputText");
        if (mSendSmsViewModel != null) {
            String msg = mSendSmsViewModel.getRestoreInput();
            if (!TextUtils.isEmpty(msg)) {
                getLogger().i(TAG,"restoreInputText, msg = " + msg);

                mInputMessageEditText.post(() -> {
                    mInputMessageEditText.setRawText(msg, mMentionUtils, null);
                    mSendSmsViewModel.setRestoreInput("");
                });
            }
        }
    }

    /**
     * Detaches the presenter, cancels both handler tasks, drops the host listener and dismisses
     * any copilot sheet; the view should not be used after this.
     */
    public void onDestroy() {
        if (mChatInputPanelPresenter != null) {
            mChatInputPanelPresenter.detachView();
        }
        stopEditMessageTimer();
        stopSummaryButtonEnableTimer();
        mInputPanelListener = null;
        releaseCopilot();
    }

    public void onRoomLoaded() {
        mChatAttachmentPanelView.onRoomLoaded();
    }

    private <V extends View> V findView(View rootView, int id) {
        return rootView.findViewById(id);
    }

    /**
     * Used by the host to tell whether the normal input bar, rather than the email panel, is
     * showing.
     */
    public boolean isInputControlViewVisible() {
        return mInputControlView.getVisibility() == VISIBLE;
    }

    /**
     * Called by the host when the keyboard has gone; opens whichever panel was deferred by
     * showAttachmentPanel or showAudioPanel. Each flag is cleared before the panel is shown so it
     * triggers once.
     */
    public void onKeyboardHidden() {
        if (mIsShowAttachmentPanel) {
            mIsShowAttachmentPanel = false;
            showAttachmentPanelView();
        }
        if (mIsShowAudioPanel) {
            mIsShowAudioPanel = false;
            showAudioPanelView();
        }
    }

    private void onMessageInputViewAttachmentButtonClick(ViewGroup inputView, View view) {
        getLogger().i(TAG, "onMessageInputViewAttachmentButtonClick: %s", view.toString());
        showAttachmentPanel();
    }

    /**
     * A boolean in the "enable_camera_capture" shared preferences file, opened with mode 0
     * (private), chooses between the in-app camera page and a sheet offering the system photo or
     * video capture. The camera analytics event is sent in both cases.
     */
    private void onMessageInputViewCameraButtonClick(ViewGroup inputView, View view) {
        getLogger().i(TAG, "onMessageInputViewCameraButtonClick: %s", view.toString());
        boolean isEnableImageVideoCapture = getContext().getSharedPreferences("enable_camera_capture", 0).
                getBoolean("enable_camera_capture", false);
        if (isEnableImageVideoCapture) {
            LiveConnectUIManager.INSTANCE.getNavigator().addPage(Page.CAMERA, null, 0, 0 , 0, 0 , true);
        } else {
            showCameraBottomSheet();
        }
        sendCameraActionEvenLog();
    }

    /**
     * Builds a two-button sheet; each button hands off to the fragment, which leads back to
     * showCaptureImageWindow or showRecordVideoWindow.
     */
    private void showCameraBottomSheet() {
        Context context = getContext();

        if (context != null) {
            M800BottomSheetDialog.ButtonData takePhotoButtonData = getTakePhotoButtonData(context);
            M800BottomSheetDialog.ButtonData recordVideoButtonData = getRecordVideoButtonData(context);

            M800BottomSheetDialog.Builder builder = new M800BottomSheetDialog.Builder(getContext());
            builder.addButton(takePhotoButtonData);
            builder.addButton(recordVideoButtonData);
            builder.show();
        }
    }

    /**
     * The button id constant gives the sheet button a stable view id.
     */
    private M800BottomSheetDialog.ButtonData getTakePhotoButtonData(Context context) {
        String buttonText = context.getResources().getString(R.string.uikit_take_a_photo);
        OnButtonClickListener buttonListener = () -> {
            if (mChatRoomFragment != null) {
                mChatRoomFragment.showCaptureImageWindow();
            }
        };

        return new M800BottomSheetDialog.ButtonData(
                null,
                null,
                buttonText,
                null,
                buttonListener,
                true,
                R.id.id_chat_input_bottom_sheet_take_camera);
    }

    private M800BottomSheetDialog.ButtonData getRecordVideoButtonData(Context context) {
        String buttonText = context.getResources().getString(R.string.uikit_record_a_video);
        OnButtonClickListener buttonListener = () -> {
            if (mChatRoomFragment != null) {
                mChatRoomFragment.showRecordVideoWindow();
            }
        };

        return new M800BottomSheetDialog.ButtonData(
                null,
                null,
                buttonText,
                null,
                buttonListener,
                true,
                R.id.id_chat_input_bottom_sheet_record_video);
    }

    private void onMessageInputViewMediaButtonClick(ViewGroup inputView, View view) {
        getLogger().i(TAG, "onMessageInputViewMediaButtonClick: %s", view.toString());
        showGalleryImageChooser();
    }

    private void onMessageInputViewMicrophoneButtonClick(ViewGroup inputView, View view) {
        getLogger().i(TAG, "onMessageInputViewMicrophoneButtonClick: %s", view.toString());
        tryShowingAudioPanelOrAskForPermission();
    }

    /**
     * The checks run in a fixed order. Text that looks like a card number blocks every send,
     * including files. If files are attached they are sent with the text as caption, unless their
     * count exceeds the configured limit, in which case only a dialog appears. Plain text goes by
     * SMS when the room is off-net, a visitor off-net, an SMS inbox, or when SMS mode is on and no
     * message is being replied to; a pending reply therefore always sends as chat. Empty text with
     * no files does nothing.
     */
    private void onMessageInputViewSendButtonClick(ViewGroup inputView, View view) {
        getLogger().i(TAG, "onMessageInputViewSendButtonClick: %s", view.toString());
        String inputMessage = mInputMessageEditText.getText().toString();
        if (CreditCardHelper.INSTANCE.containsCreditCard(inputMessage)) {
            DialogUtilsKt.showContainCreditCardDialog(mActivity);
        } else {
            List<M800Message.FileInfo> fileList = mFilePreviewViewModel.getFileList().getValue();
            if (fileList != null && !fileList.isEmpty()) {
                if (fileList.size() > mChatConfiguration.getMultipleFileMaxLimit()) {
                    showFileCountLimitDialog();
                } else {
                    mChatInputPanelPresenter.sendFileMessage(
                            fileList,
                            mInputMessageEditText.getStyledText(),
                            mInputMessageEditText.getRawText());
                }
            } else if (!TextUtils.isEmpty(inputMessage)) {
                M800RoomType roomType = mChatRoomPresentationModel.getRoomType();
                FeaturePermissionHelper.FeaturePermissionResult result = mFeaturePermissionHelper.checkSmsPermission();

                if (roomType == M800RoomType.OFFNET || roomType == M800RoomType.VISITOR_OFFNET ||
                        roomType == M800RoomType.SMS_INBOX ||
                        (mChatInputPanelPresentationModel.isSendSmsEnabled() && mChatInputPanelPresentationModel.getRepliedMessage() == null)) {
                    LiveConnectAnalytics.INSTANCE.sendActionEventLogWithEventName(view.getContext(), "chat", M800AnalyticsParam.Action.SEND_SMS);

                    // SMS routing: sending must be possible at all, then the feature permission
                    // decides. A pass in an SMS inbox room goes straight to confirmation; a pass
                    // elsewhere first asks for a sender id. A billing denial opens the upgrade
                    // dialog, and any other result shows the role-permission dialog.
                    if (!mChatInputPanelPresentationModel.canSendSms()) {
                        showSendSmsErrorView();
                    } else if (result instanceof FeaturePermissionHelper.Pass) {
                        if (roomType == M800RoomType.SMS_INBOX) {
                            showSendSmsConfirmationView(mInputMessageEditText.getSmsRawText(), true);
                        } else {
                            showSmsInboxSenderIdListPage();
                        }
                    } else if (result instanceof FeaturePermissionHelper.BillingDeny) {
                        showSmsLockedDialog();
                    } else {
                        RolePermissionUtilsKt.showRolePermissionDeniedDialog();
                    }
                } else {
                    LiveConnectAnalytics.INSTANCE.sendActionEventLogWithEventName(view.getContext(), "chat", M800AnalyticsParam.Action.SEND_IM);

                    mChatInputPanelPresenter.sendTextMessage(
                            mInputMessageEditText.getStyledText(),
                            mInputMessageEditText.getRawText());
                }
            }
        }
    }

    private void onMessageInputViewCopilotButtonClick(ViewGroup inputView, View view) {
        showCopilotDialog();
    }

    /**
     * Opens a fresh copilot sheet for the current inquiry and keeps a reference so releaseCopilot
     * can close it; choosing an item opens the replace-or-copy sheet.
     */
    private void showCopilotDialog() {
        OnCopilotItemClickListener itemClickListener = (dialog, item) -> {
            showCopilotActionDialog(dialog, item);
        };
        String inquiryId = mChatInquiryPresentationModel.getInquiryId();
        copilotBottomSheetDialog = new CopilotBottomSheetDialog(mChatRoomFragment.requireContext(), inquiryId);
        copilotBottomSheetDialog.show(itemClickListener);
    }

    /**
     * Safe to call repeatedly; after the first call the field is null and nothing happens.
     */
    private void releaseCopilot() {
        if (null != copilotBottomSheetDialog) {
            copilotBottomSheetDialog.dismiss();
            copilotBottomSheetDialog = null;
        }
    }

    /**
     * Offers two actions for a copilot suggestion. Replace closes the copilot sheet and overwrites
     * the whole input with the reply through setText. Copy only puts the reply on the clipboard
     * and leaves the copilot sheet open.
     */
    private void showCopilotActionDialog(BottomSheetDialog dialog, LiveConnectCopilot item) {
        String replaceText = getContext().getString(R.string.common_replace);
        OnButtonClickListener replaceButtonClickListener = () -> {
            dialog.dismiss();
            mInputMessageEditText.setText(item.getReply());
        };
        M800BottomSheetDialog.ButtonData replaceButtonData = new M800BottomSheetDialog.ButtonData(null, null,
                replaceText,
                null, replaceButtonClickListener, true, null);
        String copyText = getContext().getString(R.string.uikit_copy);
        OnButtonClickListener copyButtonClickListener = () -> {
            new CopyPasteUtils(getContext()).copyTextMessage(item.getReply());
        };
        M800BottomSheetDialog.ButtonData copyButtonData = new M800BottomSheetDialog.ButtonData(null, null, copyText,
                null, copyButtonClickListener, true, null);

        Context context = getContext();
        M800BottomSheetDialog.Builder builder = new M800BottomSheetDialog.Builder(context);
        builder.addButton(replaceButtonData);
        builder.addButton(copyButtonData);
        builder.show();
    }

    /**
     * The reply button passes null, which the presenter takes as a reply to the last email.
     */
    public void sendEmailReply(EmailChatMessage repliedMessage) {
        mChatInputPanelPresenter.sendEmailReply(mActivity, repliedMessage);
    }

    @Override
    public void onSendVoiceMessage(File audioFile) {
        getLogger().i(TAG, "onSendVoiceMessage");
        mChatInputPanelPresenter.sendVoiceMessage(audioFile);
    }

    /**
     * Asks for camera access, plus storage on older Android; a grant comes back through
     * onPermissionsGranted with REQUEST_TAKE_PHOTO_AND_STORAGE and ends in startCamera.
     */
    private void takePictureFromCamera() {
        String[] permissions = getCameraPermission(REQUEST_CODE_IMAGE_CAPTURE);
        mChatRoomFragment.requestPermissionsWithExplanations(
                REQUEST_TAKE_PHOTO_AND_STORAGE,
                getContext().getString(R.string.uikit_param_would_like_to_access_param,
                        ApplicationUtils.getApplicationName(getContext()), getContext().getString(R.string.uikit_camera)),
                getContext().getString(R.string.uikit_take_photo_and_storage_permission_explanation,
                        ApplicationUtils.getApplicationName(getContext())),
                permissions);
    }

    /**
     * The target file is stored in the presentation model before launching, because
     * onActivityResult reads it from there when the camera returns. If no file could be prepared,
     * the camera is not opened.
     */
    private void startCamera() {
        File imageFile = mCameraHelper.prepareCaptureImageFile();
        if (imageFile != null) {
            mChatInputPanelPresentationModel.setCaptureFileForSending(imageFile);
            Intent cameraIntent = mCameraHelper.getCameraIntent();
            mChatRoomFragment.startActivityForResult(cameraIntent, REQUEST_CODE_IMAGE_CAPTURE);
        }
    }

    /**
     * Recording is refused during a call; otherwise permission is requested, and a grant launches
     * the system video capture intent from onPermissionsGranted.
     */
    private void startVideoRecord() {
        if (mCallController.isHandlingCall()) {
            showCannotRecordVideoDuringCallError();
        } else {
            String[] permissions = getCameraPermission(REQUEST_CODE_VIDEO_CAPTURE);
            mChatRoomFragment.requestPermissionsWithExplanations(
                    REQUEST_RECORD_VIDEO_AND_STORAGE,
                    getContext().getString(R.string.uikit_param_would_like_to_access_param,
                            ApplicationUtils.getApplicationName(getContext()), getContext().getString(R.string.uikit_camera)),
                    getContext().getString(R.string.uikit_record_video_and_storage_permission_explanation,
                            ApplicationUtils.getApplicationName(getContext())),
                    permissions);
        }
    }

    /**
     * Picks the runtime permissions for capture. For a photo on Android 12 (API 32) the result is
     * CAMERA and WRITE_EXTERNAL_STORAGE; on API 33 or later, or for any video, it is CAMERA alone.
     */
    private static String[] getCameraPermission(int requestCode) {
        // storage permission is only requested for photos below Android 13
        if (Build.VERSION.SDK_INT >= 33 || requestCode == REQUEST_CODE_VIDEO_CAPTURE) {
            return new String[]{Manifest.permission.CAMERA};
        } else {
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
    }

    /**
     * Both the normal input bar and the email panel contain a type selector with the same ids, so
     * which container is passed decides which copies the selector fields point at. It runs on
     * every updateTypeSelector call and rebinds all these fields.
     */
    private void initTypeSelector(ViewGroup inputView) {
        mTypeSelectorLayout = inputView.findViewById(R.id.layout_input_type_selector);
        mSelectorFrameLayout = inputView.findViewById(R.id.fl_selector);
        mSendChatImageView = inputView.findViewById(R.id.iv_send_chat);
        mSendOmniChannelImageView = inputView.findViewById(R.id.iv_send_omni_channel);
        mSendEmailImageView = inputView.findViewById(R.id.iv_send_email);
        mSendSmsFrameLayout = inputView.findViewById(R.id.fl_send_sms);
        mSendSmsImageView = inputView.findViewById(R.id.iv_send_sms);
        mSendPrivateMessageImageView = inputView.findViewById(R.id.iv_private_message);
    }

    /**
     * Chooses between the email panel and the normal bar. The email panel is used only in an email
     * room whose send type is EMAIL, or is still unset while the room was not opened for SMS. For
     * example, an email room with no send type and no SMS flag shows the email panel, and the same
     * room with send type SMS shows the normal bar.
     */
    private void updateTypeSelector() {
        boolean sendEmail =
                mChatInquiryPresentationModel.isEmailRoom()
                        && (mChatInputPanelPresentationModel.getSendType() == null
                        || mChatInputPanelPresentationModel.getSendType() == SendType.EMAIL)
                        && (mChatInputPanelPresentationModel.getSendType() != null
                        || !mChatRoomPresentationModel.getArgs().getOperationInfo().isSendSms());
        if (sendEmail) {
            mInputControlView.setVisibility(GONE);
            mEmailView.setVisibility(VISIBLE);
            initTypeSelector(mEmailView);
        } else {
            mInputControlView.setVisibility(VISIBLE);
            mEmailView.setVisibility(GONE);
            initTypeSelector(mInputControlView);
        }

        // In monitor mode the email panel is forced off and the rest of the setup is skipped,
        // because monitors only use the private-message panel.
        if (mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode()) {
            mEmailView.setVisibility(GONE);
            return;
        }

        // Switching containers resets an expanded edit text and re-clamps its height through
        // afterTextChangeUI.
        if (isInputPanelExpand) {
            isInputPanelExpand = false;
            afterTextChangeUI();
        }

        setupTypeSelector();
        // Read-only rooms keep the selector visible but faded and unclickable.
        if (mChatRoomPresentationModel.getArgs().getOperationInfo().getReadOnly()) {
            disableTypeSelectorPanel();
        }
    }

    /**
     * Shows or hides the send-type selector, fills in a default send type when none is set and
     * shows the indicator icon for the current type. The selector appears only for staff in rooms
     * that can switch to at least one of SMS, omni-channel, email or chat.
     */
    public void setupTypeSelector() {
        if (mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode()) {
            mEmailView.setVisibility(GONE);
            mTypeSelectorLayout.setVisibility(GONE);
        } else if (!mChatInquiryPresentationModel.isVisitor() &&
                (mChatRoomPresentationModel.canSwitchSMS() ||
                        mChatInquiryPresentationModel.canSwitchOmniChannel(mChatRoomPresentationModel.getRoomType()) ||
                        mChatRoomPresentationModel.canSwitchEmail() ||
                        mChatRoomPresentationModel.canSwitchChat())) {
            mTypeSelectorLayout.setVisibility(VISIBLE);
            // Default send type: rooms opened from the keypad or with the send-SMS flag start in
            // SMS. Otherwise the order is email (when the inquiry's current channel is email),
            // then chat, omni-channel, SMS, and finally email as the last resort.
            if (mChatInputPanelPresentationModel.getSendType() == null) {
                // set default send type
                if (mChatRoomPresentationModel.getArgs().getOperationInfo().getFromPage() == Page.KEYPAD || mChatRoomPresentationModel.getArgs().getOperationInfo().isSendSms()) {
                    mChatInputPanelPresentationModel.setSendType(SendType.SMS);
                } else {
                    if (mChatInquiryPresentationModel.getCurrentOmniType() == LiveConnectOmniType.EMAIL) {
                        mChatInputPanelPresentationModel.setSendType(SendType.EMAIL);
                    } else if (mChatRoomPresentationModel.canSwitchChat()) {
                        mChatInputPanelPresentationModel.setSendType(SendType.CHAT);
                    } else if (mChatInquiryPresentationModel.canSwitchOmniChannel(mChatRoomPresentationModel.getRoomType())) {
                        mChatInputPanelPresentationModel.setSendType(SendType.OMNI_CHANNEL);
                    } else if (mChatRoomPresentationModel.canSwitchSMS()) {
                        mChatInputPanelPresentationModel.setSendType(SendType.SMS);
                    } else {
                        mChatInputPanelPresentationModel.setSendType(SendType.EMAIL);
                    }

                }

                // In add-staff mode only chat and omni-channel are allowed as defaults; any other
                // default is replaced by chat.
                if (mChatInquiryPresentationModel.isAddStaffMode(mChatRoomPresentationModel.getRoomType()) &&
                        mChatInputPanelPresentationModel.getSendType() != SendType.CHAT &&
                        mChatInputPanelPresentationModel.getSendType() != SendType.OMNI_CHANNEL) {
                    mChatInputPanelPresentationModel.setSendType(SendType.CHAT);
                }
            }
            // Each case shows exactly one type indicator and applies that mode's input behaviour;
            // the email case changes only the icons, because email input uses its own panel.
            switch (mChatInputPanelPresentationModel.getSendType()) {
                case CHAT:
                    mSendChatImageView.setVisibility(VISIBLE);
                    mSendOmniChannelImageView.setVisibility(GONE);
                    mSendEmailImageView.setVisibility(GONE);
                    mSendSmsFrameLayout.setVisibility(GONE);
                    mSendPrivateMessageImageView.setVisibility(GONE);
                    switchToNormalMode();
                    break;
                case SMS:
                    mSendChatImageView.setVisibility(GONE);
                    mSendOmniChannelImageView.setVisibility(GONE);
                    mSendEmailImageView.setVisibility(GONE);
                    mSendSmsFrameLayout.setVisibility(VISIBLE);
                    mSendPrivateMessageImageView.setVisibility(GONE);
                    switchToSmsMode();
                    break;
                case EMAIL:
                    mSendChatImageView.setVisibility(GONE);
                    mSendOmniChannelImageView.setVisibility(GONE);
                    mSendEmailImageView.setVisibility(VISIBLE);
                    mSendSmsFrameLayout.setVisibility(GONE);
                    mSendPrivateMessageImageView.setVisibility(GONE);
                    break;
                case OMNI_CHANNEL:
                    LiveConnectOmniType type = mChatInquiryPresentationModel.getOmniType();
                    // For omni-channel the icon is the inquiry's avatar when the inquiry is
                    // loaded, otherwise a generic icon for the channel type; the MAAIICONNECT type
                    // keeps whatever the view already shows.
                    if (type != LiveConnectOmniType.MAAIICONNECT) {
                        LiveConnectInquiry inquiry = mChatInquiryPresentationModel.getInquiry();
                        if (inquiry != null) {
                            AvatarUtilsKt.showEnquiryAvatar(mSendOmniChannelImageView, inquiry, false);
                        } else {
                            AvatarUtilsKt.showOmniChannelEnquiryAvatar(mSendOmniChannelImageView, type);
                        }
                    }


                    mSendChatImageView.setVisibility(GONE);
                    mSendOmniChannelImageView.setVisibility(VISIBLE);
                    mSendEmailImageView.setVisibility(GONE);
                    mSendSmsFrameLayout.setVisibility(GONE);
                    mSendPrivateMessageImageView.setVisibility(GONE);
                    switchToNormalMode();
                    break;
                case PRIVATE_MESSAGE:
                    mSendChatImageView.setVisibility(GONE);
                    mSendOmniChannelImageView.setVisibility(GONE);
                    mSendEmailImageView.setVisibility(GONE);
                    mSendSmsFrameLayout.setVisibility(GONE);
                    mSendPrivateMessageImageView.setVisibility(VISIBLE);
                    switchToPrivateMessageMode();
                    break;
            }
            // The keyboard is hidden first so the bottom sheet is not covered by it.
            mTypeSelectorLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewHelper.hideKeyboard(mActivity);
                    showSendTypeBottomSheetDialog(view.getContext());
                }
            });
        } else {
            switchToNormalMode();
            mEmailView.setVisibility(GONE);
            mTypeSelectorLayout.setVisibility(GONE);
        }
    }

    /**
     * Builds the send-type sheet from what the room allows. Inquiries whose current channel is
     * email only offer email and SMS. In add-staff mode SMS and email stay listed but disabled.
     * Buttons are always added in the order chat, omni-channel, private message, email, SMS,
     * whatever order they were created in.
     */
    private void showSendTypeBottomSheetDialog(Context context) {
        M800BottomSheetDialog.ButtonData chatButtonData = null;
        M800BottomSheetDialog.ButtonData smsButtonData = null;
        M800BottomSheetDialog.ButtonData omnichannelButtonData = null;
        M800BottomSheetDialog.ButtonData emailButtonData = null;
        M800BottomSheetDialog.ButtonData privateMessageData = null;
        LiveConnectOmniType type = mChatInquiryPresentationModel.getCurrentOmniType();

        if (type == LiveConnectOmniType.EMAIL) {
            emailButtonData = getEmailButtonData(context);
            smsButtonData = getSmsButtonData(context);
        } else {
            if (mChatRoomPresentationModel.canSwitchChat()) {
                chatButtonData = getChatButtonData(context);
            }

            if (mChatRoomPresentationModel.canSwitchSMS()) {
                smsButtonData = getSmsButtonData(context);
            }

            if (mChatInquiryPresentationModel.canSwitchOmniChannel(mChatRoomPresentationModel.getRoomType())) {
                omnichannelButtonData = getOmnichannelButtonData(context);
            }

            if (mChatRoomPresentationModel.canSwitchEmail()) {
                emailButtonData = getEmailButtonData(context);
            }

            if (mChatRoomPresentationModel.canSwitchPrivateMessage()) {
                privateMessageData = getPrivateMessageButtonData(context);
            }
        }
        if (mChatInquiryPresentationModel.isAddStaffMode(mChatRoomPresentationModel.getRoomType())) {
            if (smsButtonData != null) {
                smsButtonData.setEnable(false);
            }
            if (emailButtonData != null) {
                emailButtonData.setEnable(false);
            }
        } else {
            if (smsButtonData != null) {
                smsButtonData.setEnable(true);
            }
            if (emailButtonData != null) {
                emailButtonData.setEnable(true);
            }
        }

        M800BottomSheetDialog.Builder builder = new M800BottomSheetDialog.Builder(context);
        if (chatButtonData != null) {
            builder.addButton(chatButtonData);
        }
        if (omnichannelButtonData != null) {
            builder.addButton(omnichannelButtonData);
        }
        if (privateMessageData != null) {
            builder.addButton(privateMessageData);
        }
        if (emailButtonData != null) {
            builder.addButton(emailButtonData);
        }
        if (smsButtonData != null) {
            builder.addButton(smsButtonData);
        }

        builder.show();
    }

    /**
     * Choosing chat again does nothing. Otherwise it switches to chat and restores media, copilot
     * and the attachment panel's document, contact and schedule buttons. updateTypeSelector may
     * swap the email panel for the normal bar and rebind the selector fields, so the visibility
     * calls after it act on the newly bound views.
     */
    private M800BottomSheetDialog.ButtonData getChatButtonData(Context context) {
        String buttonText = context.getResources().getString(R.string.lc_common_text_chat);
        OnButtonClickListener buttonListener = () -> {
            if (mChatInputPanelPresentationModel.getSendType() == SendType.CHAT) {
                return;
            }
            mChatInputPanelPresentationModel.setSendType(SendType.CHAT);
            setupMediaFileButtons(true);
            setupCopilotButton(true);
            updateTypeSelector();
            switchToNormalMode();
            mSendChatImageView.setVisibility(VISIBLE);
            mSendOmniChannelImageView.setVisibility(GONE);
            mSendEmailImageView.setVisibility(GONE);
            mSendSmsFrameLayout.setVisibility(GONE);
            mSendPrivateMessageImageView.setVisibility(GONE);
            mChatAttachmentPanelView.setDocumentButtonEnable(true);
            mChatAttachmentPanelView.setContactButtonEnable(true);
            mChatAttachmentPanelView.setScheduleConferenceButtonEnable(true);
        };

        return new M800BottomSheetDialog.ButtonData(
                R.drawable.inquiry_category_im,
                null,
                buttonText,
                null,
                buttonListener,
                true,
                R.id.id_chat_input_bottom_sheet_chat);
    }

    /**
     * Same switch as the chat button but for the inquiry's omni-channel; the label and icon come
     * from the inquiry's platform.
     */
    private M800BottomSheetDialog.ButtonData getOmnichannelButtonData(Context context) {
        String buttonText = getOmnichannelName(context);

        OnButtonClickListener buttonListener = () -> {
            if (mChatInputPanelPresentationModel.getSendType() == SendType.OMNI_CHANNEL) {
                return;
            }
            mChatInputPanelPresentationModel.setSendType(SendType.OMNI_CHANNEL);
            setupMediaFileButtons(true);
            setupCopilotButton(true);
            updateTypeSelector();
            switchToNormalMode();

            mSendChatImageView.setVisibility(GONE);
            mSendOmniChannelImageView.setVisibility(VISIBLE);
            mSendEmailImageView.setVisibility(GONE);
            mSendSmsFrameLayout.setVisibility(GONE);
            mSendPrivateMessageImageView.setVisibility(GONE);

            mChatAttachmentPanelView.setDocumentButtonEnable(true);
            mChatAttachmentPanelView.setContactButtonEnable(true);
            mChatAttachmentPanelView.setScheduleConferenceButtonEnable(true);
        };

        return new M800BottomSheetDialog.ButtonData(
                AvatarUtilsKt.getOmnichannelIcon(mChatInquiryPresentationModel.getInquiry(), mChatInquiryPresentationModel.getOmniType()),
                null,
                buttonText,
                null,
                buttonListener,
                true,
                R.id.id_chat_input_bottom_sheet_omnichannel);
    }

    /**
     * Email only becomes the send type when the inquiry itself is an email inquiry. For any other
     * inquiry, choosing email sends an engagement email through the presenter if a receiver
     * address is known, and otherwise shows a snackbar; the send type stays as it was.
     */
    private M800BottomSheetDialog.ButtonData getEmailButtonData(Context context) {
        String buttonText = context.getResources().getString(R.string.lc_common_text_email_title);
        OnButtonClickListener buttonListener = () -> {
            if (mChatInputPanelPresentationModel.getSendType() == SendType.EMAIL) {
                return;
            }

            if (mChatInquiryPresentationModel.getOmniType() != LiveConnectOmniType.EMAIL) {
                if (mChatInputPanelPresenter.hasReceiverEmail()) {
                    mChatInputPanelPresenter.sendEngagementEmail(mActivity);
                } else {
                    // show no receiver email error
                    showSendEmailErrorView(R.string.lc_notification_no_receiver_email_title);
                }
            } else {
                switchSendEmailButton();
            }

        };

        return new M800BottomSheetDialog.ButtonData(
                R.drawable.inquiry_category_email,
                null,
                buttonText,
                null,
                buttonListener,
                true,
                R.id.id_chat_input_bottom_sheet_email);
    }

    /**
     * SMS needs the SMS plan feature and a usable sender and receiver. Boolean.TRUE.equals treats
     * a not-yet-loaded plan value as locked. Attached files are cleared on the switch, and
     * scheduling a conference stays enabled only outside SMS inbox rooms.
     */
    private M800BottomSheetDialog.ButtonData getSmsButtonData(Context context) {
        String buttonText = context.getResources().getString(R.string.lc_common_text_sms);
        OnButtonClickListener buttonListener = () -> {
            if (mChatInputPanelPresentationModel.getSendType() == SendType.SMS) {
                return;
            }

            if (Boolean.TRUE.equals(UpgradeManager.INSTANCE.isSmsEnabled().getValue())) {
                if (mChatInputPanelPresentationModel.canSendSms()) {
                    boolean isScheduleEnabled = mChatRoomPresentationModel.getRoomType() != M800RoomType.SMS_INBOX;
                    mChatInputPanelPresentationModel.setSendType(SendType.SMS);

                    setupMediaFileButtons(true);
                    setupCopilotButton(true);
                    mFilePreviewViewModel.removeAllFiles();
                    updateTypeSelector();
                    switchToSmsMode();

                    mSendChatImageView.setVisibility(GONE);
                    mSendOmniChannelImageView.setVisibility(GONE);
                    mSendEmailImageView.setVisibility(GONE);
                    mSendSmsFrameLayout.setVisibility(VISIBLE);

                    mChatAttachmentPanelView.setDocumentButtonEnable(true);
                    mChatAttachmentPanelView.setContactButtonEnable(true);
                    mChatAttachmentPanelView.setScheduleConferenceButtonEnable(isScheduleEnabled);
                } else {
                    showSendSmsErrorView();
                }
            } else {
                showSmsLockedDialog();
            }
        };

        return new M800BottomSheetDialog.ButtonData(
                R.drawable.inquiry_category_sms,
                null,
                buttonText,
                null,
                buttonListener,
                true,
                R.id.id_chat_input_bottom_sheet_sms);
    }

    /**
     * Private messages are text only: attached files are cleared, the document, contact, schedule,
     * camera and media buttons are disabled, and the switch is reported to analytics.
     */
    private M800BottomSheetDialog.ButtonData getPrivateMessageButtonData(Context context) {
        String buttonText = context.getResources().getString(R.string.list_item_private_message);
        OnButtonClickListener buttonListener = () -> {
            if (mChatInputPanelPresentationModel.getSendType() == SendType.PRIVATE_MESSAGE) {
                return;
            }
            mChatInputPanelPresentationModel.setSendType(SendType.PRIVATE_MESSAGE);
            mFilePreviewViewModel.removeAllFiles();
            updateTypeSelector();
            switchToPrivateMessageMode();

            mSendChatImageView.setVisibility(GONE);
            mSendOmniChannelImageView.setVisibility(GONE);
            mSendEmailImageView.setVisibility(GONE);
            mSendSmsFrameLayout.setVisibility(GONE);

            mChatAttachmentPanelView.setDocumentButtonEnable(false);
            mChatAttachmentPanelView.setContactButtonEnable(false);
            mChatAttachmentPanelView.setScheduleConferenceButtonEnable(false);

            setupMediaFileButtons(false);
            setupCopilotButton(true);
            mSendPrivateMessageImageView.setVisibility(VISIBLE);
            // send action: switch to private message analytics
            LiveConnectAnalytics.INSTANCE.sendActionEventLogWithEventName(getContext(), "chat",
                    M800AnalyticsParam.Action.SWITCH_PRIVATE_MESSAGE);
        };

        return new M800BottomSheetDialog.ButtonData(
                R.drawable.inquiry_private_message,
                null,
                buttonText,
                null,
                buttonListener,
                true,
                R.id.id_chat_input_bottom_sheet_private_message);
    }

    /**
     * Returns the platform label for Facebook, Instagram and WhatsApp inquiries. Any null along
     * the getter chain is caught, and any other platform falls through, so both end with the
     * generic label for the inquiry's omni type.
     */
    private String getOmnichannelName(Context context) {
        try {
            LiveConnectWoztellPlatformType omniChannelType = mChatInquiryPresentationModel.getInquiry().getVendorData().getWoztel().getPlatformType();
            switch (omniChannelType) {
                case FACEBOOK:
                    return context.getString(R.string.common_woztell_facebook);
                case INSTAGRAM:
                    return context.getString(R.string.common_woztell_instagram);
                case WHATSAPP:
                    return context.getString(R.string.common_woztell_whatsapp_cloud);
            }
        } catch (NullPointerException e) {
        }

        return context.getString(UserDataKt.getStringRes(mChatInquiryPresentationModel.getOmniType()));
    }

    /**
     * Chat-style input: turns SMS off, removes the private background, drops focus and the
     * keyboard, and refreshes the send button and hint.
     */
    private void switchToNormalMode() {
        checkSendMessageButton();
        mChatInputPanelPresentationModel.setSendSmsEnabled(false);
        mInputMessageEditText.clearFocus();
        setInputPanelBackgroundColor(false);
        ViewHelper.hideKeyboard(mActivity);
        updateHint();
    }

    /**
     * SMS input: any reply is dropped, since a pending reply forces chat on send, and the send
     * button is always shown instead of the microphone.
     */
    private void switchToSmsMode() {
        hideReplyPanel();
        mChatInputPanelPresentationModel.setSendSmsEnabled(true);
        setInputPanelBackgroundColor(false);

        showSendMessageButton();
        updateHint();
    }

    /**
     * Private message input: clears reply and audio panel, always shows the send button, applies
     * the private background and drops focus and keyboard.
     */
    private void switchToPrivateMessageMode() {
        hideReplyPanel();
        collapseAudioPanel();
        showSendMessageButton();
        mChatInputPanelPresentationModel.setSendSmsEnabled(false);

        mInputMessageEditText.clearFocus();
        setInputPanelBackgroundColor(true);
        ViewHelper.hideKeyboard(mActivity);
        updateHint();
    }

    /**
     * Off-net rooms only get a disabled tint on audio, camera and media; their enabled state is
     * left as it was. Attachments and sending are enabled only when SMS can be sent or switched
     * to, and then SMS mode is switched on with the document button disabled.
     */
    public void initOffnetInputPanel() {
        mRecordAudioImageView.setColorFilter(mChatInputBarIconDisabledColor, PorterDuff.Mode.SRC_IN);
        mCameraImageView.setColorFilter(mChatInputBarIconDisabledColor, PorterDuff.Mode.SRC_IN);
        mMediaImageView.setColorFilter(mChatInputBarIconDisabledColor, PorterDuff.Mode.SRC_IN);

        if (!mChatInputPanelPresentationModel.canSendSms() && !mChatRoomPresentationModel.canSwitchSMS()) {
            mSendSmsImageView.setEnabled(false);
            mAttachmentImageView.setColorFilter(mChatInputBarIconDisabledColor, PorterDuff.Mode.SRC_IN);
            mSendMessageImageView.setColorFilter(mChatInputBarIconDisabledColor, PorterDuff.Mode.SRC_IN);
            mSendMessageImageView.setEnabled(false);
        } else {
            mAttachmentImageView.setEnabled(true);
            mSendSmsImageView.setSelected(true);
            mAttachmentImageView.setColorFilter(mChatInputBarIconTintColor);
            mChatInputPanelPresentationModel.setSendSmsEnabled(true);
            mChatAttachmentPanelView.setDocumentButtonEnable(false);
            mSendMessageImageView.setEnabled(true);
        }

        // Runs last so that an SMS inbox with a mainland China mobile recipient can still disable
        // the whole panel after the branches above.
        checkCnNumberBlockInputPanel();
    }

    /**
     * On-net setup. Audio notes follow the plan flag, and media follows the file-sharing flag
     * except for visitors, who always get it. Copilot is on for staff only. Group and conference
     * rooms re-run the selector setup, and conferences show the send button in place of the
     * microphone.
     */
    public void initNonOffnetInputPanel() {
        mAttachmentImageView.setColorFilter(mChatInputBarIconTintColor);
        mAttachmentImageView.setEnabled(true);

        if (UpgradeManager.INSTANCE.isAudioNoteEnabled().getValue()) {
            mRecordAudioImageView.setColorFilter(CustomManager.getColorIcon());
            mRecordAudioImageView.setEnabled(true);
        } else {
            mRecordAudioImageView.setColorFilter(mChatInputBarIconDisabledColor, PorterDuff.Mode.SRC_IN);
            mRecordAudioImageView.setEnabled(false);
        }

        setupMediaFileButtons(
                mChatInquiryPresentationModel.isVisitor() ||
                        UpgradeManager.INSTANCE.isFileSharingEnabled().getValue());
        setupCopilotButton(!mChatInquiryPresentationModel.isVisitor());
        mSendMessageImageView.setColorFilter(mChatInputBarIconTintColor);
        mSendMessageImageView.setEnabled(true);
        mSendSmsImageView.setEnabled(true);
        mSendSmsImageView.setSelected(false);

        mEmailReplyButton.setBackgroundColor(CustomManager.getColorSecondary(0.12));
        mEmailReplyTextView.setTextColor(CustomManager.getColorSecondary());

        mTypeSelectorLayout.setEnabled(true);
        mEmailReplyButton.setEnabled(true);
        M800RoomType roomType = mChatRoomPresentationModel.getRoomType();
        if(mChatRoomPresentationModel.isGroupRoom() || roomType == M800RoomType.CONFERENCE) {
            setupTypeSelector();
            if (roomType == M800RoomType.CONFERENCE) {
                mRecordAudioImageView.setVisibility(GONE);
                mSendMessageImageView.setVisibility(VISIBLE);
            }
        }

        enableTypeSelectorPanel();
    }

    /**
     * Monitors can only post private messages: the attachment panel gets its monitor buttons,
     * every media control and the gesture strip are hidden, and copilot appears only if
     * canShowCopilot allows it.
     */
    public void initMonitorPrivateMessagePanel() {
        mChatAttachmentPanelView.setMonitorPanelButtons();

        mChatInputPanelPresentationModel.setSendType(SendType.PRIVATE_MESSAGE);
        switchToPrivateMessageMode();
        mRecordAudioImageView.setVisibility(GONE);
        mCameraImageView.setVisibility(GONE);
        mEmailView.setVisibility(GONE);
        mMediaImageView.setVisibility(GONE);
        mCopilot.setVisibility(canShowCopilot() ? View.VISIBLE : View.GONE);
        mSendSmsImageView.setVisibility(GONE);

        mAttachmentImageView.setEnabled(true);
        mInputPanelGestureView.setVisibility(View.INVISIBLE);
        mInputPanelGestureView.setEnabled(false);

        mEmailView.setVisibility(GONE);
        mMessageSelectView.setVisibility(GONE);
        mTypeSelectorLayout.setVisibility(GONE);

        checkSendMessageButton();
    }

    /**
     * Enabled icons use the tint through the default color filter mode, disabled ones the faded
     * color with SRC_IN; enabled state and tint always change together here.
     */
    private void setupMediaFileButtons(boolean isEnableMediaFile) {
        if (isEnableMediaFile) {
            mCameraImageView.setColorFilter(mChatInputBarIconTintColor);
            mMediaImageView.setColorFilter(mChatInputBarIconTintColor);
            mCameraImageView.setEnabled(true);
            mMediaImageView.setEnabled(true);
        } else {
            mCameraImageView.setColorFilter(mChatInputBarIconDisabledColor, PorterDuff.Mode.SRC_IN);
            mMediaImageView.setColorFilter(mChatInputBarIconDisabledColor, PorterDuff.Mode.SRC_IN);
            mCameraImageView.setEnabled(false);
            mMediaImageView.setEnabled(false);
        }
    }

    private void setupCopilotButton(boolean isEnableCopilot) {
        if (isEnableCopilot) {
            mCopilot.setColorFilter(mChatInputBarIconTintColor);
            mCopilot.setEnabled(true);
        } else {
            mCopilot.setColorFilter(mChatInputBarIconDisabledColor, PorterDuff.Mode.SRC_IN);
            mCopilot.setEnabled(false);
        }
    }

    /**
     * While an inquiry waits to be accepted, audio, camera, media and copilot are off. If SMS is
     * possible the bar works in SMS mode, with the SMS toggle shown selected but not clickable;
     * otherwise attachment and send are off as well.
     */
    private void initWaitInputPanel() {
        mRecordAudioImageView.setColorFilter(mChatInputBarIconDisabledColor, PorterDuff.Mode.SRC_IN);
        mRecordAudioImageView.setEnabled(false);
        mCameraImageView.setColorFilter(mChatInputBarIconDisabledColor, PorterDuff.Mode.SRC_IN);
        mCameraImageView.setEnabled(false);
        mMediaImageView.setColorFilter(mChatInputBarIconDisabledColor, PorterDuff.Mode.SRC_IN);
        mMediaImageView.setEnabled(false);
        setupCopilotButton(false);

        if (mChatInputPanelPresentationModel.canSendSms()) {
            mSendSmsImageView.setSelected(true);
            mSendSmsImageView.setEnabled(false);
            mAttachmentImageView.setColorFilter(mChatInputBarIconTintColor);
            mAttachmentImageView.setEnabled(true);
            mSendMessageImageView.setColorFilter(mChatInputBarIconTintColor);
            mSendMessageImageView.setEnabled(true);
            mChatInputPanelPresentationModel.setSendSmsEnabled(true);
            mChatAttachmentPanelView.setDocumentButtonEnable(false);
        } else {
            mSendSmsImageView.setEnabled(false);
            mAttachmentImageView.setColorFilter(mChatInputBarIconDisabledColor, PorterDuff.Mode.SRC_IN);
            mAttachmentImageView.setEnabled(false);
            mSendMessageImageView.setColorFilter(mChatInputBarIconDisabledColor, PorterDuff.Mode.SRC_IN);
            mSendMessageImageView.setEnabled(false);
        }
    }

    /**
     * Visitors get every media button but no copilot, SMS toggle, type selector or email reply.
     */
    public void initVisitorInputPanel() {
        mAttachmentImageView.setColorFilter(mChatInputBarIconTintColor);
        mAttachmentImageView.setEnabled(true);

        mRecordAudioImageView.setColorFilter(mChatInputBarIconTintColor);
        mRecordAudioImageView.setEnabled(true);

        mCameraImageView.setColorFilter(mChatInputBarIconTintColor);
        mMediaImageView.setColorFilter(mChatInputBarIconTintColor);
        mCameraImageView.setEnabled(true);
        mMediaImageView.setEnabled(true);
        setupCopilotButton(false);

        mSendMessageImageView.setColorFilter(mChatInputBarIconTintColor);
        mSendMessageImageView.setEnabled(true);
        mSendSmsImageView.setEnabled(false);
        mSendSmsImageView.setSelected(false);

        mEmailReplyButton.setBackgroundColor(CustomManager.getColorSecondary(0.12));
        mEmailReplyTextView.setTextColor(CustomManager.getColorSecondary());

        mTypeSelectorLayout.setEnabled(false);
        mEmailReplyButton.setEnabled(false);
    }

    /**
     * Locks the whole bar, including the text box and the type selector, and closes any open
     * copilot sheet; used for blocked SMS inbox recipients among others.
     */
    public void setupDisableInputPanel() {
        mAttachmentImageView.setColorFilter(mChatInputBarIconDisabledColor, PorterDuff.Mode.SRC_IN);
        mRecordAudioImageView.setColorFilter(mChatInputBarIconDisabledColor, PorterDuff.Mode.SRC_IN);
        mCameraImageView.setColorFilter(mChatInputBarIconDisabledColor, PorterDuff.Mode.SRC_IN);
        mMediaImageView.setColorFilter(mChatInputBarIconDisabledColor, PorterDuff.Mode.SRC_IN);
        mSendMessageImageView.setColorFilter(mChatInputBarIconDisabledColor, PorterDuff.Mode.SRC_IN);
        mEmailReplyButton.setBackgroundColor(mChatInputBarIconDisabledColor);
        mEmailReplyTextView.setTextColor(CustomManager.getColorWhite());

        mAttachmentImageView.setEnabled(false);
        mRecordAudioImageView.setEnabled(false);
        mCameraImageView.setEnabled(false);
        mMediaImageView.setEnabled(false);
        mSendMessageImageView.setEnabled(false);
        mInputMessageEditText.setEnabled(false);
        mEmailReplyButton.setEnabled(false);
        setupCopilotButton(false);

        disableTypeSelectorPanel();

        releaseCopilot();
    }

    /**
     * The layout's data binding variable switches the bar to its private-message styling.
     */
    private void setInputPanelBackgroundColor(boolean isPrivate) {
        mBinding.layoutInputControlPanel.setVariable(BR.isPrivate, isPrivate);
    }

    /**
     * The camera page reads the room title from the shared camera view model.
     */
    public void onUpdateToolBar() {
        mCameraViewModel.getTitle().postValue(mChatRoomPresentationModel.getTitle());
    }

    public void onUpdateSystemRoomView() {
        mSendSmsImageView.setEnabled(false);
        setupTypeSelector();
    }

    public void resendMessage(Activity activity, ChatMessage message) {
        mChatInputPanelPresenter.resendMessage(activity, message);
    }

    public void deleteMessage(int pos) {
        mChatInputPanelPresenter.deleteMessage(pos);
    }

    public void cancelMessage(ChatMessage message) {
        mChatInputPanelPresenter.cancelMessage(message);
    }

    /**
     * Makes the right container visible for the current inquiry. Each check only acts when the
     * wrong one is showing, so repeated calls do not flicker.
     */
    public void onUpdateCurrentRoomInquiry() {
        if (isInputPanelHide()) {
            return;
        }
        if (mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode()) {
            mInputControlView.setVisibility(VISIBLE);
            initMonitorPrivateMessagePanel();
        } else {
            if (mInputControlView.getVisibility() != VISIBLE
                    && !mChatInquiryPresentationModel.isEmailRoom()) {
                mInputControlView.setVisibility(VISIBLE);
                mEmailView.setVisibility(GONE);
            }
            if (mEmailView.getVisibility() != VISIBLE && mChatInquiryPresentationModel.isEmailRoom()) {
                mInputControlView.setVisibility(GONE);
                mEmailView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * History inquiries cannot be replied to, so both input containers are hidden.
     */
    public void onUpdateHistoryInquiry() {
        if (mInputControlView.getVisibility() != GONE) {
            mInputControlView.setVisibility(GONE);
        }
        if (mEmailView.getVisibility() != GONE) {
            mEmailView.setVisibility(GONE);
        }
    }

    public void onShowWaitingAccept() {
        initWaitInputPanel();
        updateHint();
    }

    /**
     * switchSendSmsButton flips the SMS flag after updateTypeSelector has run, so the value set
     * here is only the starting point for that flip.
     */
    public void onHideWaitingAccept() {
        mInputMessageEditText.setEnabled(true);
        if (mChatInputPanelPresentationModel.canSendSms()) {
            mChatInputPanelPresentationModel.setSendSmsEnabled(true);
            switchSendSmsButton();
        }
    }

    public void onHideInquiryTransferringUI() {
        mInputMessageEditText.setEnabled(true);
        updateHint();
    }

    public void onInitVisitorView() {
        mTypeSelectorLayout.setVisibility(GONE);
        setMasterColor();
    }

    /**
     * Visitors use the appearance color for every bar icon.
     */
    private void setMasterColor() {
        AppearanceManager.INSTANCE.tint(mSendSmsImageView);
        AppearanceManager.INSTANCE.tint(mEditSendImageView);
        AppearanceManager.INSTANCE.tint(mEditCancelImageView);
        AppearanceManager.INSTANCE.tint(mAttachmentImageView);
        AppearanceManager.INSTANCE.tint(mCameraImageView);
        AppearanceManager.INSTANCE.tint(mMediaImageView);
        AppearanceManager.INSTANCE.tint(mRecordAudioImageView);
        AppearanceManager.INSTANCE.tint(mForwardImageView);
    }

    /**
     * Faded at 0.4 alpha and disabled; enableTypeSelectorPanel reverses exactly these views.
     */
    private void disableTypeSelectorPanel() {
        mSendChatImageView.setAlpha(0.4f);
        mSendOmniChannelImageView.setAlpha(0.4f);
        mSendEmailImageView.setAlpha(0.4f);
        mSendSmsFrameLayout.setAlpha(0.4f);
        mSelectorFrameLayout.setAlpha(0.4f);
        mSendPrivateMessageImageView.setAlpha(0.4f);

        mSendChatImageView.setEnabled(false);
        mSendSmsImageView.setEnabled(false);
        mSendEmailImageView.setEnabled(false);
        mSendOmniChannelImageView.setEnabled(false);
        mSelectorFrameLayout.setEnabled(false);
        mTypeSelectorLayout.setEnabled(false);
        mEmailReplyButton.setEnabled(false);
        mSendPrivateMessageImageView.setEnabled(false);
    }

    private void enableTypeSelectorPanel() {
        mSendChatImageView.setAlpha(1.0f);
        mSendOmniChannelImageView.setAlpha(1.0f);
        mSendEmailImageView.setAlpha(1.0f);
        mSendSmsFrameLayout.setAlpha(1.0f);
        mSelectorFrameLayout.setAlpha(1.0f);
        mSendPrivateMessageImageView.setAlpha(1.0f);

        mSendChatImageView.setEnabled(true);
        mSendSmsImageView.setEnabled(true);
        mSendEmailImageView.setEnabled(true);
        mSendOmniChannelImageView.setEnabled(true);
        mSelectorFrameLayout.setEnabled(true);
        mTypeSelectorLayout.setEnabled(true);
        mEmailReplyButton.setEnabled(true);
        mSendPrivateMessageImageView.setEnabled(true);
    }

    /**
     * The allowed MIME types depend on room type, omni type and platform, so the picker only
     * offers what that channel accepts.
     */
    public void showGalleryImageChooser() {
        getLogger().i(TAG, "showGalleryImageChooser");
        mNavigationHelper.launchGalleryActivityForResult(mChatRoomFragment, REQUEST_CODE_CHOOSE_GALLERY,
                mFileUtils.getGallerySupportMimeTypes(mChatRoomPresentationModel.getRoomType(),
                        mChatInquiryPresentationModel.getOmniType(),
                        mChatInquiryPresentationModel.getWoztelPlatformType()));
    }

    public void showCaptureImageWindow() {
        getLogger().i(TAG, "showCaptureImageWindow");
        takePictureFromCamera();
    }

    public void showRecordVideoWindow() {
        getLogger().i(TAG, "showRecordVideoWindow");
        startVideoRecord();
    }

    public void showFileChooser() {
        getLogger().i(TAG, "showFileChooser");
        mNavigationHelper.launchFileActivityForResult(mChatRoomFragment, REQUEST_CODE_CHOOSE_FILE,
                mFileUtils.getDocumentSupportMimeTypes(mChatRoomPresentationModel.getRoomType(),
                        mChatInquiryPresentationModel.getOmniType(),
                        mChatInquiryPresentationModel.getWoztelPlatformType()));
    }

    /**
     * Cancelled or failed results are ignored. A photo result sends the file stored in startCamera
     * rather than anything from the intent, and a file result also closes the attachment panel it
     * was opened from.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_IMAGE_CAPTURE:
                mChatInputPanelPresenter.handleCaptureImage(mChatInputPanelPresentationModel.getCaptureFileForSending());
                break;
            case REQUEST_CODE_VIDEO_CAPTURE:
            case REQUEST_CODE_CHOOSE_GALLERY:
                handleSelectData(data);
                break;
            case REQUEST_CODE_CHOOSE_FILE:
                handleSelectData(data);
                collapseAttachmentPanel();
                break;
            default:
                getLogger().d(TAG, "onActivityResult default case");
                break;
        }
    }

    /**
     * A multi-select result arrives as ClipData and takes precedence over the single Uri. A result
     * carrying neither does nothing, while a missing intent or detached view shows the generic
     * error toast.
     */
    private void handleSelectData (Intent data) {
        Context context = getContext();
        if (data != null && context != null) {
            ClipData clipData = data.getClipData();
            Uri uri = data.getData();
            if (clipData != null) {
                mChatInputPanelPresenter.multipleFileCheckAndSend(
                        clipData
                );
            } else if (uri != null) {
                mChatInputPanelPresenter.singleFileCheckAndSend(uri);
            }
        } else {
            showMessage(R.string.uikit_error);
        }
    }

    @Override
    // ChatInputPanelContract.View#showMaxTextLengthReachedError
    public void showMaxTextLengthReachedError(int textLength, int maxLength) {
        DialogUtils.DialogInfo dialog = new DialogUtils.DialogInfo(
                R.style.LiveConnectAlertDialogSingleButtonTheme,
                getContext().getString(R.string.lc_im_send_text_max_length_error_dialog_title),
                String.format(getContext().getString(R.string.lc_im_send_text_max_length_error_dialog_message),
                        textLength, maxLength),
                getContext().getString(R.string.lc_common_text_confirm),
                (ds, which) -> ds.dismiss(), null, null
        );
        mDialogUtils.showAlertDialog(dialog);
    }

    private void showCannotRecordVideoDuringCallError() {
        showErrorMessageDialog(R.string.uikit_call_in_progress, R.string.uikit_you_are_not_allowed_to_record_video);
    }

    @Override
    // ChatInputPanelContract.View#showMaxImageFileSizeReachedError
    public void showMaxImageFileSizeReachedError() {
        showErrorMessageDialog(R.string.uikit_error, R.string.uikit_maximum_image_file_size_reached);
    }

    @Override
    // ChatInputPanelContract.View#showMaxVideoFileSizeReachedError
    public void showMaxVideoFileSizeReachedError() {
        showErrorMessageDialog(R.string.uikit_error, R.string.uikit_maximum_video_file_size_reached);
    }

    @Override
    // ChatInputPanelContract.View#showMaxMediaFileSizeReachedError
    public void showMaxMediaFileSizeReachedError() {
        // The message shows the 200 MB media limit built from the formatted string and the unit
        // resource.
        String mediaStr = String.format(getContext().getString(R.string.mc_share_dialog_mediaOversizeMessage),
                "200 " + getContext().getString(R.string.uikit_mb));

        showErrorMessageDialog(getContext().getString(R.string.mc_share_dialog_mediaOversizeTitle), mediaStr);
    }

    @Override
    // ChatInputPanelContract.View#showMaxFileSizeReachedError
    public void showMaxFileSizeReachedError() {
        String fileOverSizeMessage = String.format(getContext().getString(R.string.uikit_maximum_file_size_reached),
                "200 " + getContext().getString(R.string.uikit_mb));
        showErrorMessageDialog(getContext().getString(R.string.uikit_error), fileOverSizeMessage);
    }

    @Override
    // ChatInputPanelContract.View#showInvalidFileError
    public void showInvalidFileError() {
        String fileInvalidMessage =
                String.format(getContext().getString(R.string.lc_survey_text_invalidError), getContext().getString(R.string.mc_select_file));
        showErrorMessageDialog(getContext().getString(R.string.uikit_error), fileInvalidMessage);
    }

    @Override
    // ChatInputPanelContract.View#showZeroFileSizeError
    public void showZeroFileSizeError() {
        showErrorMessageDialog(R.string.uikit_error, R.string.lc_im_send_file_size_zero_error);
    }

    @Override
    public void showMessage(int msgId) {
        mToastUtils.showToast(msgId);
    }

    /**
     * Posting to the main-looper handler moves dialog creation onto the main thread, whichever
     * thread the presenter calls from.
     */
    @Override
    public void showReachFileCountLimitationErrorDialog() {
        if (getContext() != null) {
            mHandler.post(() -> showErrorMessageDialog(
                    getContext().getString(R.string.lc_file_reach_maximum_limitation_title),
                    getContext().getString(R.string.lc_file_reach_maximum_limitation_body,
                            Integer.toString(mChatConfiguration.getMultipleFileMaxLimit()))));
        }
    }

    @Override
    public void updateInputMessageEditText(String message) {
        mInputMessageEditText.setText(message);
    }

    /**
     * Shows a one-time preview notice unless the user ticked "don't show again", in which case the
     * message goes straight to the SMS inbox send or the send-SMS page.
     */
    public void showSendSmsConfirmationView(String sms, boolean isSmsInbox) {
        if (mChatInputPanelPresentationModel.canSendSms()) {
            boolean isSendSmsNoticeDisabled = mPreferenceUtils.getBoolean(mInputMessageEditText.getContext(), "preference_key_send_sms_notice_disable");

            if (isSendSmsNoticeDisabled) {
                if (isSmsInbox) {
                    mChatInputPanelPresenter.sendSmsInboxMessage(sms);
                } else {
                    showSendSmsPage(sms);
                }
            } else {
                showSendSmsPreviewDialog(mInputMessageEditText.getContext(), sms, isSmsInbox);
            }
        } else {
            showSendSmsErrorView();
        }
    }

    public void showSmsLockedDialog() {
        UpgradeManager.INSTANCE.showUpgradeDialog(Upgrade.SMS);
    }

    /**
     * Off-net rooms always show the SMS hint; otherwise the hint follows the send type, with no
     * type treated like chat.
     */
    public void updateHint() {
        getLogger().i(TAG, "updateHint");
        if (getContext() != null) {
            if (mChatRoomPresentationModel.isOffnetRoom()) {
                setSmsHint();
            } else {
                if (mChatInputPanelPresentationModel.getSendType() == null) {
                    mInputMessageEditText.setHint(getContext().getString(R.string.mc_type_a_message));
                } else {
                    switch (mChatInputPanelPresentationModel.getSendType()) {
                        case SMS:
                            setSmsHint();
                            break;
                        case PRIVATE_MESSAGE:
                            mInputMessageEditText.setHint(getContext().getString(R.string.note_private_messages_for_staff_only));
                            break;
                        default:
                            mInputMessageEditText.setHint(getContext().getString(R.string.mc_type_a_message));
                            break;
                    }
                }
            }
        }
    }


    /**
     * Looks up the last recipient chosen in this room, stored per room id. If it is still in the
     * recipient list it becomes the current recipient and the hint reads "SMS <type label>
     * (<number>)".
     */
    private void setSmsHint() {
        if (mPreferenceUtils == null) {
            mPreferenceUtils = PreferenceUtils.INSTANCE;
        }

        String recipientNumber =
                mPreferenceUtils.getString(getContext(), "preference_key_send_sms_recent_recipient_prefix" + mChatRoomPresentationModel.getRoomId());

        if (!TextUtils.isEmpty(recipientNumber)) {
            for (ReceiverNumberData number : mChatInputPanelPresentationModel.getRecipientList()) {
                if (number.getNumber().equals(recipientNumber)) {
                    // found data & add sms hint
                    mChatInputPanelPresentationModel.setCurrentRecipient(number);
                    mInputMessageEditText.setHint(getContext().getString(R.string.lc_common_text_sms)
                            + " "
                            + getContext().getString(ReceiverNumberDataKt.getStringRes(number.getType()))
                            + " (" + number.getNumber() + ")");
                    return;
                }
            }
            // saved recipient no longer exists, so remove the stored recipient and sender
            mPreferenceUtils.remove(getContext(), "preference_key_send_sms_recent_recipient_prefix" + mChatRoomPresentationModel.getRoomId());
            mPreferenceUtils.remove(getContext(), "preference_key_send_sms_recent_sender_prefix" + mChatRoomPresentationModel.getRoomId());
        }

        setDefaultSmsHint();
    }

    /**
     * Default recipient: the first mobile number, else the first number of any type. With an empty
     * list the current recipient and hint are left unchanged.
     */
    private void setDefaultSmsHint() {
        for (ReceiverNumberData number : mChatInputPanelPresentationModel.getRecipientList()) {
            if (number.getType() == LiveConnectPhoneType.MOBILE) {
                mChatInputPanelPresentationModel.setCurrentRecipient(number);
                mInputMessageEditText.setHint(getContext().getString(R.string.lc_common_text_sms)
                        + " "
                        + getContext().getString(ReceiverNumberDataKt.getStringRes(number.getType()))
                        + " (" + number.getNumber() + ")");
                return;
            }
        }

        List<ReceiverNumberData> receiverNumberDataList = mChatInputPanelPresentationModel.getRecipientList();

        if (receiverNumberDataList != null && !receiverNumberDataList.isEmpty()) {
            ReceiverNumberData number = receiverNumberDataList.get(0);
            mChatInputPanelPresentationModel.setCurrentRecipient(number);
            mInputMessageEditText.setHint(getContext().getString(R.string.lc_common_text_sms)
                    + " "
                    + getContext().getString(ReceiverNumberDataKt.getStringRes(number.getType()))
                    + " (" + number.getNumber() + ")");
        }
    }

    public void showFileCountLimitDialog() {
        DialogUtils.DialogInfo reachLimitAlertDialog = new DialogUtils.DialogInfo(
                R.style.LiveConnectAlertDialogSingleButtonTheme,
                getContext().getString(R.string.lc_common_notice),
                String.format(getContext().getString(R.string.lc_multiple_select_warning_description),
                        mChatConfiguration.getMultipleFileMaxLimit()),
                getContext().getString(R.string.lc_common_text_OK),
                (dialog, which) -> dialog.dismiss(), null, null
        );
        mDialogUtils.showAlertDialog(reachLimitAlertDialog);
    }

    /**
     * Both overloads end in a single-button confirm dialog that only dismisses itself.
     */
    private void showErrorMessageDialog(int titleId, int msgId) {
        showErrorMessageDialog(getContext().getString(titleId), getContext().getString(msgId));
    }

    private void showErrorMessageDialog(String title, String msg) {
        DialogUtils.DialogInfo dialog = new DialogUtils.DialogInfo(
                R.style.LiveConnectAlertDialogSingleButtonTheme,
                title,
                msg,
                getContext().getString(R.string.lc_common_text_confirm),
                (ds, which) -> ds.dismiss(), null, null
        );
        mDialogUtils.showAlertDialog(dialog);
    }

    /**
     * The click handlers receive mInputControlView as the input view even when clicked from the
     * email panel; the handlers only log the clicked view.
     */
    private void setSendButtonClickListener() {
        mSendMessageImageView.setOnClickListener(view ->
                onMessageInputViewSendButtonClick(mInputControlView, view));
    }

    private void setSendReplyButtonClickListener() {
        mEmailReplyButton.setOnClickListener(view -> {
            LiveConnectAnalytics.INSTANCE.sendActionEventLogWithEventName(view.getContext(),
                    "chat", M800AnalyticsParam.Action.REPLY_LAST_MAIL_TEXT);
            sendEmailReply(null);
        });
    }

    /**
     * The attachment icon and its cancel icon swap places; the cancel icon's visibility is the
     * panel's open state.
     */
    private void setAttachmentButtonClickListener() {
        mAttachmentImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showAttachmentPanel();
            }
        });
        mCancelAttachmentImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                collapseAttachmentPanel();
            }
        });
    }

    private void setTakePictureButtonClickListener() {
        mCameraImageView.setOnClickListener(view ->
                onMessageInputViewCameraButtonClick(mInputControlView, view)
        );
    }

    private void setPickMediaButtonClickListener() {
        mMediaImageView.setOnClickListener(view ->
                onMessageInputViewMediaButtonClick(mInputControlView, view)
        );
    }

    private void setCopilotButtonClickListener() {
        mCopilot.setOnClickListener(view ->
                onMessageInputViewCopilotButtonClick(mInputControlView, view)
        );
    }

    /**
     * The microphone acts as a toggle: while its panel is open, selected, a tap closes it;
     * otherwise a tap asks for permissions. Both are refused during a call.
     */
    private void setRecordAudioButtonClickListener() {
        OnClickListener recordAudioListener = view -> {
            if (mCallController.isHandlingCall()) {
                showErrorMessageDialog(R.string.uikit_call_in_progress, R.string.uikit_you_are_not_allowed_to_record_audio);
            } else {
                if (mRecordAudioImageView.isSelected()) {
                    collapseAudioPanel();
                } else {
                    onMessageInputViewMicrophoneButtonClick(mInputControlView, view);
                }
            }
        };
        mRecordAudioImageView.setOnClickListener(recordAudioListener);
    }

    /**
     * Follows the SMS plan flag for as long as the view lifecycle lives, showing either the SMS
     * icon or a lock icon.
     */
    private void setSendSmsButtonVisibility() {
        UpgradeManager.INSTANCE.isSmsEnabled().observe(mViewLifecycleOwner, isSmsEnabled -> {
            mSmsLockImageView.setVisibility(isSmsEnabled ? View.GONE : View.VISIBLE);
            mSendSmsImageView.setVisibility(isSmsEnabled ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Sets the type to SMS, rebuilds the selector, then flips the SMS flag. When SMS ends up on,
     * the text box takes focus and the keyboard opens.
     */
    private void switchSendSmsButton() {
        mChatInputPanelPresentationModel.setSendType(SendType.SMS);
        updateTypeSelector();
        mChatInputPanelPresentationModel.setSendSmsEnabled(!mChatInputPanelPresentationModel.isSendSmsEnabled());
        mSendSmsImageView.setSelected(mChatInputPanelPresentationModel.isSendSmsEnabled());
        if (mChatInputPanelPresentationModel.isSendSmsEnabled()) {
            showSendMessageButton();
            mInputMessageEditText.requestFocus();
            ViewHelper.showKeyboard(mActivity);
        }

        updateHint();
    }

    private void switchSendEmailButton() {
        mChatInputPanelPresentationModel.setSendType(SendType.EMAIL);
        updateTypeSelector();
    }

    /**
     * A snackbar with the delete icon; -1 is passed as its last argument.
     */
    private void showSendEmailErrorView(int titleId) {
        LayerDrawable layerList = (LayerDrawable) getContext().getResources().getDrawable(R.drawable.lc_toast_delete, null);
        CustomManagerKt.setLayerList(layerList, null);
        LiveConnectSnackBar.INSTANCE.makeText(getContext(), getContext().getString(titleId), layerList,
                        -1)
                .show();
    }

    /**
     * No recipients gives a snackbar naming what is missing, with a wording for when senders are
     * missing too. Recipients but no senders opens the personal number settings. With both present
     * nothing is shown.
     */
    private void showSendSmsErrorView() {
        if (mChatInputPanelPresentationModel.getRecipientList().isEmpty()) {
            int textId = R.string.lc_chat_sms_send_sms_error_no_receiver_number;

            if (mChatInputPanelPresentationModel.getSenderList().isEmpty()) {
                textId = R.string.lc_chat_sms_send_sms_error_no_sender_and_receiver_number;
            }

            LayerDrawable layerList = (LayerDrawable) getContext().getResources().getDrawable(R.drawable.lc_toast_delete, null);
            CustomManagerKt.setLayerList(layerList, null);
            LiveConnectSnackBar.INSTANCE.makeText(getContext(), getContext().getString(textId), layerList,
                            -1)
                    .show();
        } else if (mChatInputPanelPresentationModel.getSenderList().isEmpty()) {
            CallUtilsKt.navigateToPersonalNumberSetting(getContext());
        }
    }

    /**
     * Tapping the row toggles the checkbox. "Got it" saves the opt-out when ticked and then sends
     * or opens the send page; "Back" only closes the dialog.
     */
    private void showSendSmsPreviewDialog(Context context, String sms, boolean isSmsInbox) {
        LayoutSendSmsPreviewDialogBinding binding = LayoutSendSmsPreviewDialogBinding.inflate(LayoutInflater.from(context));
        binding.optionNotShowLayer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.optionNotShow.setChecked(!binding.optionNotShow.isChecked());
            }
        });

        new LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogTheme)
                .setView(binding.getRoot())
                .setPositiveButton(R.string.common_button_got_it, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (binding.optionNotShow.isChecked()) {
                            mPreferenceUtils.setBoolean(context, "preference_key_send_sms_notice_disable", true, true);
                        }

                        if (isSmsInbox) {
                            mChatInputPanelPresenter.sendSmsInboxMessage(sms);
                        } else {
                            showSendSmsPage(sms);
                        }

                        dialog.dismiss();
                    }
                }).setNegativeButton(R.string.common_button_back, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The send-SMS page receives the room, inquiry, profile eid, text, sender and recipient lists,
     * current recipient and the analytics source.
     */
    private void showSendSmsPage(String sms) {
        LiveConnectUIManager.INSTANCE.getNavigator().addPage(Page.SEND_SMS,
                new LiveConnectSendSmsPageArgs(
                        mChatRoomPresentationModel.getRoomId(),
                        mChatInquiryPresentationModel.getInquiryId(),
                        mChatRoomPresentationModel.getArgs().getProfileInfo().getEId(),
                        sms,
                        mChatInputPanelPresentationModel.getSenderList(),
                        mChatInputPanelPresentationModel.getRecipientList(),
                        mChatInputPanelPresentationModel.getCurrentRecipient(),
                        getSmsMcSource()),
                0, 0, 0, 0, true);
    }

    /**
     * Blank edits are ignored; the presenter applies the edit to the message stored in the
     * presentation model.
     */
    private void setEditSendButtonClickListener() {
        mEditSendImageView.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(mInputMessageEditText.getText().toString())) {
                mChatInputPanelPresenter.editMessage(mInputMessageEditText.getStyledText(), mInputMessageEditText.getRawText());
            }
        });
    }

    private void setEditCancelButtonClickListener() {
        mEditCancelImageView.setOnClickListener(view -> {
            hideEditMessageView();
        });
    }

    private void setCancelReplyClickListener() {
        mCancelReplyImageView.setOnClickListener(view -> {
            hideReplyPanel();
        });
    }

    public void collapseAttachmentAndAudioPanel() {
        collapseAudioPanel();
        collapseAttachmentPanel();
    }

    /**
     * Uses the cancel icon's visibility to know whether the panel is open, so calling it with the
     * panel closed does nothing.
     */
    private void collapseAttachmentPanel() {
        getLogger().i(TAG, "collapse attachment panel");
        if (mCancelAttachmentImageView.getVisibility() == VISIBLE) {
            mAttachmentImageView.setVisibility(VISIBLE);
            mCancelAttachmentImageView.setVisibility(GONE);
            setInputVisible(true);
            mChatAttachmentPanelView.hide();
        }
    }

    /**
     * Uses the microphone's selected state as the audio panel's open flag.
     */
    private void collapseAudioPanel() {
        getLogger().i(TAG, "collapse audio panel");
        if (mRecordAudioImageView.isSelected()) {
            setInputVisible(true);
            mRecordAudioImageView.setSelected(false);
            mRecordAudioImageView.setColorFilter(mChatInputBarIconTintColor);
            mChatAudioPanelView.hide();
        }
    }

    /**
     * Replies are always chat. Switching from another type clears the input and resets the
     * selector, but an existing chat draft is kept. The SMS toggle is disabled while replying, and
     * the AI suggestion labels are hidden because the reply panel is now visible.
     */
    public void showReplyPanel(ChatMessage repliedMessage) {
        getLogger().i(TAG, "showReplyPanel repliedMessage: %s", repliedMessage);

        if (mChatInputPanelPresentationModel.getSendType() != SendType.CHAT) {
            mChatInputPanelPresentationModel.setSendType(SendType.CHAT);
            setupMediaFileButtons(true);
            setupCopilotButton(true);
            updateInputMessageEditText("");
            setupTypeSelector();
        }

        mChatInputPanelPresentationModel.setRepliedMessage(repliedMessage);
        mReplyPanelContainerLinearLayout.setVisibility(VISIBLE);
        mReplyPreviewMessageView.setShowSenderProfile(true);
        mReplyPreviewMessageView.setCurrentUserEid(mChatRoomPresentationModel.getCurrentUserEid());

        List<String> deletedFileIds = new ArrayList<>();
        if (repliedMessage instanceof FileChatMessage) {
            deletedFileIds.addAll(((FileChatMessage) repliedMessage).getDeletedFileIds());
        }

        LiveConnectInquiry inquiry = mChatInquiryPresentationModel.getInquiry();
        if (inquiry != null) {
            mReplyPreviewMessageView.setInquiry(inquiry);
        }

        PreviewMessageData previewMessageData = mPreviewMessageUtils.getPreviewMessageData(repliedMessage,
                deletedFileIds);
        mReplyPreviewMessageView.setPreviewMessageContentView(previewMessageData,
                mChatRoomPresentationModel.getParticipantDataMap());
        mSendSmsImageView.setEnabled(false);
        updateHint();
        mInputMessageEditText.requestFocus();
        ViewHelper.showKeyboard(mActivity);
        setAiSuggestLabelVisible();
    }

    /**
     * Re-enables the SMS toggle and, when SMS is possible, restores its selected state and the SMS
     * hint.
     */
    @Override
    public void hideReplyPanel() {
        getLogger().i(TAG, "hideReplyPanel");
        mChatInputPanelPresentationModel.setRepliedMessage(null);
        mReplyPanelContainerLinearLayout.setVisibility(GONE);
        mSendSmsImageView.setEnabled(true);
        setAiSuggestLabelVisible();
        if (mChatInputPanelPresentationModel.canSendSms()) {
            mSendSmsImageView.setSelected(mChatInputPanelPresentationModel.isSendSmsEnabled());
            updateHint();
        }
    }

    /**
     * Hides every bar control except the edit send and cancel icons, loads the message body with
     * its mentions into the text box and starts the timer that greys out sending once the edit
     * window closes.
     */
    public void showEditMessageView(ChatMessage editedMessage) {
        getLogger().i(TAG, "showEditMessageView editedMessage: %s", editedMessage);
        mChatInputPanelPresentationModel.setEditedMessage(editedMessage);
        collapseAttachmentAndAudioPanel();

        mAttachmentImageView.setVisibility(GONE);
        mCancelAttachmentImageView.setVisibility(GONE);
        mRecordAudioImageView.setVisibility(GONE);
        mCameraImageView.setVisibility(GONE);
        mMediaImageView.setVisibility(GONE);
        mCopilot.setVisibility(GONE);
        mSendMessageImageView.setVisibility(GONE);
        mTypeSelectorLayout.setVisibility(GONE);

        mEditSendImageView.setVisibility(VISIBLE);
        mEditCancelImageView.setVisibility(VISIBLE);

        mEditSendImageView.setColorFilter(CustomManager.getColorSuccessful(), PorterDuff.Mode.SRC_IN);
        mEditSendImageView.setEnabled(true);
        mInputMessageEditText.setRawText(editedMessage.getBodyFromMessage(), mMentionUtils, null);

        startEditMessageTimer(editedMessage);
    }

    /**
     * Restores the normal bar, clears the text and the edited message and cancels the timeout.
     * Copilot reappears only if canShowCopilot allows it.
     */
    @Override
    public void hideEditMessageView() {
        getLogger().i(TAG, "hideEditMessageView");
        mChatInputPanelPresentationModel.setEditedMessage(null);
        mEditSendImageView.setVisibility(GONE);
        mEditCancelImageView.setVisibility(GONE);
        mEditTimeoutTextView.setVisibility(GONE);
        mAttachmentImageView.setVisibility(VISIBLE);
        mRecordAudioImageView.setVisibility(VISIBLE);
        mCameraImageView.setVisibility(VISIBLE);
        mMediaImageView.setVisibility(VISIBLE);
        mCopilot.setVisibility(canShowCopilot() ? VISIBLE : GONE);

        updateInputMessageEditText("");
        setupTypeSelector();

        stopEditMessageTimer();
    }

    @Override
    public void showEditMessageError() {
        if (getContext() != null) {
            new LiveConnectAlertDialogBuilder(getContext(), R.style.LiveConnectAlertDialogSingleButtonTheme)
                    .setTitle(R.string.lc_chat_edit_error_title)
                    .setMessage(R.string.lc_chat_edit_error_content)
                    .setPositiveButton(R.string.lc_common_text_OK, (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    /**
     * Ignored if the edit was already cancelled or finished when the timer fired.
     */
    private void showEditMessageTimeoutView() {
        if (mChatInputPanelPresentationModel.getEditedMessage() != null) {
            mEditSendImageView.setColorFilter(CustomManager.getColorSuccessful(0.4), PorterDuff.Mode.SRC_IN);
            mEditSendImageView.setEnabled(false);
            mEditTimeoutTextView.setVisibility(VISIBLE);
        }
    }

    /**
     * Private-message text is never kept as a draft and is cleared first. The draft is then saved
     * as two per-room preferences, mention data and formatted text, which loadPreviousInputText
     * reads back.
     */
    public void updateDraftText() {

        if (mChatInputPanelPresentationModel.getSendType() == SendType.PRIVATE_MESSAGE) {
            if (mInputMessageEditText.getText() != null
                    && !mInputMessageEditText.getText().toString().isEmpty()) {
                mInputMessageEditText.getText().clear();
            }
        }

        mPreferenceUtils.setParcelable(getContext(), "preference_key_draft_data_prefix" + mChatRoomPresentationModel.getRoomId(), mInputMessageEditText.getRawData(), true);
        mPreferenceUtils.setString(getContext(), "preference_key_draft_text_prefix" + mChatRoomPresentationModel.getRoomId(), mInputMessageEditText.getFormatText(), true);
    }

    @Override
    public void showNotAllFileSupportedDialog() {
        if (getContext() != null && mChatInquiryPresentationModel.getOmniType() != null) {
            new LiveConnectAlertDialogBuilder(getContext(), R.style.LiveConnectAlertDialogSingleButtonTheme)
                    .setTitle(R.string.lc_chat_unsupported_dialog_title)
                    .setMessage(R.string.lc_chat_unsupported_dialog_content_partial)
                    .setPositiveButton(R.string.lc_common_text_OK, (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    @Override
    public void showAllFileUnsupportedDialog() {
        if (getContext() != null && mChatInquiryPresentationModel.getOmniType() != null) {
            new LiveConnectAlertDialogBuilder(getContext(), R.style.LiveConnectAlertDialogSingleButtonTheme)
                    .setTitle(R.string.lc_chat_unsupported_dialog_title)
                    .setMessage(UserDataKt.getAllFileUnsupportedStringRes(mChatInquiryPresentationModel.getOmniType(),
                            mChatInquiryPresentationModel.getWoztelPlatformType()))
                    .setPositiveButton(R.string.lc_common_text_OK, (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    @Override
    public void showGenerateSummaryFailDialog() {
        if (getContext() != null) {
            new LiveConnectAlertDialogBuilder(getContext(), R.style.LiveConnectAlertDialogSingleButtonTheme)
                    .setTitle(R.string.dialogue_title_generate_failed)
                    .setMessage(R.string.dialogue_description_ai_unexpected_error)
                    .setPositiveButton(R.string.lc_common_text_OK, (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    /**
     * Reached either from the presenter or from the 10 s fallback timer; in both cases the pending
     * timer is cancelled so it does not fire twice.
     */
    @Override
    public void enableSummaryButton() {
        mChatAttachmentPanelView.enableChatSummaryButton(true);
        stopSummaryButtonEnableTimer();
    }

    public void showInputControlView() {
        mInputControlView.setVisibility(VISIBLE);
    }

    /**
     * Restores the panels that hideChatPanel hid, choosing the email panel or the normal bar by
     * room type.
     */
    private void showChatPanel() {
        mReplyPanelContainerLinearLayout.setVisibility(VISIBLE);
        mFilePreviewRecyclerView.setVisibility(VISIBLE);
        mMentionPanelRelativeLayout.setVisibility(VISIBLE);
        mCannedMessagePanelRelativeLayout.setVisibility(VISIBLE);

        if (mChatInquiryPresentationModel.isEmailRoom()) {
            mEmailView.setVisibility(VISIBLE);
        } else {
            mInputControlView.setVisibility(VISIBLE);
        }

        mMessageSelectView.setVisibility(VISIBLE);
    }

    public void hideChatPanel() {
        collapseAttachmentAndAudioPanel();

        mReplyPanelContainerLinearLayout.setVisibility(GONE);
        mFilePreviewRecyclerView.setVisibility(GONE);
        mMentionPanelRelativeLayout.setVisibility(GONE);
        mCannedMessagePanelRelativeLayout.setVisibility(GONE);
        mInputControlView.setVisibility(GONE);
        mEmailView.setVisibility(GONE);
        mMessageSelectView.setVisibility(GONE);
    }

    /**
     * Audio permissions by API level: below 31, RECORD_AUDIO and WRITE_EXTERNAL_STORAGE; on 31 and
     * 32, those plus BLUETOOTH_CONNECT; on 33 and above, RECORD_AUDIO and BLUETOOTH_CONNECT only.
     */
    private void tryShowingAudioPanelOrAskForPermission() {
        String permissions[];
        if (Build.VERSION.SDK_INT >= 31) {
            if (Build.VERSION.SDK_INT >= 33) {
                permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT};
            } else {
                permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH_CONNECT};
            }
        } else {
            permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }

        mChatRoomFragment.requestPermissionsWithExplanations(
                REQUEST_RECORD_AUDIO_AND_STORAGE,
                getContext().getString(R.string.uikit_param_would_like_to_access_param,
                        ApplicationUtils.getApplicationName(getContext()), getContext().getString(R.string.uikit_microphone)),
                getContext().getString(R.string.uikit_record_audio_and_storage_permission_explanation,
                        ApplicationUtils.getApplicationName(getContext())),
                permissions);
    }

    /**
     * In inquiry rooms with the keyboard up, the panel is deferred until onKeyboardHidden; in
     * other rooms the keyboard is hidden and the panel opens at once.
     */
    private void showAttachmentPanel() {
        if (mChatRoomPresentationModel.isKeyboardShowed()) {
            M800RoomType roomType = mChatRoomPresentationModel.getRoomType();
            if (roomType == M800RoomType.INQUIRY || roomType == M800RoomType.OMNI_INQUIRY) {
                // the panel is shown once the keyboard is hidden
                mIsShowAttachmentPanel = true;
                ViewHelper.hideKeyboard(mActivity);
            } else {
                ViewHelper.hideKeyboard(mActivity);
                showAttachmentPanelView();
            }
        } else {
            showAttachmentPanelView();
        }
    }

    /**
     * Only one panel is open at a time, so the audio panel closes first.
     */
    private void showAttachmentPanelView() {
        collapseAudioPanel();

        mAttachmentImageView.setVisibility(GONE);
        mCancelAttachmentImageView.setVisibility(VISIBLE);
        mChatAttachmentPanelView.show();
    }

    /**
     * Instagram inquiries cannot take voice notes and get the unsupported dialog instead;
     * otherwise it follows the same keyboard deferral as the attachment panel.
     */
    private void showAudioPanel() {
        getLogger().i(TAG, "show audio panel");
        if (mChatInquiryPresentationModel.getWoztelPlatformType() != null &&
                mChatInquiryPresentationModel.getWoztelPlatformType() == LiveConnectWoztellPlatformType.INSTAGRAM) {
            showAllFileUnsupportedDialog();
        } else {
            if (mChatRoomPresentationModel.isKeyboardShowed()) {
                M800RoomType roomType = mChatRoomPresentationModel.getRoomType();
                if (roomType == M800RoomType.INQUIRY || roomType == M800RoomType.OMNI_INQUIRY) {
                    mIsShowAudioPanel = true;
                    ViewHelper.hideKeyboard(mActivity);
                } else {
                    ViewHelper.hideKeyboard(mActivity);
                    showAudioPanelView();
                }
            } else {
                showAudioPanelView();
            }
        }
    }

    private void showAudioPanelView() {
        collapseAttachmentPanel();

        mRecordAudioImageView.setSelected(true);
        mRecordAudioImageView.setColorFilter(CustomManager.getColorSecondary());
        mChatAudioPanelView.show();
    }

    /**
     * Replaces the input area with the selection bar and shows how many messages are selected.
     */
    public void showMessageSelectPanel() {
        ViewHelper.hideKeyboard(mActivity);
        hideChatPanel();
        mMessageSelectView.setVisibility(VISIBLE);
        mSelectedMessageCountTextView.setText(String.valueOf(mChatMessagePresentationModel.getSelectedMessageList().size()));
    }

    /**
     * Read-only rooms keep everything hidden; otherwise the input returns without the reply panel
     * or the selection bar.
     */
    public void cancelMessageSelectPanel() {
        if (isInputPanelHide()) {
            hideChatPanel();
        } else {
            showChatPanel();
            mReplyPanelContainerLinearLayout.setVisibility(GONE);
            mMessageSelectView.setVisibility(GONE);
        }
    }

    /**
     * Forward is enabled once at least one message is selected; with none it is faded to 0.3 and
     * disabled.
     */
    public void onMessageListItemClick() {
        mSelectedMessageCountTextView.setText(String.valueOf(mChatMessagePresentationModel.getSelectedMessageList().size()));

        boolean isEnableForwardImageView = mChatMessagePresentationModel.getSelectedMessageList().size() >= 1;
        float alpha = isEnableForwardImageView ? 1.0f : 0.3f;
        mForwardImageView.setEnabled(isEnableForwardImageView);
        mForwardImageView.setAlpha(alpha);
    }

    /**
     * Monitor mode always shows the normal bar; otherwise only the container for this room type is
     * toggled.
     */
    public void setInputVisible(boolean isVisible) {
        if (isInputPanelHide()) {
            return;
        }

        if (mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode()) {
            mInputControlView.setVisibility(VISIBLE);
            mEmailView.setVisibility(GONE);
        } else if (mChatInquiryPresentationModel.isEmailRoom()) {
            mEmailView.setVisibility(isVisible ? VISIBLE : GONE);
            mInputControlView.setVisibility(GONE);
        } else {
            mInputControlView.setVisibility(isVisible ? VISIBLE : GONE);
            mEmailView.setVisibility(GONE);
        }
    }

    private void setUpTextWatcher() {
        mInputMessageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                onTextChangedUpdateUI();

            }

            @Override
            public void afterTextChanged(Editable editable) {
                afterTextChangeUI();
            }
        });
    }

    /**
     * Typing states are sent only for on-net chat: never in off-net or SMS inbox rooms, PSTN
     * inquiries or private messages.
     */
    private void onTextChangedUpdateUI() {
        checkSendMessageButton();

        M800RoomType roomType = mChatRoomPresentationModel.getRoomType();
        if (roomType != M800RoomType.OFFNET && roomType != M800RoomType.VISITOR_OFFNET &&
                (roomType != M800RoomType.INQUIRY || !mChatInquiryPresentationModel.isFromPstn()) &&
                mChatInputPanelPresentationModel.getSendType() != SendType.PRIVATE_MESSAGE &&
                roomType != M800RoomType.SMS_INBOX) {
            applyTypingStateWhenTextChanged(mInputMessageEditText.length());
        }
    }

    /**
     * While not expanded, the edit text grows with its content between 1 and 5 lines: 0 lines
     * gives 1, 3 gives 3, 7 gives 5. Clearing the text also resets a leftover scroll offset.
     */
    private void afterTextChangeUI() {
        if (!isInputPanelExpand) {
            mInputMessageEditText.setLines(Math.min(Math.max(mInputMessageEditText.getLineCount(), 1), 5));
            mInputMessageEditText.requestLayout();
        }
        if (mInputMessageEditText.getText() != null &&
                mInputMessageEditText.getText().toString().isEmpty() && mInputMessageEditText.getScrollY() != 0) {
            mInputMessageEditText.setScrollY(0);
        }
    }

    private void hideSendMessageButton() {
        mSendMessageImageView.setVisibility(GONE);
        mRecordAudioImageView.setVisibility(VISIBLE);
    }

    private void showSendMessageButton() {
        mRecordAudioImageView.setVisibility(GONE);
        mSendMessageImageView.setVisibility(VISIBLE);
    }

    /**
     * While editing, the buttons are left alone. Private message, SMS and conference always show
     * send, enabled when there is text or a file and, in inquiry rooms, only while the inquiry is
     * ongoing. Other types show send only with content and otherwise the microphone; visitors can
     * send whatever the inquiry status.
     */
    private void checkSendMessageButton() {
        if (mChatInputPanelPresentationModel.getEditedMessage() == null &&
                (mChatInputPanelPresentationModel.getSendType() == SendType.PRIVATE_MESSAGE ||
                mChatRoomPresentationModel.getRoomType() == M800RoomType.CONFERENCE ||
                mChatInputPanelPresentationModel.getSendType() == SendType.SMS)) {
            showSendMessageButton();
            enableSendButton((hasNonEmptyInput() || hasNonEmptyFileList()) && (!isInquiryRoom() || isInquiryOngoing()));
        } else if (mChatInputPanelPresentationModel.getEditedMessage() == null) {
            if (hasNonEmptyInput() || hasNonEmptyFileList()) {
                showSendMessageButton();
                enableSendButton(!isInquiryRoom() || isInquiryOngoing() || mChatInquiryPresentationModel.isVisitor());
            } else {
                hideSendMessageButton();
            }
        }
    }

    private boolean isInquiryRoom() {
        return mChatRoomPresentationModel.getRoomType() == M800RoomType.INQUIRY
                || mChatRoomPresentationModel.getRoomType() == M800RoomType.OMNI_INQUIRY;
    }

    private boolean isInquiryOngoing() {
        return mChatInquiryPresentationModel.getInquiry() != null
                && mChatInquiryPresentationModel.getInquiry().getStatus() == LiveConnectInquiryStatus.ONGOING;
    }

    private boolean hasNonEmptyInput() {
        return !mInputMessageEditText.isEmpty();
    }

    private boolean hasNonEmptyFileList() {
        return mFilePreviewViewModel != null
                && mFilePreviewViewModel.getFileList().getValue() != null
                && !mFilePreviewViewModel.getFileList().getValue().isEmpty();
    }

    private void enableSendButton(boolean isEnable) {
        if (isEnable) {
            mSendMessageImageView.setColorFilter(mChatInputBarIconTintColor);
            mSendMessageImageView.setEnabled(true);
        } else {
            mSendMessageImageView.setColorFilter(mChatInputBarIconDisabledColor, PorterDuff.Mode.SRC_IN);
            mSendMessageImageView.setEnabled(false);
        }
    }

    /**
     * Example: keys at t=0 (previous value -1, so sent), t=800 (gap 800, not sent) and t=3000 (gap
     * 2200, sent). Emptying the input resets to the sentinel.
     */
    private void applyTypingStateWhenTextChanged(int length) {
        if (length > 0) {
            long currentTimestamp = System.currentTimeMillis();
            if (currentTimestamp - mLastComposingTime >= RESET_TYPING_STATE_THRESHOLD) {
                sendTypingState();
            }
            mLastComposingTime = currentTimestamp;
        } else {
            mLastComposingTime = STOP_TYPING_TIMESTAMP;
        }
    }

    /**
     * The delay is the editable limit minus the message's age, so a message sent four minutes ago
     * times out four minutes earlier than a new one. Any earlier timer is cancelled first, so only
     * one edit timer runs.
     */
    private void startEditMessageTimer(ChatMessage editedMessage) {
        mHandler.removeCallbacks(mEditMessageTimeoutTask);
        long editMessageStartDelay = System.currentTimeMillis() - editedMessage.getDate().getTime();
        mHandler.postDelayed(mEditMessageTimeoutTask, ChatRoomPresentationModel.EDITABLE_TIME_LIMIT - editMessageStartDelay);
    }

    private void stopEditMessageTimer() {
        mHandler.removeCallbacks(mEditMessageTimeoutTask);
    }

    /**
     * If no summary result re-enables the button, it is re-enabled after 10,000 ms.
     */
    private void startSummaryButtonEnableTimer() {
        mHandler.removeCallbacks(mEnableSummaryTimeoutTask);
        mHandler.postDelayed(mEnableSummaryTimeoutTask, 10000L);
    }

    private void stopSummaryButtonEnableTimer() {
        mHandler.removeCallbacks(mEnableSummaryTimeoutTask);
    }

    private void sendTypingState() {
        mChatInputPanelPresenter.sendTypingState();
    }

    /**
     * Activity-scoped, so the send-SMS page shares this instance. A true value clears the input
     * and is reset to false so the same event is not handled again.
     */
    private void initSendSmsViewModel() {
        mSendSmsViewModel = ViewModelProviders.of(mActivity).get(SendSmsViewModel.class);
        mSendSmsViewModel.isSend().observe(mViewLifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSend) {
                if (isSend) {
                    updateInputMessageEditText("");
                    mSendSmsViewModel.isSend().postValue(false);
                }
            }
        });
    }

    /**
     * A number chosen on the selection page is saved as this room's last recipient. If SMS is
     * possible, the flag is set to false before switchSendSmsButton flips it. The value is then
     * reset to null so it is handled once.
     */
    private void initSelectSmsNumberViewModel() {
        mSelectSmsNumberViewModel = ViewModelProviders.of(mActivity).get(SelectSmsNumberViewModel.class);
        mSelectSmsNumberViewModel.getSelectedNumber().observe(mViewLifecycleOwner, number -> {
            if (!TextUtils.isEmpty(number)) {
                if (getContext() != null) {
                    mPreferenceUtils.setString(getContext(), "preference_key_send_sms_recent_recipient_prefix" + mChatRoomPresentationModel.getRoomId(), number, false);

                    if (mChatInputPanelPresentationModel.canSendSms()) {
                        mChatInputPanelPresentationModel.setSendSmsEnabled(false);
                        switchSendSmsButton();
                    }
                }

                mSelectSmsNumberViewModel.getSelectedNumber().postValue(null);
            }
        });
    }

    /**
     * The camera page reports captures through these activity-scoped flags. Each flag is consumed
     * once and reset to false after sending the bitmap or video with its caption.
     */
    private void initCameraViewModel() {
        mCameraViewModel = ViewModelProviders.of(mActivity).get(CameraViewModel.class);
        mCameraViewModel.isImageCaptured().observe(mViewLifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isCaptured) {
                if (isCaptured) {
                    mChatInputPanelPresenter.sendCapturedImageMessage(
                            mCameraViewModel.getImageBitmap().getValue(),
                            mCameraViewModel.getCaption().getValue());
                    mCameraViewModel.isImageCaptured().postValue(false);
                }
            }
        });
        mCameraViewModel.isVideoRecorded().observe(mViewLifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRecorded) {
                if (isRecorded) {
                    mChatInputPanelPresenter.sendRecordedVideoMessage(
                            mCameraViewModel.getVideoFile().getValue(),
                            mCameraViewModel.getCaption().getValue());
                    mCameraViewModel.isVideoRecorded().postValue(false);
                }
            }
        });
    }

    /**
     * Mention sources: the contact map is always kept up to date, while staff, connection and bot
     * lists only feed the edit text and the camera page in direct, group and conference rooms.
     * Public spaces are applied whenever the list is not empty.
     */
    private void initMentionViewModel() {
        mMentionViewModel = ViewModelProviders.of(mActivity).get(MentionViewModel.class);
        mMentionViewModel.getContacts().observe(mViewLifecycleOwner, contacts -> {
            if (contacts != null) {
                mMentionViewModel.updateContactMap(contacts);
            }
        });

        mMentionViewModel.getStaffContacts().observe(mViewLifecycleOwner, new Observer<List<ContactViewModel>>() {
            @Override
            public void onChanged(List<ContactViewModel> contactViewModels) {
                if (hasMention()) {
                    mChatInputPanelPresentationModel.setContacts(contactViewModels);
                    List<MentionInfo> contactInfoList = mChatInputPanelPresentationModel.getContactInfoList();
                    mInputMessageEditText.setContactInfoList(contactInfoList);

                    mCameraViewModel.getContactInfoList().postValue(contactInfoList);
                }
            }
        });

        mMentionViewModel.getConnections().observe(mViewLifecycleOwner, new Observer<List<ConnectionData>>() {
            @Override
            public void onChanged(List<ConnectionData> connections) {
                if (hasMention()) {
                    updateConnectionMentionList(connections);
                }
            }
        });

        mMentionViewModel.getBots().observe(mViewLifecycleOwner, new Observer<Map<String, ContactViewModel>>() {
            @Override
            public void onChanged(Map<String, ContactViewModel> bots) {
                if (hasMention()) {
                    List<ConnectionData> connections = mMentionViewModel.getConnections().getValue();
                    updateConnectionMentionList(connections);
                }
            }
        });

        mMentionViewModel.getPublicSpace().observe(mViewLifecycleOwner, new Observer<List<LiveConnectRoom>>() {
            @Override
            public void onChanged(List<LiveConnectRoom> liveConnectRooms) {
                if (liveConnectRooms.size() > 0) {
                    mChatInputPanelPresentationModel.setPublicSpace(liveConnectRooms);
                    mInputMessageEditText.setPublicSpaceInfoList(mChatInputPanelPresentationModel.getPublicSpaceInfoList());
                }
            }
        });

        initMentionSpace();

        if (hasMention()) {
            List<MentionInfo> firstMentionInfoList = mChatInputPanelPresentationModel.getFirstMentionInfoList();
            mInputMessageEditText.setFirstMentionInfoList(firstMentionInfoList);

            mCameraViewModel.getFirstMentionInfoList().postValue(firstMentionInfoList);
        }
    }

    /**
     * Mentions exist only in direct, group and conference rooms; a null room type counts as none.
     */
    private boolean hasMention() {
        M800RoomType roomType = mChatRoomPresentationModel.getRoomType();
        return roomType != null &&
                (roomType == M800RoomType.DIRECT || roomType == M800RoomType.GROUP || roomType == M800RoomType.CONFERENCE);
    }

    /**
     * Recent spaces feed the group mention list in every room type.
     */
    private void initMentionSpace() {
        mMentionViewModel.getRecentSpace().observe(mViewLifecycleOwner, new Observer<List<ConnectionData>>() {
            @Override
            public void onChanged(List<ConnectionData> connections) {
                mChatInputPanelPresentationModel.setRecentSpace(connections);
                mInputMessageEditText.setMentionGroupInfoList(mChatInputPanelPresentationModel.getMentionGroupInfoList());
            }
        });
    }

    /**
     * A chosen canned message is inserted at the cursor and the selection is cleared so it is
     * inserted once.
     */
    private void initCannedMessageViewModel() {
        mCannedMessageViewModel = ViewModelProviders.of(mActivity).get(CannedMessageViewModel.class);
        mCannedMessageViewModel.getMSelectedCannedMessage().observe(mViewLifecycleOwner, new Observer<M800CannedMessage>() {
            @Override
            public void onChanged(M800CannedMessage cannedMessage) {
                if (cannedMessage != null) {
                    mInputMessageEditText.insertCannedMessage(cannedMessage, false);
                    mCannedMessageViewModel.getMSelectedCannedMessage().postValue(null);
                }
            }
        });
    }

    private void initSendEmailViewModel() {
        mSendEngagementEmailViewModel = ViewModelProviders.of(mActivity).get(SendEngagementEmailViewModel.class);
    }

    /**
     * Sends an engagement email once the email view model supplies content, then clears the
     * content so it is not sent twice.
     */
    public void checkAndSendEngagementEmail() {
        mSendEngagementEmailViewModel.getEngagementEmailContent().observe(mViewLifecycleOwner, new Observer<M800EmailContent>() {
            @Override
            public void onChanged(M800EmailContent emailContent) {
                if (emailContent != null) {
                    mChatInputPanelPresenter.sendEmailMessage(emailContent);
                    mSendEngagementEmailViewModel.getEngagementEmailContent().postValue(null);
                }
            }
        });
    }

    /**
     * Keeps only direct rooms whose creator is not a bot. If the bot map has not loaded yet, no
     * connection is kept. The result goes to both the edit text and the camera page.
     */
    private void updateConnectionMentionList(List<ConnectionData> connections) {
        Map<String, ContactViewModel> botMap = mMentionViewModel.getBots().getValue();
        List<ConnectionData> connectionInfoList = new ArrayList<>();
        for (ConnectionData connection : connections) {
            // only direct rooms whose creator is not a bot
            if (connection.getRoom().getType() == M800RoomType.DIRECT && botMap != null
                    && botMap.get(connection.getRoom().getCreator()) == null) {
                connectionInfoList.add(connection);
            }
        }

        mChatInputPanelPresentationModel.setConnections(connectionInfoList);
        List<MentionInfo> connectionMentionList = mChatInputPanelPresentationModel.getMentionInfoList();
        mInputMessageEditText.setMentionInfoList(connectionMentionList);

        mCameraViewModel.getMentionInfoList().postValue(connectionMentionList);
    }

    /**
     * The adapter's remove callback deletes the file from the view model, whose observer then
     * refreshes the list; it returns null to satisfy the callback's Kotlin return type.
     */
    private void initFilePreview() {
        mFilePreviewAdapter = new FilePreviewAdapter(new ImageLoader(getContext()), mDateUtils,
                (view, fileId) -> {
                    mFilePreviewViewModel.removeFile(fileId);
                    return null;
                });
        mFilePreviewRecyclerView.setAdapter(mFilePreviewAdapter);
    }

    /**
     * Restores the per-room draft saved by updateDraftText, formatted text plus mention data,
     * before the text watcher exists.
     */
    private void loadPreviousInputText() {
        InputMentionInfoList data = mPreferenceUtils.getParcelable(
                getContext(),
                "preference_key_draft_data_prefix" + mChatRoomPresentationModel.getRoomId(),
                InputMentionInfoList.CREATOR);
        String text = mPreferenceUtils.getString(getContext(), "preference_key_draft_text_prefix" + mChatRoomPresentationModel.getRoomId());

        mInputMessageEditText.setRawText(text, mMentionUtils, data);
    }

    /**
     * The observed value is only a trigger; visibility is recomputed with canShowCopilot, which
     * also needs permission and pickup.
     */
    private void setCopilotButtonVisibility() {
        UpgradeManager.INSTANCE.isCopilotEnable().observe(mViewLifecycleOwner, isCopilotEnable -> {
            mCopilot.setVisibility(canShowCopilot() ? VISIBLE : GONE);
        });
    }

    /**
     * Scoped to the fragment, not the activity, so file previews belong to this chat room. A file
     * list change updates the previews, the send button and the AI label visibility.
     */
    private void initFilePreviewViewModel() {
        mFilePreviewViewModel = ViewModelProviders.of(mChatRoomFragment).get(FilePreviewViewModel.class);

        mFilePreviewViewModel.isFilePreviewMode().observe(mViewLifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isFilePreviewMode) {
                if (isFilePreviewMode) {
                    mFilePreviewRecyclerView.setVisibility(VISIBLE);
                } else {
                    mFilePreviewRecyclerView.setVisibility(GONE);
                }
            }
        });

        mFilePreviewViewModel.getFileList().observe(mViewLifecycleOwner, new Observer<List<M800Message.FileInfo>>() {
            @Override
            public void onChanged(List<M800Message.FileInfo> fileInfoList) {
                setAiSuggestLabelVisible();
                mFilePreviewAdapter.setData(fileInfoList);

                checkSendMessageButton();
            }
        });
    }

    /**
     * A video grant launches the system capture intent only when some app can handle it; otherwise
     * nothing happens.
     */
    public void onPermissionsGranted(int requestCode) {
        switch (requestCode) {
            case REQUEST_RECORD_AUDIO_AND_STORAGE:
                showAudioPanel();
                break;
            case REQUEST_RECORD_VIDEO_AND_STORAGE:
                Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                if (takeVideoIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                    mChatRoomFragment.startActivityForResult(takeVideoIntent, REQUEST_CODE_VIDEO_CAPTURE);
                }
                break;
            case REQUEST_TAKE_PHOTO_AND_STORAGE:
                startCamera();
                break;
            default:
                getLogger().d(TAG, "onPermissionsGranted default case");
                break;
        }
    }

    /**
     * Each denial shows a toast naming the action that cannot be done.
     */
    public void onPermissionsDenied(int requestCode) {
        switch (requestCode) {
            case REQUEST_RECORD_AUDIO_AND_STORAGE:
                showMessage(R.string.uikit_permission_rejected_cannot_record_audio);
                break;
            case REQUEST_RECORD_VIDEO_AND_STORAGE:
                showMessage(R.string.uikit_permission_rejected_cannot_record_video);
                break;
            case REQUEST_TAKE_PHOTO_AND_STORAGE:
                showMessage(R.string.uikit_permission_rejected_cannot_take_image);
                break;
            default:
                getLogger().d(TAG, "onPermissionsDenied default case");
                break;
        }
    }

    @Override
    public void onSelectFile() {
        showFileChooser();
    }

    @Override
    public void onSelectWebLink() {
        // Opens the tag page for web links; the selection returns through mTagSelectListener.
        LiveConnectUIManager.INSTANCE.getNavigator().addPage(Page.INSERT_SMS_TAG, new LiveConnectInsertSmsPageArgs(SmsTagType.WEBLINK, mTagSelectListener, false), 0, 0, 0, 0, true);
    }

    @Override
    public void onSelectPhoneNumber() {
        LiveConnectUIManager.INSTANCE.getNavigator().addPage(Page.INSERT_SMS_TAG, new LiveConnectInsertSmsPageArgs(SmsTagType.NUMBER, mTagSelectListener, false), 0, 0, 0, 0, true);
    }

    @Override
    public void onSelectContact() {
        mChatInputPanelPresenter.sendContactMessage();
    }

    @Override
    public void onGenerateSummary() {
        startSummaryButtonEnableTimer();
        mChatInputPanelPresenter.generateSummaryMessage();
    }

    @Override
    public void onSelectCannedMessage() {
        LiveConnectUIManager.INSTANCE.getNavigator().addPage(Page.CANNED_MESSAGE, null, 0, 0, 0, 0, true);
    }

    private void sendCameraActionEvenLog() {
        if (getContext() != null) {
            LiveConnectAnalytics.INSTANCE.sendActionEventLogWithEventName(getContext(), "chat", M800AnalyticsParam.Action.CAMERA);
        }
    }

    /**
     * SMS analytics source: chat room by default, replaced by contact or keypad when the room was
     * opened from one of those pages.
     */
    private M800AnalyticsParam.McSource getSmsMcSource() {
        M800AnalyticsParam.McSource smsMcSource = M800AnalyticsParam.McSource.CHATROOM;
        Page fromPage = mChatRoomPresentationModel.getArgs().getOperationInfo().getFromPage();

        if (fromPage != null) {
            M800AnalyticsParam.McSource mcSource = M800AnalyticsParam.McSource.fromPage(fromPage);

            if (mcSource != null && (mcSource == M800AnalyticsParam.McSource.CONTACT ||
                    mcSource == M800AnalyticsParam.McSource.KEYPAD)) {
                smsMcSource = mcSource;
            }
        }

        return smsMcSource;
    }

    @Override
    public void onClearInput() {
        updateInputMessageEditText("");
    }

    @Override
    public MentionEditText getInput() {
        return mInputMessageEditText;
    }

    /**
     * Stores the input so restoreInputText can put it back; empty input is not stored.
     */
    @Override
    public void updateInput(String input) {
        getLogger().d(TAG, "updateInput, input = " + input);
        if (!TextUtils.isEmpty(input)) {
            mSendSmsViewModel.setRestoreInput(input);
        }
    }

    /**
     * Input is hidden when the inquiry hides it or the room is read-only.
     */
    private boolean isInputPanelHide() {
        return !mChatRoomPresentationModel.getChatInquiryPresentationModel().isInputPanelShow() || mChatRoomPresentationModel.getArgs().getOperationInfo().getReadOnly();
    }

    /**
     * Copilot needs the copilot permission, the current user as the staff member who picked up the
     * inquiry, and an inquiry that is neither email nor virtual number. Any missing inquiry or
     * staff along the way is caught and counts as false.
     */
    private boolean canShowCopilot() {
        boolean canShowCopilot = false;
        try {
            boolean hasCopilotPermission = FeaturePermissionHelper.Companion.getInstance(getContext()).checkCopilotPermission() instanceof FeaturePermissionHelper.Pass;
            String pickedUpStaffEid = mChatInquiryPresentationModel.getInquiry().getPickedUpStaff().getEId();
            boolean isPickedUp = mChatRoomPresentationModel.getCurrentUserEid().equals(pickedUpStaffEid);
            boolean isEmailRoom = LiveConnectOmniType.EMAIL == mChatInquiryPresentationModel.getInquiry().getOmniType();
            boolean isVirtualNumber = M800DetailChannel.VIRTUAL_NUMBER == mChatInquiryPresentationModel.getInquiry().getDetailChannel();
            if (hasCopilotPermission && isPickedUp && !isEmailRoom && !isVirtualNumber) {
                canShowCopilot = true;
            }
        } catch (NullPointerException e) {
            canShowCopilot = false;
        }
        return canShowCopilot;
    }

    /**
     * Suggestion labels appear only when there are labels, no reply is pending and no files are
     * attached.
     */
    public void setAiSuggestLabelVisible() {
        if (mReplyPanelContainerLinearLayout.getVisibility() != VISIBLE &&
                mChatInquiryPresentationModel.getSuggestionLabelList() != null && !mChatInquiryPresentationModel.getSuggestionLabelList().isEmpty()
                && !hasNonEmptyFileList()) {
            mAiSuggestLabelPanel.setVisibility(VISIBLE);
        } else {
            mAiSuggestLabelPanel.setVisibility(GONE);
        }
    }

    /**
     * Inserts each selected tag as an SMS mention; a phone number becomes a number mention and
     * anything else is treated as a web link.
     */
    private InsertSmsTagFragment.TagSelectListener mTagSelectListener = new InsertSmsTagFragment.TagSelectListener() {
        @Override
        public void onTagListSelect(List<?> selectTagList) {
            if (selectTagList == null) {
                return;
            }

            for (Object tag : selectTagList) {
                if (tag instanceof LiveConnectNumber) {
                    mInputMessageEditText.insertSmsMention(mMentionUtils.genPhoneNumberMentionInfo((LiveConnectNumber) tag));
                } else {
                    mInputMessageEditText.insertSmsMention(mMentionUtils.genWebLinkMentionInfo(getContext(), (LiveConnectWeblink) tag));
                }
            }
        }
    };

    /**
     * Checks whether the current recipient is a mainland China number and, if so, stops; on a
     * valid number it opens the sender-id page. That page's callback runs the confirmation with
     * the input passed through stringStripEnd.
     */
    private void showSmsInboxSenderIdListPage() {
        String input = mInputMessageEditText.getSmsRawText();
        String receiverNumber = mChatInputPanelPresentationModel.getCurrentRecipient().getNumber();

        MiscUtilsKt.checkSmsReceiverIsCnNumber(getContext(), receiverNumber, true, isValid -> {
            if (isValid) {
                String receiverType = getContext().getString(ReceiverNumberDataKt.getStringRes(mChatInputPanelPresentationModel.getCurrentRecipient().getType()));
                SmsInboxSenderIdPageArgs args = new SmsInboxSenderIdPageArgs(receiverNumber, Page.CHAT, receiverType, input, () -> {
                    showSendSmsConfirmationView(StringUtils.stringStripEnd(input, null), false);
                    return null;
                });
                LiveConnectUIManager.INSTANCE.getNavigator().presentPage(Page.SMS_INBOX_CALLER_ID, args, 0, 0, 0, 0, true, true);
            }
            return null;
        });
    }

    /**
     * Only SMS inbox rooms are checked; a normalised recipient that is a mainland China mobile
     * number locks the whole panel.
     */
    private void checkCnNumberBlockInputPanel() {
        if (mChatRoomPresentationModel.getRoomType() == M800RoomType.SMS_INBOX) {
            String smsInboxRecipientNumber = PhoneUtils.INSTANCE.checkPhoneNumberPrefix(mChatInputPanelPresentationModel.getSmsInboxRecipientNumber());

            if (smsInboxRecipientNumber != null && PhoneUtils.INSTANCE.isCNMobileNumber(smsInboxRecipientNumber)) {
                setupDisableInputPanel();
            }
        }
    }
}
