/*
 * Handles clicks for an InlineTwoFieldTextView: kind 0 toggles its editing mode and any other kind
 * empties the text of its edit field.
 */
package app.ui.inline;

import android.view.View;

import com.garmin.realtimesettings.app.baseviews.edittext.utils.InlineTwoFieldTextView;

public final class InlineTwoFieldClickListener implements View.OnClickListener {
    public final InlineTwoFieldTextView view;
    public final int kind;

    public InlineTwoFieldClickListener(InlineTwoFieldTextView inlineTwoFieldTextView, int kind) {
        this.kind = kind;
        this.view = inlineTwoFieldTextView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                InlineTwoFieldTextView inlineTwoFieldTextView =
                        this.view;
                // applyEditingState is called after the flag is flipped, so it sees the new value;
                // two clicks return the flag to where it started.
                inlineTwoFieldTextView.setEditing(!inlineTwoFieldTextView.getEditing());
                inlineTwoFieldTextView.applyEditingState();
                break;
            default:
                InlineTwoFieldTextView inlineTwoFieldTextView2 =
                        this.view;
                inlineTwoFieldTextView2.getEditText().getText().clear();
                break;
        }
    }
}
