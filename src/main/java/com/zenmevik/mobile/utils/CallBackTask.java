/*
 * Wraps AsyncTask so a subclass supplies only run(), which executes on the background thread while
 * an optional cancelable ProgressDialog is shown. The dialog appears in onPreExecute only when a
 * context was given and showing is enabled. onPostExecute then dismisses it and drops the context
 * reference.
 */
package com.zenmevik.mobile.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

public abstract class CallBackTask extends AsyncTask<Void, Void, Void> {
	private ProgressDialog dialog;
	private Context context;
	/**
	 * Defaults to true, so the one-argument constructor shows a dialog whenever its context is
	 * non-null.
	 */
	private boolean isShowProgress = true;

	public CallBackTask()
	{
		super();
	}

	public CallBackTask(Context context)
	{
		super();
		this.context = context;
	}

	public CallBackTask(Context context, boolean isShowProgress)
	{
		super();
		this.context = context;
		this.isShowProgress = isShowProgress;
	}

	@Override
	protected void onPreExecute() {
		if (context != null && isShowProgress) {
	        dialog = new ProgressDialog(context);
	        dialog.setCancelable(true);
	        dialog.show();
		}
	    
        super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		
		run();
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		if (isShowProgress) {
			if (dialog != null)
                dialog.dismiss();
			dialog = null;
		}
		context = null;
		super.onPostExecute(result);
	}
	
	public abstract void run();
}
