package com.obvotix.jobswipr.parser;

import android.app.Application;

import com.obvotix.jobswipr.JobSwipeApplication;
import com.obvotix.jobswipr.pojo.Login;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Reads a login reply and makes its user the application's current user when the login holds.
 */
public class LoginParser extends ResponseParser<Login> {

	private final Application application;

	public LoginParser(BufferedReader reader, Application application) {
		super(reader);
		this.application = application;
	}

	@Override
	public Login parse() throws IOException {
		Login login = mapper.readValue(reader, Login.class);
		if (login.isLoggedin() && login.getUser() != null) {
			((JobSwipeApplication) application).setCurrentUser(login.getUser());
		}
		return login;
	}
}
