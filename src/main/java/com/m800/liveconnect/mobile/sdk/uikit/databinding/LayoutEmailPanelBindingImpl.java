/*
 * Binds the email panel by mapping four slots: the root LinearLayout, the reply container, the
 * reply text and the included selector binding. It colours the reply row from CustomManager and
 * keeps the included selector binding in step. Invalidation, pending-binding checks, the lifecycle
 * owner and each binding pass are all forwarded to the child, so the two act as one unit. Dirty
 * bit 0x2 drives the colour step, and bit 0x1 records that the child reported a change.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

@SuppressWarnings("unchecked")
public class LayoutEmailPanelBindingImpl extends LayoutEmailPanelBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The four entries match the four binding slots; setIncludes(0, ...) puts the include
        // under the view in slot 0 (the root) and sends its binding to slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_input_type_selector"},
            new int[] {3},
            new int[] {R.layout.layout_input_type_selector});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutEmailPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutEmailPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for observing the included binding, which
        // onFieldChange routes below.
        super(bindingComponent, root, 1
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutInputTypeSelectorBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Registers the child so that its change notifications reach onFieldChange as local field
        // 0.
        setContainedBinding(this.layoutInputTypeSelector);
        this.llLastEmailReply.setTag(null);
        // The root is kept here because the abstract class has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLastEmailReply.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the colour bit; the child's flags are reset by its own invalidateAll
                // just after.
                mDirtyFlags = 0x2L;
        }
        layoutInputTypeSelector.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The panel counts as pending while the child still has work, even when the panel's own
        // flags are clear.
        if (layoutInputTypeSelector.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner as the panel, so both observe under one
        // lifecycle.
        layoutInputTypeSelector.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Only local field 0, the selector binding, is watched; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutInputTypeSelector((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutInputTypeSelectorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutInputTypeSelector(LayoutInputTypeSelectorBinding LayoutInputTypeSelector, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0x1 and returns true; any other field id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        if ((dirtyFlags & 0x2L) != 0) {
            // The background uses the secondary colour fetched with argument 0.12 and wrapped in a
            // drawable by Converters, while the text uses the plain secondary colour.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llLastEmailReply, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary(0.12d)));
            this.tvLastEmailReply.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
        }
        // Runs on every pass whatever the flags are, so the child handles its own pending bindings
        // whenever the panel binds.
        executeBindingsOn(layoutInputTypeSelector);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutInputTypeSelector
        flag 1 (0x2L): null
    flag mapping end*/
}
