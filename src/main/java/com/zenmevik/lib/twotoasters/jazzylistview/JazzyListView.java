package com.zenmevik.lib.twotoasters.jazzylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView whose items come in with a transition effect as they scroll into view (JazzyHelper).
 */
public class JazzyListView extends ListView {

    private JazzyHelper mHelper;

    public JazzyListView(Context context) {
        super(context);
        init(context, null);
    }

    public JazzyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public JazzyListView(Context context, AttributeSet attrs, int defStyle) {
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
