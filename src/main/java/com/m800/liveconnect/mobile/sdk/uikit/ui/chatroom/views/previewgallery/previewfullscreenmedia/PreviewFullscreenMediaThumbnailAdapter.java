/*
 * Feeds a RecyclerView with thumbnail cells for a list of shared media items. Each thumbnail loads
 * through ImageLoader with a staff placeholder drawable, and the one checked position gets a
 * border. swapData replaces the whole list, and setCheckedItem redraws both the previous and the
 * new checked cell. Each cell forwards its clicks, as the clicked View only, to an optional
 * listener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.previewfullscreenmedia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.ShareMediaData;

import java.util.ArrayList;
import java.util.List;

public class PreviewFullscreenMediaThumbnailAdapter extends RecyclerView.Adapter<PreviewFullscreenMediaThumbnailAdapter.MediaPreviewViewHolder> {

    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    private ImageLoader mImageLoader;
    private List<ShareMediaData> mFileInfoList;
    /**
     * Index of the bordered cell; it starts at 0, so the first item is bordered until
     * setCheckedItem is called.
     */
    private int mCheckedItem;

    public PreviewFullscreenMediaThumbnailAdapter(Context context) {
        mFileInfoList = new ArrayList<>();
        mImageLoader = new ImageLoader(context);
        mInflater = LayoutInflater.from(context);
    }

    public ShareMediaData getItem(int position) {
        return mFileInfoList.get(position);
    }

    @Override
    public int getItemCount() {
        return mFileInfoList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the file id's hash code, so two file ids with the same hash share an id, and a
        // null file id throws here.
        return mFileInfoList.get(position).getFileId().hashCode();
    }

    @Override
    public void onBindViewHolder(MediaPreviewViewHolder holder, int position) {
        ShareMediaData shareMediaData = getItem(position);
        mImageLoader.loadProfileCover(shareMediaData.getThumbnailUrl(), holder.mPreviewImageView, R.drawable.lc_staff);
        // Set on every bind because holders are recycled; otherwise a reused cell would keep a
        // stale border.
        holder.mPreviewImageView.setBackgroundResource(mCheckedItem == position ? R.drawable.media_preview_image_border : R.color.transparent);
        // The duration label is hidden for every thumbnail.
        holder.mDurationTextView.setVisibility(View.GONE);
    }

    @Override
    public MediaPreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.chat_media_preview_item, parent, false);

        return new MediaPreviewViewHolder(view);
    }

    public void setCheckedItem(int checkedPosition) {
        // Rebinds the old position first so its border clears, then the new one; e.g. checked 2,
        // setCheckedItem(5) rebinds items 2 and 5.
        notifyItemChanged(mCheckedItem);
        mCheckedItem = checkedPosition;
        notifyItemChanged(mCheckedItem);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // The argument is ignored and stable ids are always turned on, so item identity rests on
        // getItemId.
        super.setHasStableIds(true);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void swapData(List<ShareMediaData> shareMediaDataList) {
        // Keeps the caller's list reference as is, so a null list makes getItemCount throw.
        mFileInfoList = shareMediaDataList;
        notifyDataSetChanged();
    }

    public class MediaPreviewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mDurationTextView;
        private ImageView mPreviewImageView;

        public MediaPreviewViewHolder(View itemView) {
            super(itemView);
            mPreviewImageView = (ImageView) itemView.findViewById(R.id.iv_preview);
            mDurationTextView = (TextView) itemView.findViewById(R.id.tv_duration);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is optional, and it receives only the View, so the caller must work out
            // the position itself.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(final View view);
    }

}
