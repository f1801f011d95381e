/*
 * Holds the outcome of a RetryTask: a value or an exception, depending on which constructor built
 * it, with the other field left null.
 */
package com.obvotix.jobswipr.viewHelper;

public class TaskResult{
    Object value;
    Exception error;
    final RetryTask task;

    TaskResult(RetryTask task, Object result){
        this.task = task;
        this.value = result;
    }

    TaskResult(RetryTask task, Exception error){
        this.task = task;
        this.error = error;
    }

    public Object getValue() {
        return value;
    }

    public Exception getError() {
        return error;
    }
}
