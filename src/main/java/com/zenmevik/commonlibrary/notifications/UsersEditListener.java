/*
 * Single no-argument callback interface; it carries no data about what changed.
 */
package com.zenmevik.commonlibrary.notifications;

public interface UsersEditListener {
    public void onUsersEdit();
}
