/*
 * Logic item that links an action id to a logic content tree and carries a sort position.
 */
package com.zenmevik.commonlibrary.models;

import java.util.Comparator;

public class LogicItem {
    public int logicItemId;
    public int logicActionId;
    public LogicContent logicContent = null;
    public int order;

    public static class ItemComparator implements Comparator<LogicItem> {
        public int compare(LogicItem left, LogicItem right) {
            // Sorts ascending by order, and equal orders give 0. Explicit comparisons avoid the
            // int overflow that left.order - right.order could hit at extreme values.
            return left.order > right.order ? 1 : (left.order < right.order) ? -1 : 0;
        }
    }
}
