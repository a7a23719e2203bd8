/*
 * Implements each step of the characteristic-based info page query as a chain of Guava futures.
 * Kind 1 parses a read result and drops the matching pending page. It then finishes, fails after 5
 * consecutive failures, or waits and writes the next page request. A write completes into the
 * default kind, which reads again and feeds kind 1, while kind 0 restarts the whole query after a
 * communication error. All steps share the query's pending page set, info and failure counter.
 */
package com.garmin.device.multilink;

import com.garmin.device.ble.BleCommunicationException;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;

// kind 0: retry after a communication error, 1: handle a read page, other: read the next page
public final class QueryStepFunction implements AsyncFunction {

    public final int kind;
    public final CharacteristicInfoQuery query;

    public QueryStepFunction(CharacteristicInfoQuery query, int kind) {
        this.kind = kind;
        this.query = query;
    }

    public final ListenableFuture apply(Object input) throws Exception {
        switch (this.kind) {
            case 0:
                BleCommunicationException ex = (BleCommunicationException) input;
                CharacteristicInfoQuery query = this.query;
                // Retries only while the query's running flag is clear and the incremented retry
                // counter stays below 5; otherwise the original exception is rethrown and fails
                // the future.
                if (!query.running.get() && query.retryCount.incrementAndGet() < 5) {
                    return query.queryInfo();
                } else throw ex;
            case 1:
                byte[] data = (byte[]) input;
                CharacteristicInfoQuery query2 = this.query;
                AtomicInteger failureCount = query2.failureCount;
                Logger logger = query2.logger;
                LinkedHashSet<MultiLinkInfoPage> pending = query2.pendingPages;

                boolean success = false;
                // A null result, or a Success whose page is no longer pending, leaves success
                // false and counts as a failure.
                ParseInfoPageResult result = query2.parseInfoPage(data);
                if (result != null) {
                    if (result instanceof ParseInfoPageResult.Success) {
                        success = pending.remove(((ParseInfoPageResult.Success) result).page);
                        if (success)
                            logger.info("Successfully read and parsed the page");

                    } else if (result instanceof ParseInfoPageResult.Unsupported) {
                        ParseInfoPageResult.Unsupported unsupported = (ParseInfoPageResult.Unsupported) result;
                        logger.info("MultiLinkInfo Page {} is unsupported", Byte.valueOf(unsupported.pageNumber));
                        // Removes every pending page whose type equals the unsupported page
                        // number, so that type is not requested again.
                        success = pending.removeIf(new UnsupportedPagePredicate(unsupported, 0));
                    }
                }

                ListenableFuture<MultiLinkInfo> future;
                if (!success) {
                    logger.info("Failed to read or parse the page");
                    failureCount.incrementAndGet();
                } else
                    failureCount.set(0);

                Iterator<MultiLinkInfoPage> iterator = pending.iterator();
                // This is checked after the counter update, so when the last page succeeds the
                // info is returned even if earlier reads failed.
                if (!iterator.hasNext()) {
                    future = Futures.immediateFuture(query2.info);
                } else {
                    if (failureCount.get() >= 5) {
                        future = Futures.immediateFailedFuture(new BleCommunicationException("Device failed to change multi-link info page"));
                    } else {
                        MultiLinkInfoPage page = iterator.next();

                        try {
                            // Waits between 500 and 999 ms before the write, because Math.random
                            // is below 1.0 and the product is truncated to a long. Steps run on
                            // the direct executor, so this blocks whichever thread completed the
                            // preceding future.
                            Thread.sleep((long) (Math.random() * 500.0) + 500L);
                        } catch (InterruptedException e) {
                            // Restores the interrupt flag before rethrowing, so the thread stays
                            // marked as interrupted while the step's future fails.
                            Thread.currentThread().interrupt();
                            throw e;
                        }

                        // Writing the page's bytes requests that page; the follow-up read happens
                        // in the default kind once the write finishes.
                        future = Futures.transformAsync(query2.gatt.writeCharacteristicBytes(MultiLinkConstants.SERVICE_UUID, MultiLinkConstants.CHARACTERISTIC_UUID, page.toBytes()), new QueryStepFunction(query2, 2), MoreExecutors.directExecutor());
                    }
                }
                return future;
            default:
                CharacteristicInfoQuery query3 = this.query;
                // Reads the characteristic after a page write and passes the bytes back to kind 1,
                // which closes the loop.
                return Futures.transformAsync(query3.gatt.readCharacteristic(MultiLinkConstants.SERVICE_UUID, MultiLinkConstants.CHARACTERISTIC_UUID), new QueryStepFunction(query3, 1), MoreExecutors.directExecutor());
        }
    }

}
