/*
 * Builds the About screen: it inflates the layout, shows the app version and build date, and wires
 * text views to open web links or compose a mail. The version text is read once in onCreateView
 * into versionCode, and getSendMail later puts it in the mail header, so the header reflects the
 * lookup made when the view was created. Mail actions go through SendMail, and the log action
 * appends Utilities.getLogcat output to the same device header. Failures in package lookup, link
 * opening or log gathering are logged and the screen keeps running. Icon and title are plain
 * fields exposed through BaseTabFragment.
 */
package com.zenmevik.mobile.fragments;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.utils.DateTimeUtils;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.dialogs.SendMail;
import com.zenmevik.mobile.interfaces.BaseTabFragment;
import com.zenmevik.mobile.utils.Utilities;

/**
 * <p>
 * Hakkında sayfası
 * </p>
 */
public class AboutFragment extends Fragment implements BaseTabFragment {

    private TextView txtLicence = null;
    private TextView txtCompnay = null;
    private TextView txtSendMail = null;
    private TextView txtSendLog = null;
    private TextView txtVersion = null;
    private TextView txtBuildDate = null;
    private TextView txtResource = null;
    /**
     * Fallback version text kept when the package lookup in onCreateView throws; this value also
     * ends up in the mail header.
     */
    String versionCode = "v1.0";
    private int iconId;
    private String title;
    /**
     * AboutFragment constructor
     */
    public AboutFragment() {
    }

    /**
     * Fragment metodlarından olan onCreate metodu
     *
     * @param savedInstanceState parametresiz
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Fragment metodlarından olan onCreateView metodu.Fragmentinin üzerinde çizim yapılacağı yer olan LayoutInflater nesnesini alır.
     *
     * @param inflater           xml ile çizim yapmakta olduğumuz nesneyi temsil eden LayoutInflater nesnesi
     * @param container          layoutun görünümü
     * @param savedInstanceState parametresiz
     * @return ekran üzerinde çizilcek Veiw nesnesi
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View retView = inflater.inflate(R.layout.about_fragment, container, false);
        /* Sürüm bilgisi veriliyor */
        try {
        	// Joins the localized version label, a space and the manifest versionName; on
        	// NameNotFoundException the field keeps its previous value.
        	versionCode =getActivity().getString(R.string.version)+ " " + getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        	  Logger.e("Error : " + e);
        }
        txtVersion = (TextView) retView.findViewById(R.id.version);
        txtVersion.setText(versionCode);
        
        // This view is filled only by the block at the end of onCreateView, and only if that block
        // does not throw.
        txtBuildDate = (TextView) retView.findViewById(R.id.buildDate);
       
   
        txtLicence = (TextView) retView.findViewById(R.id.licence);
        txtLicence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is resolved from string resources at click time and handed to goToUrl,
                // which only logs the error when no app can open it.
                goToUrl(SmartHomeApplication.getInstance().getString(R.string.information_url_licence));
            }
        });
        
       

        txtCompnay = (TextView) retView.findViewById(R.id.company);
        txtCompnay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToUrl(SmartHomeApplication.getInstance().getString(R.string.about_link));
            }
        });

        txtSendMail = (TextView) retView.findViewById(R.id.sendMail);
        txtSendMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only the device header built by getSendMail, without any log output.
                sendMail(getSendMail());

            }
        });

        txtSendLog = (TextView) retView.findViewById(R.id.sendLog);
        txtSendLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // The logcat text follows the header's trailing blank lines; if reading it
                    // throws, the error is logged and no mail is sent.
                    sendMail(getSendMail() + Utilities.getLogcat());
                } catch (Exception e) {
                	  Logger.e("Error : " + e);
                }

            }
        });

        txtResource = (TextView) retView.findViewById(R.id.resource);
        txtResource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    goToUrl(SmartHomeApplication.getInstance().getString(R.string.resourceAddress));
                } catch (Exception e) {
                	  Logger.e("Error : " + e);
                }

            }
        });

        try {

            String appBuildDate;

            PackageManager pm = getActivity().getPackageManager();
            PackageInfo packageInfo = null;
            try {
                // If this lookup fails, packageInfo stays null and the next dereference throws;
                // the outer catch logs it and the build date view stays without text.
                packageInfo = pm.getPackageInfo(getActivity().getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
            	  Logger.e("Error : " + e);
            }

            appBuildDate = DateTimeUtils.getDate("dd.MM.yyyy HH:mm:ss", packageInfo.lastUpdateTime);

            // alt satırda yazan format güncel tarih formatı dileğimiz zaman apk dan alınan dosya formatı A (1:40:59 pm / 13:40:59)
            appBuildDate = DateTimeUtils.getDate("dd.MM.yyyy HH:mm:ss", DateTimeUtils.getBuildDate(getActivity()));
            // The date shown comes from DateTimeUtils.getBuildDate for the activity, formatted as
            // day.month.year with 24-hour time.
            txtBuildDate.setText("Build Date : "+appBuildDate);
        } catch (Exception e) {
        	  Logger.e("Error : " + e);
        }



        return retView;
    }

    /**
     * Parametre olarak verilen stringdeki url e gitmek için açılan intent
     *
     * @param url verilen url string değeri
     */
    private void goToUrl(String url) {
        try {
            // ACTION_VIEW lets the system pick an app for the URI; if none handles it,
            // startActivity throws and the error is only logged.
            Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(browse);
        } catch (Exception e) {
        	  Logger.e("Error : " + e);
        }
    }

    /**
     * Parametre olarak verilen mesajı desteklenmiş mail uygulamaları ile göndermek
     * için Intent türü kullanır.
     *
     * @param message gönderilcek mesaj String olarak verilir
     */
    private void sendMail(String message) {
        // A new SendMail is created on each call with the current activity, so the fragment must
        // still be attached when a click listener fires.
        SendMail sendMail = new SendMail(getActivity());
        sendMail.send(message);
    }

    /**
     * Mail gönderirken kullanılmak üzere device bilgileri,versiyon,uygulama versiyonu ve tarih bilgilerini geri döndüren method
     *
     * @return String formatında device bilgileri, uygulama versiyonu ve tarih
     */
    private String getSendMail() {
        // Starts empty, so an exception while building the header yields an empty message rather
        // than null.
        String tmpLog = "";

        try {
            String tmpModel = "Android MODEL " + Build.MODEL;
            String tmpVersiyon = "Android VERSION :" + Build.VERSION.RELEASE;
            String tmpFingerPrint = "Android FINGERPRINT :" + Build.FINGERPRINT;

            // The kk pattern gives the hour of day as 01 to 24, and the date follows the time
            // after a hyphen.
            CharSequence timestamp = DateFormat.format("kk:mm:ss-dd:MM:yyyy", System.currentTimeMillis());
            tmpLog = "INTERRA MOBILE\n" + "APPLICATION VERSION :" + versionCode + "\n" + "Date:" + timestamp + "\n"
                    + tmpModel + "\n" + tmpVersiyon + "\n" + tmpFingerPrint + "\n\n" + "\n";
        } catch (Exception e) {
        	  Logger.e("Error : " + e);
        }

        return tmpLog;
    }
    // EKRAN GEÇİŞLİ MENÜ İÇİN EKLENENLER
    @Override
    public int getIconResourceId() {
        // Icon id and title are only stored here; they stay 0 and null until the setters are
        // called.
        return iconId;
    }

    @Override
    public void setIconResourceId(int id) {
        this.iconId = id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }
}
