/*
 * Calls a() on the stored FirebaseInstallations instance when run. Both branches are identical:
 * each reads the static field m into an unused local and then calls a(), so kind makes no
 * observable difference.
 */
package firebase.installs;

import com.google.firebase.installations.FirebaseInstallations;

public final class InstallationsRunnable implements Runnable {
    public final FirebaseInstallations installations;
    public final int kind;

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        FirebaseInstallations firebaseInstallations = this.installations;
        // Any kind value, including ones other than 0, takes the same steps.
        switch (kind) {
            case 0:
                Object fieldValue = FirebaseInstallations.m;
                firebaseInstallations.a();
                return;
            default:
                Object fieldValueAgain = FirebaseInstallations.m;
                firebaseInstallations.a();
                return;
        }
    }

    public InstallationsRunnable(FirebaseInstallations firebaseInstallations, int kind) {
        this.kind = kind;
        this.installations = firebaseInstallations;
    }
}
