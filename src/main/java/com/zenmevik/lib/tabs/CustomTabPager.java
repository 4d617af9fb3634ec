package com.zenmevik.lib.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmevik.lib.R;

/**
 * Tab strip over a ViewPager: one tab per page (the adapter's icon when it is an IconTabProvider,
 * else its page title). Tapping a tab selects its page; paging moves the indicator and the
 * selected tab style. Sizes given to the setters are pixels.
 */
public class CustomTabPager extends HorizontalScrollView {

    /**
     * A pager adapter that gives each page an icon instead of a title.
     */
    public interface IconTabProvider {
        int getPageIconResId(int position);
    }

    private final LinearLayout tabsContainer;
    private final PageListener pageListener = new PageListener();
    private ViewPager pager;

    private int tabCount;
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;
    private int selectedPosition = 0;

    private final Paint rectPaint = new Paint();

    private int indicatorColor = 0xFF666666;
    private int indicatorAlpha = 255;
    private int underlineColor = 0x1A000000;
    private int underlineAlpha = 255;
    private int indicatorHeight;
    private int underlineHeight;
    private boolean drawOverlayIndicator = true;
    private boolean shouldExpand = false;

    private int tabPadding;
    private int textSize;
    private int textColor = 0xFF666666;
    /**
     * Until set, the selected tab uses textSize / textColor.
     */
    private int selectedTabTextSize = 0;
    private int selectedTabTextColor;
    private boolean selectedTabTextColorSet = false;
    private int tabBackgroundResId = R.drawable.background_tab;

    public CustomTabPager(Context context) {
        this(context, null);
    }

    public CustomTabPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        indicatorHeight = dp(4);
        underlineHeight = dp(2);
        tabPadding = dp(16);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Binds the strip to the pager; the pager must already have its adapter.
     */
    public void setViewPager(ViewPager pager) {
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        currentPosition = selectedPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            if (adapter instanceof IconTabProvider) {
                ImageButton tab = new ImageButton(getContext());
                tab.setImageResource(((IconTabProvider) adapter).getPageIconResId(i));
                addTab(i, tab);
            } else {
                TextView tab = new TextView(getContext());
                CharSequence title = adapter.getPageTitle(i);
                tab.setText(title != null ? title : "");
                tab.setGravity(Gravity.CENTER);
                tab.setSingleLine();
                addTab(i, tab);
            }
        }
        updateTabStyles();
    }

    private void addTab(final int position, View tab) {
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tabsContainer.addView(tab, position, shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View v = tabsContainer.getChildAt(i);
            if (tabBackgroundResId != 0) {
                v.setBackgroundResource(tabBackgroundResId);
            } else {
                v.setBackgroundColor(Color.TRANSPARENT);
            }
            v.setLayoutParams(shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                boolean selected = i == selectedPosition;
                int size = selected && selectedTabTextSize > 0 ? selectedTabTextSize : textSize;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                tab.setTextColor(selected && selectedTabTextColorSet ? selectedTabTextColor : textColor);
            }
            v.setSelected(i == selectedPosition);
        }
        invalidate();
    }

    /**
     * Gives the first tab the selected style (the pager reports no selection for its first page).
     */
    public void markFirstTabStyle() {
        selectedPosition = 0;
        updateTabStyles();
    }

    private void scrollToChild(int position, int offset) {
        if (tabCount == 0) {
            return;
        }
        View child = tabsContainer.getChildAt(position);
        if (child != null) {
            scrollTo(child.getLeft() + offset, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();

        // the indicator lies between the current tab and the next, as far as the pager has moved
        View currentTab = tabsContainer.getChildAt(currentPosition);
        if (currentTab == null) {
            return;
        }
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }

        rectPaint.setColor(indicatorColor);
        rectPaint.setAlpha(indicatorAlpha);
        canvas.drawRect(lineLeft, drawOverlayIndicator ? 0 : height - indicatorHeight, lineRight, height, rectPaint);

        rectPaint.setColor(underlineColor);
        rectPaint.setAlpha(underlineAlpha);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View tab = tabsContainer.getChildAt(position);
            if (tab != null) {
                scrollToChild(position, (int) (positionOffset * tab.getWidth()));
            }
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            currentPosition = position;
            currentPositionOffset = 0f;
            updateTabStyles();
        }
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabStyles();
    }

    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setSelectedTabTextSize(int textSizePx) {
        this.selectedTabTextSize = textSizePx;
        updateTabStyles();
    }

    public void setSelectedTabTextColor(int textColor) {
        this.selectedTabTextColor = textColor;
        this.selectedTabTextColorSet = true;
        updateTabStyles();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorAlpha(short alpha) {
        this.indicatorAlpha = alpha;
        invalidate();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setUnderLineAlpha(short alpha) {
        this.underlineAlpha = alpha;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    /**
     * Background drawable of each tab.
     */
    public void setTabContainerBackground(int resId) {
        this.tabBackgroundResId = resId;
        updateTabStyles();
    }

    /**
     * true: the indicator covers the whole height of the current tab; false: a bar at its bottom.
     */
    public void setDrawOverlayIndicator(boolean drawOverlayIndicator) {
        this.drawOverlayIndicator = drawOverlayIndicator;
        invalidate();
    }
}
