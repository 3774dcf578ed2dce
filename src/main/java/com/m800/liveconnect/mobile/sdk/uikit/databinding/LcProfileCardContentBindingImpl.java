/*
 * Implements the profile card binding. It maps the inflated tree into the avatar, the container
 * and the included information binding, and keeps a dirty-flag word recording what must be
 * reapplied. setViewModel and change reports from the child binding set bits, then requestRebind
 * schedules a pass. executeBindings copies and clears the bits, forwards the view model to the
 * included binding, and runs that binding's pending work. The flags are read and written under the
 * instance lock so that a setter and the copy-and-clear step cannot interleave.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LcProfileCardContentBindingImpl extends LcProfileCardContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots. Slot 1, the inner ConstraintLayout, hosts the included
        // layout_profile_information, whose binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"layout_profile_information"},
            new int[] {2},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_profile_information});
        sViewsWithIds = new SparseIntArray();
        // The avatar is found by its id rather than by a binding tag, and it is placed in slot 3.
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.avatar, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public LcProfileCardContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a four-entry array: 0 is the container, 1 the inner
        // layout, 2 the included binding and 3 the avatar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LcProfileCardContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, matching the included binding that onFieldChange handles as
        // field 0.
        super(bindingComponent, root, 1
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutProfileInformationBinding) bindings[2]
            );
        this.container.setTag(null);
        // Registers the included binding so that its invalidations arrive in onFieldChange and its
        // pending work counts toward this binding's own.
        setContainedBinding(this.information);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass binds the full layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the catch-all. Because mask 0x6 includes it, a full invalidate makes
                // executeBindings push mViewModel to the child even when it is still null.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well; otherwise a full refresh here would leave the included
        // layout's own bindings untouched.
        information.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding's pending work also counts, because executeBindings runs it through
        // executeBindingsOn.
        if (information.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than viewModel returns false, telling the caller the variable does not
        // belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.m800.liveconnect.mobile.sdk.uikit.ui.profile.ProfileInformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.profile.ProfileInformationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as changed. The bit is OR-ed in, so bits already
            // pending are kept.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        information.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInformation((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutProfileInformationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInformation(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutProfileInformationBinding Information, int fieldId) {
        // Only a whole-object change sets bit 0x1 and returns true; any specific property id
        // returns false.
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
            // The flags are copied and cleared under the lock, so a setter running during this
            // pass sets fresh bits for the next pass instead of having them erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.m800.liveconnect.mobile.sdk.uikit.ui.profile.ProfileInformationViewModel viewModel = mViewModel;
        // Mask 0x6 covers the viewModel bit (0x2) and the full-invalidate bit (0x4). For example,
        // setViewModel alone leaves 0x2, and 0x2 & 0x6 = 0x2, so the child receives the new model.
        if ((dirtyFlags & 0x6L) != 0) {

            information.setViewModel(viewModel);
        }
        // Runs the child's pending bindings in this pass instead of leaving them to its own
        // scheduled pass.
        executeBindingsOn(information);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): information
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
