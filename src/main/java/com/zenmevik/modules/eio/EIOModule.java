/*
 * Singleton module that manages networked I/O devices. startService builds one device object per
 * entry in a list, keys them by ID and starts two threads for each. The listen thread connects,
 * queues received bytes and decodes complete frames by their first integer, then reports changed
 * input, output, virtual, dimmer, rule and info values to registered listeners. The ACK thread
 * watches for silence, sends a DEVICE_INFO probe and closes a connection that stays silent. Both
 * threads work on the device's lock object and its online and connected flags, and outgoing
 * commands go through sendEIOSocket.
 */
package com.zenmevik.modules.eio;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.BaseModule;
import com.zenmevik.commonlibrary.BaseTask;
import com.zenmevik.commonlibrary.enums.ModuleTypes;
import com.zenmevik.commonlibrary.models.EIODevice;
import com.zenmevik.modules.general.Utilities;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class EIOModule extends BaseModule {

    //--------------------------------------------------------------------------------------------------------------------
    /*  Initialise
     *  mInstance: Yeni bir  EIOModule instance i oluşturuyoruz.
     *  mInstance.mModuleType: Modül tipini `EIO` olarak belirliyoruz
     * */
    //--------------------------------------------------------------------------------------------------------------------
    private static EIOModule mInstance = new EIOModule();

    static {
        mInstance.mModuleType = ModuleTypes.EIO;
    }

    //--------------------------------------------------------------------------------------------------------------------

    /*
     *  mExecuterService: poolSize boyutunda sabit bir thread havuzu olarak belirliyoruz.
     *
     *  mDeviceHash:  Bağlantılı EIO cihazlarını tutmak için kullanıyoruz.
     *  mCallback:  EIO modulunda gelen sinyalleri Ui tarafına bağlamamızı sağlar.
     * */
    //--------------------------------------------------------------------------------------------------------------------
    private EIOModule() {
        // runTask submits every BaseTask to this fixed pool, so at most poolSize tasks run at once
        // and further tasks wait in the pool's queue.
        mExecuterService = Executors.newFixedThreadPool(poolSize);
    }
    //--------------------------------------------------------------------------------------------------------------------

    private ConcurrentHashMap<Integer, EIO> mDeviceHash = new ConcurrentHashMap<>();
    /**
     * Copy-on-write list: the notify methods iterate a snapshot, so a listener that registers or
     * unregisters from another thread, or from inside a callback, never causes a
     * ConcurrentModificationException.
     */
    private List<ActionEIOListener> mCallback = new CopyOnWriteArrayList<>();

    /*******************************
     * Notify Handler
     ******************************/

    public boolean register(ActionEIOListener aListener) {
        boolean val = false;
        if (!mCallback.contains(aListener)) {
            val = mCallback.add(aListener);
        }
        return val;
    }

    /**
     * Returns true only when the listener was present and removed; an unknown listener leaves the
     * list unchanged and yields false.
     */
    public boolean unregister(ActionEIOListener aListener) {
        boolean val = false;
        if (mCallback.contains(aListener)) {
            val = mCallback.remove(aListener);
        }
        return val;
    }

    /**
     * Guards action delivery, so value-change callbacks from different device listen threads are
     * delivered one at a time rather than interleaved.
     */
    private final Object mLockNotifyAction = new Object();

    //--------------------------------------------------------------------------------------------------------------------
    /*  notifyEIOListenerAction
     *
     *  Bağlanan cihazlardaki rollerin değişimini Ui ekranına aktarıyoruz.
     *               aDeviceID: Cihaz id'si
     *               aAddress : Gelen Cmd tipi `INPUT-OUTPUT-VIRTUAL`
     *               aValue   : Gelen roldeki data değeri
     *               aType    : Gelen data tipi (EIOReceivedType)
     *
     *  notify, lock mekanizması ile senkron çalışıyor
     * */
    //--------------------------------------------------------------------------------------------------------------------

    private void notifyEIOListenerAction(int aDeviceID, String aAddress, int aValue, int aType) {
        synchronized (mLockNotifyAction) {
            for (ActionEIOListener tListener : mCallback) {
                tListener.action(aDeviceID, aAddress, aValue, aType);
            }
        }
    }

    /**
     * Info delivery has its own lock, so it can run in parallel with action delivery.
     */
    private final Object mLockNotifyInfo = new Object();

    private void notifyEIOListenerInfo(int aDeviceID, String aDeviceName, String aVersion) {
        synchronized (mLockNotifyInfo) {
            for (ActionEIOListener tListener : mCallback) {
                tListener.info(aDeviceID, aDeviceName, aVersion);
            }
        }
    }

    /**
     * Shared by the connected, disconnect and tryConnect notifications, so connection-state
     * callbacks from all device threads are serialized with each other.
     */
    private final Object mLockNotifyConnectInfo = new Object();

    private void notifyEIOListenerConnected(int aDeviceID) {
        synchronized (mLockNotifyConnectInfo) {
            for (ActionEIOListener tListener : mCallback) {
                tListener.connected(aDeviceID);
            }
        }
    }

    private void notifyEIOListenerDisconnect(int aDeviceID) {
        synchronized (mLockNotifyConnectInfo) {
            for (ActionEIOListener tListener : mCallback) {
                tListener.disconnect(aDeviceID);
            }
        }
    }

    private void notifyEIOListenerTryConnect(int aDeviceID) {
        synchronized (mLockNotifyConnectInfo) {
            for (ActionEIOListener tListener : mCallback) {
                tListener.tryConnect(aDeviceID);
            }
        }
    }

    /**
     * Returns false for an ID not in the map, and logs and returns false if the lookup or
     * isConnected throws.
     */
    public boolean isDeviceConnected(int aDeviceID) {
        boolean val = false;
        try {
            EIO tEIO = mDeviceHash.get(aDeviceID);
            if (tEIO != null) {
                val = tEIO.isConnected();
            }
        } catch (Exception e) {
            Logger.e("Error :" + e);
        }
        return val;
    }

    public void resetModule() {

    }

    public static EIOModule getInstance() {
        return mInstance;
    }

    @Override
    public void runTask(BaseTask task) {
        mExecuterService.execute(task);
    }

    @Override
    public ModuleTypes getModuleType() {
        return mModuleType;
    }

    //--------------------------------------------------------------------------------------------------------------------
    /*  startService
     *
     *  Bağlanan cihazlar için gerekli olan threadlerini başlatıyoruz.
     *
     * */
    //--------------------------------------------------------------------------------------------------------------------

    public void startService(List<EIODevice> aDevices) {
        // Each device's type code from 1 to 5 is passed straight to the factory together with its
        // ID and IP. The resulting EIO is stored under its own getID(), not under the list index.
        // A null or empty list does nothing and starts no threads.
        EIOFactory tFactory = new EIOFactory();
        if (aDevices != null && aDevices.size() > 0) {
            EIO tDeviceSet = null;
            for (int i = 0; i < aDevices.size(); i++) {
                switch (aDevices.get(i).getmType()) {
                    case 1: {
                        tDeviceSet = tFactory.getEIO(1, aDevices.get(i).getmID(), aDevices.get(i).getmIP());
                        break;
                    }
                    case 2: {
                        tDeviceSet = tFactory.getEIO(2, aDevices.get(i).getmID(), aDevices.get(i).getmIP());
                        break;
                    }
                    case 3: {
                        tDeviceSet = tFactory.getEIO(3, aDevices.get(i).getmID(), aDevices.get(i).getmIP());
                        break;
                    }
                    case 4: {
                        tDeviceSet = tFactory.getEIO(4, aDevices.get(i).getmID(), aDevices.get(i).getmIP());
                        break;
                    }
                    case 5: {
                        tDeviceSet = tFactory.getEIO(5, aDevices.get(i).getmID(), aDevices.get(i).getmIP());
                        break;
                    }
                }
                if (tDeviceSet != null) {
                    mDeviceHash.put(tDeviceSet.getID(), tDeviceSet);
                }
            }
            // Threads are created for every device in the map, so a second call to startService
            // would also start new threads for devices added by earlier calls.
            createDeviceThreads();
        }
    }

    //--------------------------------------------------------------------------------------------------------------------
    /*  createDeviceThreads
     *
     *  Bağlanan cihazlara ait threadleri oluşturup threadleri çalıştırıyoruz.
     *  tEIO ->  EIO cihazlarına ait bilgileri tutan class
     *  DeviceRunnable -> EIO cihazlarından gelecek datayı dinlemek için override edilmiş named thread.
     *
     * */
    //--------------------------------------------------------------------------------------------------------------------
    private void createDeviceThreads() {
        int key;

        for (Iterator<Integer> it = mDeviceHash.keySet().iterator(); it.hasNext(); ) {
            key = it.next();
            final EIO tEIO = mDeviceHash.get(key);
            // The ACK thread runs handleACKSocket for this device, which never returns.
            tEIO.setConnControlThread(new Thread(new DeviceRunnable(tEIO) {
                @Override
                public void run() {
                    while (true) {
                        handleACKSocket(mEIODevices);
                    }
                }
            }, "ThreadACK" + tEIO.getID()));
            // The listen thread runs listenSocket, which loops forever; if it throws an
            // IOException, the exception is logged and this thread ends.
            tEIO.setDeviceThread(new Thread(new DeviceRunnable(tEIO) {

                @Override
                public void run() {
                    try {
                        listenSocket(mEIODevices);
                    } catch (IOException e) {
                        Logger.e("Error :" + e);
                    }
                }
            }, "ThreadListen" + tEIO.getID()));
            // The listen thread starts first. If the ACK thread finds the device neither online
            // nor connected, it waits on the lock until listenSocket calls notifyAll after
            // connecting.
            tEIO.getDeviceThread().start();
            tEIO.getConnControlThread().start();
        }
    }

    /**
     * Liveness watchdog that runs under the device lock. While the device is online and the ACK
     * time has passed, it marks the device offline and sends a DEVICE_INFO probe; any data read
     * afterwards sets online back to true. If the device is still offline on the next round while
     * the socket is open, the connection is closed and firstReadSW is set, so the next status
     * frame reports every value again.
     */
    private void handleACKSocket(EIO aEIODevices) {
        while (true) {
            synchronized (aEIODevices.getLock()) {
                if (aEIODevices.getIsOnline()) {
                    if (aEIODevices.isPassedACKTime()) {
                        aEIODevices.setIsOnline(false);
                        if (aEIODevices.isDebugMode()) {
                            Logger.i("EIO id:" + aEIODevices.getID() + " Send ACK to EIO");
                        }
                        checkIsAlive(aEIODevices);
                    }
                } else {
                    if (aEIODevices.getIsConnected()) {
                        aEIODevices.closeConnection();
                        aEIODevices.setFirstReadSW(true);
                    } else {
                        try {
                            // Indefinite wait: only a notify on this lock, such as the one
                            // listenSocket sends after a successful connection, resumes the
                            // watchdog.
                            aEIODevices.getLock().wait();
                        } catch (InterruptedException e) {
                            Logger.e("Error :" + e);
                        }
                    }
                }
                try {
                    // A timed wait instead of sleep releases the lock so the reader can update the
                    // flags, and notifyAll from listenSocket can end it early.
                    aEIODevices.getLock().wait(60000);
                } catch (InterruptedException e) {
                    Logger.e("Error :" + e);
                }
            }
        }

    }

    //--------------------------------------------------------------------------------------------------------------------
    /*  listenSocket
     *
     *  EIO cihazına bağlanıp gelen datayı dinliyoruz, bağlantı kesilince 10 saniye bekleyip tekrar bağlanmayı deniyoruz.
     *
     * */
    //--------------------------------------------------------------------------------------------------------------------

    private void listenSocket(EIO aEIODevices) throws IOException {
        //--------------------------------------------------------------------------------------------------------------------
        /*  tDataInputStream
         *
         *  EIO cihazlarından gelen dataları okuyoruz.
         *  EIO cihazlarından gelen bir sinyali çöz
         *                         ---> parseBytes
         * */
        //--------------------------------------------------------------------------------------------------------------------
        int tLen = 0;
        // Each read fills at most 1024 bytes. A frame may be split across reads or several may
        // arrive in one read, so bytes go through the device queue instead of being parsed per
        // read.
        byte[] tBufferArray = new byte[1024];
        while (true) {
            notifyEIOListenerTryConnect(aEIODevices.getID());
            if (aEIODevices.createConnection()) {
                aEIODevices.setIsOnline(true);
                aEIODevices.setIsConnected(true);
                if (aEIODevices.isDebugMode()) {
                    Logger.i("EIO id:" + aEIODevices.getID() + " Connection ip:" + aEIODevices.getIP());
                }
                notifyEIOListenerConnected(aEIODevices.getID());
                synchronized (aEIODevices.getLock()) {
                    // Wakes the ACK thread if it was waiting indefinitely for a connection.
                    aEIODevices.getLock().notifyAll();
                }
                DataInputStream tDataInputStream = aEIODevices.getDataInputStream();
                aEIODevices.getDeviceSocket().setKeepAlive(true);
                aEIODevices.init();
                try {
                    // read blocks until data arrives. -1 means the peer closed the stream; an
                    // IOException means the socket failed or was closed by the ACK thread. Both
                    // cases fall through to the disconnect steps below.
                    while ((tLen = tDataInputStream.read(tBufferArray)) != -1) {// Bağlantı kesilmediği senaryo!
                        // Refreshing the last read time and the online flag on every chunk keeps
                        // the watchdog from probing an active device.
                        aEIODevices.setLastReadTime(System.currentTimeMillis());
                        aEIODevices.setIsOnline(true);
                        aEIODevices.setIsConnected(true);
                        // Only the first tLen bytes are converted, so leftover bytes from an
                        // earlier, longer read are never queued.
                        int[] tDataArray = Utilities.byteArrayTointArray(tBufferArray, tLen);
                        aEIODevices.addQueue(tDataArray);
                        parseBytes(aEIODevices);
                    }
                } catch (IOException e) {
                    Logger.e("Error :" + e);
                }
                //Cihazdan çıkıldığında yapılacaklar.
                if (aEIODevices.isDebugMode()) {
                    Logger.i("EIO id:" + aEIODevices.getID() + " Close connection ip:" + aEIODevices.getIP());
                }
                notifyEIOListenerDisconnect(aEIODevices.getID());
                aEIODevices.setIsOnline(false);
                aEIODevices.setIsConnected(false);
            }
            try {
                // Reached both after a failed connection attempt and after a disconnect.
                Thread.sleep(10000);
            } catch (InterruptedException e) {
                Logger.e("Error :" + e);
            }
        }
    }

    private void checkIsAlive(EIO aEIODevice) {
        // The probe uses the four-argument send with a null address and status 0.
        sendEIOSocket(aEIODevice.getID(), EIOProcessType.DEVICE_INFO, null, 0);
    }

    /**
     * Decodes as many complete frames as the queue holds, keyed by the first integer. A frame
     * whose required length is not yet queued returns early and leaves the data for the next read.
     * Every other path removes data, so the loop makes progress and ends when the queue is empty.
     * An unknown code drops one integer and retries, which lets the parser resync on the next
     * recognised code.
     */
    private void parseBytes(EIO aEIODevice) {
        Logger.i("EIO_DATA_ARRAY : EIO DeviceIP:" + aEIODevice.getIP() + " Data:" + aEIODevice.getQueueDataArray().toString());
        int tCommandType = 0;
        while (true) {
            LinkedList<Integer> tDataArray = aEIODevice.getQueueDataArray();
            int tLenght = tDataArray.size();
            if (tLenght == 0) {
                break;
            }
            tCommandType = tDataArray.get(0);
            switch (tCommandType) {
                case 100: {
                    // A full status frame must reach past the highest of the three end indexes;
                    // for example, with ends 12, 24 and 36 it needs 37 queued integers.
                    int tRequired = Math.max(aEIODevice.getInputEnd(), Math.max(aEIODevice.getOutputEnd(), aEIODevice.getVirtualEnd())) + 1;
                    if (tLenght < tRequired) {
                        return;
                    }
                    handleInputs(aEIODevice, tDataArray);
                    handleOutputs(aEIODevice, tDataArray);
                    handleVirtuals(aEIODevice, tDataArray);
                    aEIODevice.removeDataFromQueue();
                    // After the first complete status frame, later frames report only values that
                    // changed.
                    if (aEIODevice.getFirstReadSW()) {
                        aEIODevice.setFirstReadSW(false);
                    }
                    break;
                }
                case 101:
                    aEIODevice.removeDataFromQueue(1);
                    break;
                case 102:
                    aEIODevice.removeDataFromQueue(1);
                    break;
                case 110: {
                    // Rule frames wait until rulesEnd integers are queued; handleRules then
                    // removes the whole queued length, including anything after the frame.
                    if (tLenght < aEIODevice.getRulesEnd()) {
                        return;
                    }
                    handleRules(aEIODevice, tDataArray, tLenght);
                    break;
                }
                case 103:
                    // Dimmer frames need at least 17 integers, or dimEndIndex if that is larger;
                    // handleDimmer then removes exactly 17.
                    if (tLenght < Math.max(aEIODevice.getDimEndIndex(), 17)) {
                        return;
                    }
                    handleDimmer(aEIODevice, tDataArray);
                    break;
                case 104:
                    aEIODevice.removeDataFromQueue(1);
                    break;
                case 116:
                    aEIODevice.removeDataFromQueue(1);
                    break;
                case 10: {
                    // Info frames have no length check; handleInfo reads and removes everything
                    // currently queued.
                    handleInfo(aEIODevice, tDataArray, tLenght);
                    break;
                }
                case 115:
                    aEIODevice.removeDataFromQueue(1);
                    break;
                //Bu seneryo Cihazdan gelen veri işaretini çözemez !!
                default:
                    aEIODevice.removeDataFromQueue(1);
                    break;
            }
        }
    }

    /**
     * Walks queue indexes inputBegin through inputEnd inclusive, while d1 numbers the stored slots
     * from 1. A value is stored and reported when it differs from the stored one, or for every
     * slot while firstReadSW is set.
     */
    private void handleInputs(EIO aEIODevice, LinkedList<Integer> aDataArray) {
        int d1 = 0;
        for (int i = aEIODevice.getInputBegin(); i <= aEIODevice.getInputEnd(); i++) {
            d1++;
            if (aEIODevice.getFirstReadSW() || aEIODevice.getInputs(d1) != (aDataArray.get(i))) {
                aEIODevice.setInputs(d1, aDataArray.get(i));
                notifyEIOListenerAction(aEIODevice.getID(), EIOReceivedAddressType.EIO_INPUT + i, aDataArray.get(i), EIOReceivedType.EIO_INPUT);
                if (aEIODevice.isDebugMode()) {
                    Logger.i("id:" + aEIODevice.getID() + " Ip:" + aEIODevice.getIP() + " Address:" + (EIOReceivedAddressType.EIO_INPUT + i) + " Value:" + aDataArray.get(i) + " Type:" + EIOReceivedType.EIO_INPUT);
                }
            }
        }
    }

    /**
     * Same change check as the inputs. The address suffix is the 1-based slot d2, so the third
     * output slot is reported as OUTPUT3.
     */
    private void handleOutputs(EIO aEIODevice, LinkedList<Integer> aDataArray) {
        int d2 = 0;
        for (int i = aEIODevice.getOutputBegin(); i <= aEIODevice.getOutputEnd(); i++) {
            d2++;
            if (aEIODevice.getFirstReadSW() || aEIODevice.getOutputs(d2) != (aDataArray.get(i))) {
                aEIODevice.setOutputs(d2, aDataArray.get(i));
                notifyEIOListenerAction(aEIODevice.getID(), EIOReceivedAddressType.EIO_OUTPUT + d2, aDataArray.get(i), EIOReceivedType.EIO_OUTPUT);
                if (aEIODevice.isDebugMode()) {
                    Logger.i("id:" + aEIODevice.getID() + " Ip:" + aEIODevice.getIP() + " Address:" + (EIOReceivedAddressType.EIO_OUTPUT + d2) + " Value:" + aDataArray.get(i) + " Type:" + EIOReceivedType.EIO_OUTPUT);
                }
            }
        }
    }

    /**
     * Same as the outputs for virtual slots; for example, the first slot is reported as VIN1.
     */
    private void handleVirtuals(EIO aEIODevice, LinkedList<Integer> aDataArray) {
        int d = 0;
        for (int i = aEIODevice.getVirtualBegin(); i <= aEIODevice.getVirtualEnd(); i++) {
            d++;
            if (aEIODevice.getFirstReadSW() || aEIODevice.getVirtual(d) != (aDataArray.get(i))) {
                aEIODevice.setVirtual(d, aDataArray.get(i));
                notifyEIOListenerAction(aEIODevice.getID(), EIOReceivedAddressType.EIO_VIRTUAL + d, aDataArray.get(i), EIOReceivedType.EIO_VIRTUAL);
                if (aEIODevice.isDebugMode()) {
                    Logger.i("id:" + aEIODevice.getID() + " Ip:" + aEIODevice.getIP() + " Address:" + (EIOReceivedAddressType.EIO_VIRTUAL + d) + " Value:" + aDataArray.get(i) + " Type:" + EIOReceivedType.EIO_VIRTUAL);
                }
            }
        }
    }

    /**
     * Uses queue index i both as the stored dimmer slot and as the address suffix, from
     * dimBeginIndex up to but not including dimEndIndex. The first dimmer frame reports every slot
     * through the separate firstReadDIM flag.
     */
    private void handleDimmer(EIO aEIODevice, LinkedList<Integer> aDataArray) {
        for (int i = aEIODevice.getDimBeginIndex(); i < aEIODevice.getDimEndIndex(); i++) {
            if (aEIODevice.getFirstReadDIM() || aEIODevice.getDim(i) != (aDataArray.get(i))) {
                aEIODevice.setDim(i, aDataArray.get(i));
                notifyEIOListenerAction(aEIODevice.getID(), EIOReceivedAddressType.EIO_DIMMER + i, aDataArray.get(i), EIOReceivedType.EIO_DIMMER);
                if (aEIODevice.isDebugMode()) {
                    Logger.i("id:" + aEIODevice.getID() + " Ip:" + aEIODevice.getIP() + " Address:" + (EIOReceivedAddressType.EIO_DIMMER + i) + " Value:" + aDataArray.get(i) + " Type:" + EIOReceivedType.EIO_DIMMER);
                }
            }
        }
        aEIODevice.removeDataFromQueue(17);
        if (aEIODevice.getFirstReadDIM()) {
            aEIODevice.setFirstReadDIM(false);
        }
    }

    /**
     * Skips the first two integers and turns the rest into characters. With at least 7 characters,
     * the first 6 are the device name, character 6 is skipped and the rest is the version; for
     * example, ABCDEF-1.2 gives name ABCDEF and version 1.2. Shorter payloads send no
     * notification, and aLenght integers are removed in either case.
     */
    private void handleInfo(EIO aEIODevice, LinkedList<Integer> aDataArray, int aLenght) {
        StringBuffer tStrBuilder = new StringBuffer();
        for (int i = 0; i < aDataArray.size(); i++) {
            if (i > 1) {
                tStrBuilder.append((char) aDataArray.get(i).intValue());
            }
        }
        if (tStrBuilder.length() >= 7) {
            notifyEIOListenerInfo(aEIODevice.getID(), tStrBuilder.substring(0, 6), tStrBuilder.substring(7, tStrBuilder.length()));
        }
        aEIODevice.removeDataFromQueue(aLenght);
    }

    /**
     * Reports every rule slot on each frame, numbered from 1, with no change check and no stored
     * state.
     */
    private void handleRules(EIO aEIODevice, LinkedList<Integer> aDataArray, int aLenght) {
        int d3 = 0;
        for (int i = aEIODevice.getRulesBegin(); i < aEIODevice.getRulesEnd(); i++) {
            d3++;
            notifyEIOListenerAction(aEIODevice.getID(), EIOReceivedAddressType.EIO_RULE + d3, aDataArray.get(i), EIOReceivedType.EIO_RULE);
        }
        aEIODevice.removeDataFromQueue(aLenght);
    }

    /**
     * An unknown device ID leaves tEIO null. The resulting exception is caught and logged, so
     * nothing is sent and the caller sees no error. The runnable is handed to the device's
     * sendExecute.
     */
    public void sendEIOSocket(int aDeviceID, int aProcessType, String aAddress, int aStatus, int aSleepTime) {
        try {
            EIO tEIO = mDeviceHash.get(aDeviceID);
            tEIO.sendExecute(new EIOSendActionRunnable(tEIO.getDeviceSocket(), aProcessType, aAddress, aStatus, aSleepTime));

        } catch (Exception e) {
            Logger.e("Error :" + e);
        }

    }

    /**
     * Same lookup and error handling as the five-argument form, without a sleep time.
     */
    public void sendEIOSocket(int aDeviceID, int aProcessType, String aAddress, int aStatus) {
        try {
            EIO tEIO = mDeviceHash.get(aDeviceID);
            tEIO.sendExecute(new EIOSendActionRunnable(tEIO.getDeviceSocket(), aProcessType, aAddress, aStatus));
        } catch (Exception e) {
            Logger.e("Error :" + e);
        }
    }

    /**
     * Same lookup and error handling, sending only a process type and an address.
     */
    public void sendEIOSocket(int aDeviceID, int aProcessType, String aAddress) {
        try {
            EIO tEIO = mDeviceHash.get(aDeviceID);
            tEIO.sendExecute(new EIOSendActionRunnable(tEIO.getDeviceSocket(), aProcessType, aAddress));
        } catch (Exception e) {
            Logger.e("Error :" + e);
        }
    }


    /**
     * Carries the device into the anonymous thread bodies created in createDeviceThreads.
     */
    private abstract class DeviceRunnable implements Runnable {

        public EIO mEIODevices;

        public DeviceRunnable(EIO aEIODevices) {
            this.mEIODevices = aEIODevices;
        }
    }
}
