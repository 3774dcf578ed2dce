/*
 * Shows a login device's hardware id, name and last location from LoginDeviceViewModel, hides each
 * row whose value is empty, and colors text and backgrounds from CustomManager. Two bits of
 * mDirtyFlags drive the work: setViewModel sets 0x1 and invalidateAll sets 0x2. executeBindings
 * refreshes the text and row visibility when either bit is set, but applies colors only for 0x2.
 * The included info bar has its own binding, which is invalidated, given the lifecycle owner and
 * rebound together with this one. This binding observes no fields itself, so displayed values
 * change only through setViewModel or invalidateAll.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.agent.R;
import com.m800.liveconnect.mobile.agent.ui.profile.deviceManagement.LoginDeviceViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcFragmentLoginDeviceInfoBindingImpl extends LcFragmentLoginDeviceInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 16 slots match the bindings array. The info_bar layout from the UI kit is included
        // in the view at index 1, and its binding is stored at index 10.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"info_bar"},
            new int[] {10},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.info_bar});
        // These views are found by id and fill indices 11 to 15, after the tagged views and the
        // include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.device_id_title, 11);
        sViewsWithIds.put(R.id.device_name_title, 12);
        sViewsWithIds.put(R.id.device_location_title, 13);
        sViewsWithIds.put(R.id.device_time_layout, 14);
        sViewsWithIds.put(R.id.device_time_title, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Kept private as a child binding. invalidateAll, hasPendingBindings, setLifecycleOwner and
     * executeBindings all forward to it.
     */
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding mboundView11;

    public LcFragmentLoginDeviceInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 16-entry array once, and each cast in the private constructor
        // relies on the index tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LcFragmentLoginDeviceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // The tags used to locate the views are cleared so other code can use them.
        this.deviceIdView.setTag(null);
        this.deviceLocationLayout.setTag(null);
        this.deviceLocationView.setTag(null);
        this.deviceNameLayout.setTag(null);
        this.deviceNameView.setTag(null);
        this.deviceTimeView.setTag(null);
        this.idLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[10];
        // Registers the info bar as a contained binding so it is tracked with this binding.
        setContainedBinding(this.mboundView11);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Called after all fields are set so the first pass sees every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x2 bit is set here, yet executeBindings tests the 0x3 mask, so a full
                // invalidation refreshes both the view-model rows and the colors.
                mDirtyFlags = 0x2L;
        }
        mboundView11.invalidateAll();
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the info bar counts as pending work for this binding.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 74 is the id of the viewModel variable
        if (74 == variableId) {
            // A non-null value must be a LoginDeviceViewModel or the cast throws
            // ClassCastException. Null is passed on and clears the model.
            setViewModel((com.m800.liveconnect.mobile.agent.ui.profile.deviceManagement.LoginDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.m800.liveconnect.mobile.agent.ui.profile.deviceManagement.LoginDeviceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 on its own triggers the text and visibility refresh but not the colors.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners on this binding that the view model was replaced, before the
        // rebind is scheduled.
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so every value in this pass comes from the same model even if
        // setViewModel runs again meanwhile.
        LoginDeviceViewModel viewModel = mViewModel;
        java.lang.String viewModelHardwareID = null;
        java.lang.String viewModelDeviceName = null;
        java.lang.String viewModelDeviceLastLocation = null;
        int idLayoutVisibility = 0;
        int deviceNameLayoutVisibility = 0;
        int deviceLocationLayoutVisibility = 0;

        // Runs for either bit 0x1 or 0x2. With a null view model the three strings stay null, so
        // all three rows end up hidden.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelHardwareID = viewModel.getHardwareID();
                    viewModelDeviceName = viewModel.getDeviceName();
                    viewModelDeviceLastLocation = viewModel.getDeviceLastLocation();
                }

                // TextUtils.isEmpty treats null and "" alike. For example, hardware id "A1", name
                // "" and location null give a VISIBLE id row and GONE name and location rows.
                boolean viewModelHardwareIDIsEmpty = TextUtils.isEmpty(viewModelHardwareID);
                boolean viewModelDeviceNameIsEmpty = TextUtils.isEmpty(viewModelDeviceName);
                boolean viewModelDeviceLastLocationIsEmpty = TextUtils.isEmpty(viewModelDeviceLastLocation);
            if((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= viewModelHardwareIDIsEmpty ? 0x80L : 0x40L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= viewModelDeviceNameIsEmpty ? 0x8L : 0x4L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= viewModelDeviceLastLocationIsEmpty ? 0x20L : 0x10L;
            }

                // empty values hide their rows
                idLayoutVisibility = viewModelHardwareIDIsEmpty ? View.GONE : View.VISIBLE;
                deviceNameLayoutVisibility = viewModelDeviceNameIsEmpty ? View.GONE : View.VISIBLE;
                deviceLocationLayoutVisibility = viewModelDeviceLastLocationIsEmpty ? View.GONE : View.VISIBLE;
        }
        // Text and visibility are applied together, so a hidden row still receives its null or
        // empty text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.deviceIdView, viewModelHardwareID);
            this.deviceLocationLayout.setVisibility(deviceLocationLayoutVisibility);
            TextViewBindingAdapter.setText(this.deviceLocationView, viewModelDeviceLastLocation);
            this.deviceNameLayout.setVisibility(deviceNameLayoutVisibility);
            TextViewBindingAdapter.setText(this.deviceNameView, viewModelDeviceName);
            this.idLayout.setVisibility(idLayoutVisibility);
        }
        // Colors are applied only on a 0x2 pass, which is the first rebind and each invalidateAll.
        // setViewModel alone never recolors.
        if ((dirtyFlags & 0x2L) != 0) {
                this.deviceIdView.setTextColor(CustomManager.getColorBodyBlack());
                this.deviceLocationView.setTextColor(CustomManager.getColorBodyBlack());
                this.deviceNameView.setTextColor(CustomManager.getColorBodyBlack());
                this.deviceTimeView.setTextColor(CustomManager.getColorBodyBlack());
                // Colors are converted to ColorDrawables because setBackground takes a Drawable.
                ViewBindingAdapter.setBackground(this.mboundView1, Converters.convertColorToDrawable(CustomManager.getColorArchive()));
                ViewBindingAdapter.setBackground(this.toolbar, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
        }
        // The info bar's pending bindings run in every pass, whatever bits were set here.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
