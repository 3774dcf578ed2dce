/*
 * Applies theme colours to the space search result layout. The public-space button gets
 * secondary-colour text and a bordered drawable background, the room list's scroll bar is styled,
 * and the no-data text turns light grey. There are no variables or observed fields, so the only
 * trigger is bit 0 of mDirtyFlags, set by construction and invalidateAll; executeBindings clears
 * it and reapplies all four styles in one pass.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt;

public class SpaceSearchResultLayoutBindingImpl extends SpaceSearchResultLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flags, bit 0 marks all views for rebinding
    private long mDirtyFlags = -1L;

    public SpaceSearchResultLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the root LinearLayout, 1 the TextView, 2 the RecyclerView, 3 the Button,
        // matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SpaceSearchResultLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag mapBindings used to find each view, so those tags are free for other use.
        this.btPublicSpace.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvRoomList.setTag(null);
        this.tvNoDataLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0 and requests a rebind, so the first executeBindings styles every view.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change can dirty this
        // binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot-and-clear under the lock keeps an invalidateAll that arrives mid-pass from
            // being lost; it re-sets the flag and schedules another pass.
            mDirtyFlags = 0;
        }
        // Holds the background drawable; it stays null when bit 0 is clear and is read only under
        // the same bit test, so setBackground never receives the null.
        android.graphics.drawable.GradientDrawable CustomManagerGetColorShapeBlueBorderCustomManagerGetColorWhiteViewHelperConvertDpToPx1CustomManagerGetColorSecondaryCallbackAdapterAndroidXDatabindingAdaptersViewBindingAdapterSetBackgroundCustomManagerGetColorSecondary = null;

        // The shape is built fresh on each pass from R.drawable.blue_border, the white and
        // secondary colours and 1 dp converted to pixels, so it uses CustomManager's values at
        // bind time.
        if ((dirtyFlags & 0x1L) != 0) {


                // read CustomManager.getColorShape(R.drawable.blue_border, CustomManager.getColorWhite(), ViewHelper.convertDpToPx(1f), CustomManager.getColorSecondary())
                CustomManagerGetColorShapeBlueBorderCustomManagerGetColorWhiteViewHelperConvertDpToPx1CustomManagerGetColorSecondaryCallbackAdapterAndroidXDatabindingAdaptersViewBindingAdapterSetBackgroundCustomManagerGetColorSecondary = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(R.drawable.blue_border, CustomManager.getColorWhite(),ViewHelper.convertDpToPx(1f),CustomManager.getColorSecondary());
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Uses the same secondary colour that is passed to getColorShape above.
            this.btPublicSpace.setTextColor(CustomManager.getColorSecondary());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btPublicSpace, CustomManagerGetColorShapeBlueBorderCustomManagerGetColorWhiteViewHelperConvertDpToPx1CustomManagerGetColorSecondaryCallbackAdapterAndroidXDatabindingAdaptersViewBindingAdapterSetBackgroundCustomManagerGetColorSecondary);
                CustomManagerKt.bindScrollBarColor(rvRoomList, true);
                // read CustomManager.colorLightGrey
                tvNoDataLayout.setTextColor(CustomManager.getColorLightGrey());
        }
    }
}
