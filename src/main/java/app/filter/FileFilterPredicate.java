/*
 * Tests a fixed File against each object it is given. For kinds 0 and 1 the object is an
 * IOFileFilter and the answer is its accept on the file. For any other kind the object is a
 * wildcard pattern matched against the file's name.
 */
package app.filter;

import java.io.File;
import java.util.function.Predicate;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOCase;
import org.apache.commons.io.filefilter.IOFileFilter;

public final class FileFilterPredicate implements Predicate {
    public final File file;
    public final int kind;

    public FileFilterPredicate(File file, int kind) {
        this.kind = kind;
        this.file = file;
    }

    @Override
    public final boolean test(Object o) {
        switch (this.kind) {
            case 0:
                IOFileFilter iOFileFilter =
                        (IOFileFilter)
                                o;
                return iOFileFilter.accept(
                        this.file);
            case 1:
                IOFileFilter iOFileFilter2 =
                        (IOFileFilter)
                                o;
                return iOFileFilter2.accept(
                        this.file);
            default:
                String path =
                        (String)
                                o;
                File file =
                        this.file;
                // Only the name is matched, not the directory, and case counts: the pattern
                // "*.TXT" does not match "a.txt".
                return FilenameUtils.wildcardMatch(
                        file.getName(), path, IOCase.SENSITIVE);
        }
    }
}
