/*
 * Binds fragment_oauth_setup with no variables: the constructor maps nine view slots, passes eight
 * to the parent, clears marker tags on the tagged ones and schedules a first rebind. invalidateAll
 * and executeBindings share mDirtyFlags under the object lock. invalidateAll sets bit 0x1.
 * executeBindings takes and clears the bits, and when 0x1 was set it colors both buttons, loads
 * the setup image, configures the progress bar and sets the message text and color from
 * CustomManager. onFieldChange handles no ids, so only invalidateAll makes work pending.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class FragmentOauthSetupBindingImpl extends FragmentOauthSetupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views located by id instead of by tag: the title goes to slot 6, the dimming view to 7
        // and the bottom button area to 8.
        sViewsWithIds.put(R.id.tv_setup_title, 6);
        sViewsWithIds.put(R.id.v_progress_dim, 7);
        sViewsWithIds.put(R.id.rl_bottom_button_area, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentOauthSetupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 root, 1 image, 2 message, 3 progress bar, 4 continue button, 5 later
        // button, and 6 to 8 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentOauthSetupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange handling no ids; the bottom area, title and
        // dimming view come from the id-mapped slots.
        super(bindingComponent, root, 0
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            );
        // Only the views found by tag have their markers cleared; the three found by id are left
        // alone.
        this.btnSetupContinue.setTag(null);
        this.btnSetupLater.setTag(null);
        this.ivSetupImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressbar.setTag(null);
        this.tvSetupMessage.setTag(null);
        // Records this binding on the root so bind on the same view returns it.
        setRootTag(root);
        // Called after all fields are set so the scheduled rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only bit executeBindings reads, so setting it is enough to redo
                // every view.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any bit remains that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and ignored since the layout declares none.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the bits inside the lock keeps an invalidate that arrives during
        // binding for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0 when bit 0x1 is clear, but the block that passes it to bindImage is guarded by
        // the same bit, so 0 never reaches it.
        int ivSetupImageRes = 0;

        if ((dirtyFlags & 0x1L) != 0) {
                ivSetupImageRes = com.m800.liveconnect.mobile.sdk.uikit.R.drawable.oauth_setup;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // Both buttons get the secondary color, the image gets the oauth_setup drawable,
                // the progress bar is bound with true, and the message gets the not-bound app-name
                // text and the body-black color.
                com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.btnSetupContinue, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
                com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.btnSetupLater, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
                com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindImage(this.ivSetupImage, ivSetupImageRes);
                com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindProgressbar(this.progressbar, true);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSetupMessage, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getOauthBindnotBindContentAppName());
                this.tvSetupMessage.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
