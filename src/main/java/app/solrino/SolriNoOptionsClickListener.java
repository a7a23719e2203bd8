/*
 * Passes the clicked view to the wrapped DispatchingFunction1, which decides what the click does.
 * The action 0 branch and the default do the same thing, so action has no effect on the outcome.
 */
package app.solrino;

import android.view.View;

import com.garmin.android.apps.golf.ui.widget.solrino.SolriNoOptionsView;
import com.garmin.camat.map.draw.DispatchingFunction1;

public final class SolriNoOptionsClickListener implements View.OnClickListener {
    public final int action;
    public final DispatchingFunction1 clickHandler;

    /**
     * The handler must not be null, because every click calls it without a check.
     */
    public SolriNoOptionsClickListener(DispatchingFunction1 dispatchingFunction1, int action) {
        this.action = action;
        this.clickHandler = dispatchingFunction1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                int flags = SolriNoOptionsView.DEFAULT_FLAGS;
                this.clickHandler.invoke(view);
                return;
            }
            default: {
                int flags = SolriNoOptionsView.DEFAULT_FLAGS;
                this.clickHandler.invoke(view);
                return;
            }
        }
    }
}
