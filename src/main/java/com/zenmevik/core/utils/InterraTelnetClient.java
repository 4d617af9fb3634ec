/*
 * Runs a Telnet session through the Apache Commons Net client: connect starts a thread that opens
 * the connection, takes its streams and, unless sendCommandOnly is set, starts one
 * ListenerRunnable. Commands are queued on the executor and written with a trailing " \r\n". The
 * listener reads one byte at a time into the shared builder and reports the collected text each
 * time the shell prompt END_TOKEN reappears. The isConnected, keepListen and mListenerRunnable
 * flags are shared between the caller, the connect thread and the listener, and tell each of them
 * when to stop.
 */
package com.zenmevik.core.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.net.telnet.TelnetClient;

public class InterraTelnetClient {
	private static final String END_TOKEN = ":/ #";
	TelnetClient telnet;
	private volatile boolean isConnected = false;
	OutputStream out;
	InputStream in;
	OnConnectionStateListener mOnConnectionStateListener;
	ExecutorService mExecuterService;
	private volatile boolean keepListen = false;
	private boolean waitForResultAndDisconnect = false;
	private boolean sendCommandOnly = false;

	public InterraTelnetClient() {
		mExecuterService = Executors.newFixedThreadPool(1);
	}

	public InterraTelnetClient(int poolSize) {
		mExecuterService = Executors.newFixedThreadPool(poolSize);
	}

	public void waitForResultAndDisconnect() {
		waitForResultAndDisconnect = true;
	}

	public void setOnConnectionStateListener(OnConnectionStateListener listener) {
		mOnConnectionStateListener = listener;
	}

	public boolean isConnected() {
		return isConnected;
	}

	/**
	 * Only in sendCommandOnly mode is the session closed here; otherwise the listener sees
	 * keepListen false after its blocking read returns and then closes the session itself.
	 */
	public void disconnect() {
		isConnected = false;
		stopListening();
		if (sendCommandOnly && telnet != null) {
			try {
				telnet.disconnect();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void stopListening() {
		keepListen = false;
		mListenerRunnable = null;
	}

	public void connect(String ip, int port, boolean sendCommandOnly) {
		this.sendCommandOnly = sendCommandOnly;
		if (!isConnected)
			new Thread(new ConnectRunnable(ip, port)).start();
	}

	private ListenerRunnable mListenerRunnable;

	private class ConnectRunnable implements Runnable {
		String ip = "127.0.0.1";
		int port = 23;

		public ConnectRunnable() {
		}

		public ConnectRunnable(String ip, int port) {
			this.ip = ip;
			this.port = port;
		}

		@Override
		public void run() {
			// A new client is created per attempt; on failure the streams are cleared and
			// onConneted is not called. onStartListening may reach the listener before onConneted,
			// because listen() starts the listener thread first.
			telnet = new TelnetClient();
			try {
				telnet.connect(ip, port);
				isConnected = true;
				out = telnet.getOutputStream();
				in = telnet.getInputStream();
				listen();
			} catch (Exception e) {
				e.printStackTrace();
				if (mOnConnectionStateListener != null)
					mOnConnectionStateListener.onException(e.getMessage());
				isConnected = false;
				in = null;
				out = null;
				return;
			}
			if (mOnConnectionStateListener != null)
				mOnConnectionStateListener.onConneted();
		}
	}

	/**
	 * Throwing here sends ConnectRunnable into its failure path, which reports the message and
	 * resets the connection state.
	 */
	private void listen() throws Exception {
		if (!sendCommandOnly) {// execute only if it expects a response
			if (isConnected && in != null) {
				if (mListenerRunnable == null) {
					mListenerRunnable = new ListenerRunnable();
					new Thread(mListenerRunnable).start();
				}
			} else {
				throw new Exception("InputStream is Null!");
			}
		}

	}

	/**
	 * Commands given while not connected are dropped without notice; with the default pool of one
	 * thread, commands are written in the order they were sent.
	 */
	public void sendCommand(String command) {
		if (isConnected)
			mExecuterService.execute(new CommandRunnable(command));
	}

	private class CommandRunnable implements Runnable {

		private String command;

		public CommandRunnable(String command) {
			this.command = command;
		}

		@Override
		public void run() {
			if (command != null) {
				try {
					String total = command + " \r\n";
					if (out != null) {
						out.write(total.getBytes(), 0, total.getBytes().length);
						out.flush();
					}
				} catch (IOException e) {
					e.printStackTrace();
					if (mOnConnectionStateListener != null)
						mOnConnectionStateListener.onException("Command : " + command + " : "
								+ e.getMessage());
				}
			}

		}
	}

	/**
	 * Kept on the client rather than the listener, so text collects across reads until a prompt
	 * triggers a report.
	 */
	StringBuilder builder = new StringBuilder();

	private class ListenerRunnable implements Runnable {

		@Override
		public void run() {
			keepListen = true;
			int cnt = 0;

			if (mOnConnectionStateListener != null)
				mOnConnectionStateListener.onStartListening();
			while (isConnected && keepListen) {

				// The first prompt seen only raises cnt to 1 and nothing is reported; at the next
				// prompt cnt reaches 2, the text since the start, including that first prompt, is
				// reported, the builder is cleared and cnt returns to 1, so every later prompt
				// reports the output before it.
				if (builder.toString().endsWith(END_TOKEN)) {
					cnt++;
					if (cnt == 2) {
						if (mOnConnectionStateListener != null)
							mOnConnectionStateListener.onCommandResult(new String(builder
									.toString()));
						builder.delete(0, builder.length());
						cnt = 1;
						if (waitForResultAndDisconnect) {
							break;
						}
					}
				}
				try {
					int c = in.read();
					if (c == -1) // end of stream - the remote side closed
						break;
					// Each byte becomes one char, so multi-byte text is not decoded.
					builder.append((char) c);
				} catch (IOException e) {
					e.printStackTrace();
					if (mOnConnectionStateListener != null)
						mOnConnectionStateListener.onException(e.getMessage());
					break;
				}
			}
			// Only the listener that is still registered clears the shared state, so one detached
			// by stopListening leaves the flags alone.
			if (mListenerRunnable == this) {
				isConnected = false;
				mListenerRunnable = null;
			}
			if (mOnConnectionStateListener != null)
				mOnConnectionStateListener.onStopListening();
			// The session is closed on every listener exit, and onDisconnected is only called when
			// that close succeeds.
			try {
				telnet.disconnect();
				if (mOnConnectionStateListener != null)
					mOnConnectionStateListener.onDisconnected();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	public interface OnConnectionStateListener {
		public void onStartListening();

		public void onStopListening();

		public void onCommandResult(String result);// triggered when a 'command
													// end token' is detected

		public void onConneted();

		public void onDisconnected();

		public void onException(String message);
	}
}
