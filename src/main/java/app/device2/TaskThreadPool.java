/*
 * A ThreadPoolExecutor whose execute delegates to the standard implementation, so queueing, thread
 * growth and rejection follow the sizes, queue, factory and handler that TaskExecutor passes
 * through the constructor.
 */
package app.device2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskThreadPool extends ThreadPoolExecutor {
    @Override
    public void execute(Runnable runnable) {
        super.execute(runnable);
    }

    public TaskThreadPool(TaskExecutor taskExecutor, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }
}
