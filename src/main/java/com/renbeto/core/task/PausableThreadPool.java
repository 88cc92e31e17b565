/*
 * ThreadPoolExecutor that records which tasks are running and can hold a worker before its task
 * starts. beforeExecute adds the task to runningTasks and then waits on resumeCondition for as
 * long as paused is true; afterExecute removes the task.
 */
package com.renbeto.core.task;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PausableThreadPool extends ThreadPoolExecutor {
	/**
	 * Shared by all workers, so every access is inside synchronized (listLock).
	 */
	private ArrayList<Runnable> runningTasks = null;
	private ReentrantLock lock = new ReentrantLock();
	private Condition resumeCondition = lock.newCondition();
	private AtomicBoolean paused = new AtomicBoolean();

	private Object listLock;

	public PausableThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
		runningTasks = new ArrayList<>();
		listLock = new Object();
	}

	@Override
	protected void beforeExecute(Thread t, Runnable r) {
		// The task is recorded before the pause wait, so a held task already appears in
		// runningTasks.
		super.beforeExecute(t, r);
		synchronized (listLock){
			runningTasks.add(r);
		}
		lock.lock();
		try {
			// The loop rechecks paused after each wakeup, since await can return spuriously or
			// after another thread has paused again.
			while (paused.get()) {
				resumeCondition.await();
			}
		} catch (InterruptedException e) {
			// Restores the interrupt flag on the worker and ends the wait, so the task then runs
			// even if paused is still true.
			t.interrupt();
			e.printStackTrace();
		} finally {
			lock.unlock();
		}
	}

	@Override
	protected void terminated() {
		super.terminated();
	}

	@Override
	protected void afterExecute(Runnable r, Throwable t) {
		super.afterExecute(r, t);
		synchronized (listLock){
			// afterExecute runs even when the task throws, so a failed task is still removed.
			runningTasks.remove(r);
		}
	}
}
