/*
 * Keeps message users in memory, keyed by user id, each with a list of recent messages, and tells
 * registered callbacks about every change. Each mutating method updates the map first and then
 * queues one task per registered callback on the module's cached thread pool, so callbacks run
 * later on pool threads and in no fixed order. The observer list is guarded by mLock, while the
 * user map is a concurrent map read and written without that lock. The single instance is built
 * when the class loads and is reached through getInstance.
 */
package com.zenmevik.modules.message;

import com.zenmevik.commonlibrary.BaseModule;
import com.zenmevik.commonlibrary.BaseTask;
import com.zenmevik.commonlibrary.enums.ModuleTypes;
import com.zenmevik.commonlibrary.message.MessageModel;
import com.zenmevik.commonlibrary.message.MessageModuleCallback;
import com.zenmevik.commonlibrary.message.MessageUserModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class MessageModule extends BaseModule {
    /**
     * Users keyed by their id; an incoming message is matched to a user by the message's senderId.
     */
    private ConcurrentHashMap<Integer, MessageUserModel> mDataHash = new ConcurrentHashMap<>();


    private static MessageModule mInstance = null;
    private List<MessageModuleCallback> mObservers;
    private Object mLock;

    static {
        // Built eagerly at class load, so getInstance never returns null; the module type is set
        // right after the constructor runs.
        mInstance = new MessageModule();
        mInstance.mModuleType = ModuleTypes.MESSAGE;
    }

    private MessageModule() {
        mObservers = new ArrayList<MessageModuleCallback>();
        mLock = new Object();
        mExecuterService = Executors.newCachedThreadPool();
    }


    public static MessageModule getInstance() {
        return mInstance;
    }


    @Override
    public ModuleTypes getModuleType() {
        return mModuleType;
    }

    @Override
    public void runTask(BaseTask task) {
        mExecuterService.execute(task);
    }


    /**
     * An entry whose id is already present is replaced; observers get the list passed in, not the
     * whole map.
     */
    public void addMessagesList(List<MessageUserModel> messageModels) {
        for (MessageUserModel msg : messageModels) {
            mDataHash.put(msg.id, msg);
        }
        notifyObserversUpdateAllDump(messageModels);
    }

    public boolean addNewMessage(MessageModel message) {
        // A sender with no user entry gets false and no notification.
        MessageUserModel messageUserModel = mDataHash.get(message.senderId);
        if (messageUserModel != null) {
            List<MessageModel> messages = messageUserModel.messages;
            if (messages == null) {
                messages = new ArrayList<MessageModel>();
                messageUserModel.messages = messages;
            }


            // A user keeps up to 20 messages. At 20 or more, the list is sorted by id, highest
            // first, and the last entry (the lowest id) is dropped before the new message is
            // added. Example: ids 1 to 20 become 20..1, id 1 is removed, and the list is back at
            // 20 after the add.
            if (messages.size() >= 20) {
                shortModels(messages);
                messages.remove(messages.size() - 1);
            }
            notifyObserversNewMessage(message);
            return messages.add(message);
        }
        return false;
    }

    private void shortModels(List<MessageModel> messages) {
        Collections.sort(messages, new Comparator<MessageModel>() {
            @Override
            public int compare(MessageModel lhs, MessageModel rhs) {
                // Orders by descending id, so lower ids sort to the end of the list.
                return lhs.id < rhs.id ? 1 : -1;
            }
        });
    }


    public boolean newOrEditMessageUser(MessageUserModel message) {
        MessageUserModel message_ = mDataHash.get(message.id);
        if (message_ == null) {
            mDataHash.put(message.id, message);
            notifyObserversNewUser(message);
        } else {
            // Only name and title are copied into the stored user, so its message list is kept;
            // observers receive the argument, not the stored object.
            message_.name = message.name;
            message_.title = message.title;
            notifyObserversEditUser(message);
        }
        return true;
    }

    public boolean deleteMessageUser(MessageUserModel message) {
        MessageUserModel message_ = mDataHash.get(message.id);
        // Returns false and notifies nobody when the id is unknown.
        if (message_ != null && mDataHash.remove(message_.id) != null) {
            notifyObserversDeleteUser(message);
            return true;
        }
        return false;
    }

    public boolean register(MessageModuleCallback obj) {
        boolean result = false;
        synchronized (mLock) {
            // An observer already in the list is not added twice, and the call then returns false.
            if (!mObservers.contains(obj)) {
                result = mObservers.add(obj);
            }
        }
        return result;
    }

    public boolean unregister(MessageModuleCallback obj) {
        boolean result = false;
        synchronized (mLock) {
            if (mObservers.contains(obj)) {
                result = mObservers.remove(obj);
            }
        }
        return result;
    }

    private void notifyObserversUpdateAllDump(final List<MessageUserModel> models) {
        synchronized (mLock) {
            // The lock is held only while the tasks are queued, so register and unregister wait
            // for the queuing, not for the callbacks to finish.
            for (final MessageModuleCallback callback : mObservers) {
                mExecuterService.execute(new MessageAllDumpRunnable(callback, models) {
                    @Override
                    public void run() {
                        callback.onReceiveAllDump(models);
                    }
                });
            }
        }
    }

    private void notifyObserversNewUser(final MessageUserModel user) {
        synchronized (mLock) {
            for (final MessageModuleCallback callback : mObservers) {
                mExecuterService.execute(new MessageUserRunnable(callback, user) {
                    @Override
                    public void run() {
                        callback.onNewUser(model);
                    }
                });
            }
        }
    }

    private void notifyObserversEditUser(final MessageUserModel user) {
        synchronized (mLock) {
            for (final MessageModuleCallback callback : mObservers) {
                mExecuterService.execute(new MessageUserRunnable(callback, user) {
                    @Override
                    public void run() {
                        callback.onEditUser(model);
                    }
                });
            }
        }
    }


    private void notifyObserversDeleteUser(final MessageUserModel user) {
        synchronized (mLock) {
            for (final MessageModuleCallback callback : mObservers) {
                mExecuterService.execute(new MessageUserRunnable(callback, user) {
                    @Override
                    public void run() {
                        callback.onDeleteUser(model);
                    }
                });
            }
        }
    }

    private void notifyObserversNewMessage(final MessageModel message) {
        synchronized (mLock) {
            for (final MessageModuleCallback callback : mObservers) {
                mExecuterService.execute(new MessageRunnable(callback, message) {
                    @Override
                    public void run() {
                        callback.onNewMessage(model);
                    }
                });
            }
        }
    }


    /**
     * Carries the callback and payload into the anonymous subclasses built by the notify methods,
     * whose run reads these fields.
     */
    private abstract class MessageAllDumpRunnable implements Runnable {
        MessageModuleCallback callback;
        List<MessageUserModel> models;

        public MessageAllDumpRunnable(MessageModuleCallback callback, List<MessageUserModel> models) {
            this.callback = callback;
            this.models = models;
        }
    }

    private abstract class MessageUserRunnable implements Runnable {
        MessageModuleCallback callback;
        MessageUserModel model;

        public MessageUserRunnable(MessageModuleCallback callback, MessageUserModel model) {
            this.callback = callback;
            this.model = model;
        }
    }

    private abstract class MessageRunnable implements Runnable {
        MessageModuleCallback callback;
        MessageModel model;

        public MessageRunnable(MessageModuleCallback callback, MessageModel model) {
            this.callback = callback;
            this.model = model;
        }
    }


    /**
     * A new list over the map's current values; changing it leaves the map alone, though the user
     * objects in it are the stored ones.
     */
    public ArrayList<MessageUserModel> getAllMessages() {
        return new ArrayList<MessageUserModel>(mDataHash.values());
    }
}
