package com.zenmevik.commonlibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.zenmevik.commonlibrary.message.MessageModel;
import com.zenmevik.commonlibrary.message.MessageUserModel;

import org.junit.Test;

import java.util.Collections;

public class MessageRefreshControllerTest {

    private static MessageModel message(int id, int senderId) {
        MessageModel m = new MessageModel();
        m.id = id;
        m.senderId = senderId;
        return m;
    }

    @Test
    public void firstMessageOfUserIsKeptAndThreadCappedAtTwenty() {
        MessageRefreshController controller = new MessageRefreshController();
        MessageUserModel user = new MessageUserModel();
        user.id = 4;
        controller.addMessagesList(Collections.singletonList(user));

        controller.addNewMessage(message(1, 4));
        controller.addNewMessage(message(2, 99)); // unknown sender: dropped
        assertEquals(1, controller.getMessageUserModel(4).messages.size());

        for (int id = 2; id <= 21; id++) {
            controller.addNewMessage(message(id, 4));
        }
        assertEquals(20, controller.getMessageUserModel(4).messages.size());
        for (MessageModel m : controller.getMessageUserModel(4).messages) {
            assertNotEquals(Integer.valueOf(1), m.id); // the oldest went
        }
    }
}
