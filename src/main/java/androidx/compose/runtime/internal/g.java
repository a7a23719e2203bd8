/*
 * Captures sixteen values plus two changed masks so that a composable call can be replayed as a
 * Function2 taking a composer and a changed value. invoke has two branches chosen by a. Kind 0
 * treats slot d as a ComposableLambdaImpl and hands the fifteen remaining slots, both masks and
 * the incoming int to ComposableLambdaImpl.d. Any other kind casts the slots to texts,
 * descriptors, lists and callbacks and calls TrainingMetricCardTemplate.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.activity.solrino.TrainingMetricCardTemplateKt;
import com.garmin.android.apps.ui.semantics.Descriptor;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class g implements Function2 {
    // Selects which composable call this instance forwards to.
    public final int a;
    /**
     * Slots d through s hold the constructor arguments in order. For kind 0, d is the lambda
     * rather than an argument, so the lambda receives only e through s.
     */
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;
    public final Object k;
    public final Object l;
    public final Object m;
    public final Object n;
    public final Object o;
    public final Object p;
    public final Object q;
    public final Object r;
    public final Object s;
    /**
     * Low changed mask from capture time. The template branch ORs 1 into it, and kind 0 passes it
     * unchanged.
     */
    public final int b;
    public final int c;

    /**
     * kind is the last parameter but is stored in a. The masks come just before it and go to b and
     * c.
     */
    public g(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, Object eighth, Object ninth, Object tenth, Object eleventh, Object twelfth, Object thirteenth, Object fourteenth, Object fifteenth, Object sixteenth, int changed, int changedHigh, int kind) {
        this.a = kind;
        this.d = first;
        this.e = second;
        this.f = third;
        this.g = fourth;
        this.h = fifth;
        this.i = sixth;
        this.j = seventh;
        this.k = eighth;
        this.l = ninth;
        this.m = tenth;
        this.n = eleventh;
        this.o = twelfth;
        this.p = thirteenth;
        this.q = fourteenth;
        this.r = fifteenth;
        this.s = sixteenth;
        this.b = changed;
        this.c = changedHigh;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.a;
        switch (i) {
            case 0: {
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.d;
                Composer composer = (Composer) composerArg;
                // The caller's changed value is used only in this branch, beside the two stored
                // masks.
                int intValue = ((Integer) changedArg).intValue();
                return ComposableLambdaImpl.d(lambda, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.o, this.p, this.q, this.r, this.s, this.b, this.c, composer, intValue);
            }
            // Any kind other than 0 ends up here, so a wrong kind shows up as a ClassCastException
            // on the first mismatched slot.
            default: {
                String firstText = (String) this.d;
                String secondText = (String) this.e;
                String thirdText = (String) this.f;
                String fourthText = (String) this.g;
                String fifthText = (String) this.h;
                String sixthText = (String) this.i;
                // Slot j is a Descriptor placed between the sixth and seventh strings, and slot n
                // is a second Descriptor. The casts must follow this exact slot order.
                Descriptor firstDescriptor = (Descriptor) this.j;
                String seventhText = (String) this.k;
                String eighthText = (String) this.l;
                String ninthText = (String) this.m;
                Descriptor secondDescriptor = (Descriptor) this.n;
                Function3 firstCallback = (Function3) this.o;
                List firstList = (List) this.p;
                List secondList = (List) this.q;
                Function1 secondCallback = (Function1) this.r;
                Function2 thirdCallback = (Function2) this.s;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // With b equal to 4, updateChangedFlags receives 5. c reaches updateChangedFlags
                // without the extra bit.
                TrainingMetricCardTemplateKt.TrainingMetricCardTemplate(firstText, secondText, thirdText, fourthText, fifthText, sixthText, firstDescriptor, seventhText, eighthText, ninthText, secondDescriptor, firstCallback, firstList, secondList, secondCallback, thirdCallback, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1), RecomposeScopeImplKt.updateChangedFlags(this.c));
                return Unit.INSTANCE;
            }
        }
    }
}
