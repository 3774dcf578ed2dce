/*
 * Runs the owner's email-change flow: it checks whether an address is taken, sends the change
 * request and resends the activation email with a three-minute throttle. sendChangeEmail has to
 * succeed first, because it stores the new eId that the resend request carries and then opens the
 * result page. One CountDownTimer is restarted on each resend, and it passes its ticks and its
 * finish to every registered OnCountDownTimerListener. The fragment scopes this view model to the
 * activity, so the timer outlives fragment views, and onCleared cancels it. On a resend,
 * staffManager callbacks show a warning dialog for the limit error code and a snackbar on success.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.activate.email

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import androidx.lifecycle.AndroidViewModel
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.error.M800ApiErrorException
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "HandleEmailViewModel"
class HandleEmailViewModel(application: Application) : AndroidViewModel(application) {
    companion object{
        /**
         * 3 × 60 × 1000 = 180 000 ms, ticking every 1000 ms, so listeners see about 180 ticks.
         */
        const val COUNTDOWN_TIME : Long =  3 * 60 * 1000 // ms
        const val COUNTDOWN_TIME_INTERVAL : Long = 1000 // ms
        private const val ERROR_CODE_RESEND_EMAIL_LIMIT = 1060076
    }
    private val context: Context = application.applicationContext
    /**
     * Iteration works on a snapshot, so a listener added or removed during a tick does not disturb
     * the loop.
     */
    private val countDownTimerListeners = CopyOnWriteArrayList<OnCountDownTimerListener>()
    /**
     * Stays null until a sendChangeEmail call succeeds; it is then sent with every resend request.
     */
    private var changeEmailNewEId: String? = null

    private val resentCountDownTimer = object : CountDownTimer(COUNTDOWN_TIME,COUNTDOWN_TIME_INTERVAL){
        override fun onFinish() {
            getLogger().i(TAG, "resentCountDownTimer onFinish")
            for (listener in countDownTimerListeners) {
                listener.onFinish()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            for (listener in countDownTimerListeners) {
                listener.onTick(millisUntilFinished)
            }
        }
    }

    /**
     * Skips duplicates, so the fragment's two registrations give one callback per tick.
     */
    fun addCountDownTimerListener(listener: OnCountDownTimerListener) {
        if (!countDownTimerListeners.contains(listener)) {
            countDownTimerListeners.add(listener)
        }
    }

    fun removeCallSessionListener(listener: OnCountDownTimerListener) {
        if (countDownTimerListeners.contains(listener)) {
            countDownTimerListeners.remove(listener)
        }
    }

    /**
     * The timer starts before the request and whatever its result, so the button stays throttled
     * even when sending fails.
     */
    fun doResentActivateEmail(context : Context?){
        getLogger().i(TAG, "doResentActivateEmail startCountDown")
        resentCountDownTimer.start()
        LiveConnectCore.getDefaultInstance()?.staffManager?.sendResendActivateEmail(changeEmailNewEId) { _, error ->
            if (error != null) {
                getLogger().errorException(TAG, "sendResendActivateEmail failed ", error)
                // Only this API error code gets a dialog; other failures are just logged.
                if(error is M800ApiErrorException &&
                    error.code == ERROR_CODE_RESEND_EMAIL_LIMIT){
                    showResendEmailLimitDialog(context)
                }
            } else {
                getLogger().i(TAG, "sendResendActivateEmail success ")
                context?.let {
                    LiveConnectSnackBar.makeText(
                        it,
                        R.string.lc_activation_email_sent_title,
                        R.drawable.ic_check,
                        CustomManager.getColorSuccessful(),
                        Color.WHITE
                    )?.show()
                }
            }
        }
    }

    fun cancelCountDown(){
        getLogger().i(TAG, "cancelCountDown")
        resentCountDownTimer.cancel()
    }

    /**
     * Stops the timer so it no longer calls listeners once the activity's view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        getLogger().i(TAG, "onCleared ")
        cancelCountDown()
    }

    private fun showResendEmailLimitDialog(context : Context?){
        context?.let{
            // Builds and shows the dialog on the main dispatcher, using the caller's context
            // rather than the application context.
            CoroutineScope(Dispatchers.Main).launch {
                val builder = LiveConnectAlertDialogBuilder(it,
                    R.style.LiveConnectAlertDialogSingleButtonTheme)
                builder.setTitle(R.string.lc_alert_title_warning)
                builder.setMessage(R.string.lc_daily_email_limit_errorMessage)
                builder.setPositiveButton(R.string.lc_common_text_OK, null)
                builder.show()
            }
        }
    }

    /**
     * Reports true when the address belongs to an existing user or subscriber, and false on lookup
     * failure or when no info is returned.
     */
    fun checkEmailExists(email: String, callback: OnEmailExistsListener) {
        LiveConnectCore.getDefaultInstance()?.staffManager?.getSignUpEmailInfo(email) { signUpEmailInfo, error ->
            if (signUpEmailInfo != null) {
                getLogger().i(
                    TAG,
                    "checkEmailInfoAndSendChangeEmail result isMcUser = ${signUpEmailInfo.isMcUser}, " +
                        "isSubscribed = ${signUpEmailInfo.isSubscribed}"
                )
                // Nullable flags are compared with == false, so a null flag counts as existing:
                // isMcUser=false with isSubscribed=null gives true.
                if (signUpEmailInfo.isMcUser == false && signUpEmailInfo.isSubscribed == false) {
                    callback.onResult(false)
                } else {
                    callback.onResult(true)
                }
            } else {
                error?.let {
                    getLogger().errorException(TAG, "getSignUpEmailInfo failed ", it)
                }
                callback.onResult(false)
            }
        }
    }

    fun sendChangeEmail(email: String, firstName: String, lastName: String) {
        // "Ann" and "Lee" become "Ann Lee"; an empty last name leaves a trailing space.
        val fullName = "$firstName $lastName"
        LiveConnectCore.getDefaultInstance()?.staffManager?.sendOwnerChangeEmail(email, firstName, lastName, fullName) { changedOwnerInfo, error ->
            if (changedOwnerInfo != null) {
                getLogger().i(TAG, "checkEmailInfoAndSendChangeEmail change success")
                // Stored before navigating so that resends on the result page use the new eId.
                changeEmailNewEId = changedOwnerInfo.eId
                (LiveConnectUIManager.navigator as Navigation).closeAndPresentPage(Page.CHANGE_EMAIL_RESULT, ChangeEmailResultArgs(email))
            }
            // Checked separately from the success branch, so any error is logged even when info
            // also came back.
            error?.let {
                getLogger().errorException(TAG, "sendOwnerChangeEmail failed ", it)
            }
        }
    }
}
