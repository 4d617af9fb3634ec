/*
 * Runs the alarm logic as one shared module. It takes address/value reports from the device
 * module, matches them against alarm sub-devices, and drives countdown timers that fire observer
 * events, device actions, push messages and emails. A fixed 100 ms tick advances the shared
 * attempt counter until it reaches a delay or a run time. mTimer, mTimerInside, attempt and
 * loopTime are shared by every countdown and are only changed under lock1. init must run before
 * any report arrives, because it sets the database module and registers the listener.
 */
package com.zenmevik.modules.alarm;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.BaseModule;
import com.zenmevik.commonlibrary.BaseTask;
import com.zenmevik.commonlibrary.enums.ModuleTypes;
import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.commonlibrary.models.LanguageModel;
import com.zenmevik.commonlibrary.models.SMTPModel;
import com.zenmevik.core.consts.ActionTypes;
import com.zenmevik.core.models.UserModel;
import com.zenmevik.core.utils.JSONUtils;
import com.zenmevik.modules.db.DBModule;
import com.zenmevik.modules.device.DeviceModule;
import com.zenmevik.modules.device.callbacks.ActionDevicesListener;
import com.zenmevik.modules.device.callbacks.ActionKeyValueListener;
import com.zenmevik.modules.device.callbacks.RunnableDeviceKeyValue;
import com.zenmevik.modules.email.Email;
import com.zenmevik.modules.language.LanguageManager;
import com.zenmevik.modules.notification.AlarmNotification;
import com.zenmevik.modules.notification.NotificationFactory;
import com.zenmevik.modules.notification.NotificationHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AlarmModule extends BaseModule
{
	
	/**
	 * Guards only the static getLangName, so language lookups run one at a time.
	 */
	private static Object lock = new Object();
	
	/**
	 * Each of these locks serializes one method. lock1 is shared by the report, activation,
	 * deactivation and passive paths and by every timer task, which keeps the shared timer fields
	 * consistent.
	 */
	private static Object lock1 = new Object();
	private static Object lock2 = new Object();
	private static Object lock3 = new Object();
	private static Object lock4 = new Object();
	private static Object lock5 = new Object();
	private static Object lock6 = new Object();
	private static Object lock7 = new Object();
	
	private static Object lock8 = new Object();
	private static Object lock10 = new Object();
	private static Object lock11 = new Object();
	private static Object lock14 = new Object();
	
	/**
	 * Built once in the static block below, so getInstance never returns null.
	 */
	private static AlarmModule instance;
	private Object mLockNotifyDevicesObservers = new Object();
	private Object mLockRegister = new Object();

	static
	{
		instance = new AlarmModule();
		instance.mModuleType = ModuleTypes.ALARM;
	}

	/**
	 * Copy-on-write lets notifyDevicesObservers iterate while register or unregister change the
	 * list from other threads.
	 */
	private List<ActionAlarmListener> mAlarmListenerAction = new CopyOnWriteArrayList<ActionAlarmListener>();
	
	private DBModule mDBModule;
	/**
	 * Replaced in init by the database module's own list object, so later changes to that list are
	 * seen here.
	 */
	private List<DeviceModel> alarmSubDevices = new ArrayList<DeviceModel>();
	/**
	 * Milliseconds elapsed in the running countdown. Every tick adds 100, and it returns to 0 when
	 * a countdown completes or is replaced or stopped.
	 */
	private int attempt = 0;
	/**
	 * Tick period in milliseconds; it matches the 100 added per tick, so attempt tracks elapsed
	 * time.
	 */
	private long delay = 100;
	/**
	 * Target in milliseconds for the run-time countdowns; timer tasks read it after it is set.
	 */
	private int loopTime;

	/**
	 * Outer countdown; null means none is running, and the 7003 and 7004 paths check this before
	 * starting one.
	 */
	private Timer mTimer = null;
	/**
	 * Run-time timer started after a 7003 delay expires; while it is non-null, no second push
	 * notification is sent.
	 */
	private Timer mTimerInside = null;

	public static AlarmModule getInstance()
	{
		return instance;
	}
	
	public AlarmModule()
	{
		// poolSize and mExecuterService come from BaseModule; runTask hands tasks to this pool.
		mExecuterService = Executors.newFixedThreadPool(poolSize);		
	}
	
	@Override
	public void runTask(BaseTask task)
	{
		mExecuterService.execute(task);
	}
	
	
	@Override
	public ModuleTypes getModuleType()
	{
		return mModuleType;
	}

	/**
	 * Handles one report. It looks up the reporting device by id and, for each alarm sub-device
	 * with that id whose read address and passive value match, starts or extends a countdown by
	 * property type.
	 */
	private void actionAlarm(String aAddress, String aValue, int aDeviceID) throws Exception
	{
		synchronized (lock1) {
					
			// aDeviceID must be a key here; otherwise tDevice is null and the id comparison below
			// throws.
			DeviceModel tDevice = mDBModule.deviceHashWithID.get(aDeviceID);

			for (int i = 0; i < alarmSubDevices.size(); i++)
			{
				final DeviceModel aDevice = alarmSubDevices.get(i);
				
				if(aDevice.id == tDevice.id && checkStatus(aAddress,aValue,aDevice , tDevice ))
				{
					switch (aDevice.propertyType)
					{
					case 7003:

						// The delay countdown starts only when the sub-device is active, its
						// parent alarm is armed and no outer countdown runs, so repeated reports
						// during a countdown are ignored.
						if (isActive(aDevice) && isAlarmArmed(aDevice) && mTimer == null) {	

							notifyDevicesObservers(aDevice, 3);

							mTimer = new Timer();
							// The task runs at once and then every delay ms, so the first run
							// already counts 100 ms.
							mTimer.schedule(
							new TimerTask() 
							{
								@Override
								public void run() 
								{
									synchronized (lock1) {
									attempt=attempt+100;

									// DelayTime is in seconds: DelayTime "5" gives a threshold of
									// 5000, reached on the 50th tick.
									if(attempt >= (Integer.valueOf(aDevice.attributes.get("DelayTime")))* 1000)
									{
										attempt=0;
										// On the first expiry, observers get event 5 then 4, a
										// push goes out, the background job runs and the run-time
										// timer starts.
										if (mTimerInside == null) {
											notifyDevicesObservers(aDevice, 5);
											notifyDevicesObservers(aDevice, 4);
											sendPushNotification(aDevice);

											loopTime = Integer.valueOf(aDevice.attributes.get("RunTime")) * 1000;

											// A RunTime of 0 becomes 60*60*1000 = 3600000 ms, one
											// hour.
											if (loopTime == 0)
												loopTime = 60 * 60 * 1000;

											objectDoBackGroundJob(aDevice);


											mTimerInside = new Timer();
											mTimerInside.schedule(new TimerTask() 
											{
												// Keeps its own count so it does not disturb
												// attempt, which the outer timer also uses.
												private int insideAttempt = 0;

												public void run() 
												{
													synchronized (lock1) {
													insideAttempt = insideAttempt + 100;

													if (insideAttempt >= loopTime) {
														insideAttempt = 0;
														
														// When the run time has elapsed, observers get event
														// 5; clearing mTimerInside lets a later expiry start
														// a new run.
														notifyDevicesObservers(aDevice, 5);
														cancel();
														mTimerInside = null;

													}
													}
												}

											}, 0, delay);

											// The outer countdown ends once the run phase starts,
											// so a later matching report can start a new delay.
											cancel();
											mTimer = null;

										} else {
											// While a run-time timer is active, the outer timer
											// keeps ticking and repeats the background job each
											// time attempt reaches the delay again.
											objectDoBackGroundJob(aDevice);
										}

									}
									}
								}

								private void sendPushNotification(DeviceModel aDevice) {
									try {								
										// getMainAlarm returns an empty model when no alarm lists
										// this device; any failure here is only logged.
										DeviceModel mDevice = getMainAlarm(aDevice);

										AlarmNotification notification = (AlarmNotification) new NotificationFactory().getNotificationMessage(2);
										notification.title = getLangName(mDevice.langId, mDevice.name) + " : "  + LanguageManager.getInstance().getLocalizedValue("alarm_is_activated_title_notification");
										notification.message = getLangName(aDevice.langId, aDevice.name) + " : "  + LanguageManager.getInstance().getLocalizedValue("alarm_is_activated_message_notification");				
										notification.data.put("AlarmDeviceId" , ""+  mDevice.id);                                
										notification.data.put("AlarmChildDeviceId" , "" + aDevice.id);                                


										NotificationHelper.getInstance().send(notification);

									} catch (Exception e) {
										Logger.e("Error:" + e);
									}				
								};

							}, 0, delay);

						}


						break;



					case 7004:

						// For 7004 only the Active flag is checked; the parent alarm's armed state
						// is not consulted.
						if (aDevice.attributes.get("Active").equalsIgnoreCase("1")) {

							// With no countdown running, observers get event 4, the job runs now
							// and a run-time timer starts. Otherwise only the job is repeated.
							if (mTimer == null) {

								notifyDevicesObservers(aDevice, 4);

								loopTime = Integer.valueOf(aDevice.attributes.get("RunTime")) * 1000;

								if (loopTime == 0)
									loopTime = 60 * 60 * 1000;
								objectDoBackGroundJob(aDevice);
								mTimer = new Timer();
								mTimer.schedule(new TimerTask() {
									@Override
									public void run() {
										synchronized (lock1) {

										attempt = attempt + 100;  
										// For example, RunTime "2" gives loopTime 2000, reached on
										// the 20th tick.
										if (attempt >= loopTime) {									   

											attempt = 0;
											notifyDevicesObservers(aDevice, 5);
											mTimer = null;
											cancel();
										}
										}
									}
								}, 0, delay);
							}else
							{									
								objectDoBackGroundJob(aDevice);
							}


						}



						break;
					default:
					}


				}


			}
		}
	}

	/**
	 * True when ReadAddress1 equals the reported address and PassiveValue1 equals the reported
	 * value, ignoring case; for example, values "1/2/3" and "1" match a report ("1/2/3", "1").
	 */
	private boolean checkStatus(String aAddress, String aValue, DeviceModel aDevice, DeviceModel tDevice) {
		
		synchronized (lock2) {
			return aDevice.attributes.get("ReadAddress1").equalsIgnoreCase(aAddress) && aDevice.attributes.get("PassiveValue1").equalsIgnoreCase(aValue); 
		}
	}		

	private boolean isActive(DeviceModel aDevice)
	{
		synchronized (lock3) {
			return aDevice.attributes.get("Active").equalsIgnoreCase("1");
		}
	}

	/**
	 * Scans every alarm's comma-separated Childs list for this device's id. For example, Childs
	 * "12,15" with id 15 returns that alarm; with no match, a new empty DeviceModel is returned.
	 */
	private DeviceModel getMainAlarm(DeviceModel aDevice) {
		synchronized (lock4) {
			DeviceModel cDevice = new DeviceModel();		

			for (Map.Entry<Integer,DeviceModel> entry : mDBModule.hashAlarms.entrySet())
			{
				final DeviceModel tDevice = entry.getValue();

				String[] separatedChilds = tDevice.attributes.get("Childs").split(",");

				for (int j = 0; j < separatedChilds.length ; j++) 
				{
					if(aDevice.id == Integer.valueOf(separatedChilds[j]))
					{
						return cDevice = tDevice;
					}
				}
			}

			return cDevice;
		}

	}


	/**
	 * Runs the sub-device's configured side effects in order: the device action, then the email,
	 * then consiergeSend, each only when its attribute is non-empty.
	 */
	private void objectDoBackGroundJob(DeviceModel aDevice)
	{
		synchronized (lock5) {
			// An empty DeviceId or "0" means there is no target device.
			if(aDevice.attributes.get("DeviceId") != null && !aDevice.attributes.get("DeviceId").equals("") 
					&& !aDevice.attributes.get("DeviceId").equalsIgnoreCase("0") )
			{  

				try {
					// An empty DeviceSetValue sends 0; for example, DeviceId "42" with
					// DeviceActionType "3" calls sendAction(42, 0, 3).
					if(aDevice.attributes.get("DeviceSetValue") != null && !aDevice.attributes.get("DeviceSetValue").equals("")){

						DeviceModule.getInstance().sendAction(Integer.valueOf(aDevice.attributes.get("DeviceId")), Integer.valueOf(aDevice.attributes.get("DeviceSetValue")) , Integer.valueOf(aDevice.attributes.get("DeviceActionType")));

					}else{
						DeviceModule.getInstance().sendAction(Integer.valueOf(aDevice.attributes.get("DeviceId")), 0 , Integer.valueOf(aDevice.attributes.get("DeviceActionType")));

					}

				} catch (NumberFormatException e) {
					// Parse errors are logged with the device name and do not stop the email and
					// consiergeSend steps below.
					Logger.i("Number Format Exception: Device Id :" + aDevice.name);
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}


			if (aDevice.attributes.get("MailMessage") != null && !aDevice.attributes.get("MailMessage").equals("")) {
				mailSend(aDevice);
			}

			if (aDevice.attributes.get("Consierge") != null && !aDevice.attributes.get("Consierge").equals("")) {
				consiergeSend(aDevice);
			}
		}
	}

	/**
	 * Parses the MailMessage JSON, picks the receivers and the SMTP host, and sends. Every failure
	 * is logged and returns without throwing.
	 */
	private void mailSend(DeviceModel aDevice)
	{
		synchronized (lock6) {
			ActionTypes.EmailProperty emailParam = null;

			try {
				emailParam = JSONUtils.convertToObjc(aDevice.attributes.get("MailMessage"), ActionTypes.EmailProperty.class);
				if (emailParam == null){
					Logger.e("Error. EMAIL_PARAMETERS is null");
					return;
				}
			} catch (Exception e) {
				Logger.e("Error on json format" + e);
				return;
			}

			// 0 selects the default Email constructor below; any other id selects the stored SMTP
			// host with that id.
			int smtpId = 0;
			try {
				smtpId = emailParam.smtpId;
			} catch (Exception e) {
				// if null just use default SMTP
			}


			int mailType = emailParam.mailType;
			String mailReceivers = "";


			// mailType 1 mails every user whose emailNotification is "1", so users A and B give
			// "A,B". mailType 2 uses the JSON receivers, and any other type leaves the list empty.
			if (mailType == 1) {
				try {
					for (UserModel user : DBModule.getInstance().hashUsers.values()) {

						if(user.userDetail.emailNotification != null && user.userDetail.emailNotification.equals("1") ){

							// A comma goes only between entries, so the joined list splits cleanly
							// below.
							if(mailReceivers.length() > 0)
								mailReceivers += ",";
							mailReceivers += user.mail;	
						}		
					}
				} catch (Exception e) {
					Logger.e("Can read User List." + e);
					return;
				}
			} else if (mailType == 2) {
				mailReceivers = emailParam.mailReceivers;
			}

			String mailSubject = emailParam.mailSubject;
			String mailMessage = emailParam.mailMessage;

			try {

				Email mail;

				if (smtpId == 0) {
					mail = new Email();
				} else {
					SMTPModel model = DBModule.getInstance().hashSMTPHosts.get(smtpId);
					mail = new Email(model);
				}

				mail.setTo(mailReceivers.split(","));
				mail.setSubject(mailSubject);
				mail.setBody(mailMessage);
				try {
					mail.send();
				} catch (Exception e) {
					Logger.e("Could not send email: " + e);
				}

			} catch (Exception e) {
				Logger.e("Error on Sending to DeviceModule: " + e);
			}
		}
	}


	private void consiergeSend(DeviceModel aDevice) {
	}

	/**
	 * True only when some alarm lists this device in Childs and that alarm's ReadValue1 equals its
	 * ActiveValue1, ignoring case; that equality is the armed state used throughout.
	 */
	private boolean isAlarmArmed(DeviceModel aDevice) throws Exception
	{
		synchronized (lock7) {
			for (Map.Entry<Integer,DeviceModel> entry :  mDBModule.hashAlarms.entrySet())
			{	
				final DeviceModel tDevice = entry.getValue();

				String[] separatedChilds = tDevice.attributes.get("Childs").split(",");

				for (String separatedChild : separatedChilds) 
				{
					if(aDevice.id == Integer.valueOf(separatedChild))
					{
						if (tDevice.attributes.get("ReadValue1").equalsIgnoreCase(tDevice.attributes.get("ActiveValue1")))
						{
							return true;							
						}
					}
				}
			}

			return false;
		}

	}

	/**
	 * Call this once before reports arrive: later methods read mDBModule and alarmSubDevices, and
	 * the listener registered here starts delivering reports.
	 */
	public void init(DBModule dbModule) 
	{
		this.mDBModule = dbModule;
		this.alarmSubDevices = mDBModule.listAlarmSubDevices;
		registerToDeviceModule();
	}

	private void registerToDeviceModule()
	{

		DeviceModule.getInstance().register(new ActionKeyValueListener()
		{
			// One thread per listener, so reports are handled one at a time in arrival order, off
			// the device module's thread.
			ExecutorService mExecuterService = Executors.newFixedThreadPool(1);

			@Override
			public void action(final String aAddress, final String aValue, final int aDeviceID)
			{
				mExecuterService.execute(new RunnableDeviceKeyValue(aAddress, aValue, aDeviceID)
                {
					@Override
					public void run()
					{
						// Exceptions from the alarm logic are logged, so the executor thread keeps
						// serving later reports.
						try
						{
							actionAlarm(mAddress, mValue, mDeviceID);
						}
						catch (Exception e)
						{
							Logger.e("Error:" + e);
						}
					}
                });
			}

			@Override
			protected void finalize() throws Throwable
			{
				// Stops the executor's thread when the listener is collected.
				if(mExecuterService != null)
					mExecuterService.shutdown();
				super.finalize();
			}

		});
	}

	/**
	 * Arms the alarm only when every active 7003 sub-device is in its active read state; otherwise
	 * observers get event 6 and nothing starts.
	 */
	public void activateAlarmController(DeviceModel aDeviceModel) throws Exception
	{
		synchronized (lock8) {
			if(checkAlarmSubDevices(aDeviceModel))
			{
				this.activateAlarm(aDeviceModel);
			}
			else
			{
				notifyDevicesObservers(aDeviceModel, 6);
			}
		}

	}

	/**
	 * Starts the arming countdown: after DelayTime seconds, the 7001 sub-device receives action 27
	 * and observers get event 5.
	 */
	public void activateAlarm(final DeviceModel aDeviceModel) throws Exception
	{
		synchronized (lock1) {
			// rtnAction returns a blank DeviceModel when no 7001 sub-device exists.
			final DeviceModel aDevice = rtnAction(aDeviceModel, 7001);


			// If ReadValue1 already equals ActiveValue1, the alarm counts as armed and only event
			// 7 is sent.
			if(!aDeviceModel.attributes.get("ReadValue1").equalsIgnoreCase(aDeviceModel.attributes.get("ActiveValue1")))
			{

				notifyDevicesObservers(aDeviceModel, 3);

				loopTime = Integer.valueOf(aDeviceModel.attributes.get("DelayTime"))*1000;

				// A running countdown is replaced and attempt restarts, so the new delay counts
				// from zero.
				if (mTimer != null) {
					mTimer.cancel();
					attempt = 0;
				}
				mTimer = new Timer();
				mTimer.schedule(
						new TimerTask() 
						{
							@Override
							public void run() 
							{
								synchronized (lock1) {
								attempt=attempt+100;

								// For example, DelayTime "10" gives loopTime 10000, reached on the
								// 100th tick.
								if(attempt >= loopTime) {
									attempt=0;

									notifyDevicesObservers(aDevice, 5);
									try {
										DeviceModule.getInstance().sendAction(aDevice, 27);
									} catch (Exception e) {
										e.printStackTrace();
									}

									cancel();
									mTimer = null;

								}
								}
							}
						}, 0, delay);

			}else
			{
				notifyDevicesObservers(aDeviceModel, 7);
			}	
		}


	}

	/**
	 * Returns the first sub-device of alarm mDevice.id with the given property type, or a new
	 * empty DeviceModel. mDevice.id must be a key of hashAlarms.
	 */
	private DeviceModel rtnAction(DeviceModel mDevice  , int deviceProperty) throws Exception
	{
		synchronized (lock10) {
			DeviceModel tDevice = new DeviceModel();;
			for (Map.Entry<Integer,DeviceModel> entry : mDBModule.hashAlarms.get(mDevice.id).subDevices.entrySet())
			{
				if(entry.getValue().propertyType == deviceProperty) 
				{
					tDevice = entry.getValue();
					break;   
				}
			}

			return tDevice;
		}


	}

	/**
	 * Returns false as soon as an active 7003 sub-device has ReadValue1 different from
	 * ActiveValue1. Inactive ones and other types are skipped, so an alarm with none returns true.
	 */
	private boolean checkAlarmSubDevices(DeviceModel mDevice) throws Exception
	{
		synchronized (lock11) {
			for (Map.Entry<Integer,DeviceModel> entry : mDBModule.hashAlarms.get(mDevice.id).subDevices.entrySet())
			{	
				if(entry.getValue().propertyType == 7003) 
				{
					DeviceModel rDevice = entry.getValue();
					if(rDevice.attributes.get("Active").equalsIgnoreCase("1"))
					{
						if (!rDevice.attributes.get("ReadValue1").equalsIgnoreCase(rDevice.attributes.get("ActiveValue1")))
						{
							return false;	
						}
					}

				}
			}
			return true;
		}

	}

	/**
	 * Stops both countdowns and sends event 5. If the alarm is in its armed state, it also sends
	 * action 28 through its 7002 sub-device.
	 */
	public void deactivateAlarm(DeviceModel aDeviceModel) throws Exception {
		synchronized (lock1) {
			DeviceModel aDevice = rtnAction(aDeviceModel, 7002);

			// Event 8 is sent only when no outer countdown was running.
			if (mTimer != null) {
				mTimer.cancel();
				mTimer = null;
			} else {
				notifyDevicesObservers(aDeviceModel, 8);
			}



			if (mTimerInside != null) {
				mTimerInside.cancel();
				mTimerInside = null;
			}

			notifyDevicesObservers(aDeviceModel, 5);

			attempt=0;	

			if(aDeviceModel.attributes.get("ReadValue1").equalsIgnoreCase(aDeviceModel.attributes.get("ActiveValue1"))) 

			{
				// Take Action...
				DeviceModule.getInstance().sendAction(aDevice, 28);
			}	
		}

	}

	/**
	 * Calls listeners on the caller's thread, which may be a timer thread, while holding the lock,
	 * so a slow listener delays that caller.
	 */
	private void notifyDevicesObservers(DeviceModel aDevice , int aEventType)
	{
		synchronized (mLockNotifyDevicesObservers)
		{
			for (ActionAlarmListener tListener : mAlarmListenerAction)
			{
				tListener.action(aDevice,aEventType);
			}
		}
	}

	/**
	 * Stores the Active value in memory and in the database, then sends event 2.
	 */
	public void setPassive(DeviceModel tDevice , String tActionValue) throws Exception
	{
		synchronized (lock1) {
			tDevice.attributes.put("Active",tActionValue);
			DBModule.getInstance().saveAlarmActivePassive(tDevice.id,tActionValue );
			notifyDevicesObservers(tDevice , 2);

			// For 7004 sub-devices, a running countdown is also stopped and event 5 sent; other
			// types keep their timers.
			if (tDevice.propertyType == 7004) 
			{
				notifyDevicesObservers(tDevice , 5);
				if(mTimer != null)
				{
					mTimer.cancel();
					mTimer = null;
					attempt = 0;
				}
			}			
		}

	}

	/**
	 * Performs the same update as setPassive but sends event 1, touches no timers and uses its own
	 * lock rather than lock1.
	 */
	public void setActive(DeviceModel tDevice , String tActionValue) throws Exception
	{
		synchronized (lock14) {
			tDevice.attributes.put("Active",tActionValue);
			DBModule.getInstance().saveAlarmActivePassive(tDevice.id,tActionValue );
			notifyDevicesObservers(tDevice ,1);			
		}


	}
	

	/**
	 * Returns language entry langID's text for the current "Lang" setting. It falls back to
	 * defaultText when the entry or its value is missing or any lookup throws.
	 */
	public static String getLangName(final int langID, final String defaultText)
	{
		synchronized (lock)
		{
			String name = defaultText;

			try
			{
				
				LanguageModel languageModel = DBModule.getInstance().hashLanguages.get(langID);
				if (languageModel != null)
				{
					
					ConcurrentHashMap<String, String> values = languageModel.values;
					name = values.get(DBModule.getInstance().hashSettings.get("Lang"));
					if (name == null)
					{
						name = defaultText;
					}
				}
			}
			catch (Exception e)
			{
				Logger.e("Exception during language gathering... Returning default Name" + e);
				name = defaultText;
			}
			return name;
		}

	}

	
	

	/**
	 * Adds a listener once; returns true only when it was added, and false for a duplicate or an
	 * error.
	 */
	public boolean register(ActionAlarmListener aActionAlarmListener)
	{
		boolean rtnValue = false;
		synchronized (mLockRegister)
		{
			try
			{
				if (!mAlarmListenerAction.contains(aActionAlarmListener))
				{
					rtnValue = mAlarmListenerAction.add(aActionAlarmListener);
				}

			}
			catch (Exception e)
			{
				Logger.e("Register Device Listener Error:" + e);
			}
			return rtnValue;
		}
	}

	/**
	 * Removes the listener if present; returns true only when it was removed.
	 */
	public boolean unregister(ActionDevicesListener aActionAlarmListener)
	{
		boolean rtnValue = false;
		synchronized (mLockRegister)
		{
			try
			{
				if (mAlarmListenerAction.contains(aActionAlarmListener))
				{
					rtnValue = mAlarmListenerAction.remove(aActionAlarmListener);
				}

			}
			catch (Exception e)
			{
				Logger.e("Unregister Device Listener Error:" + e);
			}
			return rtnValue;
		}
	}
	
	
	


}
