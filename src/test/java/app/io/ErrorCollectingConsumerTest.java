/*
 * Tests ErrorCollectingConsumer used as a forEach consumer: the wrapped action runs on every
 * element even after one throws, and a shared AtomicInteger counts the elements. Each IOException
 * is stored in a list held by an AtomicReference, wrapped by IndexedExceptionFactory with the
 * element's position. When nothing fails, the reference stays null.
 */
package app.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.io.IOIndexedException;
import org.junit.Test;

/** Every element is visited; each IOException is kept with the position of the element that threw it. */
public class ErrorCollectingConsumerTest {

    @Test
    public void collectsEachFailureWithItsIndex() {
        AtomicReference<List<IOIndexedException>> errors = new AtomicReference<>();
        AtomicInteger index = new AtomicInteger();
        StringBuilder seen = new StringBuilder();
        ErrorCollectingConsumer consumer = new ErrorCollectingConsumer(s -> {
            seen.append(s);
            if (s.equals("b") || s.equals("d")) {
                throw new IOException("bad " + s);
            }
        }, errors, new IndexedExceptionFactory(), index);

        Arrays.asList("a", "b", "c", "d").forEach(consumer);

        assertEquals("abcd", seen.toString());
        // The counter reaches 4, one step per element, including the two that threw.
        assertEquals(4, index.get());
        assertEquals(2, errors.get().size());
        // "b" sits at position 1 and "d" at position 3. The second message shows the factory's
        // format of exception type, position and original message.
        assertEquals(1, errors.get().get(0).getIndex());
        assertEquals("IOException #3: bad d", errors.get().get(1).getMessage());
    }

    @Test
    public void noListWithoutFailures() {
        AtomicReference<List<IOIndexedException>> errors = new AtomicReference<>();
        ErrorCollectingConsumer consumer =
                new ErrorCollectingConsumer(s -> { }, errors, new IndexedExceptionFactory(), new AtomicInteger());
        Arrays.asList("a", "b").forEach(consumer);
        assertNull(errors.get());
    }
}
