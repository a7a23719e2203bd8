/*
 * Opens an external web page through HelpScreenComponent.openExternalUrl, using the captured demo
 * and Context, when the action is invoked with no arguments.
 */
package com.garmin.android.apps.ui.catalog.library.help.screens;

import android.content.Context;

import com.garmin.android.apps.ui.patterns.help.HelpScreenComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AboutHelpLinkAction implements Function0<Unit> {
    public final int kind;
    public final AboutHelpScreenComponentDemo demo;
    public final Context context;

    public AboutHelpLinkAction(AboutHelpScreenComponentDemo $receiver, Context context, int kind) {
        this.kind = kind;
        this.demo = $receiver;
        this.context = context;
    }

    @Override
    public Unit invoke() {
        // Kinds 0 and 2 open the same address, and kind 1 and every other value open a second one,
        // so only two pages can result.
        switch (kind) {
            case 0:
                Context context = this.context;
                HelpScreenComponent.openExternalUrl(this.demo, context, "https://www.lipsum.com/");
                break;
            case 1:
                Context context2 = this.context;
                HelpScreenComponent.openExternalUrl(this.demo, context2, "https://en.wikipedia.org/wiki/English_language");
                break;
            case 2:
                Context context3 = this.context;
                HelpScreenComponent.openExternalUrl(this.demo, context3, "https://www.lipsum.com/");
                break;
            default:
                Context context4 = this.context;
                HelpScreenComponent.openExternalUrl(this.demo, context4, "https://en.wikipedia.org/wiki/English_language");
                break;
        }
        // Returns Unit whichever page was chosen; the caller gets nothing back about whether the
        // page opened.
        return Unit.INSTANCE;
    }
}
