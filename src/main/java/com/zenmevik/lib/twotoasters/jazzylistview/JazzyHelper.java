package com.zenmevik.lib.twotoasters.jazzylistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.AbsListView;

import com.zenmevik.lib.R;

import java.util.HashSet;

/**
 * Scroll listener of JazzyListView and JazzyGridView: each item that scrolls into view is brought
 * in with the chosen transition effect (0..14, the "effect" attribute; 0 is none). Attributes:
 * only_animate_new_items (an item animates once), only_animate_fling (only while flinging),
 * max_velocity (items per second above which nothing animates; 0 is no limit).
 */
public class JazzyHelper implements AbsListView.OnScrollListener {

    public static final int STANDARD = 0;
    public static final int GROW = 1;
    public static final int CARDS = 2;
    public static final int CURL = 3;
    public static final int WAVE = 4;
    public static final int FLIP = 5;
    public static final int FLY = 6;
    public static final int REVERSE_FLY = 7;
    public static final int HELIX = 8;
    public static final int FAN = 9;
    public static final int TILT = 10;
    public static final int ZIPPER = 11;
    public static final int FADE = 12;
    public static final int TWIRL = 13;
    public static final int SLIDE_IN = 14;

    public static final int DURATION = 600;

    private int effect = STANDARD;
    private boolean onlyAnimateNewItems;
    private boolean onlyAnimateOnFling;
    private int maxVelocity;

    private boolean isScrolling;
    private boolean isFlingEvent;
    private int firstVisible = -1;
    private int lastVisible = -1;
    private int previousFirstVisible = -1;
    private long previousEventTime;
    private final HashSet<Integer> alreadyAnimatedItems = new HashSet<>();
    private AbsListView.OnScrollListener additionalListener;

    public JazzyHelper(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JazzyListView);
            try {
                setTransitionEffect(a.getInt(R.styleable.JazzyListView_effect, STANDARD));
                onlyAnimateNewItems = a.getBoolean(R.styleable.JazzyListView_only_animate_new_items, false);
                onlyAnimateOnFling = a.getBoolean(R.styleable.JazzyListView_only_animate_fling, false);
                maxVelocity = a.getInt(R.styleable.JazzyListView_max_velocity, 0);
            } finally {
                a.recycle();
            }
        }
    }

    /**
     * An effect outside 0..14 is none.
     */
    public void setTransitionEffect(int effect) {
        this.effect = (effect >= STANDARD && effect <= SLIDE_IN) ? effect : STANDARD;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        additionalListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        isScrolling = scrollState != SCROLL_STATE_IDLE;
        isFlingEvent = scrollState == SCROLL_STATE_FLING;
        if (additionalListener != null) {
            additionalListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean shouldAnimate = isScrolling && (!onlyAnimateOnFling || isFlingEvent) && !tooFast(firstVisibleItem);
        int lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
        if (shouldAnimate && firstVisible != -1) {
            while (lastVisibleItem > lastVisible) {
                lastVisible++;
                animateItem(view.getChildAt(lastVisible - firstVisibleItem), lastVisible, 1);
            }
            while (firstVisibleItem < firstVisible) {
                firstVisible--;
                animateItem(view.getChildAt(firstVisible - firstVisibleItem), firstVisible, -1);
            }
        }
        firstVisible = firstVisibleItem;
        lastVisible = lastVisibleItem;
        if (additionalListener != null) {
            additionalListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private boolean tooFast(int firstVisibleItem) {
        long now = System.currentTimeMillis();
        boolean tooFast = false;
        if (maxVelocity > 0 && previousFirstVisible != -1 && now > previousEventTime) {
            double itemsPerSecond = Math.abs(firstVisibleItem - previousFirstVisible) * 1000.0 / (now - previousEventTime);
            tooFast = itemsPerSecond > maxVelocity;
        }
        if (firstVisibleItem != previousFirstVisible) {
            previousFirstVisible = firstVisibleItem;
            previousEventTime = now;
        }
        return tooFast;
    }

    /**
     * Sets the item to the effect's starting state and animates it to rest. direction is 1 when
     * the item comes in at the bottom, -1 at the top.
     */
    private void animateItem(View item, int position, int direction) {
        if (item == null || effect == STANDARD) {
            return;
        }
        if (onlyAnimateNewItems && !alreadyAnimatedItems.add(position)) {
            return;
        }
        int width = item.getWidth();
        int height = item.getHeight();
        item.animate().cancel();
        item.setPivotX(width / 2f);
        item.setPivotY(height / 2f);
        ViewPropertyAnimator animator = item.animate().setDuration(DURATION);
        switch (effect) {
            case GROW:
                item.setScaleX(0.01f);
                item.setScaleY(0.01f);
                animator.scaleX(1f).scaleY(1f);
                break;
            case CARDS:
                item.setPivotY(direction > 0 ? 0 : height);
                item.setRotationX(90 * direction);
                item.setTranslationY(height * direction);
                animator.rotationX(0).translationY(0);
                break;
            case CURL:
                item.setPivotX(0);
                item.setRotationY(90);
                animator.rotationY(0);
                break;
            case WAVE:
                item.setTranslationX(-width);
                animator.translationX(0);
                break;
            case FLIP:
                item.setRotationX(-90 * direction);
                animator.rotationX(0);
                break;
            case FLY:
                item.setRotationX(-135 * direction);
                item.setTranslationY(height * 1.5f * direction);
                animator.rotationX(0).translationY(0);
                break;
            case REVERSE_FLY:
                item.setRotationX(135 * direction);
                item.setTranslationY(-height * 1.5f * direction);
                animator.rotationX(0).translationY(0);
                break;
            case HELIX:
                item.setRotationY(180 * direction);
                animator.rotationY(0);
                break;
            case FAN:
                item.setPivotX(0);
                item.setPivotY(0);
                item.setRotation(70 * direction);
                animator.rotation(0);
                break;
            case TILT:
                item.setScaleX(0.7f);
                item.setScaleY(0.7f);
                item.setTranslationY(height / 2f * direction);
                animator.scaleX(1f).scaleY(1f).translationY(0);
                break;
            case ZIPPER:
                item.setTranslationX((position % 2 == 0 ? -1 : 1) * width);
                animator.translationX(0);
                break;
            case FADE:
                item.setAlpha(0f);
                animator.alpha(1f);
                break;
            case TWIRL:
                item.setRotationX(60 * direction);
                item.setRotationY(60 * direction);
                item.setRotation(30 * direction);
                item.setAlpha(0f);
                animator.rotationX(0).rotationY(0).rotation(0).alpha(1f);
                break;
            case SLIDE_IN:
                item.setTranslationY(height / 2f * direction);
                animator.translationY(0);
                break;
        }
        animator.start();
    }
}
