/*
 * Binds the profile setting row. The enable variable controls dimming and interactivity, while
 * theme colours and drawables from CustomManager style the icons, container, divider and
 * description. Two dirty bits split the work: 0x1 for enable and 0x2 for the theme pass, and
 * executeBindings tests masks over them to choose which blocks run. setEnable and invalidateAll
 * set bits under the instance lock and request a rebind, and executeBindings copies and clears the
 * bits before applying anything.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LcProfileSettingBindingImpl extends LcProfileSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, and no view is found by id alone; every view in the nine slots
        // carries a binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The slot-8 view, whose background is set to the divider colour.
     */
    @NonNull
    private final android.view.View mboundView8;

    public LcProfileSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the outer LinearLayout, 1 the container, 2 the icon, 3 the title, 4 the
        // description, 5 the switch, 6 the dot, 7 the arrow and 8 the divider view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LcProfileSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Switch) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.ivArrow.setTag(null);
        this.ivDot.setTag(null);
        this.ivIcon.setTag(null);
        this.llSpaceSettingContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.switchSpaceMute.setTag(null);
        this.tvSpaceDescription.setTag(null);
        this.tvSpaceTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the theme bit 0x2 is set, but the enable block tests mask 0x3. So the
                // enable block also reruns, e.g. 0x2 & 0x3 = 0x2, and reapplies the state for the
                // current mEnable.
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
        // Any other variable id returns false.
        if (BR.enable == variableId) {
            setEnable((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEnable(@Nullable Boolean Enable) {
        this.mEnable = Enable;
        synchronized(this) {
            // Bit 0x1 on its own triggers only the 0x3 blocks, so the theme colours are not
            // reapplied.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.enable);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock, so a setEnable call arriving mid-pass schedules
            // another pass rather than being lost.
            mDirtyFlags = 0;
        }
        java.lang.Boolean enable = mEnable;
        android.graphics.drawable.GradientDrawable androidGraphicsDrawableGradientDrawableAndroidFalseGRedPanelTitleRightRedDrawablePalletColorAlertInt0nullJavaLangObjectNullRedRgbaIntColorAlertAndroidFalseGRedPanelTitleRightRedDrawablePalletColorAlertInt0nullJavaLangObjectNullJavaLangObjectNull = null;
        boolean androidDatabindingCollectionsEnableJavaLangBooleanNull = false;
        boolean androidDatabindingCollectionsEnableJavaLangBooleanNullAndroidDatabindingCollectionsEnableJavaLangBooleanNullAndroidViewViewAlpha0OrAndroidViewViewAlpha1 = false;
        float androidViewViewAlpha0OrAndroidViewViewAlpha1 = 0;

        // Theme bit only: builds the dot's shape from chat_unread_panel_title_right_red_drawable
        // and the alert colour through getColorShape.
        if ((dirtyFlags & 0x2L) != 0) {

            androidGraphicsDrawableGradientDrawableAndroidFalseGRedPanelTitleRightRedDrawablePalletColorAlertInt0nullJavaLangObjectNullRedRgbaIntColorAlertAndroidFalseGRedPanelTitleRightRedDrawablePalletColorAlertInt0nullJavaLangObjectNullJavaLangObjectNull = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.chat_unread_panel_title_right_red_drawable, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorAlert());
        }
        // Entered when enable changes or after a full invalidate.
        if ((dirtyFlags & 0x3L) != 0) {

            // an unset value counts as enabled
            androidDatabindingCollectionsEnableJavaLangBooleanNull = (enable == null) ? true : enable;
            if((dirtyFlags & 0x3L) != 0) {
                if(androidDatabindingCollectionsEnableJavaLangBooleanNull) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }


            androidDatabindingCollectionsEnableJavaLangBooleanNullAndroidDatabindingCollectionsEnableJavaLangBooleanNullAndroidViewViewAlpha0OrAndroidViewViewAlpha1 = androidDatabindingCollectionsEnableJavaLangBooleanNull;
            // Enabled views are fully opaque and disabled ones drop to 0.4 alpha. For example,
            // setEnable(false) gives 0.4f, while setEnable(null) gives 1.0f.
            androidViewViewAlpha0OrAndroidViewViewAlpha1 = ((androidDatabindingCollectionsEnableJavaLangBooleanNull) ? (1.0f) : (0.4f));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // View.setAlpha(float) needs API 11, so it runs only when the build level is at least
            // that.
            if (getBuildSdkInt() >= 11) {

                    this.ivArrow.setAlpha(androidViewViewAlpha0OrAndroidViewViewAlpha1);
                    this.ivDot.setAlpha(androidViewViewAlpha0OrAndroidViewViewAlpha1);
                    this.ivIcon.setAlpha(androidViewViewAlpha0OrAndroidViewViewAlpha1);
                    this.tvSpaceDescription.setAlpha(androidViewViewAlpha0OrAndroidViewViewAlpha1);
                    this.tvSpaceTitle.setAlpha(androidViewViewAlpha0OrAndroidViewViewAlpha1);
                }
            // When disabled, the row stops being clickable and the switch is disabled, but both
            // stay visible.
            this.llSpaceSettingContainer.setClickable(androidDatabindingCollectionsEnableJavaLangBooleanNullAndroidDatabindingCollectionsEnableJavaLangBooleanNullAndroidViewViewAlpha0OrAndroidViewViewAlpha1);
            this.switchSpaceMute.setEnabled(androidDatabindingCollectionsEnableJavaLangBooleanNullAndroidDatabindingCollectionsEnableJavaLangBooleanNullAndroidViewViewAlpha0OrAndroidViewViewAlpha1);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // setImageTintList needs API 21; on older builds the arrow and icon keep their
            // untinted images.
            if (getBuildSdkInt() >= 21) {

                    this.ivArrow.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
                    this.ivIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
                }
            // Sets the dot shape built in the earlier 0x2 block of this same pass.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivDot, androidGraphicsDrawableGradientDrawableAndroidFalseGRedPanelTitleRightRedDrawablePalletColorAlertInt0nullJavaLangObjectNullRedRgbaIntColorAlertAndroidFalseGRedPanelTitleRightRedDrawablePalletColorAlertInt0nullJavaLangObjectNullJavaLangObjectNull);
            android.widget.LinearLayout viewLlSpaceSettingContainer = this.llSpaceSettingContainer;
            android.graphics.drawable.Drawable viewLlSpaceSettingContainerColorDrawableColorWhite1 = androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(viewLlSpaceSettingContainer, viewLlSpaceSettingContainerColorDrawableColorWhite1);



            android.view.View viewMboundView8 = this.mboundView8;
            android.graphics.drawable.Drawable viewMboundView8ColorDrawableColorDivider1 = androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(viewMboundView8, viewMboundView8ColorDrawableColorDivider1);



            // Description text takes the body colour.
            this.tvSpaceDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): enable
        flag 1 (0x2L): null
    flag mapping end*/
}
