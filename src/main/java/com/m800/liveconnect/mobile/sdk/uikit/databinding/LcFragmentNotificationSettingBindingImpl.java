/*
 * Binds the notification-settings screen, whose LinearLayout root includes one toolbar layout and
 * three copies of the same preference-row layout, each kept as a child binding. The constructor
 * maps the inflated tree into an array and passes the root and the three rows to the superclass.
 * It keeps the toolbar itself, registers every child as contained and marks everything dirty. A
 * 64-bit dirty mask records a changed row (bits 0 to 2) or a full rebind (bit 3). invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to all four children, and
 * the screen declares no variables of its own.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcFragmentNotificationSettingBindingImpl extends LcFragmentNotificationSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: index 0 is the root, 1 the toolbar include and 2 to 4 the three preference
        // rows; mapBindings fills an array of this size.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar", "lc_noti_pref_setting", "lc_noti_pref_setting", "lc_noti_pref_setting"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.toolbar,
                R.layout.lc_noti_pref_setting,
                R.layout.lc_noti_pref_setting,
                R.layout.lc_noti_pref_setting});
        // Null means no further views are looked up by ID, so the array holds only the root and
        // the four includes.
        sViewsWithIds = null;
    }
    /**
     * Held here privately, unlike the three rows, which the superclass exposes.
     */
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding toolbarBinding;

    public LcFragmentNotificationSettingBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LcFragmentNotificationSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, one per preference row; onFieldChange
        // receives them as ids 0 to 2.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[0]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNotiPrefSettingBinding) bindings[2]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNotiPrefSettingBinding) bindings[3]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNotiPrefSettingBinding) bindings[4]
            );
        // mapBindings finds views by their layout tags; clearing the tag afterwards leaves the
        // root without that marker.
        this.llContainer.setTag(null);
        this.toolbarBinding = (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[1];
        // Each child must be assigned before invalidateAll below runs, because invalidateAll
        // dereferences all four.
        setContainedBinding(this.toolbarBinding);
        setContainedBinding(this.notiPrefAll);
        setContainedBinding(this.notiPrefMention);
        setContainedBinding(this.notiPrefMute);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so bit 3 replaces any row bits; a full rebind covers
                // them anyway.
                mDirtyFlags = 0x8L;
        }
        toolbarBinding.invalidateAll();
        notiPrefAll.invalidateAll();
        notiPrefMention.invalidateAll();
        notiPrefMute.invalidateAll();
        // Schedules executeBindings for a later pass instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags is read and written under this same monitor by the change handlers and by
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending here; checks stop at the first true.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (notiPrefAll.hasPendingBindings()) {
            return true;
        }
        if (notiPrefMention.hasPendingBindings()) {
            return true;
        }
        if (notiPrefMute.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each included layout gets the same owner, so LiveData in the rows and toolbar follows
        // this screen's lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        notiPrefAll.setLifecycleOwner(lifecycleOwner);
        notiPrefMention.setLifecycleOwner(lifecycleOwner);
        notiPrefMute.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: id 1 with fieldId BR._all sets bit 0x2 and returns true, which requests a
        // rebind; ids outside 0 to 2 fall through and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeNotiPrefMention((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNotiPrefSettingBinding) object, fieldId);
            case 1 :
                return onChangeNotiPrefMute((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNotiPrefSettingBinding) object, fieldId);
            case 2 :
                return onChangeNotiPrefAll((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNotiPrefSettingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNotiPrefMention(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNotiPrefSettingBinding NotiPrefMention, int fieldId) {
        // Only a whole-object change marks the row dirty; single-property ids return false and
        // leave the mask alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotiPrefMute(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNotiPrefSettingBinding NotiPrefMute, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotiPrefAll(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNotiPrefSettingBinding NotiPrefAll, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are cleared without being read because this layout binds none of its own
            // views, so the pass only forwards to the children.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(notiPrefAll);
        executeBindingsOn(notiPrefMention);
        executeBindingsOn(notiPrefMute);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so any id is ignored but still reported as handled by returning
        // true.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notiPrefMention._all
        flag 1 (0x2L): notiPrefMute._all
        flag 2 (0x4L): notiPrefAll._all
        flag 3 (0x8L): null
    flag mapping end*/
}
