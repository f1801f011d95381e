package android.support.v7.a;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/** AppCompatActivity under the name the decompiled code calls: a(Toolbar) and c() are the support action bar's. */
public class w extends AppCompatActivity {
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public ActionBar c() {
        return getSupportActionBar();
    }
}
