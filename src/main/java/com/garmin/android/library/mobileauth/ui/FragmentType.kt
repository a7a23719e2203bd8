package com.garmin.android.library.mobileauth.ui

/**
 * The screens of the sign-in flow. A loaded fragment is tagged with its type's name, and the dispatcher creates
 * the fragment by the type's ordinal, so the order of the first nine matters.
 */
enum class FragmentType {
    CONTINUE_AS,
    WELCOME,
    TERMS_OF_USE,
    CREATE_ACCOUNT_WARNING,
    SIGN_IN,
    SIGN_IN_PORTAL,
    CREATE_ACCOUNT,
    CREATE_ACCOUNT_PORTAL,
    CHINA_PRIVACY_CONSENT,
    MFA_FLOW_WEB,
    NO_USER_INTERACTION
}
