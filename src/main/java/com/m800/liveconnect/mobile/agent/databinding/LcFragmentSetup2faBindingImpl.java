/*
 * Concrete binding that maps the lc_fragment_setup_2fa tree into six slots, keeps the included
 * footer binding as its one local field, and applies colors and an image taken from CustomManager.
 * The constructor maps the slots, marks the footer as a contained binding, then calls
 * invalidateAll so that the first executeBindings pass applies every value. mDirtyFlags is shared
 * state guarded by synchronized(this). invalidateAll and onChangeLcLoginFooter set its bits,
 * executeBindings reads and clears them, and hasPendingBindings tests them together with the
 * footer's own pending state.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.agent.BR;
import com.m800.liveconnect.mobile.agent.R;

public class LcFragmentSetup2faBindingImpl extends LcFragmentSetup2faBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots in all; slot 0, the root, includes lc_login_footer, and that include's binding
        // goes to slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"lc_login_footer"},
            new int[] {4},
            new int[] {R.layout.lc_login_footer});
        // The title is reached by id only and gets slot 5; executeBindings never touches it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_setup_2fa_title, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public LcFragmentSetup2faBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LcFragmentSetup2faBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, one entry for the footer. The views come from slots 3
        // (button), 4 (footer binding), 2 (description) and 5 (title).
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (com.m800.liveconnect.mobile.agent.databinding.LcLoginFooterBinding) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the tag drops the marker each bound view carried; the root gets its tag from
        // setRootTag below.
        this.btLogin.setTag(null);
        // Marks this binding as the footer's container, so the two are tied for rebinding.
        setContainedBinding(this.lcLoginFooter);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvSetup2faDescription.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2, invalidates the footer and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any footer bit 0x1 is dropped. This is harmless
                // because 0x2 drives every local update and the footer is executed on every pass
                // anyway.
                mDirtyFlags = 0x2L;
        }
        lcLoginFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags under the lock first; it asks the footer only when nothing is
            // pending here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lcLoginFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The footer is a separate binding, so the owner has to be passed on to it explicitly.
        lcLoginFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLcLoginFooter((com.m800.liveconnect.mobile.agent.databinding.LcLoginFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLcLoginFooter(com.m800.liveconnect.mobile.agent.databinding.LcLoginFooterBinding LcLoginFooter, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; a change to a single
        // property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock, so a change that arrives
        // during this pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.GradientDrawable getColorShape = null;
        // Example: right after invalidateAll the flags are 0x2, so the shape is built from
        // lc_button_color and the secondary color. With only 0x1 set, both blocks are skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            getColorShape = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.lc_button_color, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
        }
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btLogin, getColorShape);
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindImage(this.mboundView1, com.m800.liveconnect.mobile.sdk.uikit.R.drawable.set_up_2fa);
            this.tvSetup2faDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
        }
        // Runs on every pass, even when this binding had nothing to do, so the footer always
        // applies its own pending changes.
        executeBindingsOn(lcLoginFooter);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lcLoginFooter
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
