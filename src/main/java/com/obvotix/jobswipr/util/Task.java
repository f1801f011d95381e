package com.obvotix.jobswipr.util;

/**
 * Task wrapper to encapsule tasks
 */
public abstract class Task {
	/**
	 * Shared by all tasks. Observer declares no methods, so this instance adds no behavior.
	 */
	private static Observer defaultObserver = new Observer() {
	};

	/**
	 * Run the task
	 */
	public abstract void run();
}
