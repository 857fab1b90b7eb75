/*
 * Builds the shared thread pool used for background log writes; each new TaskExecutor replaces the
 * static executor, and execute hands work to whichever pool was built last. The queue, thread
 * factory and sizes are static, so every instance shares them.
 */
package app.device2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor {
    public static final int processorCount = Runtime.getRuntime().availableProcessors();
    /**
     * Core size is the processor count minus one, clamped to 2..4: 1 or 2 CPUs give 2, 4 give 3, 8
     * or more give 4; the maximum is twice the processor count.
     */
    public static final int corePoolSize = Math.max(2, Math.min(processorCount - 1, 4));
    public static final int maxPoolSize = processorCount * 2;
    /**
     * With capacity 8, threads beyond the core size start only once eight tasks are waiting, and
     * tasks arriving when the queue is full and the maximum is reached go to RejectionHandler.
     */
    public static final BlockingQueue<Runnable> workQueue = (BlockingQueue<Runnable>) new LinkedBlockingQueue<Runnable>(8);
    public static final ThreadFactory threadFactory = new ThreadFactory() {
        public final AtomicInteger counter;

        {
            this.counter = new AtomicInteger(1);
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // The counter starts at 1, so threads get the numeric suffixes #1, #2 and so on in
            // creation order.
            return new Thread(runnable, new StringBuilder("MangoTask #").append(this.counter.getAndIncrement()).toString());
        }
    };
    public static TaskExecutor instance;
    public static ExecutorService executor;

    // Silently drops tasks the pool cannot accept.
    public class RejectionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        }
    }

    public void execute(Runnable runnable) {
        TaskExecutor.executor.execute(runnable);
    }

    public TaskExecutor() {
        super();
        TaskThreadPool pool = new TaskThreadPool(this, TaskExecutor.corePoolSize, TaskExecutor.maxPoolSize, 60L, TimeUnit.SECONDS, TaskExecutor.workQueue, TaskExecutor.threadFactory, new RejectionHandler());
        // Core threads also exit after 60 idle seconds, so an idle pool holds no threads.
        pool.allowCoreThreadTimeOut(true);
        TaskExecutor.executor = pool;
    }
}
