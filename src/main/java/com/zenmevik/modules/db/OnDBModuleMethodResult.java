/*
 * Callback that receives a single untyped result object through onResult.
 */
package com.zenmevik.modules.db;

public interface OnDBModuleMethodResult {
    void onResult(Object obj);
}
