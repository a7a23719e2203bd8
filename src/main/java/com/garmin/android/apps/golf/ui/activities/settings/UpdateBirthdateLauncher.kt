/*
 * Launches one birthdate update in the given scope per invocation, and skips when no birthdate is
 * set or the job in the shared reference is still active.
 */
package com.garmin.android.apps.golf.ui.activities.settings

import android.content.Context
import com.garmin.android.library.mobileauth.biz.ITAutoLoginURIGenerator
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UpdateBirthdateLauncher(
    private val birthdate: String?,
    private val jobRef: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val uriGenerator: ITAutoLoginURIGenerator,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        val birthDateString = birthdate ?: return

        val existingJob = jobRef.element
        if (existingJob?.isActive == true) {
            return
        }

        // Storing the new job lets the next call see it; once that job completes or is cancelled,
        // a call starts another.
        jobRef.element = scope.launch {
            updateBirthdate(uriGenerator, birthDateString, context)
        }
    }
}
