package com.zenmevik.mobile.helpers;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.zenmevik.mobile.R;

/**
 * Progress dialog whose layout depends on the type passed in. All instances share one showing
 * flag.
 */
public class ProgressDialogEx extends ProgressDialog {
	public enum PROGRESS_TYPE
	{
		GENERAL,
		CAMERA
	};
	
	private PROGRESS_TYPE currentTye;
	/**
	 * Static, so while any instance is showing, show() on another instance does nothing. dismiss()
	 * on the showing instance, or its window going away, clears the flag.
	 */
	private static boolean isShowing = false;
	
	public ProgressDialogEx(Context context, boolean isCancel)
	{
		super(context);
		this.setCancelable(isCancel);
		
		currentTye = PROGRESS_TYPE.GENERAL;
	}
	
	/**
	 * Cancelable is left at the ProgressDialog default here. Only the other constructor sets it.
	 */
	public ProgressDialogEx(Context context, PROGRESS_TYPE type)
	{
		super(context);
		
		currentTye = type;
	}
	
    /**
     * The layout is chosen here, after construction, so the type must be fixed before the first
     * show().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        /* Set view */
        switch (currentTye)
        {
        	case GENERAL:
		        this.setContentView(R.layout.progress_dialog_ex_general);
	        break;
	        case CAMERA:
        		this.setContentView(R.layout.progress_dialog_ex_camera);
        	break;
        }
    }

	public void show() 
	{
		if(!isShowing)
		{
			super.show();
			isShowing = true;
		}
	}

	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		isShowing = false;
	}

	public void dismiss() 
	{
		if(isShowing())
		{
			super.dismiss();
			isShowing = false;
		}
	}
}
