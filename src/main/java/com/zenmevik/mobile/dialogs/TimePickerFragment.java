package com.zenmevik.mobile.dialogs;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Time picker of a service form: the chosen time, as HH:mm, goes to targetView and to
 * mResultListener.
 */
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    public interface TimeResultListener {
        void onResult(String result);
    }

    public TimeResultListener mResultListener;
    public TextView targetView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        return new TimePickerDialog(getActivity(), this, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        String result = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
        if (targetView != null) {
            targetView.setText(result);
        }
        if (mResultListener != null) {
            mResultListener.onResult(result);
        }
    }
}
