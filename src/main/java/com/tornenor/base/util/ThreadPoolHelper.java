/*
 * Runs submitted Runnables on one shared fixed pool of ten threads, which is created lazily by the
 * first execute call. Tasks go through submit, so an exception thrown by a task stays in the
 * discarded Future.
 */
package com.tornenor.base.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolHelper {
    private static ExecutorService executor;

    public static void execute(Runnable task) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(10);
        }
        executor.submit(task);
    }

}
