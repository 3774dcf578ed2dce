/*
 * Binds the no-network layout: a root LinearLayout, an image view, an optional title binding and
 * an included message binding. A single dirty bit is set at construction and by invalidateAll.
 * executeBindings then shows the connection_lost drawable through CustomManagerKt.bindImage and
 * runs the included message binding. Nothing is observed, so onFieldChange always returns false,
 * and only invalidateAll makes the image binding run again.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcNoNetworkViewBindingImpl extends LcNoNetworkViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: root 0, image 1, title view 2 and the included message layout 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_alertdialog_message"},
            new int[] {3},
            new int[] {R.layout.layout_alertdialog_message});
        // There are no id-only views, so mapBindings receives null for this table.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 2 can be missing from the inflated tree, in which case this stays null. It is bound
     * directly and not registered as contained, so invalidateAll and setLifecycleOwner do not
     * reach it.
     */
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutAlertdialogTitleBinding mboundView01;
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutAlertdialogMessageBinding mboundView02;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;

    public LcNoNetworkViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LcNoNetworkViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // bind is called on the raw view in slot 2 only when mapBindings found it.
        this.mboundView01 = (bindings[2] != null) ? com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutAlertdialogTitleBinding.bind((View) bindings[2]) : null;
        this.mboundView02 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutAlertdialogMessageBinding) bindings[3];
        setContainedBinding(this.mboundView02);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The target view and drawable id are staged in locals and applied in a second check on
        // the same bit.
        androidx.appcompat.widget.AppCompatImageView mboundView1JavaLangIntegerImageWidth = null;
        int mboundView1JavaLangIntegerImageWidthCompatGetDrawableImageResId = 0;

        if ((dirtyFlags & 0x1L) != 0) {
            mboundView1JavaLangIntegerImageWidth = mboundView1;
            mboundView1JavaLangIntegerImageWidthCompatGetDrawableImageResId = com.m800.liveconnect.mobile.sdk.uikit.R.drawable.connection_lost;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs only when bit 0 was set, as on the first bind after construction; later passes
            // with a zero mask skip it.
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindImage(mboundView1JavaLangIntegerImageWidth, mboundView1JavaLangIntegerImageWidthCompatGetDrawableImageResId);
        }
        // The message binding is executed on every pass and does work only when it has pending
        // bindings.
        executeBindingsOn(mboundView02);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
