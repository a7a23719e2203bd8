/*
 * Serves as the base for consent managers: each subclass names its feature, type and preference
 * key and decides the consent rules, while this class starts the shared consent operations. Every
 * operation is built for getConsentFeature(), handed this manager as its ConsentCache, and run
 * through BizOperationManager with the caller's listener. The Long returned by execute is passed
 * back unchanged. isUserOptIn reads only the cache, so it reflects whatever was last stored under
 * the subclass's key.
 */
package com.garmin.android.apps.golf.biz.managers.consent

import android.content.Context

import com.garmin.android.apps.golf.biz.operations.ChangeConsentOperation
import com.garmin.android.apps.golf.biz.operations.GetConsentByFeatureOperation
import com.garmin.android.apps.golf.biz.operations.GetConsentTextsOperation
import com.garmin.android.apps.golf.dto.gc.consent.ConsentDTO
import com.garmin.android.apps.golf.dto.gc.consent.ConsentTextDTO
import com.garmin.android.library.backgroundtaskmanagement.BaseBizManager
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager

abstract class ConsentBizMgr:BaseBizManager(),ConsentCache {
    abstract fun hasConsentExpired(): Boolean
    abstract fun hasUserRespondToConsent(): Boolean
    abstract fun getConsentFeature(): GolfConsentFeature
    abstract fun getConsentType(): GolfConsentType
    abstract fun needFeatureEnabled(): Boolean
    abstract fun needReGrantConsent(): Boolean

    /**
     * Loads the consent texts for this manager's feature; the listener receives the list.
     */
    fun getConsentTexts(context: Context,listener: BizOperation.BizOperationResultListener<in List<ConsentTextDTO>>): Long {
        return BizOperationManager.execute(
            listener, GetConsentTextsOperation(
                context,
                getConsentFeature(),
                this
            )
        )
    }

    fun getConsentByFeature(context: Context,listener: BizOperation.BizOperationResultListener<in ConsentDTO>): Long {
        return BizOperationManager.execute(
            listener,
            GetConsentByFeatureOperation(
                context,
                getConsentFeature(),
                this
            )
        )
    }

   /**
    * consentTextDTO may be null; it is passed as it is to a GRANT change for this manager's
    * feature.
    */
   fun grantConsent(context: Context, consentTextDTO: ConsentTextDTO?, listener: BizOperation.BizOperationResultListener<in ConsentDTO>): Long {
        return BizOperationManager.execute(
            listener,
            ChangeConsentOperation(context,ChangeConsentOperation.ConsentChangeActionType.GRANT,getConsentFeature(),
                consentTextDTO,
                this))
    }

    fun isUserOptIn(): Boolean {
        val cachedConsent = getCachedConsent(getConsentFeature())
        // The match is exact and case-sensitive; a missing record or a null option gives false.
        return "opt-in" == cachedConsent?.userOption
    }
}
