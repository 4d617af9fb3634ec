/*
 * Base for location pages that have a batch command menu. Both animations load from the
 * application context when an instance is constructed, so SmartHomeApplication.getInstance() must
 * already return the application. openBatchMenu and closeBatchMenu only start the enter or exit
 * animation on batchList, which a subclass must assign first. The button fields are left for
 * subclasses to bind.
 */
package com.zenmevik.mobile.fragments;

import android.support.v4.app.Fragment;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;

public class BaseLocationItemFragment extends Fragment {
    protected Animation openBatchMenuAnimation = AnimationUtils.loadAnimation(SmartHomeApplication.getInstance().getApplicationContext(), R.anim.animation_batch_window_enter);
    protected Animation closeBatchMenuAnimation = AnimationUtils.loadAnimation(SmartHomeApplication.getInstance().getApplicationContext(), R.anim.animation_batch_window_exit);
    protected LinearLayout batchList;
    protected ImageButton btnBatchMenu;
    protected Button btnAllOpenAll;
    protected Button btnAllCloseAll;
    protected Button btnAllClose;
    protected Button btnAllStop;
    protected Button btnAllOpen;
    protected void openBatchMenu() {
        batchList.startAnimation(openBatchMenuAnimation);
    }

    protected void closeBatchMenu() {
        batchList.startAnimation(closeBatchMenuAnimation);
    }
}
