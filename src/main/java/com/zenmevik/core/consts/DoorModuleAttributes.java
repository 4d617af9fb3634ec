/*
 * Two string keys for a door module's set value and function type.
 */
package com.zenmevik.core.consts;

public class DoorModuleAttributes {
    public static final String SET_VALUE = "SetValue";
    public static final String FUNCTION_TYPE = "FunctionType";
}
