package com.obvotix.jobswipr.util.uploadservice;

import android.content.Context;
import android.content.Intent;

/**
 * A file upload for UploadService, named by its upload id, with the notification texts shown
 * while it runs, when it is done and when it fails.
 */
public abstract class UploadRequest {

	final Context context;
	final String uploadId;

	private int notificationIcon;
	private String notificationTitle;
	private String progressMessage;
	private String completedMessage;
	private String errorMessage;
	private boolean autoClearOnSuccess;

	protected UploadRequest(Context context, String uploadId) {
		this.context = context;
		this.uploadId = uploadId;
	}

	public void setNotification(int iconResourceId, String title, String message, String completed, String error,
			boolean autoClearOnSuccess) {
		this.notificationIcon = iconResourceId;
		this.notificationTitle = title;
		this.progressMessage = message;
		this.completedMessage = completed;
		this.errorMessage = error;
		this.autoClearOnSuccess = autoClearOnSuccess;
	}

	/**
	 * The intent that starts UploadService for this request; subclasses add what they upload.
	 */
	Intent toIntent() {
		return new Intent(context, UploadService.class)
				.putExtra(UploadService.UPLOAD_ID, uploadId)
				.putExtra("notificationIcon", notificationIcon)
				.putExtra("notificationTitle", notificationTitle)
				.putExtra("progressMessage", progressMessage)
				.putExtra("completedMessage", completedMessage)
				.putExtra("errorMessage", errorMessage)
				.putExtra("autoClearOnSuccess", autoClearOnSuccess);
	}
}
