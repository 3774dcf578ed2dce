/*
 * A blocking page shown when service is suspended. onCreate reads the page arguments. onCreateView
 * installs a back callback that swallows the system back press, then inflates the layout.
 * onViewCreated fills the description from the suspension reason and the user's roles in
 * UpgradeManager. The only way out is the confirm button, which asks the app navigator to go back.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ServiceSuspendedFragmentBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

class ServiceSuspendedFragment : LiveConnectBaseFragment() {

    private var args: ServiceSuspendArgs? = null
    private var mBinding: ServiceSuspendedFragmentBinding? = null

    /**
     * Enabled from creation, so while registered every system back press is consumed and does
     * nothing.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Disable back event
        }
    }

    override fun getPage(): Page {
        return Page.SERVICE_SUSPENDED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments of another type leave args null, so no description is set.
        args = this.pageArgs as? ServiceSuspendArgs
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        this.setBackPressCallback(onBackPressedCallback)
        mBinding = ServiceSuspendedFragmentBinding.inflate(inflater, container, false)

        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.initView()
    }


    private fun initView() {
        val appName = CustomManager.getStringAppName()
        val context = context
        if (context != null) {
            // A role whose LiveData has no value yet counts as false.
            val isAdmin = UpgradeManager.isAdmin.value?.let {
                it
            } ?: false

            val isServiceOwner = UpgradeManager.isServiceOwner.value?.let {
                it
            } ?: false

            // Unverified email: an admin who is not the owner gets the string with the app name
            // twice, a user with neither role gets the contact-admin text, and the owner gets
            // none. Unpaid service: admins get the pay-to-resume text, everyone else the
            // contact-admin text.
            val description = when (args?.state) {
                ServiceSuspendState.NON_VERIFY_EMAIL -> {

                    if (!isServiceOwner && isAdmin)
                        String.format(
                            context.getString(R.string.lc_service_suspended_go_mcdb),
                            appName,
                            appName
                        )
                    else if (!isServiceOwner && !isAdmin)
                        String.format(
                            context.getString(R.string.lc_service_suspended_contact_admin),
                            appName
                        )
                    else null
                }

                ServiceSuspendState.NON_PAID -> {

                    if (isAdmin)
                        String.format(
                            context.getString(R.string.lc_service_suspended_admin_pay_resume),
                            appName
                        )
                    else if (!isAdmin)
                        String.format(
                            context.getString(R.string.lc_service_suspended_contact_admin),
                            appName
                        )
                    else null
                }
                else -> null
            }

            // A null description leaves the text view empty.
            mBinding?.tvDescription?.text = description
        }

        mBinding?.btnConfirm?.setOnClickListener {
            // Leaves through the navigator directly, since onBackPressedCallback blocks the system
            // back press.
            LiveConnectUIManager.navigator.back()
        }
    }
}
