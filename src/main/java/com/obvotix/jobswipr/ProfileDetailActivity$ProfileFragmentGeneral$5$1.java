/*
 * Camera choice of the picture dialog: it creates an image file, stores its URI on the fragment
 * and starts the camera with request code 6 so that the photo is written to that file.
 */
package com.obvotix.jobswipr;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.IOException;

class ProfileDetailActivity$ProfileFragmentGeneral$5$1 implements Handler.Callback {
    final ProfileDetailActivity$ProfileFragmentGeneral$5 parentListener;

    ProfileDetailActivity$ProfileFragmentGeneral$5$1(ProfileDetailActivity$ProfileFragmentGeneral$5 listener) {
        this.parentListener = listener;

    }

    @Override
    public boolean handleMessage(Message message) {
        // The odd name stands for the result: true when the camera was started, false when the
        // image file could not be created.
        boolean tableIsEmpty = true;
        try {
            // imageUri is stored on the fragment before the launch so that the result for request
            // 6 can find the photo; EXTRA_OUTPUT tells the camera app to write the full image to
            // that URI.
            parentListener.fragment.imageUri = Uri.fromFile(parentListener.fragment.createImageFile());
            Intent imageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            imageIntent.putExtra(MediaStore.EXTRA_OUTPUT, parentListener.fragment.imageUri);
            parentListener.fragment.startActivityForResult(imageIntent, 6);

        } catch (IOException e) {
            Toast.makeText(parentListener.fragment.getActivity(), "Error starting camera... please contact support or check if you have free space on your phone!", Toast.LENGTH_LONG).show();
            tableIsEmpty = false;
        }
        return tableIsEmpty;
    }
}
