/*
 * Shows a consent-flow server error screen with back and retry buttons, an optional header for a
 * managed child account, and a service-status banner shown as a snackbar. `newInstance` stores the
 * request id, child account and back-navigation flag in arguments, which later lifecycle callbacks
 * read back. `onViewCreated` wires the buttons and launches `checkGCStatus`, which fetches the
 * status and then either posts a `ShowGCOutageBannerRunnable` or defers to `refreshOutageBanner`.
 * The `snackbar` field is shared state that stops a second banner from being built, and the
 * acknowledgement flag lives in the "gc_outage" shared preferences. The host receives `onRetry`
 * with the stored request id whenever the view is destroyed.
 */
package com.garmin.android.apps.golf.ui.fragments.consent

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.retrofit.StatusRetrofitManager
import com.garmin.android.apps.golf.databinding.ConsentServerErrorScreenBinding
import com.garmin.android.apps.golf.dto.gc.GCStatusDTO
import com.garmin.android.apps.golf.dto.gc.ManagedAccountMemberDTO
import com.garmin.android.apps.golf.ui.activities.consent.BaseConsentViewModel
import com.garmin.android.apps.golf.ui.activities.consent.ManagingAccountNotice
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolder
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolderImpl
import com.garmin.android.apps.golf.ui.widget.snackbar.GolfSnackbarBehavior
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.UiState
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.ui.theme.GolfTheme
import com.garmin.util.extensions.setVisible
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch

/**
 * Manages its binding through `bindingHolder`, so `requireBinding` is valid only while the view
 * that `onCreateView` built exists.
 */
class ServerErrorRetryFragment:BaseGolfFragment(),ViewBindingHolder<ConsentServerErrorScreenBinding>{
    companion object{
        private const val TAG="ServerErrRetryFragment"
        /**
         * Only the request id uses a named key; "childAccount" and "canNavBack" are literal keys
         * that must match the lazy readers below.
         */
        private const val EXTRA_REQUEST_ID_KEY="extras.retry.request.id"

        /**
         * A null `childAccount` makes `onViewCreated` hide the child header entirely.
         */
        fun newInstance(requestId:Int,childAccount:ManagedAccountMemberDTO?,canNavBack:Boolean):ServerErrorRetryFragment{
            return ServerErrorRetryFragment().apply {
                arguments=Bundle().apply {
                    putInt(EXTRA_REQUEST_ID_KEY,requestId)
                    putParcelable("childAccount",childAccount)
                    putBoolean("canNavBack",canNavBack)
                }
            }
        }
    }

    /**
     * Implemented by the host context, not by a parent fragment; see `onAttach`.
     */
    interface RetryCallback{
        fun onRetry(requestId:Int)
    }

    private val bindingHolder=ViewBindingHolderImpl<ConsentServerErrorScreenBinding>()
    /**
     * Read once, on first access; yields null when no arguments were set.
     */
    private val childAccount:ManagedAccountMemberDTO? by lazy {
        arguments?.getParcelable("childAccount")
    }
    /**
     * Defaults to false when arguments are missing, which hides the back button.
     */
    private val canNavBack:Boolean by lazy {
        arguments?.getBoolean("canNavBack")?:false
    }
    private var retryCallback:RetryCallback?=null
    /**
     * Stays 0 until `onStart` copies it from arguments, so `onRetry` reports 0 if the view is
     * destroyed before the first start.
     */
    private var requestId=0
    @JvmField
    var snackbar:Snackbar?=null
    /**
     * Last fetched status, kept so `refreshOutageBanner` can decide without refetching.
     */
    private var gcStatus:GCStatusDTO?=null

    /**
     * Scoped to the activity, so the child header reflects the same `uiState` the host's other
     * screens update.
     */
    private val viewModel:BaseConsentViewModel by activityViewModels()

    // -----------------------------------------------------------------------
    // ShowGCOutageBannerRunnable
    // -----------------------------------------------------------------------
    inner class ShowGCOutageBannerRunnable(
        private val parentView:CoordinatorLayout,
        private val message:String?,
        private val statusColor:String
    ):Runnable{
        // Builds an indefinite snackbar whose stock text is hidden and whose content is the
        // inflated status layout, then hides the error text and retry button so the banner stands
        // alone.
        override fun run(){
            if(snackbar==null){
                snackbar=Snackbar.make(parentView,"",Snackbar.LENGTH_INDEFINITE)
                val snackbarLayout=snackbar?.view as Snackbar.SnackbarLayout
                snackbarLayout.findViewById<TextView>(R.id.snackbar_text).visibility=View.INVISIBLE
                val mInflater=LayoutInflater.from(parentView.context)
                val view=mInflater.inflate(R.layout.gc_status_snackbar_layout,null)
                val textView=view.findViewById<TextView>(R.id.text)
                val lebCloseBtn=view.findViewById<TextView>(R.id.close_btn)
                val res=resources
                val layout=snackbarLayout
                // The background is orange for every `statusColor`; only the close button and
                // dismissal handling differ by color.
                layout.setBackgroundColor(res.getColor(R.color.status_orange))
                // A null message means no server text was obtained, so the built-in outage string
                // is shown.
                if(message==null){
                    textView.text=res.getString(R.string.msg_banner_server_outage)
                }else{
                    textView.text=message
                }

                // Non-green banners cannot be closed. Their layout params exist only after layout,
                // so the behavior swap waits for the first global layout and then the listener
                // removes itself so it runs once.
                if("green"!=statusColor){
                    lebCloseBtn.visibility=View.GONE
                    layout.viewTreeObserver.addOnGlobalLayoutListener(object:ViewTreeObserver.OnGlobalLayoutListener{
                        override fun onGlobalLayout(){
                            debug(TAG,"ShowGCOutageBannerRunnable : onGlobalLayout")
                            val x=layout.layoutParams
                            if(x is CoordinatorLayout.LayoutParams){
                                val gcSnackbarBehavior=GolfSnackbarBehavior()
                                x.behavior=gcSnackbarBehavior
                                layout.layoutParams=x
                                debug(TAG,"ShowGCOutageBannerRunnable :  CoordinatorLayout Parms found. Changing default behavior.")
                            }else{
                                debug(TAG,"ShowGCOutageBannerRunnable : layoutparams are not CoordinatorLayout Parms.")
                            }
                            layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })
                }else{
                    // A green banner only comes from the upcoming-maintenance case in
                    // `refreshOutageBanner`; swiping or the close button lets the user acknowledge
                    // it.
                    snackbar?.addCallback(object:Snackbar.Callback(){
                        override fun onDismissed(snackbar:Snackbar?,event:Int){
                            // Swiping the banner away counts as acknowledging the outage
                            if(event==DISMISS_EVENT_SWIPE){
                                setOutageAcknowledged(true)
                            }
                        }
                    })
                    lebCloseBtn.setOnClickListener(ServerErrorRetryClickListener(this@ServerErrorRetryFragment,2))
                }
                snackbarLayout.addView(view,0)
                // INVISIBLE rather than GONE keeps the hidden views' space, so the constraint
                // layout does not reflow under the banner.
                requireBinding(null).contentLayout.setPadding(0,0,0,0)
                requireBinding(null).serverErrorHeadline.visibility=View.INVISIBLE
                requireBinding(null).serverErrorDescription.visibility=View.INVISIBLE
                requireBinding(null).serverErrorBtn.visibility=View.INVISIBLE
                snackbar?.show()
                return
            }
            // Reached on every run after the first, because `snackbar` is never cleared.
            info(TAG,"ShowGCOutageBannerRunnable : already showing...skipping.")
        }
    }

    /**
     * The optional function is not forwarded; null is always passed to the holder.
     */
    override fun initBinding(binding:ConsentServerErrorScreenBinding,fragment:Fragment,function:((ConsentServerErrorScreenBinding)->Unit)?):View{
        return bindingHolder.initBinding(binding,fragment,null)
    }

    /**
     * Like `initBinding`, the function argument is ignored.
     */
    override fun requireBinding(function:((ConsentServerErrorScreenBinding)->Unit)?):ConsentServerErrorScreenBinding{
        return bindingHolder.requireBinding(null)
    }

    /**
     * When the host does not implement `RetryCallback`, `retryCallback` stays null and
     * `onDestroyView` notifies nobody.
     */
    override fun onAttach(context:Context){
        if(context is RetryCallback){
            retryCallback=context
        }
        super.onAttach(context)
    }

    /**
     * Binds views by hand: `id` tracks the lookup in progress, so the exception names the first
     * missing view. For example, if the retry button is absent, `id` is `server_error_btn` when
     * the throw is reached.
     */
    override fun onCreateView(layoutInflater:LayoutInflater,view:ViewGroup?,bundle:Bundle?):View?{
        val inflate=layoutInflater.inflate(R.layout.consent_server_error_screen,view,false)
        var id=R.id.error_fragment_network_outage_snackbar
        val coordinatorLayout=ViewBindings.findChildViewById<CoordinatorLayout>(inflate,R.id.error_fragment_network_outage_snackbar)
        if(coordinatorLayout!=null){
            // The root `ConstraintLayout` is passed twice to the binding constructor, once as the
            // root and once as a layout argument.
            val constraintLayout=inflate as ConstraintLayout
            id=R.id.server_error_back_button
            val imageView=ViewBindings.findChildViewById<ImageView>(inflate,R.id.server_error_back_button)
            if(imageView!=null){
                id=R.id.server_error_btn
                val button=ViewBindings.findChildViewById<Button>(inflate,R.id.server_error_btn)
                if(button!=null){
                    id=R.id.server_error_child_header
                    val composeView=ViewBindings.findChildViewById<ComposeView>(inflate,R.id.server_error_child_header)
                    if(composeView!=null){
                        id=R.id.server_error_description
                        val textView=ViewBindings.findChildViewById<TextView>(inflate,R.id.server_error_description)
                        if(textView!=null){
                            id=R.id.server_error_headline
                            val textView2=ViewBindings.findChildViewById<TextView>(inflate,R.id.server_error_headline)
                            if(textView2!=null){
                                return initBinding(ConsentServerErrorScreenBinding(constraintLayout,coordinatorLayout,constraintLayout,imageView,button,composeView,textView,textView2),this,null)
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(id)))
    }

    /**
     * Fires on every view destruction, including ones the user did not trigger, so the host sees
     * `onRetry` each time the screen's view goes away.
     */
    override fun onDestroyView(){
        super.onDestroyView()
        retryCallback?.onRetry(requestId)
    }

    override fun onStart(){
        super.onStart()
        // With no arguments, `requestId` keeps its earlier value.
        arguments?.let {
            requestId=it.getInt(EXTRA_REQUEST_ID_KEY)
        }
    }

    override fun onViewCreated(view:View,bundle:Bundle?){
        super.onViewCreated(view,bundle)
        val backButton=requireBinding(null).serverErrorBackButton
        backButton.setVisible(canNavBack)
        backButton.setOnClickListener(ServerErrorRetryClickListener(this@ServerErrorRetryFragment,0))
        val composeView=requireBinding(null).serverErrorChildHeader
        // The header prefers the view model's loaded member and falls back to the argument
        // account.
        if(childAccount!=null){
            composeView.setContent {
                GolfTheme(true) {
                    // `collectAsState` recomposes the header whenever `uiState` changes. Only
                    // `Success` supplies a member; loading or error states fall back to
                    // `childAccount`, then to an empty name and a null image URL.
                    val memberState=viewModel.uiState.collectAsState().value
                    val member=if(memberState is UiState.Success<ManagedAccountMemberDTO>) memberState.data else null
                    val fullName=member?.let {member.fullName}?:childAccount?.let {childAccount!!.fullName}?:""
                    val profileImageUrl=member?.let {member.profileImageUrlMedium}?:childAccount?.let {childAccount!!.profileImageUrlMedium}
                    ManagingAccountNotice(fullName,profileImageUrl)
                }
            }
            composeView.setVisible(true)
        }else{
            composeView.setVisible(false)
        }
        val retryBtn=requireBinding(null).serverErrorBtn
        retryBtn.setOnClickListener(ServerErrorRetryClickListener(this@ServerErrorRetryFragment,1))
        // The view lifecycle scope cancels the status check if the view is destroyed before it
        // finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            checkGCStatus()
        }
    }

    // -----------------------------------------------------------------------
    // GC Status
    // -----------------------------------------------------------------------

    private suspend fun checkGCStatus(){
        try{
            val mStatusManager=StatusRetrofitManager.getInstance()
            val environment=AppAuthHelper.getCurrentEnvironmentAsync()
            // A null environment throws here and lands in the outer catch, producing the red
            // default banner.
            val statusDTO=mStatusManager.fetchStatus(environment!!)
            gcStatus=statusDTO
            val status=statusDTO.status?:return
            if("green"==status){
                refreshOutageBanner()
            }else{
                try{
                    // A null bannerMessage falls back to refreshOutageBanner, which shows the
                    // default outage text.
                    val m=statusDTO.bannerMessage?:run { refreshOutageBanner(); return }
                    val outageMessage=mStatusManager.fetchOutageMessage(m)
                    debug(TAG,"checkGCStatus: outage message = ".plus(outageMessage.message))
                    // Posted through `mUIHandler` rather than run inline, so the snackbar is built
                    // on that handler's thread after this suspend call returns.
                    mUIHandler.post(ShowGCOutageBannerRunnable(
                        requireBinding(null).errorFragmentNetworkOutageSnackbar,
                        outageMessage.message, status))
                }catch(x:Exception){
                    debug(TAG,"checkGCStatus: fetchOutageMessage failed: ".plus(x.message))
                    refreshOutageBanner()
                }
            }
        }catch(x2:Exception){
            debug(TAG,"checkGCStatus: fetchStatus failed: ".plus(x2.message))
            mUIHandler.post(ShowGCOutageBannerRunnable(
                requireBinding(null).errorFragmentNetworkOutageSnackbar,
                null, "red"))
        }
    }

    /**
     * Decision table: a null or empty status, or a green status without maintenance, dismisses the
     * banner and clears the acknowledgement. A non-green status always posts a banner. Green with
     * maintenance means an upcoming outage, so a banner is posted unless the user already
     * acknowledged it.
     */
    private fun refreshOutageBanner(){
        val status=gcStatus?.status
        // A missing status object or flag counts as no maintenance.
        val z=gcStatus?.isMaintenance?:false
        if(status!=null&&!TextUtils.isEmpty(status)){
            if(z){
                if("green"!=status){
                    warn(TAG,"mFetchGCStatusListener : GC outage is currently underway!")
                    mUIHandler.post(ShowGCOutageBannerRunnable(
                        requireBinding(null).errorFragmentNetworkOutageSnackbar,
                        null, status))
                }else{
                    val isOutageAcknowledged=isOutageAcknowledged()
                    debug(TAG,"mFetchGCStatusListener : Outage coming soon. isSnackbarOutageAck? = ".plus(isOutageAcknowledged))
                    if(!isOutageAcknowledged){
                        mUIHandler.post(ShowGCOutageBannerRunnable(
                            requireBinding(null).errorFragmentNetworkOutageSnackbar,
                            null, status))
                    }else{
                        warn(TAG,"mFetchGCStatusListener : User has already acknowledged upcoming outage.")
                    }
                }
            }else if("green"!=status){
                mUIHandler.post(ShowGCOutageBannerRunnable(
                    requireBinding(null).errorFragmentNetworkOutageSnackbar,
                    null, status))
            }else{
                snackbar?.dismiss()
                // Clearing the flag here lets the next upcoming-maintenance notice show again.
                if(isOutageAcknowledged()){
                    setOutageAcknowledged(false)
                }
            }
        }else{
            debug(TAG,"mFetchGCStatusListener : No Status Found. No Maintenance Scheduled. Hiding Banner.")
            snackbar?.dismiss()
            if(isOutageAcknowledged()){
                setOutageAcknowledged(false)
            }
        }
    }

    /**
     * Reads the private "gc_outage" preferences; returns false when the fragment has no activity
     * or the key is absent.
     */
    private fun isOutageAcknowledged():Boolean{
        return activity?.baseContext?.getSharedPreferences("gc_outage",0)
            ?.getBoolean(resources.getString(R.string.pref_key_user_ack_gc_outage),false)?:false
    }

    /**
     * `apply` writes asynchronously. Nothing is written when the fragment has no activity, so an
     * acknowledgement made then is lost.
     */
    fun setOutageAcknowledged(isAcknowledged:Boolean){
        activity?.baseContext?.getSharedPreferences("gc_outage",0)
            ?.edit()
            ?.putBoolean(resources.getString(R.string.pref_key_user_ack_gc_outage),isAcknowledged)
            ?.apply()
    }
}
