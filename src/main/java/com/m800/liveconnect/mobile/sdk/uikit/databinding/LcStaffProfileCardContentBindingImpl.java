/*
 * Binds the staff profile card layout. The static block describes the layout's view slots, and the
 * constructor pulls the views and three included action bindings out of the inflated tree. A long
 * of dirty bits, guarded by the object's lock, records what must be redrawn. invalidateAll and the
 * field-change callbacks set those bits, and executeBindings takes and clears them. It then
 * reapplies the description text colour when the static bit is set and runs each included action
 * binding. The three nested bindings are invalidated, queried for pending work and given the
 * lifecycle owner together with this one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcStaffProfileCardContentBindingImpl extends LcStaffProfileCardContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has ten slots: 0 is the root, 1 a text view, 2 the row holding the included
        // layouts, 3 to 5 the included action bindings, and 6 to 9 views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The three action layouts are included inside the view at slot 2 and land in slots 3, 4
        // and 5, in the order the names are listed.
        sIncludes.setIncludes(2, 
            new String[] {"lc_profile_action", "lc_profile_action", "lc_profile_action"},
            new int[] {3, 4, 5},
            new int[] {R.layout.lc_profile_action,
                R.layout.lc_profile_action,
                R.layout.lc_profile_action});
        // Views that carry an id but no binding expression are looked up by id into slots 6 to 9;
        // mapBindings fills the array from both tables.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_avatar_container, 6);
        sViewsWithIds.put(R.id.iv_staff_avatar, 7);
        sViewsWithIds.put(R.id.iv_availability, 8);
        sViewsWithIds.put(R.id.tv_staff_name, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LcStaffProfileCardContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 10-entry array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LcStaffProfileCardContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, one per included action binding, matching
        // local field ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileActionBinding) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileActionBinding) bindings[3]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileActionBinding) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        // Each included binding is made a child of this one, so its change reports arrive through
        // onFieldChange.
        setContainedBinding(this.actionIm);
        setContainedBinding(this.actionOnnet);
        setContainedBinding(this.actionVideoCall);
        this.llActions.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvStaffDescription.setTag(null);
        // The root view is tagged with this binding, and then invalidateAll schedules the first
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assignment replaces the all-ones initial value with only the static bit; the child bits
        // are not needed because each included binding is invalidated directly below.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        actionOnnet.invalidateAll();
        actionIm.invalidateAll();
        actionVideoCall.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock first; after that each included binding is asked in
        // turn, and the first with pending work makes the answer true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionOnnet.hasPendingBindings()) {
            return true;
        }
        if (actionIm.hasPendingBindings()) {
            return true;
        }
        if (actionVideoCall.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionOnnet.setLifecycleOwner(lifecycleOwner);
        actionIm.setLifecycleOwner(lifecycleOwner);
        actionVideoCall.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 2 belong to the Onnet, Im and VideoCall action bindings; any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeActionOnnet((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileActionBinding) object, fieldId);
            case 1 :
                return onChangeActionIm((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileActionBinding) object, fieldId);
            case 2 :
                return onChangeActionVideoCall((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileActionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionOnnet(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileActionBinding ActionOnnet, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit; any other field id returns false and
        // leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionIm(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileActionBinding ActionIm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionVideoCall(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileActionBinding ActionVideoCall, int fieldId) {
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
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock, so a change raised while the views update
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the static bit drives this view. For example, flags left at 0x2 by a child give 0x2
        // & 0x8 = 0, so the colour is not reapplied while the children below still run.
        if ((dirtyFlags & 0x8L) != 0) {
                this.tvStaffDescription.setTextColor(CustomManager.getColorBodyBlack());
        }
        // Each included binding is passed to executeBindingsOn on every pass, whatever bits were
        // set.
        executeBindingsOn(actionOnnet);
        executeBindingsOn(actionIm);
        executeBindingsOn(actionVideoCall);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout binds no variables; the value is ignored and true is returned for every id.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionOnnet
        flag 1 (0x2L): actionIm
        flag 2 (0x4L): actionVideoCall
        flag 3 (0x8L): static bindings
    flag mapping end*/
}
