/*
 * Wraps a no-argument callback; the int variant, fixed at construction, picks the branch. Almost
 * every branch just runs action, and variant 14 first moves the feedback reminder three months
 * ahead. Variants 0 to 26 call action directly and so need it non-null. Variants 27, 28 and every
 * higher or negative value skip the call when action is null. Beyond its two final fields the
 * object holds no state, so each call repeats the same effect.
 */
package com.garmin.android.apps.golf.v3.profile.settings.helpsupport;

import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback.FeedbackReminderUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.joda.time.DateTime;

public final class NavigationAction implements Function0 {
    /**
     * Branch selector; the default branch covers any value above 28 and any negative value.
     */
    public final int variant;
    /**
     * May be null only for variants 27, 28 and the default branch; lower variants invoke it
     * without a check and throw NullPointerException on null.
     */
    public final Function0 action;

    public NavigationAction(Function0 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                this.action.invoke();
                return Unit.INSTANCE;
            case 5:
                this.action.invoke();
                return Unit.INSTANCE;
            case 6:
                this.action.invoke();
                return Unit.INSTANCE;
            case 7:
                this.action.invoke();
                return Unit.INSTANCE;
            case 8:
                this.action.invoke();
                return Unit.INSTANCE;
            case 9:
                this.action.invoke();
                return Unit.INSTANCE;
            case 10:
                this.action.invoke();
                return Unit.INSTANCE;
            case 11:
                this.action.invoke();
                return Unit.INSTANCE;
            case 12:
                this.action.invoke();
                return Unit.INSTANCE;
            case 13:
                this.action.invoke();
                return Unit.INSTANCE;
            case 14:
                // The date is stored before action runs, so anything reached through action
                // already sees the new reminder date. DateTime.now() uses the default time zone.
                // plusMonths keeps the day of month and falls back to the last day when the target
                // month is shorter, e.g. day 31 becomes day 30 if the month three ahead has 30
                // days.
                FeedbackReminderUtil.INSTANCE.setReminderDate(DateTime.now().plusMonths(3));
                this.action.invoke();
                return Unit.INSTANCE;
            case 15:
                this.action.invoke();
                return Unit.INSTANCE;
            case 16:
                this.action.invoke();
                return Unit.INSTANCE;
            case 17:
                this.action.invoke();
                return Unit.INSTANCE;
            case 18:
                this.action.invoke();
                return Unit.INSTANCE;
            case 19:
                this.action.invoke();
                return Unit.INSTANCE;
            case 20:
                this.action.invoke();
                return Unit.INSTANCE;
            case 21:
                this.action.invoke();
                return Unit.INSTANCE;
            case 22:
                this.action.invoke();
                return Unit.INSTANCE;
            case 23:
                this.action.invoke();
                return Unit.INSTANCE;
            case 24:
                this.action.invoke();
                return Unit.INSTANCE;
            case 25:
                this.action.invoke();
                return Unit.INSTANCE;
            case 26:
                this.action.invoke();
                return Unit.INSTANCE;
            case 27:
                // Null-tolerant branch: with no action the call does nothing and still returns
                // Unit.
                if (this.action != null) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 28:
                if (this.action != null) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            default:
                // The default also catches every value not listed above, so an out-of-range
                // variant never throws for a null action.
                if (this.action != null) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
