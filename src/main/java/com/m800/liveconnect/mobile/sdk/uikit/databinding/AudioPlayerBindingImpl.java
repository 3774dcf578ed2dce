/*
 * Concrete audio_player binding: it locates the views, then on each rebind paints them with
 * colours read from CustomManager. Construction maps the root's hierarchy into an eleven-slot
 * array, passes the slots to the base constructor in field order, clears the lookup tags and calls
 * invalidateAll. invalidateAll sets the single dirty bit 0x1 and schedules executeBindings, which
 * takes and clears the flags under the object lock. Because only that bit exists, every rebind
 * repaints all views with the colours CustomManager returns at that moment. There are no observed
 * fields, and setVariable stores nothing, so neither triggers a rebind.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class AudioPlayerBindingImpl extends AudioPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has nothing to descend into.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only iv_file_deleted_icon is found by its id and placed at slot 10; the other views,
        // whose tags are cleared below, fill slots 0 to 9.
        sViewsWithIds.put(R.id.iv_file_deleted_icon, 10);
    }


    public AudioPlayerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count, so the index 10 mapped above must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AudioPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix which slot feeds which field, for example slot 10 becomes
        // ivFileDeletedIcon and slot 9 ivDetailDownload; reordering them swaps views or throws
        // ClassCastException when the types differ. Zero local fields matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.SeekBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags of the views that mapBindings found by tag; ivFileDeletedIcon is left
        // alone because it was found by id.
        this.clAudioPlayer.setTag(null);
        this.ivAction.setTag(null);
        this.ivDetailBackward.setTag(null);
        this.ivDetailDownload.setTag(null);
        this.ivDetailForward.setTag(null);
        this.ivDetailPlay.setTag(null);
        this.progressbarTransferProgress.setTag(null);
        this.seekbarPlayProgress.setTag(null);
        this.tvPlaybackDuration.setTag(null);
        this.tvTotalDuration.setTag(null);
        // Associates this binding with the root view, so a later bind on the same view can find
        // it.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x1 and requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The argument is not stored, and true is returned for every variableId.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the same lock as invalidateAll, so a call arriving while
        // views are being painted sets the bit again and schedules another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.GradientDrawable androidDataBindingCustomManagerGetColorShapeColor = null;
        if ((dirtyFlags & 0x1L) != 0) {

            // Builds the seek bar thumb by recolouring audio_bubble_seekbar_thumb with the
            // secondary colour; it stays null when the bit is clear but is only used under the
            // same check.
            androidDataBindingCustomManagerGetColorShapeColor = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.audio_bubble_seekbar_thumb, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // ImageView.setImageTintList and ProgressBar.setProgressTintList exist from API 21, so
            // on older builds these six tints are skipped while the thumb, track and text colours
            // below still apply.
            if (getBuildSdkInt() >= 21) {

                this.ivAction.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary()));
                this.ivDetailBackward.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
                this.ivDetailDownload.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
                this.ivDetailForward.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
                this.ivDetailPlay.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
                this.progressbarTransferProgress.setProgressTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary()));
            }
            this.seekbarPlayProgress.setThumb(androidDataBindingCustomManagerGetColorShapeColor);
            // Passes 1 dp in pixels with the light grey colour, then 1 dp with the secondary
            // colour, to the adapter that builds the seek bar's progress drawable.
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setSeekBarProgressDrawable(this.seekbarPlayProgress, com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper.convertDpToPx(1), com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey(), com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper.convertDpToPx(1), com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            this.tvPlaybackDuration.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvTotalDuration.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
        }
    }
    /**
     * Starts with every bit set so the binding counts as pending until the constructor narrows it
     * to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
