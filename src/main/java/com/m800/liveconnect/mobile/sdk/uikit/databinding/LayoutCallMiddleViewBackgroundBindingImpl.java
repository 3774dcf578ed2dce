/*
 * Connects the call screen's background frame to the androidx data binding runtime. The frame
 * holds a video surface, a background image and an included network-status layout. The constructor
 * finds the four views, registers the included binding as a contained child and marks everything
 * dirty. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to
 * that child, so it refreshes together with this binding. No view here gets a value of its own on
 * rebind, so a rebind only clears the dirty bits and runs the child's bindings.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LayoutCallMiddleViewBackgroundBindingImpl extends LayoutCallMiddleViewBackgroundBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots: slot 0, the root, includes the lc_call_view_network_status layout,
        // and its binding goes in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"lc_call_view_network_status"},
            new int[] {1},
            new int[] {R.layout.lc_call_view_network_status});
        // Views without binding tags are found by id. The video surface goes in slot 2 and the
        // image in slot 3, matching the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lc_background_video, 2);
        sViewsWithIds.put(R.id.lc_background_image, 3);
    }

    /**
     * Bit 0 (0x1) marks a change reported by the included binding, and bit 1 (0x2) marks a full
     * invalidation. Starting at -1 keeps every bit set until the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public LayoutCallMiddleViewBackgroundBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutCallMiddleViewBackgroundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: only the included binding is observed, as local field 0.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[0]
            , (AppCompatImageView) bindings[3]
            , (SurfaceView) bindings[2]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallViewNetworkStatusBinding) bindings[1]
            );
        this.flCallMiddleViewBackground.setTag(null);
        // Without this call the child would not route its changes into onFieldChange.
        setContainedBinding(this.vNetworkStatus);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so one full refresh covers both layouts.
        vNetworkStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so callers that poll the parent also
        // see it.
        if (vNetworkStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        vNetworkStatus.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVNetworkStatus((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallViewNetworkStatusBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVNetworkStatus(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallViewNetworkStatusBinding VNetworkStatus, int fieldId) {
        // Only a whole-object change of the child sets bit 0. Any specific field id returns false
        // and leaves the flags alone.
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
        synchronized(this) {
            // The flags are cleared without being read, because nothing in this layout depends on
            // them. The child is then executed on every pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(vNetworkStatus);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as handled, and nothing is stored.
        return true;
    }
    /* flag mapping
        flag 0 (0x1L): vNetworkStatus
        flag 1 (0x2L): null
    flag mapping end*/
}
