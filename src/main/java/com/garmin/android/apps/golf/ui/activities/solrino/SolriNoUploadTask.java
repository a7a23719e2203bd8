package com.garmin.android.apps.golf.ui.activities.solrino;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

/**
 * Deferred upload trigger. Each invoke hands a new handleSolriNoUploads job to the manager's
 * coroutineScope with the captured context.
 */
public final class SolriNoUploadTask implements Function0 {
    public final Context context;

    public final SolriNoSessionManager manager;

    public SolriNoUploadTask(SolriNoSessionManager solriNoSessionManager, Context context) {
        this.manager = solriNoSessionManager;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        BuildersKt.c(this.manager.coroutineScope, null, null, new SolriNoSessionManager$handleSolriNoUploads$1$1$1(this.manager, this.context, null), 3);
        return Unit.INSTANCE;
    }
}
