/*
 * Wraps a Collection in a one-argument Kotlin function, with targetIndex choosing what invoke does
 * with the argument. Index 0 answers whether the collection contains the argument, as a boxed
 * Boolean. The other indexes pass the collection and the argument to static helpers on Compose
 * snapshot and persistent-list classes and return whatever those helpers give.
 */
package app.predicates;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateSet;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.implementations.immutableList.PersistentVectorBuilder;

public final class CollectionContainsPredicate implements Function1 {
    public final int targetIndex;
    public final Collection collection;

    public CollectionContainsPredicate(Collection collectionToCheck, int index) {
        this.targetIndex = index;
        this.collection = collectionToCheck;
    }

    @Override
    public final Object invoke(Object item) {
        switch (targetIndex) {
            case 0:
                int ignored = PersistentVectorBuilder.g;
                // This relies on the collection's own equality rules, so an empty collection
                // always gives false.
                return collection.contains(item);
            case 1:
                // Cases 1 and 2 first cast the argument to List or Set. Any other type throws
                // ClassCastException, while null passes the cast.
                return SnapshotStateList.b(collection, (List) item);
            case 2:
                return SnapshotStateSet.a(collection, (Set) item);
            case 3:
                return AbstractPersistentList.e(collection, item);
            case 4:
                return AbstractPersistentList.b(collection, item);
            default:
                // Index 5 reaches this branch, and so does any index not listed above.
                return androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.PersistentVectorBuilder.a(collection, item);
        }
    }
}
