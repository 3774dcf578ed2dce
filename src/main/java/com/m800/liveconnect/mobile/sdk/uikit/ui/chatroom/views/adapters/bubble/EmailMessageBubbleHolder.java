/*
 * Binds one email chat message into a recycled chat-room list item. On each bind,
 * onBindMessageData resets every part of the bubble from the message and the presentation model:
 * background and error state, reply button, unread dot, avatar, sender, time, subject and preview,
 * attachment summary, and, when the message is expanded, the To, Cc and Bcc lines and an HTML
 * viewer. User actions go to the M800ChatRoomCallback given to the constructor, except attachment
 * taps, which may first check the CDN and then call the state button listener. Before rendering,
 * the HTML body may be rewritten by highlight, which wraps search matches in mark tags and adds a
 * style rule. It then goes through getResponsiveHtml, which adds a viewport tag. The adapter,
 * gesture detector and presentation models live in fields and are reused across binds.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.snackbar.Snackbar;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.M800ChatRoomCallback;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.EmailChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatInquiryPresentationModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.KotlinHelperKt;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email.DataSelectListener;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email.EmailFileAdapter;
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar;
import com.m800.liveconnect.mobile.sdk.uikit.utils.AvatarUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.DateUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt;
import com.m800.sdk.core.internal.LiveConnectInternalCore;
import com.m800.sdk.core.internal.contact.M800Contact;
import com.m800.sdk.core.internal.message.M800Message;
import com.m800.sdk.core.internal.room.LiveConnectInquiry;
import com.m800.sdk.core.internal.room.M800RoomCursor;
import com.m800.sdk.core.internal.room.M800RoomUnreadEmail;
import com.m800.sdk.core.internal.visitor.LiveConnectVendorDataEmail;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.richeditor.RichEditor;

/**
 * View holder for email bubbles; every view state is set again on each bind because the holder is
 * recycled between messages.
 */
public class EmailMessageBubbleHolder extends MessageBubbleHolder<EmailChatMessage> {
    /**
     * Log tag used when the HTML rewriting helpers catch an exception.
     */
    private static final String TAG = EmailMessageBubbleHolder.class.getSimpleName();

    private final TextView mNameTextView;
    private final TextView mEmailTextView;

    private final TextView mDescriptionTextView;
    private final TextView mTimeTextView;
    private final ImageView mReplyImageView;
    private final TextView mErrorTextView;

    private final ImageView mShowDetailsImageView;
    private final TextView mShowDetailsTextView;
    private final View mViewDetailLayer;
    private final RichEditor mHtmlViewer;
    private final View mHtmlViewerLayer;
    private final TextView mEmptyHtmlTextView;

    private final ImageView mAttachmentImageView;
    private final TextView mAttachmentCountTextView;

    private final LiveConnectAvatar mAvatarView;
    private final ImageView mUnreadDotImageView;

    private final TextView mToTextView;

    private final TextView mCcTitleTextView;
    private final TextView mCcTextView;

    private final TextView mBccTitleTextView;
    private final TextView mBccTextView;

    private final TextView mSubjectTextView;
    private final TextView mHighlightTextView;

    private final RecyclerView mFileListRecyclerView;
    /**
     * Created on the first bind that shows attachments, then cleared and reused by later binds
     * instead of being rebuilt.
     */
    private EmailFileAdapter mAdapter;

    private final ConstraintLayout mEmailConstraintLayout;

    private FrameLayout mProgressBarContainer;
    private ProgressBar mProgressBar;

    private final TextView mDkimTextView;

    private final Group mAttachmentGroup;
    private final ConstraintLayout mEmailHeader;
    private final Group mExpandGroup;
    private final ConstraintLayout mEmailDetail;

    private final M800ChatRoomCallback mChatRoomCallback;
    /**
     * Assigned at the start of every bind; the click listeners and helpers read it later.
     */
    private ChatRoomPresentationModel mChatRoomPresentationModel;
    /**
     * Read by getEmailCardTitle and getMappedTextFromEmail, so those helpers work only after
     * onBindMessageData has set it.
     */
    private ChatInquiryPresentationModel mChatInquiryPresentationModel;

    /**
     * Built on the first touch of the HTML overlay layer and kept for all later touches.
     */
    private GestureDetector mGestureDetector = null;
    /**
     * Supplied from outside through setStateButtonClickListener; while it is null, a file
     * confirmed on the CDN leads to no action.
     */
    private FileTransferBubbleHolder.OnStateButtonClickListener mOnStateButtonClickListener;

    public EmailMessageBubbleHolder(View itemView, M800ChatRoomCallback chatRoomCallback) {
        super(itemView);

        mEmailConstraintLayout = itemView.findViewById(R.id.cl_email);
        mErrorTextView = itemView.findViewById(R.id.tv_error);
        mUnreadDotImageView = itemView.findViewById(R.id.iv_unread_dot);
        mAvatarView = itemView.findViewById(R.id.iv_avatar);
        mNameTextView = itemView.findViewById(R.id.tv_name);
        mEmailTextView = itemView.findViewById(R.id.tv_email);
        mReplyImageView = itemView.findViewById(R.id.iv_reply);
        mTimeTextView = itemView.findViewById(R.id.tv_time);
        mAttachmentImageView = itemView.findViewById(R.id.iv_attachment);
        mAttachmentCountTextView = itemView.findViewById(R.id.tv_attachment_count);
        mAttachmentGroup = itemView.findViewById(R.id.attachment_group);
        mDescriptionTextView = itemView.findViewById(R.id.tv_description);
        mToTextView = itemView.findViewById(R.id.tv_to_content);

        mCcTitleTextView = itemView.findViewById(R.id.tv_cc_title);
        mCcTextView = itemView.findViewById(R.id.tv_cc_content);
        mBccTitleTextView = itemView.findViewById(R.id.tv_bcc_title);
        mBccTextView = itemView.findViewById(R.id.tv_bcc_content);

        mExpandGroup = itemView.findViewById(R.id.expand_group);
        mEmailHeader = itemView.findViewById(R.id.email_header);
        mShowDetailsImageView = itemView.findViewById(R.id.iv_show_details);
        mShowDetailsTextView = itemView.findViewById(R.id.tv_show_details);
        mViewDetailLayer = itemView.findViewById(R.id.view_detail_layer);
        mEmailDetail = itemView.findViewById(R.id.email_detail);
        mFileListRecyclerView = itemView.findViewById(R.id.rv_file_list);

        mProgressBarContainer = itemView.findViewById(R.id.fl_progress);
        mProgressBar = itemView.findViewById(R.id.progress_bar);

        mSubjectTextView = itemView.findViewById(R.id.tv_subject);
        mHighlightTextView = itemView.findViewById(R.id.tv_search_highlight);

        mHtmlViewer = itemView.findViewById(R.id.html_viewer);
        mEmptyHtmlTextView = itemView.findViewById(R.id.tv_empty_html_content);
        mDkimTextView = itemView.findViewById(R.id.tv_dkim_info);

        // Transparent background, wide viewport and overview mode with the lowest initial scale
        // let a wide email layout open zoomed out to the view width; this works with the viewport
        // meta tag that getResponsiveHtml adds.
        mHtmlViewer.setBackgroundColor(0);
        mHtmlViewer.getSettings().setUseWideViewPort(true);
        mHtmlViewer.getSettings().setLoadWithOverviewMode(true);
        mHtmlViewer.setInitialScale(1);
        mHtmlViewerLayer = itemView.findViewById(R.id.html_viewer_layer);

        mChatRoomCallback = chatRoomCallback;
    }

    @Override
    protected void onBindMessageData(
            ChatRoomPresentationModel chatRoomPresentationModel,
            EmailChatMessage message) {
        // The inquiry model is taken from the room model here so the helpers called later in this
        // bind see the current inquiry.
        mChatRoomPresentationModel = chatRoomPresentationModel;
        mChatInquiryPresentationModel = mChatRoomPresentationModel.getChatInquiryPresentationModel();

        M800Message.EmailInfo emailInfo = message.getEmailInfo();
        LiveConnectInquiry inquiry = mChatInquiryPresentationModel.getInquiry();

        // A failed delivery shows the error label and the error background; every other status
        // restores the normal background, so a recycled view keeps no error look.
        if (message.getSdkMessageData().getOutgoingStatus() == M800Message.OutgoingStatus.DELIVERY_FAILED) {
            mErrorTextView.setVisibility(View.VISIBLE);
            mEmailConstraintLayout.setBackground(CustomManager.getLayerDrawable(R.drawable.chat_bubble_email_error_bg));
        } else {
            mErrorTextView.setVisibility(View.GONE);
            mEmailConstraintLayout.setBackgroundResource(R.drawable.chat_bubble_email_bg);
        }
        // Set on every bind, even when the label is hidden, so a tap always reports the message of
        // the current bind.
        mErrorTextView.setOnClickListener(v -> mOnMessageBubbleClickListener.onErrorButtonClick(message));

        mEmailHeader.setOnClickListener(v ->
                mChatRoomCallback.onEmailMessageContainerClick(v, message));

        // Replying is offered only outside monitor mode and only when the room model allows a
        // reply to this message.
        if (mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode()
                || !chatRoomPresentationModel.canReplyEmailMessage(message)) {
            mReplyImageView.setVisibility(View.GONE);
        } else {
            mReplyImageView.setVisibility(View.VISIBLE);
            mReplyImageView.setOnClickListener(v -> {
                // The tap acts only for incoming messages, or outgoing ones whose status is
                // DELIVERED; a tap on an outgoing message still sending or failed is ignored.
                if (!message.isOutgoing()
                        || (message.isOutgoing() && message.getStatus() == M800Message.OutgoingStatus.DELIVERED)) {
                    mChatRoomCallback.onEmailMessageReplyButtonClick(v, message);
                }
            });
        }

        // Hidden first, then shown only on a match, so a recycled view never keeps the dot of an
        // earlier message.
        mUnreadDotImageView.setVisibility(View.GONE);
        if (!mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode()) {
            if (message.getSeq() != null) {
                M800RoomCursor roomCursor = chatRoomPresentationModel.getRoomCursor();

                if (roomCursor != null) {
                    for (M800RoomUnreadEmail unreadEmail : roomCursor.getUnreadEmailList()) {
                        // A dot appears when any unread entry has this sequence, e.g. a message
                        // with seq 42 and an unread entry with sequence 42; messages without a
                        // seq, monitor mode and a null cursor never show it.
                        if (unreadEmail.getSequence() == message.getSeq().longValue()) {
                            mUnreadDotImageView.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                }
            }
        }

        // Outgoing bubbles show the support icon. Incoming ones show the inquiry avatar only when
        // there is a sender EID, a non-empty user list and an inquiry; otherwise setData(null) is
        // used.
        String senderEID = message.getSdkMessageData().getSenderEID();
        if (message.isOutgoing()) {
            mAvatarView.setSupportIcon();
        } else {
            if (senderEID == null) {
                mAvatarView.setData(null);
            } else {
                List<UserData> userDataList = mChatRoomPresentationModel.getUserDataList();
                if (userDataList != null && !userDataList.isEmpty() && inquiry != null) {
                    AvatarUtilsKt.showEnquiryAvatar(mAvatarView, inquiry, false);
                } else {
                    mAvatarView.setData(null);
                }
            }
        }

        if (emailInfo.isDkimVerifyFailed())
            mDkimTextView.setVisibility(View.VISIBLE);
        else mDkimTextView.setVisibility(View.GONE);

        // The title comes from getEmailCardTitle, and the address line appears only when a sender
        // is present.
        if (emailInfo.getFrom() != null) {
            mNameTextView.setText(getEmailCardTitle(emailInfo, inquiry));
            mEmailTextView.setText(emailInfo.getFrom().getAddress());
            mEmailTextView.setVisibility(View.VISIBLE);
        } else {
            mEmailTextView.setVisibility(View.GONE);
        }

        mTimeTextView.setText(DateUtilsKt.getCommonTimeString(mTimeTextView.getContext(), message.getDate()));

        String emailPlainBody = emailInfo.getPlainBody();
        // Newlines are stripped before the empty check, so a body of only line breaks counts as
        // empty. The preview then shows the show-content prompt if an HTML body exists, or the
        // empty text if not.
        if (emailPlainBody.replaceAll("\n", "").isEmpty()) {

            int emptyTextResId = R.string.lc_empty_subject_text;
            String htmlContent = emailInfo.getHtmlBody();
            if (!TextUtils.isEmpty(htmlContent)) {
                emptyTextResId = R.string.button_show_content;
            }
            mDescriptionTextView.setText(mSubjectTextView.getContext().getString(emptyTextResId));
        } else {
            // The active search keyword, if any, is highlighted in the plain-text preview by
            // updateTextWithKeyword.
            String searchedKeyword = chatRoomPresentationModel.getArgs().getSearchedMessageInfo().getSearchedMessageKeyword();
            updateTextWithKeyword(mDescriptionTextView, emailPlainBody, searchedKeyword);
        }

        String emailSubject = emailInfo.getSubject();
        // Same newline-stripping rule as the body, so a subject of only line breaks shows the
        // empty-subject text.
        if (emailSubject.replaceAll("\n", "").isEmpty()) {
            mSubjectTextView.setText(mSubjectTextView.getContext().getString(R.string.lc_empty_subject_text));
        } else {
            String searchedKeyword = chatRoomPresentationModel.getArgs().getSearchedMessageInfo().getSearchedMessageKeyword();
            updateTextWithKeyword(mSubjectTextView, emailSubject, searchedKeyword);
        }

        // With attachments, the summary line either warns about the storage quota or shows the
        // count; without them, the whole attachment group is hidden.
        if (message.getFileInfoList().size() > 0) {
            mAttachmentGroup.setVisibility(View.VISIBLE);
            mAttachmentImageView.setVisibility(View.VISIBLE);
            // When the storage quota is exceeded the file list is emptied and a red upgrade notice
            // is shown; admins and agents get different wording.
            if(emailInfo.isExceedStorageQuota()) {
                if (UpgradeManager.INSTANCE.isAdmin().getValue()) {
                    mAttachmentCountTextView.setText(mAttachmentCountTextView.getContext().getString(R.string.lc_email_attachment_storage_upgrade_message));
                } else {
                    mAttachmentCountTextView.setText(mAttachmentCountTextView.getContext().getString(R.string.lc_email_attachment_storage_upgrade_message_agent));
                }
                mAttachmentCountTextView.setTextColor(CustomManager.getColorLabelDarkRed());
                if (mAdapter != null) {
                    mAdapter.clearData();
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                // One file uses the singular string; more use the plural string with the count,
                // e.g. 3 files give the argument "3".
                if (message.getFileInfoList().size() == 1) {
                    mAttachmentCountTextView.setText(mAttachmentCountTextView.getContext().getString(R.string.lc_email_attachment_count));
                } else {
                    mAttachmentCountTextView.setText(mAttachmentCountTextView.getContext().getString(R.string.lc_email_attachments_count, Integer.toString(message.getFileInfoList().size())));
                }
                mAttachmentCountTextView.setTextColor(CustomManager.getColorSubBlack());
                // The file list is built only in the normal case, so the quota branch never lists
                // files.
                setupFileList(mFileListRecyclerView.getContext(), chatRoomPresentationModel, message);
            }

        } else {
            mAttachmentGroup.setVisibility(View.GONE);
            mAttachmentImageView.setVisibility(View.GONE);

        }

        // Expanded bubbles hide the short preview and show recipients plus the HTML body;
        // collapsed ones show only the preview.
        if (message.isExpand()) {
            mDescriptionTextView.setVisibility(View.GONE);
            mExpandGroup.setVisibility(View.VISIBLE);
            mEmailDetail.setVisibility(View.VISIBLE);
            // Cleared first; highlight fills it again with the first match when the keyword is
            // found.
            mHighlightTextView.setText("");

            StringBuilder builder = new StringBuilder();
            for (M800Message.EmailUserInfo emailUserInfo : emailInfo.getTo()) {
                if (builder.length() > 0)
                    builder.append(", ");

                builder.append(getMappedTextFromEmail(emailUserInfo.getAddress()));
            }
            mToTextView.setText(builder.toString());

            // Cc and its title are hidden both when the list is null and when it yields an empty
            // string, for example an empty list.
            if (emailInfo.getCc() != null) {
                StringBuilder ccStringBuilder = new StringBuilder();
                for (M800Message.EmailUserInfo emailUserInfo : emailInfo.getCc()) {
                    if (ccStringBuilder.length() > 0)
                        ccStringBuilder.append(", ");

                    ccStringBuilder.append(getMappedTextFromEmail(emailUserInfo.getAddress()));
                }
                mCcTextView.setText(ccStringBuilder.toString());

                if (ccStringBuilder.toString().isEmpty()) {
                    mCcTitleTextView.setVisibility(View.GONE);
                    mCcTextView.setVisibility(View.GONE);
                } else {
                    mCcTitleTextView.setVisibility(View.VISIBLE);
                    mCcTextView.setVisibility(View.VISIBLE);
                }
            } else {
                mCcTitleTextView.setVisibility(View.GONE);
                mCcTextView.setVisibility(View.GONE);
            }

            // Bcc follows the same rule as Cc: hidden when null or empty.
            if (emailInfo.getBcc() != null) {
                StringBuilder bccStringBuilder = new StringBuilder();
                for (M800Message.EmailUserInfo emailUserInfo : emailInfo.getBcc()) {
                    if (bccStringBuilder.length() > 0)
                        bccStringBuilder.append(", ");

                    bccStringBuilder.append(getMappedTextFromEmail(emailUserInfo.getAddress()));
                }
                mBccTextView.setText(bccStringBuilder.toString());
                if (bccStringBuilder.toString().isEmpty()) {
                    mBccTitleTextView.setVisibility(View.GONE);
                    mBccTextView.setVisibility(View.GONE);
                } else {
                    mBccTitleTextView.setVisibility(View.VISIBLE);
                    mBccTextView.setVisibility(View.VISIBLE);
                }
            } else {
                mBccTitleTextView.setVisibility(View.GONE);
                mBccTextView.setVisibility(View.GONE);
            }

            // A non-null HTML body is rendered in the viewer and opens the detail view on tap.
            // Without one, the viewer stays INVISIBLE so it keeps its space, and an empty-content
            // label is shown.
            if (emailInfo.getHtmlBody() != null) {
                String searchedKeyword = chatRoomPresentationModel.getArgs().getSearchedMessageInfo().getSearchedMessageKeyword();
                String emailHtmlBody = emailInfo.getHtmlBody();
                // The match test uses the plain-text body, ignoring case, not the HTML. Only on a
                // match is the HTML rewritten with mark tags, and the rewritten HTML is then
                // stored on the message.
                if (searchedKeyword != null && !searchedKeyword.isEmpty() && emailPlainBody.toLowerCase().contains(searchedKeyword.toLowerCase())) {
                    emailHtmlBody = highlight(emailHtmlBody, searchedKeyword);
                    message.setHtmlContent(emailHtmlBody);
                }
                // The viewport tag is added after highlighting, so it goes into the HTML that
                // highlight produced.
                String responsiveHtml = getResponsiveHtml(emailHtmlBody);
                mHtmlViewer.setHtml(responsiveHtml);
                mHtmlViewer.setVisibility(View.VISIBLE);

                mViewDetailLayer.setOnClickListener(v -> mChatRoomCallback.onEmailMessageDetailClick(v, message));
                mShowDetailsTextView.setVisibility(View.VISIBLE);
                mShowDetailsImageView.setVisibility(View.VISIBLE);
                mEmptyHtmlTextView.setVisibility(View.GONE);
            } else {
                mHtmlViewer.setVisibility(View.INVISIBLE);
                mShowDetailsTextView.setVisibility(View.GONE);
                mShowDetailsImageView.setVisibility(View.GONE);
                mEmptyHtmlTextView.setVisibility(View.VISIBLE);
                mEmptyHtmlTextView.setText(mDescriptionTextView.getContext().getString(R.string.lc_empty_content_text));
            }

            // The overlay layer consumes every touch, returning true, and passes it to the gesture
            // detector; a double tap or long press asks the callback to copy the email.
            mHtmlViewerLayer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (mGestureDetector == null) {
                        mGestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
                            @Override
                            public boolean onDoubleTapEvent(MotionEvent e) {
                                mChatRoomCallback.onEmailMessageCopyActionClick(message);
                                return false;
                            }

                            @Override
                            public void onLongPress(MotionEvent e) {
                                mChatRoomCallback.onEmailMessageCopyActionClick(message);
                                super.onLongPress(e);
                            }
                        });
                    }
                    mGestureDetector.onTouchEvent(motionEvent);
                    return true;
                }
            });

        } else {
            mDescriptionTextView.setVisibility(View.VISIBLE);
            mExpandGroup.setVisibility(View.GONE);
            mEmailDetail.setVisibility(View.GONE);
        }

        // The spinner is shown only while the outgoing status is PROCESSING or DELIVERING and is
        // hidden for every other status.
        if (message.getSdkMessageData().getOutgoingStatus() == M800Message.OutgoingStatus.PROCESSING
                || message.getSdkMessageData().getOutgoingStatus() == M800Message.OutgoingStatus.DELIVERING) {
            mProgressBarContainer.setVisibility(View.VISIBLE);
            mProgressBar.animate();
        } else {
            mProgressBarContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Starts from the sender name, or the address when the name is null or empty. It is replaced
     * by the visitor contact's formatted name only when the inquiry visitor and the contact share
     * an EID and the sender address equals the visitor email in the vendor data. Requires a
     * non-null sender.
     */
    private String getEmailCardTitle(M800Message.EmailInfo emailInfo, LiveConnectInquiry inquiry) {
        String emailName = (emailInfo.getFrom().getName() == null || emailInfo.getFrom().getName().isEmpty())
                ? emailInfo.getFrom().getAddress()
                : emailInfo.getFrom().getName();
        M800Contact contact = mChatInquiryPresentationModel.getVisitorContact();
        if (inquiry != null && inquiry.getVendorData() != null && inquiry.getVendorData().getEmail() != null && contact != null) {
            LiveConnectVendorDataEmail emailData = inquiry.getVendorData().getEmail();
            if (inquiry.getVisitor().getEId().equals(contact.getEId()) && emailInfo.getFrom().getAddress().equals(emailData.getVisitorEmailAddress())) {
                emailName = ContactUtilsKt.getFormattedName(contact);
            }
        }

        return emailName;
    }

    /**
     * Adds a width=device-width viewport meta tag unless the text already contains "viewport". It
     * goes after the first "<head>" if that exact tag exists. Otherwise a new head is added after
     * every literal "<html>", or, when neither appears, the whole body is wrapped, e.g.
     * "<p>Hi</p>" becomes "<html><head><meta ...></head><p>Hi</p></html>".
     */
    private String getResponsiveHtml(String emailHtmlBody) {
        if (!emailHtmlBody.contains("viewport")) {
            if (emailHtmlBody.contains("<head>")) {
                // Splitting with limit 2 cuts only at the first "<head>", so the meta tag goes
                // into the first head and the rest is kept as is.
                String[] parts = emailHtmlBody.split("<head>", 2);
                emailHtmlBody = parts[0] + "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" + parts[1];
            } else if (emailHtmlBody.contains("<html>")) {
                emailHtmlBody = emailHtmlBody.replace("<html>", "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head>");
            } else {
                emailHtmlBody = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head>" + emailHtmlBody + "</html>";
            }
        }
        return emailHtmlBody;
    }

    /**
     * Reuses the adapter when present, clearing it and swapping in a listener bound to the new
     * message. The presentation model is set on the adapter only when it is created, and a new
     * wrapping row Flexbox layout manager is attached on each call.
     */
    private void setupFileList(Context context,
                               ChatRoomPresentationModel chatRoomPresentationModel,
                               EmailChatMessage message) {
        if (mAdapter == null) {
            mAdapter = new EmailFileAdapter(getSendEmailFileListener(message));
            mAdapter.setChatRoomPresentationModel(chatRoomPresentationModel);
        } else {
            mAdapter.clearData();
            mAdapter.setListener(getSendEmailFileListener(message));
        }

        if (message.getFileInfoList().size() > 0) {
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setAlignItems(AlignItems.STRETCH);
            mFileListRecyclerView.setLayoutManager(layoutManager);
            mAdapter.setMessage(message);
            mFileListRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Images and videos open the media preview. Other files open directly when they have a local
     * path; with no path, the CDN is checked first.
     */
    private DataSelectListener getSendEmailFileListener(EmailChatMessage message) {
        return new DataSelectListener() {
            @Override
            public void onDataSelected(M800Message.FileInfo fileInfo) {
                if (fileInfo.getType() == M800Message.FileInfo.FileType.IMAGE ||
                        fileInfo.getType() == M800Message.FileInfo.FileType.VIDEO) {
                    mChatRoomCallback.onMediaPreviewClick(message, fileInfo);
                } else {
                    // Without a local path, check that the file still exists on the CDN first
                    if (fileInfo.getPath() == null || fileInfo.getPath().isEmpty()) {
                        isCdnFileExists(message, fileInfo);
                    } else {
                        mChatRoomCallback.onFileOpenClick(message, fileInfo);
                    }
                }
            }
        };
    }

    /**
     * Fails at once if the file is already marked deleted on the message or no core instance
     * exists. Otherwise it asks the file manager asynchronously; a missing file is recorded on the
     * message, so the next tap fails without a network check.
     */
    private void isCdnFileExists(EmailChatMessage message, M800Message.FileInfo fileInfo) {
        if (message.isFileDeleted(fileInfo.getFileID())) {
            downloadFail();
            return;
        }

        LiveConnectCore liveConnectCore = LiveConnectCore.Companion.getDefaultInstance();
        if (liveConnectCore == null) {
            downloadFail();
            return;
        }
        // The default core is cast to the internal core to reach its file manager; the layout
        // position is read when the result arrives, not when the file was tapped.
        KotlinHelperKt.isCdnFileExists(((LiveConnectInternalCore) liveConnectCore).getFileManager(), fileInfo.getFileID(), isExists -> {
            if (isExists) {
                if (mOnStateButtonClickListener != null) {
                    mOnStateButtonClickListener.onStateButtonClick(getRoom(), getLayoutPosition(), fileInfo);
                }
            } else {
                message.setDeletedFile(fileInfo.getFileID());
                downloadFail();
            }
        });
    }

    /**
     * Builds the failure text from two common strings joined by a space and shows it as a short
     * snackbar; does nothing if the bubble layout is missing.
     */
    private void downloadFail() {
        if (mEmailConstraintLayout == null) return;

        Context context = mEmailConstraintLayout.getContext();
        String errorMessage = context.getString(R.string.lc_common_text_open) + " "
                + context.getString(R.string.lc_common_text_failed);
        showErrorToast(context, errorMessage);
    }

    /**
     * Loads the toast background layer list and applies setLayerList with a null second argument
     * before building the snackbar; the snackbar is shown only if makeText returns one.
     */
    private void showErrorToast(Context context, String text) {
        if (context != null) {
            LayerDrawable layerDrawable = (LayerDrawable) context.getResources().getDrawable(R.drawable.lc_toast_delete, null);
            CustomManagerKt.setLayerList(layerDrawable, null);

            Snackbar snackBar = LiveConnectSnackBar.INSTANCE.makeText(context, text, layerDrawable, Snackbar.LENGTH_SHORT);
            if (snackBar != null) {
                snackBar.show();
            }
        }
    }

    /**
     * The inquiry's external or MTA email address is shown as the channel display name, when a
     * channel exists; any other address, or any address when vendor email data is absent, is
     * returned unchanged.
     */
    private String getMappedTextFromEmail(String emailAddress) {
        if (mChatInquiryPresentationModel.getInquiry() != null && mChatInquiryPresentationModel.getInquiry().getVendorData() != null
                && mChatInquiryPresentationModel.getInquiry().getVendorData().getEmail() != null) {
            LiveConnectVendorDataEmail emailData = mChatInquiryPresentationModel.getInquiry().getVendorData().getEmail();
            if (emailData.getExternalEmailAddress().equals(emailAddress) || emailData.getMTAEmailAddress().equals(emailAddress)) {
                if (mChatInquiryPresentationModel.getInquiry().getChannel() != null) {
                    emailAddress = mChatInquiryPresentationModel.getInquiry().getChannel().getDisplayName();
                }
            }
        }
        return emailAddress;
    }

    /**
     * Must be called for the CDN-confirmed branch of attachment taps to reach the caller.
     */
    public void setStateButtonClickListener(FileTransferBubbleHolder.OnStateButtonClickListener onStateButtonClickListener) {
        mOnStateButtonClickListener = onStateButtonClickListener;
    }

    /**
     * Adds a style rule that gives mark tags the idle color as #RRGGBB. The alpha byte is masked
     * off, e.g. 0xFFFFE082 gives "#FFE082". Any exception is logged and the input returned
     * unchanged.
     */
    private String updateHeaderStyle(String htmlMessage) {
        try {
            int headerColor = (CustomManager.getColorIdle() & 0x00FFFFFF);
            String hexHeaderColor = String.format("#%06X", headerColor);
            String addCommentsWithStyle = "<style>mark{background-color:" + hexHeaderColor + "}</style>";

            // Matches a head element with or without attributes across newlines; when found, the
            // style goes before the first "</head>" and the rest of the document is kept.
            Pattern pattern = Pattern.compile("(<head([^>])*>(.*)</head>)", Pattern.DOTALL);
            Matcher matcher = pattern.matcher(htmlMessage);
            if (matcher.find()) {
                return htmlMessage.replaceFirst("</head>", addCommentsWithStyle + "</head>");
            }

            // Without a head, a new head carrying the style is built; if a body element exists,
            // only the body is kept and wrapped in new html tags, so markup outside the body is
            // dropped.
            String headTag = "<head>" + addCommentsWithStyle + "</head>";

            pattern = Pattern.compile("(<body[^>]*>(.*)</body>)", Pattern.DOTALL);
            matcher = pattern.matcher(htmlMessage);
            if (matcher.find()) {
                // Get the start and end index of the captured string and use the substring method to get the body data string.
                String emailBody = htmlMessage.substring(matcher.start(1), matcher.end(1));
                return "<html>" + headTag + emailBody + "</html>";
            }

            // Plain fragments with no head or body are wrapped whole in html, head and body tags.
            return "<html>" + headTag + "<body>" + htmlMessage + "</body></html>";
        } catch (Exception e) {
            MiscUtilsKt.getLogger().errorException(TAG, "updateHeaderStyle Exception error", e);
            return htmlMessage;
        }
    }

    /**
     * Returns the body element including its tags, from the first "<body" to the last "</body>"
     * because the match is greedy; returns the whole input when no body is found or an exception
     * is thrown.
     */
    private String getBodyContent(String htmlMessage) {
        try {
            Pattern pattern = Pattern.compile("(<body[^>]*>(.*)</body>)", Pattern.DOTALL);
            Matcher matcher = pattern.matcher(htmlMessage);
            if (matcher.find()) {
                // Get the start and end index of the captured string and use the substring method to get the body data string.
                return htmlMessage.substring(matcher.start(1), matcher.end(1));
            }
        } catch (Exception e) {
            MiscUtilsKt.getLogger().errorException(TAG, "getBodyContent Exception error", e);
            return htmlMessage;
        }

        return htmlMessage;
    }

    /**
     * Styles the HTML, takes its body, finds keyword matches ignoring case in the text between
     * tags and wraps them in mark tags. It then puts the changed body back into the styled HTML.
     * As a side effect, the first match is shown in the highlight TextView.
     */
    public String highlight(String htmlMessage, String searchKey) {
        String updateHtmlWithStyle = updateHeaderStyle(htmlMessage);
        String emailBody = getBodyContent(updateHtmlWithStyle);
        String lowerCaseSearchKey = searchKey.toLowerCase();
        // If the email message has an HTML tag, exclude it, search for the searchKey in the content that hasn't the HTML tag, and then insert the HTML mark tag.
        // e.g. abc <span> abc wkey<span> abc
        Pattern pattern = Pattern.compile("<[^>]*>", Pattern.DOTALL);
        // lastTagEndIndex marks where the text after the previous tag begins in emailBody; only
        // text runs that end at a tag are examined.
        int lastTagEndIndex = 0;
        String result = emailBody;
        String highlightText = "";
        // Length change of result caused by the mark tags inserted so far
        int resultOffset = 0;

        // Indices come from emailBody, while edits go into result; resultOffset converts between
        // them because each insertion lengthens result.
        Matcher htmlMatcher = pattern.matcher(emailBody);
        while (htmlMatcher.find(lastTagEndIndex)) {
            int currentTagStartIndex = htmlMatcher.start(0);
            int currentTagEndIndex = htmlMatcher.end(0);

            if (lastTagEndIndex != currentTagStartIndex) {
                String noHtmlTagText = emailBody.substring(lastTagEndIndex, currentTagStartIndex);
                String lowerCaseText = noHtmlTagText != null ? noHtmlTagText.toLowerCase() : null;
                if (lowerCaseText != null && lowerCaseText.contains(lowerCaseSearchKey)) {
                    // Takes the matched slice in its original case, e.g. key "key" in the run "Hi
                    // Key and key" gives "Key".
                    String searchKeyNotHTMLContent = noHtmlTagText.substring(lowerCaseText.indexOf(lowerCaseSearchKey), lowerCaseText.indexOf(lowerCaseSearchKey) + lowerCaseSearchKey.length());
                    // Only the first match is shown in the highlight TextView.
                    if (highlightText.isEmpty()) {
                        // The highlight text runs from the match to the end of the run, e.g. "Key
                        // and key", so updateHighlightTextView can color its start.
                        highlightText = noHtmlTagText.substring(noHtmlTagText.indexOf(searchKeyNotHTMLContent));
                        updateHighlightTextView(highlightText, searchKeyNotHTMLContent);
                    }

                    // replace wraps every occurrence of the exact-case slice in this run, so in
                    // "Hi Key and key" only "Key" gets a mark tag, giving "Hi <mark>Key</mark> and
                    // key".
                    String newText = noHtmlTagText.replace(searchKeyNotHTMLContent, "<mark>" + searchKeyNotHTMLContent + "</mark>");
                    // The run is spliced into result at its shifted position; in the example the
                    // run grows by 13 characters, the length of the two mark tags, and
                    // resultOffset grows by the same amount.
                    result = result.substring(0, lastTagEndIndex + resultOffset) + newText + result.substring(currentTagStartIndex + resultOffset);
                    resultOffset += newText.length() - noHtmlTagText.length();
                }
            }
            // Moves past the tag so the next search starts after it and the tag text itself is
            // never searched.
            lastTagEndIndex = currentTagEndIndex;
        }

        // The original body substring in the styled HTML is swapped for the edited body;
        // String.replace changes every identical occurrence.
        return updateHtmlWithStyle.replace(emailBody, result);
    }

    /**
     * To add background color for the keyword at the start of the highlight text
     *
     * @param originalText - the text to show, starting with the keyword.
     * @param keyword      - search keyword
     */
    private void updateHighlightTextView(String originalText, String keyword) {
        // The span covers index 0 to the keyword length because the text handed in always begins
        // with the matched keyword.
        SpannableString spannableText = new SpannableString(originalText);
        spannableText.setSpan(new BackgroundColorSpan(CustomManager.getColorIdle()), 0, keyword.length(), 0);

        mHighlightTextView.setText(spannableText);
    }

    /**
     * To add background color for every occurrence of the keyword in the TextView
     *
     * @param view     - the TextView's object.
     * @param content  - the TextView's original text.
     * @param keyword  - search keyword
     */
    private void updateTextWithKeyword(TextView view, String content, String keyword) {
        // If there is no keyword or the content doesn't contain it, show the original content.
        if (keyword == null || keyword.isEmpty() || !content.contains(keyword)) {
            // The check here is case-sensitive, unlike highlight, so "Key" in the text is not
            // colored for the keyword "key".
            view.setText(content);
        } else {
            SpannableString spannableText = new SpannableString(content);
            // lastIndex moves one past each match start, not past its end, so overlapping matches
            // all get spans, e.g. "aaa" with "aa" is colored at 0 to 2 and 1 to 3.
            int lastIndex = 0;
            while (content.indexOf(keyword, lastIndex) > -1) {
                spannableText.setSpan(new BackgroundColorSpan(CustomManager.getColorIdle()),
                        content.indexOf(keyword, lastIndex), content.indexOf(keyword, lastIndex) + keyword.length(), 0);
                lastIndex = content.indexOf(keyword, lastIndex) + 1;
            }

            view.setText(spannableText);
        }
    }
}
