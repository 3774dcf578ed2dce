/*
 * Binds the visitor journey screen: the view tree is mapped into six slots (root layout, a text
 * view, the recycler list, an included toolbar binding, an included info bar binding, and one
 * layout found by id), and each rebind gives the text view a light grey color and styles the
 * list's scroll bar. mDirtyFlags records pending work, with 0x2 meaning invalidate all and 0x1
 * meaning the toolbar binding reported a change. executeBindings takes and clears those flags
 * under the object lock, applies its own view updates, then runs the two included bindings. The
 * constructor ends with invalidateAll, so the first rebind always applies the color.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcFragmentVisitorJourneyBindingImpl extends LcFragmentVisitorJourneyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots in all; the toolbar and info bar layouts are included under the root in slot 0
        // and are stored as sub-bindings in slots 3 and 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar", "info_bar"},
            new int[] {3, 4},
            new int[] {R.layout.toolbar, R.layout.info_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // This layout is only looked up by id into slot 5; no binding expression touches it.
        sViewsWithIds.put(R.id.ll_no_visitor_journey, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding mboundView01;
    @NonNull
    private final android.widget.TextView mboundView1;

    public LcFragmentVisitorJourneyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LcFragmentVisitorJourneyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means the toolbar binding is the only observed object, with
        // local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked this view for binding lookup.
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[4];
        // Registers the info bar as a contained binding so it follows this binding's rebinds and
        // lifecycle owner.
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rvVisitorJourney.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit, replacing the all-ones starting value and any
                // pending toolbar bit.
                mDirtyFlags = 0x2L;
        }
        // Included bindings keep their own dirty flags, so they have to be invalidated separately.
        toolbar.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if this binding's flags are set or if either included binding has work
        // of its own.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
        
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding Toolbar, int fieldId) {
        // Only a change to the whole toolbar object sets flag 0x1. A specific field id returns
        // false and schedules nothing.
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
            // The flags are copied and zeroed together under the lock, so an invalidation that
            // arrives during binding sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorLightGrey = 0;

        // The color is read only when 0x2 is set. For example, flags of 0x1 (toolbar only) skip
        // both blocks and just run the included bindings.
        if ((dirtyFlags & 0x2L) != 0) {

                colorLightGrey = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey();
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setTextColor(colorLightGrey);
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindScrollBarColor(this.rvVisitorJourney, true);
        }
        // Included bindings run after this binding's own views are updated.
        executeBindingsOn(toolbar);
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
