/*
 * Renders one system event from a chat room as a chat bubble, picking its layout and text from the
 * event type string in the message body. Each bind reads the message through onBindMessageData,
 * shows either the plain system line or the conference card, and fills the text from string
 * resources plus names resolved through getUserName. Conference cards are built by four helpers
 * that each branch on the conference status. For an ongoing call, a task on the shared scheduled
 * executor ticks the duration every second and posts each update to the main-thread executor. A
 * recycled holder cancels the previous tick before it starts a new one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.M800ChatRoomCallback;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SystemChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ConferenceUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.InquiryUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.InquiryVendorResponseError;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper;
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;
import com.m800.liveconnect.mobile.sdk.uikit.utils.AvatarUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.DateUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt;
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType;
import com.m800.sdk.core.internal.room.LiveConnectInquiry;
import com.m800.sdk.core.room.LiveConnectParticipantRole;
import com.m800.sdk.core.internal.room.M800RoomType;
import com.m800.sdk.core.internal.staff.LiveConnectBotType;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Holder reused across many rows, so every bind must reset any visibility, color, alpha or running
 * timer that an earlier message may have changed; the layout helpers and the start of
 * onBindMessageData do this.
 */
public class SystemMessageBubbleHolder extends MessageBubbleHolder<SystemChatMessage> {

    /**
     * Log tag used only when scheduling the duration ticker fails.
     */
    private static final String TAG = "SystemMessageBubbleHolder";

    /**
     * Event type values matched against the string form of the message body in onBindMessageData;
     * any body not listed here falls to the default branch, which hides every container.
     */
    public static final String TYPE_ROOM_CREATE = "room.create";
    public static final String TYPE_ROOM_JOIN = "room.join";
    public static final String TYPE_ROOM_LEAVE = "room.leave";
    public static final String TYPE_ROOM_PROPERTY_CHANGE = "room.property-change";
    public static final String TYPE_EMAIL_BOUNCE = "room.hint.email-bounce";
    public static final String TYPE_INQUIRY_VISITOR_ACTIVATED =
            "inquiry.visitor.activated";
    public static final String TYPE_INQUIRY_TAKEOVER = "inquiry.takeover";
    public static final String TYPE_INQUIRY_HANDLE = "inquiry.terminate";
    public static final String TYPE_INQUIRY_MISSED = "inquiry.missed";
    public static final String TYPE_INQUIRY_VENDOR_RESPONSE_ERROR = "inquiry.vendor.response.error";
    public static final String TYPE_INQUIRY_WHATSAPP_TEMPLATE_SENT =
            "inquiry.whatsapp.template.sent";
    public static final String TYPE_INQUIRY_TRANSFERRED_PICKED_UP = "inquiry.transfer.picked.up";
    public static final String TYPE_INQUIRY_TRANSFERRED_MISSED = "inquiry.transfer.missed";
    public static final String TYPE_CONFERENCE = "conference";
    public static final String TYPE_ROOM_PCI_DISCLAIMER = "room.pci-disclaimer";
    /**
     * Conference status values read from getConferenceStatus; each conference helper handles only
     * these two, and any other status leaves the views that helper sets unchanged.
     */
    public static final String STATUS_CONFERENCE_ONGOING = "ongoing";
    public static final String STATUS_CONFERENCE_TERMINATED = "terminated";

    private final boolean mIsRelatedInquiry;
    private final TextView mSystemMessageTextView;
    private final TextView mSystemTimeTextView;
    private final TextView mSystemMessageHandleByTextView;
    private final LinearLayout mSystemLinearLayout;
    private final RelativeLayout mSystemHandleByRelativeLayout;
    private final TextView mConferenceTitleTextView;
    private final TextView mConferenceSubjectTextView;
    private final TextView mConferenceDurationTextView;
    private final TextView mConferenceParticipantsTextView;
    private final TextView mConferenceActionTextView;
    private final LiveConnectAvatar mConferenceProfile1FrameLayout;
    private final LiveConnectAvatar mConferenceProfile2FrameLayout;
    private final LiveConnectAvatar mConferenceProfile3FrameLayout;
    private final ConstraintLayout mConferenceConstraintLayout;
    /**
     * Receives conference action clicks together with whichever message is bound at click time.
     */
    private final M800ChatRoomCallback mChatRoomCallback;
    /**
     * Shared scheduler that runs UpdateDurationTask; the holder checks isShutdown before using it
     * and never shuts it down itself.
     */
    private final ScheduledExecutorService mScheduledExecutor;
    /**
     * Runs the text updates posted by UpdateDurationTask, because the scheduler thread does not
     * set the view text itself.
     */
    private final Executor mMainThreadExecutor;

    /**
     * Last bound message; the click listener and getParticipantRole read it, so it must be set
     * before any helper runs.
     */
    private SystemChatMessage mSystemChatMessage;
    /**
     * Handle of the running duration ticker for this holder, or null; it is cancelled before a new
     * one starts so that two tasks never write the same duration view.
     */
    private Future mDurationFuture;
    private ChatRoomPresentationModel mChatRoomPresentationModel;
    private final LiveConnectCallController mCallController;

    /**
     * Looks up every child view once and stores the collaborators; the layout must contain all the
     * ids read here, since later code uses the fields without null checks.
     */
    public SystemMessageBubbleHolder(View view, M800ChatRoomCallback chatRoomCallback, ChatRoomPresentationModel chatRoomPresentationModel, LiveConnectCallController callController, Executor mainThreadExecutor, ScheduledExecutorService scheduledExecutor, boolean isRelatedInquiry) {
        super(view);
        mChatRoomCallback = chatRoomCallback;
        mChatRoomPresentationModel = chatRoomPresentationModel;
        mCallController = callController;
        mMainThreadExecutor = mainThreadExecutor;
        mScheduledExecutor = scheduledExecutor;
        mIsRelatedInquiry = isRelatedInquiry;
        mSystemMessageTextView = view.findViewById(R.id.tv_system_text);
        mSystemTimeTextView = view.findViewById(R.id.tv_system_time);
        mSystemMessageHandleByTextView = view.findViewById(R.id.tv_system_handle);
        mSystemLinearLayout = view.findViewById(R.id.layout_system);
        mSystemHandleByRelativeLayout = view.findViewById(R.id.rl_system_handle_by);

        mConferenceConstraintLayout = view.findViewById(R.id.cl_conference);
        mConferenceTitleTextView = view.findViewById(R.id.tv_conference_title);
        mConferenceSubjectTextView = view.findViewById(R.id.tv_conference_subject);
        mConferenceDurationTextView = view.findViewById(R.id.tv_conference_duration);
        mConferenceProfile1FrameLayout = view.findViewById(R.id.v_profile1);
        mConferenceProfile2FrameLayout = view.findViewById(R.id.v_profile2);
        mConferenceProfile3FrameLayout = view.findViewById(R.id.v_profile3);
        mConferenceParticipantsTextView = view.findViewById(R.id.tv_conference_participants);
        mConferenceActionTextView = view.findViewById(R.id.tv_conference_action);
        // The listener is attached once and reads mSystemChatMessage when clicked, so it always
        // reports the message bound most recently rather than the one bound when the holder was
        // created.
        mConferenceActionTextView.setOnClickListener(v -> mChatRoomCallback.onSystemMessageConferenceActionButtonClick(v, mSystemChatMessage));
    }

    /**
     * Dispatches on the body type: most cases call showSystemMessage and then set one text line,
     * and the conference case builds the card instead. Names come from getUserName, or from
     * getDisplayName when the acting id equals getOpponentEid.
     */
    @Override
    protected void onBindMessageData(ChatRoomPresentationModel chatRoomPresentationModel, SystemChatMessage messageData) {
        mSystemChatMessage = messageData;
        // Time is made visible on every bind because the PCI disclaimer branch hides it, and a
        // recycled holder would otherwise keep it hidden.
        mSystemTimeTextView.setText(messageData.getFormattedTime());
        mSystemTimeTextView.setVisibility(View.VISIBLE);

        // Switching on a String compares with equals, so the body's toString must match a constant
        // exactly, case included.
        switch (messageData.getBody().toString()) {
            case TYPE_ROOM_CREATE:
                showSystemMessage();
                // In a conference room the creator is shown with the call-create wording; other
                // rooms use the room-create wording, with the opponent named by display name and
                // anyone else by getUserName.
                if (getRoom().getType() == M800RoomType.CONFERENCE) {
                    mSystemMessageTextView.setText(String.format(itemView.getResources().getString(R.string.lc_system_event_call_create), getUserName(itemView.getResources(), messageData.getEid())));
                } else {
                    // The message id is compared against the opponent id, so a matching opponent
                    // is named by getDisplayName instead of going through getUserName's lookup.
                    if (messageData.getEid().equals(getOpponentEid())) {
                        mSystemMessageTextView.setText(String.format(itemView.getResources().getString(R.string.lc_system_event_room_create), getDisplayName()));
                    } else {
                        mSystemMessageTextView.setText(String.format(itemView.getResources().getString(R.string.lc_system_event_room_create), getUserName(itemView.getResources(), messageData.getEid())));
                    }
                }
                break;
            case TYPE_ROOM_JOIN:
                showSystemMessage();
                // The opponent joining gets a single-name line; any other join may list several
                // targets, so it goes through showRoomJoinSystemMessage.
                if (messageData.getEid().equals(getOpponentEid())) {
                    mSystemMessageTextView.setText(String.format(itemView.getResources().getString(R.string.lc_system_event_room_joins), getDisplayName()));
                } else {
                    showRoomJoinSystemMessage(itemView.getResources(), messageData);
                }
                break;
            case TYPE_INQUIRY_TAKEOVER:
                showSystemMessage();
                // The takeover names the inquiry agent, not the message sender id.
                mSystemMessageTextView.setText(String.format(itemView.getResources().getString(R.string.system_message_roomtakenover), getUserName(itemView.getResources(), messageData.getInquiryAgent())));

                break;
            case TYPE_ROOM_LEAVE:
                showSystemMessage();
                if (messageData.getEid().equals(getOpponentEid())) {
                    mSystemMessageTextView.setText(String.format(itemView.getResources().getString(R.string.lc_system_event_room_leaves), getDisplayName()));
                } else {
                    showRoomLeaveSystemMessage(itemView.getResources(), messageData);
                }
                break;
            case TYPE_ROOM_PROPERTY_CHANGE:
                showSystemMessage();
                showPropertyChangeSystemMessage(itemView.getResources(), messageData);
                break;
            case TYPE_EMAIL_BOUNCE:
                showSystemMessage();
                // Joins every blocked address with a comma and a space, so two addresses give "a,
                // b".
                mSystemMessageTextView.setText(String.format(itemView.getResources().getString(R.string.lc_system_event_bounce_email), TextUtils.join(", ", mSystemChatMessage.getBlockedEmails())));
                break;
            case TYPE_INQUIRY_VISITOR_ACTIVATED:
                showSystemMessage();
                setInquiryVisitorActivatedSystemMessage();
                break;
            case TYPE_INQUIRY_HANDLE:
                showSystemMessage();
                // The first format argument is the last staff member who picked up the inquiry,
                // and the second is who triggered the end; getTriggerName turns the opponent into
                // the visitor label.
                mSystemMessageTextView.setText(String.format(itemView.getResources().getString(R.string.system_message_enquiryTerminate), getUserName(itemView.getResources(), messageData.getLastPickedUpStaffEid()), getTriggerName(itemView.getResources(), messageData.getTriggeredBy())));
                break;
            case TYPE_INQUIRY_MISSED:
                showSystemMessage();
                // The busy color applies only to this bind; showSystemMessage resets the color to
                // body black on the next bind of this holder.
                mSystemMessageTextView.setText(R.string.lc_system_event_room_missed);
                mSystemMessageTextView.setTextColor(CustomManager.getColorBusy());
                break;
            case TYPE_INQUIRY_VENDOR_RESPONSE_ERROR:
                showSystemMessage();
                InquiryVendorResponseError inquiryVendorResponseError = mSystemChatMessage.getInquiryVendorResponseError();
                // The error kind and its content or unsupported file name are turned into one
                // display string by InquiryUtilsKt.getString.
                mSystemMessageTextView.setText(InquiryUtilsKt.getString(inquiryVendorResponseError, itemView.getResources(), mSystemChatMessage.getInquiryVendorResponseErrorContent(), mSystemChatMessage.getInquiryVendorUnsupportedFileName()));
                break;
            case TYPE_INQUIRY_WHATSAPP_TEMPLATE_SENT:
                showSystemMessage();
                mSystemMessageTextView.setText(R.string.system_message_visitor_received_new_wa_campaign);
                break;
            case TYPE_INQUIRY_TRANSFERRED_PICKED_UP:
                showSystemMessage();
                // With no agent the generic picked-up text is shown; with an agent, the current
                // user gets the to-you wording and anyone else is named in the format.
                if (messageData.getInquiryAgent() != null) {
                    if (messageData.getInquiryAgent().equals(chatRoomPresentationModel.getCurrentUserEid())) {
                        mSystemMessageTextView.setText(R.string.lc_inquiry_transfer_toyou_success_toast_msg);
                    } else {
                        mSystemMessageTextView.setText(String.format(itemView.getResources().getString(R.string.lc_inquiry_transfer_success_toast_msg), getUserName(itemView.getResources(), messageData.getInquiryAgent())));
                    }
                } else {
                    mSystemMessageTextView.setText(R.string.lc_system_event_inquiry_transfer_pickedUp);
                }
                break;
            case TYPE_INQUIRY_TRANSFERRED_MISSED:
                showSystemMessage();
                mSystemMessageTextView.setText(R.string.lc_system_event_inquiry_transfer_missed);
                break;
            case TYPE_CONFERENCE:
                // showConferenceMessage must run first so that the card is visible and the plain
                // line is hidden before updateConferenceView fills the card.
                showConferenceMessage();
                updateConferenceView(itemView.getResources(), messageData);
                break;
            case TYPE_ROOM_PCI_DISCLAIMER:
                showSystemMessage();
                mSystemMessageTextView.setText(R.string.notice_no_credit_card_info_sharing);
                // The disclaimer is a standing notice, so its time stamp is hidden; the
                // unconditional VISIBLE at the top of the bind undoes this for the next message.
                mSystemTimeTextView.setVisibility(View.GONE);
                break;
            default:
                // Unknown types hide all three containers, which leaves only the time line
                // visible.
                mSystemLinearLayout.setVisibility(View.GONE);
                mSystemHandleByRelativeLayout.setVisibility(View.GONE);
                mConferenceConstraintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Visitors see the join wording written for themselves; any other user sees the wording that a
     * visitor joined the room.
     */
    private void setInquiryVisitorActivatedSystemMessage() {
        if (MiscUtilsKt.isVisitor()) {
            mSystemMessageTextView.setText((R.string.lc_system_event_room_join));
        } else {
            mSystemMessageTextView.setText((R.string.lc_system_event_visitor_join_chatroom));
        }
    }

    /**
     * Shows only the plain line container and resets the text color, undoing the busy color set by
     * the missed-inquiry branch on an earlier bind.
     */
    private void showSystemMessage() {
        mSystemLinearLayout.setVisibility(View.VISIBLE);
        mSystemHandleByRelativeLayout.setVisibility(View.GONE);
        mConferenceConstraintLayout.setVisibility(View.GONE);
        mSystemMessageTextView.setTextColor(CustomManager.getColorBodyBlack());
    }

    private void showSystemMessageHandleBy() {
        mSystemLinearLayout.setVisibility(View.GONE);
        mSystemHandleByRelativeLayout.setVisibility(View.VISIBLE);
        mConferenceConstraintLayout.setVisibility(View.GONE);
        mSystemMessageTextView.setTextColor(CustomManager.getColorBodyBlack());
    }

    /**
     * Shows only the conference card; the plain text color is reset too, so that a later switch
     * back to the plain line starts from body black.
     */
    private void showConferenceMessage() {
        mSystemLinearLayout.setVisibility(View.GONE);
        mSystemHandleByRelativeLayout.setVisibility(View.GONE);
        mConferenceConstraintLayout.setVisibility(View.VISIBLE);
        mSystemMessageTextView.setTextColor(CustomManager.getColorBodyBlack());
    }

    /**
     * Builds the join line from the target list: one target gives a single name, two give both
     * names, and more give the first two names plus the count of the rest. Four targets, for
     * example, give names 0 and 1 and the number 2. A null or empty list falls back to the message
     * sender id. Conference rooms use the concall variants of each string.
     */
    private void showRoomJoinSystemMessage(Resources res, SystemChatMessage messageData) {
        List<String> targets = messageData.getTargets();
        String systemJoinMessage;
        if (getRoom().getType() == M800RoomType.CONFERENCE) {
            // A null check comes before isEmpty, so a message without targets is handled like one
            // with an empty list.
            if (targets != null && !targets.isEmpty()) {
                if (targets.size() == 1) {
                    systemJoinMessage = String.format(res.getString(R.string.lc_system_event_room_joins_concall), getUserName(res, targets.get(0)));
                } else if (targets.size() == 2) {
                    systemJoinMessage = String.format(res.getString(R.string.lc_system_event_room_join_bulk_concall), getUserName(res, targets.get(0)), getUserName(res, targets.get(1)));
                } else {
                    // The third format argument is the count of targets beyond the two that are
                    // named, so three targets give 1.
                    systemJoinMessage = String.format(res.getString(R.string.lc_system_event_room_join_bulk_more_concall), getUserName(res, targets.get(0)), getUserName(res, targets.get(1)), targets.size() - 2);
                }
            } else {
                systemJoinMessage = String.format(res.getString(R.string.lc_system_event_room_joins_concall), getUserName(res, messageData.getEid()));
            }
        } else {

            // The non-conference branch repeats the same size rules with the plain room strings.
            if (targets != null && !targets.isEmpty()) {
                if (targets.size() == 1) {
                    systemJoinMessage = String.format(res.getString(R.string.lc_system_event_room_joins), getUserName(res, targets.get(0)));
                } else if (targets.size() == 2) {
                    systemJoinMessage = String.format(res.getString(R.string.lc_system_event_room_join_bulk), getUserName(res, targets.get(0)), getUserName(res, targets.get(1)));
                } else {
                    systemJoinMessage = String.format(res.getString(R.string.lc_system_event_room_join_bulk_more), getUserName(res, targets.get(0)), getUserName(res, targets.get(1)), targets.size() - 2);
                }
            } else {
                systemJoinMessage = String.format(res.getString(R.string.lc_system_event_room_joins), getUserName(res, messageData.getEid()));
            }
        }

        mSystemMessageTextView.setText(systemJoinMessage);
    }

    /**
     * Mirror of showRoomJoinSystemMessage for leave events: it uses the same size split between
     * one, two and more targets, the same sender fallback for a null or empty list, and the
     * concall strings in conference rooms.
     */
    private void showRoomLeaveSystemMessage(Resources res, SystemChatMessage messageData) {
        List<String> targets = messageData.getTargets();
        String systemLeaveMessage;
        if (getRoom().getType() == M800RoomType.CONFERENCE) {
            if (targets != null && !targets.isEmpty()) {
                if (targets.size() == 1) {
                    systemLeaveMessage = String.format(res.getString(R.string.lc_system_event_room_leaves_concall), getUserName(res, targets.get(0)));
                } else if (targets.size() == 2) {
                    systemLeaveMessage = String.format(res.getString(R.string.lc_system_event_room_leave_bulk_concall), getUserName(res, targets.get(0)), getUserName(res, targets.get(1)));
                } else {
                    systemLeaveMessage = String.format(res.getString(R.string.lc_system_event_room_leave_bulk_more_concall), getUserName(res, targets.get(0)), getUserName(res, targets.get(1)), targets.size() - 2);
                }
            } else {
                systemLeaveMessage = String.format(res.getString(R.string.lc_system_event_room_leaves_concall), getUserName(res, messageData.getEid()));
            }
        } else {
            if (targets != null && !targets.isEmpty()) {
                if (targets.size() == 1) {
                    systemLeaveMessage = String.format(res.getString(R.string.lc_system_event_room_leaves), getUserName(res, targets.get(0)));
                } else if (targets.size() == 2) {
                    systemLeaveMessage = String.format(res.getString(R.string.lc_system_event_room_leave_bulk), getUserName(res, targets.get(0)), getUserName(res, targets.get(1)));
                } else {
                    systemLeaveMessage = String.format(res.getString(R.string.lc_system_event_room_leave_bulk_more), getUserName(res, targets.get(0)), getUserName(res, targets.get(1)), targets.size() - 2);
                }
            } else {
                systemLeaveMessage = String.format(res.getString(R.string.lc_system_event_room_leaves), getUserName(res, messageData.getEid()));
            }
        }

        mSystemMessageTextView.setText(systemLeaveMessage);
    }

    /**
     * Builds one line per changed property, each ending in a newline, and then drops the last
     * newline. With subject "Team" and icon both present, two lines come out, with no trailing
     * break. A null current map, or one without any known key, leaves the string empty, and
     * Math.max keeps the substring at length zero instead of minus one.
     */
    private void showPropertyChangeSystemMessage(Resources res, SystemChatMessage messageData) {
        String userName = getUserName(res, messageData.getEid());
        Map<String, ?> currentProperty = messageData.getCurrentProperty();
        Map<String, String> previousProperty = messageData.getPreviousProperty();
        // Starts empty so that concat can append in a fixed order: subject, description, owner,
        // icon, translation.
        String systemPropertyMessage = "";
        if (currentProperty != null) {
            if (currentProperty.containsKey("subject")) {
                // The new subject value is taken from the current map and inserted as the second
                // format argument after the actor's name.
                systemPropertyMessage = systemPropertyMessage.concat(String.format(res.getString(R.string.lc_system_event_room_change_name), userName, currentProperty.get("subject"))).concat("\n");
            }
            // A description line is written whether the description was added or changed in the
            // current map, or appears only in the previous map, which covers a removed
            // description.
            if (currentProperty.containsKey("description") ||
                    (previousProperty != null && previousProperty.containsKey("description")))
                systemPropertyMessage =
                        systemPropertyMessage.concat(
                                String.format(res.getString(R.string.lc_system_event_room_change_description), userName)).concat("\n");

            if (currentProperty.containsKey("owner")) {
                // The new owner id is resolved through getUserName, so the current user shows as
                // the you-label and an id missing from the participant map shows as unknown.
                String name = getUserName(res, ((String) currentProperty.get("owner")));
                systemPropertyMessage = systemPropertyMessage.concat(String.format(res.getString(R.string.lc_system_event_room_transfer), userName, name)).concat("\n");
            }
            if (currentProperty.containsKey("icon")) {
                systemPropertyMessage = systemPropertyMessage.concat(String.format(res.getString(R.string.lc_system_event_room_change_image), userName)).concat("\n");
            }
            if (currentProperty.containsKey("translationEnable")) {
                // The value is turned into a string before parsing, so both a Boolean true and the
                // text "true" give the on-message; anything else, null included, gives the
                // off-message.
                if (Boolean.parseBoolean(String.valueOf(currentProperty.get("translationEnable")))) {
                    systemPropertyMessage = systemPropertyMessage
                            .concat(String.format(res.getString(R.string.system_message_translation_turned_on), userName))
                            .concat("\n");
                } else {
                    systemPropertyMessage = systemPropertyMessage
                            .concat(String.format(res.getString(R.string.system_message_translation_turned_off), userName))
                            .concat("\n");
                }
            }
        }

        // drop the trailing newline
        systemPropertyMessage = systemPropertyMessage.substring(0, Math.max(0, systemPropertyMessage.length() - 1));
        mSystemMessageTextView.setText(systemPropertyMessage);
    }

    /**
     * Fills the card in a fixed order: title and subject colors, then avatars, then the action
     * button, then the duration. Each step reads the same status.
     */
    private void updateConferenceView(Resources res, SystemChatMessage messageData) {
        updateConferenceTitleAndSubjectView(res, messageData);
        updateConferenceParticipantsView(res, messageData);
        updateConferenceActionView(res, messageData);
        updateConferenceDurationView(res, messageData);
    }

    /**
     * Sets title and subject colors per status, then the title text. The title text is replaced
     * only when an origin subject is present, so an empty origin subject keeps whatever text the
     * title view already holds.
     */
    private void updateConferenceTitleAndSubjectView(Resources res, SystemChatMessage messageData) {

        String status = messageData.getConferenceStatus();

        // Ongoing calls use light title and white subject text on the call background; terminated
        // calls use the regular body colors.
        switch (status) {
            case STATUS_CONFERENCE_ONGOING:
                mConferenceTitleTextView.setTextColor(CustomManager.getColorLightGrey());
                mConferenceSubjectTextView.setTextColor(res.getColor(R.color.white));
                break;
            case STATUS_CONFERENCE_TERMINATED:
                mConferenceTitleTextView.setTextColor(CustomManager.getColorBodyBlack());
                mConferenceSubjectTextView.setTextColor(CustomManager.getColorBody());
                break;
        }

        // The origin subject is inserted into the header string through the view's context rather
        // than the res argument; both come from the same item view.
        String originSubject = messageData.getConferenceOriginSubject();
        if (originSubject != null && !originSubject.isEmpty()) {
            mConferenceTitleTextView.setText(mConferenceTitleTextView.getContext().getString(R.string.lc_conference_call_bubble_header, originSubject));
        }

        mConferenceSubjectTextView.setText(messageData.getConferenceSubject());
    }

    /**
     * Picks the participant list by status: initial participants for an ongoing call, or the final
     * participants from ConferenceUtils for a terminated one. The list fills up to three avatar
     * slots plus a summary text. An unknown status leaves the list null, which hides all avatars
     * and the text.
     */
    private void updateConferenceParticipantsView(Resources res, SystemChatMessage messageData) {
        String status = messageData.getConferenceStatus();

        String participantsText = "";
        List<Map<String, String>> participants = null;
        switch (status) {
            case STATUS_CONFERENCE_ONGOING:
                participants = messageData.getConferenceInitialParticipants();
                // Above three participants the overflow count goes into the format string; five
                // participants give 2. Three or fewer use the fixed invite text.
                participantsText = participants.size() > 3 ?
                        String.format(res.getString(R.string.lc_chatroom_conference_system_members_infotext_invites),
                                participants.size() - 3) :
                        res.getString(R.string.lc_chatroom_conference_system_members_infotext_invite);
                break;
            case STATUS_CONFERENCE_TERMINATED:
                // A terminated call reduces the raw participant records through ConferenceUtils
                // before counting, and shows join wording instead of invite wording.
                participants = ConferenceUtils.INSTANCE.getFinalConferenceParticipants(
                        messageData.getConferenceParticipants());
                participantsText = participants.size() > 3 ?
                        String.format(res.getString(R.string.lc_chatroom_conference_system_members_infotext_joins),
                                participants.size() - 3) :
                        res.getString(R.string.lc_chatroom_conference_system_members_infotext_join);
                break;
        }
        // An empty or missing list hides every avatar and the summary text and returns before any
        // index access.
        if (participants == null || participants.isEmpty()) {
            mConferenceProfile1FrameLayout.setVisibility(View.GONE);
            mConferenceProfile2FrameLayout.setVisibility(View.GONE);
            mConferenceProfile3FrameLayout.setVisibility(View.GONE);
            mConferenceParticipantsTextView.setVisibility(View.GONE);
            return;
        }
        mConferenceParticipantsTextView.setVisibility(View.VISIBLE);
        // Each slot is visible only if the list reaches its position, so two participants show
        // slots one and two and hide the third.
        mConferenceProfile1FrameLayout.setVisibility(
                participants.size() >= 1 ? View.VISIBLE : View.GONE);
        mConferenceProfile2FrameLayout.setVisibility(
                participants.size() >= 2 ? View.VISIBLE : View.GONE);
        mConferenceProfile3FrameLayout.setVisibility(
                participants.size() >= 3 ? View.VISIBLE : View.GONE);

        mConferenceParticipantsTextView.setText(participantsText);
        // Slot one is always filled here because the list is known to be non-empty; each
        // participant's id is looked up in the participant data map, and a missing entry passes
        // null for the fallback avatar.
        showConferenceParticipantProfile(mConferenceProfile1FrameLayout,
                getParticipantDataMap().get(messageData.getParticipantEid(participants.get(0))),
                getParticipantRole(participants.get(0)));
        if (participants.size() >= 2) {
            showConferenceParticipantProfile(mConferenceProfile2FrameLayout,
                    getParticipantDataMap().get(
                            messageData.getParticipantEid(participants.get(1))),
                    getParticipantRole(participants.get(1)));
        }
        if (participants.size() >= 3) {
            showConferenceParticipantProfile(mConferenceProfile3FrameLayout,
                    getParticipantDataMap().get(
                            messageData.getParticipantEid(participants.get(2))),
                    getParticipantRole(participants.get(2)));
        }

    }

    /**
     * Turns one participant record into avatar data. Non-staff providers default to the room image
     * and staff to the name image, and a visitor role marks the data as an inquiry. Inquiry data
     * is drawn from the current inquiry and all other data through setData. Without participant
     * data, a blank user with the current room's type is used.
     */
    private void showConferenceParticipantProfile(LiveConnectAvatar v, ParticipantData participantData,
                                                  LiveConnectParticipantRole role) {
        UserData userData;
        if (participantData != null) {
            // Any provider other than STAFF counts as a visitor here, which decides the default
            // image.
            boolean isVisitor = participantData.getProvider() != LiveConnectContactProviderType.STAFF;
            AvatarDefaultType defaultImageType = isVisitor ? AvatarDefaultType.ROOM :
                    AvatarDefaultType.USER_NAME;
            // Only the visitor role sets a room type; other roles pass null, which is not an
            // inquiry type and therefore goes through setData below.
            M800RoomType roomType = role == LiveConnectParticipantRole.VISITOR ? M800RoomType.INQUIRY : null;
            if (participantData.getCrmInfo() == null) {
                userData = new UserData(participantData.getName(), participantData.getLastName(), participantData.getAvatar(),
                        defaultImageType, roomType);
            } else {
                userData = new UserData(participantData.getName(), participantData.getLastName(), participantData.getAvatar(),
                        defaultImageType, roomType, null, participantData.getCrmInfo().getCrmType());
            }
        } else {
            // With no participant data, an empty name is shown with the room default image, and
            // the current room's own type decides the branch below.
            userData = new UserData("", "", null,
                    AvatarDefaultType.ROOM, mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom().getType());
        }

        // Both the plain and the omni inquiry types draw the avatar from the chat room's current
        // inquiry rather than from the participant.
        boolean isInquiry = userData.getRoomType() == M800RoomType.INQUIRY
                || userData.getRoomType() == M800RoomType.OMNI_INQUIRY;
        if (isInquiry) {
            LiveConnectInquiry inquiry = mChatRoomPresentationModel.getArgs().getInquiryInfo().getInquiry();
            // With no current inquiry, nothing is drawn on the avatar in this bind.
            if (inquiry != null) {
                AvatarUtilsKt.showEnquiryAvatar(v, inquiry, false);
            }
        } else {
            // Contact status comes from the participant data; the blank fallback user counts as
            // not a contact.
            boolean isContact = participantData != null ?
                                participantData.isContact() : false;
            v.setData(userData, null, false, false, isContact, null,
                    null);
        }
    }

    /**
     * Converts the room role string stored in the participant record into the enum through its
     * companion fromValue; it reads mSystemChatMessage, so it relies on the bind having set that
     * field.
     */
    private LiveConnectParticipantRole getParticipantRole(Map<String, String> participant) {
        return LiveConnectParticipantRole.Companion.fromValue(
                mSystemChatMessage.getParticipantRoomRole(participant));
    }

    /**
     * Styles the card and button per status. In an ongoing call the button offers show or join,
     * depending on whether this device's controller is already handling this conference room. A
     * terminated call offers details. Alpha is set in every handled branch, so a dimmed button
     * does not carry over to a recycled holder.
     */
    private void updateConferenceActionView(Resources res, SystemChatMessage messageData) {
        String status = messageData.getConferenceStatus();

        switch (status) {
            case STATUS_CONFERENCE_ONGOING:
                mConferenceConstraintLayout.setBackground(CustomManager.getColorShape(R.drawable.chat_conference_bubble_ongoing_bg, CustomManager.getColorBody()));

                // Both checks are needed: the controller must be in conference handling and must
                // be handling this exact conference room id, otherwise join is shown even during a
                // different call.
                if (mCallController.getCallHandlingState() == LiveConnectCallController.CallHandlingState.CONFERENCE
                        && mCallController.isHandlingRoomId(messageData.getConferenceRoomId())) {
                    mConferenceActionTextView.setBackground(CustomManager.getColorRippleWithDrawable(CustomManager.getColorBodyBlack(),
                            CustomManager.getColorShape(R.drawable.green_btn_outline, CustomManager.getColorBody(),
                                    ViewHelper.convertDpToPx(1.2f), CustomManager.getColorCall())));
                    mConferenceActionTextView.setTextColor(CustomManager.getColorCall());
                    mConferenceActionTextView.setText(R.string.lc_common_text_show);
                } else {
                    mConferenceActionTextView.setBackground(CustomManager.getColorRippleWithDrawable(CustomManager.getColorBodyBlack(),
                            CustomManager.getColorShape(R.drawable.green_btn, CustomManager.getColorCall())));
                    mConferenceActionTextView.setTextColor(res.getColor(R.color.white));
                    mConferenceActionTextView.setText(R.string.lc_common_join);
                }

                // Monitor mode only dims the button to 0.4 alpha; the click listener stays
                // attached and still fires.
                if (mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode()) {
                    mConferenceActionTextView.setAlpha(0.4f);
                } else {
                    mConferenceActionTextView.setAlpha(1.0f);
                }
                break;

            // A finished call uses the archive background and a details button at full alpha, and
            // its duration is fixed in updateConferenceDurationView.
            case STATUS_CONFERENCE_TERMINATED:
                mConferenceConstraintLayout.setBackground(CustomManager.getColorShape(R.drawable.chat_conference_bubble_end_bg, CustomManager.getColorArchive()));
                mConferenceActionTextView.setBackground(CustomManager.getColorRippleWithDrawable(CustomManager.getColorBodyBlack(),
                        CustomManager.getColorShape(R.drawable.blue_btn, CustomManager.getColorSecondary())));
                mConferenceActionTextView.setTextColor(res.getColor(R.color.white));
                mConferenceActionTextView.setText(R.string.lc_common_text_detail);
                mConferenceActionTextView.setAlpha(1.0f);
                break;
        }
    }

    /**
     * For an ongoing call, it replaces any existing ticker with one that starts at the time
     * already elapsed since the start. For a terminated call, it stops the ticker and shows end
     * minus start once. Started 90 seconds ago, the first tick shows 90000 ms and every following
     * tick adds 1000.
     */
    private void updateConferenceDurationView(Resources res, SystemChatMessage messageData) {
        String status = messageData.getConferenceStatus();

        switch (status) {
            case STATUS_CONFERENCE_ONGOING:
                mConferenceDurationTextView.setTextColor(res.getColor(R.color.white));
                // Elapsed milliseconds from the conference start to now, used as the first value
                // the ticker displays.
                long startTime = System.currentTimeMillis() - messageData.getConferenceStartAt().getTime();
                // cancel(true) stops the ticker from the previous bind of this holder, so an old
                // message's timer cannot overwrite the duration of the message now shown.
                if (mDurationFuture != null) {
                    mDurationFuture.cancel(true);
                }
                // Scheduling on a shut-down executor would be rejected, so the ticker is skipped
                // and the duration text keeps its previous value.
                if (!mScheduledExecutor.isShutdown()) {
                    try {
                        // Zero initial delay shows the elapsed time at once, then once a second
                        // after each run finishes; scheduling errors are logged and the bind goes
                        // on.
                        mDurationFuture = mScheduledExecutor.scheduleWithFixedDelay(new UpdateDurationTask(mConferenceDurationTextView, startTime, mMainThreadExecutor), 0, 1, TimeUnit.SECONDS);
                    } catch (Exception e) {
                        MiscUtilsKt.getLogger().errorException(TAG, "updateConferenceDurationView scheduleWithFixedDelay error", e);
                    }
                }
                break;
            case STATUS_CONFERENCE_TERMINATED:
                // Stops any ticker left from an ongoing bind before the final duration is written,
                // so the fixed value is not overwritten by a later tick.
                if (mDurationFuture != null) {
                    mDurationFuture.cancel(true);
                }
                mConferenceDurationTextView.setTextColor(CustomManager.getColorBodyBlack());
                Date conferenceEnd = messageData.getConferenceEndAt();
                Date conferenceStart = messageData.getConferenceStartAt();
                // If either time is missing the duration text is not set; otherwise end minus
                // start is formatted, so a call from 10:00:00 to 10:05:30 gives 330000 ms.
                if (conferenceEnd != null && conferenceStart != null) {
                    long duration = conferenceEnd.getTime() - conferenceStart.getTime();
                    mConferenceDurationTextView.setText(DateUtilsKt.getFormattedDurationFromMills(duration));
                }
                break;
        }
    }

    /**
     * Resolves an id to a display name in a fixed order: an empty id gives unknown, "system" gives
     * the system title, and the current user gives the you-label. An id missing from the
     * participant map or with an empty name gives unknown. ACD and IVR bots get their destination
     * labels, and anyone else gets their name.
     */
    private String getUserName(Resources res, String eid) {
        if (TextUtils.isEmpty(eid)) {
            return res.getString(R.string.mc_unknown);
        }

        // The literal "system" is checked before the map lookup, so system events do not depend on
        // a participant entry.
        if (eid.equals("system")) {
            return res.getString(R.string.common_title_system);
        }

        if (eid.equals(getCurrentUserEid())) {
            return res.getString(R.string.lc_common_text_you);
        }

        // Names come only from the participant data map, so an id not present in it shows as
        // unknown instead of the raw id.
        ParticipantData participantData = getParticipantDataMap().get(eid);
        if (participantData == null) {
            return res.getString(R.string.mc_unknown);
        }
        if (participantData.getName().isEmpty()) {
            return res.getString(R.string.mc_unknown);
        } else {
            // Bot labels override the stored name only for ACD and IVR; other bot types fall
            // through to the participant's name.
            if (participantData.getBotType() != null) {
                if (participantData.getBotType() == LiveConnectBotType.ACD) {
                    return res.getString(R.string.lc_inqiury_destination_type_call_system);
                } else if (participantData.getBotType() == LiveConnectBotType.IVR) {
                    return res.getString(R.string.lc_inqiury_destination_type_ivr);
                }
            }
            return participantData.getName();
        }
    }

    /**
     * Shows the visitor label when the trigger id equals the non-empty opponent id; otherwise
     * getUserName resolves it, with an empty trigger id giving unknown.
     */
    private String getTriggerName(Resources res, String triggerEid) {
        if (!TextUtils.isEmpty(triggerEid) && !TextUtils.isEmpty(getOpponentEid())
                && triggerEid.equals(getOpponentEid())) {
            return res.getString(R.string.Visitor);
        }
        return getUserName(res, triggerEid);
    }

    /**
     * Ticker that holds its own running duration and on each scheduled run posts one text update
     * to the main-thread executor. It is static and keeps the view only weakly, so the scheduler
     * does not hold the holder or keep the view from being collected.
     */
    private static class UpdateDurationTask implements Runnable {
        /**
         * Weak reference, so a collected view makes each run do nothing instead of keeping the
         * view alive.
         */
        private final WeakReference<TextView> mConferenceDurationTextView;
        private final Executor mMainThreadExecutor;
        /**
         * Milliseconds shown on the next update; it starts at the elapsed time and advances by one
         * second per posted update.
         */
        private long mInitialDuration;

        public UpdateDurationTask(TextView textView, long initialDuration,
                                  Executor mainThreadExecutor) {
            mConferenceDurationTextView = new WeakReference<>(textView);
            mInitialDuration = initialDuration;
            mMainThreadExecutor = mainThreadExecutor;
        }

        /**
         * Checks the view twice, once on the scheduler thread before posting and again inside the
         * posted code, because the view may be collected between the two.
         */
        @Override
        public void run() {
            if (mConferenceDurationTextView.get() != null) {
                // The text and the counter are changed only inside the posted code, so the running
                // duration advances only on the main-thread executor.
                mMainThreadExecutor.execute(() -> {
                    if(mConferenceDurationTextView.get() != null) {
                        mConferenceDurationTextView.get().setText(DateUtilsKt.getFormattedDurationFromMills(mInitialDuration));
                        // The counter grows by a fixed second per update rather than being
                        // recomputed from the clock, so the display advances one second for each
                        // update that actually runs.
                        mInitialDuration += TimeUnit.SECONDS.toMillis(1);
                    }
                });
            }
        }
    }
}
