/*
 * Replays one of three help screen composables from three untyped slots whose types depend on
 * kind. Kind 0 reads the slots as HelpScreenComponent, NavHostController and ContentType and calls
 * SetupHelpScreen. Kind 1 reads them as HelpScreenScope, Modifier and ImmutableList and calls
 * ParagraphWithMultipleLinks. Any other kind reads them as HelpScreenScope, String and Function0
 * and calls ParagraphWithLink. Each branch takes its Composer from the first invoke argument and
 * passes the stored mask, with bit 0 set, through updateChangedFlags.
 */
package app.ui.help;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import com.garmin.android.apps.ui.patterns.help.HelpScreenComponent;
import com.garmin.android.apps.ui.patterns.help.HelpScreenScope;
import com.garmin.android.apps.ui.patterns.layout.ContentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class HelpScreenRecomposeAction implements Function2 {
    /**
     * The slots are Object so that one class covers all three call shapes. The creator must pair
     * them with the matching kind, otherwise the casts in invoke throw ClassCastException.
     */
    public final Object scope;
    public final Object argument;
    public final Object argument2;
    public final int changedFlags;
    public final int kind;

    /**
     * Here the two ints come first and the captured values last, unlike the other actions in this
     * package.
     */
    public HelpScreenRecomposeAction(int changedFlags, int kind, Object scope, Object argument, Object argument2) {
        this.kind = kind;
        this.scope = scope;
        this.argument = argument;
        this.argument2 = argument2;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                HelpScreenComponent helpScreenComponent =
                        (HelpScreenComponent)
                                scope;
                NavHostController navHostController =
                        (NavHostController) argument;
                ContentType contentType =
                        (ContentType) argument2;
                Composer composer =
                        (Composer) composerArg;
                ((Integer)
                        changedArg).getClass();
                // Example: a stored mask of 0 reaches updateChangedFlags as 1.
                helpScreenComponent.SetupHelpScreen(navHostController, contentType, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                break;
            case 1:
                HelpScreenScope helpScreenScope =
                        (HelpScreenScope)
                                scope;
                Modifier modifier =
                        (Modifier) argument;
                ImmutableList links =
                        (ImmutableList) argument2;
                Composer paragraphComposer =
                        (Composer) composerArg;
                ((Integer)
                        changedArg).getClass();
                HelpScreenScope helpScreenScope2 =
                        HelpScreenScope.INSTANCE;
                // The links' modifier is given, so no default is applied (mask 0).
                helpScreenScope.ParagraphWithMultipleLinks(modifier, links, paragraphComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), 0);
                break;
            default:
                HelpScreenScope linkScope =
                        (HelpScreenScope)
                                scope;
                String text =
                        (String) argument;
                Function0 onClick =
                        (Function0) argument2;
                Composer linkComposer =
                        (Composer) composerArg;
                ((Integer)
                        changedArg).getClass();
                HelpScreenScope helpScreenScope4 =
                        HelpScreenScope.INSTANCE;
                // The text and callback come first, then the composer and flags.
                linkScope.ParagraphWithLink(text, onClick, linkComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
