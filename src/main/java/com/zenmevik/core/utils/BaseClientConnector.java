/*
 * Fans connection events out to every registered ConnectionStateListener on one background thread.
 * Each publish method wraps the listener map, and for three of them a message or count, in a
 * Runnable and hands it to a single-thread executor, so events reach listeners in the order they
 * were published and never on the caller's thread. Each listener call sits in its own try block,
 * so a failing listener prints its stack trace and the rest still get the event.
 */
package com.zenmevik.core.utils;

import com.zenmevik.core.runnables.RunnableSingleModel;
import com.zenmevik.core.runnables.RunnableTwoModel;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseClientConnector {
    /**
     * Must be assigned before any publish method is called: each task captures the map reference
     * at that moment, and a null reference makes values() throw on the executor thread, outside
     * the per-listener try.
     */
    public ConcurrentHashMap<Integer, ClientConnector.ConnectionStateListener> listenerList;
    /**
     * One worker thread means tasks run strictly one after another in submission order, so a slow
     * listener delays every later event.
     */
    protected ExecutorService executorService   = Executors.newSingleThreadExecutor();


    /**
     * Queues the task and returns at once; listeners hear OnLoginSuccess only after every event
     * queued before it has been delivered.
     */
    public void publishLoginSuccess(){
        executorService.execute(new RunnableSingleModel<ConcurrentHashMap<Integer, ClientConnector.ConnectionStateListener>>(listenerList) {
            @Override
            public void run() {
                // values() of a ConcurrentHashMap is a weakly consistent live view, so listeners
                // added or removed mid-loop may or may not be called, and no
                // ConcurrentModificationException is thrown.
                Collection<ClientConnector.ConnectionStateListener> listeners  = model.values();
                for(ClientConnector.ConnectionStateListener listener : listeners) {
                    // Catching per listener keeps one exception from skipping the listeners after
                    // it.
                    try {
                        listener.OnLoginSuccess();
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * Same queued fan-out as the login-success event, calling OnLoginFail instead.
     */
    public void publishLoginFail(){
        executorService.execute(new RunnableSingleModel<ConcurrentHashMap<Integer, ClientConnector.ConnectionStateListener>>(listenerList) {
            @Override
            public void run() {
                Collection<ClientConnector.ConnectionStateListener> listeners  = model.values();
                for(ClientConnector.ConnectionStateListener listener : listeners) {
                    try {
                        listener.OnLoginFail();
                    } catch(Exception e) { e.printStackTrace(); }
                }
            }
        });
    }
    /**
     * The message is fixed as model2 when the task is built, so every listener receives the same
     * string even though delivery happens later on the worker thread.
     */
    public void publishException(String msg){
        executorService.execute(new RunnableTwoModel<ConcurrentHashMap<Integer, ClientConnector.ConnectionStateListener>, String>(listenerList, msg) {
            @Override
            public void run() {
                Collection<ClientConnector.ConnectionStateListener> listeners  = model1.values();
                for(ClientConnector.ConnectionStateListener listener : listeners) {
                    try {
                        listener.OnException(model2);
                    } catch(Exception e) { e.printStackTrace(); }
                }
            }
        });
    }
    /**
     * Queued behind any pending events, so listeners may still see earlier ones, such as a data
     * payload, before OnDisconnected.
     */
    public void publishDisconnected(){
        executorService.execute(new RunnableSingleModel<ConcurrentHashMap<Integer, ClientConnector.ConnectionStateListener>>(listenerList) {
            @Override
            public void run() {
                Collection<ClientConnector.ConnectionStateListener> listeners  = model.values();
                for(ClientConnector.ConnectionStateListener listener : listeners) {
                    try {
                        listener.OnDisconnected();
                    } catch(Exception e) { e.printStackTrace(); }
                }
            }
        });
    }
    /**
     * count is autoboxed into model2 and passed to OnConnectionTry; for example
     * publishConnectionTry(3) delivers 3 to every listener.
     */
    public void publishConnectionTry(int count){
        executorService.execute(new RunnableTwoModel<ConcurrentHashMap<Integer, ClientConnector.ConnectionStateListener>, Integer>(listenerList, count) {
            @Override
            public void run() {
                Collection<ClientConnector.ConnectionStateListener> listeners  = model1.values();
                for(ClientConnector.ConnectionStateListener listener : listeners) {
                    try {
                        listener.OnConnectionTry(model2);
                    } catch(Exception e) { e.printStackTrace(); }
                }
            }
        });
    }
    public void publishConnected(){
        executorService.execute(new RunnableSingleModel<ConcurrentHashMap<Integer, ClientConnector.ConnectionStateListener>>(listenerList) {
            @Override
            public void run() {
                Collection<ClientConnector.ConnectionStateListener> listeners  = model.values();
                for(ClientConnector.ConnectionStateListener listener : listeners) {
                    try {
                        listener.OnConnected();
                    } catch(Exception e) { e.printStackTrace(); }
                }
            }
        });
    }
    public void publishListenerStarted(){
        executorService.execute(new RunnableSingleModel<ConcurrentHashMap<Integer, ClientConnector.ConnectionStateListener>>(listenerList) {
            @Override
            public void run() {
                Collection<ClientConnector.ConnectionStateListener> listeners  = model.values();
                for(ClientConnector.ConnectionStateListener listener : listeners) {
                    try {
                        listener.OnListenerStarted();
                    } catch(Exception e) { e.printStackTrace(); }
                }
            }
        });
    }
    public void publishListenerStoped(){
        executorService.execute(new RunnableSingleModel<ConcurrentHashMap<Integer, ClientConnector.ConnectionStateListener>>(listenerList) {
            @Override
            public void run() {
                Collection<ClientConnector.ConnectionStateListener> listeners  = model.values();
                for(ClientConnector.ConnectionStateListener listener : listeners) {
                    try {
                        listener.OnListenerStoped();
                    } catch(Exception e) { e.printStackTrace(); }
                }
            }
        });
    }
    /**
     * Kept apart from publishDisconnected; each calls its own listener method, so a listener can
     * tell the two cases apart.
     */
    public void publishConnectionLost(){
        executorService.execute(new RunnableSingleModel<ConcurrentHashMap<Integer, ClientConnector.ConnectionStateListener>>(listenerList) {
            @Override
            public void run() {
                Collection<ClientConnector.ConnectionStateListener> listeners  = model.values();
                for(ClientConnector.ConnectionStateListener listener : listeners) {
                    try {
                        listener.OnConnectionLost();
                    } catch(Exception e) { e.printStackTrace(); }
                }
            }
        });
    }
    /**
     * Shares the queue with the state events, so data published after publishConnected reaches
     * listeners only once OnConnected has returned for all of them.
     */
    public void publishData(String data){
        executorService.execute(new RunnableTwoModel<ConcurrentHashMap<Integer, ClientConnector.ConnectionStateListener>, String>(listenerList, data) {
            @Override
            public void run() {
                Collection<ClientConnector.ConnectionStateListener> listeners  = model1.values();
                for(ClientConnector.ConnectionStateListener listener : listeners) {
                    try {
                        listener.OnDataReceived(model2);
                    } catch(Exception e) { e.printStackTrace();}
                }
            }
        });
    }
}
