/*
 * Receives the upload status broadcasts that UploadService sends and passes each one to one of
 * three callbacks, by the status code in the broadcast. A subclass implements the callbacks and
 * calls register and unregister around the time it wants updates.
 */
package com.obvotix.jobswipr.util.uploadservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Receives the progress, completion and failure of the uploads that UploadService runs, while it
 * is registered.
 */
public abstract class UploadListener extends BroadcastReceiver {

	public abstract void onProgress(String uploadId, int percentComplete);

	public abstract void onComplete(String uploadId, int serverResponseCode, String serverResponseMessage);

	public abstract void onError(String uploadId, Exception exception);

	/**
	 * Listens only for UploadService's action. unregister must then be called on the same context,
	 * and calling it without a matching register makes Android throw.
	 */
	public void register(Context context) {
		context.registerReceiver(this, new IntentFilter(UploadService.BROADCAST_ACTION));
	}

	public void unregister(Context context) {
		context.unregisterReceiver(this);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String uploadId = intent.getStringExtra(UploadService.UPLOAD_ID);
		// A missing status reads as 0, which matches no case, so such a broadcast is dropped. The
		// extra keys read here must match the ones that UploadService puts on its broadcasts.
		switch (intent.getIntExtra(UploadService.STATUS, 0)) {
			case UploadService.STATUS_PROGRESS:
				onProgress(uploadId, intent.getIntExtra("progress", 0));
				break;
			case UploadService.STATUS_COMPLETED:
				onComplete(uploadId, intent.getIntExtra("code", 0), intent.getStringExtra("message"));
				break;
			case UploadService.STATUS_ERROR:
				onError(uploadId, (Exception) intent.getSerializableExtra("error"));
				break;
		}
	}
}
