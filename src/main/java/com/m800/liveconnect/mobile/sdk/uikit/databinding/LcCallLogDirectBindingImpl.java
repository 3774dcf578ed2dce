/*
 * Binds a direct call log summary layout: a root LinearLayout holding a TextView, five detail-row
 * includes, one action-row include and a second LinearLayout found by id. The constructor maps the
 * inflated views into a nine-slot array, registers the six included bindings as children, and
 * calls invalidateAll, which sets the full-rebind bit and queues a rebind. Included bindings
 * report changes through onFieldChange, and each sets its own bit in mDirtyFlags. executeBindings
 * takes and clears those bits under the lock, paints the TextView background only on a full
 * rebind, then flushes every child. hasPendingBindings and setLifecycleOwner walk the same six
 * children.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LcCallLogDirectBindingImpl extends LcCallLogDirectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the nine binding slots. The includes all sit inside the view in slot 0, the
        // root. Names, slots and layout ids pair up by position, so the third "lc_detail_row"
        // lands in slot 4 and "lc_detail_action_row" lands in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_action_row"},
            new int[] {2, 3, 4, 5, 6, 7},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_action_row});
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with this id is found by id rather than by tag and stored in slot 8, the only
        // slot not covered by sIncludes.
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.ll_detail_call_log, 8);
    }
    /**
     * The TextView from slot 1 is the one view whose attribute this binding sets itself, in
     * executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    public LcCallLogDirectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a nine-slot array: slot 0 is the root,
        // slot 1 the TextView, slots 2 to 6 the detail rows, slot 7 the action row and slot 8 the
        // id-matched layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LcCallLogDirectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed child fields, matching local field ids 0 to 5 in
        // onFieldChange.
        super(bindingComponent, root, 6
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[3]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding) bindings[7]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[5]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[6]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Each include is registered as a contained binding, so a rebind requested by a child is
        // routed through this parent.
        setContainedBinding(this.infoDescription);
        setContainedBinding(this.infoSummaryDate);
        setContainedBinding(this.infoSummaryDirectCallSummary);
        setContainedBinding(this.infoSummaryStartTime);
        setContainedBinding(this.infoSummaryTotalDuration);
        setContainedBinding(this.infoTitle);
        // Mapped views have their lookup tags cleared. setRootTag then stores this binding on the
        // root so it can be found from the view later.
        this.llSummaryCallLog.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The first bind is queued here. Views show no bound values until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit is assigned, not OR-ed, because 0x40 alone forces the full pass. Any
                // bits already present are dropped, including the all-ones initial value, which
                // becomes 0x40 during construction.
                mDirtyFlags = 0x40L;
        }
        infoTitle.invalidateAll();
        infoDescription.invalidateAll();
        infoSummaryDate.invalidateAll();
        infoSummaryStartTime.invalidateAll();
        infoSummaryTotalDuration.invalidateAll();
        infoSummaryDirectCallSummary.invalidateAll();
        // Every child is invalidated first, so the single scheduled pass flushes all of them
        // through executeBindingsOn.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the same lock that writers use. Nonzero means a rebind is
            // queued or a child reported a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes the answer true even when this binding's own flags are
        // zero. The checks stop at the first true.
        if (infoTitle.hasPendingBindings()) {
            return true;
        }
        if (infoDescription.hasPendingBindings()) {
            return true;
        }
        if (infoSummaryDate.hasPendingBindings()) {
            return true;
        }
        if (infoSummaryStartTime.hasPendingBindings()) {
            return true;
        }
        if (infoSummaryTotalDuration.hasPendingBindings()) {
            return true;
        }
        if (infoSummaryDirectCallSummary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to every include so observable data inside the rows follows the same
        // lifecycle as this parent.
        super.setLifecycleOwner(lifecycleOwner);
        infoTitle.setLifecycleOwner(lifecycleOwner);
        infoDescription.setLifecycleOwner(lifecycleOwner);
        infoSummaryDate.setLifecycleOwner(lifecycleOwner);
        infoSummaryStartTime.setLifecycleOwner(lifecycleOwner);
        infoSummaryTotalDuration.setLifecycleOwner(lifecycleOwner);
        infoSummaryDirectCallSummary.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are numbered independently of binding slots: id 0 is infoDescription, id
        // 4 is infoTitle. Each id's dirty bit is 1 << id, so id 4 gives 0x10. Unknown ids return
        // false and mark nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoDescription((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 1 :
                return onChangeInfoSummaryStartTime((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 2 :
                return onChangeInfoSummaryDirectCallSummary((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding) object, fieldId);
            case 3 :
                return onChangeInfoSummaryDate((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 4 :
                return onChangeInfoTitle((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 5 :
                return onChangeInfoSummaryTotalDuration((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoDescription(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding InfoDescription, int fieldId) {
        // Only a whole-object notification (BR._all) marks the include dirty. A single-property id
        // returns false, and no bit is set. Returning true lets the base class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as above, with bit 0x2 for local field 1.
     */
    private boolean onChangeInfoSummaryStartTime(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding InfoSummaryStartTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 for local field 2, the only observed child that is an action-row binding rather than
     * a detail row.
     */
    private boolean onChangeInfoSummaryDirectCallSummary(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding InfoSummaryDirectCallSummary, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoSummaryDate(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding InfoSummaryDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoTitle(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding InfoTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoSummaryTotalDuration(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding InfoSummaryTotalDuration, int fieldId) {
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
        // The flags are copied and zeroed inside the lock, so a change reported while this pass
        // runs sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation repaints the background. For example, if infoTitle reports a
        // change, dirtyFlags is 0x10, 0x10 & 0x40 is 0, and only the child flushes below run.
        if ((dirtyFlags & 0x40L) != 0) {
                // The color is read from CustomManager on each full rebind, and Converters wraps
                // the int color in a ColorDrawable.
                ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
        }
        // Each include's pending bindings are run in the same pass, whatever bits were set.
        executeBindingsOn(infoTitle);
        executeBindingsOn(infoDescription);
        executeBindingsOn(infoSummaryDate);
        executeBindingsOn(infoSummaryStartTime);
        executeBindingsOn(infoSummaryTotalDuration);
        executeBindingsOn(infoSummaryDirectCallSummary);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): infoDescription
        flag 1 (0x2L): infoSummaryStartTime
        flag 2 (0x4L): infoSummaryDirectCallSummary
        flag 3 (0x8L): infoSummaryDate
        flag 4 (0x10L): infoTitle
        flag 5 (0x20L): infoSummaryTotalDuration
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
