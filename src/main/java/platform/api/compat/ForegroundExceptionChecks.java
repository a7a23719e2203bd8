/*
 * Collects static one-call wrappers around newer Android platform APIs. Each wrapper forwards its
 * arguments to a single framework method or constructor and returns that result unchanged. The
 * methods share no state and need no call order.
 */
package platform.api.compat;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.job.JobInfo;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.textclassifier.TextSelection;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

/**
 * Compat helpers that call newer platform APIs directly.
 */
public final class ForegroundExceptionChecks {

    /**
     * True only when e is a ForegroundServiceStartNotAllowedException or a subclass of it. A null
     * e yields false, as instanceof does on null.
     */
    public static boolean isForegroundServiceStartNotAllowed(Exception e) {
        return (e instanceof ForegroundServiceStartNotAllowedException);
    }

    public static void enableTextClassification(TextSelection.Request.Builder builder) {
        builder.setIncludeTextClassification(true);
    }

    /**
     * Stores value under ViewTranslationRequest.ID_TEXT, the same key getTranslationText reads
     * from a response, so text requests and text results pair on one key.
     */
    public static void setTranslationTextValue(ViewTranslationRequest.Builder builder, TranslationRequestValue value) {
        builder.setValue(ViewTranslationRequest.ID_TEXT, value);
    }


    public static void doNothing() {
    }

    /**
     * Both offsets are 0, so the effect shifts content by nothing in either direction.
     */
    public static RenderEffect createZeroOffsetEffect() {
        return RenderEffect.createOffsetEffect(0, 0);
    }

    public static ScrollCaptureTarget createScrollCaptureTarget(View v, Rect scrollBounds, Point positionInWindow, ScrollCaptureCallback callback) {
        return new ScrollCaptureTarget(v, scrollBounds, positionInWindow, callback);
    }

    /**
     * Always sets true; nothing here ever clears the expedited flag.
     */
    public static void setExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    public static void applyRenderEffect(RenderNode paddingNode, RenderEffect blurEffect) {
        paddingNode.setRenderEffect(blurEffect);
    }

    public static ViewTranslationRequest.Builder createTranslationRequestBuilder(AutofillId mAutofillId, long virtualId) {
        return new ViewTranslationRequest.Builder(mAutofillId, virtualId);
    }

    public static TranslationResponseValue getTranslationText(ViewTranslationResponse response) {
        return response.getValue(ViewTranslationRequest.ID_TEXT);
    }

}
