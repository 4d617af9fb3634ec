/*
 * Callback type whose one method, onClick, is handed a device id.
 */
package com.zenmevik.commonlibrary.callbacks;

public interface ITaskRefreshCallback {
    abstract void onClick(int deviceId);
}
