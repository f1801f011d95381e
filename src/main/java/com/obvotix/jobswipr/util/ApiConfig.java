/*
 * Base URL of the backend API; the login providers append their user-reauth paths to it.
 */
package com.obvotix.jobswipr.util;

public class ApiConfig {
	public static String apiBaseUrl = "https://www.app-backend.example/api/";
}
