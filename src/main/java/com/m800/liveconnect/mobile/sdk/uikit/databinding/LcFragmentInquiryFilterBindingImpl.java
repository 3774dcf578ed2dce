/*
 * Binds the inquiry-filter layout. The static tables tell mapBindings where each view and the
 * included info bar sit, and the constructor fills the base fields from the resulting array and
 * starts a full invalidation. executeBindings later applies the text color and runs the info bar's
 * own bindings. One long of dirty bits, guarded by synchronizing on this, links the methods:
 * invalidateAll and onChangeInfoBar set bits, hasPendingBindings reads them, and executeBindings
 * reads and clears them.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LcFragmentInquiryFilterBindingImpl extends LcFragmentInquiryFilterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 the no-data text, 2 the included info bar, and 3 to 6
        // views found by id. The include is declared on slot 0, and its binding lands in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"info_bar"},
            new int[] {2},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.info_bar});
        // Maps ids to slots for views without a binding tag; each index must match the cast
        // applied to bindings in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.toolbar, 3);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.rv_filter, 4);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.rv_inquiry, 5);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.progress_bar, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LcFragmentInquiryFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root's view tree once and returns the array indexed by the slots
        // declared above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LcFragmentInquiryFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single case handled in onFieldChange, the info
        // bar as field 0.
        super(bindingComponent, root, 1
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[2]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Marks the included info bar binding as a child of this one.
        setContainedBinding(this.infoBar);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.tvNoDataLayout.setTag(null);
        // Tags root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // Runs the first full invalidation, which replaces the all-ones initial flags and ensures
        // the constant color is applied on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment leaves only bit 0x2 set; any earlier 0x1 bit is dropped, which
                // changes nothing in executeBindings because that bit gates no step there.
                mDirtyFlags = 0x2L;
        }
        infoBar.invalidateAll();
        // Schedules a pass rather than running executeBindings now, so several invalidations in a
        // row collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included info bar counts as well, even when this binding's own flags
        // are clear.
        if (infoBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner as this one.
        infoBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the info bar; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoBar((com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoBar(com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding InfoBar, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true to ask for a rebind;
        // specific property ids are left to the info bar's own binding.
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
        // Snapshot and clear under the lock, so flags set by another thread during the pass
        // survive for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 comes only from invalidateAll or the initial all-ones value. For example, after
        // onChangeInfoBar alone the flags are 0x1, 0x1 & 0x2 is 0, and the color step is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvNoDataLayout.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey());
        }
        // Runs the info bar's pending bindings after this binding's own, within the same pass.
        executeBindingsOn(infoBar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): infoBar
        flag 1 (0x2L): null
    flag mapping end*/
}
