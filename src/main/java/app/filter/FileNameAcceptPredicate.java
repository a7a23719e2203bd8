/*
 * Asks each IOFileFilter passed to test whether it accepts the stored directory File together with
 * the stored name, through the two-argument accept. Both kind branches make the same call, so the
 * kind value does not change the result.
 */
package app.filter;

import java.io.File;
import java.util.function.Predicate;

import org.apache.commons.io.filefilter.IOFileFilter;

public final class FileNameAcceptPredicate implements Predicate {
    public final File file;
    public final int kind;
    public final String name;

    public FileNameAcceptPredicate(File file, String name, int kind) {
        this.kind = kind;
        this.file = file;
        this.name = name;
    }

    @Override
    public final boolean test(Object o) {
        switch (this.kind) {
            case 0:
                IOFileFilter filter =
                        (IOFileFilter)
                                o;
                return filter.accept(this.file, this.name);
            default:
                IOFileFilter otherFilter =
                        (IOFileFilter)
                                o;
                return otherFilter.accept(this.file, this.name);
        }
    }
}
