/*
 * Shares the user's personal skill link once the endorsement dialog's share button is pressed. It
 * builds a plain-text ACTION_SEND intent whose subject and body are string resources, with the
 * "[link]" placeholder replaced by the URL carried in the handler Message. It then opens a system
 * chooser titled with the menuApproveSkills string, reaching the skills fragment through two outer
 * references.
 */
package com.obvotix.jobswipr;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;

class ProfileFragment$ProfileFragmentSkills$3$1$1
        implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The cast relies on message.obj being a String; $3$1 creates this listener only when obj
        // is non-null. String.replace substitutes every "[link]" occurrence, not just the first.
        intent.putExtra(Intent.EXTRA_SUBJECT,
                outer.outer.skills.getResources().getString(R.string.text_i_endorse_you_social_media_subject).replace("[link]", (String)message.obj));
        intent.putExtra(Intent.EXTRA_TEXT,
                outer.outer.skills.getResources().getString(R.string.text_i_endorse_you_social).replace("[link]", (String)message.obj));
        intent.setType("text/plain");
        // createChooser makes the system offer an app picker on each share instead of silently
        // using a default app.
        outer.outer.skills.startActivity(Intent.createChooser(intent, outer.outer.skills.getResources().getString(R.string.menuApproveSkills)));
    }

    final ProfileFragment$ProfileFragmentSkills$3$1 outer;
    final Message message;

    ProfileFragment$ProfileFragmentSkills$3$1$1(ProfileFragment$ProfileFragmentSkills$3$1 outer, Message message1) {
        this.outer = outer;
        message = message1;
    }
}
