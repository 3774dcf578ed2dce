/*
 * Binds a video chat message into a chat bubble that shows up to four video thumbnail cards and an
 * optional caption. The constructor looks up the card views, gives each one a preview click
 * handler with a fixed file index, and loads the drawable used for deleted files. Each bind stores
 * the message in a field, binds the caption, picks a card layout from the number of attached
 * files, and calls loadImage once for each visible card. Click handlers read the stored message
 * when the click happens. Container clicks go to an injected listener, and mention clicks go to
 * the parent class.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.M800ChatRoomCallback;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.VideoChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionInfo;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionTextView;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt;
import com.m800.sdk.core.message.LiveConnectMessage;
import com.m800.sdk.message.LiveConnectMessageManager;

import java.io.File;

/**
 * Holder for video messages with one to many files; the thumbnail handling itself is in loadImage,
 * and the parent class supplies the image loader, date formatting, max image size and container
 * view.
 */
public class VideoMessageBubbleHolder extends ThumbnailMessageBubbleHolder<VideoChatMessage>
        implements MentionTextView.OnMentionClickListener {
    private final static String TAG = VideoMessageBubbleHolder.class.getSimpleName();
    private final CardView mVideoFullCardView;
    private final CardView mVideoBottomFullCardView;
    private final CardView mVideo1CardView;
    private final CardView mVideo2CardView;
    private final CardView mVideo3CardView;
    private final CardView mVideo4CardView;
    private final TextView mCountTextView;
    private final MentionTextView mCaptionTextView;
    /**
     * Receives clicks on the whole bubble container, as opposed to clicks on a single video card.
     */
    private final OnVideoContainerClickListener mOnVideoContainerClickListener;
    private final Context mContext;
    /**
     * Replaces a card's thumbnail when the message reports that file as deleted.
     */
    private final Drawable mMediaDeleteDrawable;
    private final Drawable mMediaPlaceHolderDrawable;
    private final ConstraintLayout mDetailConstraintLayout;

    /**
     * Replaced on every bind; the click lambdas read this field when clicked rather than capturing
     * it, so a recycled holder always acts on the message it currently shows.
     */
    private VideoChatMessage mVideoChatMessage;
    private LiveConnectMessageManager mMessageManager;
    private M800ChatRoomCallback mChatRoomCallback;
    private ChatRoomPresentationModel mChatRoomPresentationModel;

    public VideoMessageBubbleHolder(View itemView,
                                    LiveConnectMessageManager liveConnectMessageManager,
                                    M800ChatRoomCallback chatRoomCallback,
                                    ChatRoomPresentationModel chatRoomPresentationModel,
                                    OnVideoContainerClickListener onVideoContainerClickListener,
                                    ImageLoader imageLoader,
                                    DateUtils dateUtils,
                                    int maxImageWidth,
                                    int maxImageHeight) {
        super(itemView, imageLoader, dateUtils, maxImageWidth, maxImageHeight);
        mContext = itemView.getContext();
        mMessageManager = liveConnectMessageManager;
        mChatRoomCallback = chatRoomCallback;
        mChatRoomPresentationModel = chatRoomPresentationModel;
        mOnVideoContainerClickListener = onVideoContainerClickListener;

        mVideoFullCardView = itemView.findViewById(R.id.chat_bubble_video_full_iv);
        mVideoBottomFullCardView = itemView.findViewById(R.id.chat_bubble_video_bottom_full_iv);
        mVideo1CardView = itemView.findViewById(R.id.chat_bubble_video1_iv);
        mVideo2CardView = itemView.findViewById(R.id.chat_bubble_video2_iv);
        mVideo3CardView = itemView.findViewById(R.id.chat_bubble_video3_iv);
        mVideo4CardView = itemView.findViewById(R.id.chat_bubble_video4_iv);
        mCountTextView = itemView.findViewById(R.id.chat_bubble_count_tv);

        mCaptionTextView = itemView.findViewById(R.id.tv_caption);
        mCaptionTextView.setOnMentionClickListener(this);

        mDetailConstraintLayout = itemView.findViewById(R.id.cl_detail);

        // The index passed here must match which file onBindMessageData loads into the card: the
        // full card holds file 0 in the single-file layout, the bottom card holds file 2 in the
        // three-file layout, and grid cards 1 to 4 hold files 0 to 3.
        setVideoPreviewClickListener(mVideoFullCardView, 0);
        setVideoPreviewClickListener(mVideoBottomFullCardView, 2);
        setVideoPreviewClickListener(mVideo1CardView, 0);
        setVideoPreviewClickListener(mVideo2CardView, 1);
        setVideoPreviewClickListener(mVideo3CardView, 2);
        setVideoPreviewClickListener(mVideo4CardView, 3);

        // The cast requires the resource to inflate as a layer list; setLayerList is applied with
        // a null argument before the drawable is kept.
        LayerDrawable layerDrawable = (LayerDrawable)mContext
                .getDrawable(R.drawable.lc_chat_media_delete);

        CustomManagerKt.setLayerList(layerDrawable, null);
        mMediaDeleteDrawable = layerDrawable;

        layerDrawable = (LayerDrawable)mContext
                .getDrawable(R.drawable.lc_chat_media_placeholder);

        CustomManagerKt.setLayerList(layerDrawable, null);
        mMediaPlaceHolderDrawable = layerDrawable;
    }

    /**
     * Shows the caption only when the message body is non-empty. It sets the markdown text first
     * and then the mention text truncated to 300, so mention formatting is applied on top of the
     * markdown. Both the caption and the detail link are hidden in the empty case, because a
     * recycled holder may still show them from an earlier message.
     */
    private void bindCaptionData(ChatRoomPresentationModel presentationModel) {
        if (!TextUtils.isEmpty(mVideoChatMessage.getBody())) {
            mCaptionTextView.setVisibility(View.VISIBLE);
            mCaptionTextView.setMarkdownText(mVideoChatMessage.getBodyFromMessage());
            // Uses the same 300 limit as the detail-link check below, so a caption that gets cut
            // off is also the one that gets a link; change both together.
            mCaptionTextView.setMentionText(mVideoChatMessage.getMentionTextPair(), 300);

            // Kept final so the detail-link lambda can capture the keyword from this bind.
            final String searchedMessageKeyword = presentationModel.getArgs().getSearchedMessageKeyword();
            if (!TextUtils.isEmpty(searchedMessageKeyword)) {
                mCaptionTextView.setKeywordText(searchedMessageKeyword);
            }

            // The edited marker is added after the text and keyword are set, so it follows the
            // final caption content.
            if (mVideoChatMessage.isEdited()) {
                mCaptionTextView.setEditText();
            }

            // Long captions get a link to the message detail page
            if (mVideoChatMessage.getMentionTextPair() != null &&
                    mVideoChatMessage.getMentionTextPair().getFirst()
                            .codePointCount(0, mVideoChatMessage.getMentionTextPair().getFirst().length()) > 300) {
                mDetailConstraintLayout.setVisibility(View.VISIBLE);
                // The keyword is fixed when the caption is bound, while the message is read from
                // the field when the click happens.
                mDetailConstraintLayout.setOnClickListener((view) ->
                    directToMessageDetailPage(mVideoChatMessage,
                            searchedMessageKeyword)
                );
            } else {
                mDetailConstraintLayout.setVisibility(View.GONE);
            }

            MiscUtilsKt.getLogger().i(TAG, "bindCaptionData mCaptionTextView width: %s", mCaptionTextView.getWidth());
        } else {
            mCaptionTextView.setVisibility(View.GONE);
            mDetailConstraintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Expects each card's children in a fixed order: thumbnail image, play icon, duration text and
     * size text at indexes 0 to 3. Reordering the layout breaks these casts. For a file that is
     * not deleted, the image source is chosen in this order: the local file path, then a thumbnail
     * path, then a thumbnail fetched through the message manager.
     */
    private void loadImage(CardView cardView, LiveConnectMessage.LiveConnectFileInfo liveConnectFileInfo) {
        MiscUtilsKt.getLogger().i(TAG, "loadImage");
        ImageView videoImageView = (ImageView) cardView.getChildAt(0);
        ImageView playIcon = (ImageView) cardView.getChildAt(1);
        TextView durationTextView = (TextView) cardView.getChildAt(2);
        TextView sizeTextView = (TextView) cardView.getChildAt(3);

        // A deleted file shows only the delete drawable, and all three overlays are hidden.
        if (mVideoChatMessage.isFileDeleted(liveConnectFileInfo.getFileID())) {
            videoImageView.setImageDrawable(mMediaDeleteDrawable);

            playIcon.setVisibility(View.GONE);
            durationTextView.setVisibility(View.GONE);
            sizeTextView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(liveConnectFileInfo.getPath())) {
                MiscUtilsKt.getLogger().i(TAG, "loadImage file path: " + liveConnectFileInfo.getPath());
                // The thumbnail string is passed together with the local file, so the loader has
                // it available alongside the full file.
                mImageLoader.loadImageBubbleImage(new File(liveConnectFileInfo.getPath()),
                        liveConnectFileInfo.getThumbnail(),
                        videoImageView,
                        mMaxImageSize);
            } else {
                if (TextUtils.isEmpty(liveConnectFileInfo.getThumbnail())) {
                    MiscUtilsKt.getLogger().i(TAG, "loadImage loadThumbnailImage");

                    // When the presentation model has inquiry conversations, the overload that
                    // takes the target view and max size is used; otherwise the three-argument
                    // overload is called with no image view.
                    if (mChatRoomPresentationModel.getInquiryConversations().size() > 0) {
                        mImageLoader.loadThumbnailImage(mMessageManager,
                                mVideoChatMessage.getSdkMessageData(),
                                liveConnectFileInfo,
                                videoImageView,
                                mMaxImageSize);
                    } else {
                        mImageLoader.loadThumbnailImage(mMessageManager,
                                mVideoChatMessage.getSdkMessageData(),
                                liveConnectFileInfo);
                    }
                } else {
                    MiscUtilsKt.getLogger().i(TAG, "loadImage thumbnail path: " + liveConnectFileInfo.getThumbnail());
                    mImageLoader.loadImageBubbleImage(new File(liveConnectFileInfo.getThumbnail()),
                            liveConnectFileInfo.getThumbnail(),
                            videoImageView,
                            mMaxImageSize);
                }
            }

            // Having a local path decides the overlay: a downloaded video shows the play icon, and
            // one that is not downloaded shows its file size instead.
            if (!TextUtils.isEmpty(liveConnectFileInfo.getPath())) {
                playIcon.setVisibility(View.VISIBLE);
                sizeTextView.setVisibility(View.GONE);
            } else {
                playIcon.setVisibility(View.GONE);
                sizeTextView.setVisibility(View.VISIBLE);
                // The size is formatted for the context's locale as a short, human-readable file
                // size.
                sizeTextView.setText(Formatter.formatShortFileSize(mContext,
                        liveConnectFileInfo.getSize()));
            }

            // The duration is a boxed Long, so the null check must come before the comparison with
            // zero, which unboxes it. Both null and 0 hide the label.
            Long duration = liveConnectFileInfo.getDuration();
            if (duration != null && duration != 0) {
                durationTextView.setVisibility(View.VISIBLE);
                durationTextView.setText(mDateUtils.getFormattedDuration(duration));
            } else {
                durationTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The index is fixed when the holder is created, while the message is read when the click
     * happens, so one handler serves every message bound to this holder.
     */
    private void setVideoPreviewClickListener(View targetView, int selectedIndex) {
        targetView.setOnClickListener((view) -> {
            mChatRoomCallback.onMediaPreviewClick(targetView,
                    mVideoChatMessage,
                    selectedIndex);
        });

    }

    /**
     * Each switch case sets the visibility of all six cards and the count label, so nothing shown
     * for an earlier message stays visible after recycling. For example, binding a one-file
     * message after a four-file one hides the whole grid.
     */
    @Override
    protected void onBindMessageData(ChatRoomPresentationModel presentationModel, VideoChatMessage message) {
        MiscUtilsKt.getLogger().i(TAG, "onBindMessageData message: %s", message);

        mVideoChatMessage = message;

        // The bubble background is set before the caption and cards are bound.
        setMediaMessageContainerViewBg(mVideoChatMessage);

        bindCaptionData(presentationModel);

        // Layout by file count: 0 hides everything, 1 uses the full card, 2 uses two grid cards, 3
        // uses two grid cards plus the bottom full card, and 4 or more uses the four-card grid.
        switch (message.getFileInfoList().size()) {
            case 0:
                mVideoFullCardView.setVisibility(View.GONE);
                mVideoBottomFullCardView.setVisibility(View.GONE);
                mVideo1CardView.setVisibility(View.GONE);
                mVideo2CardView.setVisibility(View.GONE);
                mVideo3CardView.setVisibility(View.GONE);
                mVideo4CardView.setVisibility(View.GONE);
                mCountTextView.setVisibility(View.GONE);
                break;
            case 1:
                mVideoFullCardView.setVisibility(View.VISIBLE);
                mVideoBottomFullCardView.setVisibility(View.GONE);
                mVideo1CardView.setVisibility(View.GONE);
                mVideo2CardView.setVisibility(View.GONE);
                mVideo3CardView.setVisibility(View.GONE);
                mVideo4CardView.setVisibility(View.GONE);
                mCountTextView.setVisibility(View.GONE);

                loadImage(mVideoFullCardView, message.getFileInfoList().get(0));
                break;
            case 2:
                mVideoFullCardView.setVisibility(View.GONE);
                mVideoBottomFullCardView.setVisibility(View.GONE);
                mVideo1CardView.setVisibility(View.VISIBLE);
                mVideo2CardView.setVisibility(View.VISIBLE);
                mVideo3CardView.setVisibility(View.GONE);
                mVideo4CardView.setVisibility(View.GONE);
                mCountTextView.setVisibility(View.GONE);

                loadImage(mVideo1CardView, message.getFileInfoList().get(0));
                loadImage(mVideo2CardView, message.getFileInfoList().get(1));
                break;
            case 3:
                mVideoFullCardView.setVisibility(View.GONE);
                // The third file goes to the full-width bottom card instead of grid card 3, which
                // is why the bottom card's preview index is 2.
                mVideoBottomFullCardView.setVisibility(View.VISIBLE);
                mVideo1CardView.setVisibility(View.VISIBLE);
                mVideo2CardView.setVisibility(View.VISIBLE);
                mVideo3CardView.setVisibility(View.GONE);
                mVideo4CardView.setVisibility(View.GONE);
                mCountTextView.setVisibility(View.GONE);

                loadImage(mVideo1CardView, message.getFileInfoList().get(0));
                loadImage(mVideo2CardView, message.getFileInfoList().get(1));
                loadImage(mVideoBottomFullCardView, message.getFileInfoList().get(2));
                break;
            case 4:
                mVideoFullCardView.setVisibility(View.GONE);
                mVideoBottomFullCardView.setVisibility(View.GONE);
                mVideo1CardView.setVisibility(View.VISIBLE);
                mVideo2CardView.setVisibility(View.VISIBLE);
                mVideo3CardView.setVisibility(View.VISIBLE);
                mVideo4CardView.setVisibility(View.VISIBLE);
                mCountTextView.setVisibility(View.GONE);

                loadImage(mVideo1CardView, message.getFileInfoList().get(0));
                loadImage(mVideo2CardView, message.getFileInfoList().get(1));
                loadImage(mVideo3CardView, message.getFileInfoList().get(2));
                loadImage(mVideo4CardView, message.getFileInfoList().get(3));
                break;
            // Only the first four files get thumbnails, and the count label shows how many more
            // there are. For example, 7 files show four cards and "+3"; a preview click still
            // passes the whole message with indexes 0 to 3.
            default: {
                mVideoFullCardView.setVisibility(View.GONE);
                mVideoBottomFullCardView.setVisibility(View.GONE);
                mVideo1CardView.setVisibility(View.VISIBLE);
                mVideo2CardView.setVisibility(View.VISIBLE);
                mVideo3CardView.setVisibility(View.VISIBLE);
                mVideo4CardView.setVisibility(View.VISIBLE);

                loadImage(mVideo1CardView, message.getFileInfoList().get(0));
                loadImage(mVideo2CardView, message.getFileInfoList().get(1));
                loadImage(mVideo3CardView, message.getFileInfoList().get(2));
                loadImage(mVideo4CardView, message.getFileInfoList().get(3));

                mCountTextView.setVisibility(View.VISIBLE);
                // The count is read from the stored field, which holds the same message as the
                // parameter at this point.
                mCountTextView.setText("+" + (mVideoChatMessage.getFileInfoList().size() - 4));
                break;
            }
        }

        // Logged after binding to record the container width once the layout has been chosen.
        MiscUtilsKt.getLogger().i(TAG, "onBindMessageData mContainerView width: %s", mContainerView.getWidth());
    }

    /**
     * Container clicks go to the listener given in the constructor, together with the message that
     * was clicked.
     */
    @Override
    protected void onContainerClick(View view, VideoChatMessage message) {
        mOnVideoContainerClickListener.onVideoContainerClick(view, message);
    }

    /**
     * The caption view registers this holder as its mention listener in the constructor; handling
     * is left to the parent implementation.
     */
    @Override
    public void onMentionClick(MentionInfo mentionInfo) {
        super.onMentionClick(mentionInfo);
    }

    /**
     * Implemented by the owner of the holder to react when the whole video bubble is clicked, as
     * opposed to a single preview card.
     */
    public interface OnVideoContainerClickListener {
        void onVideoContainerClick(View v, VideoChatMessage videoChatMessage);
    }
}
