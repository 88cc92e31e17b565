/*
 * Runnable base whose run() calls execute(data) unless cancelled, in which case onCancel() runs
 * instead. running is set before execute and finished after it returns, so an execute that throws
 * leaves finished false.
 */
package com.renbeto.core.task;

/**
 * 任务类。
 */
public abstract class Task<T> implements Runnable {

    protected String name = null;

    protected T data = null;
    private boolean cancelled = false;

    private boolean finished = false;
    private boolean running = false;

    public Task(String name) {
        this.name = name;
    }

    public String getName() {
        // Never null: a null name reads as an empty string, which toString also returns.
        return name == null ? "" : name;
    }

    /**
     * Returns this for chaining; data stays null if never set, and execute receives it as it is.
     */
    public Task setData(T data) {
        this.data = data;
        return this;
    }

    @Override
    public void run() {
        if (!cancelled) {
            running = true;
            execute(data);
            finished = true;
        }else {
            onCancel();
        }
    }

    protected void onCancel() {
        
    }

    @Override
    public String toString() {
        return getName();
    }

    /**
     * Override this method to execute task specified.
     */
    public abstract void execute(T data);
}
