/*
 * Pushes language and name into an included layout_services_general binding, as its title and
 * content. Each setter records a dirty bit under the object lock and requests a rebind.
 * executeBindings later takes and clears the bits in one step, updates only the parts whose bits
 * are set, and then runs the included binding's pending work. invalidateAll, hasPendingBindings
 * and setLifecycleOwner also reach through to the included binding, so the two behave as one unit.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

@SuppressWarnings("unchecked")
public class LayoutDisplayNameBindingImpl extends LayoutDisplayNameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The bindings array has 2 slots, matching the count passed to mapBindings. Slot 1
        // receives the binding for the layout_services_general include, and slot 0 receives the
        // root ConstraintLayout that contains it.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"layout_services_general"},
            new int[] {1},
            new int[] {R.layout.layout_services_general});
        sViewsWithIds = null;
    }
    @NonNull
    private final LayoutServicesGeneralBinding mboundView0;
    @NonNull
    private final ConstraintLayout mboundView01;
    // bit 0: language, bit 1: name, bit 2: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutDisplayNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutDisplayNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LayoutServicesGeneralBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (ConstraintLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Marks everything pending, so the first pass writes the current values (null until set)
        // into the included layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the full-rebind bit 0x4. Both masks in
                // executeBindings (0x5 and 0x6) contain that bit, so a single pass refreshes both
                // title and content.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the included binding as well, so its own views are fully rebound on the next
        // pass.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when this binding is clean but the included binding still has
        // bindings to run.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false. A non-String value for a known id throws ClassCastException at
        // the cast, while null passes through.
        boolean variableSet = true;
        if (BR.language == variableId) {
            setLanguage((String) variable);
        }
        else if (BR.name == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLanguage(@Nullable String Language) {
        this.mLanguage = Language;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.language);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the field count is 0), so there is never a change
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A setter that runs during this pass sets
            // its bit on the fresh zero, so its change is picked up by the next pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String language = mLanguage;
        String name = mName;

        // Example: after only setName, dirtyFlags is 0x2. Since 0x2 & 0x5 is 0, the title is left
        // alone, while 0x2 & 0x6 is non-zero, so the content is set.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setTitle(language);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setContent(name);
        }
        // Runs the included binding's pending bindings now, after its title and content have been
        // updated in this pass.
        executeBindingsOn(mboundView0);
    }
}
