/*
 * Concrete binding for the share-by-SMS layout: it finds the views, applies colours from
 * CustomManager to the search field hint and the invite button, and forwards each rebind to the
 * included toolbar binding. The constructor maps the tree into an eight-slot array, clears the
 * tags used for that lookup, links the toolbar as a child and calls invalidateAll. Each later
 * rebind goes through executeBindings. That method reads and clears mDirtyFlags under the object
 * lock, repaints the colours only when bit 0x2 is set, and then runs the toolbar's pending
 * bindings. The toolbar reports its changes through onFieldChange as bit 0x1.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LcFragmentShareLinkBySmsBindingImpl extends LcFragmentShareLinkBySmsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root LinearLayout, 1 the ConstraintLayout, 2 the search field, 3
        // the invite button, 4 the toolbar include, and 5 to 7 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The toolbar include sits inside the view in slot 1, and its binding is stored in slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar"},
            new int[] {4},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar});
        // Views without a binding tag are located through their ids and stored at these slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_edit_prefix, 5);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.ed_share_sms_content, 6);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.rv_search_contact_list, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public LcFragmentShareLinkBySmsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the array using the two tables above. The private
        // constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LcFragmentShareLinkBySmsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable local field, id 0, for the toolbar binding that
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[6]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.ShareSMSEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the lookup tags left on these views once they have been mapped.
        this.etSearchInput.setTag(null);
        this.ivInviteBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes the toolbar send its rebind requests to this binding, so both bind in one pass.
        setContainedBinding(this.toolbar);
        // Stores this binding on root, so the bind factory can return it for the same view.
        setRootTag(root);
        // Replaces the all-ones starting value with 0x2, so the first pass applies the colours.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set. The toolbar bit is left clear because the toolbar is
                // invalidated directly on the next line.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit that is still set, including the toolbar bit 0x1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same lifecycle owner, so anything it observes follows the same
        // lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding Toolbar, int fieldId) {
        // Only a whole-binding notice (BR._all) sets bit 0x1. Any other field id returns false and
        // schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true asks the base class to schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset in one locked step. A change flagged during the pass
            // then sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Example: after invalidateAll, dirtyFlags is 0x2, and 0x2 & 0x2 is nonzero, so the
        // colours apply. After a toolbar-only change it is 0x1, 0x1 & 0x2 is 0, and the colours
        // are skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.etSearchInput.setHintTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
            // setImageTintList exists only from API 21, so older devices keep the image's own
            // colours.
            if (getBuildSdkInt() >= 21) {

                // The colour int is wrapped in a ColorStateList because setImageTintList takes a
                // state list.
                this.ivInviteBtn.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
            }
        }
        // Runs the toolbar's pending work on every pass, whatever bits were set here.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
