/*
 * Implements the keypad binding. The constructor maps the layout into a 40-slot array, passes 24
 * views and the nested country-dropdown binding to the base class, keeps 15 more views locally,
 * links the nested binding and calls invalidateAll, which sets flag 0x2 and invalidates the nested
 * binding too. executeBindings then applies CustomManager colours, tints and backgrounds to
 * buttons, text, the caller-id row and the progress bar, and finally runs the nested binding's
 * pending work. A whole-object change reported for the nested binding through onFieldChange sets
 * flag 0x1. Lifecycle owner and pending-state checks are forwarded to the nested binding as well.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcKeypadBindingImpl extends LcKeypadBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Forty slots cover indices 0 to 39; setIncludes records that view 2 hosts one included
        // lc_country_dropdown whose binding lands in slot 22.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(40);
        sIncludes.setIncludes(2
            , new String[] {"lc_country_dropdown"}
            , new int[] {22}
            , new int[] {R.layout.lc_country_dropdown});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 23 to 39 belong to views found by id; slots 0 to 21, apart from the include, are
        // reached through binding tags.
        sViewsWithIds.put(R.id.keypad_number_info, 23);
        sViewsWithIds.put(R.id.keypad_contact_icon, 24);
        sViewsWithIds.put(R.id.keypad_number_name, 25);
        sViewsWithIds.put(R.id.keypad_pstn_type, 26);
        sViewsWithIds.put(R.id.tv_caller_id, 27);
        sViewsWithIds.put(R.id.keypad1, 28);
        sViewsWithIds.put(R.id.keypad2, 29);
        sViewsWithIds.put(R.id.keypad3, 30);
        sViewsWithIds.put(R.id.keypad4, 31);
        sViewsWithIds.put(R.id.keypad5, 32);
        sViewsWithIds.put(R.id.keypad6, 33);
        sViewsWithIds.put(R.id.keypad7, 34);
        sViewsWithIds.put(R.id.keypad8, 35);
        sViewsWithIds.put(R.id.keypad9, 36);
        sViewsWithIds.put(R.id.keypad10, 37);
        sViewsWithIds.put(R.id.keypad11, 38);
        sViewsWithIds.put(R.id.keypad12, 39);
    }
    // views
    @Nullable
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1 is kept here because executeBindings gives it a solid background colour.
     */
    @Nullable
    private final android.widget.LinearLayout mboundView1;
    /**
     * Twelve text views in slots 10 to 21, which only receive the body text colour in
     * executeBindings.
     */
    @Nullable
    private final android.widget.TextView mboundView10;
    @Nullable
    private final android.widget.TextView mboundView11;
    @Nullable
    private final android.widget.TextView mboundView12;
    @Nullable
    private final android.widget.TextView mboundView13;
    @Nullable
    private final android.widget.TextView mboundView14;
    @Nullable
    private final android.widget.TextView mboundView15;
    @Nullable
    private final android.widget.TextView mboundView16;
    @Nullable
    private final android.widget.TextView mboundView17;
    @Nullable
    private final android.widget.TextView mboundView18;
    @Nullable
    private final android.widget.TextView mboundView19;
    @Nullable
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final android.widget.TextView mboundView20;
    @Nullable
    private final android.widget.TextView mboundView21;

    public LcKeypadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private LcKeypadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, which is countryLayout; keypad1 comes from slot 28 while
        // keypad10 to keypad12 come from slots 37 to 39, matching the base's sorted parameter
        // order.
        super(bindingComponent, root, 1
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCountryDropdownBinding) bindings[22]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.KeypadDisplayEditText) bindings[5]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[7]
            );
        // Each view reached through a binding tag has that tag cleared once it is held in a field.
        this.ibClose.setTag(null);
        this.ibSettings.setTag(null);
        this.keypadDisplay.setTag(null);
        this.keypadNumberType.setTag(null);
        this.llCallerId.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.pbPrepaidRate.setTag(null);
        this.tvPrepaidRate.setTag(null);
        // Links countryLayout to this binding so a rebind requested by the child is scheduled
        // through this parent.
        setContainedBinding(this.countryLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 drives the colour pass; the nested binding is invalidated separately so
                // both refresh.
                mDirtyFlags = 0x2L;
        }
        countryLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts too, since executeBindings runs it.
        if (countryLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the dropdown binding on the same lifecycle owner as this one.
        this.countryLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists; any other id returns false and marks nothing dirty.
                return onChangeCountryLayout((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCountryDropdownBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCountryLayout(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCountryDropdownBinding CountryLayout, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) sets flag 0x1 and returns true so a rebind is
            // requested; specific field ids are ignored.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Example: after invalidateAll the snapshot is 0x2, and 0x2 & 0x2 is non-zero, so all
            // colours apply; if only the dropdown changed the snapshot is 0x1, 0x1 & 0x2 is zero,
            // the colour block is skipped and only executeBindingsOn runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Background tint lists need API 21, so on older devices the two buttons keep their
        // default tint while every other colour in this block still applies.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 21
            if (getBuildSdkInt() >= 21) { this.ibClose.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
            this.ibSettings.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
            }

            this.keypadDisplay.setHighlightColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary(0.12));
            this.keypadNumberType.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            // Colours are wrapped as drawables because setBackground takes a Drawable; llCallerId
            // and mboundView1 get solid fills.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llCallerId, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            this.mboundView10.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.mboundView11.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.mboundView12.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.mboundView13.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.mboundView14.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.mboundView15.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.mboundView16.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.mboundView17.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.mboundView18.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.mboundView19.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.mboundView20.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.mboundView21.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            // Styling of the prepaid-rate progress bar is delegated to CustomManagerKt with the
            // flag true.
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindProgressbarBlack(this.pbPrepaidRate, true);
            this.tvPrepaidRate.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
        }
        // Runs outside the flag check, so the dropdown's own pending bindings execute on every
        // pass of this binding, after this binding's colours.
        executeBindingsOn(countryLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): countryLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
