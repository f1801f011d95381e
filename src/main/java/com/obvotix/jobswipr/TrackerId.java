/*
 * Enum with a single constant, GLOBAL_TRACKER, and no other members.
 */
package com.obvotix.jobswipr;

public enum TrackerId {
    GLOBAL_TRACKER
}
