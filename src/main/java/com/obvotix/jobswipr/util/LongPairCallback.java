package com.obvotix.jobswipr.util;

/**
 * Callback providing two Longs
 */
public interface LongPairCallback {

	/**
	 * Both values arrive in one call. The caller sets their order.
	 */
	void onPair(long first, long second);

}
