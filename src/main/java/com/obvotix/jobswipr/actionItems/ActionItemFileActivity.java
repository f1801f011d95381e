/*
 * Lets the user pick a document for the match's current action item and uploads it. onCreate reads
 * the "match" parcelable, shows its question and title, and wires the choose button to a
 * two-option dialog whose callback opens a chooser for openable content. When the chooser returns
 * under request code 1, onActivityResult stores the picked URI and calls uploadSelectedFile. That
 * method runs MatchProvider.uploadMedia through a RetryTask while a horizontal progress dialog is
 * shown. The upload callback closes the dialog, opens DetailMatchActivity with the same match and
 * finishes this activity.
 */
package com.obvotix.jobswipr.actionItems;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.ipaulpro.afilechooser.utils.FileUtils;
import com.obvotix.jobswipr.DetailMatchActivity;
import com.obvotix.jobswipr.JobSwipeApplication;
import com.obvotix.jobswipr.R;
import com.obvotix.jobswipr.pojo.Match;
import com.obvotix.jobswipr.provider.MatchProvider;
import com.obvotix.jobswipr.util.LongPairCallback;
import com.obvotix.jobswipr.viewHelper.ChoiceDialogs;
import com.obvotix.jobswipr.viewHelper.RetryTask;

import java.io.FileNotFoundException;

public class ActionItemFileActivity extends AppCompatActivity {

	Match match;

	/**
	 * Set only from a successful chooser result, just before uploadSelectedFile reads it.
	 */
	private Uri fileUri = null;

	private void uploadSelectedFile() {

		// progress dialog shown during the upload
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);

		// Handed to RetryTask as its callback. On any message it dismisses the progress dialog,
		// opens DetailMatchActivity with the match and finishes this activity, so it leaves the
		// back stack.
		class UploadCallbac implements Handler.Callback {
			@Override
			public boolean handleMessage(Message message) {
				progressDialog.dismiss();
				Intent intent = new Intent(ActionItemFileActivity.this, DetailMatchActivity.class);
				intent.putExtra("match", match);
				startActivity(intent);
				finish();
				return true;
			}
		}

		Handler.Callback uploadCallback = new UploadCallbac();

		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setTitle("Uploading ... ");

		progressDialog.show();

		LongPairCallback longPairCallback = new LongPairCallback() {
			@Override
			public void onPair(long uploaded, long total) {
				// Turns byte counts into a percentage using float math: 512 of 2048 gives 0.25 *
				// 100 = 25. With a total of 0 the quotient is NaN or Infinity, which the int cast
				// turns into 0 or Integer.MAX_VALUE.
				progressDialog.setProgress((int) ((float) uploaded / (float) total * 100F));
			}
		};

		// Parameter types used to find uploadMedia by reflection. They must match that method's
		// declared signature or getDeclaredMethod throws NoSuchMethodException, and rt.execute
		// passes its values in this same order.
		Class[] params = {Match.class, AssetFileDescriptor.class, LongPairCallback.class, String.class};
		AssetFileDescriptor ad = null;

		String mime = null;
		try {
			try {

				// When fileUri is null, mime and ad stay null and are still passed on to the
				// upload.
				if (fileUri != null) { // if a file URI was given

					// Type is tried from the content resolver, then FileUtils.getMimeType, and falls back to
					// image/jpeg when both give null.
					if ((mime = getContentResolver().getType(fileUri)) == null) {
						if ((mime = FileUtils.getMimeType(this, fileUri)) == null)
							mime = "image/jpeg";
					}
					// Opens the file read-only. A FileNotFoundException from here is caught below,
					// where it is logged and the progress dialog is dismissed without any upload
					// starting.
					ad = getContentResolver().openAssetFileDescriptor(fileUri, "r");
				}
			} catch (SecurityException expt) {
				// no read permission for the selected file: show an error
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getString(R.string.error_upload_permissions));

				builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});

				builder.show();
				progressDialog.dismiss();
				return;
			}

			RetryTask rt = new RetryTask(this,
					MatchProvider.getInstance((JobSwipeApplication) getApplication()),
					MatchProvider.class.getDeclaredMethod("uploadMedia", params),
					uploadCallback, getApplication());

			rt.execute(match, ad, longPairCallback, mime);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			progressDialog.dismiss();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {

			// file chooser request
			case 1:

				// A cancelled chooser leaves fileUri unchanged and starts no upload.
				if (resultCode == RESULT_OK) {

					fileUri = data.getData();

					uploadSelectedFile();
				}
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actionitem_file_layout);


		match = getIntent().getExtras().getParcelable("match");

		((TextView) findViewById(R.id.qnTxt)).setText(match.getCurrentActionObject().getQuestion());

		((TextView) findViewById(R.id.titleTxt)).setText(match.getCurrentActionObject().getTitle());

		setTitle(match.getCurrentActionObject().getTitle());

		Button submitActionBtn = (Button) findViewById(R.id.chooseBtn);

		submitActionBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Handler.Callback selectCallback = new Handler.Callback() {

					@Override
					public boolean handleMessage(Message msg) {

						Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
						intent.setType((String) msg.obj); // MIME type passed in the message
						intent.addCategory(Intent.CATEGORY_OPENABLE);

						// Create the chooser Intent
						Intent target = Intent.createChooser(
								intent, getResources().getString(R.string.choose_file));
						try {
							startActivityForResult(target, msg.arg1);
						} catch (ActivityNotFoundException ex) {
							ex.printStackTrace();
						}
						return true;
					}
				};
				// Passes request code 1 and "application/pdf". onActivityResult handles only
				// request code 1, and the callback above uses msg.arg1 as the request code and
				// msg.obj as the MIME type.
				ChoiceDialogs.showTwoOptionDialog(ActionItemFileActivity.this, selectCallback, null,
						"match", match.getId(), 1, "application/pdf", match.getCurrentActionObject().getTitle() + ": " + match.getCurrentActionObject().getQuestion());

			}
		});
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

	}

	/**
	 * Save the activity state when it's going to stop.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}
}
