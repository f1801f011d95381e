package com.obvotix.jobswipr.parser;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obvotix.jobswipr.pojo.Match;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a reply that is an array of matches, into a list that can be sorted.
 */
public class MatchListParser extends ResponseParser<List<Match>> {

	public MatchListParser(BufferedReader reader) {
		super(reader);
	}

	@Override
	public List<Match> parse() throws IOException {
		return mapper.readValue(reader, new TypeReference<ArrayList<Match>>() {
		});
	}
}
