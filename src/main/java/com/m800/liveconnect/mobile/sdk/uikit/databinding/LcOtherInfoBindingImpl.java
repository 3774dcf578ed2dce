/*
 * Binds a screen whose root LinearLayout holds an included toolbar, a NestedScrollView, a
 * container (llContainer) hosting six included detail-row bindings, two header TextViews and a
 * Space. The layout declares no variables of its own. Its only direct work is static styling, run
 * when dirty flag 0x40 is set. Each child binding is invalidated, checked for pending work, given
 * the lifecycle owner and executed in step with this one. A detail row that reports a whole-object
 * change sets its own bit, 0x1 to 0x20, through onFieldChange, and executeBindings then clears
 * every bit and runs all children.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcOtherInfoBindingImpl extends LcOtherInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included-layout table has 13 slots, matching the 13 binding slots that mapBindings
        // fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The root view in slot 0 includes the toolbar layout, and that toolbar's binding lands in
        // slot 5.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {5},
            new int[] {R.layout.toolbar});
        // The view in slot 2 (llContainer) includes six lc_detail_row layouts, whose bindings fill
        // slots 6 to 11 in order.
        sIncludes.setIncludes(2, 
            new String[] {"lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row"},
            new int[] {6, 7, 8, 9, 10, 11},
            new int[] {R.layout.lc_detail_row, R.layout.lc_detail_row, R.layout.lc_detail_row, R.layout.lc_detail_row,
                    R.layout.lc_detail_row, R.layout.lc_detail_row});
        // The Space is located by its view id rather than by a tag, and goes into slot 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space_utm, 12);
    }
    // views
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView1;

    public LcOtherInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 13-slot array: 0 root LinearLayout,
        // 1 NestedScrollView, 2 llContainer, 3 and 4 header TextViews, 5 toolbar binding, 6 to 11
        // detail rows, 12 Space.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LcOtherInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields correspond to the six detail-row children, with ids 0 to 5 as
        // dispatched in onFieldChange. The toolbar binding is not one of them, so its changes
        // never reach onFieldChange.
        super(bindingComponent, root, 6
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[7]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[10]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[6]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[8]
            , (android.widget.Space) bindings[12]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Registers this binding as the parent, so the child's rebind requests are routed through
        // it.
        setContainedBinding(this.browser);
        setContainedBinding(this.geoLocation);
        // Clears the layout tag that was used to locate this view during mapBindings.
        this.llContainer.setTag(null);
        setContainedBinding(this.localTimeNow);
        // The toolbar binding from slot 5 is held privately in this class, yet it is still
        // invalidated, checked and executed alongside the detail rows.
        this.mboundView0 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[5];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.platform);
        setContainedBinding(this.screenSize);
        setContainedBinding(this.timezone);
        this.tvDeviceInfoHeader.setTag(null);
        this.tvUtmInfoHeader.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can look it up from the
        // view later.
        setRootTag(root);
        // This call must come last because invalidateAll calls into every child field, and a child
        // not yet assigned, such as mboundView0, would throw a NullPointerException.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any pending child bits 0x1 to 0x20. The
                // children are invalidated directly below, so each of them rebinds fully anyway.
                mDirtyFlags = 0x40L;
        }
        mboundView0.invalidateAll();
        platform.invalidateAll();
        browser.invalidateAll();
        screenSize.invalidateAll();
        timezone.invalidateAll();
        localTimeNow.invalidateAll();
        geoLocation.invalidateAll();
        // Schedules a pending rebind rather than binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first under the lock, then each child in a fixed order; the
            // first one with pending work ends the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (platform.hasPendingBindings()) {
            return true;
        }
        if (browser.hasPendingBindings()) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the same owner to the toolbar and every detail row, so every child binding
        // shares this binding's lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        platform.setLifecycleOwner(lifecycleOwner);
        browser.setLifecycleOwner(lifecycleOwner);
        screenSize.setLifecycleOwner(lifecycleOwner);
        timezone.setLifecycleOwner(lifecycleOwner);
        localTimeNow.setLifecycleOwner(lifecycleOwner);
        geoLocation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the position of the watched child. For example, id 1 is timezone and
        // marks bit 0x2. Any id outside 0 to 5 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLocalTimeNow((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 1 :
                return onChangeTimezone((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 2 :
                return onChangeGeoLocation((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 3 :
                return onChangeBrowser((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 4 :
                return onChangePlatform((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 5 :
                return onChangeScreenSize((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLocalTimeNow(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding LocalTimeNow, int fieldId) {
        // Only BR._all, a whole-binding change, marks this row dirty. Returning true makes the
        // base class request a rebind, while any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimezone(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding Timezone, int fieldId) {
        // Follows the same rule with bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGeoLocation(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding GeoLocation, int fieldId) {
        // Follows the same rule with bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBrowser(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding Browser, int fieldId) {
        // Follows the same rule with bit 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlatform(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding Platform, int fieldId) {
        // Follows the same rule with bit 0x10.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScreenSize(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding ScreenSize, int fieldId) {
        // Follows the same rule with bit 0x20.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing inside the lock means that changes arriving while
            // binding runs set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only invalidateAll sets bit 0x40. For example, after a timezone change dirtyFlags is
        // 0x2, so this styling is skipped and only the children re-run.
        if ((dirtyFlags & 0x40L) != 0) {
            // Calls bindScrollBarColor on the scroll view with true, then gives both header
            // TextViews a background drawable made from the same light background colour.
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindScrollBarColor(this.mboundView1, true);
            android.widget.TextView __targetView0 = this.tvDeviceInfoHeader;
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(__targetView0, androidx.databinding.adapters.Converters.convertColorToDrawable((com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight())));
            android.widget.TextView __targetView1 = this.tvUtmInfoHeader;
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(__targetView1, androidx.databinding.adapters.Converters.convertColorToDrawable((com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight())));
        }
        // Children are run on every pass, in this fixed order, whichever bits were set.
        executeBindingsOn(mboundView0);
        executeBindingsOn(platform);
        executeBindingsOn(browser);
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
        flag 2 (0x4L): geoLocation
        flag 3 (0x8L): browser
        flag 4 (0x10L): platform
        flag 5 (0x20L): screenSize
        flag 6 (0x40L): null
    flag mapping end*/
}
