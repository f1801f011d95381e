package com.obvotix.jobswipr.parser;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Reads a reply that is one boolean, either bare or as the only value of an object such as
 * {"available": true}.
 */
public class BooleanParser extends ResponseParser<Boolean> {

	public BooleanParser(BufferedReader reader) {
		super(reader);
	}

	@Override
	public Boolean parse() throws IOException {
		JsonNode node = mapper.readTree(reader);
		if (node.isObject()) {
			node = node.elements().next();
		}
		return node.asBoolean();
	}
}
