/*
 * Applies fixed styling from CustomManager to the deleted-recording layout: text colours on two
 * TextViews, plus a tinted thumb and a two-colour progress drawable on the seek bar. With no
 * variables and no observed fields, the only dirty bit is 0x1, which invalidateAll sets. Each time
 * the binding is invalidated, executeBindings therefore restyles every view in one pass.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LayoutRecordingDeletedBindingImpl extends LayoutRecordingDeletedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The icon has an id but no binding, so mapBindings locates it through this table and
        // stores it at index 4, after the tagged views at indexes 0 to 3.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_file_deleted_icon, 4);
    }
    /**
     * TextView at index 2 that has no public field; it is kept here so that executeBindings can
     * set its text colour.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    private long mDirtyFlags = -1L;

    /**
     * mapBindings is asked for five slots: four tagged views plus the icon listed in
     * sViewsWithIds.
     */
    @SuppressWarnings("unchecked")
    public LayoutRecordingDeletedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutRecordingDeletedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (android.widget.SeekBar) bindings[1]
                , (android.widget.TextView) bindings[3]
                );
        // Tags are cleared on the four tagged views; the icon, which is found by id, is left as it
        // is.
        this.clDeleted.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.seekbarPlayProgress.setTag(null);
        this.tvTotalDuration.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 so the single styling pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No fields are observed, so no data change can request a rebind here, and only invalidateAll
     * does.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Example: after construction dirtyFlags is 0x1, so both blocks run, and the thumb is built
     * from audio_bubble_seekbar_thumb in the secondary colour before the views are styled.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.GradientDrawable seekBarThumbVectorDrawableAudioBubbleSeekbarThumbColorSecondary = null;
        android.graphics.drawable.GradientDrawable seekBarThumb = null;

        if ((dirtyFlags & 0x1L) != 0) {



                // read VectorDrawable(audio_bubble_seekbar_thumb,colorSecondary)
                seekBarThumbVectorDrawableAudioBubbleSeekbarThumbColorSecondary = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(R.drawable.audio_bubble_seekbar_thumb, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());


                // read seekBarThumb = VectorDrawable(audio_bubble_seekbar_thumb,colorSecondary)
                seekBarThumb = seekBarThumbVectorDrawableAudioBubbleSeekbarThumbColorSecondary;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            this.mboundView2.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.seekbarPlayProgress.setThumb(seekBarThumb);
            // Both sizes are 1dp converted to pixels, paired with the light grey and the secondary
            // colour for the progress drawable adapter.
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setSeekBarProgressDrawable(this.seekbarPlayProgress, com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper.convertDpToPx(1.0F), com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey(), com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper.convertDpToPx(1.0F), com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            this.tvTotalDuration.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
