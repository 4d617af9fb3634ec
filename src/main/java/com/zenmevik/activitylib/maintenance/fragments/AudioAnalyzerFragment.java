package com.zenmevik.activitylib.maintenance.fragments;

import android.Manifest;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.zenmevik.activitylib.R;
import com.zenmevik.activitylib.maintenance.audiohelper.AnalyzeView;
import com.zenmevik.activitylib.maintenance.audiohelper.DoubleSineGen;

/**
 * Plays two tones on the speaker while recording from the microphone, and plots the level heard
 * every tenth of a second; the lowest and highest level are shown above the plot.
 */
public class AudioAnalyzerFragment extends BaseFragment {

    private static final double LOW_TONE_HZ = 1000;
    private static final double HIGH_TONE_HZ = 3000;
    private static final int BLOCKS_PER_TONE = 10;

    private Button btnPlay;
    private TextView tvMin, tvMax;
    private AnalyzeView plot;
    private boolean playing = false;
    private double minDb, maxDb;

    public static AudioAnalyzerFragment newInstance(String title) {
        AudioAnalyzerFragment myFragment = new AudioAnalyzerFragment();

        Bundle args = new Bundle();
        args.putString("ARG_TITLE", title);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_audio_analyzer, container, false);
        btnPlay = (Button) rootView.findViewById(R.id.btnPlay);
        tvMin = (TextView) rootView.findViewById(R.id.min);
        tvMax = (TextView) rootView.findViewById(R.id.max);
        plot = (AnalyzeView) rootView.findViewById(R.id.plot);
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 0);
        }
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!playing) {
                    playing = true;
                    plot.clear();
                    minDb = Double.MAX_VALUE;
                    maxDb = -Double.MAX_VALUE;
                    new Thread(playAndListen, "AUDIO_ANALYZER").start();
                }
            }
        });
        return rootView;
    }

    private final Runnable playAndListen = new Runnable() {
        @Override
        public void run() {
            int sampleRate = plot.getSampleRate();
            // A block is a tenth of a second, kept even because DoubleSineGen writes samples in
            // pairs.
            int block = (sampleRate / 10) & ~1;
            int trackBuffer = Math.max(AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT), block * 2);
            int recordBuffer = Math.max(AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), block * 2);
            AudioTrack track = null;
            AudioRecord record = null;
            try {
                track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, trackBuffer, AudioTrack.MODE_STREAM);
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, recordBuffer);
                record.startRecording();
                track.play();
                double[] samples = new double[block];
                short[] pcm = new short[block];
                short[] heard = new short[block];
                DoubleSineGen[] tones = {new DoubleSineGen(LOW_TONE_HZ, sampleRate, 0.5), new DoubleSineGen(HIGH_TONE_HZ, sampleRate, 0.5)};
                for (DoubleSineGen tone : tones) {
                    for (int b = 0; b < BLOCKS_PER_TONE; b++) {
                        tone.getSamples(samples);
                        for (int i = 0; i < block; i++) pcm[i] = (short) (samples[i] * Short.MAX_VALUE);
                        track.write(pcm, 0, block);
                        int read = record.read(heard, 0, block);
                        showLevel(levelDb(heard, read));
                    }
                }
            } catch (Exception e) {
                Logger.e("Error:" + e);
            } finally {
                if (track != null) track.release();
                if (record != null) record.release();
                playing = false;
            }
        }
    };

    /**
     * RMS level of the samples in dB below full scale; silence gives negative infinity.
     */
    private static double levelDb(short[] samples, int count) {
        double sum = 0;
        for (int i = 0; i < count; i++) sum += (double) samples[i] * samples[i];
        double rms = count > 0 ? Math.sqrt(sum / count) / Short.MAX_VALUE : 0;
        return 20 * Math.log10(rms);
    }

    private void showLevel(final double db) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                plot.addLevel(db);
                minDb = Math.min(minDb, db);
                maxDb = Math.max(maxDb, db);
                tvMin.setText(String.format("min: %.1f dB", minDb));
                tvMax.setText(String.format("max: %.1f dB", maxDb));
            }
        });
    }
}
