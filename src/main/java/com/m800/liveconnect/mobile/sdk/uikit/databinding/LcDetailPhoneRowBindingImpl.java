/*
 * Styles the phone row from CustomManager values. Three tappable icons get a selectable
 * background, the verified icon is set through bindLayerList with a fixed drawable, an id-less
 * view gets the divider color, and the phone and title texts get their colors. With no variables
 * or observed fields, the single dirty bit 0x1 drives one complete pass, first triggered by
 * invalidateAll in the constructor. On API 21 and above, two icons are also tinted with the call
 * and secondary colors.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcDetailPhoneRowBindingImpl extends LcDetailPhoneRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes, and every needed view carries a binding index, so no id lookup table is
        // needed.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * A view with no id whose only binding is the divider-colored background; it comes from slot
     * 7.
     */
    @NonNull
    private final android.view.View mboundView7;

    public LcDetailPhoneRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 entries, slots 0 to 7, from the indexed views of the
        // tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LcDetailPhoneRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange never has a field to report.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags drops the markers used to index views during mapping.
        this.ivOffnet.setTag(null);
        this.ivSms.setTag(null);
        this.ivVerified.setTag(null);
        this.ivWhatsappEngagement.setTag(null);
        this.llPhoneRowContainer.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.tvPhone.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Marks the only dirty bit so the first pass applies every style.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x1, the single bit executeBindings checks.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps any bit set during this pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int verifiedIconId = 0;
        int colorDivider = 0;
        int colorBlack = 0;
        int colorLightGrey = 0;
        android.graphics.drawable.Drawable mboundView7androidBackgroundColorColorDrawable = null;

        // The locals stay 0 or null unless bit 0x1 is set, and the apply block below uses the same
        // test, so those defaults are never applied.
        if ((dirtyFlags & 0x1L) != 0) {


                // A fixed drawable resource id handed to bindLayerList, not a color.
                verifiedIconId = R.drawable.lc_icon_verified;


                colorDivider = CustomManager.getColorDivider();
                colorBlack = CustomManager.getColorBlack();
                colorLightGrey = CustomManager.getColorLightGrey();

                mboundView7androidBackgroundColorColorDrawable = androidx.databinding.adapters.Converters.convertColorToDrawable(colorDivider);
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Each of the three tappable icons gets the selectable background with the flag true.
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindSelectableBackground(this.ivOffnet, true);
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindSelectableBackground(this.ivSms, true);
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindLayerList(this.ivVerified, verifiedIconId);
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindSelectableBackground(this.ivWhatsappEngagement, true);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView7, mboundView7androidBackgroundColorColorDrawable);
            this.tvPhone.setTextColor(colorBlack);
            this.tvTitle.setTextColor(colorLightGrey);
            // setImageTintList exists from API 21. Below that, the two icons keep their untinted
            // images. These two colors are read at this point rather than in the dirty block
            // above.
            if (getBuildSdkInt() >= 21) {
                this.ivOffnet.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(CustomManager.getColorCall()));
                this.ivSms.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(CustomManager.getColorSecondary()));
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout; every id is reported as handled and nothing is
        // stored.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
