/*
 * Binds the device tab of a visitor profile view. It picks a scroll view, a container layout, a
 * text view, an empty-state layout and six included detail-row bindings out of one inflated view
 * tree, and applies theme colors on a full binding pass. The long mDirtyFlags records what needs
 * rebinding: bits 0–5 mark an included row that reported a change, and bit 6 marks a full pass.
 * invalidateAll sets bit 6, resets every row and asks for a rebind. executeBindings then takes the
 * mask under the object's lock, applies the colors if bit 6 was set, and runs each row's pending
 * bindings.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LcVisitorProfileTabDeviceBindingImpl extends LcVisitorProfileTabDeviceBinding {

    /**
     * Include table: the view in slot 1, the container layout, holds six lc_detail_row layouts
     * whose bindings land in slots 3 to 8 of the array that mapBindings fills.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located only by resource id: ll_no_device goes to slot 9, the last of the ten slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots in all: 0 is the root scroll view, 1 the container, 2 the bare text view, 3–8
        // the row bindings and 9 the empty-state layout. The size must match the count passed to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1,
            new String[] {"lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row"},
            new int[] {3, 4, 5, 6, 7, 8},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.ll_no_device, 9);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * mapBindings walks root once and fills a 10-element array using both static tables, and the
     * private constructor then takes typed views out of that array.
     */
    public LcVisitorProfileTabDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LcVisitorProfileTabDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields, one per included row, matching localFieldId 0–5 in onFieldChange. The
        // casts depend on this exact argument order. Moving a slot, for example passing
        // bindings[9] where a row binding is expected, would throw ClassCastException.
        super(bindingComponent, root, 6
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[7]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[3]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[6]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[4]
            );
        // Registers each row as contained in this binding, so a row's rebind request goes through
        // this binding instead of being scheduled on its own.
        setContainedBinding(this.geoLocation);
        // Clears the marker tag that mapBindings used to locate this view.
        this.llContainer.setTag(null);
        setContainedBinding(this.localTimeNow);
        // Slot 2 has no field in the superclass, so it is kept here. Only executeBindings uses it,
        // to recolor it.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.platform);
        setContainedBinding(this.screenSize);
        this.svContainer.setTag(null);
        setContainedBinding(this.timezone);
        setContainedBinding(this.userAgent);
        // Ties this binding to the root view so the root can be looked up back to this instance.
        setRootTag(root);
        // Runs last, once every view field is assigned, so that the first executeBindings applies
        // the colors.
        invalidateAll();
    }

    /**
     * Overwrites the mask with bit 6 alone instead of OR-ing it in. Dropping the row bits loses
     * nothing, because each row is invalidated just below. A single requestRebind then schedules
     * one pass for the whole tab.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        platform.invalidateAll();
        userAgent.invalidateAll();
        screenSize.invalidateAll();
        timezone.invalidateAll();
        localTimeNow.invalidateAll();
        geoLocation.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's own mask first, then the rows in a fixed order, and returns on the
     * first hit. For example, with the mask at 0 but the timezone row pending, the result is true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (platform.hasPendingBindings()) {
            return true;
        }
        if (userAgent.hasPendingBindings()) {
            return true;
        }
        if (screenSize.hasPendingBindings()) {
            return true;
        }
        if (timezone.hasPendingBindings()) {
            return true;
        }
        if (localTimeNow.hasPendingBindings()) {
            return true;
        }
        if (geoLocation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Declares no variables: for any id the value is ignored and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Forwards the owner to all six rows after applying it to this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        platform.setLifecycleOwner(lifecycleOwner);
        userAgent.setLifecycleOwner(lifecycleOwner);
        screenSize.setLifecycleOwner(lifecycleOwner);
        timezone.setLifecycleOwner(lifecycleOwner);
        localTimeNow.setLifecycleOwner(lifecycleOwner);
        geoLocation.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId selects a row by the flag mapping at the end of the class; any id outside 0–5
     * yields false. Returning true reports that the change was recorded and needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLocalTimeNow((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 1 :
                return onChangeTimezone((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 2 :
                return onChangeUserAgent((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 3 :
                return onChangeGeoLocation((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 4 :
                return onChangePlatform((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 5 :
                return onChangeScreenSize((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BR._all, meaning the whole row changed. It marks bit 0 (0x1), and any
     * narrower field id returns false without marking.
     */
    private boolean onChangeLocalTimeNow(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as above, marking bit 1 (0x2) for the timezone row.
     */
    private boolean onChangeTimezone(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserAgent(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGeoLocation(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, marking bit 4 (0x10) for the platform row.
     */
    private boolean onChangePlatform(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScreenSize(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the mask in one locked step, so a change that arrives during this pass
     * sets fresh bits for the next pass instead of being wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Colors are reapplied only on a full pass. For example, a mask of 0x41 recolors and then
        // runs the rows, while 0x01 skips the colors and only runs the rows.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView2.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey());
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindScrollBarColor(this.svContainer, true);
        }
        // Runs whatever each row has pending, in a fixed row order, whether or not that row's bit
        // was set.
        executeBindingsOn(platform);
        executeBindingsOn(userAgent);
        executeBindingsOn(screenSize);
        executeBindingsOn(timezone);
        executeBindingsOn(localTimeNow);
        executeBindingsOn(geoLocation);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): localTimeNow
        flag 1 (0x2L): timezone
        flag 2 (0x4L): userAgent
        flag 3 (0x8L): geoLocation
        flag 4 (0x10L): platform
        flag 5 (0x20L): screenSize
        flag 6 (0x40L): null
    flag mapping end*/
}
