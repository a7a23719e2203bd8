/*
 * Wraps one captured target and, by selector a, forwards a two-argument call to one of four
 * helpers. A Recomposer or a BufferedChannel is passed on with a Set and a Snapshot. A
 * RememberManager goes to ComposerKt.a with an Integer and an untyped value. A MovableContent goes
 * to MovableContentKt.p with a Composer and an Integer.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.snapshots.Snapshot;

import java.util.Set;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.BufferedChannel;

public final class t implements Function2 {

    // Selects which call this instance forwards to.
    public final int a;

    public final Object b;

    /**
     * The target comes first and the selector second, and the target is stored in b.
     */
    public t(Object target, int selector) {
        this.a = selector;
        this.b = target;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        switch (this.a) {
            case 0:
                return Recomposer$recompositionRunner$2.e((Recomposer) this.b, (Set) first, (Snapshot) second);
            case 1:
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.e((BufferedChannel) this.b, (Set) first, (Snapshot) second);
            case 2:
                return ComposerKt.a((RememberManager) this.b, (Integer) first, second);
            // Every selector above 2 lands here, so b must then be a MovableContent.
            default:
                return MovableContentKt.p((MovableContent) this.b, (Composer) first, (Integer) second);
        }
    }
}
