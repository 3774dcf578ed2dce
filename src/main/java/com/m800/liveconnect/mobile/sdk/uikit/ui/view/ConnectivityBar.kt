/*
 * Alert bar that shows while the network is reported as disconnected and hides once it is
 * connected. Each attached instance observes NetworkQuality.currentQuality and a close flag shared
 * by all instances, and one onChanged handles both by value type. When the connection returns and
 * the bar is on screen, it can detach and reattach the top fragment of its activity so that the
 * fragment reloads. Visibility changes are published through currentVisibility, which other bars
 * read to decide whether to show.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.keypad.LiveConnectKeypadFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Alert
import com.m800.sdk.core.util.NetworkQuality

class ConnectivityBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : M800Alert(context, attrs, defStyleAttr), Observer<Any?> {
    companion object {
        /**
         * Shared by every instance; it starts as GONE and holds the last visibility posted.
         */
        val currentVisibility = MutableLiveData<Int>(View.GONE)
        /**
         * Set to true when any instance is closed by hand, which hides every attached instance.
         */
        private val currentCloseBySelf = MutableLiveData<Boolean>(false)
    }

    private var mNeedRefresh = false

    init {
        initView()
        // Refresh on reconnect is on by default; setNeedRefresh can turn it off.
        mNeedRefresh = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // These observers are added with observeForever, so they must be removed in
        // onDetachedFromWindow or the LiveData would keep this view referenced.
        NetworkQuality.currentQuality.observeForever(this)
        currentCloseBySelf.observeForever(this)
    }

    override fun onDetachedFromWindow() {
        NetworkQuality.currentQuality.removeObserver(this)
        currentCloseBySelf.removeObserver(this)
        super.onDetachedFromWindow()
    }


    private fun initView() {
        setAlertBackgroundColor(CustomManager.getColorAlert())
        val alertDrawable = ContextCompat.getDrawable(context, R.drawable.lc_alert) as LayerDrawable
        alertDrawable.setLayerList()
        setIconDrawable(alertDrawable)
        setMessageText(context.getString(R.string.lc_call_signal_no_network))
        setMessageTextColor(CustomManager.getColorWhite())
        setCloseIconResource(R.drawable.close)
        setCloseIconColor(CustomManager.getColorWhite())
        setCloseClickListener {
            this@ConnectivityBar.visibility = View.GONE
            currentCloseBySelf.postValue(true)
            updateVisibilityLiveData()
        }
    }

    /**
     * Both sources feed this one observer, so the value type tells them apart: a Quality comes
     * from the network, a Boolean from the close flag.
     */
    override fun onChanged(state: Any?) {
        when (state) {
            is NetworkQuality.Quality -> handleNetworkQualityChange(state)
            is Boolean -> handleSelfCloseChange(state)
        }
    }

    private fun handleSelfCloseChange(state: Boolean) {
        if (state) {
            this.visibility = View.GONE
        }
    }

    private fun handleNetworkQualityChange(state: NetworkQuality.Quality) {

        // The refresh runs only if the bar is actually on screen at the moment of reconnecting.
        if (state.isConnected && isShownToUser() && mNeedRefresh) {
            refreshHostFragment()
            // reload resource when connected
        }
        this.visibility = if (state.isConnected) View.GONE else View.VISIBLE
        updateVisibilityLiveData()
    }

    private fun isShownToUser(): Boolean {
        var isVisible = true
        if (!isShown) {
            isVisible = false
        } else {
            val actualPosition = Rect()
            getGlobalVisibleRect(actualPosition)
            val screen = Rect(
                0, 0,
                resources.displayMetrics.widthPixels,
                resources.displayMetrics.heightPixels
            )
            // False when the view's visible area lies entirely outside the display rectangle.
            isVisible = actualPosition.intersect(screen)
        }
        return isVisible
    }

    private fun refreshHostFragment() {

        val listOfOnCallFragments = listOf(ChatRoomFragment::class, LiveConnectKeypadFragment::class)
        (context as? AppCompatActivity)?.let { activity ->
            val fragmentManager = activity.supportFragmentManager
            // Nothing is refreshed if the activity has no fragments.
            val currentFragment = fragmentManager.fragments.lastOrNull() ?: return@let
            // Fragments of the chat room and keypad types are skipped. The isStateSaved check
            // avoids committing after state is saved, which would throw.
            if (currentFragment::class !in listOfOnCallFragments && !activity.supportFragmentManager.isStateSaved) {
                fragmentManager.beginTransaction()
                    .detach(currentFragment)
                    .attach(currentFragment)
                    .commit()
            }
        }
    }

    fun setNeedRefresh(state: Boolean?) {
        // Null falls back to true.
        this.mNeedRefresh = state ?: true
    }
    private fun updateVisibilityLiveData() {
        val latestVisibility = this.visibility
        val currentVisibilityValue = currentVisibility.value
        // Posts only on change: if the value is already GONE and the bar is GONE again, nothing is
        // posted.
        if (currentVisibilityValue == null || latestVisibility != currentVisibilityValue) {
            currentVisibility.postValue(this.visibility)
        }
    }
}
