package com.zenmevik.lib.twotoasters.jazzylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView whose cells come in with a transition effect as they scroll into view (JazzyHelper).
 */
public class JazzyGridView extends GridView {

    private JazzyHelper mHelper;

    public JazzyGridView(Context context) {
        super(context);
        init(context, null);
    }

    public JazzyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public JazzyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mHelper = new JazzyHelper(context, attrs);
        super.setOnScrollListener(mHelper);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mHelper.setOnScrollListener(l);
    }

    /**
     * @param transitionEffect 0..14, see JazzyHelper
     */
    public void setTransitionEffect(int transitionEffect) {
        mHelper.setTransitionEffect(transitionEffect);
    }
}
