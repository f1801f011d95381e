package com.obvotix.jobswipr.util.uploadservice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obvotix.jobswipr.pojo.Match;

/**
 * The photo or video that a match's action item asks for, uploaded to the match.
 */
public class MediaUploadRequest extends UploadRequest {

	private final Match match;
	private final Uri file;
	private final String mime;

	public MediaUploadRequest(Context context, String uploadId, Match match, Uri file, String mime) {
		super(context, uploadId);
		this.match = match;
		this.file = file;
		this.mime = mime;
	}

	@Override
	Intent toIntent() {
		return super.toIntent().putExtra("match", match).putExtra("file", file).putExtra("mime", mime);
	}
}
