/*
 * Shows the comment thread for one leaderboard received through the intent. The screen has a
 * header with course, event, round type, date and tag, a reversed list of comments, and an input
 * for posting a new comment. Each background call to LeaderboardBizMgr reports to a listener:
 * onResults stores the payload, and onComplete posts a Runnable to mUIHandler, which applies the
 * payload to the adapter. onStart clears the list, loads page one and schedules a five-minute
 * refresh, while onStop cancels pending operations and any open delete dialog. Users can delete
 * their own comments, by swiping or through the adapter callback, after confirming in a dialog.
 */
package com.garmin.android.apps.golf.ui.activities.leaderboard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.Nullable
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.LeaderboardBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gcs.LeaderboardCommentDTO
import com.garmin.android.apps.golf.dto.gcs.LeaderboardCommentsDTO
import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO
import com.garmin.android.apps.golf.dto.gcs.PlayerImageURLDTO
import com.garmin.android.apps.golf.service.LeaderboardType
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.adapters.leaderboard.LeaderboardCommentsAdapter
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder
import com.garmin.android.apps.golf.ui.widget.EmptyStateView
import com.garmin.android.apps.golf.ui.widget.image.CropCircleTransformation
import com.garmin.android.apps.golf.ui.widget.image.GolfImageLoader
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.GolfUtility
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager

/**
 * Implements OnCommentDeleteListener so that adapter delete requests and left swipes both end in
 * onCommentDelete, which runs the ownership check and the confirmation dialog.
 */
class LeaderboardCommentsActivity : BaseGolfActivity(), LeaderboardCommentsAdapter.OnCommentDeleteListener {

    /* ************************************************* *
     * UI BINDING                                        *
     * ************************************************* */

    @BindView(R.id.recycler_view)
    internal lateinit var mRecyclerView: RecyclerView

    /**
     * Shown whenever the adapter holds no comments after a load, or after a delete empties the
     * list.
     */
    @BindView(R.id.recycler_view_emptystate)
    internal lateinit var mRecyclerViewEmptyState: EmptyStateView

    /**
     * Made visible for 2000 ms when a load finds a different comment at adapter position 0 than
     * the one remembered in latestCommentId.
     */
    @BindView(R.id.ldrbrd_comment_new_comment_banner)
    internal lateinit var mNewCommentBanner: View

    /**
     * Its trimmed text is sent on click, and it is read again when the user retries after a send
     * error, so any edits made in between are what gets resent.
     */
    @BindView(R.id.ldrbrd_comment_textview_send_message)
    internal lateinit var mInputCommentMessage: TextView

    @BindView(R.id.ldrbrd_comment_button_send_message)
    internal lateinit var mSendComment: ImageButton

    @BindView(R.id.ldrbrd_comment_progressbar_sending_message)
    internal lateinit var mSendingCommentProgressBar: ProgressBar

    @BindView(R.id.ldrbrd_comment_leaderboard_course_name)
    internal lateinit var mCourseNameTextView: TextView

    @BindView(R.id.ldrbrd_comment_leaderboard_event_name)
    internal lateinit var mEventNameTextView: TextView

    @BindView(R.id.ldrbrd_comment_leaderboard_round_type)
    internal lateinit var mRoundTypeTextView: TextView

    @BindView(R.id.ldrbrd_comment_leaderboard_event_date)
    internal lateinit var mEventDateTextView: TextView

    @BindView(R.id.ldrbrd_comment_leaderboard_type)
    internal lateinit var mEventTypeTextView: TextView

    /**
     * Receives the signed-in user's profileImageUrl, cropped to a circle, with a default photo as
     * placeholder.
     */
    @BindView(R.id.user_profile_image)
    internal lateinit var mUserProfileImage: ImageView

    /* ************************************************* *
     * MISC MEMBERVARS                                   *
     * ************************************************* */

    private var commentsAdapter: LeaderboardCommentsAdapter? = null

    /**
     * Id of the comment at adapter position 0 after the last update. It is null before the first
     * non-empty load and after deletes empty the list. The next load compares against it to decide
     * whether to show the new-comment banner.
     */
    private var latestCommentId: Long? = null
    /**
     * Configured with stackFromEnd and reverseLayout, so adapter position 0 is laid out at the
     * bottom edge, and scrollToPosition(0) moves the view there.
     */
    private var layoutManager: LinearLayoutManager? = null

    private var leaderboard: LeaderboardDTO? = null
    /**
     * Written by the fetch listener's onResults and handed to UpdateUIViewsRunnable by its
     * onComplete on success.
     */
    private var leaderboardComments: LeaderboardCommentsDTO? = null

    /**
     * Stays -1 until onCreate reads the cached signed-in profile id. It is compared with each
     * comment's playerProfileId to decide whether the comment may be swiped or deleted.
     */
    private var currentProfileId = -1L
    private var profileImageUrl: String? = null
    /**
     * Attached as the MEDIUM image URL of a comment the user has just sent, before that comment is
     * added to the adapter.
     */
    private var smallProfileImageUrl: String? = null
    private var userFullName: String? = null

    /**
     * Non-null while the delete confirmation is open. Either dialog button or onStop sets it back
     * to null.
     */
    private var deleteDialog: AlertDialog? = null

    /**
     * One-based page requested by the next fetch. It resets to 1 on start and on every refresh,
     * and advances only after a fetch returns a non-null comment array.
     */
    private var pageNumber = 1
    /**
     * True until the first UpdateUIViewsRunnable finishes. While it is true, fetches show the
     * loading indicator and the list scrolls to position 0 after loading.
     */
    private var firstLoad = true

    /* ************************************************* *
     * CO-ENCAPSULATED MEMBERVARS                        *
     * ************************************************* */
    private val leaderboardBizMgr = LeaderboardBizMgr()

    /**
     * -1 means no fetch is running. The scroll listener reads it to ignore scroll events while a
     * page is still loading.
     */
    private var fetchOperationId = -1L
    private var sendOperationId = -1L

    private val fetchCommentsListener = object :
        BizOperation.BizOperationResultListener<Any> {
        // The id is cleared before anything else, so paging can start again even after a failure.
        // Nothing else happens if mUIHandler is null.
        override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
            fetchOperationId = -1L

            val theHandler = mUIHandler ?: return

            when (status) {
                BizOperation.OperationStatus.SUCCESS -> theHandler.post(
                    UpdateUIViewsRunnable(
                        leaderboardComments
                    )
                )
                else -> hideLoadingIndicator(DEFAULT_VALUE)
            }
        }

        // data is cast straight to LeaderboardCommentsDTO; any other type throws
        // ClassCastException.
        override fun onResults(operationId: Long, source: BizOperation.ResultSource, data: Any?) {
            val leaderboardResults =
                (data as LeaderboardCommentsDTO)

            leaderboardComments = leaderboardResults
        }
    }

    private val sendCommentListener = object :
        BizOperation.BizOperationResultListener<Any> {
        // Holds the created comment from onResults until onComplete passes it to
        // UpdateCommentsUIViewsRunnable.
        private var comment: LeaderboardCommentDTO? = null

        override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
            sendOperationId = -1L

            val theHandler = mUIHandler ?: return

            when (status) {
                BizOperation.OperationStatus.SUCCESS -> theHandler.post(
                    UpdateCommentsUIViewsRunnable(
                        comment
                    )
                )
                else -> {
                    // On failure, an error dialog is shown whose positive button re-sends whatever
                    // the input currently contains. The negative button does nothing, so the send
                    // button stays hidden behind the progress bar.
                    val errorDialog = ErrorDialogFragment.forStatus(status, -1)
                    errorDialog.buttonClickListener = object :
                        ErrorDialogFragment.ButtonClickListener {
                        override fun onPositiveClick() {
                            sendComment(mInputCommentMessage.text.toString().trim { it <= ' ' })
                        }

                        override fun onNegativeClick() {

                        }
                    }

                    errorDialog.show(supportFragmentManager, "ErrorDialogFragment")
                }
            }
        }

        override fun onResults(operationId: Long, source: BizOperation.ResultSource, data: Any?) {
            comment = data as LeaderboardCommentDTO
        }
    }

    /**
     * One shared instance for every delete. Its comment field is overwritten just before each
     * request, so it tracks a single pending delete at a time.
     */
    private val deleteCommentListener = DeleteCommentBizOperationResultListener()

    /**
     * Reloads from page one and reposts itself 300000 ms (five minutes) later. removeCallbacks
     * runs first, so that at most one refresh stays queued.
     */
    private val refreshRunnable: Runnable = Runnable {
        commentsAdapter!!.clearData()
        pageNumber = 1
        fetchComments()

        if (mUIHandler != null) {
            mUIHandler!!.removeCallbacks(this@LeaderboardCommentsActivity.refreshRunnable)
            mUIHandler!!.postDelayed(this@LeaderboardCommentsActivity.refreshRunnable, 300000L)
        }
    }

    /**
     * Drag directions are 0 and the swipe direction is LEFT, so rows cannot be reordered and can
     * be swiped only to the left.
     */
    private val swipeCallback = object : ItemTouchHelper.SimpleCallback(0,
        ItemTouchHelper.LEFT) {
        // One Paint is reused for every frame instead of being allocated on each draw.
        var paint = Paint()

        override fun getSwipeDirs(recyclerView: RecyclerView,
                                  viewHolder: RecyclerView.ViewHolder): Int {

            val comment = commentsAdapter!!.getItem(viewHolder.adapterPosition)!!
            // A null playerProfileId counts as someone else's comment. Returning 0 then disables
            // swiping for that row, while the user's own rows get LEFT from super.
            val isOwnComment = comment.playerProfileId?.let { it == currentProfileId } ?:let { false }
            return if (!isOwnComment) {
                0
            } else {
                super.getSwipeDirs(recyclerView, viewHolder)
            }
        }

        // Returning false refuses every move, in line with the disabled drag directions.
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            return false
        }

        // A swipe does not delete anything by itself; it opens the confirmation. Cancelling calls
        // notifyDataSetChanged, which rebinds the swiped row back into place.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val position = viewHolder.adapterPosition
            if (direction == ItemTouchHelper.LEFT) {
                commentsAdapter?.let {
                    onCommentDelete(it.getItem(position)!!)
                }
            }
        }

        // While the user's own row is swiped left (dX < 0), the strip uncovered between right + dX
        // and right is filled with the leaderboard_comment_delete color, and a delete icon is
        // drawn over it.
        override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {

            val comment = commentsAdapter!!.getItem(viewHolder.adapterPosition)!!
            val isOwnComment = comment.playerProfileId?.let { it == currentProfileId } ?:let { false }
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && isOwnComment) {
                val itemView = viewHolder.itemView
                val background: Int
                val icon: Drawable?
                if (dX < 0) {
                    background = ContextCompat.getColor(this@LeaderboardCommentsActivity, R.color.leaderboard_comment_delete)
                    paint.color = background
                    val rightOfItem = itemView.right.toFloat()
                    val topOfItem = itemView.top.toFloat()
                    val bottomOfItem = itemView.bottom.toFloat()
                    val background2 = RectF(rightOfItem + dX, topOfItem, rightOfItem, bottomOfItem)
                    canvas.drawRect(background2, paint)
                    icon = AppCompatResources.getDrawable(this@LeaderboardCommentsActivity, R.drawable.ic_delete_white)
                    val iconHeight = icon!!.intrinsicHeight
                    val iconWidth = icon.intrinsicWidth
                    val canvas2 = Canvas()
                    // The drawable is rendered into an offscreen bitmap at its intrinsic size, and
                    // that bitmap is then drawn into dest on the list canvas.
                    val bitmap = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888)
                    // Integer math: for right = 1080 and iconWidth = 48, iconLeft = 1080 - 72 =
                    // 1008. For a row 200 high, iconTop = top + (200 - 48) / 2 = top + 76, which
                    // centers the icon vertically.
                    val iconLeft = rightOfItem - iconWidth * 3 / 2
                    val iconTop = topOfItem + (itemView.height - iconHeight).toFloat() / 2.0f
                    val dest = RectF(iconLeft, iconTop, iconLeft + iconWidth, iconTop + iconHeight)
                    canvas2.setBitmap(bitmap)
                    icon.setBounds(0, 0, iconWidth, iconHeight)
                    icon.draw(canvas2)
                    canvas.drawBitmap(bitmap, null, dest, paint)
                }
            }
            // super applies the default translation of the row by dX and dY, so the row follows
            // the finger.
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    /* ************************************************* *
     * PRIVATE                                           *
     * ************************************************* */

    private fun fetchComments() {
        // The toast appears on every fetch, including paging and the periodic refresh.
        Toast.makeText(this, R.string.txt_loading, Toast.LENGTH_SHORT).show()

        // Only the first load shows the loading indicator. It is hidden in UpdateUIViewsRunnable's
        // finally block or, on failure, by the fetch listener.
        if (firstLoad) {
            showLoadingIndicator(DEFAULT_VALUE)
        }

        // Both leaderboard and its id must be non-null here; !! throws otherwise.
        val leaderboardId = leaderboard!!.id!!
        // Requests page pageNumber with COUNT_PER_PAGE comments per page. The returned operation
        // id is what onStop cancels.
        fetchOperationId = leaderboardBizMgr.fetchLeaderboardComments(this, leaderboardId,
            pageNumber, COUNT_PER_PAGE, BizOperation.Priority.UI_PRIORITY, fetchCommentsListener)
    }

    /**
     * The send button stays hidden behind the progress bar until UpdateCommentsUIViewsRunnable
     * restores it after a successful send.
     */
    private fun sendComment(message: String) {
        mSendComment.visibility = View.GONE
        mSendingCommentProgressBar.visibility = View.VISIBLE

        val leaderboardId = leaderboard!!.id!!

        sendOperationId = leaderboardBizMgr.createLeaderboardComment(this@LeaderboardCommentsActivity,
            leaderboardId, message, BizOperation.Priority.UI_PRIORITY, sendCommentListener)
    }

    @OnClick(R.id.ldrbrd_comment_button_send_message)
    fun buttonSendCommentOnClick(v: View) {
        // The trim predicate it <= ' ' strips spaces and control characters. A message made only
        // of those has length 0 and is not sent.
        val message = mInputCommentMessage.text.toString().trim { it <= ' ' }
        when {
            message.length > 0 -> sendComment(message)
            else -> {
                /*nop*/
            }
        }
    }

    /**
     * Rows owned by someone else are only rebound. For the user's own row, Yes shows the loading
     * indicator, stores the comment on the shared listener and starts the delete. Cancel rebinds
     * the swiped row.
     */
    override fun onCommentDelete(comment: LeaderboardCommentDTO) {
        val isOwnComment = comment.playerProfileId?.let { it == currentProfileId } ?:let { false }
        if (isOwnComment) {
            deleteDialog = AlertDialogADABuilder(this@LeaderboardCommentsActivity, R.style.AlertDialogTheme)
                .setMessage(R.string.msg_conversation_confirm_delete)
                .setPositiveButton(R.string.lbl_yes) { dialog, which ->
                    showLoadingIndicator(DEFAULT_VALUE)
                    // This must be set before the request starts, because the listener's
                    // onComplete removes whatever comment it holds.
                    deleteCommentListener.comment = comment
                    leaderboardBizMgr.deleteLeaderboardComment(this, comment.id!!, BizOperation.Priority.UI_PRIORITY, deleteCommentListener)

                    deleteDialog = null
                }
                .setNegativeButton(R.string.lbl_cancel) { dialog, which ->
                    commentsAdapter!!.notifyDataSetChanged()
                    deleteDialog = null
                }
                .create()

            // With canceledOnTouchOutside set to false, a tap outside the dialog does not dismiss
            // it.
            deleteDialog?.let {
                it.setCanceledOnTouchOutside(false)
                it.show()
            }

        } else {
            // not the user's own comment: re-bind the comment in the UI
            commentsAdapter!!.notifyDataSetChanged()
        }
    }

    /* ************************************************* *
     * Activity Methods                                  *
     * ************************************************* */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentFrame(R.layout.leaderboard_comments_layout)

        setToolbarTitle(R.string.challenge_comments)
        // Read before the adapter is created, because the adapter constructor receives the same
        // id.
        currentProfileId = UserBizMgr.getSignedInUserProfileIDFromCache()
        val imageUrls = UserBizMgr.getSignedInUserProfileImageURLsFromCache()
        if (imageUrls != null) {
            // Index 1 is used as the small URL and index 2 as the profile URL, so the cached array
            // must hold at least three entries.
            smallProfileImageUrl = imageUrls[1]
            profileImageUrl = imageUrls[2]
        }

        userFullName = UserBizMgr.getSignedInUserFullNameFromCache()
        // A null or empty name is replaced with the no_value string, so a newly sent comment
        // always shows a name.
        if (TextUtils.isEmpty(userFullName)) {
            userFullName = getString(R.string.no_value)
        }

        // Later code dereferences leaderboard with !!, so the screen needs this extra to be
        // present.
        leaderboard = intent.getParcelableExtra("extra.leaderboard")

        mRecyclerView.setHasFixedSize(true)
        val itemTouchHelper = ItemTouchHelper(swipeCallback)
        itemTouchHelper.attachToRecyclerView(mRecyclerView)

        commentsAdapter = LeaderboardCommentsAdapter(this, currentProfileId)

        commentsAdapter!!.setOnCommentDeleteListener(this)

        mRecyclerViewEmptyState.setTitleRes(R.string.leaderboard_no_comments)

        layoutManager = LinearLayoutManager(this)
        // Together with reverseLayout, this puts position 0 at the bottom edge, with higher
        // positions stacked above it.
        layoutManager!!.stackFromEnd = true
        layoutManager!!.reverseLayout = true

        mRecyclerView.setLayoutManager(layoutManager)
        mRecyclerView.setAdapter(commentsAdapter)
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // While a fetch is in flight, scroll events are ignored, so the same page is not
                // requested twice.
                if (fetchOperationId != -1L) {
                    Glog.debug2(TAG, "onScrolled: mFetchLeaderboardCommentsOperationID is NOT -1, so biz op is still working... swallowing scroll event")
                    return
                }

                // Under reverseLayout, dy < 0 scrolls toward higher adapter positions, which is
                // where the next page is appended.
                if (dy < 0) {
                    val totalItemCount = layoutManager!!.itemCount
                    val lastVisibleItem = layoutManager!!.findLastCompletelyVisibleItemPosition()

                    Glog.debug2(TAG, "onScrolled: dy [$dy], totalItemCount [$totalItemCount], lastVisibleItem [$lastVisibleItem]")

                    when {
                        // Example: with 16 items and the last fully visible position at 15, 16 <=
                        // 16 holds and the next page is fetched.
                        totalItemCount <= lastVisibleItem + 1 -> {
                            // Marks a fetch as pending right away. fetchComments then overwrites
                            // the value with the real operation id.
                            fetchOperationId = 0 //some number that will block the check above
                            Glog.debug2(TAG, "onScrolled: fetching more data...")
                            fetchComments()
                        }
                    }
                } else {
                    Glog.debug2(TAG, "onScrolled: scrolling down, don't care...")
                }
            }
        })

        val imageLoader = GolfImageLoader(this)
        imageLoader.setModel(profileImageUrl)
        imageLoader.setPlaceholder(R.drawable.ic_default_user_profile_photo)
        val orangeCircleTransform = CropCircleTransformation(this, R.color.orange_80)
        imageLoader.setTransformations(
            orangeCircleTransform)
        imageLoader.loadIntoImageView(mUserProfileImage)

        mCourseNameTextView.text = leaderboard!!.courseName
        mEventNameTextView.text = leaderboard!!.name

        // The type chosen from roundType and accessType decides whether the event name is visible
        // and how the type tag is bound.
        val leaderboardType = LeaderboardType.findLeaderboardType(leaderboard!!.roundType, leaderboard!!.accessType)
        mEventNameTextView.setVisibility(if (leaderboardType.withEventName) View.VISIBLE else View.GONE)
        mRoundTypeTextView.setVisibility(View.VISIBLE)
        // FRONT_9 and BACK_9 get their own labels. Any other value, including null, is shown as
        // all holes.
        when (leaderboard!!.roundType) {
            "FRONT_9" -> mRoundTypeTextView.text = getString(R.string.golf_lbl_round_type) + ": " + getString(R.string.golf_round_type_front_9)
            "BACK_9" -> mRoundTypeTextView.text = getString(R.string.golf_lbl_round_type) + ": " + getString(R.string.golf_round_type_back_9)
            else -> mRoundTypeTextView.text = getString(R.string.golf_lbl_round_type) + ": " + getString(R.string.golf_round_type_all_holes)
        }

        // A start time in the future shows the start as a medium date-time; otherwise the finish
        // time is shown as a long date.
        if (leaderboard!!.startTime.isAfter(System.currentTimeMillis())) {
            mEventDateTextView.text = GolfUtility.capitalizeFirst(
                UnitConversion.formatDateTime(this, leaderboard!!.startTime, UnitConversion.mediumDateTimeFormat))
        } else {
            mEventDateTextView.text = GolfUtility.capitalizeFirst(
                UnitConversion.formatDateTime(this, leaderboard!!.finishTime, UnitConversion.longDateFormat))
        }
        leaderboardType.bindLeaderboardTag(resources, mEventTypeTextView);
    }

    /**
     * Every return to the foreground reloads the list from page one and restarts the refresh
     * schedule.
     */
    override fun onStart() {
        super.onStart()

        commentsAdapter!!.clearData()
        pageNumber = 1
        fetchComments()

        if (mUIHandler != null) {
            mUIHandler!!.removeCallbacks(refreshRunnable)
            mUIHandler!!.postDelayed(refreshRunnable, 300000L)
        }
    }

    /**
     * Pending fetch and send operations are cancelled and their ids reset, so that their listeners
     * do not update the screen after the stop.
     */
    override fun onStop() {
        if (fetchOperationId != -1L) {
            BizOperationManager.instance.cancelOperation(fetchOperationId)
            fetchOperationId = -1L
        }

        if (sendOperationId != -1L) {
            BizOperationManager.instance.cancelOperation(sendOperationId)
            sendOperationId = -1L
        }

        deleteDialog?.let {
            it.cancel()
            deleteDialog = null
        }
        super.onStop()
    }

    /* ************************************************* *
     * INNER CLASSES                                     *
     * ************************************************* */

    inner class UpdateUIViewsRunnable(private val mComments: LeaderboardCommentsDTO?) : Runnable {

        /**
         * Appends the fetched page and, if position 0 now holds a different comment than before,
         * scrolls there and shows the banner. pageNumber advances only when comments arrived.
         */
        override fun run() {
            try {
                when {
                    mComments != null && mComments.comments != null -> {
                        // The spread operator copies the array into a list for addItems.
                        val comments = listOf<LeaderboardCommentDTO>(*mComments.comments!!)
                        commentsAdapter!!.addItems(comments)
                        Glog.debug2(TAG, "UpdateUIViewsRunnable: added [" + comments.size + "] comments to the adapter.")

                        when {
                            commentsAdapter!!.count != 0 -> {
                                when {
                                    // Example: latestCommentId is 40 and a refresh puts id 41 at
                                    // position 0, so the banner shows. On the first load
                                    // latestCommentId is null, so no banner appears.
                                    latestCommentId != null && commentsAdapter!!.getItem(0)!!.id != latestCommentId -> {
                                        layoutManager!!.scrollToPosition(0)
                                        mNewCommentBanner.visibility = View.VISIBLE
                                        mNewCommentBanner.postDelayed(object : Runnable {
                                            override fun run() {
                                                mNewCommentBanner.visibility = View.GONE
                                            }
                                        }, 2000)
                                    }
                                    else -> mNewCommentBanner.visibility = View.GONE
                                }
                                latestCommentId = commentsAdapter!!.getItem(0)!!.id
                            }
                        }

                        when {
                            firstLoad -> mRecyclerView.scrollToPosition(0)
                        }
                        pageNumber++
                    }
                    else -> {
                        // A null result is treated as the end of the result set, and pageNumber is
                        // not advanced.
                        Glog.debug2(TAG, "UpdateUIViewsRunnable: no data returned from GCS, we must be at the end of the resultset...")
                    }
                }
            } finally {
                // The finally block runs even if the adapter throws, so the indicator is hidden
                // and firstLoad is cleared either way.
                if (firstLoad) {
                    hideLoadingIndicator(DEFAULT_VALUE)
                }
                firstLoad = false

                // The empty state is shown exactly when the adapter is missing or holds no items.
                mRecyclerViewEmptyState.isShown = !(commentsAdapter != null && commentsAdapter!!.count != 0)
            }
        }
    }

    /**
     * Inserts a just-sent comment after filling in the user's image and name from the cached
     * values read in onCreate. A null comment shows the empty state instead, which the delete
     * listener uses when the list becomes empty.
     */
    inner class UpdateCommentsUIViewsRunnable(@Nullable private val mComment: LeaderboardCommentDTO?) : Runnable {
        override fun run() {
            when {
                mComment != null -> {
                    val imageURL = PlayerImageURLDTO()
                    imageURL.size = "MEDIUM"
                    imageURL.url = smallProfileImageUrl

                    mComment.playerImageUrls = arrayOf(imageURL)
                    mComment.playerName = userFullName
                    commentsAdapter!!.addItem(mComment)

                    // The list now holds at least one comment, so the empty state is hidden.
                    mRecyclerViewEmptyState.visibility = View.GONE
                    layoutManager!!.scrollToPosition(0)
                    mSendComment.visibility = View.VISIBLE
                    mSendingCommentProgressBar.visibility = View.GONE
                    mInputCommentMessage.clearFocus()
                    mInputCommentMessage.text = ""

                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Hides the keyboard that was left open by typing the message.
                    imm.hideSoftInputFromWindow(mInputCommentMessage.applicationWindowToken, 0)
                }
                else -> mRecyclerViewEmptyState.isShown = true
            }
        }
    }

    /**
     * Handles the result of a delete for the comment stored in its comment field.
     */
    inner class DeleteCommentBizOperationResultListener : BizOperation.BizOperationResultListener<Any> {
        var comment: LeaderboardCommentDTO? = null

        override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
            // Nothing is done if mUIHandler is null.
            val uiHandler = mUIHandler ?: return

            // On success, the stored comment is removed and latestCommentId moves to the new
            // position 0, so the next load does not mistake the old second comment for a new one.
            if (status == BizOperation.OperationStatus.SUCCESS) {
                comment?.let {
                    commentsAdapter!!.removeItem(it)
                    if (commentsAdapter!!.count != 0) {
                        latestCommentId = commentsAdapter!!.getItem(0)!!.id
                    } else {
                        latestCommentId = null
                        // The list is now empty, so UpdateCommentsUIViewsRunnable with null is
                        // posted to show the empty state.
                        uiHandler.post(UpdateCommentsUIViewsRunnable(null))
                    }
                }
            } else {
                val errorDialog = ErrorDialogFragment.forStatus(status, -1)
                errorDialog.buttonClickListener = object : ErrorDialogFragment.ButtonClickListener {
                    override fun onPositiveClick() {
                        // A retry deletes the same stored comment through this same listener.
                        leaderboardBizMgr.deleteLeaderboardComment(this@LeaderboardCommentsActivity, comment!!.id!!, BizOperation.Priority.UI_PRIORITY, deleteCommentListener)
                    }

                    override fun onNegativeClick() {

                    }
                }
                errorDialog.show(supportFragmentManager, "ErrorDialogFragment")
            }

            // Runs for every outcome: it rebinds a row that was swiped but not deleted, and it
            // hides the indicator shown by the Yes button.
            commentsAdapter!!.notifyDataSetChanged()
            hideLoadingIndicator(DEFAULT_VALUE)
        }

        override fun onResults(operationId: Long, source: BizOperation.ResultSource, data: Any?) {
            //unused
        }
    }

    companion object {
        private const val TAG = "LdrBrdCommentsActivity"
        /**
         * Passed to every show and hide call of the loading indicator.
         */
        private const val DEFAULT_VALUE = 0
        /**
         * Page size for each fetch, used together with pageNumber.
         */
        private const val COUNT_PER_PAGE = 8
    }
}
