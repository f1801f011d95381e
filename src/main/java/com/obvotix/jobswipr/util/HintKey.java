/*
 * Lists the hints whose seen flag is stored under each constant's name; each constant also carries
 * a fixed numeric code.
 */
package com.obvotix.jobswipr.util;

/**
 * List of keys for user instructions
 */
public enum HintKey {
	EXPLAIN_SWIPE(0), SHOW_PROFILEREVIEW(1), EXPLAIN_PROFILE(2), PROFILE_PREVIEW(3),
	DEBUG_MODE(4), FIRST_START(5), FIRST_LOGIN(6), EXPLAIN_SWIPE_VIEW(7),
	TEST_MODE(10), HIDE_APPLY_NOW(11), HIDE_APPLY_NOW_DIALOG(12);

	private final int code;
	HintKey(int code) {
		this.code = code;
	}
}
