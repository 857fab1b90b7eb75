/*
 * Lazily created singleton that owns a bounded background thread pool and a Handler on the main
 * looper. Work goes to the pool through execute, and results return through postToMainThread or
 * postDelayed. The pool keeps 2 to 4 core threads and queues up to 8 tasks. It grows toward twice
 * the CPU count only when the queue is full. Every thread, core ones included, exits after 60 idle
 * seconds.
 */
package app.image.scan;

import android.os.Handler;
import android.os.Looper;


import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadManager {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * For example, 8 CPUs give min(7, 4) = 4 core threads and a maximum of 16. 2 CPUs give min(1,
     * 4) = 1, which is raised to 2.
     */
    public static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    public static ExecutorService executor;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final int MAX_POOL_SIZE = (CPU_COUNT * 2);
    public static final ThreadFactory threadFactory = new ThreadFactory() {
        public final AtomicInteger threadCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, new StringBuilder().append("MangoTask #").append(this.threadCount.getAndIncrement()).toString());
        }
    };
    public static ThreadManager instance = null;
    /**
     * Capacity 8: a task that arrives while the core threads are busy and 8 tasks wait starts an
     * extra thread. Once MAX_POOL_SIZE threads are running, such a task goes to DiscardHandler.
     */
    public static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(8);

    public ThreadManager() {
        ManagedThreadPool threadpool = new ManagedThreadPool(this, CORE_POOL_SIZE, MAX_POOL_SIZE, 60L, TimeUnit.SECONDS, workQueue, threadFactory, new DiscardHandler());
        threadpool.allowCoreThreadTimeOut(true);
        executor = threadpool;
    }

    // Tasks rejected by the pool are dropped silently.
    public class DiscardHandler implements RejectedExecutionHandler {
        public DiscardHandler() {
        }

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
        }
    }

    public static ThreadManager getInstance() {
        if (instance == null) {
            instance = new ThreadManager();
        }
        return instance;
    }

    public void postToMainThread(Runnable r) {
        mainHandler.post(r);
    }

    public void execute(Runnable r) {
        executor.execute(r);
    }

    /**
     * delay is unboxed, so a null Long throws NullPointerException.
     */
    public void postDelayed(Runnable runnable, Long delay) {
        mainHandler.postDelayed(runnable, delay.longValue());
    }
}
