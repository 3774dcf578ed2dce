/*
 * Binds the introduction screen: the root RelativeLayout, a logo, Next and Skip buttons, a pager
 * container, a ViewPager and a TabLayout. The layout has no variables, so the only dirty state is
 * bit 0x1, set by invalidateAll. Each full rebind colors the two buttons from CustomManager and
 * loads the logo drawable.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcFragmentIntroductionBindingImpl extends LcFragmentIntroductionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These three views have ids but no binding expressions, so they are found by id and put
        // in slots 4, 5 and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_introduction_viewpager, 4);
        sViewsWithIds.put(R.id.viewpager, 5);
        sViewsWithIds.put(R.id.liveConnect_introduction_pagination_features, 6);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public LcFragmentIntroductionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots: 0 is the root, 1 the logo, 2 Next and 3 Skip, all found by tag,
        // and 4 to 6 are the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LcFragmentIntroductionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[2]
                , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[3]
                , (com.google.android.material.tabs.TabLayout) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[4]
                , (androidx.viewpager.widget.ViewPager) bindings[5]
        );
        // Only the views found by tag have their binding tags cleared.
        this.liveConnectIntroductionButtonNext.setTag(null);
        this.liveConnectIntroductionButtonSkip.setTag(null);
        this.liveConnectLoginLogo.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and ignores the value, because nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The logo id is nonzero only when bit 0x1 is set, and it is used only inside that same
        // condition.
        int logoDrawable = ((dirtyFlags & 0x1L) != 0) ? R.drawable.logo : 0;
        if ((dirtyFlags & 0x1L) != 0) {

            // Colors are read from CustomManager on every full rebind, so a changed color appears
            // only after invalidateAll.
            com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.liveConnectIntroductionButtonNext, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.liveConnectIntroductionButtonSkip, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindImage(this.liveConnectLoginLogo, logoDrawable);
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
