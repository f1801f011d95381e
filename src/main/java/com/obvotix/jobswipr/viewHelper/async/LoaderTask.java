package com.obvotix.jobswipr.viewHelper.async;

import android.os.AsyncTask;

/**
 * A background load whose progress a view waits on.
 */
public abstract class LoaderTask<Params, Result> extends AsyncTask<Params, Void, Result> {
}
