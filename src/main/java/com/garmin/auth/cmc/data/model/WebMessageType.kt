package com.garmin.auth.cmc.data.model

import kotlinx.serialization.Serializable

/**
 * The event type of a message the portal page posts: the page events the portal handles, the message kinds
 * that [WebMessageDTO] tells apart by this field, and UNKNOWN_EVENT_TYPE when a message names none.
 */
@Serializable
enum class WebMessageType {
    ON_PAGE_LOAD,
    VALID_BIRTH_DATE,
    USER_EXIT,
    RELOAD_WEB_VIEW,
    BOOTSTRAP_ERROR,
    COMMUNICATION,
    CHILD_ACCOUNT_REQUEST_COMPLETED,
    GLOBAL_SIGNOUT,
    EXTERNAL_LINK,
    UNKNOWN_EVENT_TYPE
}
