/*
 * Serves two roles for one stored View. As a window-insets listener it pads that view at top and
 * bottom by the system window insets and returns the insets unchanged; as a commit-content
 * listener it forwards each committed content item, with the stored view, to
 * InputConnectionCompat.a and returns its result.
 */
package ui.insets;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.alipay.sdk.app.H5PayActivity;

public final class PaddingInsetsListener implements OnApplyWindowInsetsListener, InputConnectionCompat.OnCommitContentListener {
    public final View view;

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Reading the static field makes sure H5PayActivity is initialized.
        int payActivityValue = H5PayActivity.j;
        int systemWindowInsetTop = windowInsetsCompat.getSystemWindowInsetTop();
        // Left and right padding are forced to 0, e.g. insets of top 24 and bottom 48 give padding
        // (0, 24, 0, 48); the padded view is the stored one, not the view parameter.
        this.view.setPadding(0, systemWindowInsetTop, 0, windowInsetsCompat.getSystemWindowInsetBottom());
        return windowInsetsCompat;
    }

    public PaddingInsetsListener(View view) {
        this.view = view;
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle bundle) {
        return InputConnectionCompat.a(this.view, inputContentInfoCompat, flags, bundle);
    }
}
