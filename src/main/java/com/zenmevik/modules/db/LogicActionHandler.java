/*
 * Runs the actions attached to a triggered logic item on a shared cached thread pool.
 * runLogicAction queues an ActionRunnable, which looks up the action list for the id in DBModule
 * and dispatches each action to a handler chosen by its deviceType. Each handler parses the
 * action's JSON param into a property object and resolves the target device, job or SMTP host from
 * DBModule's maps. It then forwards the call to DeviceModule, JobExecutors or Email. Handlers
 * catch and log their own exceptions, so a failing action does not stop the ones after it in the
 * list.
 */
package com.zenmevik.modules.db;

import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.models.DeviceModel;
import com.zenmevik.commonlibrary.models.LogicAction;
import com.zenmevik.core.consts.ActionTypes;
import com.zenmevik.core.models.UserModel;
import com.zenmevik.core.utils.JSONUtils;
import com.zenmevik.modules.device.DeviceModule;
import com.zenmevik.modules.email.Email;
import com.zenmevik.modules.jobs.JobExecutors;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogicActionHandler
{
    /**
     * Created lazily by getInstance; the static block only sets it to null explicitly.
     */
    private static LogicActionHandler instance;
    /**
     * Cached pool: threads are created on demand and reused, so several logic ids can run at the
     * same time.
     */
    private ExecutorService executorService;
    
    static {
        LogicActionHandler.instance = null;
    }
    
    private LogicActionHandler() {
        super();
        this.executorService = Executors.newCachedThreadPool();
    }
    
    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static LogicActionHandler getInstance() {
        if (LogicActionHandler.instance == null) {
            LogicActionHandler.instance = new LogicActionHandler();
        }
        return LogicActionHandler.instance;
    }
    
    /**
     * Returns at once; the actions for logicId run later on a pool thread, with no set order
     * relative to other queued ids.
     */
    public void runLogicAction(final int logicId) {
        this.executorService.execute(new ActionRunnable(logicId));
    }
    
    private class ActionRunnable implements Runnable
    {
        /**
         * Logic item id used as the key into DBModule's hashLogicActions.
         */
        int logicId;
        
        public ActionRunnable(final int logicId) {
            super();
            this.logicId = logicId;
        }
        
        @Override
        public void run() {
            try {
                // A missing entry gives null and the runnable does nothing; the actions in a list
                // run one after another in list order.
                final List<LogicAction> listLogicActions = DBModule.getInstance().hashLogicActions.get(this.logicId);
                if (listLogicActions != null) {
                    for (final LogicAction parameter : listLogicActions) {
                        Logger.i("Logic Action. Id:" + parameter.id + " Name:" + parameter.name);
                        this.runLogic(parameter);
                    }
                }
            }
            catch (Exception ex) {
                // Anything thrown outside the handlers ends the loop, so later actions in the list
                // are skipped.
                Logger.e("Error:" + ex);
            }
        }
        
        private void runLogic(final LogicAction logicAction) {
            // Values without a case, such as 3, match nothing, so the action is skipped without
            // any log entry.
            switch (logicAction.deviceType) {
                case 1: {
                    this.runKNXJob(logicAction);
                    break;
                }
                case 2: {
                    this.runIOJob(logicAction);
                    break;
                }
                case 4: {
                    this.runEmailRequest(logicAction);
                    break;
                }
                case 5: {
                    this.runUrlRequest(logicAction);
                    break;
                }
                case 10: {
                    this.runEIOJob(logicAction);
                    break;
                }
                case 11: {
                    this.runJobs(logicAction);
                    break;
                }
            }
        }
        
        private void runJobs(final LogicAction logicAction) {
            try {
                // param must decode to a JobsProperty whose id keys DBModule.hashJobs; the job
                // found under that id goes to JobExecutors.execute, and exceptions from parsing or
                // execution are logged here.
                JobExecutors.getInstance().execute(DBModule.hashJobs.get(JSONUtils.fromJson(logicAction.param, ActionTypes.JobsProperty.class).id));
            }
            catch (Exception ex) {
                Logger.e("Error: " + ex);
            }
        }
        
        private void runKNXJob(final LogicAction logicAction) {
            try {
                // A null result from fromJson is logged apart from exceptions, which the outer
                // catch handles.
                final ActionTypes.KNXProperty knxProperty = JSONUtils.fromJson(logicAction.param, ActionTypes.KNXProperty.class);
                if (knxProperty == null) {
                    Logger.e("Error. KNXParameter is null");
                }
                else {
                    final DeviceModel deviceModel = DBModule.getInstance().deviceHashWithID.get(knxProperty.deviceId);
                    // Needs the device to exist in deviceHashWithID and a non-zero actionType;
                    // sendAction gets the stored device's id with the parsed value and actionType.
                    if (deviceModel != null && knxProperty.actionType != 0) {
                        DeviceModule.getInstance().sendAction(deviceModel.id, knxProperty.value, knxProperty.actionType);
                    }
                    else {
                        Logger.e("Error on LogicAction, missing parameters ");
                    }
                }
            }
            catch (Exception ex) {
                Logger.e("Error: " + ex);
            }
        }
        
        /**
         * Same flow as runKNXJob but with IOProperty; every exception is logged as a JSON format
         * error without its details.
         */
        private void runIOJob(final LogicAction logicAction) {
            try {
                final ActionTypes.IOProperty ioProperty = JSONUtils.fromJson(logicAction.param, ActionTypes.IOProperty.class);
                if (ioProperty == null) {
                    Logger.e("Error. IO_PARAMETERS is null");
                }
                else {
                    final DeviceModel deviceModel = DBModule.getInstance().deviceHashWithID.get(ioProperty.deviceId);
                    if (deviceModel != null && ioProperty.actionType != 0) {
                        DeviceModule.getInstance().sendAction(deviceModel.id, ioProperty.value, ioProperty.actionType);
                    }
                    else {
                        Logger.e("Error on LogicAction, missing parameters ");
                    }
                }
            }
            catch (Exception ex) {
                Logger.e("Error on json format");
            }
        }
        
        /**
         * Unlike the KNX and IO handlers, an actionType of 0 is still sent; only a missing device
         * stops the call.
         */
        private void runEIOJob(final LogicAction logicAction) {
            try {
                final ActionTypes.EIOProperty eioProperty = JSONUtils.fromJson(logicAction.param, ActionTypes.EIOProperty.class);
                if (eioProperty == null) {
                    Logger.e("Error. EIO_PARAMETERS is null");
                }
                else {
                    final DeviceModel deviceModel = DBModule.getInstance().deviceHashWithID.get(eioProperty.deviceId);
                    if (deviceModel == null) {
                        Logger.e("Error on LogicAction, missing parameters ");
                    }
                    else {
                        DeviceModule.getInstance().sendAction(deviceModel.id, eioProperty.value, eioProperty.actionType);
                    }
                }
            }
            catch (Exception ex) {
                Logger.e("Error on json format " + ex);
            }
        }
        
        private void runUrlRequest(final LogicAction logicAction) {
            try {
                final ActionTypes.URLProperty urlProperty = JSONUtils.fromJson(logicAction.param, ActionTypes.URLProperty.class);
                if (urlProperty == null) {
                    Logger.e("Error. URL_PARAMETERS is null");
                }
                else {
                    final DeviceModel deviceModel = DBModule.getInstance().deviceHashWithID.get(urlProperty.deviceId);
                    if (deviceModel == null) {
                        Logger.e("Error on LogicAction, missing parameters ");
                    }
                    else {
                        // The URL comes from the device's UrlAddress attribute, not from the
                        // parsed property, which only supplies the device id.
                        DeviceModule.getInstance().sendURLRequest(deviceModel.attributes.get("UrlAddress"));
                    }
                }
            }
            catch (Exception ex) {
                Logger.e("Error on json format" + ex);
            }
        }
        
        /**
         * Resolves recipients by mailType, builds an Email for the chosen SMTP host and sends it;
         * send failures and setup failures are logged under different messages.
         */
        private void runEmailRequest(final LogicAction logicAction) {
            try {
                final ActionTypes.EmailProperty emailProperty = JSONUtils.fromJson(logicAction.param, ActionTypes.EmailProperty.class);
                if (emailProperty == null) {
                    Logger.e("Error. EMAIL_PARAMETERS is null");
                }
                else {
                    final int smtpId = emailProperty.smtpId;
                    final int mailType = emailProperty.mailType;
                    // For a mailType other than 1 or 2 this stays empty, and split(",") then
                    // yields a single empty string as the only recipient.
                    String mailReceivers = "";
                    if (mailType == 1) {
                        // Collect every user who has e-mail notifications enabled
                        try {
                            final Iterator<UserModel> iterator = DBModule.getInstance().hashUsers.values().iterator();
                            while (iterator.hasNext()) {
                                final UserModel userModel = iterator.next();
                                // Only users whose emailNotification is exactly "1" are included;
                                // null and all other values are skipped.
                                if (userModel.userDetail.emailNotification == null || !userModel.userDetail.emailNotification.equals("1")) {
                                    continue;
                                }
                                // Adds the separator before every address except the first, e.g.
                                // u1 and u2 give "u1,u2".
                                if (mailReceivers.length() > 0) {
                                    mailReceivers += ",";
                                }
                                mailReceivers += userModel.mail;
                            }
                        }
                        catch (Exception ex) {
                            Logger.e("Can read User List.");
                            // If the user map cannot be read, no mail is sent at all instead of
                            // going out to a partial list.
                            return;
                        }
                    }
                    else if (mailType == 2) {
                        // Receivers are used as given in the param and must be comma-separated to
                        // match the split below.
                        mailReceivers = emailProperty.mailReceivers;
                    }
                    final String mailSubject = emailProperty.mailSubject;
                    final String mailMessage = emailProperty.mailMessage;
                    try {
                        Email mail;
                        // smtpId 0 uses Email's no-argument constructor; any other id is looked up
                        // in hashSMTPHosts.
                        if (smtpId == 0) {
                            mail = new Email();
                        }
                        else {
                            mail = new Email(DBModule.getInstance().hashSMTPHosts.get(smtpId));
                        }
                        mail.setTo(mailReceivers.split(","));
                        mail.setSubject(mailSubject);
                        mail.setBody(mailMessage);
                        // The inner catch keeps send errors apart from errors while building the
                        // message, which the outer catch logs.
                        try {
                            mail.send();
                        }
                        catch (Exception ex2) {
                            Logger.e("Could not send email: " + ex2.getMessage());
                        }
                    }
                    catch (Exception ex3) {
                        Logger.e("Error on Sending to DeviceModule: " + ex3.getMessage());
                    }
                }
            }
            catch (Exception ex4) {
                Logger.e("Error on json format");
            }
        }
    }
}
