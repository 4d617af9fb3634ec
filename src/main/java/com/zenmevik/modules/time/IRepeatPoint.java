/*
 * Gives the string key under which a repeating schedule is filed.
 */
package com.zenmevik.modules.time;

public interface IRepeatPoint {
    String getRepeatPoint();
}
