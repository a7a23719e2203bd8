/*
 * Packs many one-argument callbacks into one Function1 class: the int given to the constructor is
 * stored once, and invoke switches on it to call one static or companion target with the argument.
 * The targets span text savers, font resolution, text field values, preview tooling view info and
 * navigation helpers. Invoke returns whatever the chosen target returns.
 */
package androidx.compose.ui.text;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.tooling.CompositionInstance;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.compose.ui.tooling.ViewInfo;
import androidx.compose.ui.tooling.ViewInfoUtil_androidKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.AnimBuilder;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavControllerViewModelKt;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.Navigation;
import androidx.navigation.Navigator;
import androidx.navigation.PopUpToBuilder;
import androidx.navigation.internal.NavBackStackEntryImpl;
import androidx.navigation.internal.NavControllerImpl;

import kotlin.jvm.functions.Function1;

// Shared Function1 whose body is chosen by the selector passed to the constructor.
public final class e_2 implements Function1 {
    /**
     * Selector read on every invoke; it is final, so one instance always dispatches to the same
     * target.
     */
    public final int a;

    /**
     * Values 0 to 28 pick a listed case; any other value, negatives included, runs the default
     * branch.
     */
    public e_2(int selector) {
        this.a = selector;
    }

    @Override
    public final Object invoke(Object arg) {
        // Each case casts arg to the type its target takes, so passing the wrong kind throws
        // ClassCastException. Cases 0, 1 and 5 pass arg through uncast.
        switch (this.a) {
            // Cases 0 and 1 hand arg to the Savers_androidKt methods with no cast, so type
            // checking is left to those methods.
            case 0:
                return Savers_androidKt.a(arg);
            case 1:
                return Savers_androidKt.h(arg);
            case 2:
                return FontFamilyResolverImpl.a((TypefaceResult.Immutable) arg);
            case 3:
                return FontFamilyResolverImpl.e((TypefaceResult.Immutable) arg);
            case 4:
                return FontListFontFamilyTypefaceAdapter.a((TypefaceRequest) arg);
            case 5:
                return TextFieldValue.b(arg);
            case 6:
                return ComposeViewAdapter.l((CompositionInstance) arg);
            // Cases 7 to 11 all take a ViewInfo and differ only in which ViewInfoUtil_androidKt
            // method runs.
            case 7:
                return ViewInfoUtil_androidKt.c((ViewInfo) arg);
            case 8:
                return ViewInfoUtil_androidKt.d((ViewInfo) arg);
            case 9:
                return ViewInfoUtil_androidKt.b((ViewInfo) arg);
            case 10:
                return ViewInfoUtil_androidKt.e((ViewInfo) arg);
            case 11:
                return ViewInfoUtil_androidKt.a((ViewInfo) arg);
            // Cases 12, 15, 17 and 18 take a Context; cases 14 and 22 to 24 take a PopUpToBuilder.
            case 12:
                return ActivityNavigator.c((Context) arg);
            case 13:
                return NavController.f((AnimBuilder) arg);
            case 14:
                return NavController.d((PopUpToBuilder) arg);
            case 15:
                return NavController.a((Context) arg);
            // Cases 16 and 28 both take CreationExtras but call different targets, so the selector
            // alone decides which one runs.
            case 16:
                return NavControllerViewModelKt.a((CreationExtras) arg);
            case 17:
                return NavDeepLinkBuilder.b((Context) arg);
            case 18:
                return NavDeepLinkBuilder.a((Context) arg);
            case 19:
                return ((NavDestination.Companion) null).a((NavDestination) arg);
            case 20:
                return ((NavGraph.Companion) null).a((NavDestination) arg);
            case 21:
                return NavGraphBuilder.a((NavDestination) arg);
            case 22:
                return NavOptionsBuilder.c((PopUpToBuilder) arg);
            case 23:
                return NavOptionsBuilder.b((PopUpToBuilder) arg);
            case 24:
                return NavOptionsBuilder.a((PopUpToBuilder) arg);
            case 25:
                return Navigation.a((View) arg);
            case 26:
                return Navigation.b((View) arg);
            case 27:
                return Navigator.a((NavOptionsBuilder) arg);
            case 28:
                return NavBackStackEntryImpl.a((CreationExtras) arg);
            // Reached for any selector outside 0 to 28, so an unexpected selector casts arg to
            // NavBackStackEntry rather than failing on the selector itself.
            default:
                return NavControllerImpl.d((NavBackStackEntry) arg);
        }
    }
}
