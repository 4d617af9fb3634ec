/*
 * Callback contract receiving an entered password string through one method.
 */
package com.zenmevik.mobile.interfaces;

public interface OnPasswordEnteredListener {
    void onPasswordEntered(String savePassword);
}
