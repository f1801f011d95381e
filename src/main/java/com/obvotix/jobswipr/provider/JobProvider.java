/*
 * Sends the job-deck calls to the server and reads each reply with a mapper that skips unknown
 * keys. Each call builds a fresh request from GenericAPIProvider, adds its parameters, sends it to
 * a named endpoint and parses the reader it gets back. Any exception thrown on the way, including
 * a runtime one, reaches the caller wrapped in ApiException.
 */
package com.obvotix.jobswipr.provider;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obvotix.jobswipr.exception.ApiException;
import com.obvotix.jobswipr.pojo.Job;
import com.obvotix.jobswipr.pojo.MatchResult;

import java.io.BufferedReader;
import java.util.Arrays;
import java.util.List;

/**
 * The job deck: suggestions that fit the user's job filter, and the like, save and undo of a job.
 * The methods are looked up by reflection with these exact parameter types, so they are declared
 * here. Every failure reaches the caller as an ApiException.
 */
public class JobProvider extends GenericAPIProvider {

	/**
	 * The shared instance is created on the first getInstance call and reused after that.
	 */
	static JobProvider instance = null;

	public static JobProvider getInstance() {
		if (instance == null)
			instance = new JobProvider();
		return instance;
	}

	/**
	 * A new mapper is built for each call, with unknown keys in a reply ignored, just as
	 * ResponseParser does.
	 */
	private static ObjectMapper mapper() {
		ObjectMapper mapper = new ObjectMapper();
		mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
		return mapper;
	}

	/**
	 * Up to count jobs that come after lastJob; a null lastJob starts from the first.
	 */
	public List<Job> getJobSuggestions(int count, Job lastJob) throws ApiException {
		try {
			Request req = newRequest();
			req.addRequestParameter("count", String.valueOf(count));
			if (lastJob != null) {
				// Paging works through the id of the last shown job. Passing the last job of the
				// previous page gives the next count jobs.
				req.addRequestParameter("lastJob", lastJob.getId());
			}
			BufferedReader reader = (BufferedReader) sendGet(req, "job-suggestions");
			// Arrays.asList gives a fixed-size view over the parsed array, so add or remove on the
			// result throws UnsupportedOperationException.
			return Arrays.asList(mapper().readValue(reader, Job[].class));
		} catch (Exception e) {
			throw new ApiException(e);
		}
	}

	public Job getJob(String id) throws ApiException {
		try {
			Request req = newRequest();
			req.addRequestParameter("job", id);
			BufferedReader reader = (BufferedReader) sendGet(req, "job-detail");
			return mapper().readValue(reader, Job.class);
		} catch (Exception e) {
			throw new ApiException(e);
		}
	}

	public MatchResult setLike(Job job, Boolean like) throws ApiException {
		try {
			Request req = newRequest();
			req.addRequestParameter("job", job.getId());
			req.addRequestParameter("like", like);
			BufferedReader reader = (BufferedReader) sendPost(req, "job-like");
			return mapper().readValue(reader, MatchResult.class);
		} catch (Exception e) {
			throw new ApiException(e);
		}
	}

	public MatchResult setSaved(Job job) throws ApiException {
		try {
			Request req = newRequest();
			req.addRequestParameter("job", job.getId());
			BufferedReader reader = (BufferedReader) sendPost(req, "job-save");
			return mapper().readValue(reader, MatchResult.class);
		} catch (Exception e) {
			throw new ApiException(e);
		}
	}

	public Boolean undoLike(String jobId) throws ApiException {
		try {
			Request req = newRequest();
			req.addRequestParameter("job", jobId);
			BufferedReader reader = (BufferedReader) sendPost(req, "job-undo");
			// If the reply has no success key, get returns null and the call throws, which ends up
			// as an ApiException. Otherwise asBoolean is false unless the value reads as true.
			return mapper().readTree(reader).get("success").asBoolean();
		} catch (Exception e) {
			throw new ApiException(e);
		}
	}

	public Boolean sendApplicationLink(Job job) throws ApiException {
		try {
			Request req = newRequest();
			req.addRequestParameter("job", job.getId());
			BufferedReader reader = (BufferedReader) sendPost(req, "send-applicationlink");
			return mapper().readTree(reader).get("success").asBoolean();
		} catch (Exception e) {
			throw new ApiException(e);
		}
	}
}
