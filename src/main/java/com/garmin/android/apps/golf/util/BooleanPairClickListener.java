package com.garmin.android.apps.golf.util;

import android.content.DialogInterface;

/**
 * A simple click listener used to invoke a function with two boolean values.
 *
 * @param action     Function expecting two boolean values.
 * @param firstValue First boolean value.
 * @param secondValue Second Boolean value.
 */
public final class BooleanPairClickListener implements DialogInterface.OnClickListener {

    public final androidx.compose.foundation.contextmenu.j_2 action;
    public final boolean firstValue;
    public final boolean secondValue;

    public BooleanPairClickListener(final androidx.compose.foundation.contextmenu.j_2 function,
                                    final boolean firstValue,
                                    final boolean secondValue) {
        this.action = function;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void onClick(DialogInterface unused, int n) {
        Boolean first = firstValue;
        Boolean second = secondValue;
        action.invoke(first, second);
    }
}
