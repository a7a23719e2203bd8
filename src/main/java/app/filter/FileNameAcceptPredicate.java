package app.filter;

import java.io.File;
import java.util.function.Predicate;

import org.apache.commons.io.filefilter.IOFileFilter;

/**
 * Asks each IOFileFilter handed in about one fixed directory and name pair. Every kind does the
 * same thing.
 */
public final class FileNameAcceptPredicate implements Predicate {
    public final File file;
    public final int kind;
    public final String name;

    public FileNameAcceptPredicate(File file, String str, int kind) {
        this.kind = kind;
        this.file = file;
        this.name = str;
    }

    @Override
    public final boolean test(Object o) {
        switch (this.kind) {
            case 0:
                IOFileFilter iOFileFilter =
                        (IOFileFilter)
                                o;
                File file =
                        this.file;
                String str =
                        this.name;
                // Uses the two-argument accept, so the filter sees the directory and the name
                // separately rather than one joined file.
                return iOFileFilter.accept(file, str);
            default:
                IOFileFilter iOFileFilter2 =
                        (IOFileFilter)
                                o;
                File file2 =
                        this.file;
                String str2 =
                        this.name;
                return iOFileFilter2.accept(file2, str2);
        }
    }
}
