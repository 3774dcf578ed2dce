/*
 * Binds a chat message that carries a list of media files into a bubble with up to four preview
 * tiles and an optional caption. The constructor looks up the tile cards once and ties each one to
 * a fixed file index. onBindMessageData stores the current message, which the tile click handlers
 * and loadImage read later. It then picks a tile layout from the file count and fills each visible
 * tile through loadImage, which also overlays a play icon and duration for videos. Taps on the
 * whole bubble go to OnMediaContainerClickListener, and taps on a tile go to the chat room
 * callback with that tile's index.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.M800ChatRoomCallback;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.MediaChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionInfo;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionTextView;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt;
import com.m800.sdk.core.internal.message.M800Message;
import com.m800.sdk.message.LiveConnectMessageManager;

import java.io.File;

/**
 * View holder for media messages
 */
public class MediaMessageBubbleHolder
        extends ThumbnailMessageBubbleHolder<MediaChatMessage>
        implements MentionTextView.OnMentionClickListener {

    private static final String TAG = MediaMessageBubbleHolder.class.getSimpleName();

    private final Context mContext;
    /**
     * Receives taps on the whole bubble through onContainerClick. This is separate from the
     * per-tile preview taps, which go to mChatRoomCallback.
     */
    private final OnMediaContainerClickListener mOnMediaContainerClickListener;

    /**
     * The full card is used alone for one file, and the bottom-full card appears with tiles 1 and
     * 2 for three files. Tiles 1 to 4 form the grid for two, four or more files. loadImage reads
     * each card's children by position: the image at 0, the play icon at 1 and the duration text
     * at 2.
     */
    private final CardView mMediaFullCardView;
    private final CardView mMediaBottomFullCardView;
    private final CardView mMedia1CardView;
    private final CardView mMedia2CardView;
    private final CardView mMedia3CardView;
    private final CardView mMedia4CardView;
    /**
     * Shown only when there are five or more files, as "+" followed by the number of files beyond
     * the fourth.
     */
    private final TextView mCountTextView;
    private final MentionTextView mCaptionTextView;

    private final ConstraintLayout mDetailConstraintLayout;

    /**
     * Prepared once per holder in the constructor and reused on every bind. The delete drawable
     * replaces the image of a deleted file.
     */
    private final Drawable mMediaDeleteDrawable;
    private final Drawable mMediaPlaceHolderDrawable;

    /**
     * Message from the latest bind. The tile click lambdas and loadImage read this field rather
     * than a parameter, so it must be set before either runs.
     */
    private MediaChatMessage mMediaChatMessage;
    private LiveConnectMessageManager mMessageManager;
    private ChatRoomPresentationModel mChatRoomPresentationModel;
    private M800ChatRoomCallback mChatRoomCallback;

    /**
     * Registered on the caption view in the constructor, so mention taps in the caption reach this
     * holder, which hands them to the superclass unchanged.
     */
    @Override
    public void onMentionClick(MentionInfo mentionInfo) {
        super.onMentionClick(mentionInfo);
    }

    public MediaMessageBubbleHolder(final View containerView,
                                    LiveConnectMessageManager messageManager,
                                    M800ChatRoomCallback chatRoomCallback,
                                    ChatRoomPresentationModel chatRoomPresentationModel,
                                    OnMediaContainerClickListener onMediaContainerClickListener,
                                    ImageLoader imageLoader,
                                    DateUtils dateUtils,
                                    int maxImageSize,
                                    int containerType) {
        super(containerView, imageLoader, dateUtils, maxImageSize, containerType);
        mContext = containerView.getContext();
        mMessageManager = messageManager;
        mChatRoomCallback = chatRoomCallback;
        mChatRoomPresentationModel = chatRoomPresentationModel;
        mOnMediaContainerClickListener = onMediaContainerClickListener;
        mMediaFullCardView = containerView.findViewById(R.id.chat_bubble_media_full_iv);
        mMediaBottomFullCardView = containerView.findViewById(R.id.chat_bubble_media_bottom_full_iv);
        mMedia1CardView = containerView.findViewById(R.id.chat_bubble_media1_iv);
        mMedia2CardView = containerView.findViewById(R.id.chat_bubble_media2_iv);
        mMedia3CardView = containerView.findViewById(R.id.chat_bubble_media3_iv);
        mMedia4CardView = containerView.findViewById(R.id.chat_bubble_media4_iv);
        mCountTextView = containerView.findViewById(R.id.chat_bubble_count_tv);
        mCaptionTextView = containerView.findViewById(R.id.tv_caption);
        mCaptionTextView.setOnMentionClickListener(this);
        // The detail link layout comes from the superclass, and bindCaptionData shows it only for
        // captions that isMsgTooLong reports as too long.
        mDetailConstraintLayout = getDetailConstraintLayout();

        // Each index matches the file shown in that card by onBindMessageData. The full card shows
        // file 0, the bottom-full card shows file 2 in the three-file layout, and tiles 1 to 4
        // show files 0 to 3. With seven files, tapping tile 4 still reports index 3.
        setMediaPreviewClickListener(mMediaFullCardView, 0);
        setMediaPreviewClickListener(mMediaBottomFullCardView, 2);
        setMediaPreviewClickListener(mMedia1CardView, 0);
        setMediaPreviewClickListener(mMedia2CardView, 1);
        setMediaPreviewClickListener(mMedia3CardView, 2);
        setMediaPreviewClickListener(mMedia4CardView, 3);

        // The cast requires these resources to be layer-list drawables; any other drawable type
        // makes the constructor throw ClassCastException.
        final LayerDrawable mediaDeleteDrawable = (LayerDrawable) mContext.getDrawable(R.drawable.lc_chat_media_delete);
        CustomManagerKt.setLayerList(mediaDeleteDrawable, null);
        mMediaDeleteDrawable = mediaDeleteDrawable;

        final LayerDrawable mediaPlaceHolderDrawable = (LayerDrawable) mContext.getDrawable(R.drawable.lc_chat_media_placeholder);
        CustomManagerKt.setLayerList(mediaPlaceHolderDrawable, null);
        mMediaPlaceHolderDrawable = mediaPlaceHolderDrawable;
    }

    /**
     * The message is stored first because bindCaptionData and loadImage read mMediaChatMessage
     * instead of taking it as an argument.
     */
    @Override
    protected void onBindMessageData(ChatRoomPresentationModel chatRoomPresentationModel,
                                     MediaChatMessage message) {
        MiscUtilsKt.getLogger().i(TAG, "onBindMessageData message: %s", message);
        mMediaChatMessage = message;
        setMediaMessageContainerViewBg(message);
        bindCaptionData(chatRoomPresentationModel);
        // Every branch sets the visibility of all seven views, so a recycled holder never keeps
        // tiles or a count left over from a message with a different file count.
        switch (message.getFileInfoList().size()) {
            case 0:
                // nothing to show
                mMediaFullCardView.setVisibility(View.GONE);
                mMediaBottomFullCardView.setVisibility(View.GONE);
                mMedia1CardView.setVisibility(View.GONE);
                mMedia2CardView.setVisibility(View.GONE);
                mMedia3CardView.setVisibility(View.GONE);
                mMedia4CardView.setVisibility(View.GONE);
                mCountTextView.setVisibility(View.GONE);
                break;

            case 1:
                // show full
                mMediaFullCardView.setVisibility(View.VISIBLE);
                mMediaBottomFullCardView.setVisibility(View.GONE);
                mMedia1CardView.setVisibility(View.GONE);
                mMedia2CardView.setVisibility(View.GONE);
                mMedia3CardView.setVisibility(View.GONE);
                mMedia4CardView.setVisibility(View.GONE);
                mCountTextView.setVisibility(View.GONE);
                loadImage(mMediaFullCardView, message.getFileInfoList().get(0));
                break;

            case 2:
                // show two
                mMediaFullCardView.setVisibility(View.GONE);
                mMediaBottomFullCardView.setVisibility(View.GONE);
                mMedia1CardView.setVisibility(View.VISIBLE);
                mMedia2CardView.setVisibility(View.VISIBLE);
                mMedia3CardView.setVisibility(View.GONE);
                mMedia4CardView.setVisibility(View.GONE);
                mCountTextView.setVisibility(View.GONE);
                loadImage(mMedia1CardView, message.getFileInfoList().get(0));
                loadImage(mMedia2CardView, message.getFileInfoList().get(1));
                break;

            case 3:
                // show three
                mMediaFullCardView.setVisibility(View.GONE);
                // Three files use tiles 1 and 2 for files 0 and 1, and the bottom-full card for
                // file 2.
                mMediaBottomFullCardView.setVisibility(View.VISIBLE);
                mMedia1CardView.setVisibility(View.VISIBLE);
                mMedia2CardView.setVisibility(View.VISIBLE);
                mMedia3CardView.setVisibility(View.GONE);
                mMedia4CardView.setVisibility(View.GONE);
                mCountTextView.setVisibility(View.GONE);
                loadImage(mMedia1CardView, message.getFileInfoList().get(0));
                loadImage(mMedia2CardView, message.getFileInfoList().get(1));
                loadImage(mMediaBottomFullCardView, message.getFileInfoList().get(2));
                break;

            case 4:
                // show four
                mMediaFullCardView.setVisibility(View.GONE);
                mMediaBottomFullCardView.setVisibility(View.GONE);
                mMedia1CardView.setVisibility(View.VISIBLE);
                mMedia2CardView.setVisibility(View.VISIBLE);
                mMedia3CardView.setVisibility(View.VISIBLE);
                mMedia4CardView.setVisibility(View.VISIBLE);
                mCountTextView.setVisibility(View.GONE);
                loadImage(mMedia1CardView, message.getFileInfoList().get(0));
                loadImage(mMedia2CardView, message.getFileInfoList().get(1));
                loadImage(mMedia3CardView, message.getFileInfoList().get(2));
                loadImage(mMedia4CardView, message.getFileInfoList().get(3));
                break;

            default:
                // show five or more
                mMediaFullCardView.setVisibility(View.GONE);
                mMediaBottomFullCardView.setVisibility(View.GONE);
                mMedia1CardView.setVisibility(View.VISIBLE);
                mMedia2CardView.setVisibility(View.VISIBLE);
                mMedia3CardView.setVisibility(View.VISIBLE);
                mMedia4CardView.setVisibility(View.VISIBLE);
                mCountTextView.setVisibility(View.VISIBLE);
                loadImage(mMedia1CardView, message.getFileInfoList().get(0));
                loadImage(mMedia2CardView, message.getFileInfoList().get(1));
                loadImage(mMedia3CardView, message.getFileInfoList().get(2));
                loadImage(mMedia4CardView, message.getFileInfoList().get(3));
                // For seven files, the first four fill the grid and the label reads 7 - 4 = "+3".
                mCountTextView.setText("+" + (message.getFileInfoList().size() - 4));
                break;

        }
        MiscUtilsKt.getLogger().i(TAG, "onBindMessageData mContainerView width: %s", mContainerView.getWidth());
    }

    @Override
    protected void onContainerClick(View view, MediaChatMessage data) {
        mOnMediaContainerClickListener.onMediaContainerClick(view, data);
    }

    private void setMediaPreviewClickListener(View view, int index) {
        // The index is fixed when the holder is built, but the message is read at tap time, so a
        // tap always refers to the currently bound message.
        view.setOnClickListener(v -> mChatRoomCallback.onMediaPreviewClick(view, mMediaChatMessage, index));
    }

    /**
     * Visibility depends on the raw body being non-empty, but the shown text is getBodyFromMessage
     * rendered as markdown, with mention spans then applied.
     */
    private void bindCaptionData(ChatRoomPresentationModel chatRoomPresentationModel) {
        if (!TextUtils.isEmpty(mMediaChatMessage.getBody())) {
            mCaptionTextView.setVisibility(View.VISIBLE);
            mCaptionTextView.setMarkdownText(mMediaChatMessage.getBodyFromMessage());
            mCaptionTextView.setMentionText(mMediaChatMessage.getMentionTextPair(), 300);
            // The text rendered so far is written back onto the message. The keyword and the edit
            // marker are applied after this line, so they act on the already rendered caption.
            mMediaChatMessage.setStyledText(mCaptionTextView.getText().toString());
            // Dereferences the args and the searched message info without checks, so the
            // presentation model must supply both.
            String keyword = chatRoomPresentationModel.getArgs().getSearchedMessageInfo().getSearchedMessageKeyword();
            if (!TextUtils.isEmpty(keyword)) mCaptionTextView.setKeywordText(keyword);
            if (mMediaChatMessage.isUpdated()) mCaptionTextView.setEditText();
            if (isMsgTooLong(mMediaChatMessage)) {
                mDetailConstraintLayout.setVisibility(View.VISIBLE);
                // The listener is set again on every bind, so it captures this bind's keyword and
                // opens the detail page for the message held at tap time.
                mDetailConstraintLayout.setOnClickListener(v -> directToMessageDetailPage(mMediaChatMessage, keyword));
            } else {
                mDetailConstraintLayout.setVisibility(View.GONE);
            }
            MiscUtilsKt.getLogger().i(TAG, "bindCaptionData mCaptionTextView width: %s", mCaptionTextView.getWidth());
        } else {
            // The detail link is hidden here too, so a holder that showed a long caption
            // before does not keep its detail visibility.
            mCaptionTextView.setVisibility(View.GONE);
            mDetailConstraintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses an image source in this order: the delete drawable for a deleted file, then the
     * local path, then the thumbnail string loaded as a File, then a fetch through the message
     * manager. For example, a file with an empty path but a non-empty thumbnail takes the second
     * load branch.
     */
    private void loadImage(CardView cardView, M800Message.FileInfo fileInfo) {
        MiscUtilsKt.getLogger().i(TAG, "loadImage");
        // The casts require each card's first three children to be ImageView, ImageView and
        // TextView in that order.
        final ImageView imageView = (ImageView) cardView.getChildAt(0);
        final ImageView playButton = (ImageView) cardView.getChildAt(1);
        final TextView duration = (TextView) cardView.getChildAt(2);
        if (mMediaChatMessage.isFileDeleted(fileInfo.getFileID())) {
            imageView.setImageDrawable(mMediaDeleteDrawable);
            // A deleted file hides the video overlay as well, so a deleted video shows only the
            // delete drawable.
            playButton.setVisibility(View.GONE);
            duration.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(fileInfo.getPath())) {
                MiscUtilsKt.getLogger().i(TAG, "loadImage file path: " + fileInfo.getPath());
                mImageLoader.loadImageBubbleImage(new File(fileInfo.getPath()), fileInfo.getThumbnail(),
                        imageView, mMaxImageSize);
            } else if (!TextUtils.isEmpty(fileInfo.getThumbnail())) {
                MiscUtilsKt.getLogger().i(TAG, "loadImage thumbnail path: " + fileInfo.getThumbnail());
                mImageLoader.loadImageBubbleImage(new File(fileInfo.getThumbnail()), fileInfo.getThumbnail(),
                        imageView, mMaxImageSize);
            } else {
                MiscUtilsKt.getLogger().i(TAG, "loadImage loadThumbnailImage");

                // When at least one inquiry conversation exists, the loader also gets
                // mMaxImageSize; otherwise the overload without a size is used.
                if (mChatRoomPresentationModel.getChatInquiryPresentationModel().getInquiryConversations().size() > 0) {
                    mImageLoader.loadThumbnailImage(mMessageManager,
                            mMediaChatMessage.getSdkMessageData(), fileInfo, imageView, mMaxImageSize);
                } else {
                    mImageLoader.loadThumbnailImage(mMessageManager,
                            mMediaChatMessage.getSdkMessageData(), fileInfo, imageView);
                }

            }

            // Runs for every non-deleted file whatever the image source was. Non-video files hide
            // both overlays, so a recycled tile never keeps a play icon from an earlier video.
            if (fileInfo.getType() == M800Message.FileInfo.FileType.VIDEO) {
                playButton.setVisibility(View.VISIBLE);
                Long durationTime = fileInfo.getDuration();
                // show the duration on the video thumbnail only when it is known and non-zero
                if (durationTime == null || durationTime == 0) {
                    duration.setVisibility(View.GONE);
                } else {
                    duration.setVisibility(View.VISIBLE);
                    duration.setText(mDateUtils.getFormattedDuration(durationTime));
                }
            } else {
                playButton.setVisibility(View.GONE);
                duration.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Supplied by whoever builds the holder and called from onContainerClick when the whole bubble
     * is tapped.
     */
    public interface OnMediaContainerClickListener {
        void onMediaContainerClick(View view, MediaChatMessage message);
    }
}
