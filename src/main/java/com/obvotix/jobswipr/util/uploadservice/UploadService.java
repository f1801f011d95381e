/*
 * Runs each enqueued upload on IntentService's worker thread, one intent at a time. A request's
 * extras carry the match, the file's Uri, the mime type and the notification texts into
 * onHandleIntent. MatchProvider then streams the file while progress goes to IdCache, to a
 * broadcast and, at the end, to a notification. Each upload ends with exactly one completed or
 * error broadcast, and its IdCache entry is removed in both cases.
 */
package com.obvotix.jobswipr.util.uploadservice;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import com.obvotix.jobswipr.JobSwipeApplication;
import com.obvotix.jobswipr.pojo.Match;
import com.obvotix.jobswipr.provider.MatchProvider;
import com.obvotix.jobswipr.util.LongPairCallback;
import com.obvotix.jobswipr.viewHelper.IdCache;

/**
 * Uploads a match's media in the background, one request after the other, and broadcasts its
 * progress, completion and failure to the UploadListeners. IdCache holds each running upload's
 * percentage, which DetailMatchActivity shows.
 */
public class UploadService extends IntentService {

	static final String BROADCAST_ACTION = "com.obvotix.jobswipr.uploadservice.STATUS";
	static final String UPLOAD_ID = "uploadId";
	static final String STATUS = "status";
	static final int STATUS_PROGRESS = 1;
	static final int STATUS_COMPLETED = 2;
	static final int STATUS_ERROR = 3;

	public UploadService() {
		super("UploadService");
	}

	public static void enqueue(UploadRequest request) {
		// Starts the service with the request's intent. A second request waits until the running
		// one is finished.
		request.context.startService(request.toIntent());
	}

	@Override
	protected void onHandleIntent(final Intent intent) {
		final String uploadId = intent.getStringExtra(UPLOAD_ID);
		// The notification id comes from the upload id, so the progress, completed and error
		// notifications of one upload replace each other.
		final int notificationId = uploadId.hashCode();
		notify(intent, notificationId, intent.getStringExtra("progressMessage"));
		try {
			Match match = intent.getParcelableExtra("match");
			AssetFileDescriptor file = getContentResolver().openAssetFileDescriptor((Uri) intent.getParcelableExtra("file"), "r");
			MatchProvider.getInstance((JobSwipeApplication) getApplication()).uploadMedia(match, file, new LongPairCallback() {
				int percent = -1;

				@Override
				public void onPair(long written, long total) {
					// For example, 512 of 2048 bytes written gives 25. An unknown total of 0 gives
					// 0.
					int now = total > 0 ? (int) (written * 100 / total) : 0;
					// Only a change in the whole percentage is stored and broadcast, so an upload
					// sends at most 101 progress broadcasts.
					if (now != percent) {
						percent = now;
						IdCache.getInstance().putId(uploadId, now);
						sendBroadcast(status(uploadId, STATUS_PROGRESS).putExtra("progress", now));
					}
				}
			}, intent.getStringExtra("mime"));
			IdCache.getInstance().removeId(uploadId);
			if (intent.getBooleanExtra("autoClearOnSuccess", false)) {
				((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(notificationId);
			} else {
				notify(intent, notificationId, intent.getStringExtra("completedMessage"));
			}
			// The completion broadcast always carries code 200 and "OK". The code does not read
			// them from the server.
			sendBroadcast(status(uploadId, STATUS_COMPLETED).putExtra("code", 200).putExtra("message", "OK"));
		} catch (Exception e) {
			IdCache.getInstance().removeId(uploadId);
			notify(intent, notificationId, intent.getStringExtra("errorMessage"));
			sendBroadcast(status(uploadId, STATUS_ERROR).putExtra("error", e));
		}
	}

	private Intent status(String uploadId, int status) {
		// setPackage keeps the broadcast within this app, so only its own registered
		// UploadListeners receive it.
		return new Intent(BROADCAST_ACTION).setPackage(getPackageName()).putExtra(UPLOAD_ID, uploadId).putExtra(STATUS, status);
	}

	private void notify(Intent intent, int id, String text) {
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		manager.notify(id, new Notification.Builder(this).setSmallIcon(intent.getIntExtra("notificationIcon", 0))
				.setContentTitle(intent.getStringExtra("notificationTitle")).setContentText(text).build());
	}
}
