package com.obvotix.jobswipr.parser;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Reads a server reply into a T. Unknown keys in the reply are ignored.
 */
public abstract class ResponseParser<T> {

	protected final BufferedReader reader;
	protected final ObjectMapper mapper = new ObjectMapper();

	public ResponseParser(BufferedReader reader) {
		this.reader = reader;
		mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
	}

	public abstract T parse() throws IOException;
}
