package com.obvotix.jobswipr.pojo;

/**
 * The server's answer to a login: the id and token to log in again with, and the logged-in user.
 * An empty Login is not logged in.
 */
public class Login {

	private String id;
	private String token;
	private boolean loggedin;
	private boolean updatePushNotification;
	private User user;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public boolean isLoggedin() {
		return loggedin;
	}

	public void setLoggedin(boolean loggedin) {
		this.loggedin = loggedin;
	}

	public boolean isUpdatePushNotification() {
		return updatePushNotification;
	}

	public void setUpdatePushNotification(boolean updatePushNotification) {
		this.updatePushNotification = updatePushNotification;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
