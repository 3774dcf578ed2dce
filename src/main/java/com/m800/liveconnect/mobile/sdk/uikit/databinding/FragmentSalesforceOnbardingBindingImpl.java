/*
 * Applies the onboarding screen's styling and texts. The constructor maps a seven-slot array,
 * hands slots 1 to 6 to the base class in its parameter order, clears tags and marks the binding
 * dirty. On flag 0x1, executeBindings colors btnConnectLater and gives btnConnectSalesforce the
 * CustomManager positive-button selector as its background. It also loads ic_graphy_enabled_sf
 * into the image and fills the title and description from string resources formatted with
 * CustomManager.getStringAppName(). Nothing is observed, so later passes happen only after
 * invalidateAll.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class FragmentSalesforceOnbardingBindingImpl extends FragmentSalesforceOnbardingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the bottom area lacks a binding expression; slots 1 to 5 are found by tag.
        sViewsWithIds.put(R.id.rl_bottom_button_area, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSalesforceOnbardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSalesforceOnbardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as follows: 5 to btnConnectLater, 4 to btnConnectSalesforce, 1 to the image, 6
        // to the bottom area, 3 to the description and 2 to the title.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.btnConnectLater.setTag(null);
        this.btnConnectSalesforce.setTag(null);
        this.ivSalesforceImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSalesforceDescription.setTag(null);
        this.tvSalesforceTitle.setTag(null);
        // Links the root to this binding, so looking up or binding the same root view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pass is still owed while any bit remains set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
          return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock keeps an invalidateAll that arrives during the pass,
        // so it is handled by a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int connectSalesForceImage = 0;

        if ((dirtyFlags & 0x1L) != 0) {
            // read connectSalesForceImage
            connectSalesForceImage = R.drawable.ic_graphy_enabled_sf;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            this.btnConnectLater.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnConnectSalesforce, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getDrawableSelectorDialogPositiveButton());
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindImage(this.ivSalesforceImage, connectSalesForceImage);
            // The resource text is a format pattern whose first specifier takes the app name; for
            // a pattern "Open %s" and the name "Chat", the view shows "Open Chat".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSalesforceDescription, java.lang.String.format(this.tvSalesforceDescription.getResources().getString(R.string.lc_salesforce_onboarding_description), com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getStringAppName()));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSalesforceTitle, java.lang.String.format(this.tvSalesforceTitle.getResources().getString(R.string.lc_salesforce_onboarding_title), com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getStringAppName()));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
