/*
 * An empty interface with no methods; Task keeps an anonymous default instance of it.
 */
package com.obvotix.jobswipr.util;

public interface Observer {
}
