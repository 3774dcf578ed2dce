/*
 * Binds the change log detail layout: mapBindings collects its views and five included bindings
 * into one array, and the constructor wires them up and schedules a first pass. executeBindings
 * paints the two title backgrounds from CustomManager.getColorBackgroundLight() when bit 0x10 is
 * set, which invalidateAll does. Four included bindings are observed fields; a whole-object change
 * to one, delivered through onFieldChange, sets its own bit from 0x1 to 0x8. All five children are
 * invalidated, checked for pending work, given the lifecycle owner and executed after this
 * binding's own updates.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcFragmentChangeLogDetailBindingImpl extends LcFragmentChangeLogDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 root LinearLayout, 1 llMergedWith, 2 tvMergedWithTitle, 3 llLinkedWith,
        // 4 tvShareWithTitle, 5 to 9 the five includes, 10 the list found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The first argument is the slot of the parent view: the toolbar, info_bar and change log
        // item includes sit directly in the root, at slots 5, 6 and 7.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar", "info_bar", "lc_change_log_item"},
            new int[] {5, 6, 7},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.info_bar,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_change_log_item});
        // The detail row include sits inside slot 1, llMergedWith, and is stored at slot 8.
        sIncludes.setIncludes(1, 
            new String[] {"lc_detail_row"},
            new int[] {8},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row});
        // The avatar item include sits inside slot 3, llLinkedWith, and is stored at slot 9.
        sIncludes.setIncludes(3, 
            new String[] {"lc_change_log_detail_avatar_item"},
            new int[] {9},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_change_log_detail_avatar_item});
        // The list is the only view located by id, not by tag, and is stored at slot 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.rv_other_info, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding mboundView01;

    public LcFragmentChangeLogDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root once and fills the eleven-slot array that the
        // private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LcFragmentChangeLogDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, ids 0 to 3, matching the four cases in onFieldChange; the argument
        // order follows the base constructor, not slot order, so, for example, changeLog comes
        // from slot 7 and layoutLinkedWith from slot 9.
        super(bindingComponent, root, 4
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChangeLogItemBinding) bindings[7]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChangeLogDetailAvatarItemBinding) bindings[9]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Makes this binding the container of each included binding, so their rebind requests are
        // routed through this one.
        setContainedBinding(this.changeLog);
        setContainedBinding(this.layoutLinkedWith);
        setContainedBinding(this.layoutMergedWith);
        // Clears the tag the library used to locate this view, leaving the view's tag free for
        // other use.
        this.llLinkedWith.setTag(null);
        this.llMergedWith.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The info_bar binding is held privately; the other four includes are exposed through base
        // class fields.
        this.mboundView01 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[6];
        setContainedBinding(this.mboundView01);
        setContainedBinding(this.toolbar);
        this.tvMergedWithTitle.setTag(null);
        this.tvShareWithTitle.setTag(null);
        // Links the root view to this binding so a later bind on the same view returns this
        // instance.
        setRootTag(root);
        // Runs last because it calls into all five child bindings assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x10, the bit that drives the title backgrounds; bits 0x1 to 0x8 stay
                // reserved for change notices from the observed includes.
                mDirtyFlags = 0x10L;
        }
        // Each child is invalidated too, so the next pass refreshes the whole tree rather than
        // only this binding's views.
        toolbar.invalidateAll();
        mboundView01.invalidateAll();
        changeLog.invalidateAll();
        layoutMergedWith.invalidateAll();
        layoutLinkedWith.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock; children are then asked outside it in the same order
        // they are executed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (changeLog.hasPendingBindings()) {
            return true;
        }
        if (layoutMergedWith.hasPendingBindings()) {
            return true;
        }
        if (layoutLinkedWith.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports success for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down to every included binding so they share one lifecycle with this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        changeLog.setLifecycleOwner(lifecycleOwner);
        layoutMergedWith.setLifecycleOwner(lifecycleOwner);
        layoutLinkedWith.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id assigned in the constructor: 0 merged-with row, 1
        // toolbar, 2 change log item, 3 linked-with avatar item.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutMergedWith((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) object, fieldId);
            case 2 :
                return onChangeChangeLog((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChangeLogItemBinding) object, fieldId);
            case 3 :
                return onChangeLayoutLinkedWith((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChangeLogDetailAvatarItemBinding) object, fieldId);
        }
        // Ids outside 0 to 3 mark nothing dirty.
        return false;
    }
    private boolean onChangeLayoutMergedWith(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding LayoutMergedWith, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit; a single-property change returns
        // false and leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Example: with mDirtyFlags at 0, this makes it 0x1; executeBindings tests
                    // only 0x10, so the pass that clears the bit changes no title background.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 records a toolbar change; the OR keeps any bits already set, so 0x10
                    // plus this gives 0x12.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChangeLog(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChangeLogItemBinding ChangeLog, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 records a change log item change; 0x4 & 0x10 is 0, so the background
                    // block is skipped for it alone.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutLinkedWith(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChangeLogDetailAvatarItemBinding LayoutLinkedWith, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 records a linked-with avatar change; together with all three others
                    // the flags read 0xF.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change notice arriving while the update
            // below runs is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor the flags are 0x10, so the first pass paints both titles;
        // if only the change log bit 0x4 is set, 0x4 & 0x10 is 0 and the painting is skipped.
        if ((dirtyFlags & 0x10L) != 0) {
            // Wraps the color int in a drawable and sets it as the background of both title views.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvMergedWithTitle, androidx.databinding.adapters.Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvShareWithTitle, androidx.databinding.adapters.Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
        }
        // Included bindings run after this binding's own view updates, in the same order they were
        // invalidated.
        executeBindingsOn(toolbar);
        executeBindingsOn(mboundView01);
        executeBindingsOn(changeLog);
        executeBindingsOn(layoutMergedWith);
        executeBindingsOn(layoutLinkedWith);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutMergedWith
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): changeLog
        flag 3 (0x8L): layoutLinkedWith
        flag 4 (0x10L): null
    flag mapping end*/
}
