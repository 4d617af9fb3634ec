/*
 * Mutable holder for one string value, starting out as null.
 */
package com.zenmevik.modules.db;

public class LastValue
{
    public String value;
    
    public LastValue() {
        this.value = null;
    }
}
