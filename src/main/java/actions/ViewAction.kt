package actions

import android.view.View

/**
 * An action run with the clicked view, as ViewClickListener (the solrino bottom sheets) calls it.
 */
fun interface ViewAction {
    operator fun invoke(view: View)
}
