/*
 * Binds the feedback settings screen's layout. A static table spreads the view tree over nine
 * slots, and the constructor casts those slots into the parent's fields and into three nested
 * bindings. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass the
 * same call on to the toolbar, info bar and divider bindings, so the nested layouts stay in step
 * with this one. Only the toolbar binding is observed for changes, and a change from it sets dirty
 * flag 0x1.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LcFragmentFeedbackSettingsBindingImpl extends LcFragmentFeedbackSettingsBinding {

    /**
     * Tells mapBindings which included layouts sit under which parent slot; it is read once, by
     * the public constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 4 to 8, so mapBindings can place views that have ids but take no
     * binding values.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // Slot 0, the root, contains three includes, and their bindings land in slots 1, 2 and 3.
        // The slot order follows the order of the names and layout ids.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar", "info_bar", "mc_settings_divider"},
            new int[] {1, 2, 3},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.info_bar,
                com.m800.liveconnect.mobile.agent.R.layout.mc_settings_divider});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.m800.liveconnect.mobile.agent.R.id.feedback_switch_settings_layout, 4);
        sViewsWithIds.put(com.m800.liveconnect.mobile.agent.R.id.feedback_switch_settings_title, 5);
        sViewsWithIds.put(com.m800.liveconnect.mobile.agent.R.id.feedback_shake_switch, 6);
        sViewsWithIds.put(com.m800.liveconnect.mobile.agent.R.id.feedback_layout, 7);
        sViewsWithIds.put(com.m800.liveconnect.mobile.agent.R.id.feedback_title, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding infoBarBinding;
    @Nullable
    private final com.m800.liveconnect.mobile.agent.databinding.McSettingsDividerBinding settingsDividerBinding;

    public LcFragmentFeedbackSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 must match the size given to IncludedLayouts above, because the private
        // constructor reads the returned array by fixed index up to slot 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LcFragmentFeedbackSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the toolbar binding is field 0 in
        // onFieldChange. Slot numbers must agree with the static block, for example slot 7 is
        // feedback_layout and slot 6 the shake switch.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.Switch) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once the view has been placed in its slot.
        this.rootLayout.setTag(null);
        this.infoBarBinding = (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[2];
        // setContainedBinding makes each nested binding, including the toolbar below, report its
        // rebind requests through this binding.
        setContainedBinding(this.infoBarBinding);
        this.settingsDividerBinding = (com.m800.liveconnect.mobile.agent.databinding.McSettingsDividerBinding) bindings[3];
        setContainedBinding(this.settingsDividerBinding);
        setContainedBinding(this.toolbar);
        // setRootTag records this binding on the root view. invalidateAll then schedules the first
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2, the whole-layout flag, rather than setting all bits. It then
     * invalidates the three nested bindings and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        infoBarBinding.invalidateAll();
        settingsDividerBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding or any of the three nested bindings still holds unapplied
     * changes. Its own flags are read under the lock, and the nested checks run outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (infoBarBinding.hasPendingBindings()) {
            return true;
        }
        if (settingsDividerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Passes the owner on to each nested binding so all of them follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        infoBarBinding.setLifecycleOwner(lifecycleOwner);
        settingsDividerBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the toolbar binding; any other local field id is reported as unchanged.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets dirty flag 0x1 and returns true; any other field id leaves the flags
     * alone and returns false.
     */
    private boolean onChangeToolbar(com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the flags under the lock, then only runs the pending bindings of the three nested
     * layouts, since this layout sets no values of its own.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
        executeBindingsOn(infoBarBinding);
        executeBindingsOn(settingsDividerBinding);
    }

    /**
     * Accepts any variable id and returns true, but the value is not stored anywhere.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
