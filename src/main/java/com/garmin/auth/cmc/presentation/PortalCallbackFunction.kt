/*
 * Routes callbacks from the CMC portal screen through one function object, where kind picks the
 * job and captured holds its context. Kind 0 parses a JavaScript message into a CMCEvent for the
 * portal view model and turns parse failures into error actions launched in that model's scope.
 * Kind 1 starts the view model's composable attachment and returns a handler that detaches it on
 * dispose. Any other kind loads the captured URL into the given WebView.
 */
package com.garmin.auth.cmc.presentation

import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.viewModelScope
import com.garmin.auth.cmc.data.model.CMCEvent
import com.garmin.auth.cmc.data.model.WebMessageDTO
import com.garmin.auth.cmc.data.model.WebMessageType
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException

class PortalCallbackFunction(val captured: Any, val kind: Int) : Function1<Any?, Any?> {
    /**
     * The casts of captured and value must match the kind, or a ClassCastException is thrown.
     */
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> handleJavaScriptMessage((value as String))
            1 -> attachComposable(captured as ViewModelStoreOwnerViewModel, (value as DisposableEffectScope))
            else -> (value as WebView).loadUrl((captured as String))
        }
    }

    private fun handleJavaScriptMessage(value: String): Unit {
        val logger = (captured as CMCPortalViewModel).logger
        try {
            // Parsing can throw; both catches below stop bad input from reaching onNewEvent.
            val result = (captured as CMCPortalViewModel).messageMapper.parseWebMessage(value)

            // Evaluated before logging; the bootstrap error handler may return no event
            val event: CMCEvent? = when (result) {
                is WebMessageDTO.ChildAccountMessageDTO ->
                    CMCEvent.RegisterChildAccount(result.data.childCustomerGuid)
                is WebMessageDTO.SignOutMessageDTO ->
                    CMCEvent.GlobalSignOut(result.data.reason)
                is WebMessageDTO.CommunicationMessageDTO ->
                    CMCEvent.Alert(result.data.communication.type, result.data.communication.message,
                        result.data.communication.confirmationText)
                is WebMessageDTO.ExternalLinkDTO ->
                    CMCEvent.ExternalLink(result.data.urlStr)
                is WebMessageDTO.MessageDTO ->
                    when (result.eventType) {
                        WebMessageType.ON_PAGE_LOAD -> CMCEvent.OnPageLoad
                        WebMessageType.VALID_BIRTH_DATE -> CMCEvent.ValidBirthDate
                        WebMessageType.USER_EXIT -> CMCEvent.UserExit
                        WebMessageType.RELOAD_WEB_VIEW -> CMCEvent.ReloadWebView
                        WebMessageType.BOOTSTRAP_ERROR -> (captured as CMCPortalViewModel).handleBootstrapError()
                        else ->
                            CMCEvent.Unknown(result.logMessage)
                    }
                else -> throw NoWhenBranchMatchedException()
            }
            logger.debug("received: " + result)
            // Only the bootstrap error branch can give a null event, which is logged but not
            // forwarded.
            if (event != null) {
                (captured as CMCPortalViewModel).onNewEvent(event)
            }
        } catch (caught: SerializationException) {
            // This catch must stay ahead of the Exception catch, because SerializationException is
            // itself an Exception and would otherwise be handled as a generic error.
            logger.error("handleJavaScriptMessage: " + value, caught)
            (captured as CMCPortalViewModel).viewModelScope.launch {
                (captured as CMCPortalViewModel).SerializationErrorAction(caught).run()
            }
        } catch (caught2: Exception) {
            logger.error("handleJavaScriptMessage: " + value, caught2)
            (captured as CMCPortalViewModel).viewModelScope.launch {
                (captured as CMCPortalViewModel).ErrorAction(caught2).run()
            }
        }
    }

    private fun attachComposable(value: ViewModelStoreOwnerViewModel,
                                 scope: DisposableEffectScope): DisposableEffectResult {
        // Attachment runs later in a coroutine, while detachment runs at once when the effect
        // leaves composition.
        value.viewModelScope.launch {
            value.attachComposable()
        }
        return scope.onDispose {
            value.detachComposable()
        }
    }
}
