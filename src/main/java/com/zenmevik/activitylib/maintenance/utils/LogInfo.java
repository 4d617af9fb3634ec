/*
 * Gathers device diagnostics into a log folder by sending shell commands through TelnetController,
 * packs them into a tar archive and emails that archive. The steps run in a fixed order: prepare
 * the folder, dump logcat and dmesg, copy a database and a version file, archive the folder, then
 * build and send the mail. The static mainActivity is replaced on every call and is used both to
 * post a UI message and as the context for sending.
 */
package com.zenmevik.activitylib.maintenance.utils;

import com.zenmevik.activitylib.maintenance.MainActivity;
import com.zenmevik.commonlibrary.utils.TelnetController;
import com.zenmevik.modules.email.Email;

import java.io.File;
import java.text.DateFormat;
import java.util.Calendar;

public class LogInfo
{
    private static String TAG = "LOGINFO_EMAIL";
    /**
     * Both paths can be overridden through system properties; the defaults sit on the sdcard, with
     * the archive placed beside the folder rather than inside it.
     */
    private static String LOG_FOLDER = System.getProperty("zenmevik.log.folder", "/mnt/sdcard/Logs");
    private static String TAR_LOG_FILE = System.getProperty("zenmevik.log.tar", "/mnt/sdcard/Logs.tar");
    private final Calendar c = Calendar.getInstance();
    /**
     * -d dumps the current log buffer and exits instead of streaming, and -v time prefixes each
     * line with a timestamp.
     */
    private final static String COMMAND = "logcat -d -v time";
    public static MainActivity mainActivity;

        public static void getLogFiles(MainActivity activity) throws Exception
        {
            mainActivity = activity;
            
            File file = new File(LOG_FOLDER);
            // A missing folder is created, while an existing one is emptied so the archive holds
            // only this run's output.
            if (!file.exists())
            {
                TelnetController.getInstance().sendCommand("mkdir " + LOG_FOLDER);
                LogUtils.d(TAG, "mkdir " + LOG_FOLDER + "created.");
            }
            else
            {
                TelnetController.getInstance().sendCommand("rm -f " + LOG_FOLDER + "/*");
                LogUtils.d(TAG, "folder includes deleted." );
            }
            
            TelnetController.getInstance().sendCommand(COMMAND + " > " + LOG_FOLDER + "/logcat");             
            LogUtils.d(TAG, "logcat output created.");
            
            TelnetController.getInstance().sendCommand("dmesg" + " > " + LOG_FOLDER + "/dmesg");             
            LogUtils.d(TAG, "dmesg output created.");
                       
            TelnetController.getInstance().sendCommand("cp " + "/mnt/sdcard/yonnetdb/interra.db" + " " + LOG_FOLDER + "/interra.db");             
            LogUtils.d(TAG, "interra db copied.");
            
            TelnetController.getInstance().sendCommand("cp " + "/boot/version.txt" + " " + LOG_FOLDER + "/version.txt");             
            LogUtils.d(TAG, "versiyon.txt copied.");
            
            // The archive is written outside LOG_FOLDER, so the wildcard never picks up the tar
            // file itself.
            TelnetController.getInstance().sendCommand("tar cvf " + TAR_LOG_FILE + " " + LOG_FOLDER + "/*");
            LogUtils.d(TAG, "rar created.");
            
            // The timestamp uses the default locale's date-time format and is appended to the mail
            // body.
            String mydate = DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime());
            
            Email mail = new Email();
            String sendEmail = "logs@vendor.example";
            String directionsToSend[] = {sendEmail };
            mail.setTo(directionsToSend);
            mail.setSubject("INTERRA LOG");
            mail.setBody("This mail sended by Interra Touch Panel. " + mydate);           
            mail.addAttachment(TAR_LOG_FILE);          
            
            // Failures while sending are only logged, whereas exceptions from the earlier shell
            // commands propagate to the caller through the throws clause.
            try
            {
                // Posts an empty message with code 5 to the activity's handler before the blocking
                // send begins.
                mainActivity.messageShowHandler.sendEmptyMessage(5);
                mail.send(mainActivity);               
            }
            catch (Exception e)
            {
                LogUtils.e(TAG, "Could not send email: " + e.getMessage());   
            }
            
            
        }
    
    
}
