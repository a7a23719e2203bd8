/*
 * Routes a click on the personal data intro screen to the fragment's account setup gateway: kind 0
 * advances to the next step and any other kind skips the step.
 */
package app.golf.accountsetup;

import android.view.View;

import com.garmin.android.apps.golf.ui.fragments.accountsetup.PersonalDataIntroFragment;

public final class PersonalDataIntroClickListener implements View.OnClickListener {
    public final PersonalDataIntroFragment fragment;
    public final int kind;

    public PersonalDataIntroClickListener(PersonalDataIntroFragment personalDataIntroFragment, int kind) {
        this.kind = kind;
        this.fragment = personalDataIntroFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PersonalDataIntroFragment personalDataIntroFragment =
                        this.fragment;
                // Both branches pass the same tag string, so the gateway is told the same caller
                // for either action; the clicked View itself is ignored.
                personalDataIntroFragment.accountSetupGateway.goToNextStep("PersonalDataIntroFrag");
                break;
            default:
                PersonalDataIntroFragment personalDataIntroFragment2 =
                        this.fragment;
                personalDataIntroFragment2.accountSetupGateway.skipStep("PersonalDataIntroFrag");
                break;
        }
    }
}
