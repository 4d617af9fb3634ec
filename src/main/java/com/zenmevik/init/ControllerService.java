package com.zenmevik.init;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.consts.DeviceType;
import com.zenmevik.commonlibrary.consts.URLs;
import com.zenmevik.commonlibrary.models.DeviceGroupModel;
import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.commonlibrary.models.EIODevice;
import com.zenmevik.commonlibrary.models.ElmosSocketAddress;
import com.zenmevik.commonlibrary.system.update.SystemUpdateManager;
import com.zenmevik.core.consts.SettingsAttributes;
import com.zenmevik.init.config.DeviceModuleConfig;
import com.zenmevik.init.config.DeviceModuleConfig.DeviceDataType;
import com.zenmevik.modules.alarm.AlarmModule;
import com.zenmevik.modules.db.DBModule;
import com.zenmevik.modules.db.LogicController;
import com.zenmevik.modules.device.DeviceModule;
import com.zenmevik.modules.device.callbacks.ActionKeyValueListener;
import com.zenmevik.modules.elmos.ElmosConfig;
import com.zenmevik.modules.language.LanguageManager;
import com.zenmevik.modules.schedule.ScheduleManager;
import com.zenmevik.modules.sensors.Configs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The controller's start: loads the database, fills the device configuration from it, starts the
 * device module and hands every device value to the logic rules and the alarms.
 */
public class ControllerService extends Service {

	@Override
	public void onCreate() {
		super.onCreate();
		DBModule tDBModule = DBModule.getInstance();

		ConcurrentHashMap<String, DeviceGroupModel> tKNXDevices = new ConcurrentHashMap<>();
		ConcurrentHashMap<String, DeviceGroupModel> tInOutDevices = new ConcurrentHashMap<>();
		ConcurrentHashMap<Integer, DeviceModel> tEIOBoards = new ConcurrentHashMap<>();
		List<EIODevice> tEIOList = new ArrayList<>();
		List<DeviceModel> tTemperatures = new ArrayList<>();
		List<DeviceModel> tLights = new ArrayList<>();
		List<DeviceModel> tProximities = new ArrayList<>();
		for (DeviceModel tDevice : DBModule.deviceHashWithID.values()) {
			switch (tDevice.deviceType) {
				case DeviceType.DEVICE_TYPE_KNX:
					addByAddress(tKNXDevices, tDevice.attributes.get("ReadAddress1"), tDevice);
					addByAddress(tKNXDevices, tDevice.attributes.get("ReadAddress2"), tDevice);
					break;
				case DeviceType.DEVICE_TYPE_INPUT_AND_OUTPUT:
					addByAddress(tInOutDevices, tDevice.attributes.get("ReadAddress1"), tDevice);
					break;
				case DeviceType.DEVICE_TYPE_EIO:
					// A board is the EIO device without a parent; its outputs and inputs are its children.
					if (tDevice.parentId == 0) {
						tEIOBoards.put(tDevice.id, tDevice);
						tEIOList.add(new EIODevice(tDevice.id, tDevice.attributes.get("IP"), Integer.parseInt(tDevice.attributes.get("EIOType"))));
					}
					break;
				case DeviceType.DEVICE_TYPE_SENSOR_TEMPERATURE:
					tTemperatures.add(tDevice);
					break;
				case DeviceType.DEVICE_TYPE_SENSOR_LIGHT:
					tLights.add(tDevice);
					break;
				case DeviceType.DEVICE_TYPE_SENSOR_PROXIMITY:
					tProximities.add(tDevice);
					break;
			}
		}

		DeviceModuleConfig.sData.put(DeviceDataType.DEVICE_HASH_WITH_IDS, DBModule.deviceHashWithID);
		DeviceModuleConfig.sData.put(DeviceDataType.ELMOS_SOCKET_ADDRESS, new ElmosSocketAddress(
				System.getProperty("zenmevik.ioservice.host", ElmosConfig.IO_SERVICE_IP_ADDRESS),
				System.getProperty("zenmevik.ioservice.port", String.valueOf(ElmosConfig.IO_SERVICE_PORT))));
		DeviceModuleConfig.sData.put(DeviceDataType.KNX_DEVICES_HASH, tKNXDevices);
		DeviceModuleConfig.sData.put(DeviceDataType.INPUT_AND_OUTPUT_HASH, tInOutDevices);
		if (!tEIOBoards.isEmpty()) {
			DeviceModuleConfig.sData.put(DeviceDataType.EIO_DEVICES_HASH, tEIOBoards);
			DeviceModuleConfig.sData.put(DeviceDataType.EIO_ADDRESS_LIST, tEIOList);
		}
		if (!tTemperatures.isEmpty() || !tLights.isEmpty() || !tProximities.isEmpty()) {
			DeviceModuleConfig.sData.put(DeviceDataType.SENSOR_SERVICE_INTERVAL, Configs.SENSOR_SERVICE_INTERVAL);
			DeviceModuleConfig.sData.put(DeviceDataType.SENSOR_TEMPERATURES_DEVICES, tTemperatures);
			DeviceModuleConfig.sData.put(DeviceDataType.SENSOR_LIGHTS_DEVICES, tLights);
			DeviceModuleConfig.sData.put(DeviceDataType.SENSOR_PROXIMITYDEVICES, tProximities);
		}

		DeviceModule.getInstance().register(new ActionKeyValueListener() {
			@Override
			public void action(String aAddress, String aValue, int aDeviceID) {
				LogicController.getInstance().checkLogicFor(aAddress, aValue, aDeviceID);
			}
		});
		try {
			LanguageManager.getInstance().init(copyLanguageFile().getPath());
		} catch (Exception e) {
			Logger.e("Language file error:" + e);
		}
		AlarmModule.getInstance().init(tDBModule);
		DeviceModule.getInstance().init();
		ScheduleManager.getInstance().init(ScheduleManager.readSchedules(tDBModule.getDatabase()));
		SystemUpdateManager.getInstance().init(tDBModule.hashSettings.get(SettingsAttributes.PROJECT_ID),
				System.getProperty("zenmevik.update.url", URLs.SystemUpdateModuleBaseURL));
	}

	/**
	 * The language file ships with the code; LanguageManager reads it from a file path.
	 */
	private File copyLanguageFile() throws Exception {
		File tFile = new File(getFilesDir(), "language.json");
		try (InputStream tIn = LanguageManager.class.getResourceAsStream("language.json");
				OutputStream tOut = new FileOutputStream(tFile)) {
			byte[] tBuffer = new byte[4096];
			int tLength;
			while ((tLength = tIn.read(tBuffer)) != -1) {
				tOut.write(tBuffer, 0, tLength);
			}
		}
		return tFile;
	}

	private void addByAddress(ConcurrentHashMap<String, DeviceGroupModel> aHash, String aAddress, DeviceModel aDevice) {
		if (aAddress == null) {
			return;
		}
		DeviceGroupModel tGroup = aHash.get(aAddress);
		if (tGroup == null) {
			tGroup = new DeviceGroupModel();
			aHash.put(aAddress, tGroup);
		}
		tGroup.addDevice(aDevice);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
