/*
 * Shows system details: the uptime from a telnet "uptime" command, the app's version name, and the
 * firmware version and device type read from a version file. setSystemInfo runs on every resume.
 * The telnet call runs on a background thread that posts the parsed uptime to the UI, while the
 * version name and the file fields are set directly on the calling thread. Firmware and DeviceType
 * read the same file, taking its first and third comma-separated fields.
 */
package com.zenmevik.activitylib.maintenance.fragments;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.zenmevik.activitylib.R;
import com.zenmevik.activitylib.maintenance.MainActivity;
import com.zenmevik.core.consts.TelnetInformations;
import com.zenmevik.core.utils.InterraTelnetClientV2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SystemInfoFragment extends BaseFragment {
    private TextView tv_firmwareVersionText;
    private TextView tv_interraApkVersionText;
    private TextView tv_upTimeText;
    private TextView tv_InterraType_Text;
    /**
     * Written by the background thread in setSystemInfo and read by the UI runnable it posts; when
     * parsing fails it keeps its previous value, which is null at first.
     */
    private String strUpTime;

    public static SystemInfoFragment newInstance(String title)
    {
        SystemInfoFragment myFragment = new SystemInfoFragment();

        Bundle args = new Bundle();
        args.putString("ARG_TITLE", title);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_system_info, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so all four values are read again each time the screen comes back.
        setSystemInfo();
    }

    private void initView(View rootView)
    {
        tv_firmwareVersionText = (TextView) rootView.findViewById(R.id.tv_firmwareVersionText);
        tv_interraApkVersionText = (TextView) rootView.findViewById(R.id.tv_interraApkVersionText);
        tv_InterraType_Text = (TextView) rootView.findViewById(R.id.tv_interra_type_text);
        tv_upTimeText = (TextView) rootView.findViewById(R.id.tv_uptime_text);
    }

    private void setSystemInfo()
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Connects to the telnet service on this device, at loopback port 23 (setting zenmevik.shell.port).
                InterraTelnetClientV2 telnetClient = new InterraTelnetClientV2(TelnetInformations.SERVER_ADDRESS, TelnetInformations.PORT);
                try {
                    // The uptime text sits on the fourth line of the telnet reply
                    String[] lines = telnetClient.sendCommand("uptime").split("\\r?\\n");
                    // Takes the text from the tenth character of that line up to two characters
                    // before "idle"; a reply with fewer lines, or a line without "idle", throws,
                    // and the exception is only logged.
                    strUpTime = lines[3].substring(9,lines[3].indexOf("idle")-2);
                }catch (Exception anyExc){
                    Logger.e("Error:" + anyExc);
                }
                // The fragment may be detached by the time telnet replies; with no activity the
                // update is dropped.
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_upTimeText.setText(strUpTime);
                    }
                });
            }}).start();

        try {
            // Uses the version name of the package that MainActivity.instance runs under; a
            // missing package is logged and the label is left unchanged.
            tv_interraApkVersionText.setText(getActivity().getPackageManager().getPackageInfo(MainActivity.instance.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException anyExc) {
            Logger.e("Error:" + anyExc);
        }
        tv_firmwareVersionText.setText(Firmware());
        tv_InterraType_Text.setText(DeviceType());
    }

    private String Firmware() {
        // The file path can be overridden with the zenmevik.version.file system property; both
        // methods read the same file.
        return LineReadFromFile(System.getProperty("zenmevik.version.file", "/boot/version.txt"), 0);
    }

    private String DeviceType() {
        return LineReadFromFile(System.getProperty("zenmevik.version.file", "/boot/version.txt"), 2);
    }

    /**
     * Returns the field at index lineNumber after newlines become commas, or "-1" if the file
     * can't be read or has too few fields. Example: "1.2\nbox\nmini\n" becomes "1.2,box,mini,", so
     * index 0 gives "1.2" and index 2 gives "mini". A comma inside a line also splits it, which
     * shifts the indices of later fields.
     */
    private String LineReadFromFile(String FILENAME, int lineNumber) {
        String ret = "-1";
        FileInputStream fis = null;
        try {
            File queryFile = new File(FILENAME);
            // The buffer is sized from the file length; a missing file gives length 0, the stream
            // constructor then throws FileNotFoundException, and ret stays "-1".
            int imageLen = (int) queryFile.length();
            byte[] Data = new byte[imageLen];

            fis = new FileInputStream(queryFile);
            fis.read(Data);
            // Turn line breaks into commas so the lines can be split
            for (int i = 0; i < imageLen; i++)
                if (Data[i] == 0xa) Data[i] = 0x2c;
            ret = new String(Data).trim();
            fis.close();

            // split drops trailing empty strings, so the comma left by a final newline adds no
            // field.
            String[] frag = ret.trim().split(",");
            ret = lineNumber < frag.length ? frag[lineNumber] : "-1";
        } catch (FileNotFoundException e) {
            Logger.e("Error:" + e);
        } catch (IOException e) {
            Logger.e("Error:" + e);
        } finally {
            // Closes the stream if an exception skipped the close above; an error from this second
            // close is ignored.
            if (fis != null)
                try { fis.close(); } catch (IOException e) { }
        }
        return ret;
    }

}
