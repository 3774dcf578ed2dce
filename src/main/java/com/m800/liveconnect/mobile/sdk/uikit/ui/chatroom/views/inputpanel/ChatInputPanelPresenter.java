/*
 * Turns chat input panel actions into message-layer calls. Text, reply, edit, contact, SMS and
 * typing go straight to the message manager, while files picked by URI or captured on camera are
 * checked against configured size limits, copied by background interactors and then either sent or
 * staged in the file preview model. Outgoing messages carry display content built from the room
 * type and the current user's profile, and a null display content drops text, contact, edit,
 * resend and delete requests without a message. Email engagement and email reply first run a
 * server precheck, then check the block list and channel permissions on the main thread before
 * opening the send-email page. Picked files flow from SaveFileInteractor to storeFileList, then to
 * LoadFileInfoListInteractor, then to the preview model; sendFileMessage later splits a file-info
 * list and sends it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.inputpanel;

import static com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt.getLogger;
import static com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt.showGeneralErrorDialog;

import android.app.Activity;
import android.content.ClipData;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam;
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatConfiguration;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.SendType;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor.BaseInteractorCallback;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor.LoadFileInfoListInteractor;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor.SaveCapturedImageInteractor;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor.SaveFileInteractor;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.EmailChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SmsChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatInquiryPresentationModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatMessagePresentationModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.LiveConnectChatBasePresenter;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.AdvancedMessageUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.FileUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.StringUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email.EngagementInfo;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email.SendEmailMode;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email.SendEmailPageArgs;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.filepreview.FilePreviewViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.ReceiverNumberData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.ReceiverNumberDataKt;
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserDataKt;
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.recentcontact.LiveConnectRecentContact;
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.recentcontact.LiveConnectRecentContactHelper;
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page;
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.DialogUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt;
import com.m800.sdk.core.auth.LiveConnectUserProfile;
import com.m800.sdk.core.internal.contact.M800Contact;
import com.m800.sdk.core.contact.M800ContactVerifiableData;
import com.m800.sdk.core.internal.error.M800ApiErrorException;
import com.m800.sdk.core.internal.message.M800Message;
import com.m800.sdk.core.internal.room.LiveConnectInquiry;
import com.m800.sdk.core.internal.room.LiveConnectRoom;
import com.m800.sdk.core.internal.room.LiveConnectRoomManager;
import com.m800.sdk.core.internal.room.M800RoomType;
import com.m800.sdk.core.internal.staff.CheckBlockResult;
import com.m800.sdk.core.internal.staff.EmailErrorType;
import com.m800.sdk.core.internal.staff.LiveConnectChannel;
import com.m800.sdk.core.internal.staff.LiveConnectStaffManager;
import com.m800.sdk.core.internal.staff.PrecheckEmailData;
import com.m800.sdk.core.visitor.LiveConnectVisitor;
import com.m800.sdk.message.LiveConnectMessageManager;
import com.m800.sdk.message.M800MessageFactory;
import com.m800.sdk.message.internal.content.M800ContactContent;
import com.m800.sdk.message.internal.content.M800DisplayContent;
import com.m800.sdk.message.internal.content.M800EmailContent;
import com.m800.sdk.message.internal.content.M800SmsContent;
import com.m800.sdk.message.internal.content.M800TextContent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class ChatInputPanelPresenter extends LiveConnectChatBasePresenter<ChatInputPanelContract.View>
        implements ChatInputPanelContract.Presenter {
    private static final String TAG = ChatInputPanelPresenter.class.getSimpleName();
    /**
     * Null when the chat module supplies no message manager; every send, reply, edit, resend,
     * delete, cancel and typing path checks it first and does nothing when it is null.
     */
    @Nullable private final LiveConnectMessageManager mMessageManager;
    /**
     * Null when the chat module has no room manager, in which case generateSummaryMessage does
     * nothing.
     */
    @Nullable private final LiveConnectRoomManager mRoomManager;
    /**
     * Moves the summary and edit callbacks back onto the main thread before they touch the view.
     */
    private final Executor mMainThreadExecutor;
    /**
     * Room-level state; the message, input panel and inquiry models below are fetched from it in
     * the constructor, so this presenter reads and writes the instances this room model returns.
     */
    private final ChatRoomPresentationModel mChatRoomPresentationModel;
    private final ChatMessagePresentationModel mChatMessagePresentationModel;
    /**
     * Mutable input state read and written here: send type, replied and edited message,
     * captured-image caption, SMS recipient and sender number, receiver emails, and whether the
     * recent contact was already saved.
     */
    private final ChatInputPanelPresentationModel mChatInputPanelPresentationModel;
    private final ChatInquiryPresentationModel mChatInquiryPresentationModel;
    private final SaveFileInteractor mSaveFileInteractor;
    private final LoadFileInfoListInteractor mLoadFileInfoListInteractor;
    private final SaveCapturedImageInteractor mSaveCapturedImageInteractor;
    private final ChatConfiguration mChatConfiguration;
    /**
     * Each callback is created once per presenter and passed on every execute, so
     * removeInteractorCallbacks can hand the same objects back to their interactors through
     * release.
     */
    private final SaveFileCallback mSaveFileCallback = new SaveFileCallback(this);
    private final LoadFileInfoListCallback mLoadFileInfoListCallback = new LoadFileInfoListCallback(this);
    private final SaveCapturedImageCallback mSaveCapturedImageCallback = new SaveCapturedImageCallback(this);
    /**
     * Resolves MIME type and size for content URIs and performs the actual file-message sending
     * for single files and batches.
     */
    private final FileUtils mFileUtils;
    /**
     * Receives the loaded file infos for preview; sendFileMessage empties it after a send.
     */
    private final FilePreviewViewModel mFilePreviewViewModel;

    /**
     * Builds the three interactors from the same module manager and takes the sub-models from the
     * room model, so the room model must already hold them when this runs.
     */
    public ChatInputPanelPresenter(ChatModuleManager moduleManager, ChatRoomPresentationModel chatRoomPresentationModel,
            FilePreviewViewModel viewModel) {
        super(moduleManager);
        getLogger().i(TAG, "init ChatInputPanelPresenter");

        mChatRoomPresentationModel = chatRoomPresentationModel;

        mChatMessagePresentationModel = chatRoomPresentationModel.getChatMessagePresentationModel();
        mChatInputPanelPresentationModel = chatRoomPresentationModel.getChatInputPanelPresentationModel();
        mChatInquiryPresentationModel = chatRoomPresentationModel.getChatInquiryPresentationModel();

        mMessageManager = moduleManager.getChatModule().getMessageManager();
        mRoomManager = moduleManager.getChatModule().getRoomManager();
        mMainThreadExecutor = moduleManager.getExecutorModule().getMainThreadExecutor();
        mSaveFileInteractor = new SaveFileInteractor(moduleManager);
        mLoadFileInfoListInteractor = new LoadFileInfoListInteractor(moduleManager);
        mSaveCapturedImageInteractor = new SaveCapturedImageInteractor(moduleManager);
        mChatConfiguration = moduleManager.getUtilsModule().getConfiguration();
        mFileUtils = getModuleManager().getUtilsModule().getFileUtils();
        mFilePreviewViewModel = viewModel;
    }

    @Override
    public void attachView(@NonNull ChatInputPanelContract.View view) {
        super.attachView(view);
        getLogger().i(TAG, "attachView");
    }

    @Override
    public void detachView() {
        getLogger().i(TAG, "detachView");
        // Hands each of the three callbacks back to its interactor through release.
        removeInteractorCallbacks();
    }

    /**
     * Runs after SaveCapturedImageInteractor has written the bitmap to a file. The file is sent
     * straight away, bypassing the preview, with the caption stored by sendCapturedImageMessage,
     * unless its length exceeds the image limit; for example, with a 10 MB limit a 12 MB file
     * shows the size error and nothing is sent.
     */
    private void onCapturedImageSaved(SaveCapturedImageInteractor.Result result) {
        File imageFile = result.getImageFile();
        if (imageFile.length() > mChatConfiguration.getMessageMaxImageFileSize()) {
            getView().showMaxImageFileSizeReachedError();
        } else {
            sendFileList(Arrays.asList(imageFile), mChatInputPanelPresentationModel.getCapturedImageCaption());
        }
    }

    private void removeInteractorCallbacks() {
        mSaveFileInteractor.release(mSaveFileCallback);
        mLoadFileInfoListInteractor.release(mLoadFileInfoListCallback);
        mSaveCapturedImageInteractor.release(mSaveCapturedImageCallback);
    }

    /**
     * The string returned by stringStripEnd, not the raw content, is what gets length-checked and
     * sent as text; the styled content goes only into the display content. When the check fails,
     * nothing is cleared, so the typed text stays in the box.
     */
    @Override
    public void sendTextMessage(@Nullable String styledContent, @NonNull String content) {
        getLogger().i(TAG, "sendTextMessage");
        String maxLengthContent = StringUtils.stringStripEnd(content, null);
        if (isValidTextLength(maxLengthContent)) {
            sendTextOrReplyMessage(styledContent, maxLengthContent);
        }
    }

    /**
     * Applies two limits in turn: the general configured maximum, then, for omni-inquiry rooms
     * only, a limit derived from the inquiry's omni type and platform type. The view receives the
     * actual length and the limit that failed, e.g. 5000 characters against a limit of 1000.
     * Returns true only when both checks pass; other room types skip the second one.
     */
    private boolean isValidTextLength(String maxLengthContent) {
        if (maxLengthContent.length() > mChatConfiguration.getMessageMaxTextLength()) {
            getView().showMaxTextLengthReachedError(
                    maxLengthContent.length(), mChatConfiguration.getMessageMaxTextLength());
            return false;
        }
        if (mChatRoomPresentationModel.getRoomType() == M800RoomType.OMNI_INQUIRY) {
            int messageMaxTextLength = UserDataKt.getMessageMaxTextLength(
                    mChatInquiryPresentationModel.getOmniType(),
                    mChatInquiryPresentationModel.getWoztelPlatformType(),
                    mChatConfiguration);
            if (maxLengthContent.length() > messageMaxTextLength) {
                getView().showMaxTextLengthReachedError(maxLengthContent.length(), messageMaxTextLength);
                return false;
            }
        }
        return true;
    }

    /**
     * Builds display content from the styled text, then a text message flagged private when the
     * send type is PRIVATE_MESSAGE. If a replied message is set it goes out as a reply carrying a
     * preview of the original; otherwise it goes out as a plain message.
     */
    private void sendTextOrReplyMessage(String styledContent, String maxLengthContent) {
        getLogger().i(TAG, "sendTextOrReplyMessage");
        if (mMessageManager != null) {
            M800DisplayContent displayContent = genDisplayContent(styledContent);
            if (displayContent != null) {
                getLogger().i(TAG, "sendTextOrReplyMessage displayContent: %s", displayContent);
                M800TextContent textContent = M800MessageFactory.Companion.createTextMessage(
                        getRoomId(),
                        getInquiryId(),
                        displayContent,
                        maxLengthContent,
                        mChatInputPanelPresentationModel.getSendType() == SendType.PRIVATE_MESSAGE);

                if (mChatInputPanelPresentationModel.getRepliedMessage() != null) {
                    mMessageManager.replyMessage(
                            textContent,
                            mChatInputPanelPresentationModel.getRepliedMessage().getSdkMessageData(),
                            AdvancedMessageUtilsKt.genReplyPreviewContent(
                                    mChatInputPanelPresentationModel.getRepliedMessage()));
                } else {
                    mMessageManager.sendMessage(textContent);
                }

                // Clearing the input, hiding the reply panel and recording the recent contact
                // happen only after the message was handed to the manager; when display content is
                // null none of this runs and the typed text remains.
                getView().updateInputMessageEditText("");
                getView().hideReplyPanel();
                setRecentContact();
            }
        }
    }

    /**
     * Sends prebuilt email content unchanged; no display content is built and no length check is
     * applied.
     */
    @Override
    public void sendEmailMessage(@NonNull M800EmailContent emailContent) {
        getLogger().i(TAG, "sendEmailMessage");
        if (mMessageManager != null) {
            mMessageManager.sendMessage(emailContent);
        }
    }

    /**
     * Starts a new email engagement with the staff member on the other side of the room. It
     * returns silently when that contact is missing or has no addresses, when the current user eid
     * is null, when no usable address is found, or when there is no staff manager. The precheck
     * result then leads to an error dialog for API errors, a general error dialog when no data
     * came back, or a main-thread check of the block list and channels.
     */
    @Override
    public void sendEngagementEmail(Activity activity) {
        M800Contact otherSideStaffContact = MiscUtilsKt.getOtherSideStaffContactFromRoom(getModuleManager().getContext(), mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom(), mChatRoomPresentationModel.getCurrentUserEid());
        // The current eid comes from the default core instance's signed-in user, while the contact
        // lookup uses the room model's current user eid.
        String currentEId = LiveConnectCore.Companion.getDefaultInstance().getAuthenticationManager().getCurrentUser().getEId();
        if (otherSideStaffContact == null || otherSideStaffContact.getEmails().isEmpty() || currentEId == null) {
            return;
        }

        // The first address whose verified flag is true wins, and a null flag counts as
        // unverified. For example, [a unverified, b verified] gives b, while [a unverified, c
        // null] gives a through the fallback below.
        String checkEmail = null;
        for (M800ContactVerifiableData em : otherSideStaffContact.getEmails()) {
            if (em.getVerified() != null && em.getVerified()) {
                checkEmail = em.getValue();
                break;
            }
        }
        if (TextUtils.isEmpty(checkEmail)) {
            checkEmail = otherSideStaffContact.getEmails().get(0).getValue();
        }

        // The fallback address may itself be empty, so the emptiness check runs again before any
        // request is made.
        if(TextUtils.isEmpty(checkEmail) ) {
            return;
        }

        LiveConnectStaffManager liveConnectStaffManager = getModuleManager().getChatModule().getStaffManager();
        if (liveConnectStaffManager == null) {
            return;
        }

        // Effectively final copy for the lambda, since checkEmail is reassigned above.
        String finalCheckEmail = checkEmail;
        // The engagement precheck passes true, an empty channel id and the other staff member's
        // eid; the one-address list is what checkBlockResult later matches against.
        liveConnectStaffManager.checkPreparingEmailData(true, currentEId, otherSideStaffContact.getEId(), "", Arrays.asList(checkEmail), ((precheckEmailData, throwable) -> {
            if (throwable != null && throwable instanceof M800ApiErrorException) {
                getLogger().e(TAG, "sendEngagementEmail getEmailChannels fail , message is : " + throwable.getMessage());
                EmailErrorType emailErrorType = EmailErrorType.fromValue(((M800ApiErrorException) throwable).getCode());
                DialogUtilsKt.showEmailErrorDialog(activity, emailErrorType, UpgradeManager.INSTANCE.isAdmin().getValue(), null);
            } else if (precheckEmailData == null) {
                showGeneralErrorDialog(activity);
                getLogger().errorException(TAG, "sendEngagementEmail checkPreparingEmailData error", throwable);
            } else {
                // The follow-up shows dialogs and adds a navigation page, so it is posted to the
                // main thread executor.
                getModuleManager().getExecutorModule().getMainThreadExecutor().execute(() -> checkPrecheckEmailDataResult(activity, precheckEmailData, finalCheckEmail, otherSideStaffContact));
            }
            return Unit.INSTANCE;
        }));
    }

    /**
     * Continues only when the block check passes and some channel allows engagement. The
     * engagement page receives the other side's contact, the full channel list, the returned email
     * signature and the chosen channel's BCC list; if no channel is returned, the no-email-channel
     * error dialog is shown.
     */
    private void checkPrecheckEmailDataResult(Activity activity, PrecheckEmailData precheckEmailData, String checkEmail, M800Contact otherSideStaffContact) {
        Boolean result = checkBlockResult(activity, precheckEmailData.getBlockListResult(), checkEmail);
        if (result) {
            LiveConnectChannel channelInfo = checkEngagementChannels(activity, precheckEmailData.getEmailChannels());
            if (channelInfo != null) {
                SendEmailPageArgs pageArgs = new SendEmailPageArgs(null, new EngagementInfo(null, otherSideStaffContact, precheckEmailData.getEmailChannels()),
                        null, null, SendEmailMode.Engagement, M800AnalyticsParam.McSource.SWITCH_CHATROOM, precheckEmailData.getEmailSignature(), channelInfo.getBccInfo().getBccList());
                LiveConnectUIManager.INSTANCE.getNavigator().addPage(Page.SEND_EMAIL, pageArgs, 0, 0, 0, 0, true);
            } else {
                DialogUtilsKt.showEmailErrorDialog(activity, EmailErrorType.ERROR_CODE_NO_EMAIL_CHANNEL_ERROR, UpgradeManager.INSTANCE.isAdmin().getValue(), null);
            }
        }
    }

    /**
     * Finds the first block result whose checked address equals the precheck address, using an
     * exact, case-sensitive equals; a null list is treated like an empty one. Returns true only
     * for a matching result that passed, otherwise shows the block-list dialog and returns false,
     * so the result is never null.
     */
    private Boolean checkBlockResult(Activity activity, List<CheckBlockResult> blockListResult, String checkEmail) {
        CheckBlockResult matchedResult = null;
        if (blockListResult != null) {
            for (CheckBlockResult result : blockListResult) {
                if (result.getCheckedMail().equals(checkEmail)) {
                    matchedResult = result;
                    break;
                }
            }
        }
        if (matchedResult != null && matchedResult.isPassed()) {
            return true;
        }
        // Reached when no block result matches the checked address or the match did not pass; in
        // the no-match case -1 hours is shown, as the profile's email precheck does.
        MiscUtilsKt.showEmailInBlockListDialog(activity, matchedResult != null ? matchedResult.getRemainingBlockTimeHours() : -1);
        return false;
    }

    /**
     * Returns the first channel that allows engagement, e.g. [A not allowed, B allowed, C allowed]
     * yields B. A null or empty list shows a toast, and a list where no channel allows engagement
     * shows the no-available-engagement-channel dialog; both cases return null.
     */
    private LiveConnectChannel checkEngagementChannels(Activity activity, List<LiveConnectChannel> emailChannels) {
        LiveConnectChannel channelInfo = null;
        if (emailChannels == null || emailChannels.isEmpty()) {
            MiscUtilsKt.showNoChannelToast(activity);
            return null;
        } else {
            for (LiveConnectChannel channel : emailChannels) {
                if (channel.isAllowToEngagement()) {
                    channelInfo = channel;
                    break;
                }
            }
            if (channelInfo == null) {
                DialogUtilsKt.showEmailErrorDialog(activity, EmailErrorType.ERROR_CODE_NO_AVAILABLE_ENGAGEMENT_CHANNEL_ERROR, UpgradeManager.INSTANCE.isAdmin().getValue(), null);
                return null;
            }
        }
        return channelInfo;
    }

    /**
     * Replies by email to the inquiry's visitor. Room, inquiry, service name, core instance,
     * visitor, channel and channel id are checked in that order, and a missing one only logs and
     * returns. The precheck runs only for inquiry or omni-inquiry rooms whose vendor data carries
     * a non-empty visitor email; for any other room nothing happens and nothing is shown.
     */
    @Override
    public void sendEmailReply(Activity activity, @Nullable EmailChatMessage emailChatMessage) {
        LiveConnectRoom room = mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom();
        if (room == null) {
            getLogger().e(TAG, "sendEmailReply, room is null");
            return;
        }
        LiveConnectInquiry inquiry = mChatInquiryPresentationModel.getInquiry();
        if (inquiry == null) {
            getLogger().e(TAG, "sendEmailReply, inquiry is null");
            return;
        }
        String serviceName = MiscUtilsKt.getCurrentServiceName(getModuleManager().getContext());
        if (serviceName.isEmpty()) {
            getLogger().e(TAG, "sendEmailReply, serviceName is empty");
            return;
        }
        // Uses the core instance registered under the current service name, not the module's staff
        // manager used by the engagement path.
        LiveConnectCore liveConnectCore = LiveConnectCore.Companion.getInstance(serviceName);
        if (liveConnectCore == null) {
            getLogger().e(TAG, "sendEmailReply, liveConnectCore is null");
            return;
        }
        LiveConnectVisitor visitor = inquiry.getVisitor();
        if (visitor == null) {
            getLogger().e(TAG, "sendEmailReply, visitor is null");
            return;
        }

        LiveConnectChannel channelInfo = inquiry.getChannel();
        if (channelInfo == null) {
            getLogger().e(TAG, "sendEmailReply, channel is null");
            return;
        }
        String channelId = channelInfo.getId();
        if (channelId == null) {
            getLogger().e(TAG, "sendEmailReply, id is null");
            return;
        }
        boolean isInquiryType = room.getType() == M800RoomType.INQUIRY || room.getType() == M800RoomType.OMNI_INQUIRY;
        boolean hasEmail = inquiry.getVendorData() != null && inquiry.getVendorData().getEmail() != null && !TextUtils.isEmpty(inquiry.getVendorData().getEmail().getVisitorEmailAddress());
        if (isInquiryType && hasEmail) {
            String checkEmail = inquiry.getVendorData().getEmail().getVisitorEmailAddress();
            // The reply precheck passes false, the inquiry's channel id and the visitor's eid,
            // with the room model's current user eid as the sender.
            liveConnectCore.getStaffManager().checkPreparingEmailData(false, mChatRoomPresentationModel.getCurrentUserEid(), visitor.getEId(), channelId, List.of(checkEmail), (precheckEmailData, throwable) -> {
                if (throwable instanceof M800ApiErrorException) {
                    getLogger().e(TAG, "sendEmailReply getEmailChannels fail , message is : " + throwable.getMessage());
                    EmailErrorType emailErrorType = EmailErrorType.fromValue(((M800ApiErrorException) throwable).getCode());
                    // isAdmin may hold null; Boolean.TRUE.equals turns that into false before the
                    // dialog call.
                    boolean isAdmin = Boolean.TRUE.equals(UpgradeManager.INSTANCE.isAdmin().getValue()) ;
                    DialogUtilsKt.showEmailErrorDialog(activity, emailErrorType, isAdmin, inquiry.getChannel().getDisplayName());
                } else if (precheckEmailData == null) {
                    showGeneralErrorDialog(activity);
                    getLogger().errorException(TAG, "sendEmailReply checkPreparingEmailData error", throwable);
                } else {
                    // Posted to the main thread because the follow-up may show dialogs and open
                    // the send-email page.
                    getModuleManager().getExecutorModule().getMainThreadExecutor().execute(() -> checkReplyPrecheckEmailDataResult(activity, precheckEmailData, checkEmail, emailChatMessage));
                }
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * After the block check, only the first returned channel is consulted: it must exist and allow
     * the current user to reply. A null emailChatMessage opens the composer in ReplyLastEmail mode
     * with the room and inquiry; a given message opens ReplyAll with that message's data. The two
     * modes carry different analytics sources, and both take the returned signature and the first
     * channel's BCC list.
     */
    private void checkReplyPrecheckEmailDataResult(Activity activity, PrecheckEmailData precheckEmailData, String checkEmail, @Nullable EmailChatMessage emailChatMessage) {
        Boolean result = checkBlockResult(activity, precheckEmailData.getBlockListResult(), checkEmail);
        if (result) {
            if (precheckEmailData.getEmailChannels() != null && precheckEmailData.getEmailChannels().size() > 0 && isAllowReplyEmail(precheckEmailData.getEmailChannels().get(0))) {
                if (emailChatMessage == null) {
                    SendEmailPageArgs pageArgs = new SendEmailPageArgs(null, null,
                            mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom(), mChatInquiryPresentationModel.getInquiry(), SendEmailMode.ReplyLastEmail,
                            M800AnalyticsParam.McSource.CTA_REPLY_TEXT_BUTTON, precheckEmailData.getEmailSignature(), precheckEmailData.getEmailChannels().get(0).getBccInfo().getBccList());
                    LiveConnectUIManager.INSTANCE.getNavigator().addPage(Page.SEND_EMAIL, pageArgs, 0, 0, 0, 0, true);
                } else {
                    SendEmailPageArgs pageArgs = new SendEmailPageArgs(emailChatMessage.getSdkMessageData(), null,
                            mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom(), mChatInquiryPresentationModel.getInquiry(), SendEmailMode.ReplyAll,
                            M800AnalyticsParam.McSource.CTA_REPLY_BUTTON, precheckEmailData.getEmailSignature(), precheckEmailData.getEmailChannels().get(0).getBccInfo().getBccList());
                    LiveConnectUIManager.INSTANCE.getNavigator().addPage(Page.SEND_EMAIL, pageArgs, 0, 0, 0, 0, true);
                }
            } else {
                DialogUtilsKt.showEmailErrorDialog(activity, EmailErrorType.ERROR_CODE_NO_EMAIL_CHANNEL_ERROR, UpgradeManager.INSTANCE.isAdmin().getValue() , null);
            }
        }
    }

    /**
     * A "*" entry allows every user; otherwise the current user's eid must appear exactly in the
     * allow list. For example ["*"] gives true, ["u1", "u2"] with current eid u2 gives true, and
     * an empty list gives false.
     */
    private boolean isAllowReplyEmail(LiveConnectChannel channelInfo) {
        List<String> allowList = channelInfo.getEmailAllowList();
        if (allowList.contains("*")) {
            return true;
        }
        for (String eId : allowList) {
            if (eId.equals(mChatRoomPresentationModel.getCurrentUserEid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when the room or the current user profile is missing, which text, contact,
     * edit, resend and delete paths treat as a reason not to send. The styled text is passed
     * through getLimitLengthSubstring with a length of 200 in every branch.
     */
    private M800DisplayContent genDisplayContent(@Nullable String styledContent) {
        LiveConnectRoom room = mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom();
        LiveConnectUserProfile profile = mChatRoomPresentationModel.getCurrentUserProfile();
        M800DisplayContent displayContent = null;

        if (room != null && profile != null) {
            String senderName = MiscUtilsKt.getSenderName(profile);
            switch (room.getType()) {
                // Inquiry rooms use the page's profile user name as subject, or an empty string
                // when it is null, plus the profile's avatar URL.
                case INQUIRY:
                case OMNI_INQUIRY:
                    String subject = mChatRoomPresentationModel.getArgs().getProfileInfo().getUserName() != null ?
                            mChatRoomPresentationModel.getArgs().getProfileInfo().getUserName() : "";
                    displayContent = M800MessageFactory.Companion.createDisplayContent(
                            room.getType().getValue(),
                            subject,
                            senderName,
                            mChatRoomPresentationModel.getArgs().getProfileInfo().getAvatarUrl(),
                            MiscUtilsKt.getLimitLengthSubstring(styledContent, 200)
                    );
                    break;
                // Group and conference rooms use the room's own subject and icon; the icon stays
                // null when the room has none.
                case GROUP:
                case CONFERENCE:
                    String icon = null;
                    if (room.getIcon() != null) {
                        icon = room.getIcon().toString();
                    }
                    displayContent = M800MessageFactory.Companion.createDisplayContent(
                            room.getType().getValue(),
                            room.getSubject(),
                            senderName,
                            icon,
                            MiscUtilsKt.getLimitLengthSubstring(styledContent, 200)
                    );
                    break;
                // Direct rooms and any other type use an empty subject and the sender's own
                // avatar, null when the profile has none.
                case DIRECT:
                default:
                    String avatarUrl = null;
                    if (profile.getAvatarUri() != null) {
                        avatarUrl = profile.getAvatarUri().toString();
                    }
                    displayContent = M800MessageFactory.Companion.createDisplayContent(
                            room.getType().getValue(),
                            "",
                            senderName,
                            avatarUrl,
                            MiscUtilsKt.getLimitLengthSubstring(styledContent, 200)
                    );
                    break;
            }
        }

        return displayContent;
    }

    /**
     * Unlike sendCapturedImageMessage, this stages the captured file in the preview through
     * storeFileList instead of sending it; an image over the image limit never reaches the
     * preview.
     */
    @Override
    public void handleCaptureImage(File imageFile) {
        if (imageFile.length() > mChatConfiguration.getMessageMaxImageFileSize()) {
            getView().showMaxImageFileSizeReachedError();
        } else {
            storeFileList(Arrays.asList(imageFile));
        }
    }

    /**
     * Routes by MIME prefix so each kind is measured against its own limit: "video/" uses the
     * video limit, "image/" the image limit, and everything else the general file limit. An empty
     * MIME type shows a generic error. An accepted file is copied by SaveFileInteractor and then
     * staged in the preview rather than sent here.
     */
    @Override
    public void singleFileCheckAndSend(Uri fileUri) {
        getLogger().i(TAG, "singleFileCheckAndSend");
        String mimeType = mFileUtils.getMimeType(getModuleManager().getContext(), fileUri);
        if (!TextUtils.isEmpty(mimeType)) {
            if (mimeType.startsWith("video/")) {
                sendVideoMessageByUri(fileUri);
            } else if (mimeType.startsWith("image/")) {
                sendImageMessageByUri(fileUri);
            } else {
                sendFileMessageByUri(fileUri);
            }
        } else {
            getView().showMessage(com.m800.liveconnect.mobile.sdk.uikit.R.string.uikit_error);
        }
    }

    /**
     * Asks the room manager to summarise the current inquiry. Only a false result is acted on, on
     * the main thread: the failure dialog is shown and the summary button re-enabled. A true
     * result shows nothing here.
     */
    @Override
    public void generateSummaryMessage() {
        if (mRoomManager != null) {
            mRoomManager.generateChatSummary(getInquiryId(), new Function2<Boolean, Throwable, Unit>() {
                @Override
                public Unit invoke(Boolean result, Throwable throwable) {
                    mMainThreadExecutor.execute(() -> {
                        if (!result) {
                            getLogger().e(TAG, "generateSummaryMessage fail");
                            getView().showGenerateSummaryFailDialog();
                            getView().enableSummaryButton();
                        }
                    });
                    return null;
                }
            });
        }
    }

    /**
     * A size of -1 is reported as an invalid file, separately from the zero-size case caught in
     * sendFileByUri. A size equal to the limit passes, because only a strictly greater size is
     * rejected.
     */
    private void sendFileMessageByUri(Uri fileUri) {
        long fileSize = mFileUtils.getFileSize(getModuleManager().getContext(), fileUri);
        if (fileSize == -1L) {
            getView().showInvalidFileError();
        } else if (fileSize > mChatConfiguration.getMessageMaxFileSize()) {
            getView().showMaxFileSizeReachedError();
        } else {
            sendFileByUri(fileUri, fileSize);
        }
    }

    /**
     * Same rules as sendFileMessageByUri, measured against the image limit.
     */
    private void sendImageMessageByUri(Uri fileUri) {
        long fileSize = mFileUtils.getFileSize(getModuleManager().getContext(), fileUri);
        if (fileSize == -1L) {
            getView().showInvalidFileError();
        } else if (fileSize > mChatConfiguration.getMessageMaxImageFileSize()) {
            getView().showMaxImageFileSizeReachedError();
        } else {
            sendFileByUri(fileUri, fileSize);
        }
    }

    /**
     * Same rules as sendFileMessageByUri, measured against the video limit.
     */
    private void sendVideoMessageByUri(Uri fileUri) {
        long fileSize = mFileUtils.getFileSize(getModuleManager().getContext(), fileUri);
        if (fileSize == -1L) {
            getView().showInvalidFileError();
        } else if (fileSize > mChatConfiguration.getMessageMaxVideoFileSize()) {
            getView().showMaxVideoFileSizeReachedError();
        } else {
            sendFileByUri(fileUri, fileSize);
        }
    }

    /**
     * Last gate for a single picked file: a non-positive size shows the zero-size error, while a
     * positive size is wrapped in a one-element list for SaveFileInteractor, whose result reaches
     * storeFileList through SaveFileCallback.
     */
    private void sendFileByUri(Uri fileUri, long fileSize) {
        if (fileSize > 0) {
            List<Uri> uriList = new ArrayList<>();
            uriList.add(fileUri);
            mSaveFileInteractor.execute(new SaveFileInteractor.Param(uriList), mSaveFileCallback);
        } else {
            getView().showZeroFileSizeError();
        }
    }

    /**
     * Filters the picked items first, then, if too many remain, shows the count-limit dialog and
     * keeps the first ones in pick order. For example, 12 valid items with a limit of 9 pass items
     * 0 to 8 to SaveFileInteractor. An empty filtered list is still handed to the interactor.
     */
    @Override
    public void multipleFileCheckAndSend(ClipData clipData) {
        getLogger().i(TAG, "multipleFileCheckAndSend");
        if (clipData.getItemCount() > 0) {
            List<Uri> uriList = filterUriSize(clipData);
            if (uriList.size() > mChatConfiguration.getMultipleFileMaxLimit()) {
                getView().showReachFileCountLimitationErrorDialog();
                uriList = uriList.subList(0, mChatConfiguration.getMultipleFileMaxLimit());
            }
            mSaveFileInteractor.execute(new SaveFileInteractor.Param(uriList), mSaveFileCallback);
        } else {
            getView().showMessage(com.m800.liveconnect.mobile.sdk.uikit.R.string.uikit_error);
        }
    }

    /**
     * Drops items without a message when their MIME type is empty or their size is not positive.
     * Items over their kind's limit are dropped too, and any such drop makes a single media-size
     * error appear after the loop, not one per item.
     */
    private List<Uri> filterUriSize(ClipData clipData) {
        List<Uri> filterList = new ArrayList<>();
        boolean isValidUri = true;
        for (int i = 0, itemCount = clipData.getItemCount(); i < itemCount; i++) {
            Uri uri = clipData.getItemAt(i).getUri();
            String mimeType = mFileUtils.getMimeType(getModuleManager().getContext(), uri);
            if (!TextUtils.isEmpty(mimeType)) {
                long fileSize = mFileUtils.getFileSize(getModuleManager().getContext(), uri);
                if (fileSize > 0) {
                    if (mimeType.startsWith("image/")) {
                        // &= keeps the flag false once any add has failed, whatever later items
                        // do.
                        isValidUri &= addImageUri(uri, fileSize, filterList);
                    } else if (mimeType.startsWith("video/")) {
                        isValidUri &= addVideoUri(uri, fileSize, filterList);
                    } else {
                        isValidUri &= addFileUri(uri, fileSize, filterList);
                    }
                }
            }
        }

        if (!isValidUri) {
            getView().showMaxMediaFileSizeReachedError();
        }
        return filterList;
    }

    /**
     * Accepts only sizes strictly below the image limit; with a 10 MB limit, a file of exactly 10
     * MB is dropped here, while the single-file path accepts it.
     */
    private boolean addImageUri(Uri imageUri, long fileSize, List<Uri> filterList) {
        if(fileSize < mChatConfiguration.getMessageMaxImageFileSize()) {
            filterList.add(imageUri);
            return true;
        }
        return false;
    }

    /**
     * Accepts only sizes strictly below the video limit.
     */
    private boolean addVideoUri(Uri videoUri, long fileSize, List<Uri> filterList) {
        if(fileSize < mChatConfiguration.getMessageMaxVideoFileSize()) {
            filterList.add(videoUri);
            return true;
        }
        return false;
    }

    /**
     * Accepts only sizes strictly below the general file limit.
     */
    private boolean addFileUri(Uri fileUri, long fileSize, List<Uri> filterList) {
        if(fileSize < mChatConfiguration.getMessageMaxFileSize()) {
            filterList.add(fileUri);
            return true;
        }
        return false;
    }

    @Override
    public void sendVoiceMessage(File voiceFile) {
        getLogger().i(TAG, "sendVoiceMessage");
        sendFile(voiceFile, true);
    }

    /**
     * The caption is stored in the input panel model first because the save runs through an
     * interactor and onCapturedImageSaved reads it back once the file is ready; a second call
     * before the first save finishes overwrites that caption.
     */
    @Override
    public void sendCapturedImageMessage(Bitmap bitmap, String caption) {
        mChatInputPanelPresentationModel.setCapturedImageCaption(caption);
        SaveCapturedImageInteractor.Param param = new SaveCapturedImageInteractor.Param(bitmap);
        mSaveCapturedImageInteractor.execute(param, mSaveCapturedImageCallback);
    }

    @Override
    public void sendRecordedVideoMessage(File videoFile, String caption) {
        if (videoFile.length() > mChatConfiguration.getMessageMaxVideoFileSize()) {
            getView().showMaxVideoFileSizeReachedError();
        } else {
            sendFileList(Arrays.asList(videoFile), caption);
        }
    }

    @Override
    public void sendContactMessage() {
        getLogger().i(TAG, "sendContactMessage");
        if (mMessageManager != null) {
            M800DisplayContent displayContent = genDisplayContent(null);
            if (displayContent != null) {
                getLogger().i(TAG, "sendContactMessage displayContent: %s", displayContent);
                M800ContactContent contactContent = M800MessageFactory.Companion.createContactMessage(
                        getRoomId(),
                        getInquiryId(),
                        displayContent,
                        mChatRoomPresentationModel.getCurrentUserEid(),
                        "");
                mMessageManager.sendMessage(contactContent);
                setRecentContact();
            }
        }
    }

    @Override
    public void sendTypingState() {
        getLogger().i(TAG, "sendTypingState");
        if (mMessageManager != null) {
            mMessageManager.typingMessage(getRoomId());
        }
    }

    @Override
    public void sendSmsInboxMessage(@NonNull String content) {
        if (mMessageManager != null) {
            String senderEId = mChatRoomPresentationModel.getArgs().getProfileInfo().getEId();
            ReceiverNumberData numberData = mChatInputPanelPresentationModel.getCurrentRecipient();

            M800SmsContent smsContent = M800MessageFactory.Companion.createSmsMessage(getRoomId(), null, "",
                    mChatInputPanelPresentationModel.getSmsInboxSenderNumber(),
                    getModuleManager().getContext().getString(ReceiverNumberDataKt.getStringRes(numberData.getType())),
                    numberData.getNumber(),
                    content,
                    senderEId);
            mMessageManager.sendMessage(smsContent);
            getView().updateInputMessageEditText("");
            setRecentContact();
        }
    }

    private String getRoomId() {
        return mChatRoomPresentationModel.getRoomId();
    }

    private String getInquiryId() {
        return mChatInquiryPresentationModel.getInquiryId();
    }

    /**
     * Sends one file directly, with the replied message if any and display content built from null
     * text, then hides the reply panel; a zero-length file shows the zero-size error instead.
     */
    private void sendFile(File file, boolean isVoiceMessage) {
        if (file.length() > 0) {
            mFileUtils.sendFileMessage(file, isVoiceMessage, getRoomId(), getInquiryId(),
                    genDisplayContent(null),
                    mChatInputPanelPresentationModel.getRepliedMessage());
            getView().hideReplyPanel();
            setRecentContact();
        } else {
            getView().showZeroFileSizeError();
        }
    }

    /**
     * Sends the non-empty files as one batch with the caption and replied message. Zero-byte files
     * are dropped with one error for all of them; three files with one empty sends two and shows
     * the error once. If every file is empty only the error appears, and an empty input list does
     * nothing.
     */
    public void sendFileList(List<File> fileList, String caption) {
        if (fileList.isEmpty()) {
            return;
        }

        List<File> nonZeroSizeFileList = new ArrayList<>();
        for (File file : fileList) {
            if (file.length() > 0) {
                nonZeroSizeFileList.add(file);
            }
        }
        if(nonZeroSizeFileList.size() < fileList.size()) {
            getView().showZeroFileSizeError();
        }

        if (!nonZeroSizeFileList.isEmpty()) {
            mFileUtils.sendFileListMessage(nonZeroSizeFileList, getRoomId(), getInquiryId(),
                    genDisplayContent(null), caption,
                    mChatInputPanelPresentationModel.getRepliedMessage());
            getView().hideReplyPanel();
            setRecentContact();
        }
    }

    /**
     * Saves the other side as a recent contact at most once per input panel model, and only in
     * direct rooms; the saved flag is set only when a save actually happened, so other room types
     * simply re-check on each send.
     */
    private void setRecentContact() {
        if (!mChatInputPanelPresentationModel.isRecentContactSaved()) {
            if (mChatRoomPresentationModel.getRoomType() == M800RoomType.DIRECT) {
                LiveConnectChatRoomPageArgs pageArgs = mChatRoomPresentationModel.getArgs();
                LiveConnectRecentContact contact = new LiveConnectRecentContact(pageArgs.getProfileInfo().getEId(),
                        pageArgs.getProfileInfo().getUserName(),
                        pageArgs.getProfileInfo().getAvatarUrl());
                LiveConnectRecentContactHelper.INSTANCE.saveContact(getModuleManager().getContext(), contact);
                mChatInputPanelPresentationModel.setRecentContactSaved(true);
            }
        }
    }

    @Override
    public void sendFileMessage(List<M800Message.FileInfo> list, @Nullable String message, String maxContent) {
        // Check text length, including the omni inquiry limit
        if (!isValidTextLength(maxContent)) {
            return;
        }

        List<File> imageVideoFileList = new ArrayList<>();
        List<File> documentFileList = new ArrayList<>();
        for (M800Message.FileInfo fileInfo : list) {
            if (fileInfo.getType() == M800Message.FileInfo.FileType.IMAGE || fileInfo.getType() == M800Message.FileInfo.FileType.VIDEO) {
                imageVideoFileList.add(new File(fileInfo.getPath()));
            } else {
                documentFileList.add(new File(fileInfo.getPath()));
            }
        }
        // With only images and videos, the text goes first as its own text or reply message
        // (skipped when blank) and the media follow with an empty caption. When any document is
        // present, only the documents are sent, as one batch with the text as caption.
        if (documentFileList.isEmpty()) {
            if (!maxContent.isBlank()) {
                sendTextOrReplyMessage(message, maxContent);
            }
            sendFileList(imageVideoFileList, "");
        } else {
            sendFileList(documentFileList, maxContent);
        }
        // Once the length check has passed, the input and the preview are cleared whichever branch
        // ran.
        getView().updateInputMessageEditText("");
        mFilePreviewViewModel.setFiles(new ArrayList<>());
    }

    /**
     * Filters zero-size files like sendFileList, but the remaining files go to
     * LoadFileInfoListInteractor to have file infos loaded instead of being sent; its callback
     * feeds onFileInfoListLoaded.
     */
    private void storeFileList(List<File> fileList) {
        if (fileList.isEmpty()) {
            return;
        }

        List<File> nonZeroSizeFileList = new ArrayList<>();
        for (File file : fileList) {
            if (file.length() > 0) {
                nonZeroSizeFileList.add(file);
            }
        }
        if (nonZeroSizeFileList.size() < fileList.size()) {
            getView().showZeroFileSizeError();
        }

        if (!nonZeroSizeFileList.isEmpty()) {
            LoadFileInfoListInteractor.Param param = new LoadFileInfoListInteractor.Param(nonZeroSizeFileList);
            mLoadFileInfoListInteractor.execute(param, mLoadFileInfoListCallback);
        }
    }

    /**
     * In omni-inquiry rooms the list is filtered by the inquiry's omni type and platform type. If
     * nothing is left, the all-unsupported dialog is shown and the preview is left untouched; if
     * some files were removed, the partial-support dialog is shown and the rest are previewed.
     * Other rooms preview the full list.
     */
    private void onFileInfoListLoaded(LoadFileInfoListInteractor.Result result) {
        List<M800Message.FileInfo> fileInfoList = result.getFileInfoList();
        if (mChatRoomPresentationModel.getRoomType() == M800RoomType.OMNI_INQUIRY) {
            List<M800Message.FileInfo> resultList = mFileUtils.filterOmniInquiryFileInfoList(
                    mChatInquiryPresentationModel.getOmniType(),
                    mChatInquiryPresentationModel.getWoztelPlatformType(),
                    mChatConfiguration,
                    fileInfoList);
            if (resultList.isEmpty()) {
                getView().showAllFileUnsupportedDialog();
            } else {
                if(resultList.size() < fileInfoList.size()) {
                    getView().showNotAllFileSupportedDialog();
                }
                mFilePreviewViewModel.setFiles(resultList);
            }
        } else {
            mFilePreviewViewModel.setFiles(fileInfoList);
        }
    }

    /**
     * Edits the model's current edited message, which must be non-null, using the stripped text
     * and fresh display content. On the main thread, success hides the edit view, while failure
     * logs the error and shows an edit error.
     */
    @Override
    public void editMessage(@Nullable String styledContent, String messageText) {
        getLogger().i(TAG, "editMessage");
        String maxLengthContent = StringUtils.stringStripEnd(messageText, null);
        if (!isValidTextLength(maxLengthContent)) {
            return;
        }
        if (mMessageManager != null) {
            M800DisplayContent displayContent = genDisplayContent(styledContent);
            if (displayContent != null) {
                getLogger().i(TAG, "editMessage displayContent: %s", displayContent);
                mMessageManager.editMessage(maxLengthContent,
                        mChatInputPanelPresentationModel.getEditedMessage().getSdkMessageData(),
                        displayContent,
                        ((isEdited, throwable) -> {
                            mMainThreadExecutor.execute(() -> {
                                if (isEdited) {
                                    getView().hideEditMessageView();
                                } else {
                                    getLogger().errorException(TAG, "editMessage error", throwable);
                                    getView().showEditMessageError();
                                }
                            });
                            return Unit.INSTANCE;
                        }));
            }
        }
    }

    @Override
    public void resendMessage(Activity activity, @NonNull ChatMessage message) {
        getLogger().i(TAG, "resendMessage message: %s", message);
        checkMessageWithCnNumber(activity, message);
    }

    /**
     * An SMS message with a recipient is resent only when checkSmsReceiverIsCnNumber passes true
     * to its callback; false drops the resend. Every other message, and an SMS without a
     * recipient, is resent at once.
     */
    private void checkMessageWithCnNumber(Activity activity, @NonNull ChatMessage message) {
        getLogger().i(TAG, "checkMessageWithCnNumber message: %s", message);
        if (message instanceof SmsChatMessage) {
            String smsRecipient = ((SmsChatMessage) message).getSmsRecipient();
            if (smsRecipient != null) {
                MiscUtilsKt.checkSmsReceiverIsCnNumber(activity, smsRecipient, false, (checkResult) -> {
                    if (checkResult) {
                        sendResendMessage(message);
                    }
                    return null;
                });
            } else {
                sendResendMessage(message);
            }
        } else {
            sendResendMessage(message);
        }
    }

    /**
     * For a message with files, only the first file's size goes to checkFileSizeOverQuota. The
     * display content is rebuilt from the message's styled text at resend time, so a missing room
     * or profile now stops the resend.
     */
    private void sendResendMessage(@NonNull ChatMessage message) {
        getLogger().i(TAG, "sendResendMessage message: %s", message);
        List<M800Message.FileInfo> fileList = message.getSdkMessageData().getFileInfoList();
        if(fileList != null && !fileList.isEmpty()) {
            mFileUtils.checkFileSizeOverQuota(fileList.get(0).getSize());
        }

        if (mMessageManager != null) {
            M800DisplayContent displayContent = genDisplayContent(message.getStyledText());
            if (displayContent != null) {
                getLogger().i(TAG, "resendMessage displayContent: %s", displayContent);
                mMessageManager.resendMessage(message.getSdkMessageData(), displayContent);
            }
        }
    }

    @Override
    public void deleteMessage(int position) {
        getLogger().i(TAG, "deleteMessage position: %s", position);
        ChatMessage message = mChatMessagePresentationModel.getChatMessageAt(position);
        if (mChatRoomPresentationModel.isMessageRecallExpired(message)) {
            getLogger().i(TAG, "deleteMessage message recall expired");
            return;
        }
        if (mMessageManager != null) {
            M800DisplayContent displayContent = genDisplayContent(message.getStyledText());
            if (displayContent != null) {
                getLogger().i(TAG, "deleteMessage displayContent: %s", displayContent);
                mMessageManager.deleteMessage(message.getSdkMessageData(), displayContent);
            }
        }
    }

    @Override
    public void cancelMessage(ChatMessage message) {
        getLogger().i(TAG, "cancelMessage message: %s", message);
        if (mMessageManager != null) {
            mMessageManager.cancelMessage(message.getSdkMessageData());
        }
    }

    @Override
    public boolean hasReceiverEmail() {
        getLogger().i(TAG, "hasReceiverEmail");
        return mChatInputPanelPresentationModel.getReceiverEmailList().size() > 0;
    }

    /**
     * Passes the files copied by SaveFileInteractor to storeFileList, which stages them for
     * preview rather than sending them.
     */
    private static class SaveFileCallback
            extends BaseInteractorCallback<ChatInputPanelPresenter, SaveFileInteractor.Param,
            ArrayList<File>> {
        SaveFileCallback(ChatInputPanelPresenter chatRoomPresenter) {
            super(chatRoomPresenter);
        }

        @Override
        protected void onSuccess(
                ChatInputPanelPresenter chatRoomPresenter,
                SaveFileInteractor.Param input, ArrayList<File> output) {
            MiscUtilsKt.getLogger().d(TAG, "SaveFileCallback sendFileList");
            chatRoomPresenter.storeFileList(output);
        }

        @Override
        protected void onFailure(
                ChatInputPanelPresenter chatRoomPresenter,
                SaveFileInteractor.Param input, Exception exception) {

        }
    }

    /**
     * Forwards the loaded file infos to onFileInfoListLoaded, which filters them by room type and
     * fills the preview.
     */
    private static class LoadFileInfoListCallback
            extends BaseInteractorCallback<ChatInputPanelPresenter, LoadFileInfoListInteractor.Param,
            LoadFileInfoListInteractor.Result> {
        LoadFileInfoListCallback(ChatInputPanelPresenter chatRoomPresenter) {
            super(chatRoomPresenter);
        }

        @Override
        protected void onSuccess(
                ChatInputPanelPresenter chatRoomPresenter,
                LoadFileInfoListInteractor.Param input, LoadFileInfoListInteractor.Result output) {
            chatRoomPresenter.onFileInfoListLoaded(output);
        }

        @Override
        protected void onFailure(
                ChatInputPanelPresenter chatRoomPresenter,
                LoadFileInfoListInteractor.Param input, Exception exception) {

        }
    }

    /**
     * Forwards the saved image file to onCapturedImageSaved, which sends it with the caption
     * stored before the save began.
     */
    private static class SaveCapturedImageCallback
            extends BaseInteractorCallback<ChatInputPanelPresenter, SaveCapturedImageInteractor.Param,
            SaveCapturedImageInteractor.Result> {
        SaveCapturedImageCallback(ChatInputPanelPresenter chatRoomPresenter) {
            super(chatRoomPresenter);
        }

        @Override
        protected void onSuccess(
                ChatInputPanelPresenter chatRoomPresenter,
                SaveCapturedImageInteractor.Param input, SaveCapturedImageInteractor.Result output) {
            chatRoomPresenter.onCapturedImageSaved(output);
        }

        @Override
        protected void onFailure(
                ChatInputPanelPresenter chatRoomPresenter,
                SaveCapturedImageInteractor.Param input, Exception exception) {

        }
    }
}
