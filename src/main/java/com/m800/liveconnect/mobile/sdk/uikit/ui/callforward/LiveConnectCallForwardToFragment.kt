/*
 * Lets the user pick a country and type a local number, then sends the combined number as the
 * call-forward target. The country comes from a CountryViewModel shared at activity scope, so a
 * choice made on the country page flows back here through selectedCountry; a default country is
 * set when the country list arrives, if none was chosen yet. A text watcher enables confirm only
 * while "+code" plus the typed digits passes PhoneUtils validation. Confirming formats the number
 * to E.164 and passes it to CallForwardingViewModel, whose result decides between going back, a
 * permission dialog or a general error.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.callforward

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentCallForwardToBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.country.CountryViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission.showRolePermissionDeniedDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.getDefaultCountryFromIsoCode
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBinding
import com.m800.sdk.core.internal.staff.LiveConnectStaff
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfile
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class LiveConnectCallForwardToFragment :
    LiveConnectBaseFragment(R.layout.lc_fragment_call_forward_to) {

    /**
     * Both view models are taken from the activity rather than this fragment, so they are shared
     * with other pages such as the country picker.
     */
    private lateinit var mViewModel: CallForwardingViewModel
    private lateinit var mCountryViewModel: CountryViewModel
    private val mBinding by viewBinding(LcFragmentCallForwardToBinding::bind)
    /**
     * Set only through setCountry; combinePhoneNumber checks isInitialized because the watcher can
     * fire before any country is set.
     */
    private lateinit var currentCountry: CountryProvider.Country
    /**
     * Written by getStaffTimezone's return and again by its profile callback; nothing in this
     * class reads it.
     */
    private var timezone: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(getString(R.string.mc_callForwarding_text_forwardTo))
        // When activity is null, none of the setup runs and the lateinit fields stay unset.
        activity?.let {
            mViewModel = ViewModelProviders.of(it).get(CallForwardingViewModel::class.java)
            mCountryViewModel = ViewModelProviders.of(it).get(CountryViewModel::class.java)
            timezone = getStaffTimezone()
            setupCountryLayout()
            setupConfirmButton()
        }
    }

    override fun getPage(): Page {
        return Page.CALL_FORWARD_TO
    }

    private fun setupCountryLayout() {
        // Null selections are ignored, so the current country stays as it is.
        mCountryViewModel.selectedCountry.observe(viewLifecycleOwner, Observer { country ->
            country ?: return@Observer
            setCountry(country)
        })

        // The list content is unused; its arrival only triggers the default country, and only when
        // no country is set yet, so a later list update never overrides the user's choice.
        mCountryViewModel.countries.observe(viewLifecycleOwner, Observer { countries ->
            if (!::currentCountry.isInitialized) {
                setCountry(getDefaultCountryFromIsoCode(context))
            }
        })

        // The picker writes its choice into the shared CountryViewModel, which the selectedCountry
        // observer above receives on return.
        mBinding.dropdownCountry.setOnClickListener {
            LiveConnectUIManager.navigator.presentPage(Page.COUNTRY)
        }
    }

    private fun setupConfirmButton() {
        mBinding.etNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val number = s?.toString().orEmpty()
                // Example: country code 852 and input "91234567" are checked as "+85291234567";
                // with no country set, the empty string is checked.
                if (PhoneUtils.isValidNumber(combinePhoneNumber(number))) {
                    mBinding.btnConfirm.isEnabled = true
                    mBinding.etNumber.setErrorMessage(null)
                } else {
                    mBinding.btnConfirm.isEnabled = false
                    mBinding.etNumber.setErrorMessage(getString(R.string.lc_verification_text_numberError))
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int)
            {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        mBinding.btnConfirm.setOnClickListener {
            // Reads currentCountry directly; the button only becomes enabled after the watcher
            // validated a combined number, which requires currentCountry to be set.
            val phoneNumber = PhoneUtils.formatNumberE164(
                "+${currentCountry.countryCode}${mBinding.etNumber.text}",
            )

            mBinding.etNumber.setErrorMessage(null)
            // Disabled while the request is pending; no result branch re-enables it, but editing
            // the text runs the watcher again and can restore it.
            it.isEnabled = false

            mViewModel.setCallForwardToNumber(phoneNumber) { resultType ->
                when (resultType) {
                    CallForwardingViewModel.CallForwardingResultType.SUCCESS -> {
                        LiveConnectUIManager.navigator.back()
                    }
                    CallForwardingViewModel.CallForwardingResultType.PERMISSION_DENIED -> {
                        showRolePermissionDeniedDialog()
                    }
                    else -> {
                        getLogger()
                            .w("LC#${LiveConnectCallForwardToFragment::class.java.simpleName}", "setCallForwardToNumber failed")
                        showGeneralErrorDialog()
                    }
                }
            }
        }
    }

    private fun getStaffTimezone(): String {
        val user = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser
        // Users who are not staff get an empty timezone.
        val staff = (user as? LiveConnectStaff) ?: return ""
        // Requests the staff profile without waiting for it to arrive
        val profileLatch = CountDownLatch(1)
        var staffProfile: LiveConnectStaffProfile? = null
        staff.getProfile(false) { profile, error ->
            staffProfile = profile
            // Writes the field directly, so an answer that arrives after this method has returned
            // still lands in timezone.
            timezone = profile?.timeZone.orEmpty()
            profileLatch.countDown()
        }
        // Does not block; if the callback has not fired yet, an empty timezone is returned and
        // the timezone is filled in when the profile arrives.
        return staffProfile?.timeZone.orEmpty()
    }

    private fun setCountry(country: CountryProvider.Country) {
        currentCountry = country
        // Country code 0 shows only the name; otherwise the label is the name followed by the
        // code, for example "Name (+852)".
        mBinding.dropdownCountry.setText(when (country.countryCode) {
            0 -> country.countryName
            else -> "${country.countryName} (+${country.countryCode})"
        })
    }

    private fun combinePhoneNumber(number: String): String {
        if (!::currentCountry.isInitialized) {
            // Returns empty rather than a number without its country code, and that empty string
            // is what the watcher then validates.
            return ""
        }
        return "+${currentCountry.countryCode}${number}"
    }
}
