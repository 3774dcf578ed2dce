/*
 * Concrete binding for the announcement pager layout. It maps the four views, then styles them
 * from CustomManager on a full invalidation. The only trigger for that styling is bit 0x2, which
 * invalidateAll sets under the instance lock and executeBindings reads and clears. The stored
 * fragment does not feed any view update in this class.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcFragmentAnnouncementBindingImpl extends LcFragmentAnnouncementBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The ViewPager2 at index 3 has no binding expression, so it is found by id rather than by
        // tag.
        sViewsWithIds.put(R.id.viewpager, 3);
    }

    public LcFragmentAnnouncementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 the confirm button, 2 the learn-more text and 3 the pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LcFragmentAnnouncementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.btnConfirm.setTag(null);
        this.rlAnnouncementViewpager.setTag(null);
        this.tvLearnMore.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2, so the first pass applies the colors and
        // the ripple background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.baseFragment == variableId) {
            setBaseFragment((com.m800.liveconnect.mobile.sdk.uikit.ui.announcemenet.AnnouncementBaseFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBaseFragment(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.announcemenet.AnnouncementBaseFragment BaseFragment) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, so nothing on
        // screen changes from this call.
        this.mBaseFragment = BaseFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step lets a concurrent invalidateAll
            // queue another pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.RippleDrawable colorRippleWithDrawable = null;

        // The drawable combines CustomManager's body-black color with the click_effect shape
        // colored white. A new one is built on each full pass, so each pass gives the learn-more
        // text a new background.
        if ((dirtyFlags & 0x2L) != 0) {

                // read CustomManager.getColorRippleWithDrawable(CustomManager.getColorBodyBlack(), CustomManager.getColorShape(R.drawable.click_effect, CustomManager.getColorWhite()))
                colorRippleWithDrawable = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack(), com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(R.drawable.click_effect, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite()));
        }
        if ((dirtyFlags & 0x2L) != 0) {

            com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.btnConfirm, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            // This block shares the 0x2 test with the one above, so it runs only when the drawable
            // has just been built and is never handed the null initial value.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvLearnMore, colorRippleWithDrawable);
            this.tvLearnMore.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
        }
    }
    /**
     * executeBindings tests only bit 0x2, and every access in the methods above holds
     * synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseFragment
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
