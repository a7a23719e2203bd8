/*
 * Tests that a BizOperation run through BizOperationManager reports its results and then a final
 * status to its listener, and how a task's failOnError flag decides that status. The task helper
 * makes tasks that may set a result and then complete with a fixed status. The run helper executes
 * an operation and pumps the main looper until a status has been heard.
 */
package com.garmin.android.library.backgroundtaskmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BizOperationTest {

    /**
     * Every operation in these tests is built with this manager, and the anonymous subclass adds
     * nothing to BaseBizManager.
     */
    private final BaseBizManager manager = new BaseBizManager() { };

    /** A task that reports the given status, setting a result first when it has one. */
    private static BizOperationTask task(BizOperation<String> op, BizOperation.OperationStatus status, String result, boolean failOnError) {
        // cancelTask does nothing, since each task finishes within executeTask.
        return new BizOperationTask(op, failOnError) {
            @Override
            public void cancelTask() {
            }

            @Override
            public void executeTask() {
                // A null result skips setResultData, so that task adds no onResults entry. In the
                // first test only "card" is heard.
                if (result != null) {
                    op.setResultData(BizOperation.ResultSource.SOURCE, result);
                }
                taskComplete(status);
            }
        };
    }

    private static List<Object> run(BizOperation<String> op) throws InterruptedException {
        // The list is synchronized because the listener may be called from threads other than the
        // test thread.
        List<Object> heard = Collections.synchronizedList(new ArrayList<>());
        BizOperationManager.execute(new BizOperation.BizOperationResultListener() {
            @Override
            public void onComplete(long requestId, BizOperation.OperationStatus status) {
                heard.add(status);
            }

            @Override
            public void onResults(long requestId, BizOperation.ResultSource source, Object resultData) {
                heard.add(resultData);
            }
        }, op);
        // Waits up to 500 rounds of 10 ms until the operation is complete and the last item heard
        // is a status. Idling the main looper on each round lets callbacks posted there run. On
        // timeout the method returns whatever was heard, and the assertions fail.
        for (int i = 0; i < 500 && (!op.isComplete() || heard.isEmpty() || !(heard.get(heard.size() - 1) instanceof BizOperation.OperationStatus)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return heard;
    }

    /** An operation's tasks run in the background; the caller hears the result, then SUCCESS, and the manager lets it go. */
    @Test
    public void operationDeliversResultThenCompletes() throws InterruptedException {
        BizOperation<String> op = new BizOperation<>(BizOperation.Priority.UI_PRIORITY, manager);
        op.addTask(task(op, BizOperation.OperationStatus.SUCCESS, null, true));
        op.addTask(task(op, BizOperation.OperationStatus.SUCCESS, "card", true));

        List<Object> heard = run(op);

        // The order matters: the result comes before SUCCESS.
        assertEquals(List.of("card", BizOperation.OperationStatus.SUCCESS), heard);
        // A finished operation is no longer held by the manager.
        assertFalse(BizOperationManager.instance.hasOperation(op.getRequestId()));
    }

    /** A task that fails on error ends the operation with its status; an optional task's failure does not fail the chain. */
    @Test
    public void failingTaskDecidesTheStatus() throws InterruptedException {
        BizOperation<String> failing = new BizOperation<>(BizOperation.Priority.UI_PRIORITY, manager);
        failing.addTask(task(failing, BizOperation.OperationStatus.NO_NETWORK, null, true));
        // The failing task has failOnError set, so it ends the operation: only NO_NETWORK is
        // heard, with no result.
        assertEquals(List.of(BizOperation.OperationStatus.NO_NETWORK), run(failing));

        BizOperation<String> optional = new BizOperation<>(BizOperation.Priority.UI_PRIORITY, manager);
        // This NO_DATA task has failOnError off, so the chain goes on to the next task, whose
        // result and SUCCESS still arrive.
        optional.addTask(task(optional, BizOperation.OperationStatus.NO_DATA, null, false));
        optional.addTask(task(optional, BizOperation.OperationStatus.SUCCESS, "card", true));
        List<Object> heard = run(optional);
        assertTrue(heard.contains("card"));
        assertEquals(BizOperation.OperationStatus.SUCCESS, heard.get(heard.size() - 1));
    }
}
