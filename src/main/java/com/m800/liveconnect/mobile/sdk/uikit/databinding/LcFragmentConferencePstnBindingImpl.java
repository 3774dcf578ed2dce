/*
 * Locates the views of the lc_fragment_conference_pstn layout and creates the included toolbar
 * binding. It also applies CustomManager colours to the search hint text, the root background and
 * the invite icon tint. mDirtyFlags uses bit 0x2 for a full refresh and bit 0x1 for a change
 * reported by the toolbar binding. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also act on the toolbar, so the two bindings refresh together.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcFragmentConferencePstnBindingImpl extends LcFragmentConferencePstnBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has ten slots. The include with tag "toolbar" inside slot 1, the
        // ConstraintLayout, is inflated from R.layout.toolbar, and its ToolbarBinding is stored at
        // slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar"},
            new int[] {4},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar});
        // Slots 5 to 9 are found by id. Slots 0 to 3 have no id entry and are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_edit_prefix, 5);
        sViewsWithIds.put(R.id.ll_pstn_content, 6);
        sViewsWithIds.put(R.id.iv_pstn_content, 7);
        sViewsWithIds.put(R.id.tv_pstn_content, 8);
        sViewsWithIds.put(R.id.rv_search_contact_list, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 0 and 1 have no public field in the parent class, so they are kept here. mboundView0
     * receives the root background in executeBindings, while mboundView1 only has its tag cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public LcFragmentConferencePstnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all ten slots, creating the toolbar binding at slot 4 from sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LcFragmentConferencePstnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observed local field. onFieldChange handles local id 0 as the toolbar
        // binding.
        super(bindingComponent, root, 1
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.ShareSMSEditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        this.etSearchInput.setTag(null);
        this.ivInviteBtn.setTag(null);
        // The casts must match the layout: slot 0 is the root LinearLayout and slot 1 is the
        // ConstraintLayout holding the include.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding as the root's tag, then marks everything dirty so the colours are
        // applied on the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which drops any pending 0x1. It then invalidates the toolbar
                // as well, so the toolbar's own bindings are refreshed too.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, because executeBindings also runs
        // the toolbar's pass.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored, and the method reports true for
        // any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner so that both bindings use the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the toolbar. Any other id is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding Toolbar, int fieldId) {
        // Only BR._all, which signals that the whole toolbar binding changed, sets bit 0x1. Any
        // other field id returns false without marking anything.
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
        // Takes a snapshot of the flags and clears them under the lock, so an invalidation during
        // the pass sets them again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-refresh bit reapplies the colours. A toolbar-only change (0x1) is cleared
        // above without recolouring anything in this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.etSearchInput.setHintTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
            // The root LinearLayout gets the title-black colour, converted to a ColorDrawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorTitleBlack()));
            // setImageTintList exists only from API 21, so on older devices the invite icon keeps
            // its original colours.
            if(getBuildSdkInt() >= 21) {

                this.ivInviteBtn.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
            }
        }
        // Runs outside the flag check, so every pass also executes the toolbar's pending bindings,
        // even when this binding had nothing to apply.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
