/*
 * Binds the verify-email screen's views and styles them from CustomManager colors and strings. The
 * constructor maps the inflated hierarchy into a six-slot array and passes the two buttons, image
 * and text views to the parent binding. It then clears their tags and calls invalidateAll so that
 * a first executeBindings pass is scheduled. That pass is driven by the single dirty bit in
 * mDirtyFlags: it builds two button backgrounds and the description text, applies them with the
 * text colors, and resets the flags. Nothing in this class sets that bit except invalidateAll.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class VerifyEmailFragmentBindingImpl extends VerifyEmailFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that only need an id get fixed slots 4 and 5. The constructor's casts show slots 0
        // to 3 holding the root ScrollView, the description, the resend button and the logout
        // button.
        sViewsWithIds.put(R.id.iv_verify_email, 4);
        sViewsWithIds.put(R.id.tv_verify_email_title, 5);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public VerifyEmailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 covers slots 0 through 5, the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VerifyEmailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no observable fields are tracked. The casts must follow the parent
        // constructor's parameter order: slot 3 is the logout button, 2 the resend button, 4 the
        // image, 1 the description and 5 the title.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.btnLogout.setTag(null);
        this.btnResentEmail.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvVerifyEmailDescription.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind applies all styling, even though no variable
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit executeBindings tests, so any full invalidation reapplies
                // every style below.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts, including the all-ones starting value of the field.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. An invalidateAll that runs during the
            // pass then sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        String androidTextStringBuilderResourcesGetStringTvVerifyEmailDescriptionAndroidStringLcVerifyEmailDescriptionCustomManagerGetStringAppName = null;
        android.graphics.drawable.GradientDrawable androidGraphicsDrawableGradientDrawable1 = null;
        android.graphics.drawable.GradientDrawable androidGraphicsDrawableGradientDrawable = null;

        if ((dirtyFlags & 0x1L) != 0) {
                // The resend button gets the lc_button_color shape in the secondary color. The
                // logout button gets a white shape with 1 dp converted to pixels and body black.
                androidGraphicsDrawableGradientDrawable1 = CustomManager.getColorShape(R.drawable.lc_button_color, CustomManager.getColorSecondary());
                androidGraphicsDrawableGradientDrawable = CustomManager.getColorShape(R.drawable.workspace_filter_button_background, CustomManager.getColorWhite(), ViewHelper.convertDpToPx(1.0f), CustomManager.getColorBodyBlack());
                // String.format fills the description resource's placeholder with the app name, so
                // the resource must hold a matching format specifier.
                androidTextStringBuilderResourcesGetStringTvVerifyEmailDescriptionAndroidStringLcVerifyEmailDescriptionCustomManagerGetStringAppName = String.format(this.tvVerifyEmailDescription.getResources().getString(R.string.lc_verify_email_description), CustomManager.getStringAppName());
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // The logout text and the description share the body-black color applied below.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnLogout, androidGraphicsDrawableGradientDrawable);
                this.btnLogout.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnResentEmail, androidGraphicsDrawableGradientDrawable1);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVerifyEmailDescription, androidTextStringBuilderResourcesGetStringTvVerifyEmailDescriptionAndroidStringLcVerifyEmailDescriptionCustomManagerGetStringAppName);
                this.tvVerifyEmailDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
