/*
 * Binds the contact list item layout, which declares no variables, so every value it applies comes
 * from fixed CustomManager colors and drawables. Construction maps the view tree into a 15-slot
 * array, passes the slots to the base-class fields, clears the lookup tags and calls
 * invalidateAll. That call sets the single dirty bit and schedules a rebind. The later
 * executeBindings pass applies ripple backgrounds, a divider color, a text color and, on API 21
 * and up, icon tints. mDirtyFlags is the only mutable state and is always read and written under
 * the instance lock.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcContactListItemBindingImpl extends LcContactListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 to 14 hold views found by id rather than by tag. mapBindings stores each view at
        // the index given here, which is why the constructor reads bindings[12] for clContactBtn
        // and bindings[14] for ivCheckBtn.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contact_avatar_container, 7);
        sViewsWithIds.put(R.id.iv_contact_avatar, 8);
        sViewsWithIds.put(R.id.iv_contact_availability, 9);
        sViewsWithIds.put(R.id.tv_contact_name, 10);
        sViewsWithIds.put(R.id.iv_verified, 11);
        sViewsWithIds.put(R.id.cl_contact_btn, 12);
        sViewsWithIds.put(R.id.iv_conflict, 13);
        sViewsWithIds.put(R.id.iv_check_btn, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The plain View at slot 6 has no public field and only receives the divider background in
     * executeBindings.
     */
    @NonNull
    private final View mboundView6;

    public LcContactListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 15-entry array. Slots 0 to 6 come from the layout's
        // binding tags and slots 7 to 14 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LcContactListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. Each cast must match the view type at its slot, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        // Views located by tag have that tag cleared so it does not stay on the view. Only tagged
        // views appear in this run of setTag(null) calls.
        this.ivContactCall.setTag(null);
        this.ivContactVideoCall.setTag(null);
        this.ivNativeContactCall.setTag(null);
        this.ivNativeContactSms.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.tvContactDescription.setTag(null);
        // setRootTag records this binding on the root, so DataBindingUtil can find it from the
        // view later. invalidateAll comes last because the rebind it requests reads the fields
        // assigned above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. 0x1 is the only flag this binding has, so setting it
                // marks everything dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, any id is accepted, nothing is stored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no id matches and changes never mark this
        // binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. An invalidateAll that runs at the
            // same time either lands before the copy or leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.RippleDrawable colorRipple2 = null;

        if ((dirtyFlags & 0x1L) != 0) {

            // The ripple is built once per pass from CustomManager.getColorIcon(0.4) and the
            // selectable_item_bg drawable. The same result is then set as the background of all
            // four action icons.
            colorRipple2 = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithMask(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon((double)0.4), com.m800.liveconnect.mobile.sdk.uikit.R.drawable.selectable_item_bg);
        }
        if ((dirtyFlags & 0x1L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ivContactCall, colorRipple2);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ivContactVideoCall, colorRipple2);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ivNativeContactCall, colorRipple2);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ivNativeContactSms, colorRipple2);
            // The root gets a selectable background through bindSelectableBackground with true.
            // The divider view gets getColorDivider turned into a drawable by
            // Converters.convertColorToDrawable.
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindSelectableBackground(this.mboundView0, true);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            this.tvContactDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            // setImageTintList exists only from API 21, so older devices keep the untinted icons.
            // The SMS icon uses getColorBodyBlack, while the three call icons use getColorCall.
            if (getBuildSdkInt() >= 21) {
                this.ivContactCall.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorCall()));
                this.ivContactVideoCall.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorCall()));
                this.ivNativeContactCall.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorCall()));
                this.ivNativeContactSms.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack()));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
