package com.zenmevik.activitylib.maintenance.audiohelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zenmevik.activitylib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Plots the sound levels heard, one bar per level, from cutoffDb (empty) up to 0 dB (full height).
 * Attributes: sampleRate (Hz the analyzer works at) and cutoffDb (lowest level shown).
 */
public class AnalyzeView extends View
{
    private int sampleRate = 8000;
    private float cutoffDb = -90f;
    private final List<Double> levels = new ArrayList<Double>();
    private final Paint paint = new Paint();

    public AnalyzeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AnalyzeView);
        try {
            sampleRate = a.getInt(R.styleable.AnalyzeView_sampleRate, sampleRate);
            cutoffDb = a.getFloat(R.styleable.AnalyzeView_cutoffDb, cutoffDb);
        } finally {
            a.recycle();
        }
        paint.setColor(Color.rgb(21, 101, 192));
    }

    public int getSampleRate()
    {
        return sampleRate;
    }

    /**
     * Adds a level in dB; levels below cutoffDb are drawn as cutoffDb.
     */
    public void addLevel(double db)
    {
        levels.add(Math.max(cutoffDb, Math.min(0, db)));
        invalidate();
    }

    public void clear()
    {
        levels.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (levels.isEmpty()) return;
        float barWidth = (float) getWidth() / levels.size();
        for (int i = 0; i < levels.size(); i++) {
            float barHeight = (float) ((levels.get(i) - cutoffDb) / -cutoffDb * getHeight());
            canvas.drawRect(i * barWidth, getHeight() - barHeight, (i + 1) * barWidth - 1, getHeight(), paint);
        }
    }
}
