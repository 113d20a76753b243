package com.pelvaro.MAM.Android.AuthSSO.MITM;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The proxy's thread pools: a fixed number of threads whose queued connection tasks are dropped
 * when the pool is shut down.
 */
public class CancellingExecutor extends ThreadPoolExecutor {

	private CancellingExecutor(int threads) {
		super(threads, threads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
	}

	public static ExecutorService newFixedThreadPool(int threads) {
		return new CancellingExecutor(threads);
	}
}
