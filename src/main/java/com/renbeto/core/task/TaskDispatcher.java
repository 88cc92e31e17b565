/*
 * Lazily created singleton that owns three PausableThreadPools and submits Tasks to them. The
 * first grows threads on demand with a direct handoff, the second has CPU-scaled threads over a
 * 128-slot queue, and the third has CPU-scaled core threads over an unbounded queue. executeCached
 * and executeBounded submit to the first two, and remove works on the first only.
 */
package com.renbeto.core.task;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 任务分发器。
 */
public class TaskDispatcher {

    private static final String TAG = "b";

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * With 4 processors the core size is 5.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;

    /**
     * Shifting left by 2 multiplies by four, so 4 processors give a maximum of 16.
     */
    private static final int MAX_POOL_SIZE = CPU_COUNT << 2;

    private PausableThreadPool[] executors = null;

    private ExecutorService executorService = null;

    private static volatile TaskDispatcher instance = null;

    private TaskDispatcher() {

        executors = new PausableThreadPool[3];

        // No core threads and a SynchronousQueue: each task goes to an idle thread or a new one,
        // and idle threads end after 60 seconds.
        executors[0] = new PausableThreadPool(0, Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>());

        // With 4 processors, up to 5 threads run, the next 128 tasks wait in the queue, then
        // threads grow to 16, and a further task makes execute throw RejectedExecutionException
        // under the default abort policy.
        executors[1] = new PausableThreadPool(CORE_POOL_SIZE, MAX_POOL_SIZE,
                0L, TimeUnit.MILLISECONDS,
                new ArrayBlockingQueue<Runnable>(128));

        // An unbounded queue accepts every task, so this pool does not grow past its core size.
        executors[2] = new PausableThreadPool(CORE_POOL_SIZE, MAX_POOL_SIZE,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    public static TaskDispatcher getInstance() {
        if (instance == null) {
            synchronized (TaskDispatcher.class) {
                if (instance == null) {
                    instance = new TaskDispatcher();
                }
            }
        }
        return instance;
    }

    public boolean remove(Task task) {
        return executors[0].remove(task);
    }

    public synchronized void executeCached(final Task task) throws RejectedExecutionException {
        ThreadPoolExecutor executor = executors[0];
        // A shut-down pool skips the task silently; a rejection from execute reaches the caller.
        if (!executor.isShutdown()) executor.execute(task);
    }

    public synchronized void executeBounded(final Task task) throws RejectedExecutionException {
        ThreadPoolExecutor executor = executors[1];
        if (!executor.isShutdown()) executor.execute(task);
    }

}
