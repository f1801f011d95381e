/*
 * Reads the whole reader into one Match with the inherited mapper. Malformed JSON comes out of
 * parse as an IOException.
 */
package com.obvotix.jobswipr.parser;

import com.obvotix.jobswipr.pojo.Match;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Reads a reply that is one match.
 */
public class MatchParser extends ResponseParser<Match> {

	public MatchParser(BufferedReader reader) {
		super(reader);
	}

	@Override
	public Match parse() throws IOException {
		return mapper.readValue(reader, Match.class);
	}
}
