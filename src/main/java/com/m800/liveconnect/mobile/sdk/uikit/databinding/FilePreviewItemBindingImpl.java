/*
 * The concrete binding for the file preview item. Five children are found by their Android ids
 * through sViewsWithIds, and the root and tvFileSize are found through binding tags. Only
 * tvFileSize receives a value: one dirty bit, 0x1, set by invalidateAll, makes executeBindings
 * apply the body text color from CustomManager.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class FilePreviewItemBindingImpl extends FilePreviewItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 are left for the root
        // and tvFileSize, which are found through their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_file_preview, 2);
        sViewsWithIds.put(R.id.checkbox_remove_file_item, 3);
        sViewsWithIds.put(R.id.tv_video_duration, 4);
        sViewsWithIds.put(R.id.iv_file_icon, 5);
        sViewsWithIds.put(R.id.tv_file_icon_name, 6);
    }
    @NonNull
    private final FrameLayout rootLayout;

    public FilePreviewItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, plus the file size at 1 and the five id-mapped children at 2 to
        // 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FilePreviewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's order: checkbox 3, icon 5, preview 2, icon name 6,
        // file size 1 and duration 4.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Only the root and tvFileSize are cleared because only they were found through binding
        // tags.
        this.rootLayout.setTag(null);
        this.tvFileSize.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit covers everything this layout binds.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The color is only reapplied on invalidation, so a later CustomManager color change needs
        // invalidateAll before it shows.
        if ((dirtyFlags & 0x1L) != 0) {

            this.tvFileSize.setTextColor(CustomManager.getColorBodyBlack());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
