/*
 * Lets the user supply a photo or a video for the match's current action item and queue it for
 * background upload. onCreate chooses the mode from the action item's type, shows that mode's
 * start panel and wires three buttons: pick from the gallery (request code 2), capture with the
 * camera (request code 1) and upload. onActivityResult shows the result in a preview, swaps the
 * start panel for the result panel and sets mediaResultMode. Pressing back while the result panel
 * is showing offers a retake instead of leaving. capturedMediaUri is shared by capture, preview
 * and upload, and it survives recreation together with currentPhotoPath and mediaResultMode
 * through the saved state.
 */
package com.obvotix.jobswipr.actionItems;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.obvotix.jobswipr.DetailMatchActivity;
import com.obvotix.jobswipr.R;
import com.obvotix.jobswipr.pojo.ActionItem;
import com.obvotix.jobswipr.pojo.Match;
import com.obvotix.jobswipr.util.uploadservice.MediaUploadRequest;
import com.obvotix.jobswipr.util.uploadservice.UploadRequest;
import com.obvotix.jobswipr.util.uploadservice.UploadService;
import com.obvotix.jobswipr.viewHelper.IdCache;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ActionItemMediaActivity extends AppCompatActivity {

	/**
	 * Either "video" or "photo", set in onCreate from the action item type. Every other method
	 * branches on this value.
	 */
	String mediaType;
	Match match;
	/**
	 * A "file:" URI string for the camera's output file. onActivityResult strips the scheme again
	 * with Uri.parse(...).getPath() to hand the file to the media scanner.
	 */
	private String currentPhotoPath = null;

	/**
	 * For camera photos this is set before launch from the temp file. For gallery picks and videos
	 * it comes from the returned intent.
	 */
	Uri capturedMediaUri = null;

	/**
	 * True while the result panel is showing. onBackPressed, onSaveInstanceState and
	 * onRestoreInstanceState read it.
	 */
	boolean mediaResultMode = false;

	// debounces touches on the video view
	boolean touchBusy = false;
	Handler handler = new Handler();

	VideoView videoView;

	/**
	 * Creates an empty file in the public Pictures directory. Its name is "JPEG_", a
	 * yyyyMMdd_HHmmss timestamp and "_", followed by characters createTempFile adds, then ".jpg".
	 * As a side effect it records the path in currentPhotoPath. An IOException here is turned into
	 * a toast by the take button.
	 */
	final File createImageFile() throws IOException {
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String imageFileName = "JPEG_" + timeStamp + "_";
		File storageDir = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES);

		File image = File.createTempFile(
				imageFileName,  /* prefix */
				".jpg",        /* suffix */
				storageDir      /* directory */
		);

		currentPhotoPath = "file:" + image.getAbsolutePath();

		return image;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 2: picked from the gallery, 1: captured with the camera
		if (requestCode == 2 || requestCode == 1) {
			if (resultCode == RESULT_OK) {
				// Videos are read from the returned intent for both request codes, since the
				// capture intent was given no output URI.
				if (mediaType.equals("video")) { // if it was a video
					capturedMediaUri = data.getData();
					videoView.setVideoURI(capturedMediaUri);
					videoView.start();
					findViewById(R.id.videoResult).setVisibility(View.VISIBLE);
					findViewById(R.id.videoStart).setVisibility(View.GONE);
				} else if (mediaType.equals("photo")) {
					// Gallery picks return their URI in data. Camera photos were written to
					// capturedMediaUri before launch, so data is not read for them.
					if (requestCode == 2) {
						capturedMediaUri = data.getData();
					} else {
						// Broadcasts the new file to the media scanner so the captured photo is
						// indexed by the device.
						Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						File f = new File(Uri.parse(currentPhotoPath).getPath());
						Uri contentUri = Uri.fromFile(f);
						mediaScanIntent.setData(contentUri);
						this.sendBroadcast(mediaScanIntent);

						getContentResolver().notifyChange(capturedMediaUri, null);
					}
					ImageView myImage = (ImageView) findViewById(R.id.uploadedImeage);
					Glide.with(this)
							.load(capturedMediaUri)
							.fitCenter()
							.into(myImage);

					findViewById(R.id.imageResult).setVisibility(View.VISIBLE);
					findViewById(R.id.imageStart).setVisibility(View.GONE);
				}
				mediaResultMode = true;
			}

		}
	}

	@Override
	public void onBackPressed() {
		View activeNode = null;

		if (mediaType.equals("video"))
			activeNode = findViewById(R.id.videoResult);
		else if (mediaType.equals("photo"))
			activeNode = findViewById(R.id.imageResult);

		// Back leaves normally unless this mode's result panel is showing. In that case the dialog
		// below offers a retake, which hides the result and shows the start panel again, or lets
		// the user stay.
		if (activeNode == null || activeNode.getVisibility() != View.VISIBLE) {
			super.onBackPressed();
		} else {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			final IconicsDrawable warningIcon = new IconicsDrawable(this, FontAwesome.Icon.faw_exclamation_triangle).color(Color.BLACK).sizeDp(20);
			builder.setIcon(warningIcon);
			builder.setTitle(getString(R.string.important));
			builder.setMessage(getString(R.string.retry_upload).replace("[mediaType]", mediaType));

			builder.setPositiveButton(R.string.retakePhoto, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (mediaType.equals("video")) {
						findViewById(R.id.videoResult).setVisibility(View.GONE);
						findViewById(R.id.videoStart).setVisibility(View.VISIBLE);
					} else if (mediaType.equals("photo")) {
						findViewById(R.id.imageResult).setVisibility(View.GONE);
						findViewById(R.id.imageStart).setVisibility(View.VISIBLE);
					}
					mediaResultMode = false;
				}
			});
			builder.setNegativeButton(R.string.back, null);

			builder.show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actionitem_media_layout);

		match = getIntent().getExtras().getParcelable("match");

		// All four panels are hidden first, and the branch below reveals only the start panel for
		// the chosen mode.
		findViewById(R.id.videoStart).setVisibility(View.GONE);

		findViewById(R.id.videoResult).setVisibility(View.GONE);

		findViewById(R.id.imageStart).setVisibility(View.GONE);
		findViewById(R.id.imageResult).setVisibility(View.GONE);

		((TextView) findViewById(R.id.qnTxt)).setText(match.getCurrentActionObject().getQuestion());

		((TextView) findViewById(R.id.titleTxt)).setText(match.getCurrentActionObject().getTitle());

		setTitle(match.getCurrentActionObject().getTitle());

		Button selectBtn = null;
		Button takeBtn = null;
		Button uploadActionButton = null;

		// Any action item type other than VIDEO is treated as a photo.
		if (match.getCurrentActionObject().getType() == ActionItem.TYPES.VIDEO) {
			mediaType = "video";

			selectBtn = (Button) findViewById(R.id.chooseVideoBtn2);
			takeBtn = (Button) findViewById(R.id.takeVideoBtn);
			uploadActionButton = (Button) findViewById(R.id.uploadVideoBtn);

			videoView = (VideoView) findViewById(R.id.videoView);
			findViewById(R.id.videoStart).setVisibility(View.VISIBLE);

			videoView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					// The first touch event toggles play or pause and blocks further toggles for
					// 100 ms, so the down and up events of one tap toggle only once. Returning
					// true consumes every touch event on the view.
					if (!touchBusy) {

						touchBusy = true;

						if (videoView.isPlaying()) {
							videoView.pause();
						} else {
							videoView.start();
						}

						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								touchBusy = false;
							}
						}, 100);
					}
					return true;
				}
			});
		} else {
			mediaType = "photo";

			selectBtn = (Button) findViewById(R.id.choosePhotoBtn2);
			takeBtn = (Button) findViewById(R.id.takePhotoBtn);
			uploadActionButton = (Button) findViewById(R.id.uploadPhotoBtn);

			findViewById(R.id.imageStart).setVisibility(View.VISIBLE);
		}

		selectBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent target = new Intent(Intent.ACTION_PICK);
				if (mediaType.equals("video"))
					target.setType("video/*");
				else if (mediaType.equals("photo"))
					target.setType("image/*");

				startActivityForResult(target, 2);

			}
		});

		takeBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent target = null;
				if (mediaType.equals("video")) {
					target = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
					target.putExtra("android.intent.extras.CAMERA_FACING", android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);
					// Caps the recording at 30 seconds.
					target.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
				} else if (mediaType.equals("photo")) {
					try {
						// The output file and its URI are created before the camera starts, so
						// onActivityResult can preview capturedMediaUri without reading the
						// returned intent.
						capturedMediaUri = Uri.fromFile(createImageFile());
						target = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						target.putExtra(MediaStore.EXTRA_OUTPUT, capturedMediaUri);
					} catch (IOException expt) {
						Toast st = Toast.makeText(getApplicationContext(), "Error starting camera... please contact support or check if you have free space on your phone!", Toast.LENGTH_LONG);
						st.show();
						return;
					}
				} else return;

				startActivityForResult(target, 1);

			}
		});

		uploadActionButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The URI comes from the last pick or capture. A video keeps a null MIME type when
				// the resolver has none.
				String mime = getContentResolver().getType(capturedMediaUri);
				// fall back to JPEG when a photo has no known MIME type
				if (mime == null && mediaType.equals("photo"))
					mime = "image/jpeg";


				try {

					UploadRequest ur = new MediaUploadRequest(ActionItemMediaActivity.this,
							match.getId(), match, capturedMediaUri, mime);
					// Capitalises the mode for the notification: "video" becomes "Video", giving
					// the title "Video Upload" and filling [mediaType] in each string.
					String title = Character.toString(mediaType.charAt(0)).toUpperCase() + mediaType.substring(1);
					ur.setNotification(R.drawable.ic_stat_notification, title + " Upload",
							getString(R.string.upload_notification_progress).replace("[mediaType]", title),
							getString(R.string.upload_notification_success).replace("[mediaType]", title),
							getString(R.string.upload_notification_error).replace("[mediaType]", title),
							true);
					IdCache.getInstance().putId(match.getId(), 0);
					UploadService.enqueue(ur);

					Intent intent = new Intent(ActionItemMediaActivity.this, DetailMatchActivity.class);
					intent.putExtra("match", match);
					// finish is not called, so this activity stays on the back stack under
					// DetailMatchActivity.
					startActivity(intent);


				} catch (Exception exc) {
					// Any failure while building or queueing the request is only logged, and
					// DetailMatchActivity is not started.
					exc.printStackTrace();
					Log.e("UploadService", exc.getLocalizedMessage(), exc);
				}
			}
		});
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState.containsKey("mCurrentPhotoPath")) {
			currentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
		}
		if (savedInstanceState.containsKey("mCapturedMediaURI")) {
			capturedMediaUri = Uri.parse(savedInstanceState.getString("mCapturedMediaURI"));
		}
		if (savedInstanceState.containsKey("mediaResultMode")) {
			mediaResultMode = savedInstanceState.getBoolean("mediaResultMode");
		}

		// mediaType is already set here, because onCreate runs before onRestoreInstanceState, so
		// the right mode's result panel can be shown again.
		if (mediaResultMode)
			if (mediaType.equals("video")) {
				findViewById(R.id.videoResult).setVisibility(View.VISIBLE);
				findViewById(R.id.videoStart).setVisibility(View.GONE);
			} else if (mediaType.equals("photo")) {
				findViewById(R.id.imageResult).setVisibility(View.VISIBLE);
				findViewById(R.id.imageStart).setVisibility(View.GONE);
			}
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Save the activity state when it's going to stop.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		if (currentPhotoPath != null) {
			savedInstanceState.putString("mCurrentPhotoPath", currentPhotoPath);
		}
		if (capturedMediaUri != null) {
			savedInstanceState.putString("mCapturedMediaURI", capturedMediaUri.toString());
		}

		// Only a true value is stored. A missing key leaves the field at its default false when
		// the state is restored.
		if (mediaResultMode) {
			savedInstanceState.putBoolean("mediaResultMode", mediaResultMode);
		}

		super.onSaveInstanceState(savedInstanceState);
	}
}
