package android.support.v7.a;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

/** AppCompat's AlertDialog under the name the decompiled code calls; built by v. */
public class u extends AlertDialog {
    protected u(Context context) {
        super(context);
    }

    public Button a(int whichButton) {
        return getButton(whichButton);
    }
}
