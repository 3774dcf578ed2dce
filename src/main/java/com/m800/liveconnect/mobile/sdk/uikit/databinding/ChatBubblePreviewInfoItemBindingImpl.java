/*
 * Binds the link-preview item layout and applies its theme text colours. The constructor maps the
 * tree into seven slots, keeps the root LinearLayout itself and calls invalidateAll, which sets
 * the single dirty bit and schedules a rebind. executeBindings then colours the description and
 * site-name text from CustomManager. There are no variables and no observed fields, so after the
 * first pass only another invalidateAll leads to a rebind.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class ChatBubblePreviewInfoItemBindingImpl extends ChatBubblePreviewInfoItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3–6 are views found by id; slots 0–2, not listed here, are the tagged views this
        // binding acts on.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_preview_info_container, 3);
        sViewsWithIds.put(R.id.iv_preview_info, 4);
        sViewsWithIds.put(R.id.iv_preview_play, 5);
        sViewsWithIds.put(R.id.tv_preview_info_title, 6);
    }
    /**
     * The root view from slot 0, which has no public field in the base class.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public ChatBubblePreviewInfoItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChatBubblePreviewInfoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means this binding observes nothing, so onFieldChange has nothing to
        // route.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the two text views coloured in executeBindings have their mapping tags
        // cleared.
        this.tvPreviewInfoDescription.setTag(null);
        this.tvPreviewInfoSiteName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers every binding in this layout, so invalidation is all or nothing.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Colours are read from CustomManager during the pass, so a later theme change shows only
        // after invalidateAll runs again.
        if ((dirtyFlags & 0x1L) != 0) {
                this.tvPreviewInfoDescription.setTextColor(CustomManager.getColorBody());
                this.tvPreviewInfoSiteName.setTextColor(CustomManager.getColorBodyBlack());
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
