/*
 * Binds an introduction page with one image and three text views to an IntroductionBaseFragment
 * variable. It copies the fragment's title, description, sub-description and image id into those
 * views and applies theme colors read from CustomManager. Two dirty bits record what needs
 * refreshing: 0x1 is set when the fragment changes and 0x2 by invalidateAll. executeBindings takes
 * and clears the bits under a lock, then writes only the parts they select. The constructor marks
 * everything dirty and requests a rebind, so the first pass fills in both content and colors.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LcFragmentIntroductionBaseBindingImpl extends LcFragmentIntroductionBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both are null because the layout has no included layouts and no views found only by id,
        // so every bound view comes from a binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x2 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public LcFragmentIntroductionBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots, used by the casts below: 0 is the root ConstraintLayout, 1
        // the image, 2 the title, 3 the description and 4 the sub-description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LcFragmentIntroductionBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        // The binding tags are cleared once the views have been mapped, so the layout's tag
        // strings do not stay on the views.
        this.liveConnectIntroductionGraphFeature.setTag(null);
        this.liveConnectIntroductionTextFeatureDescription.setTag(null);
        this.liveConnectIntroductionTextFeatureSubDescription.setTag(null);
        this.liveConnectIntroductionTextFeatureTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x2 is set here, yet content is still rebound, because executeBindings tests
            // content against 0x3: 0x2 & 0x3 = 0x2, which is nonzero, and 0x2 & 0x2 is nonzero
            // too, so both content and colors are written.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no child bindings, so this binding's own flags are the only pending state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, which tells the caller this layout does not know
        // that variable.
        if (BR.baseFragment == variableId) {
            setBaseFragment((com.m800.liveconnect.mobile.sdk.uikit.ui.introduction.IntroductionBaseFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBaseFragment(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.introduction.IntroductionBaseFragment BaseFragment) {
        // The new value is stored before the flag is raised, so the executeBindings pass requested
        // below reads it.
        this.mBaseFragment = BaseFragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.baseFragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared together under the lock; a change that arrives during
            // binding sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String baseFragmentTitle = null;
        int baseFragmentImageId = 0;
        com.m800.liveconnect.mobile.sdk.uikit.ui.introduction.IntroductionBaseFragment baseFragment = mBaseFragment;
        java.lang.String baseFragmentSubDescription = null;
        java.lang.String baseFragmentDescription = null;
        java.lang.Integer baseFragmentImageIdJavaLangObjectNull = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null fragment, every text stays null and the boxed image id stays null, which
            // safeUnbox turns into 0.
            if (baseFragment != null) {
                // read baseFragment.title
                baseFragmentTitle = baseFragment.getTitle();
                // read baseFragment.description
                baseFragmentDescription = baseFragment.getDescription();
                // read baseFragment.imageId
                baseFragmentImageIdJavaLangObjectNull = baseFragment.getImageId();
                // read baseFragment.subDescription
                baseFragmentSubDescription = baseFragment.getSubDescription();
            }


                // read safeUnbox(baseFragment.getImageId())
                baseFragmentImageId = androidx.databinding.ViewDataBinding.safeUnbox(baseFragmentImageIdJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null fragment therefore clears all three texts and passes image id 0 to bindImage.
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindImage(this.liveConnectIntroductionGraphFeature, baseFragmentImageId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveConnectIntroductionTextFeatureDescription, baseFragmentDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveConnectIntroductionTextFeatureSubDescription, baseFragmentSubDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveConnectIntroductionTextFeatureTitle, baseFragmentTitle);
        }
        // Colors are written only on full invalidation: a later setBaseFragment sets only 0x1, and
        // 0x1 & 0x2 = 0, so the colors are left alone.
        if ((dirtyFlags & 0x2L) != 0) {

            this.liveConnectIntroductionTextFeatureDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.liveConnectIntroductionTextFeatureSubDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.liveConnectIntroductionTextFeatureSubDescription.setLinkTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            this.liveConnectIntroductionTextFeatureTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon());
        }
    }
    /* flag mapping
        flag 0 (0x1L): baseFragment
        flag 1 (0x2L): null
    flag mapping end*/
}
