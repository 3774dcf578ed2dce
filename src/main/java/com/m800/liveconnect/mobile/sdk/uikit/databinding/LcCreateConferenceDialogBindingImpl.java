/*
 * Locates the create-conference dialog's views once, then styles them with colors and drawables
 * taken from CustomManager. The constructor has mapBindings fill a 12-slot array, passes the slots
 * to the parent constructor in field order, clears the views' tags and calls invalidateAll.
 * invalidateAll sets bit 0x1 in mDirtyFlags and requests a rebind. executeBindings then reads and
 * clears the flags under the object's lock, and when bit 0x1 was set it builds two ripple
 * backgrounds and applies every color. setVariable stores nothing and onFieldChange always returns
 * false, so the styling depends only on CustomManager's values at the moment of binding.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcCreateConferenceDialogBindingImpl extends LcCreateConferenceDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id go into slots 8 to 11 of the bindings array; mapBindings fills slots 0
        // to 7 without this table, with slot 0 being the root LinearLayout.
        sViewsWithIds.put(R.id.tv_conference_content, 8);
        sViewsWithIds.put(R.id.tv_topic_count, 9);
        sViewsWithIds.put(R.id.tv_conference_callout_title, 10);
        sViewsWithIds.put(R.id.sc_conference_callout, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView boundTextView;

    public LcCreateConferenceDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 12 is one more than the highest index used, 11, so every slot read
        // below exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LcCreateConferenceDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to parent fields by position: 7 is the cancel button, 6 the create button, 2
        // the topic EditText, 3 the alert icon and 1 the topic row. Changing the order on either
        // side would put views in the wrong fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags of the views mapBindings placed in slots 0 to 7; the views found by id
        // in slots 8 to 11 are left unchanged.
        this.btnConferenceCancel.setTag(null);
        this.btnConferenceCreate.setTag(null);
        this.etConferenceTopic.setTag(null);
        this.ivAlert.setTag(null);
        this.llConferenceTopic.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 5 is a TextView with no public field; it is kept in a private field only so that
        // executeBindings can set its text color.
        this.boundTextView = (android.widget.TextView) bindings[5];
        this.boundTextView.setTag(null);
        this.tvConferenceTopicEmptyWarning.setTag(null);
        setRootTag(root);
        // Queues the first executeBindings pass, so the styling is applied without any call from
        // the caller.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initializer has already set all 64 bits by this point, because it runs
                // after the super call; this narrows the value to the single bit that
                // executeBindings tests.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, so a binding that has never run executeBindings
            // reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Takes any variable id and value, stores nothing, and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change ever marks the binding dirty or asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under one lock means that an invalidateAll arriving
            // during this pass sets the bit again, and the next pass picks it up instead of losing
            // it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Drawables
        RippleDrawable customColor = null;
        RippleDrawable customColor1 = null;

        if ((dirtyFlags & 0x1L) != 0) {
                // Each shape combines a drawable resource, white, a 1 dp value converted to
                // pixels, and a second color: the container color for the edit-text background and
                // body black for the negative-button one. Each shape is then wrapped in a
                // body-black ripple.
                GradientDrawable shape = CustomManager.getColorShape(R.drawable.btn_space_profile_edittext, CustomManager.getColorWhite(), ViewHelper.convertDpToPx(1.0f), CustomManager.getColorContainer());
                GradientDrawable shape1 = CustomManager.getColorShape(R.drawable.btn_negative, CustomManager.getColorWhite(), ViewHelper.convertDpToPx(1.0f), CustomManager.getColorBodyBlack());
                customColor = CustomManager.getColorRippleWithDrawable(CustomManager.getColorBodyBlack(), shape);
                customColor1 = CustomManager.getColorRippleWithDrawable(CustomManager.getColorBodyBlack(), shape1);
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // customColor1, the ripple over btn_negative, goes on the cancel button and
            // customColor goes on the topic row; the create button instead gets CustomManager's
            // dialog positive-button selector.
            ViewBindingAdapter.setBackground(this.btnConferenceCancel, customColor1);
            this.btnConferenceCancel.setTextColor(CustomManager.getColorBodyBlack());
            ViewBindingAdapter.setBackground(this.btnConferenceCreate, CustomManager.getDrawableSelectorDialogPositiveButton());
            this.etConferenceTopic.setTextColor(CustomManager.getColorAccentuateDark());
            this.etConferenceTopic.setHintTextColor(CustomManager.getColorBodyBlack());
            this.etConferenceTopic.setHighlightColor(CustomManager.getColorSecondary(0.12));
            ViewBindingAdapter.setBackground(this.llConferenceTopic, customColor);
            this.boundTextView.setTextColor(CustomManager.getColorBodyBlack());
            this.tvConferenceTopicEmptyWarning.setTextColor(CustomManager.getColorBusy());
                // ImageView.setImageTintList exists only from API 21, so on older devices the
                // alert icon keeps its untinted image.
                if (getBuildSdkInt() >= 21) {
                        this.ivAlert.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorAlert()));
                }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
