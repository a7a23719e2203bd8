/*
 * Runs an IOConsumer on each element. Instead of letting an IOException escape, it records the
 * exception in a shared list, built by the factory with the element's position. The list reference
 * and the counter are held by reference, so their changes are visible to anything else holding
 * them.
 */
package app.io;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;

public final class ErrorCollectingConsumer implements Consumer {
    public final IOConsumer action;
    public final IndexedExceptionFactory mapper;
    public final AtomicReference errors;
    public final AtomicInteger index;

    public ErrorCollectingConsumer(IOConsumer action, AtomicReference errors, IndexedExceptionFactory mapper, AtomicInteger index) {
        this.action = action;
        this.errors = errors;
        this.mapper = mapper;
        this.index = index;
    }

    @Override
    public final void accept(Object element) {
        try {
            this.action.accept(element);
        } catch (IOException e) {
            // The error list is created lazily on the first failure.
            if (this.errors.get() == null) {
                this.errors.set(new ArrayList());
            }
            ((List) this.errors.get()).add(this.mapper.apply(this.index.get(), e));
        }
        // Runs after both success and failure, so every element advances the counter. A failure is
        // stamped with the count before this increment, e.g. the third element is recorded at the
        // starting value plus 2.
        this.index.incrementAndGet();
    }
}
