/*
 * Gallery choice of the picture dialog: it opens a chooser for openable content of the MIME type
 * carried in the message and starts it with request code 1.
 */
package com.obvotix.jobswipr;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class ProfileDetailActivity$ProfileFragmentGeneral$5$2 implements Handler.Callback {
    final ProfileDetailActivity$ProfileFragmentGeneral$5 parentListener;

    ProfileDetailActivity$ProfileFragmentGeneral$5$2(ProfileDetailActivity$ProfileFragmentGeneral$5 listener) {
        this.parentListener = listener;

    }

    @Override
    public boolean handleMessage(Message message) {
        Intent intent_upload = new Intent(Intent.ACTION_GET_CONTENT);
        intent_upload.setType((String) message.obj);
        intent_upload.addCategory(Intent.CATEGORY_OPENABLE);

        Intent chooser = Intent.createChooser(intent_upload, parentListener.fragment.getString(R.string.choose_a_picture));
        parentListener.fragment.startActivityForResult(chooser, 1);

        return true;
    }
}
