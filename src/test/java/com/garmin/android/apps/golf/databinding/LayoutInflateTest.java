/*
 * Inflates core_app_bar under the app's no-action-bar theme and binds it with CoreAppBarBinding.
 * It then checks that the toolbar and the roots of both nested bindings are present.
 */
package com.garmin.android.apps.golf.databinding;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.garmin.android.apps.golf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app bar layout inflates and binds through its own binding class, nested layouts included. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutInflateTest {
    @Test
    public void coreAppBarInflatesAndBinds() {
        // The application is a plain Application, so the layout's theme attributes resolve only
        // through this wrapper's theme.
        ContextThemeWrapper context =
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_NoActionBar);
        // The layout is inflated with no parent, so bind sees its root as a standalone view.
        View root = LayoutInflater.from(context).inflate(R.layout.core_app_bar, null, false);

        CoreAppBarBinding binding = CoreAppBarBinding.bind(root);

        assertNotNull(binding.toolbar);
        assertNotNull(binding.fullscreenDialogBinding.getRoot());
        assertNotNull(binding.genericFrameBinding.getRoot());
    }
}
