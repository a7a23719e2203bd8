/*
 * Supplies a Butterknife Unbinder whose unbind call does nothing at all.
 */
package app.binding;

import butterknife.Unbinder;

public final class NoOpUnbinder implements Unbinder {
    @Override // butterknife.Unbinder
    public final void unbind() {
    }
}
