package com.zenmevik.mobile.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker of a service form: the chosen date, as dd.MM.yyyy, goes to targetView and to
 * mResultListener.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public interface DateResultListener {
        void onResult(String result);
    }

    public DateResultListener mResultListener;
    public TextView targetView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, dayOfMonth);
        String result = new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(c.getTime());
        if (targetView != null) {
            targetView.setText(result);
        }
        if (mResultListener != null) {
            mResultListener.onResult(result);
        }
    }
}
