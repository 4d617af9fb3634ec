package com.zenmevik.init.config;

import java.util.HashMap;

public class DeviceModuleConfig {

	/**
	 * Values are stored untyped, so each reader must cast to the type noted beside its key. A key
	 * that was never put reads back as null.
	 */
	public static HashMap<DeviceDataType, Object> sData = new HashMap<>();
	
	/**
	 * Keys for sData, one entry per key.
	 */
	public enum DeviceDataType {
		
		IS_INIT, //boolean，	true表示扫描完毕，  false表示未扫描
		
		KNX_DEVICES_HASH, //HashMap<String,KnxDevice>，以设备名称为key
		
		DEVICE_HASH_WITH_IDS, //HashMap<Integer, KnxDevice>，以组地址为key，     智能开关的逻辑组地址
		
		INPUT_AND_OUTPUT_HASH, //HashMap<String, Object>,以设备名称为key   (KnxDeviceInput, KnxDeviceOutput)
		
		EIO_DEVICES_HASH, //HashMap<String, EIO>,以  设备地址+":"+插口编号    为key
		
		ELMOS_SOCKET_ADDRESS, //HashMap<String, InetAddress>,以ip为key
		
		EIO_ADDRESS_LIST,//ArrayList<String>, 以 设备地址    为key 
		
		SENSOR_SERVICE_INTERVAL,//long,  后台发送传感器读取的服务，间隔时间
		
		SENSOR_TEMPERATURES_DEVICES,//HashSet<KnxDevice>, 温度传感器, 包括开关
		
		SENSOR_LIGHTS_DEVICES,//HashSet<KnxDevice>,  光传感器,   包括开关
		
		SENSOR_PROXIMITYDEVICES,//HashSet<KnxDevice>, 人体传感器
		
		
	}
	
	
	
	
	
}
