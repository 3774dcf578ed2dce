/*
 * Shows a five-star rating for a call. Each rating change stores the score in RatingViewModel and
 * updates a text label. A score of 3 or more is submitted at once. A lower score hides the rating
 * group and shows an item list plus a submit button; the checked items and comment reach the view
 * model through the listener. The call id from the page args is passed to the view model in
 * onCreate, before any view exists. A successful submission hides both groups and shows the done
 * text, while a failure is only logged.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.rating

import android.os.Bundle
import android.view.View
import android.widget.RatingBar

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentRatingCallBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.ColorMode
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "RateCallFragment"

/**
 * Call rating page, user can choose rating score, and submit feedback to Backend
 */
internal class RateCallFragment :
    LiveConnectBaseFragment(R.layout.lc_fragment_rating_call) {

    companion object {
        private const val MAX_RATE_SCORE = 5
        /**
         * A rating at or above this value is sent right away. For example, 3 stars sends, while 2
         * stars opens the item selection instead.
         */
        private const val FEEDBACK_THRESHOLD = 3
    }

    private val mBinding: LcFragmentRatingCallBinding by viewBinding(LcFragmentRatingCallBinding::bind)
    private lateinit var mRatingBar: RatingBar
    private var args: RateCallPageArgs? = null
    private var ratingItemAdapter: RatingItemAdapter? = null
    private lateinit var ratingViewModel: RatingViewModel

    override fun getPage(): Page {
        return Page.RATE_CALL_ENGINEERING
    }

    override fun getColorMode(): ColorMode {
        return ColorMode.DARK.LIGHT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null if the page args are of another type; no call id is then set on the view model.
        args = pageArgs as? RateCallPageArgs
        ratingViewModel = ViewModelProviders.of(this).get(RatingViewModel::class.java)
        args?.let { ratingViewModel.setCallId(it.callId) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        initView()
    }

    private fun setupToolbar() {
        setupToolbar(title = "", showBackButton = true)
    }

    private fun initView() {
        setupRatingBar()
    }

    private fun setupRatingBar() {
        mRatingBar = mBinding.rbRating
        mRatingBar.numStars = MAX_RATE_SCORE
        // Whole steps keep the rating a whole number, so the toInt() below drops nothing.
        mRatingBar.stepSize = 1f
        mRatingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, rating, fromUser ->
                getLogger().i(TAG, "OnRatingBarChange rating = $rating, fromUser = $fromUser ")
                val rateScore = rating.toInt()
                ratingViewModel.setRateScore(rateScore)
                mBinding.tvRatingText.text = setRatingText(rateScore)
                // The float rating is compared here, so 3.0 passes and 2.0 falls through to item
                // selection.
                if (rating >= FEEDBACK_THRESHOLD) {
                    ratingViewModel.sendRatingApi(sendRateApiCallback)
                } else {
                    // This also covers a rating of 0, which gives an empty label.
                    displayItemSelectUI()
                }
            }
    }

    /**
     * A shared callback used by both the immediate send and the submit button. On error, the UI
     * stays as it was.
     */
    private val sendRateApiCallback: (Unit?, Throwable?) -> Unit = { _: Unit?, error: Throwable? ->

        if (error != null) {
            getLogger().e(TAG, "sendRatingApi error = $error ")

        } else {
            getLogger().i(TAG, "sendRatingApi success ")
            // The UI update runs only if a view lifecycle owner still exists; otherwise the finish
            // screen is skipped.
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                displayFinishUI()
            }
        }
    }

    /**
     * Bridges adapter rows to the view model, passing the row position as the item id.
     */
    private val onItemSelectListener = object: OnItemSelectListener {
        override fun onItemSelect(position: Int, isChecked: Boolean) {
            ratingViewModel.setRateItemId(position, isChecked)
        }

        override fun onCommentInput(comment: String) {
            ratingViewModel.setComment(comment)
        }
    }


    private fun displayFinishUI() {
        mBinding.groupRating.isVisible = false
        mBinding.groupItemSelect.isVisible = false
        mBinding.tvRatingDone.isVisible = true
    }

    private fun displayItemSelectUI() {
        // The view changes and adapter setup run on the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            mBinding.groupRating.isVisible = false
            mBinding.groupItemSelect.isVisible = true

            // The submit button sends whatever items and comment have been collected so far.
            mBinding.btnSubmitFeedback.setOnClickListener {
                ratingViewModel.sendRatingApi(sendRateApiCallback)
            }
            // A new adapter is built and attached each time this UI is shown.
            ratingItemAdapter = RatingItemAdapter(onItemSelectListener)
            mBinding.rvSelectItem.adapter = ratingItemAdapter
            mBinding.rvSelectItem.layoutManager = LinearLayoutManager(context)
            mBinding.rvSelectItem.setHasFixedSize(true)
        }
    }

    /**
     * Maps scores 1 through 5 to labels; any other value, such as 0, gives an empty string.
     */
    private fun setRatingText(rating: Int): String {
        return when (rating) {
            1 -> {
                "Bad"
            }
            2 -> {
                "Poor"
            }
            3 -> {
                "Fair"
            }
            4 -> {
                "Good"
            }
            5 -> {
                "Excellent"
            }
            else -> {
                ""
            }
        }
    }
}
