/*
 * Shows a horizontal strip of media thumbnails for a list of ShareMediaData items. One position is
 * marked as checked with a border, and items whose file id is in a deleted-file set get a delete
 * placeholder instead of a thumbnail. swapData replaces the list and rebuilds that set.
 * onBindViewHolder either loads an existing thumbnail path through ImageLoader or asks the view
 * model to load one asynchronously. The view model must therefore be set before any item without a
 * thumbnail is bound. Every row click goes to the one optional listener, which receives the
 * clicked view.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.mediapreview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.PreviewGalleryViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.PreviewGalleryViewModelKt;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.ShareMediaData;
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

public class ChatRoomMediaPreviewAdapter extends RecyclerView.Adapter<ChatRoomMediaPreviewAdapter.MediaPreviewViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;

    private List<ShareMediaData> mFileInfoList = new ArrayList<>();
    private ImageLoader mImageLoader;
    private DateUtils mDateUtils;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Starts at 0, so the first position shows the border until setCheckedItem is called.
     */
    private int mCheckedItem;
    private PreviewGalleryViewModel mPreviewGalleryViewModel;

    /**
     * File ids shown as deleted; swapData replaces the set, and thumbnail callbacks add to it when
     * the file turns out to be missing.
     */
    private Set<String> mDeletedFileSet = new HashSet<>();

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    public class MediaPreviewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mPreviewImageView;

        private TextView mDurationTextView;

        /**
         * The item this holder was last bound to, compared by reference in the async thumbnail
         * callback.
         */
        private ShareMediaData mBoundItem;

        public MediaPreviewViewHolder(View itemView) {
            super(itemView);
            mPreviewImageView = itemView.findViewById(R.id.iv_preview);
            mDurationTextView = itemView.findViewById(R.id.tv_duration);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v);
            }
        }
    }

    public ChatRoomMediaPreviewAdapter(Context context) {
        mContext = context;
        mImageLoader = new ImageLoader(context);
        mDateUtils = new DateUtils(context);
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setCheckedItem(int position) {
        // Both the old and the new position are notified so both rows rebind: the old one loses
        // its border and the new one gains it. For example, moving from 2 to 5 rebinds rows 2 and
        // 5.
        notifyItemChanged(mCheckedItem);
        mCheckedItem = position;
        notifyItemChanged(mCheckedItem);
    }

    public void swapData(List<ShareMediaData> fileInfoList) {
        mFileInfoList = fileInfoList;
        // The deleted set is rebuilt for the new list, so ids recorded by callbacks against the
        // previous list are discarded.
        mDeletedFileSet = PreviewGalleryViewModelKt.genDeletedFileSet(mContext, PreferenceUtils.INSTANCE, fileInfoList);

        notifyDataSetChanged();
    }

    public ShareMediaData getItem(int position) {
        return mFileInfoList.get(position);
    }

    public void setPreviewGalleryViewModel(PreviewGalleryViewModel previewGalleryViewModel) {
        mPreviewGalleryViewModel = previewGalleryViewModel;
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // The argument is ignored and true is always passed on, so any call turns stable ids on.
        super.setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Ids are each item's int hashCode widened to long.
        return mFileInfoList.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return mFileInfoList.size();
    }

    @Override
    public MediaPreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.chat_media_preview_item, parent, false);
        return new MediaPreviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MediaPreviewViewHolder holder, int position) {
        final ShareMediaData item = getItem(position);
        holder.mBoundItem = item;

        // The non-checked branch resets the background as well, so a recycled holder never keeps
        // an old border.
        if (mCheckedItem == position) {
            holder.mPreviewImageView.setBackgroundResource(R.drawable.media_preview_image_border);
        } else {
            holder.mPreviewImageView.setBackgroundResource(R.color.transparent);
        }

        // Deleted items skip thumbnail loading and duration display entirely.
        if (mDeletedFileSet.contains(item.getFileId())) {
            holder.mPreviewImageView.setImageResource(R.drawable.media_delete);
            holder.mDurationTextView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(item.getThumbnail())) {
                mImageLoader.loadImage(new File(item.getThumbnail()), holder.mPreviewImageView, null);
            } else {
                mPreviewGalleryViewModel.loadThumbnail(item, true, (fileNotExist) -> {
                    if (fileNotExist) {
                        // The holder captured here may have been rebound to another item by the
                        // time the callback runs; then only the deleted id is recorded.
                        mDeletedFileSet.add(item.getFileId());
                        if (holder.mBoundItem != item) {
                            return Unit.INSTANCE;
                        }

                        holder.mPreviewImageView.setImageResource(R.drawable.media_delete);
                        holder.mDurationTextView.setVisibility(View.GONE);
                    } else if (holder.mBoundItem == item && !TextUtils.isEmpty(item.getThumbnail())) {
                        mImageLoader.loadImage(new File(item.getThumbnail()), holder.mPreviewImageView, null);
                    }
                    return Unit.INSTANCE;
                });
            }

            if (item.getMimeType().startsWith("video/")) {
                // A null or zero duration hides the label; otherwise it shows the duration
                // formatted by DateUtils.
                if (item.getDuration() != null && item.getDuration() != 0L) {
                    holder.mDurationTextView.setVisibility(View.VISIBLE);
                    holder.mDurationTextView.setText(mDateUtils.getFormattedDuration(item.getDuration()));
                } else {
                    holder.mDurationTextView.setVisibility(View.GONE);
                }
            } else if (item.getMimeType().startsWith("image/")) {
                holder.mDurationTextView.setVisibility(View.GONE);
            }
        }
    }
}
