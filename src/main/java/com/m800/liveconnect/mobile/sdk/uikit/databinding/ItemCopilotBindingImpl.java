/*
 * Colors a copilot list row from CustomManager: a ripple background on the root, text colors on
 * the two TextViews and a fill on the divider. The layout has no includes and no variables, so the
 * mask's only bit, 0x1, is set only by invalidateAll, which the constructor calls once.
 * executeBindings takes and clears that bit under the lock. When the bit was set, it builds the
 * ripple and applies every color in one pass.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class ItemCopilotBindingImpl extends ItemCopilotBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; only iv_source is located by id, into slot 4 of five.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_source, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemCopilotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCopilotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // ivSource was located by id rather than by tag, so only the other views' lookup tags are
        // cleared.
        this.tvContent.setTag(null);
        this.tvSource.setTag(null);
        this.viewDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag and stands for a full rebind.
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
        // There are no nested bindings, so the mask alone decides whether work is pending.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null unless the bit is set, and it is read only under the same condition, so a
        // null background is never applied.
        android.graphics.drawable.RippleDrawable rippleWithMask = null;
        if ((dirtyFlags & 0x1L) != 0) {

                rippleWithMask = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithMask(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon(0.4), R.drawable.selectable_item_bg);
        }
        // Uses the same mask test as the block above; the ripple is built first so setBackground
        // receives it.
        if ((dirtyFlags & 0x1L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, rippleWithMask);
                this.tvContent.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorTitleBlack());
                this.tvSource.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSubBlack());
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewDivider, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSubBlack()));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields (count 0), so field changes never trigger a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any variable id is accepted and the value is
        // ignored.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
