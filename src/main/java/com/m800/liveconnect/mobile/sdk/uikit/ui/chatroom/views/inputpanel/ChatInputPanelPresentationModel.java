/*
 * Holds the chat input panel's mutable state in plain fields read and written through getters and
 * setters. That state covers SMS senders, recipients and flags, receiver emails, the message being
 * edited or replied to, a captured image file with caption, and the send type. It also builds four
 * mention candidate lists by converting connections, contacts and rooms through private
 * getMentionInfo overloads. Each overload returns null for entries that do not qualify, and the
 * setters drop those nulls. The SMS inbox numbers are read from the room in the page args given at
 * construction, and the context and mention formatting come from the module manager.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.inputpanel;

import android.content.Context;

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.SendType;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.ReceiverNumberData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionContactInfo;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionGroupInfo;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionHereInfo;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionInfo;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionUserInfo;
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.utils.AgentStatusUtils;
import com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt;
import com.m800.sdk.core.call.CinnoxCli;
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType;
import com.m800.sdk.core.internal.contact.M800Contact;
import com.m800.sdk.core.contact.M800ContactVerifiableData;
import com.m800.sdk.core.internal.room.LiveConnectRoom;
import com.m800.sdk.core.internal.room.M800RoomType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChatInputPanelPresentationModel {
    @SuppressWarnings("unused")
    private static final String TAG = ChatInputPanelPresentationModel.class.getSimpleName();

    /**
     * These lists start empty; their setters replace the reference and their getters return the
     * same instance, so a caller's changes to a returned list change this state.
     */
    private List<CinnoxCli> mSenderList = new ArrayList<>();
    private List<ReceiverNumberData> mRecipientList = new ArrayList<>();
    private List<M800ContactVerifiableData> mReceiverEmailList = new ArrayList<>();
    private ReceiverNumberData mCurrentRecipient;
    private boolean mCanSendSms = false;
    private boolean mIsSendSmsEnabled = false;
    private boolean mIsRecentContactSaved = false;

    /**
     * Filled by setConnections with user mentions for direct rooms.
     */
    private List<MentionInfo> mMentionInfoList = new ArrayList<>();
    /**
     * Filled by setRecentSpace with group mentions.
     */
    private List<MentionInfo> mMentionGroupInfoList = new ArrayList<>();
    /**
     * Filled by setContacts with staff contact mentions.
     */
    private List<MentionInfo> mContactInfoList = new ArrayList<>();
    /**
     * Grown by setPublicSpace, which appends rather than replaces.
     */
    private List<MentionInfo> mPublicSpaceInfoList = new ArrayList<>();

    private ChatMessage mEditedMessage;
    private ChatMessage mRepliedMessage;
    private File mCaptureFileForSending;
    private String mCapturedImageCaption;
    private final LiveConnectChatRoomPageArgs mArgs;
    private SendType mSendType;

    private ChatModuleManager mChatModuleManager;

    /**
     * args is used only by the SMS inbox getters; chatModuleManager supplies the context for agent
     * status text and the mention key formatting.
     */
    public ChatInputPanelPresentationModel(LiveConnectChatRoomPageArgs args, ChatModuleManager chatModuleManager) {
        mArgs = args;
        mChatModuleManager = chatModuleManager;
    }

    public List<CinnoxCli> getSenderList() {
        return mSenderList;
    }

    public void setSenderList(List<CinnoxCli> senderList) {
        mSenderList = senderList;
    }

    public List<ReceiverNumberData> getRecipientList() {
        return mRecipientList;
    }

    public void setRecipientList(List<ReceiverNumberData> recipientList) {
        mRecipientList = recipientList;
    }

    public List<M800ContactVerifiableData> getReceiverEmailList() {
        return mReceiverEmailList;
    }

    public void setReceiverEmailList(List<M800ContactVerifiableData> receiverEmailList) {
        mReceiverEmailList = receiverEmailList;
    }

    public ReceiverNumberData getCurrentRecipient() {
        return mCurrentRecipient;
    }

    public void setCurrentRecipient(ReceiverNumberData currentRecipient) {
        mCurrentRecipient = currentRecipient;
    }

    public boolean canSendSms() {
        return mCanSendSms;
    }

    public void setCanSendSms(boolean canSend) {
        mCanSendSms = canSend;
    }

    public boolean isSendSmsEnabled() {
        return mIsSendSmsEnabled;
    }

    public void setSendSmsEnabled(boolean isSendSmsEnabled) {
        mIsSendSmsEnabled = isSendSmsEnabled;
    }

    public boolean isRecentContactSaved() {
        return mIsRecentContactSaved;
    }

    public void setRecentContactSaved(boolean isSaved) {
        mIsRecentContactSaved = isSaved;
    }

    public List<MentionInfo> getMentionInfoList() {
        return mMentionInfoList;
    }

    /**
     * Builds the new list first, then clears and refills the existing one. A list obtained earlier
     * from getMentionInfoList therefore sees the update. Only MentionUserInfo entries with a
     * non-empty show name are kept, and the overload returns null for any non-direct room.
     */
    public void setConnections(List<ConnectionData> connections) {
        List<MentionInfo> mentionInfos = new ArrayList<>();
        for (ConnectionData connection : connections) {
            MentionInfo mentionInfo = getMentionInfo(connection);

            if (mentionInfo != null && mentionInfo instanceof MentionUserInfo) {
                if (!(mentionInfo.getShowName()).isEmpty()) {
                    mentionInfos.add(mentionInfo);
                }
            }
        }
        mMentionInfoList.clear();
        mMentionInfoList.addAll(mentionInfos);
    }


    public List<MentionInfo> getMentionGroupInfoList() {
        return mMentionGroupInfoList;
    }

    /**
     * Replaces the group list in place, the same way setConnections does, but converts each
     * connection's room instead of the connection itself.
     */
    public void setRecentSpace(List<ConnectionData> groupConnections) {
        List<MentionInfo> mentionGroupInfos = new ArrayList<>();
        for (ConnectionData connection : groupConnections) {
            MentionInfo mentionInfo = getMentionInfo(connection.getRoom());

            // The LiveConnectRoom overload returns MentionGroupInfo for group rooms or null
            // otherwise, so only group mentions pass this check.
            if (mentionInfo != null && mentionInfo instanceof MentionGroupInfo) {
                if (!(mentionInfo.getShowName()).isEmpty()) {
                    mentionGroupInfos.add(mentionInfo);
                }
            }
        }
        mMentionGroupInfoList.clear();
        mMentionGroupInfoList.addAll(mentionGroupInfos);
    }

    /**
     * Only direct rooms yield a mention. The show name is the user name followed by the agent
     * status text built from presence and agent status. The mention key is formatMentionUser
     * applied to the eId, which is also stored with the avatar URL.
     */
    private MentionUserInfo getMentionInfo(ConnectionData connection) {
        if (connection.getRoom().getType() == M800RoomType.DIRECT) {
            Context context = mChatModuleManager.getContext();

            String agentStatusDisplayName = AgentStatusUtils.INSTANCE.genAgentStatusDisplayName(context,
                    connection.getPresence(), connection.getAgentStatus());

            return new MentionUserInfo(connection.getUserName() + agentStatusDisplayName,
                    mChatModuleManager.getUtilsModule().getMentionUtils().formatMentionUser(connection.getEId()),
                    connection.getEId(), connection.getAvatarUrl());

        } else {
            return null;
        }
    }

    public List<MentionInfo> getContactInfoList() {
        return mContactInfoList;
    }

    /**
     * Replaces the contact list in place. Unlike the other setters it filters only nulls, so a
     * staff contact whose show name is empty is still kept.
     */
    public void setContacts(List<ContactViewModel> contacts) {
        List<MentionInfo> mentionInfoList = new ArrayList<>();
        for (ContactViewModel data : contacts) {
            MentionInfo mentionInfo = getMentionInfo(data);
            if (mentionInfo != null) {
                mentionInfoList.add(mentionInfo);
            }
        }
        mContactInfoList.clear();
        mContactInfoList.addAll(mentionInfoList);
    }

    /**
     * Only contacts from the STAFF provider yield a mention; any other provider gives null. The
     * show name is the contact's user name plus its agent status text, and the contact icon serves
     * as the picture.
     */
    private MentionContactInfo getMentionInfo(ContactViewModel data) {
        M800Contact displayContact = data.getContact();

        if (displayContact.getProvider() == LiveConnectContactProviderType.STAFF) {
            Context context = mChatModuleManager.getContext();

            String agentStatus = AgentStatusUtils.INSTANCE.genAgentStatusDisplayName(context, displayContact);

            return new MentionContactInfo(MiscUtilsKt.getUserNameFromContact(displayContact) + agentStatus,
                    mChatModuleManager.getUtilsModule().getMentionUtils().formatMentionUser(displayContact.getEId()),
                    displayContact.getEId(), displayContact.getIcon());
        } else {
            return null;
        }
    }

    public List<MentionInfo> getPublicSpaceInfoList() {
        return mPublicSpaceInfoList;
    }

    /**
     * Appends instead of replacing. It copies the current list, adds the new group mentions and
     * swaps the reference, so a list obtained earlier does not see the change. Example: with 2
     * stored entries and 3 rooms of which 1 is not a group, the result has 4 entries. Calling it
     * twice with the same rooms stores duplicates.
     */
    public void setPublicSpace(List<LiveConnectRoom> publicRooms) {
        List<MentionInfo> mentionInfoList = new ArrayList<>();
        for (LiveConnectRoom data : publicRooms) {
            MentionInfo mentionInfo = getMentionInfo(data);

            if (mentionInfo != null && !mentionInfo.getShowName().isEmpty() && mentionInfo instanceof MentionGroupInfo) {
                mentionInfoList.add(mentionInfo);
            }
        }

        List<MentionInfo> newMentionList = new ArrayList<>(mPublicSpaceInfoList);
        newMentionList.addAll(mentionInfoList);
        mPublicSpaceInfoList = newMentionList;
    }

    /**
     * Group rooms map to a MentionGroupInfo with the room subject as show name and
     * formatMentionSpace of the room id as key. The icon is turned into a string when present and
     * passed as null otherwise.
     */
    private MentionInfo getMentionInfo(LiveConnectRoom data) {
        if (MiscUtilsKt.isGroupRoom(data.getType())) {
            String iconUrl = data.getIcon() != null ? data.getIcon().toString() : null;
            return new MentionGroupInfo(data.getRoom().getSubject(),
                    mChatModuleManager.getUtilsModule().getMentionUtils().formatMentionSpace(data.getId()),
                    data.getId(), iconUrl);
        } else {
            return null;
        }
    }

    /**
     * Returns a new one-element list on each call. Arrays.asList gives a fixed-size list, so add
     * or remove on it throws UnsupportedOperationException.
     */
    public List<MentionInfo> getFirstMentionInfoList() {
        return Arrays.asList(new MentionHereInfo("all", "<!all>"));
    }

    public ChatMessage getEditedMessage() {
        return mEditedMessage;
    }

    public void setEditedMessage(ChatMessage editedMessage) {
        this.mEditedMessage = editedMessage;
    }

    public ChatMessage getRepliedMessage() {
        return mRepliedMessage;
    }

    public void setRepliedMessage(ChatMessage replyOrForwardMessage) {
        mRepliedMessage = replyOrForwardMessage;
    }

    public File getCaptureFileForSending() {
        return mCaptureFileForSending;
    }

    public void setCaptureFileForSending(File captureFileForSending) {
        this.mCaptureFileForSending = captureFileForSending;
    }

    public String getCapturedImageCaption() {
        return mCapturedImageCaption;
    }

    public void setCapturedImageCaption(String capturedImageCaption) {
        this.mCapturedImageCaption = capturedImageCaption;
    }

    public SendType getSendType() {
        return mSendType;
    }

    public void setSendType(SendType sendType) {
        this.mSendType = sendType;
    }

    /**
     * Returns an empty string, not null, when the room or its SMS inbox properties are missing;
     * otherwise it returns the virtual number.
     */
    public String getSmsInboxSenderNumber() {
        if (mArgs.getRoomInfo().getRoom() == null || mArgs.getRoomInfo().getRoom().getSmsInboxProperties() == null) {
            return "";
        }
        return mArgs.getRoomInfo().getRoom().getSmsInboxProperties().getVirtualNumber();
    }

    /**
     * Uses the same fallback as getSmsInboxSenderNumber but returns the phone number stored in the
     * SMS inbox properties.
     */
    public String getSmsInboxRecipientNumber() {
        if (mArgs.getRoomInfo().getRoom() == null || mArgs.getRoomInfo().getRoom().getSmsInboxProperties() == null) {
            return "";
        }
        return mArgs.getRoomInfo().getRoom().getSmsInboxProperties().getPhoneNumber();
    }
}
