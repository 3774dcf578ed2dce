/*
 * Concrete SMS log binding that styles its views with colors and drawables from CustomManager and
 * forwards binding work to six included layouts. The constructor collects thirteen views with
 * mapBindings. It passes the four detail rows and three text views to the parent, keeps the root,
 * the scroll view, the inner LinearLayout, one more TextView and the toolbar and info bar includes
 * in private fields, and then calls invalidateAll. Styling runs only when the 0x10 bit is set,
 * which invalidateAll does. Change bits 0x1 to 0x8 from the detail rows lead to a pass that only
 * re-executes the includes.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt;

public class LcFragmentSmsLogBindingImpl extends LcFragmentSmsLogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 is the root, 1 the ScrollView, 2 the inner LinearLayout, 3 to 6
        // TextViews, 7 and 8 the toolbar and info bar, and 9 to 12 the four detail rows.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The toolbar and info bar are included directly under the root at slot 0, and fill slots
        // 7 and 8.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar", "info_bar"},
            new int[] {7, 8},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar, com.m800.liveconnect.mobile.sdk.uikit.R.layout.info_bar});
        // The four lc_detail_row includes sit inside the slot-2 LinearLayout and fill slots 9 to
        // 12 in order.
        sIncludes.setIncludes(2, 
            new String[] {"lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row"},
            new int[] {9, 10, 11, 12},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding mboundView01;
    @NonNull
    private final android.widget.ScrollView mboundView1;
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding mboundView02;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;

    public LcFragmentSmsLogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LcFragmentSmsLogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed slots, one per detail row. Slot mapping: 11 is count, 10 receiver, 9
        // sender, 12 time, 5 tvNotMobileNumber, 3 tvText and 6 tvUsNumber.
        super(bindingComponent, root, 4
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[11]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[10]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[9]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        setContainedBinding(this.count);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The toolbar and info bar includes stay private and have no case in onFieldChange. They
        // are still registered as contained, and are invalidated, checked, given the lifecycle
        // owner and executed along with the rows.
        this.mboundView01 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[7];
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (android.widget.ScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView02 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[8];
        setContainedBinding(this.mboundView02);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setContainedBinding(this.receiver);
        setContainedBinding(this.sender);
        setContainedBinding(this.time);
        // Lookup tags are cleared now that these views are held in fields.
        this.tvNotMobileNumber.setTag(null);
        this.tvText.setTag(null);
        this.tvUsNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-invalidate bit, which makes the next executeBindings reapply all
                // the styling below.
                mDirtyFlags = 0x10L;
        }
        // Each include is invalidated too, so it rebinds in the same scheduled pass.
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        sender.invalidateAll();
        receiver.invalidateAll();
        count.invalidateAll();
        time.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (sender.hasPendingBindings()) {
            return true;
        }
        if (receiver.hasPendingBindings()) {
            return true;
        }
        if (count.hasPendingBindings()) {
            return true;
        }
        if (time.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables here, so every id is accepted and ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        sender.setLifecycleOwner(lifecycleOwner);
        receiver.setLifecycleOwner(lifecycleOwner);
        count.setLifecycleOwner(lifecycleOwner);
        time.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The observed slots are 0 sender, 1 count, 2 receiver and 3 time. This order differs from
        // the slot indices used in the constructor. The toolbar and info bar have no slot here,
        // and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeSender((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 1 :
                return onChangeCount((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 2 :
                return onChangeReceiver((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 3 :
                return onChangeTime((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSender(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding Sender, int fieldId) {
        // Only a whole-include change (BR._all) sets this row's bit; narrower ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding Count, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReceiver(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding Receiver, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTime(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding Time, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so the pass works on a fixed copy and
            // a change arriving meanwhile is recorded for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These stay null unless bit 0x10 is set. They are only applied inside the block under the
        // same test, so a null is never set as a background.
        GradientDrawable usNumberBgColorShape = null;
        LayerDrawable chatBubbleOutgoingIntegrityBgLayerDrawable = null;
        GradientDrawable notMobileNumberBgColorShape = null;

        if ((dirtyFlags & 0x10L) != 0) {
            // Resource ids are resolved here; the drawables are built from them below.
            int usNumberBgId = R.drawable.chat_sms_receiver_us_number_bg;
            int chatBubbleOutgoingIntegrityBg = R.drawable.chat_bubble_outgoing_integrity_bg;
            int notMobileNumberBgId = R.drawable.chat_sms_receiver_not_mobile_number_bg;

            // tinted drawables for the receiver hints and the message bubble
            usNumberBgColorShape = CustomManager.getColorShape(usNumberBgId, CustomManager.getColorArchive());
            chatBubbleOutgoingIntegrityBgLayerDrawable = CustomManager.getLayerDrawable(chatBubbleOutgoingIntegrityBg);
            notMobileNumberBgColorShape = CustomManager.getColorShape(notMobileNumberBgId, CustomManager.getColorWarning());
        }
        // Same test as the block above. For example, after invalidateAll the flags are 0x10, so
        // both blocks run; after only the sender row reports a change the flags are 0x1, so both
        // are skipped and only the includes below re-execute.
        if ((dirtyFlags & 0x10L) != 0) {
            // Colors the scroll bar of the slot-1 ScrollView through CustomManagerKt.
            CustomManagerKt.bindScrollBarColor(this.mboundView1, true);
            // The color int is turned into a drawable with Converters so it can be passed to
            // setBackground.
            ViewBindingAdapter.setBackground(this.mboundView4, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            ViewBindingAdapter.setBackground(this.tvNotMobileNumber, notMobileNumberBgColorShape);
            // Links in the message text take the secondary color, while the bubble background
            // comes from the layer drawable built above.
            this.tvText.setLinkTextColor(CustomManager.getColorSecondary());
            ViewBindingAdapter.setBackground(this.tvText, chatBubbleOutgoingIntegrityBgLayerDrawable);
            this.tvUsNumber.setTextColor(CustomManager.getColorBodyBlack());
            ViewBindingAdapter.setBackground(this.tvUsNumber, usNumberBgColorShape);
        }
        // The includes execute on every pass, whichever bit was set, in this fixed order.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
        executeBindingsOn(sender);
        executeBindingsOn(receiver);
        executeBindingsOn(count);
        executeBindingsOn(time);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sender
        flag 1 (0x2L): count
        flag 2 (0x4L): receiver
        flag 3 (0x8L): time
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
