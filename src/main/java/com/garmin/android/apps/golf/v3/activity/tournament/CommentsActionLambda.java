/*
 * Runs one of four comment-screen actions, picked by caseIndex, with the three captured objects
 * read as different types in each case. Case 0 hands a scope, a list state and a scrolled callback
 * to BuildersKt.c, case 1 closes a menu and passes a comment id on, case 2 copies comment text and
 * closes a menu, and any other index closes a dialog and forwards an invitation.
 */
package com.garmin.android.apps.golf.v3.activity.tournament;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;

import com.garmin.android.apps.golf.v3.activity.data.CommentData;
import com.garmin.android.apps.golf.v3.activity.data.PlayerInvitationData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class CommentsActionLambda implements Function0 {
    /**
     * The three slots are untyped and each case casts them, so the objects must be stored in the
     * order that case reads them or the cast throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int caseIndex;

    public CommentsActionLambda(Object first, Object second, Object third, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                {
                    CoroutineScope scope = (CoroutineScope) this.first;
                    LazyListState listState = (LazyListState) this.second;
                    Function0 onScrolled = (Function0) this.third;
                    // The list state and scrolled callback go into the CommentsScreen$2$1$1
                    // object, not to BuildersKt.c directly; only the scope is passed as is.
                    BuildersKt.c(scope, null, null, new CommentsScreenKtKt$CommentsScreen$2$1$1(listState, onScrolled, null), 3);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    MutableState menuState = (MutableState) this.first;
                    Function1 onCommentAction = (Function1) this.second;
                    CommentData comment = (CommentData) this.third;
                    // The menu is closed before the callback runs, so it is already false even if
                    // the callback throws.
                    menuState.setValue(Boolean.FALSE);
                    onCommentAction.invoke(comment.getId());
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ClipboardManager clipboard = (ClipboardManager) this.first;
                    CommentData comment = (CommentData) this.second;
                    MutableState menuState = (MutableState) this.third;
                    // Text is copied before the menu is closed, and only the comment's text field
                    // is copied.
                    clipboard.setText(new AnnotatedString(comment.text, null, 2, null));
                    menuState.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    MutableState dialogState = (MutableState) this.first;
                    Function1 onSelect = (Function1) this.second;
                    PlayerInvitationData invitation = (PlayerInvitationData) this.third;
                    dialogState.setValue(Boolean.FALSE);
                    // Only this case allows a null callback; the dialog still closes when onSelect
                    // is null.
                    if (onSelect != null) {
                        onSelect.invoke(invitation);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
