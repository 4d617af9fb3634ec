package com.zenmevik.modules.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenmevik.commonlibrary.message.MessageModel;
import com.zenmevik.commonlibrary.message.MessageModuleCallback;
import com.zenmevik.commonlibrary.message.MessageUserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Message threads per user, as the controller keeps them. */
@RunWith(RobolectricTestRunner.class)
public class MessageModuleTest {

    private static MessageModel message(int aId, int aSender) {
        MessageModel tMessage = new MessageModel();
        tMessage.id = aId;
        tMessage.senderId = aSender;
        return tMessage;
    }

    @Test
    public void threadKeepsTheNewestTwentyAndObserversHearEachMessage() throws Exception {
        final CountDownLatch tHeard = new CountDownLatch(21);
        MessageModule.getInstance().register(new MessageModuleCallback() {
            public void onReceiveAllDump(List<MessageUserModel> aUsers) {
            }

            public void onNewMessage(MessageModel aMessage) {
                tHeard.countDown();
            }

            public void onNewUser(MessageUserModel aUser) {
            }

            public void onEditUser(MessageUserModel aUser) {
            }

            public void onDeleteUser(MessageUserModel aUser) {
            }
        });
        MessageUserModel tUser = new MessageUserModel();
        tUser.id = 5;
        MessageModule.getInstance().addMessagesList(Collections.singletonList(tUser));

        for (int i = 1; i <= 21; i++) {
            assertTrue(MessageModule.getInstance().addNewMessage(message(i, 5)));
        }
        assertFalse(MessageModule.getInstance().addNewMessage(message(22, 6)));

        assertTrue(tHeard.await(5, TimeUnit.SECONDS));
        List<MessageModel> tThread = MessageModule.getInstance().getAllMessages().get(0).messages;
        assertEquals(20, tThread.size());
        assertEquals(21, (int) tThread.get(19).id);
        assertFalse(tThread.stream().anyMatch(m -> m.id == 1));
    }
}
