/*
 * A Predicate whose input types depend on kind. For kinds 0 and 1 the tested object is an
 * IOFileFilter, target is a Path and attributes are its BasicFileAttributes, and the filter's
 * FileVisitResult is turned into a boolean. For any other kind the test is a wildcard match that
 * uses the stored filter's own case rule.
 */
package app.filter;

import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.function.Predicate;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.WildcardFileFilter;

public final class PathFilterPredicate implements Predicate {
    /**
     * Typed Object so that one class can carry either BasicFileAttributes or a file-name String.
     * The constructor checks nothing, so a mismatch with kind shows up as ClassCastException in
     * test.
     */
    public final Object attributes;
    public final int kind;
    public final Object target;

    public PathFilterPredicate(int kind, Object target, Object attributes) {
        this.kind = kind;
        this.target = target;
        this.attributes = attributes;
    }

    @Override
    public final boolean test(Object o) {
        switch (this.kind) {
            case 0:
                IOFileFilter iOFileFilter =
                        (IOFileFilter)
                                o;
                Path path =
                        (Path)
                                this.target;
                BasicFileAttributes basicFileAttributes =
                        (BasicFileAttributes)
                                this.attributes;
                FileVisitResult fileVisitResult =
                        iOFileFilter.accept(
                                path, basicFileAttributes);
                // Only CONTINUE counts as a match; TERMINATE, SKIP_SUBTREE and SKIP_SIBLINGS all
                // give false.
                return fileVisitResult == FileVisitResult.CONTINUE;
            case 1:
                IOFileFilter iOFileFilter2 =
                        (IOFileFilter)
                                o;
                Path path2 =
                        (Path)
                                this.target;
                BasicFileAttributes basicFileAttributes2 =
                        (BasicFileAttributes)
                                this.attributes;
                FileVisitResult fileVisitResult2 =
                        iOFileFilter2.accept(
                                path2, basicFileAttributes2);
                return fileVisitResult2 == FileVisitResult.CONTINUE;
            default:
                // Here the target is the wildcard filter, the attributes hold the file name
                // and the tested object is one wildcard.
                String string =
                        (String)
                                o;
                WildcardFileFilter wildcardFileFilter =
                        (WildcardFileFilter)
                                this.target;
                String str =
                        (String)
                                this.attributes;
                // Case handling comes from the stored filter rather than a fixed rule, so a
                // case-insensitive filter matches "A.TXT" against "*.txt" while a case-sensitive
                // one does not.
                return FilenameUtils.wildcardMatch(
                        str, string, wildcardFileFilter.ioCase);
        }
    }
}
