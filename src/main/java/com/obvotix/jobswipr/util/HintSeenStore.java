package com.obvotix.jobswipr.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvotix.jobswipr.R;

/**
 * Helper class to map instructions keys (e.g. "DEBUG_MODE") to a flag
 * whether the instructions was presented to the user.
 */
public class HintSeenStore {

	/**
	 * Flags are keyed as "seen_" plus the enum name, e.g. "seen_DEBUG_MODE", so renaming a
	 * constant resets its flag.
	 */
	public static boolean isNotSeen(Context c, HintKey key) {
		return !c.getSharedPreferences(c.getString(R.string.shared_preferences_hints_seen), 0).getBoolean("seen_" + key, false);
	}

	public static boolean hasSeen(Context c, HintKey key) {
		return c.getSharedPreferences(c.getString(R.string.shared_preferences_hints_seen), 0).getBoolean("seen_" + key, false);
	}

	/**
	 * Mark a certain instruction as seen
	 * @param c Context
	 * @param key key of the instruction
	 */
	public static void markSeen(Context c, HintKey key) {
		SharedPreferences.Editor prefsEditor = c
				.getSharedPreferences(c.getString(R.string.shared_preferences_hints_seen), 0)
				.edit();
		prefsEditor.putBoolean("seen_" + key, true);
		// commit writes synchronously, so the flag is stored before the call returns.
		prefsEditor.commit();
	}

	/**
	 * Mark a certain instruction as unseen
	 * @param c Context
	 * @param key key of the instruction
	 */
	public static void markUnseen(Context c, HintKey key) {
		SharedPreferences.Editor prefsEditor = c
				.getSharedPreferences(c.getString(R.string.shared_preferences_hints_seen), 0)
				.edit();
		prefsEditor.putBoolean("seen_" + key, false);
		prefsEditor.commit();
	}

}
