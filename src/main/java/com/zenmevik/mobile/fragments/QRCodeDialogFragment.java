/*
 * Shows a user's data as a QR code inside a borderless, dimmed dialog that closes when its
 * container is tapped. newInstance stores the user in a static field rather than in the arguments
 * bundle. onCreateView later reads that field, so the dialog encodes whichever user was passed
 * most recently. onCreate sets the no-title style, onStart adjusts the window once it exists, and
 * onCreateView serializes the user through Tools.getJSONUser and renders it with QRCodeEncoder.
 */
package com.zenmevik.mobile.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.orhanobut.logger.Logger;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.models.DataUser;
import com.zenmevik.mobile.utils.QRCodeEncoder;
import com.zenmevik.mobile.utils.Tools;

public class QRCodeDialogFragment extends DialogFragment {

    /**
     * Shared by all instances and written only by newInstance, so a dialog built any other way
     * encodes whatever value is already stored here.
     */
    static DataUser user;

    public static QRCodeDialogFragment newInstance(DataUser user_data) {
        QRCodeDialogFragment f = new QRCodeDialogFragment();
        user = user_data;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window tweaks happen in onStart because getDialog() has a window only after the dialog
        // is created; a dimAmount of 0.2 keeps the backdrop lightly darkened.
        Window window = getDialog().getWindow();
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.2f;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.color.transparent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.qr_code_image_dialog, container, false);
        FrameLayout containerLayout = (FrameLayout) v.findViewById(R.id.container);
        containerLayout.setClickable(true);
        containerLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

        ImageView qrImage = (ImageView) v.findViewById(R.id.qrImage);
        QRCodeEncoder qrCodeEncoder;
        Bitmap bitmap;
        // Any failure while serializing or encoding is only logged, so the ImageView stays empty
        // while the dialog still shows.
        try {
            qrCodeEncoder = new QRCodeEncoder(
                    Tools.getJSONUser(user),
                    null,
                    "TEXT_TYPE",
                    BarcodeFormat.QR_CODE.toString(),
                    500);

            bitmap = qrCodeEncoder.encodeAsBitmap();
            qrImage.setImageBitmap(bitmap);
        } catch (Exception e) {
            Logger.e("Error on creating QR Bitmap : " + e);
        }

        return v;

    }
}
