/*
 * Builds the chat room's display model for one message, either from an SDK M800Message or as a
 * locally created fake entry. For SDK messages the constructor stores the shared utilities and
 * then calls mapData, which copies the SDK fields, decides the translation button state, builds
 * the mention text pairs, link-parses the subclass-supplied body and finally derives mType from
 * the content type. Later SDK changes come through update, which either merges only a newly
 * fetched link preview or remaps everything. Mention text depends on both the translation button
 * state and the force-show-original flag, so changes to either must be followed by a rebuild.
 * Equality and hashing rest only on the message id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model;

import android.content.Context;
import android.text.TextUtils;

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.AdvancedMessageUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.MentionUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.TextLinkParser;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionData;
import com.m800.liveconnect.mobile.sdk.uikit.utils.ChatTranslateHelper;
import com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils;
import com.m800.liveconnect.mobile.sdk.uikit.utils.TranslationButtonState;
import com.m800.sdk.core.internal.logger.M800Logger;
import com.m800.sdk.core.internal.message.M800Message;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.Pair;

/**
 * Abstract because each subclass supplies getBodyFromMessage, the raw text that mapData
 * link-parses into mBody.
 */
public abstract class ChatMessage {

    private static final String TAG = ChatMessage.class.getSimpleName();
    /**
     * Starts false, is copied from the SDK in mapData, and is switched to true by update the first
     * time a link preview arrives; that flag decides which branch later updates take.
     */
    private boolean mIsLinkFetched = false;
    /**
     * Default-constructed so a fake message still has a state; mapData replaces it for SDK
     * messages.
     */
    private TranslationButtonState translationButtonState = new TranslationButtonState();

    /**
     * Values held in mType. updateType never assigns MESSAGE_TYPE_INVITE, MESSAGE_TYPE_FAKE or
     * MESSAGE_TYPE_SAVE_NATIVE directly; such a type can only come from a constructor argument or
     * from the advanced-type helper.
     */
    public static final int MESSAGE_TYPE_TEXT = 0;
    public static final int MESSAGE_TYPE_MEDIA = 1;
    public static final int MESSAGE_TYPE_AUDIO = 2;
    public static final int MESSAGE_TYPE_FILE = 3;
    public static final int MESSAGE_TYPE_UNSUPPORTED = 4;
    public static final int MESSAGE_TYPE_CALL = 5;
    public static final int MESSAGE_TYPE_SMS = 6;
    public static final int MESSAGE_TYPE_EMAIL = 7;
    public static final int MESSAGE_TYPE_SYSTEM = 8;
    public static final int MESSAGE_TYPE_DELETED = 9;
    public static final int MESSAGE_TYPE_INVITE = 10;
    public static final int MESSAGE_TYPE_FAKE = 11;
    public static final int MESSAGE_TYPE_PRECHAT = 12;
    public static final int MESSAGE_TYPE_SAVE_NATIVE = 13;
    public static final int MESSAGE_TYPE_ADVANCED_QUICK_REPLY = 14;
    public static final int MESSAGE_TYPE_ADVANCED_BUTTONS = 15;
    public static final int MESSAGE_TYPE_ADVANCED_CAROUSEL = 16;
    public static final int MESSAGE_TYPE_ADVANCED_UNAVAILABLE = 17;
    public static final int MESSAGE_TYPE_CHANNEL_INFO = 18;
    public static final int MESSAGE_TYPE_CONTACT = 19;
    public static final int MESSAGE_TYPE_SUMMARY = 20;

    private List<M800Message.AdvancedInfo> mAdvancedInfoList;

    /**
     * Set from the constructor argument, then overwritten by updateType for SDK messages and
     * forced to deleted by updateToDeletedMessage.
     */
    private int mType;
    /**
     * Sole key of equals and hashCode, so changing it through setMessageId changes which entries
     * this message matches and where it hashes.
     */
    private String mMessageId;
    private boolean mIsOutgoing;
    private Date mDate;
    private String mEid;
    /**
     * Boxed because the SDK value may be absent; fake messages leave it null.
     */
    private Long mSeq;

    /**
     * Text and mention list shown for the body, rebuilt by updateMentionTextPair from translated
     * or original text.
     */
    private Pair<String, List<MentionData>> mMentionTextPair;
    /**
     * mapData assigns this only when the reply text is non-empty; otherwise it keeps whatever
     * value it held before.
     */
    private Pair<String, List<MentionData>> mReplyMentionTextPair;
    private boolean mIsRepliedMessageEdited;
    private boolean mIsRepliedMessageDeleted;

    private String mPayload;
    private boolean mIsStreaming;
    private boolean mIsMentioned;
    private boolean mIsReplied;
    private boolean mIsUpdated;
    private boolean mIsDeleted;
    private boolean mIsPinned;
    private Date mPinnedDate;
    private boolean mIsPrivate;
    private M800Message.ForwardInfo mForwardInfo;

    /**
     * Holds only the first entry of the SDK link preview list.
     */
    private M800Message.LinkPreviewInfo mLinkPreviewInfo;
    private M800Message.ReplyInfo mReplyInfo;
    private M800Message.PrechatInfo mPrechatInfo;

    private M800Message.EmailInfo mEmailInfo;
    private M800Message.ThreadInfo mThreadInfo;
    private M800Message.TranscriptInfo mTranscriptInfo;
    private M800Message.TranslationInfo mTranslationInfo;

    private M800Message.ContactInfo mContactInfo;

    /**
     * Null for fake messages; the delegating getters such as getStatus read it live, not from
     * copied fields.
     */
    protected M800Message mMessageData;
    protected Context mContext;
    protected DateUtils mDateUtils;
    protected PreferenceUtils mPreferenceUtils;
    private TextLinkParser mTextLinkParser;
    protected MentionUtils mMentionUtils;
    protected ChatTranslateHelper mChatTranslateHelper;

    /**
     * Link-parsed body; stays at its previous value, null on first mapping, when
     * getBodyFromMessage returns null.
     */
    private CharSequence mBody;
    private String mStyledText;
    /**
     * When true, mention text is built from the original text even if a translation is available.
     */
    private boolean mForceShowOriginal;

    /**
     * Constructor for fake message.
     *
     * @param type fake message type
     */
    public ChatMessage(int type, ChatModuleManager moduleManager) {
        // Random UUIDs give each fake message a distinct id and eid, so equals never merges two
        // fakes; the date is the creation time.
        mType = type;
        mMessageId = UUID.randomUUID().toString();
        mEid = UUID.randomUUID().toString();
        mDate = new Date();
        // Only the date utils and translate helper are set here; context, SDK data, link parser,
        // preference and mention utils stay null.
        mDateUtils = moduleManager.getUtilsModule().getDateUtils();
        mChatTranslateHelper = moduleManager.getUtilsModule().getChatTranslateHelper();
    }

    /**
     * Constructor for SDK message.
     *
     * @param type        determine which chat message type it is
     * @param messageData message data from sdk
     */
    public ChatMessage(int type, M800Message messageData, ChatModuleManager moduleManager) {
        // Every utility must be assigned before mapData runs, because mapData uses the link
        // parser, mention utils and context.
        mType = type;
        mMessageData = messageData;
        mTextLinkParser = moduleManager.getUtilsModule().getTextLinkParser();
        mContext = moduleManager.getContext();
        mDateUtils = moduleManager.getUtilsModule().getDateUtils();
        mPreferenceUtils = moduleManager.getUtilsModule().getPreferenceUtils();
        mMentionUtils = moduleManager.getUtilsModule().getMentionUtils();
        mChatTranslateHelper = moduleManager.getUtilsModule().getChatTranslateHelper();
        // Runs inside this constructor, before any subclass constructor body, so a subclass
        // getBodyFromMessage cannot rely on its own fields being initialized yet.
        mapData();
    }

    /**
     * Process data from sdk and map it to chat message.
     */
    private void mapData() {
        mMessageId = mMessageData.getMessageID();
        // Anything not OUTGOING, including incoming, counts as not outgoing.
        mIsOutgoing = mMessageData.getDirection() == M800Message.Direction.OUTGOING;
        mDate = mMessageData.getDate();
        mEid = mMessageData.getSenderEID();
        mSeq = mMessageData.getSequence();

        mPayload = mMessageData.getPayload();
        mIsStreaming = mMessageData.isStreaming();
        mIsMentioned = mMessageData.isMentioned();
        mIsReplied = mMessageData.isReplied();
        mIsUpdated = mMessageData.isUpdated();
        mIsDeleted = mMessageData.isDeleted();
        mIsPinned = mMessageData.isPinned();
        mIsPrivate = mMessageData.isPrivate();
        mPinnedDate = mMessageData.getPinnedDate();
        mForwardInfo = mMessageData.getForwardInfo();
        mIsLinkFetched = mMessageData.isLinkFetched();
        // Takes the first preview when the list is non-null and non-empty, otherwise clears any
        // previous preview.
        if (mMessageData.getLinkPreviewInfoList() != null
                && !mMessageData.getLinkPreviewInfoList().isEmpty()) {
            mLinkPreviewInfo = mMessageData.getLinkPreviewInfoList().get(0);
        } else {
            mLinkPreviewInfo = null;
        }
        mReplyInfo = mMessageData.getReplyInfo();
        mThreadInfo = mMessageData.getThreadInfo();
        mTranslationInfo = mMessageData.getTranslationInfo();
        // Must precede updateMentionTextPair, which reads this state to choose translated or
        // original text.
        translationButtonState = genTranslationButtonState(mMessageData, mTranslationInfo);
        updateMentionTextPair();
        // Reply flags are only refreshed when reply info exists; without it the previous flags
        // remain.
        if (mReplyInfo != null) {
            mIsRepliedMessageEdited = mReplyInfo.isEdited();
            mIsRepliedMessageDeleted = mReplyInfo.isDeleted();
            if (!TextUtils.isEmpty(mReplyInfo.getText())) {
                // Parsed from the reply's original text with a null third argument, independent of
                // translation state.
                mReplyMentionTextPair = mMentionUtils.retrieveMentionDataList(
                        mContext, mReplyInfo.getText(), null);
            }
        }

        mAdvancedInfoList = mMessageData.getAdvancedInfoList();
        mPrechatInfo = mMessageData.getPrechatInfo();
        mEmailInfo = mMessageData.getEmailInfo();
        mTranscriptInfo = mMessageData.getTranscriptInfo();
        mContactInfo = mMessageData.getContactInfo();

        // Calls the subclass hook; a null result leaves mBody untouched.
        String bodyFromMessage = getBodyFromMessage();
        if(bodyFromMessage != null) {
            mBody = mTextLinkParser.parseLinks(bodyFromMessage);
        }

        // Last step, so mType reflects the newest SDK content type after every remap.
        updateType();
    }

    private void updateMentionTextPair() {
        // Translation is used only when the state says to show it and the user has not asked for
        // the original. Example: showTranslation true and mForceShowOriginal false gives true;
        // after setForceShowOriginal(true) it becomes false and the mention text is rebuilt from
        // the original.
        boolean isUseTranslation = translationButtonState.getShowTranslation() && !mForceShowOriginal;
        mMentionTextPair = ChatTranslateHelper
                .INSTANCE
                .genMentionData(mContext, mMessageData, translationButtonState, isUseTranslation, mMentionUtils);
    }

    /**
     * Checks in order: missing data or failed translation give the default state; outgoing
     * messages, a missing target language, or no translations for that language give (false,
     * false); only an incoming message with a non-empty translation map for the target language
     * gives (true, false).
     */
    private TranslationButtonState genTranslationButtonState(M800Message msgData, M800Message.TranslationInfo translationInfo){
        if(msgData == null || translationInfo == null){
            return new TranslationButtonState();
        }

        if(!translationInfo.translationSuccess()){
            return new TranslationButtonState();
        }

        // Outgoing messages are never offered a translation.
        boolean isIncomingMessage = msgData.getDirection() == M800Message.Direction.INCOMING;
        if(!isIncomingMessage){
            return new TranslationButtonState(false, false );
        }
        String translateTargetLanguageCode = ChatTranslateHelper.INSTANCE.getMyLanguageCode(translationInfo);
        if(translateTargetLanguageCode == null || translateTargetLanguageCode.isEmpty()){
            return new TranslationButtonState( false, false);
        }

        final Map<String, String> MessageTranslationMap = ChatTranslateHelper.INSTANCE.getTranslationMapByLanguageCode(translateTargetLanguageCode, translationInfo);
        // Example: a target code whose map holds one entry makes this true; a null or empty map
        // makes it false.
        boolean isCanTranslate = MessageTranslationMap != null && !MessageTranslationMap.isEmpty();

        if(isCanTranslate){
            return new TranslationButtonState(true, false);
        } else {
            return new TranslationButtonState(false, false);
        }
    }

    /**
     * Set message type by processing message content type.
     */
    private void updateType() {
        // Deletion overrides the content type, so a deleted file message still maps to
        // MESSAGE_TYPE_DELETED.
        if (mMessageData.isDeleted()) {
            mType = MESSAGE_TYPE_DELETED;
        } else {
            switch (mMessageData.getContentType()) {
                case TEXT:
                    mType = MESSAGE_TYPE_TEXT;

                    break;
                case FILE:
                    // Only the first file info decides the type; a message with an image first and
                    // a document second becomes media.
                    if (mMessageData.getFileInfoList() != null
                            && !mMessageData.getFileInfoList().isEmpty()) {
                        M800Message.FileInfo info = mMessageData.getFileInfoList().get(0);

                        switch (info.getType()) {
                            case IMAGE:
                            case VIDEO:
                                mType = MESSAGE_TYPE_MEDIA;

                                break;
                            case VOICE_MAIL:
                            case AUDIO:
                                mType = MESSAGE_TYPE_AUDIO;

                                break;
                            case OTHER:
                                mType = MESSAGE_TYPE_FILE;
                                break;
                            // Any file kind outside the four handled cases is shown as unsupported
                            // and logged.
                            default:
                                MiscUtilsKt.getLogger().i(TAG, "file type default case", new Object[0]);
                                mType = MESSAGE_TYPE_UNSUPPORTED;

                                break;
                        }
                    } else {
                        // A FILE message without file info cannot be rendered, so it falls back to
                        // unsupported.
                        MiscUtilsKt.getLogger().i(TAG, "updateType file message file info list is null or empty", new Object[0]);
                        mType = MESSAGE_TYPE_UNSUPPORTED;
                    }

                    break;
                case UNSUPPORTED:
                    mType = MESSAGE_TYPE_UNSUPPORTED;

                    break;
                case CALL:
                    mType = MESSAGE_TYPE_CALL;

                    break;
                case SMS:
                    mType = MESSAGE_TYPE_SMS;

                    break;
                case EMAIL:
                    mType = MESSAGE_TYPE_EMAIL;

                    break;
                case SYSTEM:
                    mType = MESSAGE_TYPE_SYSTEM;

                    break;
                case PRECHAT:
                    mType = MESSAGE_TYPE_PRECHAT;

                    break;
                case ADVANCED:
                    // The advanced type is derived from the whole advanced info list by the
                    // helper.
                    mType = AdvancedMessageUtilsKt.getAdvancedMessageType(mMessageData.getAdvancedInfoList());

                    break;
                case CHANNEL_INFO:
                    mType = MESSAGE_TYPE_CHANNEL_INFO;

                    break;
                case CONTACT:
                    mType = MESSAGE_TYPE_CONTACT;

                    break;
                case SUMMARY:
                    mType = MESSAGE_TYPE_SUMMARY;
                    break;
                default:
                    // Content types not handled above are logged and shown as unsupported.
                    MiscUtilsKt.getLogger().i(TAG, "updateType default case", new Object[0]);
                    mType = MESSAGE_TYPE_UNSUPPORTED;

                    break;
            }
        }
    }

    public int getType() {
        return mType;
    }

    public void setMessageId(String messageId) {
        mMessageId = messageId;
    }

    public String getMessageId() {
        return mMessageId;
    }

    public boolean isOutgoing() {
        return mIsOutgoing;
    }

    public Date getDate() {
        return mDate;
    }

    public void updateDate(Date date) {
        this.mDate = date;
    }

    /**
     * Use this method when showing date.
     *
     * @return formatted date
     */
    public String getFormattedDate() {
        // Bubble format; getFormattedDay and getFormattedTime format the same date in other
        // styles.
        return mDateUtils.getBubbleMessageFormattedDate(mDate);
    }

    public String getFormattedDay() {
        return mDateUtils.getFormattedDay(mDate);
    }

    public String getFormattedTime() {
        return mDateUtils.getRecentLastMessageFormattedDate(mDate);
    }

    public String getEid() {
        return mEid;
    }

    public Long getSeq() {
        return mSeq;
    }

    public String getPayload() {
        return mPayload;
    }

    public boolean isStreaming() {
        return mIsStreaming;
    }

    public boolean isStreamingText() {
        // Compares the payload string with the literal "streaming", separately from the SDK
        // isStreaming flag; a null payload gives false.
        return TextUtils.equals(mPayload, "streaming");
    }

    public boolean isMentioned() {
        return mIsMentioned;
    }

    public boolean isReplied() {
        return mIsReplied;
    }

    public boolean isUpdated() {
        return mIsUpdated;
    }

    public boolean isDeleted() {
        return mIsDeleted;
    }

    public boolean isPinned() {
        return mIsPinned;
    }

    public boolean isPrivate() {
        return mIsPrivate;
    }

    public M800Message.ChatSummaryInfo getChatSummaryInfo() {
        // Read live from the SDK data, not from a field captured in mapData.
        return mMessageData.getChatSummaryInfo();
    }

    public Date getPinnedDate() {
        return mPinnedDate;
    }

    public boolean isLinkFetched() {
        return mIsLinkFetched;
    }

    public CharSequence getBody() {
        return mBody;
    }

    /**
     * Raw body text for link parsing; returning null keeps the previous mBody.
     */
    public abstract String getBodyFromMessage();

    public String getStyledText() {
        return mStyledText;
    }

    public void setStyledText(String styledText) {
        this.mStyledText = styledText;
    }

    /**
     * Two paths. If the link was not yet fetched and the new message carries a fetched, non-empty
     * preview list, only the flag and first preview are taken and the old SDK data is kept, so
     * other changes in that message are not applied. Any other update replaces the SDK data and
     * remaps every field, including the link flag.
     */
    public void update(M800Message message) {
        MiscUtilsKt.getLogger().i(TAG, "update message: %s", new Object[]{message});
        if (!isLinkFetched() && message.isLinkFetched()
                && message.getLinkPreviewInfoList() != null
                && message.getLinkPreviewInfoList().size() > 0) {
            mIsLinkFetched = true;
            setLinkPreviewInfo(message.getLinkPreviewInfoList().get(0));
        } else {
            mMessageData = message;
            mapData();
        }
    }

    /**
     * Swaps the SDK data and forces the deleted type without calling mapData, so body, mention
     * text and other mapped fields keep their earlier values.
     */
    public void updateToDeletedMessage(M800Message message) {
        mMessageData = message;
        mType = MESSAGE_TYPE_DELETED;
        mIsDeleted = message.isDeleted();
    }

    public M800Message getSdkMessageData() {
        return mMessageData;
    }

    /**
     * Get outgoing status.
     *
     * @return outgoing status
     */
    public M800Message.OutgoingStatus getStatus() {
        // Delegates to the current SDK data rather than a mapped copy.
        return mMessageData.getOutgoingStatus();
    }

    public M800Message.ErrorType getError() {
        return mMessageData.getError();
    }

    public Map<String, Object> getErrorInfo() {
        return mMessageData.getErrorInfo();
    }

    public M800Message.ChannelType getChannelType() {
        return mMessageData.getChannelType();
    }

    public M800Message.CallInfo getCallInfo() {
        return mMessageData.getCallInfo();
    }

    public M800Message.ForwardInfo getForwardInfo() {
        return mForwardInfo;
    }

    public M800Message.ReplyInfo getReplyInfo() {
        return mReplyInfo;
    }

    public M800Message.ThreadInfo getThreadInfo() {
        return mThreadInfo;
    }

    public List<M800Message.AdvancedInfo> getAdvancedInfoList() {
        return mAdvancedInfoList;
    }

    public M800Message.PrechatInfo getPrechatInfo() {
        return mPrechatInfo;
    }

    public M800Message.EmailInfo getEmailInfo() {
        return mEmailInfo;
    }

    public M800Message.TranscriptInfo getTranscriptInfo() {
        return mTranscriptInfo;
    }

    public M800Message.TranslationInfo getTranslationInfo() {
        return mTranslationInfo;
    }

    public M800Message.ContactInfo getContactInfo() {
        return mContactInfo;
    }

    public M800Message.LinkPreviewInfo getLinkPreviewInfo() {
        return mLinkPreviewInfo;
    }

    public void setLinkPreviewInfo(M800Message.LinkPreviewInfo linkPreviewInfo) {
        mLinkPreviewInfo = linkPreviewInfo;
    }

    public Pair<String, List<MentionData>> getMentionTextPair() {
        return mMentionTextPair;
    }

    public void setMentionTextPair(Pair<String, List<MentionData>> mentionTextPair) {
        mMentionTextPair = mentionTextPair;
    }

    public boolean isRepliedMessageEdited() {
        return mIsRepliedMessageEdited;
    }

    public void setRepliedMessageEdited(boolean repliedMessageEdited) {
        mIsRepliedMessageEdited = repliedMessageEdited;
    }

    public boolean isRepliedMessageDeleted() {
        return mIsRepliedMessageDeleted;
    }

    public void setRepliedMessageDeleted(boolean repliedMessageDeleted) {
        mIsRepliedMessageDeleted = repliedMessageDeleted;
    }

    public Pair<String, List<MentionData>> getReplyMentionTextPair() {
        return mReplyMentionTextPair;
    }

    public void setReplyMentionTextPair(final Pair<String, List<MentionData>> pair) {
        mReplyMentionTextPair = pair;
    }

    public TranslationButtonState getTranslationButtonState(){
        return this.translationButtonState;
    }

    /**
     * Does not rebuild the mention text; that happens on the next setForceShowOriginal call or
     * remap.
     */
    public void setTranslationButtonState(final TranslationButtonState translationState){
        this.translationButtonState = translationState;
    }

    /**
     * Rebuilds the mention text immediately so the shown text follows the new choice.
     */
    public void setForceShowOriginal(boolean isOriginal) {
        mForceShowOriginal = isOriginal;
        updateMentionTextPair();
    }

    public boolean isForceShowOriginal() {
        return mForceShowOriginal;
    }

    public boolean isSupportTranslationType(){
        // Only text and the three file-based types can be translated.
        return mType == ChatMessage.MESSAGE_TYPE_TEXT ||
                mType == ChatMessage.MESSAGE_TYPE_MEDIA ||
                mType == ChatMessage.MESSAGE_TYPE_AUDIO ||
                mType == ChatMessage.MESSAGE_TYPE_FILE;
    }

    public boolean isSummary() {
        return mType == MESSAGE_TYPE_SUMMARY;
    }

    /**
     * Two messages are equal when they share the runtime class and id; a fake and an SDK subclass
     * with the same id are still different.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ChatMessage that = (ChatMessage) o;

        // Assumes mMessageId is non-null, as hashCode does.
        return mMessageId.equals(that.mMessageId);
    }

    @Override
    public int hashCode() {
        return mMessageId.hashCode();
    }

    @Override
    public String toString() {
        // Mention pairs and body are included only when sensitive data may be logged; the other
        // form omits them.
        if (M800Logger.Companion.isSensitiveDataLoggable()) {
            return "ChatMessage{" +
                    "mType=" + mType +
                    ", mMessageId='" + mMessageId + '\'' +
                    ", mIsOutgoing=" + mIsOutgoing +
                    ", mDate=" + mDate +
                    ", mEid='" + mEid + '\'' +
                    ", mSeq=" + mSeq +
                    ", mMentionTextPair=" + mMentionTextPair +
                    ", mReplyMentionTextPair=" +  mReplyMentionTextPair +
                    ", mIsRepliedMessageEdited=" +  mIsRepliedMessageEdited +
                    ", mIsRepliedMessageDeleted=" +  mIsRepliedMessageDeleted +
                    ", mMessageData=" + mMessageData +
                    ", mBody=" + mBody +
                    ", translationButtonState=" + translationButtonState +
                    '}';
        }
        return "ChatMessage{" +
                "mType=" + mType +
                ", mMessageId='" + mMessageId + '\'' +
                ", mIsOutgoing=" + mIsOutgoing +
                ", mDate=" + mDate +
                ", mEid='" + mEid + '\'' +
                ", mSeq=" + mSeq +
                ", mIsRepliedMessageEdited=" +  mIsRepliedMessageEdited +
                ", mIsRepliedMessageDeleted=" +  mIsRepliedMessageDeleted +
                ", mMessageData=" + mMessageData +
                ", translationButtonState=" + translationButtonState +
                '}';
    }
}
