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
     * Fixed at construction. It picks the target in invoke, so one class stands in for many
     * single-argument lambdas.
     */
    public final int a;

    /**
     * The selector must match one of the numbered cases below. Renumbering an existing case
     * changes what every instance built with that number does.
     */
    public e_2(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case casts obj to the type its target takes, so passing the wrong kind throws
        // ClassCastException. Cases 0, 1 and 5 pass obj through uncast.
        switch (this.a) {
            case 0:
                return Savers_androidKt.a(obj);
            case 1:
                return Savers_androidKt.h(obj);
            case 2:
                return FontFamilyResolverImpl.a((TypefaceResult.Immutable) obj);
            case 3:
                return FontFamilyResolverImpl.e((TypefaceResult.Immutable) obj);
            case 4:
                return FontListFontFamilyTypefaceAdapter.a((TypefaceRequest) obj);
            case 5:
                return TextFieldValue.b(obj);
            case 6:
                return ComposeViewAdapter.l((CompositionInstance) obj);
            case 7:
                return ViewInfoUtil_androidKt.c((ViewInfo) obj);
            case 8:
                return ViewInfoUtil_androidKt.d((ViewInfo) obj);
            case 9:
                return ViewInfoUtil_androidKt.b((ViewInfo) obj);
            case 10:
                return ViewInfoUtil_androidKt.e((ViewInfo) obj);
            case 11:
                return ViewInfoUtil_androidKt.a((ViewInfo) obj);
            case 12:
                // Cases 12, 15, 17 and 18 all take a Context, so a wrong selector among them runs
                // without any cast failure.
                return ActivityNavigator.c((Context) obj);
            case 13:
                return NavController.f((AnimBuilder) obj);
            case 14:
                return NavController.d((PopUpToBuilder) obj);
            case 15:
                return NavController.a((Context) obj);
            case 16:
                return NavControllerViewModelKt.a((CreationExtras) obj);
            case 17:
                return NavDeepLinkBuilder.b((Context) obj);
            case 18:
                return NavDeepLinkBuilder.a((Context) obj);
            case 19:
                return ((NavDestination.Companion) null).a((NavDestination) obj);
            case 20:
                return ((NavGraph.Companion) null).a((NavDestination) obj);
            case 21:
                return NavGraphBuilder.a((NavDestination) obj);
            case 22:
                return NavOptionsBuilder.c((PopUpToBuilder) obj);
            case 23:
                return NavOptionsBuilder.b((PopUpToBuilder) obj);
            case 24:
                return NavOptionsBuilder.a((PopUpToBuilder) obj);
            case 25:
                return Navigation.a((View) obj);
            case 26:
                return Navigation.b((View) obj);
            case 27:
                return Navigator.a((NavOptionsBuilder) obj);
            case 28:
                return NavBackStackEntryImpl.a((CreationExtras) obj);
            // Every selector outside 0 to 28, including negatives, lands here. A new target needs
            // its own case before the default or it will run NavControllerImpl.d.
            default:
                return NavControllerImpl.d((NavBackStackEntry) obj);
        }
    }
}
