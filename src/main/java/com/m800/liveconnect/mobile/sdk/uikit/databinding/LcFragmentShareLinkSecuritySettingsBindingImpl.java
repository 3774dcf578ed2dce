/*
 * Concrete binding for the security-settings layout: it has no expressions of its own and acts as
 * a parent for three included bindings, a toolbar and two settings items. The constructor maps
 * four slots, links every child, tags the root and calls invalidateAll, which also invalidates
 * each child. Each pass of executeBindings clears mDirtyFlags and then runs the toolbar, the low
 * item and the basic item, in that order. Children report whole-binding changes through
 * onFieldChange. It sets one bit per child, so hasPendingBindings sees them.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LcFragmentShareLinkSecuritySettingsBindingImpl extends LcFragmentShareLinkSecuritySettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots: 0 is the root LinearLayout, 1 the toolbar, and 2 and 3 the two settings items.
        // All three are included directly in the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar", "share_link_settings_item", "share_link_settings_item"},
            new int[] {1, 2, 3},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.share_link_settings_item,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.share_link_settings_item});
        // Every view is reached through the includes, so no id table is needed and mapBindings
        // receives null.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LcFragmentShareLinkSecuritySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the four slots in one walk of root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LcFragmentShareLinkSecuritySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: onFieldChange maps id 0 to the low item, 1 to the basic item and 2
        // to the toolbar.
        super(bindingComponent, root, 3
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ShareLinkSettingsItemBinding) bindings[3]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ShareLinkSettingsItemBinding) bindings[2]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[1]
            );
        // Each child is linked so that its rebind requests travel up to this binding.
        setContainedBinding(this.lySecurityBasic);
        setContainedBinding(this.lySecurityLow);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 marks this binding as pending until the next pass. executeBindings reads
                // no bits, so this value matters only to hasPendingBindings.
                mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        lySecurityLow.invalidateAll();
        lySecurityBasic.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding is pending if any of its own bits remains or any of the three children has
        // work queued.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (lySecurityLow.hasPendingBindings()) {
            return true;
        }
        if (lySecurityBasic.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is also passed to all three children.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        lySecurityLow.setLifecycleOwner(lifecycleOwner);
        lySecurityBasic.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: a BR._all notice from the basic item arrives with id 1 and sets 0x2. An unknown
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLySecurityLow((com.m800.liveconnect.mobile.sdk.uikit.databinding.ShareLinkSettingsItemBinding) object, fieldId);
            case 1 :
                return onChangeLySecurityBasic((com.m800.liveconnect.mobile.sdk.uikit.databinding.ShareLinkSettingsItemBinding) object, fieldId);
            case 2 :
                return onChangeToolbar((com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLySecurityLow(com.m800.liveconnect.mobile.sdk.uikit.databinding.ShareLinkSettingsItemBinding LySecurityLow, int fieldId) {
        // Only BR._all sets a bit. Returning true makes the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLySecurityBasic(com.m800.liveconnect.mobile.sdk.uikit.databinding.ShareLinkSettingsItemBinding LySecurityBasic, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            return true;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read: there are no expressions of its own, so the
        // pass only needs the children.
        synchronized(this) {
            mDirtyFlags = 0;
        }

        // The children run in a fixed order: the toolbar, then the low item, then the basic item.
        executeBindingsOn(toolbar);
        executeBindingsOn(lySecurityLow);
        executeBindingsOn(lySecurityBasic);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lySecurityLow
        flag 1 (0x2L): lySecurityBasic
        flag 2 (0x4L): toolbar
        flag 3 (0x8L): null
    flag mapping end*/
}
