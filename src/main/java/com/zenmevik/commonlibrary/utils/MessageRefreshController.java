/*
 * Keeps messaging users in a map keyed by user id, each with its own message list, and tells
 * registered MessageModuleCallback observers about every change. Mutators update the map first and
 * then notify. Registration and every notification run under mLock, so observers are called one at
 * a time in registration order.
 */
package com.zenmevik.commonlibrary.utils;

import com.zenmevik.commonlibrary.message.MessageModel;
import com.zenmevik.commonlibrary.message.MessageModuleCallback;
import com.zenmevik.commonlibrary.message.MessageUserModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MessageRefreshController {
	
	private ConcurrentHashMap<Integer, MessageUserModel> mDataHash;
	private List<MessageModuleCallback> mObservers;
	private Object mLock;
	
	public MessageRefreshController(){
		this.mDataHash = new ConcurrentHashMap<>();
		this.mObservers = new ArrayList<>();
		this.mLock = new Object();
	}
	
	/**
	 * Entries with an existing id are replaced. Observers receive the list passed in, not the full
	 * map contents.
	 */
	public void addMessagesList(List<MessageUserModel> dataList){
		for (MessageUserModel messageUserModel : dataList) {
			mDataHash.put(messageUserModel.id, messageUserModel);
		}
		notifyObserversUpdateAllDump(dataList);
	}
	
	public void addNewMessage(MessageModel model){
		// Messages from a sender not in the map are dropped without notifying anyone.
		MessageUserModel userModel = mDataHash.get(model.senderId);
		if(userModel != null){
			List<MessageModel> messageList = userModel.messages;
			if(messageList == null){
				messageList = new ArrayList<>();
				userModel.messages = messageList;
			}
			// Keep at most 20 messages: sort newest first and drop the oldest
			if(messageList.size() >= 20){
				// Example: with ids 1 to 20 stored, sorting gives 20 down to 1 and id 1 is
				// removed. The new message is then appended at the end, leaving 20.
				shortModels(messageList);
				messageList.remove(messageList.size() -1);
			}
			messageList.add(model);
			notifyObserversNewMessage(model);
		}
	}
	
	/**
	 * An existing user with the same id is kept unchanged and no notification is sent.
	 */
	public void newMessageUser(MessageUserModel model){
		MessageUserModel userModel = mDataHash.get(model.id);
		if(userModel == null){
			mDataHash.put(model.id, model);
			notifyObserversNewUser(model);
		}
	}

	/**
	 * Only name and title are copied onto the stored model. Observers get the incoming model, not
	 * the stored one.
	 */
	public void editMessageUser(MessageUserModel model){
		MessageUserModel userModel = mDataHash.get(model.id);
		if(userModel != null){
			userModel.name = model.name;
			userModel.title = model.title;
			notifyObserversEditUser(model);
		}
	}
	
	public void deleteMessageUser(MessageUserModel model){
		MessageUserModel userModel = mDataHash.get(model.id);
		if(userModel != null ){
			// Observers are told only if this call actually removed the entry.
			if(mDataHash.remove(userModel.id) != null){
				notifyObserversDeleteUser(model);
			}
		}
	}
	
	/**
	 * Returns false for an observer already present, so each one is called once per event.
	 */
	public boolean register(MessageModuleCallback observer){
		synchronized (mLock) {
			if(!mObservers.contains(observer)){
				return mObservers.add(observer);
			}else{
				return false;
			}
		}
	}
	
	public boolean unregister(MessageModuleCallback observer){
		synchronized (mLock) {
			if(mObservers.contains(observer)){
				return mObservers.remove(observer);
			}else{
				return false;
			}
		}
	}
	
	private void notifyObserversUpdateAllDump(List<MessageUserModel> messagesList){
		synchronized (mLock) {
			for (MessageModuleCallback messageModuleCallback : mObservers) {
				messageModuleCallback.onReceiveAllDump(messagesList);
			}
		}
	}
	
	private void notifyObserversNewUser(MessageUserModel userModel){
		synchronized (mLock) {
			for (MessageModuleCallback messageModuleCallback : mObservers) {
				messageModuleCallback.onNewUser(userModel);
			}
		}
	}

	private void notifyObserversEditUser(MessageUserModel userModel){
		synchronized (mLock) {
			for (MessageModuleCallback messageModuleCallback : mObservers) {
				messageModuleCallback.onEditUser(userModel);
			}
		}
	}

	private void notifyObserversDeleteUser(MessageUserModel userModel){
		synchronized (mLock) {
			for (MessageModuleCallback messageModuleCallback : mObservers) {
				messageModuleCallback.onDeleteUser(userModel);
			}
		}
	}
	
	private void notifyObserversNewMessage(MessageModel model){
		synchronized (mLock) {
			for (MessageModuleCallback messageModuleCallback : mObservers) {
				messageModuleCallback.onNewMessage(model);
			}
		}
	}
	
	/**
	 * Returns a new list sorted by ascending user id; changes to it do not affect the map.
	 */
	public ArrayList<MessageUserModel> getAllMessages(){
		ArrayList<MessageUserModel> result = new ArrayList<>(mDataHash.values());
		shortUserModels(result);
		return result;
	}
	
	public MessageUserModel getMessageUserModel(int ID){
		return mDataHash.get(ID);
	}
	
	private void shortUserModels(List<MessageUserModel> messageList){
		Collections.sort(messageList, new Comparator<MessageUserModel>() {

			@Override
			public int compare(MessageUserModel lhs, MessageUserModel rhs) {
				return (lhs.id.intValue() < rhs.id.intValue()) ? -1 : 1;
			}
		});
	}
	
	/**
	 * Orders messages by descending id, which puts the lowest id last for removal.
	 */
	public void shortModels(List<MessageModel> messageList){
		Collections.sort(messageList, new Comparator<MessageModel>() {

			@Override
			public int compare(MessageModel lhs, MessageModel rhs) {
				return (lhs.id.intValue() < rhs.id.intValue()) ? 1 : -1;
			}
		});
	}
}
