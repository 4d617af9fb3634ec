/*
 * Gives one shared object that reports device facts, read lazily from the system: firmware
 * version, firmware date, device type and touch-panel IC from a version file, the MAC from a sysfs
 * file, and the Ethernet settings from the Android settings database via console commands and
 * sqlite3. Each public getter first calls a private reader, which fills the shared SystemInfoData
 * only while its fields are still null, so successful reads are cached and failed ones are retried
 * on the next call. The MAC and network readers call readSystemInfoFromFile first because the
 * device type picks their file or query. Getters lock the single instance, while runTask hands
 * work to a thread pool.
 */
package com.zenmevik.modules.sysinfo;

import android.annotation.SuppressLint;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.BaseModule;
import com.zenmevik.commonlibrary.BaseTask;
import com.zenmevik.commonlibrary.enums.InterraDeviceType;
import com.zenmevik.commonlibrary.enums.ModuleTypes;
import com.zenmevik.commonlibrary.utils.ConsoleCommand;
import com.zenmevik.commonlibrary.utils.DateTimeUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The lint suppression covers the fixed /data/data settings database path below.
 */
@SuppressLint("SdCardPath")
public class SystemInfoModule extends BaseModule {

	private static SystemInfoModule instance;
	private static String NET_COMMAND_PARAMETERS = " -l -p ";
	private static String NET_COMMAND = "nc";
	
	/**
	 * These paths come from system properties read once, when the class loads, so setting the
	 * properties later has no effect; the given path is used when a property is absent.
	 */
	private static String VERSION_FILE			= System.getProperty("zenmevik.version.file", "/boot/version.txt");
	private static String INTERRA2_MAC_FILE		= System.getProperty("zenmevik.mac.file.interra2", "/sys/class/efuse/mac");
	private static String INTERRA3_4_MAC_FILE	= System.getProperty("zenmevik.mac.file", "/sys/class/net/eth0/address");
	private static String CHMOD					= "chmod";
	private static String PARAM_660				= "660";
	private static String SQLITE3				= "sqlite3";
	private static String DATABASE_PATH					= System.getProperty("zenmevik.settings.db", "/data/data/com.android.providers.settings/databases/settings.db");
	/**
	 * The two queries differ only in the netmask key, and both select values without names, so
	 * parseAndSetNetworkData depends on the position of each result line.
	 */
	private static String BOARD_TYPE_2_SQL_COMMAND		= "\"select value from secure where name = 'eth_mode' or name = 'eth_ip' or name = 'eth_dns' or name = 'eth_mask' or name = 'eth_route'\"";
	private static String BOARD_TYPE_3_SQL_COMMAND		= "\"select value from secure where name = 'eth_mode' or name = 'eth_ip' or name = 'eth_dns' or name = 'eth_netmask' or name = 'eth_route'\"";
	
	public static String   buildDate = "21.03.2016 17:50";
	
	public SystemInfoData mSystemInfoData;
	
	/**
	 * Private so that only the static block creates the object; the pool size comes from the
	 * inherited poolSize.
	 */
	private SystemInfoModule() {
		mExecuterService = Executors.newFixedThreadPool(poolSize);
	}
	static {
		// Runs at class load after the static fields above, so getInstance never returns null and
		// mSystemInfoData starts non-null.
		instance = new SystemInfoModule();
		instance.mModuleType = ModuleTypes.SYSTEM_INFO;
		instance.mSystemInfoData = new SystemInfoData();
	}
	
	public static SystemInfoModule getInstance() {
		return instance;
	}
	
	/**
	 * Expects the version file to hold, one per line: firmware, date as dd-MM-yyyy-HH:mm, device
	 * type name and touch-panel IC type. The file is read again while any of these four is null,
	 * so a file with only three lines leaves touchPanelICType null and is re-read on every call.
	 */
	private SystemInfoData readSystemInfoFromFile() {
		if (mSystemInfoData.deviceType == null ||
				mSystemInfoData.firmware == null ||
				mSystemInfoData.firmwareDate == null ||
				mSystemInfoData.touchPanelICType == null) {
			BufferedReader fIStream = null;
			try {
				fIStream = new BufferedReader(new FileReader(VERSION_FILE));
				mSystemInfoData.firmware			= fIStream.readLine();
				mSystemInfoData.firmwareDate		= DateTimeUtils.getDate(fIStream.readLine(), "dd-MM-yyyy-HH:mm");
				mSystemInfoData.deviceType			= InterraDeviceType.INTERRA2_10INCH.getTypeByName(fIStream.readLine());
				mSystemInfoData.touchPanelICType	= fIStream.readLine();
			} catch (Exception e) {
				Logger.e("Error:"+e);
			} finally {
				try {
					if(fIStream != null) fIStream.close();
				} catch (IOException e) {
					Logger.e("Error:"+e);
				}
			}
		}
		return mSystemInfoData;
	}
	
	/**
	 * Chooses the MAC source from deviceType, which is loaded first by readSystemInfoFromFile.
	 * A missing deviceType uses the default MAC source.
	 */
	private SystemInfoData readMACFromFile() {
		if (mSystemInfoData.mMAC == null) {
			BufferedReader fIStream = null;
			String filename;
			readSystemInfoFromFile();
			switch(mSystemInfoData.deviceType != null ? mSystemInfoData.deviceType : InterraDeviceType.NO_DEFINE_FIRMWARE) {
				case INTERRA2_7INCH:
				case INTERRA2_10INCH: {
					filename = INTERRA2_MAC_FILE;
					break;
				}	
				default: {
					filename = INTERRA3_4_MAC_FILE;
					break;
				}
			}
			try {
				fIStream = new BufferedReader(new FileReader(filename));
				// An empty file yields null, so the MAC is read again on the next call.
				mSystemInfoData.mMAC = fIStream.readLine();
			} catch (Exception e) {
				Logger.e("Error:"+e);
			} finally {
				try {
					if(fIStream != null) fIStream.close();
				} catch (IOException e) {
					Logger.e("Error:"+e);
				}
			}
		}
		return mSystemInfoData;
	}
	
	/**
	 * Runs only while one of the four network fields is null, and each attempt repeats both the
	 * chmod and the query; the two exception types let callers tell which step failed.
	 */
	private SystemInfoData readNetworkInfoFromFile() throws CHMODOperationFailedException, SQLiteOperationFailedException {
		if (mSystemInfoData.mLocalDNS == null ||
			mSystemInfoData.mLocalGatewayIP == null ||
			mSystemInfoData.mLocalIP == null ||
			mSystemInfoData.mLocalNetMask == null) {
			
			String cmdCHMOD = CHMOD + " " + PARAM_660 + " " + DATABASE_PATH;
			String cmdSQlite2_Command = SQLITE3 + " " + DATABASE_PATH + " " + BOARD_TYPE_2_SQL_COMMAND;
			String cmdSQlite3_Command = SQLITE3 + " " + DATABASE_PATH + " " + BOARD_TYPE_3_SQL_COMMAND;
			
			// The settings database gets owner and group access only; the sqlite3 query runs in the
			// same root shell. A failure here stops the method before any sqlite3 query runs.
			try {
				ConsoleCommand.runRemoteCommand(ConsoleCommand.LOCAL_IP, ConsoleCommand.TELNET_PORT, cmdCHMOD);
			} catch (Exception e) {
				throw new CHMODOperationFailedException(CHMOD +  " " + PARAM_660 + " operation failed!\n" +e.getMessage());
			}
			
			// Interra2 boards store the mask under 'eth_mask', later boards under 'eth_netmask'.
			// Any other or missing type sets nothing, so the fields stay null and the query repeats on every
			// call.
			readSystemInfoFromFile();
			if (mSystemInfoData.deviceType != null) switch(mSystemInfoData.deviceType) {
				case INTERRA2_10INCH:
				case INTERRA2_7INCH: {
					try {
						// The query output is piped into nc started with -l -p on
						// ConsoleCommand.LOCAL_PORT, and the lines runLocalCommand returns go to
						// parseAndSetNetworkData. Any exception, including one thrown while
						// parsing, becomes SQLiteOperationFailedException.
						String fullCommand = cmdSQlite2_Command + " | " + NET_COMMAND + " " + NET_COMMAND_PARAMETERS + " " + ConsoleCommand.LOCAL_PORT;
						parseAndSetNetworkData(ConsoleCommand.runLocalCommand(fullCommand), true);
					} catch (Exception e) {
						throw new SQLiteOperationFailedException(SQLITE3 +  "(interra2) operation failed!\n" +e.getMessage());
					}
					break;
				}
				case INTERRA3_10INCH: 	
				case INTERRA4_10INCH:
				case INTERRA3_7INCH:
				case INTERRA4_7INCH:
				case INTERRA5_10INCH:
				case INTERRA5_7INCH: 
				case NO_DEFINE_FIRMWARE:
				case INTERRA_HEADLESS:{
					try {
						String fullCommand = cmdSQlite3_Command + " | " + NET_COMMAND + " " + NET_COMMAND_PARAMETERS + " " + ConsoleCommand.LOCAL_PORT;
						parseAndSetNetworkData(ConsoleCommand.runLocalCommand(fullCommand), false);
					} catch (Exception e) {
						throw new SQLiteOperationFailedException(SQLITE3 +  "(interra3<=) operation failed!\n" +e.getMessage());
					}
					break;
				}
				default: {
					break;
				}
			}
		}
		return mSystemInfoData;
	}
	
	/**
	 * Maps result lines by position: 0 is DNS, 1 is IP, 3 is netmask and 4 is gateway, while index
	 * 2 is skipped. With five lines [a, b, c, d, e] it sets DNS=a, IP=b, mask=d and gateway=e. An
	 * empty list sets nothing, and fewer than five lines leave the later fields null, so the next
	 * network getter runs the query again.
	 */
	private void parseAndSetNetworkData(List<String> data, boolean isOldType) {
		if (data.size() != 0 && data.size() > 0) {
			mSystemInfoData.mLocalDNS = data.get(0);
			if (data.size() > 1) {
				mSystemInfoData.mLocalIP = data.get(1);
				if (data.size() > 2) {
					if (data.size() > 3) {
						mSystemInfoData.mLocalNetMask = data.get(3);
						if (data.size() > 4) {
							mSystemInfoData.mLocalGatewayIP = data.get(4);
						}
					}
				}
			}
		}
	}

	/**
	 * Synchronized on the single instance so concurrent callers never run the lazy reads at the
	 * same time. Returns null rather than N/A when the version file could not be read.
	 */
	public synchronized String getFirmwareVersion() {
		readSystemInfoFromFile();
		return mSystemInfoData != null ? mSystemInfoData.firmware : "N/A";
	}
	
	public synchronized String getFirmwareDateStr() {
		readSystemInfoFromFile();
		// Formats with the same pattern used to parse the date line of the version file.
		return mSystemInfoData != null ? DateTimeUtils.getFormattedFullDate(mSystemInfoData.firmwareDate, "dd-MM-yyyy-HH:mm") : "N/A";
	}
	
	public synchronized Date getFirmwareDate() {
		readSystemInfoFromFile();
		return mSystemInfoData != null ? mSystemInfoData.firmwareDate : null;
	}
	
	public synchronized String getDeviceType(){
		readSystemInfoFromFile();
		// Unlike the other getters, a missing device type gives N/A rather than null.
		return mSystemInfoData != null && mSystemInfoData.deviceType != null ? mSystemInfoData.deviceType.getName() : "N/A";
	}
	
	public synchronized String getTouchPanelICType() {
		readSystemInfoFromFile();
		return mSystemInfoData != null ? mSystemInfoData.touchPanelICType : "N/A";
	}
	
	public synchronized String getUniqueMACAddress() {
		readMACFromFile();
		return mSystemInfoData != null ? mSystemInfoData.mMAC : "N/A";
	}

	/**
	 * Either command failure is logged and reported as N/A, while a query that succeeded but
	 * returned fewer than two lines gives null instead.
	 */
	public synchronized String getLocalIPAddress() {
		try {
			readNetworkInfoFromFile();
		} catch (CHMODOperationFailedException e) {
			Logger.e("Error:"+e);
			return "N/A";
		} catch (SQLiteOperationFailedException e) {
			Logger.e("Error:"+e);
			return "N/A";
		}
		return mSystemInfoData != null ? mSystemInfoData.mLocalIP : "N/A";
	}

	/**
	 * Same failure handling as getLocalIPAddress; the netmask is set only when the query returns
	 * at least four lines.
	 */
	public synchronized String getLocalNetMask() {
		try {
			readNetworkInfoFromFile();
		} catch (CHMODOperationFailedException e) {
			Logger.e("Error:"+e);
			return "N/A";
		} catch (SQLiteOperationFailedException e) {
			Logger.e("Error:"+e);
			return "N/A";
		}
		return mSystemInfoData != null ? mSystemInfoData.mLocalNetMask : "N/A";
	}
	
	/**
	 * The gateway is set only when the query returns at least five lines.
	 */
	public synchronized String getLocalGatewayAddress() {
		try {
			readNetworkInfoFromFile();
		} catch (CHMODOperationFailedException e) {
			Logger.e("Error:"+e);
			return "N/A";
		} catch (SQLiteOperationFailedException e) {
			Logger.e("Error:"+e);
			return "N/A";
		}
		return mSystemInfoData != null ? mSystemInfoData.mLocalGatewayIP : "N/A";
	}
	
	public synchronized String getLocalDNS(){
		try {
			readNetworkInfoFromFile();
		} catch (CHMODOperationFailedException e) {
			Logger.e("Error:"+e);
			return "N/A";
		} catch (SQLiteOperationFailedException e) {
			Logger.e("Error:"+e);
			return "N/A";
		}
		return mSystemInfoData != null ? mSystemInfoData.mLocalDNS : "N/A";
	}
	
	/**
	 * Reads no source; returns whatever value the public mSystemInfoData holds, possibly null.
	 */
	public synchronized String getServerAPKVersion() {
		return mSystemInfoData != null ? mSystemInfoData.mAPKVersion : "N/A";
	}
	
	public synchronized String getIOServiceVersion() {
		return mSystemInfoData != null ? mSystemInfoData.IOServiceVersion : "N/A";
	}

	/* (non-Javadoc)
	 * @see com.zenmevik.commonlibrary.BaseModule#runTask(com.zenmevik.commonlibrary.BaseTask)
	 */
	@Override
	public void runTask(BaseTask task) {
		// Tasks run on the pool threads without the instance lock that the getters take.
		mExecuterService.execute(task);
	}

	/* (non-Javadoc)
	 * @see com.zenmevik.commonlibrary.BaseModule#getModuleType()
	 */
	@Override
	public ModuleTypes getModuleType() {
		// Set to SYSTEM_INFO in the static block.
		return mModuleType;
	}
	
}
