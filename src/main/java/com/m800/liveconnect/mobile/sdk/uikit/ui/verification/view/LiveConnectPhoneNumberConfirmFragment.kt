/*
 * The fragment splits a phone number into a country picker and a local-number field, validates the
 * combined number and hands the confirmed number back through the page args' listener. The country
 * list and selection come from a CountryViewModel scoped to the activity, so a pick made on the
 * country page reaches this fragment through selectedCountry. The initial number and country are
 * read from the args' phone number only once. After that, currentNumber and currentCountry keep
 * the user's edits when the view is recreated. The confirm button stays disabled until a country
 * is set and PhoneUtils accepts "+<code><number>".
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.verification.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider.Country
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentVerifyPhoneNumberBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.country.CountryViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getDefaultCountryFromIsoCode
import com.m800.sdk.core.internal.staff.LiveConnectStaff
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfile
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class LiveConnectPhoneNumberConfirmFragment : LiveConnectVerificationBaseFragment(){
    override fun getPage() = Page.PHONE_NUM_CONFIRM
    private lateinit var mBinding: LcFragmentVerifyPhoneNumberBinding
    private val showError = MutableLiveData(false)
    /**
     * Stays null until the countries list arrives or the user picks a country; checkConfirmButton
     * does nothing while it is null, and the click handler relies on it being set.
     */
    private var currentCountry: Country? = null
    /**
     * Local part without the country code; null means it has not been filled from the args yet.
     */
    private var currentNumber: String? = null
    private lateinit var mCountryViewModel: CountryViewModel
    private var timezone: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.run {
            // Scoped to the activity so the country page and this fragment share one
            // selectedCountry.
            mCountryViewModel = ViewModelProviders.of(this).get(CountryViewModel::class.java)
            // Clearing the selection keeps a pick from an earlier visit from being applied as if
            // the user had just chosen it.
            mCountryViewModel.selectedCountry.value = null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = LcFragmentVerifyPhoneNumberBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(title = getString(R.string.lc_phone_number_confirm_title), enableBack = true)
        mBinding.tvDescription.text = getString(R.string.lc_phone_number_confirm_text)
        mBinding.btnVerify.text = getString(R.string.lc_common_text_confirm)

        // getStaffTimezone can block here for up to two seconds while the staff profile loads.
        timezone = getStaffTimezone()
        setupCountryLayout()
        setupConfirmButton()
        // Runs after setupConfirmButton so that its setText fires the text watcher and the button
        // state is checked for the prefilled number.
        setupPhoneLayout()
    }

    private fun setupPhoneLayout() {
        if (currentNumber == null) {
            val args = pageArgs as LiveConnectPhoneNumberConfirmPageArgs
            args.phoneNumber?.run {
                // Only the first element, the local number, is used here; the country code part is
                // matched against the country list in setupCountryLayout.
                val pair = PhoneUtils.extractNumberAndCountryCode(this)
                currentNumber = pair.first
            }
        }
        mBinding.etNumber.setText(currentNumber)
    }

    private fun setupCountryLayout() {
        mCountryViewModel.selectedCountry.observe(viewLifecycleOwner, Observer {
            // Null is skipped, including the null written in onCreate.
            it ?: return@Observer
            setCountry(it)
            checkConfirmButton()
        })

        mCountryViewModel.countries.observe(viewLifecycleOwner, Observer {
            // the initial country is only picked once
            if (currentCountry != null) {
                return@Observer
            }
            val args = pageArgs as LiveConnectPhoneNumberConfirmPageArgs
            args.phoneNumber?.run {
                val cc = PhoneUtils.extractNumberAndCountryCode(this).second
                // For example, a code of "+852" becomes "852" and is compared with each
                // countryCode.toString(); if nothing matches, or the list is null,
                // getDefaultCountryFromIsoCode supplies the country.
                val defaultCountry = mCountryViewModel.countries.value?.find { a -> a.countryCode.toString() == cc.replace("+","") } ?: getDefaultCountryFromIsoCode(context)
                setCountry(defaultCountry)
            } ?: run {
                // set the default country
                setCountry(getDefaultCountryFromIsoCode(context))
            }
            checkConfirmButton()
        })

        // On view recreation this shows the country kept from the previous view again, because the
        // countries observer returns early once currentCountry is set.
        currentCountry?.let { setCountry(it) }

        mBinding.dropdownCountry.setOnClickListener {
            (LiveConnectUIManager.navigator as Navigation).presentPage(Page.COUNTRY)
        }
    }

    private fun setupConfirmButton() {
        mBinding.etNumber.run {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // A null editable is stored as "", so checkConfirmButton validates an empty
                    // number and disables the button.
                    currentNumber = s?.toString() ?: ""
                    checkConfirmButton()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }

        setupConfirmBtnClick()
    }

    private fun checkConfirmButton() {
        currentCountry ?: return
        // With country code 852 and number "12345678", "+85212345678" is validated.
        val phoneNumber = combinePhoneNumber(currentNumber ?: "")
        if (PhoneUtils.isValidNumber(phoneNumber)) {
            mBinding.btnVerify.isEnabled = true
            mBinding.etNumber.setErrorMessage(null)
        } else {
            mBinding.btnVerify.isEnabled = false
            mBinding.etNumber.setErrorMessage(getString(R.string.lc_verification_text_numberError))
        }
    }

    private fun setupConfirmBtnClick() {
        mBinding.btnVerify.text = getString(R.string.lc_common_text_confirm)
        mBinding.btnVerify.setOnClickListener { view ->
            val fullNumber = currentCountry!!.countryCode.toString() + mBinding.etNumber.text
            showError.value = false
            // Disabling the button stops repeated taps from invoking the listener again before the
            // pages close.
            view.isEnabled = false
            // The verification pages are popped before the listener runs.
            closeVerificationPages()
            val args = pageArgs as LiveConnectPhoneNumberConfirmPageArgs
            args.listener?.invoke("+$fullNumber")
        }
    }

    // Waits up to two seconds for the staff profile to load
    private fun getStaffTimezone(): String {
        val user = LiveConnectCore.defaultInstance?.authenticationManager?.currentUser
        if (user is LiveConnectStaff) {
            val latch = CountDownLatch(1)
            var profile: LiveConnectStaffProfile? = null
            // profile is written in the callback, and the latch lets this thread wait for it.
            user.getProfile(false) { staffProfile, _ ->
                profile = staffProfile
                latch.countDown()
            }
            // If the callback has not run within two seconds, await returns anyway, profile stays
            // null and the result is "".
            latch.await(2, TimeUnit.SECONDS)
            return profile?.timeZone ?: ""
        }
        return ""
    }

    private fun setCountry(country: Country) {
        currentCountry = country
        // A code of 0 shows only the name; otherwise the text reads, for example, "Name (+852)".
        val countryCodeText = if (country.countryCode == 0) {
            country.countryName
        } else {
            country.countryName + " (+${country.countryCode})"
        }

        mBinding.dropdownCountry.setText(countryCodeText)
    }

    private fun combinePhoneNumber(number: String): String {
        // Returns "" without a country, though checkConfirmButton returns before calling this when
        // none is set.
        val country = currentCountry ?: return ""
        return "+${country.countryCode}$number"
    }

    override fun closeVerificationPages() {
        // Pops back through the entry named after this class's simple name, including that entry.
        fragmentManager?.popBackStack(LiveConnectPhoneNumberConfirmFragment::class.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
