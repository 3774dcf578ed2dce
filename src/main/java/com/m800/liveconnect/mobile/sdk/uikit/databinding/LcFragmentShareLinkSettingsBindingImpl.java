/*
 * Concrete binding for the share-link settings layout, which has no variables of its own and
 * forwards all binding work to its four included layouts. The constructor lets mapBindings collect
 * five views (the root LinearLayout plus the four includes), passes the includes to the parent,
 * registers each one as contained and then calls invalidateAll to schedule the first pass.
 * mDirtyFlags records which include reported a change, plus a full-invalidate bit. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each fan out to all four includes, so
 * callers only deal with this object.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LcFragmentShareLinkSettingsBindingImpl extends LcFragmentShareLinkSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, and 1 to 4 hold the toolbar and the three item layouts listed
        // in setIncludes below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The includes hang off the root at slot 0. The three arrays line up column by column, so
        // "toolbar" lands in slot 1 with R.layout.toolbar and the item layouts land in slots 2, 3
        // and 4.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar", "share_link_settings_item", "share_link_settings_item", "share_link_settings_item"},
            new int[] {1, 2, 3, 4},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar, com.m800.liveconnect.mobile.sdk.uikit.R.layout.share_link_settings_item, com.m800.liveconnect.mobile.sdk.uikit.R.layout.share_link_settings_item, com.m800.liveconnect.mobile.sdk.uikit.R.layout.share_link_settings_item});
        // No view outside the includes needs its own slot, so no id table is kept.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LcFragmentShareLinkSettingsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LcFragmentShareLinkSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: slot 2 becomes lyEnableLink, slot 4 lyLinkDisplay,
        // slot 3 lySecurityLevel and slot 1 toolbar. Reordering the include arrays above means
        // changing these indices too.
        super(bindingComponent, root, 4
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ShareLinkSettingsItemBinding) bindings[2]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ShareLinkSettingsItemBinding) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ShareLinkSettingsItemBinding) bindings[3]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[1]
            );
        // Registering an include routes its change reports to onFieldChange and ties its rebinding
        // to this binding's rebinding.
        setContainedBinding(this.lyEnableLink);
        setContainedBinding(this.lyLinkDisplay);
        setContainedBinding(this.lySecurityLevel);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag used to find the view during mapBindings is cleared once the view is held in a
        // field.
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-invalidate bit is set. executeBindings here does not test bits, so
                // the flag only makes hasPendingBindings report true until the next pass.
                mDirtyFlags = 0x10L;
        }
        toolbar.invalidateAll();
        lyEnableLink.invalidateAll();
        lySecurityLevel.invalidateAll();
        lyLinkDisplay.invalidateAll();
        // Schedules a rebind pass instead of binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags first, then each include in turn; the first dirty one
            // short-circuits to true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (lyEnableLink.hasPendingBindings()) {
            return true;
        }
        if (lySecurityLevel.hasPendingBindings()) {
            return true;
        }
        if (lyLinkDisplay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is accepted and nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is passed down so that each include observes with this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        lyEnableLink.setLifecycleOwner(lifecycleOwner);
        lySecurityLevel.setLifecycleOwner(lifecycleOwner);
        lyLinkDisplay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observed slot: 0 security level, 1 enable link, 2 toolbar, 3 link
        // display. Any other id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeLySecurityLevel((com.m800.liveconnect.mobile.sdk.uikit.databinding.ShareLinkSettingsItemBinding) object, fieldId);
            case 1 :
                return onChangeLyEnableLink((com.m800.liveconnect.mobile.sdk.uikit.databinding.ShareLinkSettingsItemBinding) object, fieldId);
            case 2 :
                return onChangeToolbar((com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) object, fieldId);
            case 3 :
                return onChangeLyLinkDisplay((com.m800.liveconnect.mobile.sdk.uikit.databinding.ShareLinkSettingsItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLySecurityLevel(com.m800.liveconnect.mobile.sdk.uikit.databinding.ShareLinkSettingsItemBinding LySecurityLevel, int fieldId) {
        // Only a change to the whole include (BR._all) marks it dirty; narrower field ids coming
        // from the include are ignored here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLyEnableLink(com.m800.liveconnect.mobile.sdk.uikit.databinding.ShareLinkSettingsItemBinding LyEnableLink, int fieldId) {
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
    private boolean onChangeLyLinkDisplay(com.m800.liveconnect.mobile.sdk.uikit.databinding.ShareLinkSettingsItemBinding LyLinkDisplay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the includes run, so a change reported while they run sets
            // a bit again and is kept for the next pass.
            mDirtyFlags = 0;
        }
        // Runs each include's pending bindings right away, always in this fixed order.
        executeBindingsOn(toolbar);
        executeBindingsOn(lyEnableLink);
        executeBindingsOn(lySecurityLevel);
        executeBindingsOn(lyLinkDisplay);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flags to 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lySecurityLevel
        flag 1 (0x2L): lyEnableLink
        flag 2 (0x4L): toolbar
        flag 3 (0x8L): lyLinkDisplay
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
