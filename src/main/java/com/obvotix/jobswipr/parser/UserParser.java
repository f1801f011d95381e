/*
 * Reads the whole reply into a single User with the shared mapper, so unknown keys in the reply
 * are skipped.
 */
package com.obvotix.jobswipr.parser;

import com.obvotix.jobswipr.pojo.User;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Reads a reply that is one user.
 */
public class UserParser extends ResponseParser<User> {

	public UserParser(BufferedReader reader) {
		super(reader);
	}

	@Override
	public User parse() throws IOException {
		return mapper.readValue(reader, User.class);
	}
}
