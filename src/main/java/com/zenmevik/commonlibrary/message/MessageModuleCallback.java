/*
 * Listener contract through which the message module reports a full user dump, new messages, and
 * added, edited or deleted users.
 */
package com.zenmevik.commonlibrary.message;

import java.util.List;

public interface MessageModuleCallback
{
    void onReceiveAllDump(List<MessageUserModel>  webDumpMessageUserModel);
    void onNewMessage(MessageModel newMessage);
    void onNewUser(MessageUserModel newUser);
    void onEditUser(MessageUserModel editUser);
    void onDeleteUser(MessageUserModel deletedUser);
}
