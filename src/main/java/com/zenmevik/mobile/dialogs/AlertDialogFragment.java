/*
 * Shows a message with an icon and up to six buttons: yes, ok, no, cancel, qr and email. Factories
 * and setters fill fields, and onCreateView reads them once to build the view. A button appears
 * only while its visibility flag is true. A click runs the button's listener, if one is set, and
 * then dismisses the dialog. Icon, message, flags and labels are written to the saved-state bundle
 * and restored in onCreate.
 */
package com.zenmevik.mobile.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmevik.mobile.R;

/**
 * Set fields before the view is created: onCreateView copies them into widgets once, and later
 * setter calls do not change a view already shown.
 */
public class AlertDialogFragment extends DialogFragment {

    // buttons and images
    private int icon;
    /**
     * Null leaves the layout's own message text in place.
     */
    private String message;
    private View.OnClickListener yesListener;
    private View.OnClickListener noListener;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;
    private View.OnClickListener qrListener;
    private View.OnClickListener emailListener;

    /**
     * All flags start true, so the no-argument newInstance shows all six buttons, each of which
     * only dismisses.
     */
    private boolean isYesVisible = true;
    private boolean isOkVisible = true;
    private boolean isNoVisible = true;
    private boolean isCancelVisible = true;
    private boolean isQrVisible = true;
    private boolean isEmailVisible = true;

    /**
     * A null label keeps the text the layout gives that button.
     */
    private String yesButtonLabel;
    private String noButtonLabel;
    private String okButtonLabel;
    private String cancelButtonLabel;
    private String qrButtonLabel;
    private String emailButtonLabel;


    // enums
    public enum ICONS {

        /**
         * Each constant holds a drawable resource ID, meant for newInstance's aIcon or setIcon via
         * getIcon().
         */
        APP_LOGO(R.drawable.ic_launcher),
        APP_ICON(R.drawable.ic_small_logo),
        ERROR(R.drawable.alert_error),
        WARNING(R.drawable.alert_warning),
        INFO(R.drawable.alert_info),
        QUESTION(R.drawable.alert_question),
        MESSAGE(R.drawable.icon_bildirim_notification),
        ALARM(R.drawable.icon_alarm_notification),
        BILL(R.drawable.site_faturalar),
        SMART_METER(R.drawable.site_akillisayac),
        ANNOUNCEMENT(R.drawable.site_duyurular);


        private final int icon;

        private ICONS(int aIcon) {
            icon = aIcon;
        }

        public int getIcon() {
            return this.icon;
        }
    }


    /**
     * instance method of newInstance
     */
    public static AlertDialogFragment newInstance() {

        AlertDialogFragment aDialog = new AlertDialogFragment();

        return aDialog;
    }


    /**
     * instance method for only making an information utility really
     */
    public static AlertDialogFragment newInstance(String aMessage, int aIcon) {

        // Every flag is set false, so this dialog shows only the icon and message, with no
        // buttons.
        AlertDialogFragment aDialog = new AlertDialogFragment();

        aDialog.icon = aIcon;
        aDialog.message = aMessage;

        aDialog.isCancelVisible = false;
        aDialog.isNoVisible = false;
        aDialog.isYesVisible = false;
        aDialog.isOkVisible = false;
        aDialog.isQrVisible = false;
        aDialog.isEmailVisible = false;


        return aDialog;
    }


    /**
     * instance method of newInstance with all input parameters to be set
     */
    public static AlertDialogFragment newInstance(String aMessage, int aIcon, View.OnClickListener aYesListener, View.OnClickListener aOkListener, View.OnClickListener aNoListener,
                                                  View.OnClickListener aCancelListener, View.OnClickListener aQrListener, View.OnClickListener aEmailListener) {

        AlertDialogFragment aDialog = new AlertDialogFragment();

        aDialog.icon = aIcon;
        aDialog.message = aMessage;

        aDialog.yesListener = aYesListener;
        aDialog.okListener = aOkListener;
        aDialog.noListener = aNoListener;
        aDialog.cancelListener = aCancelListener;
        aDialog.qrListener = aQrListener;
        aDialog.emailListener = aEmailListener;

        // Each null listener hides its button. Passing only aOkListener, for example, gives a
        // dialog with a single OK button.
        if (aYesListener == null) {
            aDialog.isYesVisible = false;
        }

        if (aOkListener == null) {
            aDialog.isOkVisible = false;
        }

        if (aNoListener == null) {
            aDialog.isNoVisible = false;
        }

        if (aCancelListener == null) {
            aDialog.isCancelVisible = false;
        }

        if (aQrListener == null) {
            aDialog.isQrVisible = false;
        }

        if (aEmailListener == null) {
            aDialog.isEmailVisible = false;
        }

        return aDialog;
    }

    /**
     * Sets the yes button text
     */
    public void setYesButtonLabel(String aLabel) {
        yesButtonLabel = aLabel;
    }

    /**
     * Sets the ok button text
     */
    public void setOkButtonLabel(String aLabel) {
        okButtonLabel = aLabel;
    }

    /**
     * Sets the no button text
     */
    public void setNoButtonLabel(String aLabel) {
        noButtonLabel = aLabel;
    }

    /**
     * Sets the cancel button text
     */
    public void setCancelButtonLabel(String aLabel) {
        cancelButtonLabel = aLabel;
    }

    /**
     * Sets the qr button text
     */
    public void setQrButtonLabel(String aLabel) {
        qrButtonLabel = aLabel;
    }

    /**
     * Sets the email button text
     */
    public void setEmailButtonLabel(String aLabel) {
        emailButtonLabel = aLabel;
    }

    /**
     * Sets the icon of the dialog
     */
    public void setIcon(int aIcon) {
        // A value of 0 or below is ignored by onCreateView, which keeps the layout's default icon.
        icon = aIcon;
    }

    public void setMessage(String aMessage) {
        message = aMessage;
    }

    public void setYesButtonClickListener(View.OnClickListener aListener) {

        // The button's visibility follows the listener: null hides it, non-null shows it again.
        // The label setters never change visibility.
        yesListener = aListener;

        if (aListener == null) {
            isYesVisible = false;
        } else {
            isYesVisible = true;
        }

    }

    public void setOkButtonClickListener(View.OnClickListener aListener) {

        okListener = aListener;

        if (aListener == null) {
            isOkVisible = false;
        } else {
            isOkVisible = true;
        }

    }

    public void setNoButtonClickListener(View.OnClickListener aListener) {

        noListener = aListener;

        if (aListener == null) {
            isNoVisible = false;
        } else {
            isNoVisible = true;
        }

    }

    public void setCancelButtonClickListener(View.OnClickListener aListener) {

        cancelListener = aListener;

        if (aListener == null) {
            isCancelVisible = false;
        } else {
            isCancelVisible = true;
        }

    }

    public void setQrButtonClickListener(View.OnClickListener aListener) {

        qrListener = aListener;

        if (aListener == null) {
            isQrVisible = false;
        } else {
            isQrVisible = true;
        }

    }

    public void setEmailButtonClickListener(View.OnClickListener aListener) {

        emailListener = aListener;

        if (aListener == null) {
            isEmailVisible = false;
        } else {
            isEmailVisible = true;
        }

    }


    /**
     * Dialog creation with its style
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restore what onSaveInstanceState kept. Listeners cannot be saved and must be set again.
        if (savedInstanceState != null) {
            icon = savedInstanceState.getInt("icon");
            message = savedInstanceState.getString("message");
            // The index order yes, ok, no, cancel, qr, email must match the arrays built in
            // onSaveInstanceState. Null labels come back as null.
            boolean[] visible = savedInstanceState.getBooleanArray("visible");
            isYesVisible = visible[0];
            isOkVisible = visible[1];
            isNoVisible = visible[2];
            isCancelVisible = visible[3];
            isQrVisible = visible[4];
            isEmailVisible = visible[5];
            String[] labels = savedInstanceState.getStringArray("labels");
            yesButtonLabel = labels[0];
            okButtonLabel = labels[1];
            noButtonLabel = labels[2];
            cancelButtonLabel = labels[3];
            qrButtonLabel = labels[4];
            emailButtonLabel = labels[5];
        }
        // Must run in onCreate, before the dialog is created. It removes the title area and
        // applies the MyDialog theme.
        setStyle(STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("icon", icon);
        outState.putString("message", message);
        // Array order is fixed and must stay in step with the reads in onCreate.
        outState.putBooleanArray("visible", new boolean[]{isYesVisible, isOkVisible, isNoVisible, isCancelVisible, isQrVisible, isEmailVisible});
        outState.putStringArray("labels", new String[]{yesButtonLabel, okButtonLabel, noButtonLabel, cancelButtonLabel, qrButtonLabel, emailButtonLabel});
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog() is non-null by onStart, because the dialog has been created by then.
        Window window = getDialog().getWindow();

        // This edits the window's attribute object in place; the setAttributes call below applies
        // the animation together with the dim.
        window.getAttributes().windowAnimations = R.style.AlertDialogAnimation;

        WindowManager.LayoutParams params = window.getAttributes();
        // 0.2 dims whatever is behind the dialog by 20 percent, where 0 means no dimming and 1
        // means fully dark.
        params.dimAmount = 0.2f;
        window.setAttributes(params);
        // Replaces the window's default background, so the inflated layout alone defines the
        // dialog's visible shape.
        window.setBackgroundDrawableResource(R.color.transparent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because DialogFragment attaches the returned view itself.
        View mainView = inflater.inflate(R.layout.alert_dialog_layout, container, false);

        FrameLayout parentLayout = (FrameLayout) mainView.findViewById(R.id.containerLayout);
        // This local variable shadows the icon field, which is why the field is read as this.icon
        // below.
        ImageView icon = (ImageView) mainView.findViewById(R.id.dialogIcon);
        TextView textview = (TextView) mainView.findViewById(R.id.message);

        // Resource IDs are positive, so the default 0 means no icon was set.
        if (this.icon > 0) {
            icon.setImageResource(this.icon);
        }

        if (message != null) {
            textview.setText(message);
        }

        // The empty listener makes the container consume taps, so they do nothing and do not pass
        // to views beneath it.
        parentLayout.setClickable(true);
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        Button yesButton = (Button) mainView.findViewById(R.id.yesButton);

        // GONE, rather than INVISIBLE, also removes the button's space from the layout.
        if (!isYesVisible) {
            yesButton.setVisibility(View.GONE);
        }

        if (yesButtonLabel != null) {
            yesButton.setText(yesButtonLabel);
        }

        // The listener runs before dismiss() so it can act while the dialog is still attached. If
        // the listener throws, the dialog stays open.
        if (yesListener != null) {
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    yesListener.onClick(v);
                    dismiss();
                }
            });
        } else {
            // A visible button without a listener, as with the no-argument factory, still closes
            // the dialog.
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        // Same visibility, label and click steps as the yes button, driven by the ok fields.
        Button okButton = (Button) mainView.findViewById(R.id.okButton);

        if (!isOkVisible) {
            okButton.setVisibility(View.GONE);
        }

        if (okButtonLabel != null) {
            okButton.setText(okButtonLabel);
        }

        if (okListener != null) {
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    okListener.onClick(v);
                    dismiss();
                }
            });
        } else {
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        // Same pattern, driven by the no fields.
        Button noButton = (Button) mainView.findViewById(R.id.noButton);

        if (!isNoVisible) {
            noButton.setVisibility(View.GONE);
        }

        if (noButtonLabel != null) {
            noButton.setText(noButtonLabel);
        }

        if (noListener != null) {
            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noListener.onClick(v);
                    dismiss();
                }
            });
        } else {
            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        // Same pattern, driven by the cancel fields.
        Button cancelButton = (Button) mainView.findViewById(R.id.cancelButton);

        if (!isCancelVisible) {
            cancelButton.setVisibility(View.GONE);
        }

        if (cancelButtonLabel != null) {
            cancelButton.setText(cancelButtonLabel);
        }

        if (cancelListener != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelListener.onClick(v);
                    dismiss();
                }
            });
        } else {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        // Same pattern, driven by the qr fields.
        Button qrButton = (Button) mainView.findViewById(R.id.qrButton);

        if (!isQrVisible) {
            qrButton.setVisibility(View.GONE);
        }

        if (qrButtonLabel != null) {
            qrButton.setText(qrButtonLabel);
        }

        if (qrListener != null) {
            qrButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    qrListener.onClick(v);
                    dismiss();
                }
            });
        } else {
            qrButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        // Same pattern, driven by the email fields; with all six flags false, the returned view
        // shows no buttons.
        Button emailButton = (Button) mainView.findViewById(R.id.emailButton);

        if (!isEmailVisible) {
            emailButton.setVisibility(View.GONE);
        }

        if (emailButtonLabel != null) {
            emailButton.setText(emailButtonLabel);
        }

        if (emailListener != null) {
            emailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emailListener.onClick(v);
                    dismiss();
                }
            });
        } else {
            emailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }


        // Returned view: the message, the icon when one is set, and the buttons whose flags are
        // still true.
        return mainView;

    }
}
