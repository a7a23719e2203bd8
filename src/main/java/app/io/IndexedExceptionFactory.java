/*
 * Maps a boxed index and an IOException to an IOIndexedException that carries both, matching the
 * mapper shape the collecting consumer calls.
 */
package app.io;

import java.io.IOException;
import java.util.function.BiFunction;

import org.apache.commons.io.IOIndexedException;

public final class IndexedExceptionFactory implements BiFunction {
    @Override
    public final Object apply(Object index, Object cause) {
        // The index arrives boxed; a null index throws NullPointerException when it is unboxed.
        Integer i = (Integer) index;
        int intValue = i.intValue();
        IOException iOException =
                (IOException) cause;
        String messageHeader = iOException == null ? "Null" : iOException.getClass().getSimpleName();
        String messageBody = iOException == null ? "Null" : iOException.getMessage();
        String message = String.format("%s #%,d: %s", messageHeader, Integer.valueOf(intValue), messageBody);

        return new IOIndexedException(intValue, iOException);
    }
}
