package com.zenmevik.core.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Simple connection Client based on standard sockets
 */
public class ClientConnector extends BaseClientConnector {

	public static final String TAG = "ClientConnector";
	public static boolean stopConnectionTrying = false;
	/**
	 * Static, so connect(ip, port, isMobileConnection) on one instance changes retry and wait
	 * behaviour for every instance.
	 */
	public static boolean IS_MOBILE_CONNECTION = false; // mobile connections
														// are not retried after
														// a failed attempt
	private BufferedReader in;
	private Thread listenerThread;
	private ListenerRunnable mListenerRunnable;
	private DataOutputStream out;
	public int mPort = 23;
	public String mIP = "127.0.0.1";
	private Socket socket;
	private int trying = 0;
	private final Object connectionTryingLock = new Object();
	/**
	 * A single worker thread, so queued requests are written one at a time in the order they were
	 * sent.
	 */
	private ExecutorService requestPool = Executors.newFixedThreadPool(1);

	private Object sendRequestLock = new Object();
	private Object connectionAttemptLock = new Object();
	
	private int attemptDelay = 2000;// try to establish connection every 2s

	private Boolean isManualStop = false;// used to know if disconnect was
											// manualy initiated to
											// avoid publishConnectionLost()

	public boolean isDisconnecting = false;
	public boolean isConnecting = false;

	private Object disconnectLock = new Object();
	private Object connectLock = new Object();

	public boolean isMobileConnectSocket = false;

	public ClientConnector() {
		listenerList = new ConcurrentHashMap<Integer, ClientConnector.ConnectionStateListener>();
	}

	public interface ConnectionStateListener {
		public void OnConnectionTry(int tryCount);// called as the client tries
													// to connect
		public void OnConnected();// called as the client connects
		public void OnDisconnected();// called as the client disconnects
		public void OnConnectionLost();// called when connection is lost with
										// the server
		public void OnDataReceived(String data);// call as data is received from
												// server	
		public void OnRequestTypeReceived(int requestType);
		public void OnException(String message);// call every time an exception
												// is thrown
		public void OnListenerStarted();// called when the socket listener is
										// started
		public void OnListenerStoped();// called when the socket listener is
										// stoped

		public void OnLoginFail();
		public void OnLoginSuccess();
	}

	public void connect(String ip, int port) throws Exception {
		mPort = port;
		mIP = ip;
		tryConnect();
	}

	public void connect(String ip, int port, boolean isMobileConnection) throws Exception {
		mPort = port;
		mIP = ip;
		IS_MOBILE_CONNECTION = isMobileConnection;
		tryConnect();
	}

	public void disconnect() {
		System.out.println("starting disconnect...");
		// Waits in 500 ms steps; within this class isConnecting is cleared when a Monitor starts
		// or when a connect attempt ends without starting one.
		while (isConnecting) {
			synchronized (disconnectLock) {
				System.out.println("waiting for connecting to finish...");
				// do not let the disconnect thread run as long as the
				// connecting thread is still trying to connect
				try {
					disconnectLock.wait(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		isDisconnecting = true;
		// isManualStop is set before closing so that the monitor, interrupted when the listener
		// ends, does not report connection lost.
		synchronized (isManualStop) {// lock the mutex to know for sure when the thread monitor
						  // is stopped in order to make a disconnection decision
			isManualStop = true;// disconnect until next connection
			try {
				// Closing the socket ends the listener's readLine(); its finally block then
				// publishes the disconnect and clears isDisconnecting.
				if (socket != null)
					socket.close();
				closeSocketResources();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * With isServerConnection false there is no wait for a running connect and isManualStop is
	 * left as is, so the monitor may still report connection lost.
	 */
	public void disconnect(boolean isInClose, boolean isOutClose, boolean isSocketClose,
			boolean isServerConnection) {
		System.out.println("starting disconnect...");
		if (isServerConnection) {
			while (!IS_MOBILE_CONNECTION && isConnecting) {
				synchronized (disconnectLock) {
					System.out.println("waiting for connecting to finish...");
					// do not let the disconnect thread run as long as the
					// connecting thread is still trying to connect
					try {
						disconnectLock.wait(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			isDisconnecting = true;
			synchronized (isManualStop) {// lock the mutex to know for sure when the thread
							  // monitor
							  // is stopped in order to make a disconnection
							  // decision
				isManualStop = true;// disconnect until next connection
				try {
					closeSocketResources(isInClose, isOutClose, isSocketClose);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			try {
				closeSocketResources(isInClose, isOutClose, isSocketClose);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Any received line resets the monitor, so all server traffic counts as a keep-alive. Echoed
	 * "CACK" lines, in any case, are not passed on to listeners.
	 */
	private void publishResponse(String data) {

		if (mListenerRunnable != null) {
			try {
				mListenerRunnable.resetMonitor();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (!data.equalsIgnoreCase("CACK"))
			publishData(data);

	}

	/**
	 * Runs on its own thread so the caller is not held up. Each listener's exception is caught so
	 * the rest are still called.
	 */
	public void delegateAndpublishIncomingRequestType(final int requestType) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (ConnectionStateListener listener : listenerList.values()) {
					try {
						listener.OnRequestTypeReceived(requestType);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();

	}

	/**
	 * The check and the queueing happen under one lock. When not connected, the data is dropped
	 * and reported through publishException rather than thrown.
	 */
	public void sendRequest(byte[] data) {// queue the data on the request pool
		synchronized (sendRequestLock) {
			if (isConnected())
				requestPool.execute(new RequestRunnable(data));
			else {
				publishException("ClientConnector Server Connection is closed. Request failed!!!");
			}
		}
	}

	private class RequestRunnable implements Runnable {
		byte[] data;

		public RequestRunnable(byte[] requestData) {
			data = requestData;
		}

		@Override
		public void run() {
			// out is set by the listener thread once it starts; requests run before that write
			// nothing and report nothing.
			if (out != null) {
				try {
					out.write(data);
				} catch (IOException e) {
					publishException(e.getMessage());
				}
			}
		}

	}

	/**
	 * Needs the listener runnable as well as an open socket, so it stays false between the socket
	 * connecting and restartListener().
	 */
	public boolean isConnected() {
		if (mListenerRunnable != null && socket != null && socket.isBound()
				&& socket.isConnected() && !socket.isClosed() && !socket.isOutputShutdown()
				&& !socket.isInputShutdown())
			return true;
		else
			return false;
	}

	public void registerListener(ConnectionStateListener listener) {
		if (listenerList.contains(listener.hashCode()))
			listenerList.remove(listener.hashCode());
		// Listeners are keyed by hashCode, so a listener whose hash code equals a stored one's
		// replaces it.
		listenerList.put(listener.hashCode(), listener);
	}

	public void unregisterListener(ConnectionStateListener listener) {
		// Removes whichever listener is stored under this hash code.
		listenerList.remove(listener.hashCode());
	}

	/**
	 * using the current properties, attempt a connection
	 */
	public void tryConnect() throws Exception {
		System.out.println("starting connect...");
		
		// Only non-mobile connects wait, in 500 ms steps, for a running disconnect to finish.
		if (!IS_MOBILE_CONNECTION){
			while (isDisconnecting) // continue anyway if it's connecting over mobile
			{
				System.out.println("Before Connect Lock");
				synchronized (connectLock) {
					System.out.println("waiting for disconnecting to finish...");
					// do not continue as long as a disconnect is underway
					try {
						connectLock.wait(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// Cleared before the checks below, so the monitor can report connection lost again even if
		// this call then throws.
		isManualStop = false;// user has requested connect - try to connect
		if (mIP == null || mIP.isEmpty()) {
			throw new Exception("Server IP is not defined!!!");
		}
		if (mPort == 0) {
			throw new Exception("Server PORT is not defided!!!");
		}
		// isConnecting is raised before the 1 s pause so that a concurrent disconnect() holds off
		// until the monitor starts.
		synchronized (connectionTryingLock) {
			isConnecting = true;
			try {
				connectionTryingLock.wait(1000);
			} catch (InterruptedException e) {
				// continue with the connection attempt anyway
				System.out.println("tryConnect() interrupted during wait()...");
			}

			// if already connected, do nothing - that would open another socket
			// - nothing for mobile
			if (!IS_MOBILE_CONNECTION && mListenerRunnable != null
					&& mListenerRunnable.monitor != null && mListenerRunnable.monitor.isReset
					&& mListenerRunnable.monitorThread.isAlive()) {
				// avoid connecting while the connection is kept alive
				isConnecting = false;
			} else {
				startSocketConnection();
			}
		}
	}

	/**
	 * attempt socket connection using current connection parameters and start
	 * the listener on success. Non-mobile connections are retried until they
	 * succeed.
	 */
	private void startSocketConnection() {
		// An existing socket is closed only while isConnected() holds.
		if (socket != null) {
			try {
				if (isConnected() == true) {
					socket.close();
				}
			} catch (Exception e) {
				System.out.println("Socket close exception inside startSocketConnection()");
			}
		}
		boolean success = false;
		// try to connect to server - if it returns without exception, assume
		// success
		System.out.println("CONNECTION Trying to establish connection...");
		while (true) {
			try {
				// A fresh Socket per attempt, since a Socket can be connected only once.
				socket = new Socket();
				// The timeout follows isMobileConnectSocket, while retrying follows the static
				// IS_MOBILE_CONNECTION; the two are set apart. Example: a 200 ms timeout plus the
				// 2000 ms attemptDelay gives about one attempt every 2.2 s.
				if (isMobileConnectSocket)
					socket.connect(new InetSocketAddress(mIP, mPort), 3000);
				else
					socket.connect(new InetSocketAddress(mIP, mPort), 200);
				success = true;
				trying = 0; // set the number of tries back to 0
				break;
			} catch (Exception e) {
				publishException(e.getMessage());
				// Non-mobile connections retry without limit, so tryConnect() blocks its caller
				// until a connection succeeds. Mobile ones give up after one failure.
				if (!IS_MOBILE_CONNECTION) {
					success = false;
					try {
						synchronized (connectionAttemptLock) {
							connectionAttemptLock.wait(attemptDelay);
							publishConnectionTry(++trying);
							// tell the world you're still trying
						}
					} catch (InterruptedException e1) {
						publishException(e1.getMessage());
					}
					
				} else {
					break;
				}
			}
		}
		// OnConnected fires before restartListener() creates the listener, so streams are not open
		// yet and isConnected() may still be false inside that callback.
		if (success) {    
			publishConnected();
			restartListener();
		} else {
			isConnecting = false;
		}// start listening only if connection was
										// successful
	}

	/**
	 * when this runnable is running, it's for constantly listening for incoming
	 * packets
	 */
	private class ListenerRunnable implements Runnable {

		Monitor monitor;
		Thread monitorThread;
		private final Socket listenerSocket = socket;

		@Override
		public void run() {
			try {
				if (socket == null)
					return;
				in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
				out = new DataOutputStream(socket.getOutputStream()); 

				String userInput;
				// lines below are called only when this point is reached =>
				// meaning that the streams were opened
				publishListenerStarted();
				startMonitoring();

				System.out.println("ClientConnector Start Monitoring After !!!");
				
				while ((userInput = in.readLine()) != null) {
					publishResponse(userInput);
				}

				System.out.println("ClientConnectorAfter Publish Response");

			} catch (Exception e) {
				System.out.println("ClientConnector Exception : " + e);
				e.printStackTrace();
				// A socket that a disconnect closed ends the read as well; that is no error of the
				// connection, which may already be replaced by a new one.
				if (!listenerSocket.isClosed())
					publishException(e.getMessage());
			} finally {
				System.out.println("ClientConnector Socket Listener Closing connection");
				// The monitor is interrupted first so it can decide, under isManualStop, whether
				// to report connection lost before the disconnect is published.
				stopMonitoring();
				// Runs on every exit, manual or not, while this listener's socket is still the
				// current one, so OnDisconnected follows the listener ending.
				if (listenerSocket == socket)
					closeConnection();
				publishListenerStoped();
			}
		}

		public void resetMonitor() {
			if (monitor != null)
				monitor.reset();
		}

		private void stopMonitoring() {
			System.out.println("ClientConnector Stoping monitor thread...");
			if (monitorThread != null) {
				try {
					monitorThread.interrupt();
				} catch (Exception e) {
				}
			}
			System.out.println("ClientConnector Stoping monitor runnable...");
			if (monitor != null) {
				try {
					monitor.keepRun = false;// ensure that the Monitor Runnable
											// is stoped
					monitor = null;
				} catch (Exception e) {
				}
			}
		}

		private void startMonitoring() {
			// Each connection gets a new ListenerRunnable, so this creates one Monitor and one
			// thread per connection.
			if (monitorThread == null) { // create a monitor only if there isn't
											// any
				monitor = new Monitor();
				monitorThread = new Thread(monitor);
			} else {
				try {
					monitorThread.interrupt();
				} catch (Exception e) {
				}
			}
			System.out.println("ClientConnector Starting monitor");
			monitorThread.start();
		}

	}

	/**
	 * Keep-alive watchdog. Every 500 ms it queues "CACK" and waits. If no line came from the
	 * server in that window (isReset still false), it reports connection lost, unless a manual
	 * stop is under way, and then exits. Example: a server that sends a line every 300 ms keeps it
	 * running, while 500 ms of silence ends it.
	 */
	private class Monitor implements Runnable {

		private int timeOut = 500;// time in ms to wait for a reset ACK before
									// publishing connection lost

		private Object LOCK = new Object();
		public boolean isReset = false;
		private boolean keepRun = true;

		public Monitor() {
		}

		public void reset() {
			isReset = true;
		}

		@Override
		public void run() {
			try {
				// disconnect() spins until this flag drops, so a disconnect asked for during a
				// connect waits until the connection is fully up.
				isConnecting = false;// the Monitor thread is the last thing
										// started when connecting

				while (keepRun) {
					synchronized (LOCK) {
						// send a simple message for acknowledgement
						sendRequest("CACK\r\n".getBytes());
						// if no response has been detected during timeOut,
						// publish connectionLost event
						try {
							// LOCK is never notified, so this wait always runs the full timeout
							// unless the thread is interrupted.
							LOCK.wait(timeOut);
						} catch (InterruptedException e) { // called when the
															// monitor thread
															// is stoped by the
															// ListenerRunnable
							synchronized (isManualStop) { // lock the mutex to
															// know for sure
															// when
															// the thread
															// monitor is
															// stopped
															// in order to make
															// a disconnection
															// decision
								System.out.println("ClientConnector Interrupted exception\n");
								if (!isManualStop) {
									System.out.println("ClientConnectorManualStop False Connection Lost\n");
									publishConnectionLost();// if no one has
															// requested
															// disconnection,
															// then publish a
															// lost connection
								}
							}
							break;
						}
						// here if no interruption has been detected - that is,
						// after timeout and no-one has interrupted this thread
						if (isReset == true) { // then, even if the timeout has
												// occured,
							isReset = false;// reset the monitor to the starting
											// point
						} else {
							synchronized (isManualStop) {// lock the mutex to
															// know for sure
															// when
															// the thread
															// monitor is
															// stopped
															// in order to make
															// a disconnection
															// decision
								if (!isManualStop) {
									System.out.println("ClientConnector Publish COnnection Lost\n");
									publishConnectionLost();
								}
							}
							break;
						}
					}
				}
			} catch (Exception e) {  
				System.out.println("ClientConnector Monitor Stopped");
			}
		}
	}

	private void restartListener() {
		if (listenerThread != null) { // if there is no running thread, a new
										// one will be created
			try {
				// Interrupting does not unblock a read on a plain socket stream; the old listener
				// ends when its stream closes. The new listener overwrites the shared in and out.
				listenerThread.interrupt();
			} catch (Exception e) {
			}
		}
		mListenerRunnable = new ListenerRunnable();
		listenerThread = new Thread(mListenerRunnable);
		listenerThread.start();
	}
	
	private void closeSocketResources() {
		System.out.println("ClientConnector Closing socket resources");
		// Each close has its own try, so a failure on one still lets the others close.
		try {
			if (in != null)
				in.close();
		} catch (Exception e) {
			publishException(e == null ? "Exception during Connection listener in stream close!!"
					: e.getMessage());
		}
		try {
			if (out != null)
				out.close();
		} catch (Exception e) {
			publishException(e == null ? "Exception during Connection listener out stream close!!"
					: e.getMessage());
		}
		try {
			if (socket != null)
				socket.close();
		} catch (Exception e) {
			publishException(e.getMessage());
		}
	}
	
	private void closeSocketResources(boolean isInClose, boolean isOutClose, boolean isSocketClose) {
		System.out.println("ClientConnector Closing socket resources");
		try {
			if (in != null && isInClose)
				in.close();
		} catch (Exception e) {
			publishException(e == null ? "Exception during Connection listener in stream close!!"
					: e.getMessage());
		}
		try {
			if (out != null && isOutClose)
				out.close();
		} catch (Exception e) {
			publishException(e == null ? "Exception during Connection listener out stream close!!"
					: e.getMessage());
		}
		try {
			if (socket != null && isSocketClose)
				socket.close();
		} catch (Exception e) {
			publishException(e.getMessage());
		}
	}

	/**
	 * closes the socket resources and publishes the disconnection
	 */
	private void closeConnection() {
		System.out.println("ClientConnector Closing connection");
		closeSocketResources();
		publishDisconnected();
		// Releases any tryConnect() waiting for the disconnect to finish.
		isDisconnecting = false;
	}

}
