package tek.apps.dso.sda.util;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the host's MatlabEventQueue: runs MATLAB work in order on one
 * background worker thread.
 */
public class MatlabEventQueue {

    private static Thread worker = null;

    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor(r -> {
        worker = new Thread(r, "MatlabEventQueue");
        worker.setDaemon(true);
        return worker;
    });

    /** Queues the task and returns. */
    public static void invokeLater(Object owner, Runnable task) {
        QUEUE.execute(task);
    }

    /** Queues the task and waits until it has run. */
    public static void invokeAndWait(Object owner, Runnable task)
            throws InterruptedException, InvocationTargetException {
        if (Thread.currentThread() == worker) {
            task.run();
            return;
        }
        try {
            QUEUE.submit(task).get();
        } catch (ExecutionException e) {
            throw new InvocationTargetException(e.getCause());
        }
    }
}
