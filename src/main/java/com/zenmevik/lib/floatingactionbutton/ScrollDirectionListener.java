/*
 * Callback interface with one method per vertical scroll direction.
 */
package com.zenmevik.lib.floatingactionbutton;

public interface ScrollDirectionListener {
    public void onScrollUp();
    public void onScrollDown();
}
