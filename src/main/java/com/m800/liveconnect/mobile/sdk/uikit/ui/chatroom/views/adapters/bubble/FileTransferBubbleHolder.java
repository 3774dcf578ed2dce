/*
 * Maps a file message's transfer state to the action button image and two progress bars, and
 * forwards taps on the button to a listener. onBindMessageData asks the message presentation model
 * for the state type and passes it to bindDataOnTransferState, which subclasses can also call
 * directly. The ready-state image is left to getFileReadyStateButtonDrawable. The action button
 * and both bars may each be missing from the layout, and each is null-checked.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.FileChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatMessagePresentationModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel;
import com.m800.sdk.core.internal.message.M800Message;
import com.m800.sdk.core.internal.room.LiveConnectRoom;

/**
 * A ViewHolder for a file bubble with a transfer state button: download (type 0), cancel while
 * transferring (type 1), the ready-state action (type 2) or processing (type 3), as
 * {@link ChatMessagePresentationModel#getFileTransferStateButtonType(FileChatMessage)} reports it.
 */
public abstract class FileTransferBubbleHolder<MESSAGE extends FileChatMessage>
        extends MessageBubbleHolder<MESSAGE> {

    public interface OnStateButtonClickListener {
        void onStateButtonClick(LiveConnectRoom room, int filePosition);

        /**
         * Only the two-argument form is called from this class.
         */
        void onStateButtonClick(LiveConnectRoom room, int filePosition, M800Message.FileInfo fileInfo);
    }

    protected final ImageView mActionButtonImageView;
    private final ProgressBar mTransferProgressBar;
    private final ProgressBar mProcessingProgressBar;
    private OnStateButtonClickListener mOnStateButtonClickListener;

    public FileTransferBubbleHolder(View containerView) {
        super(containerView);
        mActionButtonImageView = containerView.findViewById(R.id.imageview_action);
        mTransferProgressBar = containerView.findViewById(R.id.progressbar_circular_transfer_progress);
        mProcessingProgressBar = containerView.findViewById(R.id.progressbar_processing);
        if (mActionButtonImageView != null) {
            mActionButtonImageView.setOnClickListener(v -> {
                // Taps before a listener is set are ignored. The layout position sent along
                // identifies the row at the moment of the tap.
                if (mOnStateButtonClickListener != null) {
                    mOnStateButtonClickListener.onStateButtonClick(getRoom(), getLayoutPosition());
                }
            });
        }
    }

    public void setStateButtonClickListener(OnStateButtonClickListener onStateButtonClickListener) {
        mOnStateButtonClickListener = onStateButtonClickListener;
    }

    @Override
    protected void onBindMessageData(ChatRoomPresentationModel chatRoomPresentationModel, MESSAGE chatMessage) {
        final int stateButtonType = chatRoomPresentationModel.getChatMessagePresentationModel()
                .getFileTransferStateButtonType(chatMessage);
        bindDataOnTransferState(stateButtonType, chatMessage, chatRoomPresentationModel);
    }

    /**
     * Shows the state button and the transfer progress for the given button type.
     */
    protected void bindDataOnTransferState(int stateButtonResId,
                                           MESSAGE fileChatMessage,
                                           ChatRoomPresentationModel chatRoomPresentationModel) {
        final ChatMessagePresentationModel chatMessagePresentationModel =
                chatRoomPresentationModel.getChatMessagePresentationModel();
        // -1 means no button. It stays -1 when all files are deleted, or when the type has no
        // image (3 or any unknown type).
        int drawable = -1;
        if (!fileChatMessage.isAllFileDeleted()) {
            // stateButtonResId carries the state type from onBindMessageData and is compared here
            // against 0 to 2.
            switch (stateButtonResId) {
                case 0:
                    drawable = R.drawable.media_download;
                    break;
                case 1:
                    drawable = R.drawable.media_transferring;
                    break;
                case 2:
                    drawable = getFileReadyStateButtonDrawable(fileChatMessage, chatRoomPresentationModel);
                    break;
                default:
                    break;
            }
        }
        if (mActionButtonImageView != null) {
            if (drawable == -1) {
                mActionButtonImageView.setVisibility(View.INVISIBLE);
                // Clearing the image keeps a reused holder from carrying the previous message's
                // icon while hidden.
                mActionButtonImageView.setImageBitmap(null);
            } else {
                mActionButtonImageView.setVisibility(View.VISIBLE);
                mActionButtonImageView.setImageResource(drawable);
            }
        }
        if (mTransferProgressBar != null) {
            // INVISIBLE keeps the bar's space in the layout. The progress is set even while the
            // bar is hidden, so it is current when type 1 shows it.
            mTransferProgressBar.setVisibility(stateButtonResId == 1 ? View.VISIBLE : View.INVISIBLE);
            mTransferProgressBar.setProgress(chatMessagePresentationModel.getFileTransferredPercentage(fileChatMessage));
        }
        if (mProcessingProgressBar != null) {
            // Unlike the transfer bar, GONE frees the processing bar's space outside type 3. For
            // example, type 3 shows only the processing bar, with the button hidden and the
            // transfer bar invisible.
            mProcessingProgressBar.setVisibility(stateButtonResId == 3 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The state button image of a file that is ready; -1 shows none.
     */
    protected abstract int getFileReadyStateButtonDrawable(MESSAGE fileChatMessage,
                                                           ChatRoomPresentationModel chatRoomPresentationModel);
}
