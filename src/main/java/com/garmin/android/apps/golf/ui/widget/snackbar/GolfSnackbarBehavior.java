/*
 * Swipe-dismiss behavior for snackbar layouts that refuses every swipe: canSwipeDismissView
 * returns false for any view, so a snackbar using it cannot be swiped away.
 */
package com.garmin.android.apps.golf.ui.widget.snackbar;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.snackbar.Snackbar;

public class GolfSnackbarBehavior extends SwipeDismissBehavior<Snackbar.SnackbarLayout> {
    @Override // com.google.android.material.behavior.SwipeDismissBehavior
    public final boolean canSwipeDismissView(@NonNull View view) {
        return false;
    }
}
