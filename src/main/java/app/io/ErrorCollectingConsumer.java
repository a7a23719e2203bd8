package app.io;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;

/**
 * Runs an IOConsumer on each element. It records every IOException wrapped with the element's
 * position instead of stopping at the first one.
 */
public final class ErrorCollectingConsumer implements Consumer {
    public final IOConsumer action;
    public final IndexedExceptionFactory mapper;
    public final AtomicReference errors;
    public final AtomicInteger index;

    public ErrorCollectingConsumer(IOConsumer iOConsumer, AtomicReference atomicReference, IndexedExceptionFactory indexedExceptionFactory, AtomicInteger atomicInteger) {
        this.action = iOConsumer;
        this.errors = atomicReference;
        this.mapper = indexedExceptionFactory;
        this.index = atomicInteger;
    }

    @Override
    public final void accept(Object obj) {
        IOConsumer iOConsumer =
                this.action;
        AtomicInteger atomicInteger =
                this.index;
        // Only IOException is caught. A runtime exception escapes, and then the index is not
        // advanced.
        try {
            iOConsumer.accept(obj);
        } catch (IOException e) {
            AtomicReference atomicReference =
                    this.errors;
            // The error list is created lazily on the first failure.
            if (atomicReference.get() == null) {
                atomicReference.set(new ArrayList());
            }
            ((List) atomicReference.get()).add(this.mapper.apply(atomicInteger.get(), e));
        }
        // The index advances after both success and failure. Each recorded error therefore carries
        // the position of the element that raised it, counted from the counter's starting value.
        atomicInteger.incrementAndGet();
    }
}
