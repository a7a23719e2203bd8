/*
 * Turns three kinds of comparison into a java.util.Comparator, with targetIndex deciding how the
 * single operand is read. Index 0 treats it as an array of key selectors. Index 1 passes it with
 * both items to GolfCourseDetailsDTO.invokeComparator. Any other index calls it as a two-argument
 * function.
 */
package app.comparators;

import androidx.compose.ui.text.d;

import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO;
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dFileManager;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

public final class ComparatorAdapter implements Comparator {
    public final int targetIndex;
    public final Object operand;

    public ComparatorAdapter(Object function, int index) {
        this.targetIndex = index;
        this.operand = function;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (targetIndex) {
            case 0:
                Function1[] callbacks = (Function1[]) operand;
                int result = 0;
                // The first selector whose keys differ decides. For example, keys (3, 'b') and (3,
                // 'a') tie on 3, then 'b' is compared with 'a'. An empty array, or ties on every
                // key, gives 0.
                for (Function1 callback : callbacks) {
                    // Kotlin's compareValues orders a null key before any non-null one.
                    int comparison = ComparisonsKt.compareValues((Comparable) callback.invoke(first), (Comparable) callback.invoke(second));
                    if (comparison != 0) {
                        result = comparison;
                        break;
                    }
                }
                return result;
            case 1:
                return GolfCourseDetailsDTO.invokeComparator((d) operand, first, second);
            default:
                d comparator = (d) operand;
                Course3dFileManager instance = Course3dFileManager.instance;
                // The function returns a boxed result, which is read back through Number.intValue.
                return ((Number) comparator.invoke(first, second)).intValue();
        }
    }
}
