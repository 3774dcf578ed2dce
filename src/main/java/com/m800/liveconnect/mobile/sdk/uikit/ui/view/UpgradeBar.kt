/*
 * Shows a banner for the first entry in UpgradeManager.upgradeBarUpgrades and hides itself when
 * that list is null or empty. While attached to a window, it listens to both the admin LiveData
 * and the observable upgrade list. Either change re-runs updateUI, which picks the title and
 * description text and wires the click handlers. The close button writes back a copy of the list
 * without the shown entry, which fires the list callback again and brings up the next entry. Every
 * visibility change is also posted to a LiveData shared by all instances.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.Observable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.UpgradeBarLayoutBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCommonDateString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpgradeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated without a parent, so the layout root's own layout params are dropped and addView
     * gives it default FrameLayout params.
     */
    private val binding = UpgradeBarLayoutBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
    }

    /**
     * ObservableField.set notifies only when the new value differs by reference, which the close
     * button's fresh list copy always does.
     */
    private val mChangeCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            updateUI()
        }
    }

    private val mIsAdminObserver = object : Observer<Boolean> {
        override fun onChanged(value: Boolean) {
            updateUI()
        }
    }

    /**
     * observeForever is not tied to a lifecycle, so this registration must be paired with the
     * removal in onDetachedFromWindow; if isAdmin already holds a value, it is delivered at once
     * and triggers the first updateUI.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        UpgradeManager.isAdmin.observeForever(mIsAdminObserver)
        UpgradeManager.upgradeBarUpgrades.addOnPropertyChangedCallback(mChangeCallback)
    }

    /**
     * Both listeners are removed before super so that a detached view stops reacting, and so the
     * process-wide observer does not keep this view alive.
     */
    override fun onDetachedFromWindow() {
        UpgradeManager.isAdmin.removeObserver(mIsAdminObserver)
        UpgradeManager.upgradeBarUpgrades.removeOnPropertyChangedCallback(mChangeCallback)

        super.onDetachedFromWindow()
    }

    private fun updateUI() {
        // Main.immediate runs the block at once when already on the main thread and otherwise
        // posts it, so callbacks from any thread only touch the views on the main thread.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            // A null list and an empty list both skip this block and fall through to hiding the
            // bar.
            UpgradeManager.upgradeBarUpgrades.get()?.let { upgrades ->
                upgrades.firstOrNull()?.let { upgrade ->
                    visibility = View.VISIBLE
                    updateVisibilityLiveData()

                    binding.tvUpgradeTitle.text = getUpgradeTitle(upgrade)

                    // An empty description hides its row; for example, an admin shown NEXT_BILLING
                    // gets "" from the else branch, leaving only the title.
                    getUpgradeDescription(upgrade).let {
                        if (it.isEmpty()) {
                            binding.tvUpgradeDescription.visibility = View.GONE
                        } else {
                            binding.tvUpgradeDescription.visibility = View.VISIBLE
                            binding.tvUpgradeDescription.text = it
                        }
                    }

                    setRootViewClickListener(upgrade)
                    // The list is copied so that the close button never mutates the list held by
                    // the field, and its set call sees a new reference.
                    setCloseViewClickListener(upgrade, upgrades.toMutableList())

                    // Leaves the coroutine so the hide step below runs only when there is nothing
                    // to show.
                    return@launch
                }
            }

            visibility = View.GONE
            updateVisibilityLiveData()
        }
    }

    /**
     * The three billing and suspension kinds get no tap action; for the others, admin status is
     * read when the tap happens, not when the bar is drawn.
     */
    private fun setRootViewClickListener(upgrade: Upgrade) {
        if (upgrade == Upgrade.SERVICE_SUSPEND ||
            upgrade == Upgrade.BALANCE_INSUFFICIENT ||
            upgrade == Upgrade.NEXT_BILLING) {

            binding.root.setOnClickListener(null)

        } else {
            binding.root.setOnClickListener {
                if (UpgradeManager.isAdmin.value == true) {
                    UpgradeManager.showUpgradeDialog(upgrade)
                }
            }
        }
    }

    /**
     * The captured list is the one used for this render; any later change re-runs updateUI and
     * replaces this listener.
     */
    private fun setCloseViewClickListener(upgrade: Upgrade, upgrades: MutableList<Upgrade>) {
        binding.ivUpgradeClose.setOnClickListener {
            upgrades.remove(upgrade)
            UpgradeManager.upgradeBarUpgrades.set(upgrades)
        }
    }

    /**
     * Quota values are compared to exactly 1.0, so 1.0 gives the "reached" or "full" text and 0.95
     * gives the "almost" text.
     */
    private fun getUpgradeTitle(upgrade: Upgrade): String {
        return when (upgrade) {
            Upgrade.FREE_CALL_TIME -> {
                if (UpgradeManager.freeCallQuotaUsed.get() == 1.0) {
                    context.getString(R.string.lc_plan_headerTitle_freeCallLimitReached)
                } else {
                    context.getString(R.string.lc_plan_headerTitle_freeCallLimitAlmostReached)
                }
            }
            Upgrade.STORAGE -> {
                if (UpgradeManager.storageQuotaUsed.get() == 1.0) {
                    context.getString(R.string.lc_plan_headerTitle_storageFull)
                } else {
                    context.getString(R.string.lc_plan_headerTitle_storageAlmostFull)
                }
            }
            Upgrade.SERVICE_SUSPEND -> {
                // The date is taken from the LiveData at render time and inserted into the format
                // string.
                String.format(
                    context.getString(R.string.lc_plan_headerTitle_ServiceWillSuspend),
                    UpgradeManager.serviceSuspendTime.value?.getCommonDateString()
                )
            }
            Upgrade.NEXT_BILLING -> {
                String.format(
                    context.getString(R.string.lc_plan_headerTitle_BillWillBeCharged),
                    UpgradeManager.nextBillingTime.value?.getCommonDateString()
                )
            }
            Upgrade.BALANCE_INSUFFICIENT -> {
                context.getString(R.string.lc_plan_headerTitle_InsufficientBalance)
            }
            else -> ""
        }
    }

    private fun getUpgradeDescription(upgrade: Upgrade): String {
        // Non-admins always get the contact-administrator message, whatever the upgrade kind.
        if (UpgradeManager.isAdmin.value != true) {
            return context.getString(R.string.lc_plan_headerMessage_contactAdministrator)
        }

        return when (upgrade) {
            Upgrade.FREE_CALL_TIME -> getFreeCallTimeUpgradeDescription()
            Upgrade.STORAGE -> getStorageUpgradeDescription()
            Upgrade.SERVICE_SUSPEND -> context.getString(R.string.lc_plan_headerMessage_ServiceWillSuspend)
            Upgrade.BALANCE_INSUFFICIENT -> context.getString(R.string.lc_plan_headerMessage_InsufficientBalance)
            else -> ""
        }
    }

    private fun getFreeCallTimeUpgradeDescription(): String {
        return if (UpgradeManager.freeCallQuotaUsed.get() == 1.0) {
            context.getString(R.string.lc_plan_headerMessage_freeCallLimitReached)
        } else {
            context.getString(R.string.lc_plan_headerMessage_freeCallLimitAlmostReached)
        }
    }

    private fun getStorageUpgradeDescription(): String {
        // Premium accounts get the custom storage text regardless of how much quota is used.
        return if (UpgradeManager.isPremium.get()) {
            context.getString(R.string.lc_plan_headerMessage_storageFullCustom)
        } else {
            if (UpgradeManager.storageQuotaUsed.get() == 1.0) {
                context.getString(R.string.lc_plan_headerMessage_storageFull)
            } else {
                context.getString(R.string.lc_plan_headerMessage_storageAlmostFull)
            }
        }
    }

    private fun updateVisibilityLiveData() {
        // postValue delivers asynchronously and keeps only the latest value, so observers see the
        // final state after rapid changes.
        currentVisibility.postValue(visibility)
    }

    companion object {
        /**
         * Starts as GONE and is shared by every instance, so the most recent update from any bar
         * wins.
         */
        val currentVisibility = MutableLiveData<Int>(View.GONE)
    }
}
