package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble;

import android.view.View;
import android.view.ViewGroup;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.ChatMessageAdapter;

/**
 * A ViewHolder for bubbles that show image or video thumbnails of {@link MESSAGE}: it holds the
 * image loader, the duration formatter and the maximum thumbnail size, and reports clicks on the
 * message container to {@link #onContainerClick(View, ChatMessage)}.
 */
public abstract class ThumbnailMessageBubbleHolder<MESSAGE extends ChatMessage>
        extends MessageBubbleHolder<MESSAGE> {

    protected final ImageLoader mImageLoader;
    protected final DateUtils mDateUtils;
    protected final int mMaxImageSize;
    protected final ViewGroup mContainerView;
    private final int mContainerType;

    public ThumbnailMessageBubbleHolder(View containerView,
                                        ImageLoader imageLoader,
                                        DateUtils dateUtils,
                                        int maxImageSize,
                                        int containerType) {
        super(containerView);
        mImageLoader = imageLoader;
        mDateUtils = dateUtils;
        mMaxImageSize = maxImageSize;
        mContainerType = containerType;
        mContainerView = containerView.findViewById(R.id.viewgroup_message_container);
        mContainerView.setOnClickListener(v -> onContainerClick(v, getChatMessage()));
    }

    /**
     * Media bubbles take the media backgrounds of their container type (see
     * {@link ChatMessageAdapter#setMediaMessageContainerViewBg}).
     */
    protected void setMediaMessageContainerViewBg(MESSAGE message) {
        ChatMessageAdapter.setMediaMessageContainerViewBg(mContainerView, mContainerType, message);
    }

    protected abstract void onContainerClick(View view, MESSAGE data);
}
