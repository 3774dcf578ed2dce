/*
 * Binds an image chat message into a chat bubble, showing up to four image tiles, a "+N" counter
 * for any extra images, and an optional caption. onBindMessageData stores the message in
 * mImageChatMessage, and the click listeners set up in the constructor and loadImage both read
 * that field, so a message must be bound before either one uses it. Each tile is a CardView whose
 * first child is the image and whose second child is a size label. loadImage chooses between the
 * local file, a thumbnail download and an existing thumbnail path. Captions render markdown and
 * mentions, and long ones also show a detail row that opens the full message.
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
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ImageChatMessage;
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
 * Implements the mention click listener so the caption view can report mention taps, which are
 * then handed to the base holder.
 */
public class ImageMessageBubbleHolder extends ThumbnailMessageBubbleHolder<ImageChatMessage> implements MentionTextView.OnMentionClickListener {

    private static final String TAG = ImageMessageBubbleHolder.class.getSimpleName();
    private final Context mContext;
    private final CardView mImageFullCardView;
    private final CardView mImageBottomFullCardView;
    private final CardView mImage1CardView;
    private final CardView mImage2CardView;
    private final CardView mImage3CardView;
    private final CardView mImage4CardView;
    private final TextView mCountTextView;
    private final MentionTextView mCaptionTextView;
    private final ConstraintLayout mDetailConstraintLayout;
    /**
     * Holds the message from the most recent bind. Click lambdas read it when tapped rather than
     * capturing it, so a recycled holder always reports its current message.
     */
    private ImageChatMessage mImageChatMessage;
    /**
     * Both media drawables are built once in the constructor and reused for every bind of this
     * holder.
     */
    private final Drawable mMediaDeleteDrawable;
    private final Drawable mMediaPlaceHolderDrawable;
    private LiveConnectMessageManager mMessageManager;
    private M800ChatRoomCallback mChatRoomCallback;
    private ChatRoomPresentationModel mChatRoomPresentationModel;

    public ImageMessageBubbleHolder(View itemView, LiveConnectMessageManager liveConnectMessageManager, M800ChatRoomCallback chatRoomCallback,
                                    ChatRoomPresentationModel chatRoomPresentationModel, ImageLoader imageLoader,
                                    DateUtils dateUtils, int maxImageSize, int maxVideoSize) {
        super(itemView, imageLoader, dateUtils, maxImageSize, maxVideoSize);
        mContext = itemView.getContext();
        mMessageManager = liveConnectMessageManager;
        mChatRoomCallback = chatRoomCallback;
        mChatRoomPresentationModel = chatRoomPresentationModel;
        mImageFullCardView = itemView.findViewById(R.id.chat_bubble_image_full_iv);
        mImageBottomFullCardView = itemView.findViewById(R.id.chat_bubble_image_bottom_full_iv);
        mImage1CardView = itemView.findViewById(R.id.chat_bubble_image1_iv);
        mImage2CardView = itemView.findViewById(R.id.chat_bubble_image2_iv);
        mImage3CardView = itemView.findViewById(R.id.chat_bubble_image3_iv);
        mImage4CardView = itemView.findViewById(R.id.chat_bubble_image4_iv);
        mCountTextView = itemView.findViewById(R.id.chat_bubble_count_tv);
        mCaptionTextView = itemView.findViewById(R.id.tv_caption);
        mCaptionTextView.setOnMentionClickListener(this);
        mDetailConstraintLayout = itemView.findViewById(R.id.cl_detail);
        // The index is a position in the message's file info list. The bottom full-width tile uses
        // 2 because it shows the third image in the three-image layout.
        setImagePreviewClickListener(mImageFullCardView, 0);
        setImagePreviewClickListener(mImageBottomFullCardView, 2);
        setImagePreviewClickListener(mImage1CardView, 0);
        setImagePreviewClickListener(mImage2CardView, 1);
        setImagePreviewClickListener(mImage3CardView, 2);
        setImagePreviewClickListener(mImage4CardView, 3);

        {
            // The resource is cast to LayerDrawable, so it must be defined as a layer list. The
            // prepared drawable is stored for deleted-file tiles.
            LayerDrawable drawable = (LayerDrawable) mContext.getDrawable(R.drawable.lc_chat_media_delete);
            CustomManagerKt.setLayerList(drawable, null);
            mMediaDeleteDrawable = drawable;
        }

        {
            LayerDrawable drawable = (LayerDrawable) mContext.getDrawable(R.drawable.lc_chat_media_placeholder);
            CustomManagerKt.setLayerList(drawable, null);
            mMediaPlaceHolderDrawable = drawable;
        }
    }

    /**
     * Shows the caption only when the message body is non-empty, and otherwise hides both the
     * caption and the detail row so recycled views don't keep old text.
     */
    private void bindCaptionData(ChatRoomPresentationModel chatRoomPresentationModel) {
        if (!TextUtils.isEmpty(mImageChatMessage.getBody())) {
            mCaptionTextView.setVisibility(View.VISIBLE);
            mCaptionTextView.setMarkdownText(mImageChatMessage.getBodyFromMessage());
            mCaptionTextView.setMentionText(mImageChatMessage.getMentionTextPair(), 300);
            // Highlights the chat search keyword in the caption when one is active, and passes the
            // same keyword on to the detail page.
            String searchedMessageKeyword = chatRoomPresentationModel.getArgs().getSearchedMessageKeyword();
            if (!TextUtils.isEmpty(searchedMessageKeyword)) {
                mCaptionTextView.setKeywordText(searchedMessageKeyword);
            }

            if (mImageChatMessage.isEdited()) {
                mCaptionTextView.setEditText();
            }

            // Counts Unicode code points, not chars, so an emoji made of a surrogate pair counts
            // once. For example, a text of 301 code points shows the detail row, while 300 or a
            // null pair hides it.
            if (mImageChatMessage.getMentionTextPair() != null && mImageChatMessage.getMentionTextPair().getFirst().codePointCount(0, mImageChatMessage.getMentionTextPair().getFirst()
                    .length()) > 300) {
                mDetailConstraintLayout.setVisibility(View.VISIBLE);
                // The lambda captures the keyword from this bind but reads mImageChatMessage when
                // clicked.
                mDetailConstraintLayout.setOnClickListener(view -> directToMessageDetailPage(mImageChatMessage, searchedMessageKeyword));
            } else {
                mDetailConstraintLayout.setVisibility(View.GONE);
            }

            // getWidth returns 0 if the view hasn't been laid out yet, so this logged value may be
            // 0 on the first bind.
            MiscUtilsKt.getLogger().i(TAG, "bindCaptionData mCaptionTextView width: %s", mCaptionTextView.getWidth());
        } else {
            mCaptionTextView.setVisibility(View.GONE);
            mDetailConstraintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Relies on the tile layout order, with the ImageView at child 0 and the size TextView at
     * child 1. A deleted file shows the delete drawable and hides the size label instead of
     * loading anything.
     */
    private void loadImage(CardView cardView, LiveConnectMessage.LiveConnectFileInfo fileInfo) {
        ImageView imageView = (ImageView) cardView.getChildAt(0);
        TextView sizeTextView = (TextView) cardView.getChildAt(1);
        if (mImageChatMessage.isFileDeleted(fileInfo.getFileID())) {
            imageView.setImageDrawable(mMediaDeleteDrawable);
            sizeTextView.setVisibility(View.GONE);
        } else {
            // A non-empty local path is preferred, and the thumbnail string is passed along with
            // the file. When both path and thumbnail are empty, the thumbnail has to be fetched
            // through the message manager.
            if (!TextUtils.isEmpty(fileInfo.getPath())) {
                mImageLoader.loadImageBubbleImage(new File(fileInfo.getPath()),
                        fileInfo.getThumbnail(),
                        imageView,
                        mMaxImageSize);
            } else if (TextUtils.isEmpty(fileInfo.getThumbnail())) {
                // With at least one inquiry conversation, the fetched thumbnail is loaded into
                // this tile's ImageView.
                if (mChatRoomPresentationModel.getInquiryConversations().size() > 0) {
                    mImageLoader.loadThumbnailImage(mMessageManager,
                            mImageChatMessage.getSdkMessageData(),
                            fileInfo,
                            imageView,
                            mMaxImageSize);
                } else {
                    // This overload receives no ImageView, so the tile is not filled by this call.
                    mImageLoader.loadThumbnailImage(mMessageManager,
                            mImageChatMessage.getSdkMessageData(),
                            fileInfo);
                }
            } else {
                // Only a thumbnail path is known, so it is loaded as a file in place of the
                // original.
                mImageLoader.loadImageBubbleImage(new File(fileInfo.getThumbnail()),
                        fileInfo.getThumbnail(),
                        imageView,
                        mMaxImageSize);
            }

            // The size label appears only when there is no local path, showing the byte size
            // formatted as a short unit string.
            if (!TextUtils.isEmpty(fileInfo.getPath())) {
                sizeTextView.setVisibility(View.GONE);
            } else {
                sizeTextView.setVisibility(View.VISIBLE);
                sizeTextView.setText(Formatter.formatShortFileSize(mContext, fileInfo.getSize()));
            }
        }
    }

    private void setImagePreviewClickListener(View view, int index) {
        // Passes the tile's fixed slot index and the message bound at click time to the chat room
        // callback.
        view.setOnClickListener(v -> mChatRoomCallback.onMediaPreviewClick(view, mImageChatMessage, index));
    }

    @Override
    protected void onBindMessageData(ChatRoomPresentationModel chatRoomPresentationModel, ImageChatMessage data) {
        MiscUtilsKt.getLogger().i(TAG, "onBindMessageData message: %s", data);
        // Must be assigned before the caption and tile steps below, because both read this field
        // instead of the parameter.
        mImageChatMessage = data;
        setMediaMessageContainerViewBg(mImageChatMessage);
        bindCaptionData(chatRoomPresentationModel);
        ImageChatMessage imageChatMessage = data;
        // Every case sets the visibility of all six tiles and the counter. A recycled holder keeps
        // the previous message's layout, so any view left untouched would still show stale tiles.
        switch (imageChatMessage.getFileInfoList().size()) {
            case 0:
                mImageFullCardView.setVisibility(View.GONE);
                mImageBottomFullCardView.setVisibility(View.GONE);
                mImage1CardView.setVisibility(View.GONE);
                mImage2CardView.setVisibility(View.GONE);
                mImage3CardView.setVisibility(View.GONE);
                mImage4CardView.setVisibility(View.GONE);
                mCountTextView.setVisibility(View.GONE);
                break;
            case 1:
                mImageFullCardView.setVisibility(View.VISIBLE);
                mImageBottomFullCardView.setVisibility(View.GONE);
                mImage1CardView.setVisibility(View.GONE);
                mImage2CardView.setVisibility(View.GONE);
                mImage3CardView.setVisibility(View.GONE);
                mImage4CardView.setVisibility(View.GONE);
                mCountTextView.setVisibility(View.GONE);
                loadImage(mImageFullCardView, imageChatMessage.getFileInfoList().get(0));
                break;
            // Two images share one row as a side-by-side pair.
            case 2:
                mImageFullCardView.setVisibility(View.GONE);
                mImageBottomFullCardView.setVisibility(View.GONE);
                mImage1CardView.setVisibility(View.VISIBLE);
                mImage2CardView.setVisibility(View.VISIBLE);
                mImage3CardView.setVisibility(View.GONE);
                mImage4CardView.setVisibility(View.GONE);
                mCountTextView.setVisibility(View.GONE);
                loadImage(mImage1CardView, imageChatMessage.getFileInfoList().get(0));
                loadImage(mImage2CardView, imageChatMessage.getFileInfoList().get(1));
                break;
            // Three images use the two top tiles plus the full-width bottom tile for the third,
            // which matches its listener index of 2.
            case 3:
                mImageFullCardView.setVisibility(View.GONE);
                mImageBottomFullCardView.setVisibility(View.VISIBLE);
                mImage1CardView.setVisibility(View.VISIBLE);
                mImage2CardView.setVisibility(View.VISIBLE);
                mImage3CardView.setVisibility(View.GONE);
                mImage4CardView.setVisibility(View.GONE);
                mCountTextView.setVisibility(View.GONE);
                loadImage(mImage1CardView, imageChatMessage.getFileInfoList().get(0));
                loadImage(mImage2CardView, imageChatMessage.getFileInfoList().get(1));
                loadImage(mImageBottomFullCardView, imageChatMessage.getFileInfoList().get(2));
                break;
            // Four images fill a two-by-two grid, and the counter stays hidden.
            case 4:
                mImageFullCardView.setVisibility(View.GONE);
                mImageBottomFullCardView.setVisibility(View.GONE);
                mImage1CardView.setVisibility(View.VISIBLE);
                mImage2CardView.setVisibility(View.VISIBLE);
                mImage3CardView.setVisibility(View.VISIBLE);
                mImage4CardView.setVisibility(View.VISIBLE);
                mCountTextView.setVisibility(View.GONE);
                loadImage(mImage1CardView, imageChatMessage.getFileInfoList().get(0));
                loadImage(mImage2CardView, imageChatMessage.getFileInfoList().get(1));
                loadImage(mImage3CardView, imageChatMessage.getFileInfoList().get(2));
                loadImage(mImage4CardView, imageChatMessage.getFileInfoList().get(3));
                break;
            default:
                // More than four images: show the first four and the count of the rest
                mImageFullCardView.setVisibility(View.GONE);
                mImageBottomFullCardView.setVisibility(View.GONE);
                mImage1CardView.setVisibility(View.VISIBLE);
                mImage2CardView.setVisibility(View.VISIBLE);
                mImage3CardView.setVisibility(View.VISIBLE);
                mImage4CardView.setVisibility(View.VISIBLE);
                mCountTextView.setVisibility(View.VISIBLE);
                loadImage(mImage1CardView, imageChatMessage.getFileInfoList().get(0));
                loadImage(mImage2CardView, imageChatMessage.getFileInfoList().get(1));
                loadImage(mImage3CardView, imageChatMessage.getFileInfoList().get(2));
                loadImage(mImage4CardView, imageChatMessage.getFileInfoList().get(3));
                // Only the first four files are loaded, and the counter reports the rest. For
                // example, 7 files give "+3".
                mCountTextView.setText("+" + (imageChatMessage.getFileInfoList().size() - 4));
                break;
        }
        MiscUtilsKt.getLogger().i(TAG, "onBindMessageData mContainerView width: %s", mContainerView.getWidth());
    }

    @Override
    protected void onContainerClick(View view, ImageChatMessage data) {
        // Ignores the data argument and reports the base holder's current chat message.
        mChatRoomCallback.onImageMessageClick(view, getChatMessage());
    }

    @Override
    public void onMentionClick(MentionInfo mentionInfo) {
        // Forwards mention taps from the caption view to the base holder's handling unchanged.
        super.onMentionClick(mentionInfo);
    }
}
