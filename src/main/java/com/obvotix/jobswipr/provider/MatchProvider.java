/*
 * Wraps the backend's match endpoints: each method builds a request with newRequest, adds
 * parameters, sends it with sendGet or sendPost under an endpoint name, and turns the reply into
 * Match objects through MatchListParser or MatchParser, or into the boolean in a JSON "success"
 * field. Every failure, whether in sending, casting the reply to BufferedReader or parsing, is
 * rethrown as ApiException wrapping the cause. One shared instance is kept in a static field and
 * reached through getInstance. uploadMedia chains a multipart POST with getMatch and then hands
 * the refreshed match to the application's adapter on the UI thread.
 */
package com.obvotix.jobswipr.provider;

import android.content.res.AssetFileDescriptor;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obvotix.jobswipr.JobSwipeApplication;
import com.obvotix.jobswipr.exception.ApiException;
import com.obvotix.jobswipr.parser.MatchListParser;
import com.obvotix.jobswipr.parser.MatchParser;
import com.obvotix.jobswipr.pojo.Job;
import com.obvotix.jobswipr.pojo.Match;
import com.obvotix.jobswipr.util.LongPairCallback;
import com.obvotix.jobswipr.util.MediaRequestBody;

import java.io.BufferedReader;
import java.util.List;

public class MatchProvider extends GenericAPIProvider {
	
	/**
	 * Shared instance; null until the first getInstance call.
	 */
	static MatchProvider instance = null;
	/**
	 * Creates the instance lazily with the given application; later calls return the same object
	 * and ignore their argument.
	 */
	public static MatchProvider getInstance(JobSwipeApplication application) {
		if (instance == null)
			instance = new MatchProvider(application);
		return instance;
	}
	
	public MatchProvider(JobSwipeApplication application){
		// app is not declared in this class, so it is inherited; uploadMedia uses it to reach the
		// current activity, the match adapter and the counters.
		app = application;
	}
	
	/**
	 * Fetches the user's liked matches from the job-likes endpoint; the reply is read as a list by
	 * MatchListParser.
	 */
	public List<Match> getUserLikes () throws ApiException {
		try {
			Request req = newRequest();
			// The cast expects sendGet to return a BufferedReader; any other type throws
			// ClassCastException, which the catch turns into ApiException.
			BufferedReader reader = (BufferedReader) sendGet(req, "job-likes");
			List<Match> matches = new MatchListParser(reader).parse();
			return matches;
		} catch (Exception e) {
            throw new ApiException(e);
		}
	}
	
	/**
	 * Same flow as getUserLikes, against the job-saved endpoint.
	 */
	public List<Match> getUserSaved () throws ApiException {
		try {
			Request req = newRequest();
			BufferedReader reader = (BufferedReader) sendGet(req, "job-saved");
			List<Match> matches = new MatchListParser(reader).parse();
			return matches;
		} catch (Exception e) {
            throw new ApiException(e);
		}
	}
	
	/**
	 * Only the id of the passed match is sent; the result is a newly parsed Match, not the
	 * argument updated in place.
	 */
	public Match getMatch (Match match) throws ApiException {
		try {
			Request req = newRequest();
			req.addRequestParameter("match", match.getId());
			BufferedReader reader = (BufferedReader) sendGet(req, "job-match");
			return new MatchParser(reader).parse();
		} catch (Exception e) {
            throw new ApiException(e);
		}
	}
	
	/**
	 * Lists matches for one job from job-application-matches, keyed by the job's id.
	 */
	public List<Match> getJobMatches (Job job) throws ApiException {
		try {
			Request req = newRequest();
			req.addRequestParameter("job", job.getId());
			BufferedReader reader = (BufferedReader) sendGet(req, "job-application-matches");
			List<Match> matches = new MatchListParser(reader).parse();
			// Each parsed match gets the passed Job object attached, so every returned match
			// references the caller's job instance.
			for (Match match:matches) match.setJob(job);
			return matches;
		} catch (Exception e) {
            throw new ApiException(e);
		}
	}
	
	/**
	 * Same shape as getJobMatches, against the job-applications endpoint.
	 */
	public List<Match> getJobApplicantUsers (Job job) throws ApiException {
		try {
			Request req = newRequest();
			req.addRequestParameter("job", job.getId());
			BufferedReader reader = (BufferedReader) sendGet(req, "job-applications");
			List<Match> matches = new MatchListParser(reader).parse();
			for (Match match:matches) match.setJob(job);
			return matches;
		} catch (Exception e) {
            throw new ApiException(e);
		}
	}

	/**
	 * Posts the match id to send-applicationlink and returns the boolean in the reply's success
	 * field.
	 */
	public Boolean sendApplicationLink (Match match) throws ApiException {
		try {
			Request req = newRequest();
			req.addRequestParameter("match", match.getId());
			BufferedReader reader = (BufferedReader) sendPost(req, "send-applicationlink");
			ObjectMapper mapper = new ObjectMapper();
			mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
			JsonNode node = mapper.readTree(reader);
			// If the reply has no success field, get returns null and the call throws
			// NullPointerException, which surfaces as ApiException.
			return node.get("success").asBoolean();
		} catch (Exception e) {
            throw new ApiException(e);
		}
	}

	/**
	 * Posts the match id to company-match-seen and returns the success flag.
	 */
	public Boolean markMatchSeen (Match match) throws ApiException {
		try {
			Request req = newRequest();
			req.addRequestParameter("match", match.getId());
			BufferedReader reader = (BufferedReader) sendPost(req, "company-match-seen");
			ObjectMapper mapper = new ObjectMapper();
			JsonNode node = mapper.readTree(reader);
			return node.get("success").asBoolean();
		} catch (Exception e) {
            throw new ApiException(e);
		}
	}

	/**
	 * Removes a match through del-match; reason and reasonText are optional and are added to the
	 * request only when non-null.
	 */
	public Boolean delMatch (Match match, Integer reason, String reasonText) throws ApiException {
		try {
			Request req = newRequest();
			req.addRequestParameter("match", match.getId());
			if (reason != null)
				req.addRequestParameter("reason", reason);
			if (reasonText != null)
				req.addRequestParameter("reasonText", reasonText);
			BufferedReader reader = (BufferedReader) sendPost(req, "del-match");
			ObjectMapper mapper = new ObjectMapper();
			JsonNode node = mapper.readTree(reader);
			return node.get("success").asBoolean();
		} catch (Exception e) {
            throw new ApiException(e);
		}
	}

    /**
     * Posts to reset-matches without parameters and returns the success flag.
     */
    public Boolean restoreDiscarded() throws ApiException {
        try {
            Request req = newRequest();
            BufferedReader reader = (BufferedReader) sendPost(req, "reset-matches");
            ObjectMapper mapper = new ObjectMapper();
            JsonNode node = mapper.readTree(reader);
            return node.get("success").asBoolean();
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }

    /**
     * Uploads a media file for the match as a multipart form with two parts, matchId and media;
     * the media part streams the descriptor through MediaRequestBody, which reports progress to
     * progressCb. The file name sent is media-match- followed by the match id, e.g. media-match-42
     * for id 42.
     */
    public Match uploadMedia(Match match, AssetFileDescriptor imageFile, LongPairCallback progressCb, String mime) throws ApiException {
        try {
            RequestBody multipartBody = new MultipartBuilder().type(MultipartBuilder.FORM)
                    .addPart(Headers.of("Content-Disposition", "form-data; name=\"matchId\""), RequestBody.create(null, match.getId()))
                    .addPart(Headers.of("Content-Disposition", "form-data; name=\"media\"; filename=\"media-match-" + match.getId() + "\""),
                            new MediaRequestBody(imageFile, mime, progressCb))
                    .build();
            Request req = newRequest();
            // The multipart body is passed explicitly with the MULTIPART_BOUNDARY post type
            // instead of request parameters.
            BufferedReader reader = (BufferedReader) sendPost(req, "match-upload-media", GenericAPIProvider.HTTP_POST_TYPE.MULTIPART_BOUNDARY, multipartBody);
            // The reload and UI update need a current activity; when there is none the match
            // passed in is returned unchanged.
            if (app.getCurrentActivity() != null) {
                // reload the match so the adapter gets the uploaded media
                match = getMatch(match);
                // A final copy is needed because the anonymous Runnable can only capture
                // effectively final locals and match is reassigned above.
                final Match newMatch = match;
                // The adapter and counters are updated inside runOnUiThread, so on the activity's
                // UI thread; when called from that thread, runOnUiThread runs the Runnable at
                // once.
                app.getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter may be absent; the counters are refreshed either way.
                        if (app.getMatchAdapter() != null) {
                            app.getMatchAdapter().add(newMatch);
                        }
                        app.refreshCounters();
                    }
                });
            }
            return match;
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }
}
