package com.zenmevik.lib.floatingactionbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.zenmevik.lib.R;

/**
 * Round action button: a filled circle in fab_colorNormal (fab_colorPressed while pressed,
 * fab_colorDisabled when disabled, fab_colorRipple ripple), fab_size_normal or, with
 * fab_type="mini", fab_size_mini across; fab_shadow raises it above the content.
 */
public class FloatingActionButton extends ImageButton {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_MINI = 1;

    private int mColorNormal;
    private int mColorPressed;
    private int mColorRipple;
    private int mColorDisabled;
    private boolean mShadow;
    private int mType;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mColorNormal = getResources().getColor(R.color.material_blue_500);
        mColorPressed = darken(mColorNormal);
        mColorRipple = 0x40FFFFFF;
        mColorDisabled = 0xFFBDBDBD;
        mShadow = true;
        mType = TYPE_NORMAL;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloatingActionButton);
            try {
                mColorNormal = a.getColor(R.styleable.FloatingActionButton_fab_colorNormal, mColorNormal);
                mColorPressed = a.getColor(R.styleable.FloatingActionButton_fab_colorPressed, darken(mColorNormal));
                mColorRipple = a.getColor(R.styleable.FloatingActionButton_fab_colorRipple, mColorRipple);
                mColorDisabled = a.getColor(R.styleable.FloatingActionButton_fab_colorDisabled, mColorDisabled);
                mShadow = a.getBoolean(R.styleable.FloatingActionButton_fab_shadow, mShadow);
                mType = a.getInt(R.styleable.FloatingActionButton_fab_type, TYPE_NORMAL);
            } finally {
                a.recycle();
            }
        }
        updateBackground();
    }

    private static int darken(int color) {
        int r = (int) (((color >> 16) & 0xFF) * 0.8f);
        int g = (int) (((color >> 8) & 0xFF) * 0.8f);
        int b = (int) ((color & 0xFF) * 0.8f);
        return (color & 0xFF000000) | (r << 16) | (g << 8) | b;
    }

    private Drawable circle(int color) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(color);
        return drawable;
    }

    private void updateBackground() {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{-android.R.attr.state_enabled}, circle(mColorDisabled));
        states.addState(new int[]{android.R.attr.state_pressed}, circle(mColorPressed));
        states.addState(new int[]{}, circle(mColorNormal));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setBackground(new RippleDrawable(ColorStateList.valueOf(mColorRipple), states, null));
            setElevation(mShadow ? getResources().getDimension(R.dimen.fab_elevation_lollipop) : 0f);
        } else {
            setBackgroundDrawable(states);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = getResources().getDimensionPixelSize(mType == TYPE_MINI ? R.dimen.fab_size_mini : R.dimen.fab_size_normal);
        setMeasuredDimension(size, size);
    }
}
