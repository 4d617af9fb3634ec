package com.zenmevik.mobile.helpers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.widget.EditText;

import com.zenmevik.mobile.R;
import com.zenmevik.mobile.interfaces.OnPasswordEnteredListener;

/**
 * Asks for the alarm password and hands what was typed to the listener when OK is pressed.
 */
public class PasswordFragment extends DialogFragment {

    private OnPasswordEnteredListener mListener;

    public static PasswordFragment newInstance() {
        return new PasswordFragment();
    }

    public void setOnPasswordEnteredListener(OnPasswordEnteredListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText password = new EditText(getActivity());
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.home_password)
                .setView(password)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onPasswordEntered(password.getText().toString());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
