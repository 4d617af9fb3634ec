/*
 * Draws a horizontal-blind graphic: a background fill, a thick top bar, evenly spaced leaf lines,
 * two background-colored vertical lines cutting through them, and a percentage label. Attributes
 * or defaults seed the private ViewData holder, and setters change its colors and leaf count. Each
 * onDraw re-derives the leaf thickness from the view height before painting.
 */
package com.zenmevik.lib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.zenmevik.lib.R;

public class FlatCurtainView extends View {

    ViewData mViewData;

    public FlatCurtainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        commonSettings( context,attrs, defStyleAttr );
    }

    public FlatCurtainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        commonSettings( context,attrs, 0 );
    }

    public FlatCurtainView(Context context) {
        super(context);
        commonSettings( context,null, 0 );
    }

    /**
     * Missing attributes fall back to white, leaf position 0 and a maximum of 50, unlike
     * ViewData's 25 and 25, which apply when there are no attributes. An exception is printed, and
     * any values read before it stay.
     */
    private void commonSettings( Context context, AttributeSet attrs, int defStyle) {
        mViewData = new ViewData();

        if (attrs != null) {
            TypedArray typedArray = null;
            try {
                typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CurtainView);
                mViewData.backgroundColor = typedArray.getColor(R.styleable.CurtainView_spaceColor, 0xFFFFFFFF);
                mViewData.emptyPaint.setColor(mViewData.backgroundColor);
                mViewData.leafPositon = typedArray.getInt(R.styleable.CurtainView_leafPosition, 0);
                mViewData.maxLeafCount = typedArray.getInt(R.styleable.CurtainView_maxLeafCount, 50);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (typedArray != null) {
                    typedArray.recycle();
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Sizes are recomputed on every draw, so resizing needs no extra hook; height 540 gives
        // leafHeight (540 - 40) / (25 * 2) = 10.
        mViewData.width = getWidth();
        mViewData.height = getHeight();
        mViewData.calculateSizes();
        drawCurtain(canvas);
        super.onDraw(canvas);
    }

    private void drawCurtain( Canvas canvas ){
        canvas.drawColor(mViewData.backgroundColor);//BACKGROUND

        canvas.drawLine( 0, mViewData.topLeafHeight / 2, mViewData.width, mViewData.topLeafHeight / 2, mViewData.curtainPaint );//TOP BAR

        // Leaves start half a bar height below the bar and step down by two leaf heights, which
        // leaves a leaf-thick gap between them; with leafHeight 10 they fall at 30, 50, 70.
        float pos = mViewData.topLeafHeight + (mViewData.topLeafHeight / 2);


        for( int i = 0; i < mViewData.leafPositon; i++ ){

            // Lines that would start below the view are cut off, and the count that fit is logged.
            if( pos > mViewData.height ){
                Log.i("MAX", "count :" + i );
                break;
            }
            canvas.drawLine(0, pos, mViewData.width, pos, mViewData.curtainLeafPaint );
            pos += mViewData.leafHeight + mViewData.leafHeight;
        }

        // Drawn with the background paint at leaf thickness; width is an int, so width 601 places
        // the lines at 100 and 100 * 5 = 500.
        float arrowPos = mViewData.width / 6;
        canvas.drawLine(arrowPos, mViewData.topLeafHeight + mViewData.leafHeight, arrowPos, mViewData.height, mViewData.emptyPaint);

        arrowPos = mViewData.width / 6 * 5;
        canvas.drawLine(arrowPos, mViewData.topLeafHeight + mViewData.leafHeight, arrowPos, mViewData.height, mViewData.emptyPaint);


        // Integer percentage with the sign first; maxLeafCount must be non-zero, and 10 of 50
        // prints %20.
        canvas.drawText("%"+ (mViewData.leafPositon * 100) / mViewData.maxLeafCount, mViewData.width / 2, mViewData.topLeafHeight - 2, mViewData.textPaint );


    }

    /**
     * Stores the color for drawCurtain instead of setting View's own background, and recolors the
     * gap lines to match.
     */
    @Override
    public void setBackgroundColor(int color) {
        mViewData.backgroundColor = color;
        mViewData.emptyPaint.setColor(mViewData.backgroundColor);
    }


    public void setCurtainTopColor(int color){
        mViewData.curtainPaint.setColor(color);
    }

    public void setCurtainLeafColor(int color){
        mViewData.curtainLeafPaint.setColor(color);
    }

    public void setCurrentLeafPosition(int position){
        mViewData.leafPositon = position;
    }

    public int getCurrentLeafPosition(){
        return mViewData.leafPositon;
    }


    private class ViewData{
        public int height;
        public int width;
        public float leafHeight = 0;
        public float topLeafHeight = 20;
        public int leafPositon = 25;
        public int maxLeafCount = 25;
        public Paint curtainPaint = new Paint();
        public Paint curtainLeafPaint = new Paint();
        public Paint emptyPaint = new Paint();
        public Paint textPaint = new Paint();
        public int backgroundColor;

        public ViewData(){

            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(16);
            textPaint.setTextAlign(Paint.Align.CENTER);

            backgroundColor = Color.WHITE;
            curtainPaint.setColor(Color.BLACK);
            // The top bar keeps this width; the leaf and gap strokes stay zero-width until
            // calculateSizes runs.
            curtainPaint.setStrokeWidth(topLeafHeight);
            curtainLeafPaint.setColor(Color.BLACK);
            curtainLeafPaint.setStrokeWidth(leafHeight);
            emptyPaint.setColor(backgroundColor);
            emptyPaint.setStrokeWidth(leafHeight);
        }

        public void calculateSizes(){
            float leafCanvasHeight = height-(topLeafHeight*2);
            leafHeight = (Math.abs((leafCanvasHeight / (maxLeafCount * 2))));
            curtainLeafPaint.setStrokeWidth(leafHeight);
            emptyPaint.setStrokeWidth(leafHeight);
        }
    }
}
