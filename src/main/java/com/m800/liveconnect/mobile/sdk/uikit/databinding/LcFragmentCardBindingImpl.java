/*
 * Binds the lc_fragment_card layout. The constructor receives every view and the toolbar and
 * info_bar included bindings in one array built by mapBindings, then calls invalidateAll to
 * schedule the first pass. executeBindings paints one view's background from
 * CustomManager.getColorBackgroundLight(), gated by a single dirty bit. The two child bindings are
 * invalidated, checked for pending work, given the lifecycle owner and executed together with this
 * one. No observable fields are tracked, so only invalidateAll ever sets that bit.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcFragmentCardBindingImpl extends LcFragmentCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six array slots: 0 is the root LinearLayout, 1 a plain View, 2 and 3 the toolbar and
        // info_bar includes placed inside slot 0, and 4 and 5 views located by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar", "info_bar"},
            new int[] {2, 3},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.info_bar});
        // Maps view ids to slots so mapBindings stores the card container at 4 and the main
        // content container at 5, matching the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.card_content_container, 4);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.main_content_container, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding mboundView01;
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding mboundView02;
    @NonNull
    private final android.view.View mboundView1;

    public LcFragmentCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LcFragmentCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: this binding observes nothing, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.InterceptingFrameLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the library used to locate this view, leaving the view's tag free for
        // other use.
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[2];
        // Makes this binding the container of the included toolbar binding, so that child's rebind
        // requests are routed through this binding.
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[3];
        setContainedBinding(this.mboundView02);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        // Links the root view to this binding so a later bind on the same view returns this
        // instance.
        setRootTag(root);
        // Must come after every field is assigned, because invalidateAll calls into both child
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with just bit 0x1, the only bit
                // executeBindings tests.
                mDirtyFlags = 0x1L;
        }
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        // Schedules executeBindings for a later pass instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock; the children are then asked outside it, and any
            // one with pending work makes the answer true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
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
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock, so a flag set while the update
            // below runs survives for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Wraps the color int in a drawable and sets it as the background of the slot-1 view.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
        }
        // Children are executed after this binding's own update, toolbar first, then info_bar.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
