/*
 * First login screen, where the user picks a service: the typed name plus a suffix chosen from a
 * spinner forms the service name. Next validates that name with LiveConnectCore.isValidService,
 * saves it, and sets up or switches the core. checkUserLogin then either requests the licence
 * (existing session) or asks OAuthViewModel for the login method and opens LoginFragment. A
 * licence error can show the device-quota dialog or restart the login-method check; licence
 * success stores the logged-in flag and posts Authorised. In sub-service mode a further service is
 * added next to the default one instead of replacing it.
 */
package com.m800.liveconnect.mobile.agent.ui.login

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.agent.R
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentLoginServiceBinding
import com.m800.liveconnect.mobile.agent.initLiveConnectCore
import com.m800.liveconnect.mobile.agent.ui.MainActivity
import com.m800.liveconnect.mobile.agent.ui.MainRepository
import com.m800.liveconnect.mobile.agent.ui.notification.MainNotificationManager
import com.m800.liveconnect.mobile.agent.ui.profile.deviceManagement.LoginDeviceOverViewFragment
import com.m800.liveconnect.mobile.agent.utils.Utils
import com.m800.liveconnect.mobile.sdk.uikit.R as UikitR
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.account.DebugModeFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.oauth.OAuthViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.webview.view.LiveConnectWebviewPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectGaHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences
import com.m800.liveconnect.mobile.sdk.uikit.utils.getTag
import com.m800.liveconnect.mobile.sdk.uikit.utils.isNetworkAvailable
import com.m800.liveconnect.mobile.sdk.uikit.utils.showNoNetworkDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import com.m800.sdk.core.auth.CinnoxAuthenticationState
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.logger.LiveConnectLogger
import kotlinx.coroutines.launch
import com.m800.sdk.core.util.NetworkQuality

private const val TAG = "LoginServiceFragment"

private const val ERROR_CODE_LOGIN_REVOKED = 1060046

private const val ARG_IS_LOGIN_SUB_SERVICE = "isLoginSubService"

class LoginServiceFragment(isLoginSubService: Boolean = false): LiveConnectBaseFragment(
    R.layout.lc_fragment_login_service){
    init {
        // The flag lives in arguments, which are restored along with the fragment. Any existing
        // arguments are kept and extended.
        arguments = (arguments ?: Bundle()).apply { putBoolean(ARG_IS_LOGIN_SUB_SERVICE, isLoginSubService) }
    }

    /**
     * Read from arguments on each access; false when absent.
     */
    internal val isLoginSubService: Boolean
        get() = arguments?.getBoolean(ARG_IS_LOGIN_SUB_SERVICE, false) ?: false

    /**
     * Title tap count, reset to 0 on every resume and after debug mode opens.
     */
    private var debugModeCount = 0

    private lateinit var oauthViewModel: OAuthViewModel

    override fun getPage(): Page? = null
    private var serviceSelectorAdapter: ArrayAdapter<CharSequence>? = null
    /**
     * Suffix of the selected spinner item. setupServiceSelector sets it before any selection
     * events, and it is appended to the typed name on Next.
     */
    private lateinit var currentSuffix: String
    /**
     * Full name from the last Next click (lower-cased input plus suffix). checkUserLogin uses it
     * to choose the core instance.
     */
    internal var currentServiceName: String = ""
    private val mBinding: LcFragmentLoginServiceBinding by viewBindingFragment()

    /**
     * Compared with the system locale's country, not the app's own configuration.
     */
    private val SIMPLIFIED_CHINESE_COUNTRY = "CN"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.window?.statusBarColor = CustomManager.getColorWhite()
    }

    override fun onResume() {
        super.onResume()
        debugModeCount = 0
        context?.let { LiveConnectAnalytics.sendPageView(it, M800AnalyticsParam.PageName.SELECT_SERVICE) }
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        // Order matters: setupServiceSelector may fill the input field, and the watcher added by
        // setupServiceInputField then enables Next.
        setupServiceInputField()
        setupFotter()
        setupNextButton(v)
        setupLearnMore()
        setupServiceSelector(v.context.applicationContext)
        setupDebugMode()
        setupOAuth()

        // The loading observer is attached only when the Hkmtr flow can run and the host is a
        // MainActivity with a helper.
        if(M800InternalCore.isHkmtrFlowRunnable()) {
            setupHkmtrLogInStatus()
        }
    }

    private fun setupHkmtrLogInStatus(){
        val hkmtrHelper = (activity as? MainActivity)?.hkmtrHelper
        hkmtrHelper?.isLoggingIn?.observe(viewLifecycleOwner, Observer {
            showLoading(it)
        })
    }

    private fun setupServiceInputField() {
        val field = mBinding.liveConnectLoginServiceTextFieldServiceIdLayout.apply {
            setupEditTextStyle(getString(UikitR.string.mc_setting_subdomain_name), 1)
            editText.id = R.id.liveConnect_login_service_textField_service_id
        }

        field.editText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            // Next is enabled for any non-empty text, spaces included. Trimming happens on click.
            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                showError(false)
                mBinding.liveConnectLoginButtonNext.isEnabled = !s.isNullOrEmpty()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })

        field.editText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if(!hasFocus) {
                view.hideSoftKeyboard()
            }
        }
    }

    private fun setupNextButton(v: View){
        mBinding.liveConnectLoginButtonNext.setOnClickListener {
            onLoginButtonNextClickListener(v)
        }
    }

    private fun setupFotter() {
        mBinding.lcLoginFooter.apply {
            val versionFullText = String.format(
                getString(UikitR.string.lc_footer_text_version),
                "4.6.0.1910"
            )

            tvLoginVersionName.text =versionFullText

            // INVISIBLE keeps their space in the layout.
            tvPoweredBy.visibility = View.INVISIBLE
            ivMcLogo.visibility = View.INVISIBLE
        }
    }

    /**
     * The suffix list comes from R.array.services_suffix. Its first item is the default until a
     * selection arrives.
     */
    private fun setupServiceSelector(context: Context) {
        val adapter = ArrayAdapter.createFromResource(context,
            R.array.services_suffix,
            R.layout.spinner_item
        )

        adapter.setDropDownViewResource(R.layout.spinner_checked_item)
        mBinding.lcServiceSelector.adapter = adapter
        currentSuffix = (adapter.getItem(0))?.toString() ?: ""
        serviceSelectorAdapter = adapter

        mBinding.lcServiceSelector.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                currentSuffix = serviceSelectorAdapter?.getItem(position)?.toString() ?: ""
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // For a stored service name, the first suffix it ends with is selected, and the part
        // before that suffix fills the input. With suffixes ".a" and ".b" and a stored "shop.b",
        // for example, position 1 is selected and the field gets "shop". If no suffix matches,
        // `return` leaves setupServiceSelector entirely. indexOf finds the first occurrence, so a
        // suffix that also appears earlier in the name cuts the prefix there.
        getCurrentServiceName(context).takeIf{ it.isNotEmpty() }?.let { serviceName ->
            serviceSelectorAdapter?.run {
                // Matching and the prefix use the result of Utils.migrateServiceName, not the raw
                // stored value.
                val serviceNameFixed = Utils.migrateServiceName(serviceName)
                ((0 until count).firstOrNull { serviceNameFixed.endsWith(getItem(it) ?: "") } ?: return).let { position ->
                    mBinding.lcServiceSelector.setSelection(position)
                    getItem(position)?.let { item ->
                        currentSuffix = item.toString()

                        val fieldStr = serviceNameFixed.indexOf(currentSuffix).let {
                            serviceNameFixed.substring(0, it)
                        }
                        mBinding.liveConnectLoginServiceTextFieldServiceIdLayout.editText.setText(fieldStr)
                    }
                }
            }
        } ?: run {
            // No stored service: preselect the "cn" suffix for devices in China
            if(Resources.getSystem().configuration.locale.country == SIMPLIFIED_CHINESE_COUNTRY) {
                mBinding.lcServiceSelector.setSelection(
                    resources.getStringArray(R.array.services_suffix)
                        .indexOfFirst { it.endsWith("cn") }
                )
            }
        }
    }

    /**
     * Steps run in this order: hide the keyboard, clear errors, check the network, build the name,
     * show loading, then validate asynchronously. Typing " Shop " with suffix ".b" gives "shop.b".
     */
    private fun onLoginButtonNextClickListener(v: View){
        v.hideSoftKeyboard()
        showError(false)

        if (!isNetworkAvailable(v.context)) {
            showNoNetworkDialog(v.context)
            return
        }

        currentServiceName = mBinding.liveConnectLoginServiceTextFieldServiceIdLayout.editText.text.toString().trim().lowercase() + currentSuffix

        val appContext = activity?.applicationContext
        if(appContext == null) {
            showError(true)
            return
        }
        showLoading(true)

        // The reply is handled on the view's lifecycle scope and dropped if the view is gone. An
        // exception or a null result both show the error, which also stops the spinner.
        LiveConnectCore.isValidService(appContext, currentServiceName) { isValid, e ->
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                if(e != null) {
                    LiveConnectLogger.shareInstance().errorException("Login", "not valid service", e)
                    showError(true)
                    return@launch
                }

                if(isValid == null) {
                    showError(true)
                    return@launch
                }

                showError(!isValid)

                if(isValid) {
                    // The name is saved as pref_key_serviceid before any core setup, in
                    // sub-service mode too.
                    appContext.getPersistentPreferences().edit().putString("pref_key_serviceid", currentServiceName).apply()

                    // A sub-service login for a service that is already initialised ends in the
                    // error state.
                    if(isLoginSubService && LiveConnectCore.isServiceInitialized(currentServiceName)) {
                        showError(true)
                        return@launch
                    }

                    if(isLoginSubService) {
                        initLiveConnectCore(appContext, currentServiceName)
                    }
                    else {
                        // For a main login: if the default core already serves this name, it is
                        // made default again and the service id list is saved. A different default
                        // core is uninitialised before the new one is created. With no default
                        // core, one is created.
                        LiveConnectCore.getDefaultInstance()?.let { defaultCore ->
                            if(LiveConnectCore.getDefaultServiceName() == currentServiceName) {
                                getLogger().i(TAG, "onViewCreated " + currentServiceName + " service is initialized")
                                LiveConnectCore.setDefaultInstance(currentServiceName)
                                PreferenceUtils.setStringSet(appContext,
                                    "preference_key_service_id_list", LiveConnectCore.getServiceList().toSet())
                            }
                            else {
                                defaultCore.uninitialize()

                                initLiveConnectCore(appContext, currentServiceName)
                            }
                        } ?: run {
                            initLiveConnectCore(appContext, currentServiceName)
                        }
                    }

                    if (isLoginSubService) {
                        // Only sub-service logins register the notification message listener here,
                        // keyed by the new service name.
                        MainNotificationManager.getInstance(appContext)?.registerMessageListener(
                            currentServiceName
                        )
                    }

                    M800BaseManager.getDefaultInstance().let {
                        val m800InternalCore = it as? M800InternalCore
                        // The as? cast gives null when the default manager is not an
                        // M800InternalCore, and null is then passed to startMeasuring.
                        NetworkQuality.startMeasuring(m800InternalCore?.m800Context)
                    }
                    // Decides the next step: a licence check for an existing session, otherwise
                    // the login-method check.
                    checkUserLogin()

                    LiveConnectGaHelper.setUserPropertyServiceName(appContext, currentServiceName)
                    LiveConnectGaHelper.setUserPropertyVersionName(appContext)
                }
            }
        }
    }

    /**
     * The app name becomes a link to the register URL, opened in a web view titled with the
     * pricing label and app name. %s in the string is rewritten to ^1 for expandTemplate.
     */
    private fun setupLearnMore(){
        val clickableSpan = object: ClickableSpan() {
            override fun onClick(widget: View) {
                val url = CustomManager.getRegisterUrl()
                LiveConnectUIManager.navigator.presentPage(
                    Page.WEBVIEW,
                    LiveConnectWebviewPageArgs(
                        "${getString(UikitR.string.lc_common_pricing)} | ${CustomManager.getStringAppName()}",
                        url,
                        true
                    )
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = CustomManager.getColorSecondary()
                ds.isUnderlineText = false
            }
        }

        val appName = SpannableString(CustomManager.getStringAppName()).apply {
            setSpan(clickableSpan, 0, length, 0)
        }

        val yourDesiredText: String = resources.getString(UikitR.string.login_subdomain_learnMore).replace(
            "%s",
            "^1"
        )
        mBinding.tvLearnMore.text = TextUtils.expandTemplate(yourDesiredText, appName)
        mBinding.tvLearnMore.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Activity-scoped, so LoginFragment gets the same OAuthViewModel instance.
     */
    private fun setupOAuth(){
        activity?.let { activity ->
            this.oauthViewModel = ViewModelProvider(activity).get(OAuthViewModel::class.java)
        }
    }

    /**
     * Showing the error also stops loading and swaps the warning description for the error text;
     * hiding it does the reverse.
     */
    internal fun showError(isShow : Boolean) {
        if(isShow) {
            showLoading(false)
            mBinding.liveConnectLoginServiceTextFieldServiceIdLayout.showError()
            mBinding.liveConnectLoginServiceTextError.visibility = View.VISIBLE
            mBinding.lcWarmingDescription.visibility = View.GONE
        }
        else {
            mBinding.liveConnectLoginServiceTextFieldServiceIdLayout.resetError()
            mBinding.liveConnectLoginServiceTextError.visibility = View.GONE
            mBinding.lcWarmingDescription.visibility = View.VISIBLE
        }
    }

    /**
     * Next is disabled while loading, so the request isn't sent twice.
     */
    private fun showLoading(isShow : Boolean) {
        mBinding.liveConnectLoginButtonNext.isEnabled = !isShow
        mBinding.liveConnectLoginProgress.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Once the view model finishes its login-method check, LoginFragment opens on the view's
     * scope, and only while a context is attached.
     */
    internal fun checkLoginMethodToLogin() {
        oauthViewModel.checkLoginMethodToLogin {
            getLogger().i(TAG, "checkLoginMethodToLogin ")
            if (context != null) {
                try {
                    viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch{
                        launchLoginFragment()
                    }
                }catch (e: IllegalStateException){
                    getLogger().e(TAG, "checkLoginMethodToLogin failed. $e", e)
                }
            }
        }
    }

    /**
     * Back stack name "login", the same literal as FRAGMENT_NAME_LOGIN.
     */
    internal fun launchLoginFragment(){
        val fragmentManager = fragmentManager
        val fragmentTransaction = fragmentManager?.beginTransaction()

        fragmentTransaction?.apply {
            replace(android.R.id.content, LoginFragment())
            addToBackStack("login")
            commit()
        }

    }

    /**
     * Writes the same logged-in flag as the other login screens and posts Authorised. Without a
     * context, only a warning is logged.
     */
    internal fun setAuthorisedState(){
        getLogger().i("LC#${LoginServiceFragment::class.getTag()}", "set AUTHORISED")

        context?.let{ context ->
            context.getPersistentPreferences().edit().putBoolean("pref_key_logged_in", true).apply()
            getLogger().i(TAG, "set AUTHORISED getCurrentServiceName = ${getCurrentServiceName(this@LoginServiceFragment.context)}")
            MainRepository.authenticationState.postValue(CinnoxAuthenticationState.Authorised)
        } ?: run {
            getLogger().w("LC#${LoginServiceFragment::class.getTag()}", "Get context null" )
        }
    }

    /**
     * Prefers the core instance for currentServiceName and falls back to the default one. With no
     * instance at all, only a log line is written. checkLicence below always uses the default
     * instance.
     */
    internal fun checkUserLogin(){
        (LiveConnectCore.getInstance(currentServiceName)?.let { return@let it } ?: run { LiveConnectCore.getDefaultInstance() })?.authenticationManager?.let { authenticationManager ->
            if(authenticationManager.isUserLogin()) {
                checkLicence()
            }
            else {
                checkLoginMethodToLogin()
            }
        }?: run{
            getLogger().i(TAG, "checkUserLogin no  authenticationManager")
        }
    }

    /**
     * Licence code 3110112 opens the quota dialog. 1060046, the value of ERROR_CODE_LOGIN_REVOKED,
     * restarts the login-method check. Every other error shows the service error, and success sets
     * the authorised state. With no default instance, nothing happens.
     */
    private fun checkLicence(){
        getLogger().i(TAG, "checkLicence")
        LiveConnectCore.getDefaultInstance()?.authenticationManager?.let {
            it.requestLicense { _, e ->
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch{
                    e?.let {
                        getLogger().errorException(TAG, "checkLicence requestLicense error", e)
                        if(e is M800ApiErrorException) {
                            when(e.code){
                                3110112 -> showLoginDeviceQuotaDialog()
                                1060046 -> checkLoginMethodToLogin()
                                else -> {
                                    showError(true)
                                }
                            }
                        }else {
                            showError(true)
                        }
                    }?:run{
                        setAuthorisedState()
                    }
                }
            }
        }
    }

    /**
     * Uses the back stack name "login" here, not the fragment class name that the other screens
     * use.
     */
    internal fun showLoginDeviceQuotaDialog(){
        activity?.let{
            LiveConnectAlertDialogBuilder(
                it,
                UikitR.style.LiveConnectAlertDialogSingleButtonTheme)
                .setTitle(UikitR.string.lc_login_device_quota_title)
                .setMessage(UikitR.string.lc_login_device_quota_description)
                .setPositiveButton(UikitR.string.lc_common_text_OK) { _, _ ->
                    LoginDeviceOverViewFragment().let{ fragment ->
                        val bundle = Bundle()
                        bundle.putBoolean("isFromLoginDeviceQuota", true)
                        fragment.arguments = bundle

                        fragmentManager?.beginTransaction()?.replace(android.R.id.content, fragment)?.addToBackStack(
                            "login")?.commit()
                    }
                }
                .setCancelable(false)
                .show()
        }
    }

    private fun View.hideSoftKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Ten taps within one resume open DebugModeFragment. The count restarts after that and in
     * onResume.
     */
    private fun setupDebugMode() {
        mBinding.liveConnectLoginTextLogin.setOnClickListener {
            debugModeCount++
            if (debugModeCount >= 10) {
                fragmentManager?.beginTransaction()
                    ?.replace(android.R.id.content, DebugModeFragment())
                    ?.addToBackStack(DebugModeFragment::class.simpleName)
                    ?.commit()
                debugModeCount = 0
            }
        }

        // Extend the clickable area vertically
        mBinding.liveConnectLoginTextLogin.let {
            (it.parent as View).post {
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch{
                    // Runs inside a post to the parent, so the hit rect is read after layout. The
                    // rect is grown 10 dp at top and bottom and set as the parent's TouchDelegate,
                    // so taps just above or below the title also count.
                    val rect = Rect()
                    it.getHitRect(rect)
                    // At a density of 2.0, 10 dp becomes 20 px, so the rect grows by 20 px at each
                    // edge.
                    val extTouchArea = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics).toInt()
                    rect.top -= extTouchArea
                    rect.bottom += extTouchArea
                    (it.parent as View).touchDelegate = TouchDelegate(rect, it)
                }
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter reference along with the view.
        serviceSelectorAdapter = null
    }
}
