/*
 * Binds the web-link insert screen. It colors the confirm button, the two divider lines and the
 * two title texts from CustomManager, and drives the included toolbar as a child binding. The
 * constructor maps eleven slots, passes the views to the superclass, clears tags on the views it
 * colors and marks everything dirty. The toolbar is observed as local field 0, so a whole-object
 * change from it sets bit 0x1 and requests a rebind. executeBindings applies colors only when the
 * full-invalidate bit 0x2 is set, and then always runs the toolbar's bindings.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class FragmentEmailInsetWebLinkBindingImpl extends FragmentEmailInsetWebLinkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: the root at slot 0 includes the toolbar layout at slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {6},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar});
        // The guidelines and both input fields are found by resource id at slots 7 to 10; the
        // other views sit at slots 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.guideline_left, 7);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.guideline_right, 8);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.et_input_text, 9);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.et_input_link, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // runtime fields
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentEmailInsetWebLinkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentEmailInsetWebLinkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single toolbar case in onFieldChange; the slot
        // order does not follow the argument order, so for example the link input comes from slot
        // 10 and the text title from slot 1.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Only the views that executeBindings colors, plus the root, have their tags cleared; the
        // input fields and guidelines are left untouched.
        this.btnConfirm.setTag(null);
        this.line1.setTag(null);
        this.line2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        this.tvLinkTitle.setTag(null);
        this.tvTextTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the bit that gates all color work; 0x1 is reserved for toolbar
                // changes.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or the toolbar has dirty state.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and stores nothing, since executeBindings reads no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the toolbar; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding Toolbar, int fieldId) {
        // Only a whole-object toolbar change (BR._all) sets bit 0x1 and returns true; that bit
        // gates no color work but does request a rebind.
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
            // The bits are cleared under the lock so that a change arriving mid-pass is kept for
            // the next pass.
            mDirtyFlags = 0;
        }
        // Stays null when bit 0x2 is clear, but in that case the block that uses it is skipped
        // too.
        android.graphics.drawable.GradientDrawable colorShapeBtnConfirmgetColorSecondaryThemeIdComLcButtonColor = null;
        if ((dirtyFlags & 0x2L) != 0) {

                // Builds the button background from the lc_button_color shape drawable filled with
                // the secondary color.
                colorShapeBtnConfirmgetColorSecondaryThemeIdComLcButtonColor = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.lc_button_color,com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
        }
        if ((dirtyFlags & 0x2L) != 0) {

                this.btnConfirm.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
                // The button gets white text on the secondary-colored shape built above.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnConfirm, colorShapeBtnConfirmgetColorSecondaryThemeIdComLcButtonColor);
            // The divider color integer is wrapped into a drawable by
            // Converters.convertColorToDrawable before it is set as the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.line1, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.line2, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));

            this.tvLinkTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());

            this.tvTextTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
        }
        // The toolbar's bindings run on every pass, after this binding's own, including passes
        // triggered only by bit 0x1.
        executeBindingsOn(toolbar);
    }
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
