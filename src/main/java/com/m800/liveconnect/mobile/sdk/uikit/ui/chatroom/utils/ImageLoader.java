/*
 * Loads images into ImageViews with Glide, with full disk caching on every request, and works out
 * sizes for chat bubble and full-screen images. Most loads hold the view through a WeakReference
 * inside a SimpleTarget, so a view that has been collected is skipped when the image arrives.
 * Bubble loads decode a file at a square size and, on failure, retry once with the thumbnail path;
 * thumbnail downloads go through LiveConnectMessageManager and post the bubble load to the main
 * looper. Full-screen loads take their size from image bounds or video metadata, scale it down to
 * the screen width, and cache it per file path in an LRU map.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt;
import com.m800.sdk.core.internal.message.M800Message;
import com.m800.sdk.message.LiveConnectMessageManager;

import java.io.File;
import java.lang.ref.WeakReference;

import kotlin.Unit;

public class ImageLoader {

    private static final String TAG = ImageLoader.class.getSimpleName();

    @NonNull
    private final Context mContext;
    /**
     * Center-crop options with full disk caching, shared by loadProfileImage and every bitmap
     * request from createBitmapRequestBuilder.
     */
    @NonNull
    private final RequestOptions mDefaultImageBubbleRo;
    /**
     * Screen width read once in the constructor; it caps full-image widths and is the side of the
     * square used when dimensions are unknown.
     */
    private final int mMaxPreviewWidth;
    /**
     * Bound to the main looper; the thumbnail download callback posts the follow-up bubble load
     * through it.
     */
    private final Handler mHandler;

    /**
     * Sizes already worked out by getSize, keyed by file path and limited to 100 entries, so
     * reopening a file skips decoding bounds or reading metadata.
     */
    private final LruCache<String, Size> mSizeCache;

    /**
     * Called after a link preview image has been set on a view whose tag still matches the
     * requested path.
     */
    public interface OnPreviewReadyListener {
        void onPreviewReady();
    }

    public ImageLoader(@NonNull Context context) {
        mMaxPreviewWidth = UiUtils.getScreenWidth();
        mHandler = new Handler(Looper.getMainLooper());
        mContext = context;
        // centerCrop builds on the options from createImageOptions, so these shared options keep
        // full disk caching.
        mDefaultImageBubbleRo = createImageOptions().centerCrop();
        mSizeCache = new LruCache<>(100);
    }

    @NonNull
    private RequestOptions createImageOptions() {
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    public void loadProfileImage(@Nullable String path, @NonNull ImageView view) {
        Glide.with(mContext).load(path).apply(mDefaultImageBubbleRo).into(view);
    }

    public void loadProfileCover(@Nullable String path, @NonNull ImageView view, int placeholderDrawable) {
        Glide.with(mContext).load(path)
                .apply(createImageOptions().centerCrop().placeholder(placeholderDrawable)).into(view);
    }

    /**
     * Unlike the overload taking a resource id, this one applies no centerCrop.
     */
    public void loadProfileCover(@Nullable String path, @NonNull ImageView view, @NonNull Drawable placeholderDrawable) {
        Glide.with(mContext).load(path)
                .apply(createImageOptions().placeholder(placeholderDrawable)).into(view);
    }

    public void loadImage(@Nullable File imagePath, @NonNull final ImageView view, @Nullable Drawable placeHolder) {
        Glide.with(mContext).load(imagePath).apply(
                createImageOptions().centerCrop().placeholder(placeHolder)).into(view);
    }

    /**
     * The view is made visible only when the image arrives; a failed load does nothing, so the
     * view keeps its earlier visibility and content.
     */
    public void loadImage(@Nullable String url, @NonNull final ImageView view) {
        final WeakReference<ImageView> imageViewWeakRef = new WeakReference<>(view);
        Glide.with(mContext).load(url).apply(createImageOptions().centerCrop()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (imageViewWeakRef.get() != null) {
                    imageViewWeakRef.get().setVisibility(View.VISIBLE);
                    imageViewWeakRef.get().setImageDrawable(resource);
                }
            }
        });
    }

    /**
     * The bitmap is cleared first so the view shows no earlier image while this one loads; the
     * target asks Glide for a bitmap of size by size pixels.
     */
    public void loadImage(@Nullable String url, @NonNull final ImageView view, @DrawableRes int placeHolderId, int size) {
        view.setImageBitmap(null);
        final WeakReference<ImageView> imageViewWeakRef = new WeakReference<>(view);
        Glide.with(mContext).asBitmap().load(url).apply(createImageOptions().centerCrop().placeholder(placeHolderId)).into(new SimpleTarget<Bitmap>(size, size) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (imageViewWeakRef.get() != null) {
                    imageViewWeakRef.get().setImageBitmap(resource);
                }
            }
        });
    }

    /**
     * Same as the URL overload, but reads from a local file.
     */
    public void loadImage(@Nullable File imagePath, @NonNull final ImageView view, @DrawableRes int placeHolderId, int size) {
        view.setImageBitmap(null);
        final WeakReference<ImageView> imageViewWeakRef = new WeakReference<>(view);
        Glide.with(mContext).asBitmap().load(imagePath).apply(createImageOptions().centerCrop().placeholder(placeHolderId)).into(new SimpleTarget<Bitmap>(size, size) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (imageViewWeakRef.get() != null) {
                    imageViewWeakRef.get().setImageBitmap(resource);
                }
            }
        });
    }

    public void loadThumbnailImage(@NonNull LiveConnectMessageManager messageManager, @NonNull M800Message message, @NonNull M800Message.FileInfo fileInfo, @NonNull final ImageView view) {
        MiscUtilsKt.getLogger().i(TAG, "loadThumbnailImage message: %s, fileInfo: %s", message, fileInfo);
        view.setImageBitmap(null);
        messageManager.downloadThumbnailFile(message, fileInfo.getFileID(), (file, e) -> {
            if (e != null) {
                MiscUtilsKt.getLogger().errorException(TAG, "loadThumbnailImage downloadThumbnailFile error", e);
            } else {
                MiscUtilsKt.getLogger().i(TAG, "loadThumbnailImage downloadThumbnailFile fileInfo: %s", file);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * On success with a non-empty thumbnail path, the bubble load is posted to the main looper
     * with the thumbnail as both the file and the fallback, so a failed decode retries that same
     * file once. Errors are only logged and leave the view cleared.
     */
    public void loadThumbnailImage(@NonNull LiveConnectMessageManager messageManager, @NonNull M800Message message, @NonNull M800Message.FileInfo fileInfo, @NonNull final ImageView view, int maxImageSize) {
        MiscUtilsKt.getLogger().i(TAG, "loadThumbnailImage message: %s, fileInfo: %s", message, fileInfo);
        view.setImageBitmap(null);
        messageManager.downloadThumbnailFile(message, fileInfo.getFileID(), (file, e) -> {
            if (e != null) {
                MiscUtilsKt.getLogger().errorException(TAG, "loadThumbnailImage downloadThumbnailFile error", e);
            } else {
                MiscUtilsKt.getLogger().i(TAG, "loadThumbnailImage downloadThumbnailFile fileInfo: %s", file);
                if (file != null && !TextUtils.isEmpty(file.getThumbnail())) {
                    mHandler.post(() -> loadImageBubbleImage(new File(file.getThumbnail()), file.getThumbnail(), view, maxImageSize));
                }
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Decodes the file with the shared center-crop options into a square of maxBubbleImageSize. If
     * that fails and a thumbnail path was given, the method calls itself on the thumbnail with a
     * null fallback, so it retries at most once.
     */
    public void loadImageBubbleImage(@NonNull File file, @Nullable String thumbnailPath, @NonNull final ImageView view, int maxBubbleImageSize) {
        MiscUtilsKt.getLogger().i(TAG, "loadImageBubbleImage file path: " + file.getPath());
        view.setImageBitmap(null);
        final WeakReference<ImageView> imageViewWeakRef = new WeakReference<>(view);
        createBitmapRequestBuilder(file).into(new SimpleTarget<Bitmap>(maxBubbleImageSize, maxBubbleImageSize) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                MiscUtilsKt.getLogger().i(TAG, "loadImageBubbleImage onResourceReady");
                if (imageViewWeakRef.get() != null) {
                    MiscUtilsKt.getLogger().i(TAG, "loadImageBubbleImage setImageBitmap");
                    imageViewWeakRef.get().setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                MiscUtilsKt.getLogger().i(TAG, "loadImageBubbleImage onLoadFailed");
                if (imageViewWeakRef.get() != null && !TextUtils.isEmpty(thumbnailPath)) {
                    loadImageBubbleImage(new File(thumbnailPath), null, imageViewWeakRef.get(), maxBubbleImageSize);
                }
            }
        });
    }

    public void loadLinkPreviewImage(@NonNull final String path, @NonNull final ImageView view, int width, int height, @NonNull final OnPreviewReadyListener onPreviewReadyListener) {
        final WeakReference<ImageView> imageViewWeakRef = new WeakReference<>(view);
        Glide.with(mContext).load(path).apply(createImageOptions().centerCrop()).into(new SimpleTarget<Drawable>(width, height) {

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The view's tag serves as a guard: the image is applied and the listener called
                // only while the tag still equals this path, so a view rebound to another link in
                // the meantime ignores a late result.
                if (imageViewWeakRef.get() != null && imageViewWeakRef.get().getTag() != null && imageViewWeakRef.get().getTag().equals(path)) {
                    imageViewWeakRef.get().setVisibility(View.VISIBLE);
                    imageViewWeakRef.get().setImageDrawable(resource);
                    onPreviewReadyListener.onPreviewReady();
                }
            }
        });
    }

    public void loadFullImage(@NonNull File file, @NonNull ImageView view, boolean isImage) {
        // A null mime type never matches image/gif, so this overload always takes the bitmap
        // branch.
        loadFullImage(file, view, isImage, null);
    }

    public void loadFullImage(@NonNull File file,
                              @NonNull ImageView view,
                              boolean isImage,
                              @Nullable String mimeType) {
        view.setImageBitmap(null);
        final WeakReference<ImageView> imageViewWeakRef = new WeakReference<>(view);
        // GIFs load as animated drawables straight into the view with fitCenter and no computed
        // size; all other files go through getSize.
        if (isGif(mimeType)) {
            createGifRequestBuilder(file).into(new ImageViewTarget<GifDrawable>(view) {
                @Override
                protected void setResource(@Nullable GifDrawable resource) {
                    imageViewWeakRef.get().setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    MiscUtilsKt.getLogger().i(TAG, "load gif onLoadFailed");
                }
            });
        } else {
            // The target size comes from the cached or newly read dimensions; a 4000x3000 photo on
            // a screen 1080 pixels wide is requested at 1080x810.
            Size size = getSize(file, isImage);
            createBitmapRequestBuilder(file).into(new SimpleTarget<Bitmap>(size.getWidth(), size.getHeight()) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (imageViewWeakRef.get() != null) {
                        imageViewWeakRef.get().setImageBitmap(resource);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    MiscUtilsKt.getLogger().i(TAG, "loadImageBubbleImage onLoadFailed");
                }

                // These remaining overrides only call the superclass and change nothing.
                @Override
                public void setRequest(@Nullable Request request) {
                    super.setRequest(request);
                }

                @Nullable
                @Override
                public Request getRequest() {
                    return super.getRequest();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    super.onLoadCleared(placeholder);
                }

                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                }

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onStop() {
                    super.onStop();
                }

                @Override
                public void onDestroy() {
                    super.onDestroy();
                }
            });
        }
    }

    @NonNull
    private Size getSize(@NonNull File file, boolean isImage) {
        Size size = mSizeCache.get(file.getPath());
        if (size != null) {
            return size;
        } else {
            size = new Size(-1, -1);
            if (isImage) {
                // isImage chooses between decoding bitmap bounds and reading video metadata.
                genImageSize(file, size);
            } else {
                genVideoSize(file, size);
            }
            if (size.getWidth() == -1 || size.getHeight() == -1) {
                // If we cannot retrieve the size, we use default
                size.setWidth(mMaxPreviewWidth);
                size.setHeight(mMaxPreviewWidth);
            } else {
                if (size.getWidth() > mMaxPreviewWidth) {
                    // Scale to max size
                    size.setHeight(Math.round(mMaxPreviewWidth / (float) size.getWidth() * size.getHeight()));
                    size.setWidth(mMaxPreviewWidth);
                }
            }
            // The result is cached even when it is the fallback square, and the key is only the
            // path, so a different file later written to the same path reuses the stored size
            // until it is evicted.
            mSizeCache.put(file.getPath(), size);
        }
        return size;
    }

    /**
     * Fills size in place. On any exception it logs and leaves both sides at -1, so getSize falls
     * back to the square.
     */
    private void genImageSize(@NonNull File file, @NonNull Size size) {
        try {
            // retrieve the image width and height using BitmapFactory.
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the header dimensions are decoded, with no pixel memory allocated; a file
            // BitmapFactory cannot read gives -1 for both bounds.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            int width = options.outWidth;
            int height = options.outHeight;
            // swap width and height for rotated images.
            int orientation = new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // A 90-degree or 270-degree rotation always swaps.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                int temp = width;
                width = height;
                height = temp;
            }

            size.setWidth(width);
            size.setHeight(height);
        } catch (Exception e) {
            MiscUtilsKt.getLogger().errorException(TAG, "retrieve image width and height error", e);
        }
    }

    private void genVideoSize(@NonNull File file, @NonNull Size size) {
        // Try-with-resources releases the retriever. A missing metadata value reaches
        // Integer.valueOf as null, which throws; the catch then leaves size at -1 so getSize falls
        // back.
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(file.getPath());

            int width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            // A rotation of 90 or 270 degrees turns the shown frame, so the sides swap: a
            // 1920x1080 recording rotated 90 degrees is sized as 1080x1920.
            if (rotation == 90 || rotation == 270) {
                int temp = width;
                width = height;
                height = temp;
            }

            size.setWidth(width);
            size.setHeight(height);
        } catch (Exception e) {
            MiscUtilsKt.getLogger().errorException(TAG, "retrieve video width and height error", e);
        }
    }

    @NonNull
    private RequestBuilder<Bitmap> createBitmapRequestBuilder(@NonNull File imagePath) {
        // Uses the shared center-crop options, so full images decoded here are cropped to the
        // requested target size as well.
        return Glide.with(mContext).asBitmap().load(imagePath).apply(mDefaultImageBubbleRo);
    }

    @NonNull
    private RequestBuilder<GifDrawable> createGifRequestBuilder(@NonNull File imagePath) {
        // GIFs use fitCenter instead, which keeps the whole frame visible.
        return Glide.with(mContext).asGif().load(imagePath).apply(createImageOptions().fitCenter());
    }

    public void clearView(@NonNull ImageView view) {
        // Cancels the Glide request bound to this view and releases its resource.
        Glide.with(mContext).clear(view);
    }

    private boolean isGif(@Nullable String mimeType) {
        // Only the exact string image/gif matches; null or any other value gives false.
        return "image/gif".equals(mimeType);
    }

    /** Width and height of a bubble image, -1 while unknown; cached per file path. */
    private static class Size {
        private int mWidth;
        private int mHeight;

        Size(int width, int height) {
            mWidth = width;
            mHeight = height;
        }

        int getWidth() {
            return mWidth;
        }

        void setWidth(int width) {
            mWidth = width;
        }

        int getHeight() {
            return mHeight;
        }

        void setHeight(int height) {
            mHeight = height;
        }
    }
}
