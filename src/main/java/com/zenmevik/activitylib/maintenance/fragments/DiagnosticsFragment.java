package com.zenmevik.activitylib.maintenance.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.zenmevik.activitylib.R;
import com.zenmevik.activitylib.catlog.reader.LogcatProcessReader;
import com.zenmevik.activitylib.catlog.reader.LogcatReader;

import java.io.IOException;

/**
 * Starts the log reader and shows the log lines it reads; a second press stops it.
 */
public class DiagnosticsFragment extends BaseFragment {

    private Button btnStartLogCat;
    private TextView logOutput;
    private LogcatReader logcatReader;

    public static DiagnosticsFragment newInstance(String title) {
        DiagnosticsFragment myFragment = new DiagnosticsFragment();

        Bundle args = new Bundle();
        args.putString("ARG_TITLE", title);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_diagnostics, container, false);
        btnStartLogCat = (Button) rootView.findViewById(R.id.btn_startLogCat);
        logOutput = (TextView) rootView.findViewById(R.id.log_output_text);
        btnStartLogCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (logcatReader != null) {
                    logcatReader.killQuietly();
                    logcatReader = null;
                } else {
                    startReader();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (logcatReader != null) {
            logcatReader.killQuietly();
            logcatReader = null;
        }
        super.onDestroyView();
    }

    private void startReader() {
        final LogcatReader reader;
        try {
            reader = new LogcatProcessReader();
        } catch (IOException e) {
            Logger.e("Error:" + e);
            logOutput.setText("Error:" + e.getMessage());
            return;
        }
        logcatReader = reader;
        logOutput.setText("");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        final String shown = line;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Like the KNX log, the view is cleared once it passes 100 lines.
                                if (logOutput.getLineCount() > 100) {
                                    logOutput.setText("");
                                }
                                logOutput.append(shown + "\n");
                            }
                        });
                    }
                } catch (Exception e) {
                    Logger.e("Error:" + e);
                }
            }
        }, "LOGCAT_READER").start();
    }
}
