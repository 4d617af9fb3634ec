/*
 * Holds launcher, server and client settings with defaults, and loads them from a JSON file.
 * readConfigurationFile reads the whole file into one string and passes it to
 * JSONUtils.convertToObjc to build a Configuration. If anything throws, it falls back to a default
 * instance. The nested DEVICE_MODE enum gives the modes held in ServerMode and UIMode, and
 * ServicePackagePair names a package and service for server start-up. Every field is public and
 * non-final, so callers read and change settings directly after loading.
 */
package com.zenmevik.core.models;

import com.zenmevik.core.utils.JSONUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class Configuration {
    public static enum DEVICE_MODE {
        UNDEFINED,
        REMOTE,
        CLIENT_UI,
        SINGLE_UI,
        LOCAL;

        /**
         * Maps a mode name to a constant, ignoring case, so "remote" and "Remote" both give
         * REMOTE. Null, empty or unmatched names such as "CLOUD" return UNDEFINED. It never reads
         * the constant it is called on, so any constant can act as the receiver.
         */
        public DEVICE_MODE CheckMode(String mod)
        {
            if(mod!=null&&mod!="")
            {
                if("REMOTE".equalsIgnoreCase(mod))
                    return REMOTE;
                else if("CLIENT_UI".equalsIgnoreCase(mod))
                    return CLIENT_UI;
                else if("SINGLE_UI".equalsIgnoreCase(mod))
                    return SINGLE_UI;
                else
                    if("LOCAL".equalsIgnoreCase(mod))
                        return LOCAL;
            }

            return UNDEFINED;

        }
    }

    public DEVICE_MODE ServerMode=DEVICE_MODE.UNDEFINED;
    public DEVICE_MODE UIMode=DEVICE_MODE.SINGLE_UI;
    public String LauncherLogoPath="";
    public String LauncherTitle="LOGO HERE";
    public String LauncherTitleColor="#FFFFFF";

    public String ServerPackage="";
    public String ServerEntryActivity="";

    public String ServerDBFile ="";


    public String ClientPackage="";
    public String ClientEntryActivity="";

    public int ServerPort=9797;

    public String ServerIP="127.0.0.1";

    public String ConsiergeIP="";

    public String SettingsPassword="225588";
    public List<String> LauncherStartUpCommands =new ArrayList<String>();

    public List<String> ServerStartUpCommands =new ArrayList<String>();
    public List<String> ServerStartUpPackages =new ArrayList<String>();
    public List<ServicePackagePair> ServerStartUpServices =new ArrayList<>();

    public List<String> ClientStartUpPackages =new ArrayList<String>();
    public List<String> ClientStartUpCommands =new ArrayList<String>();

    public int ServerExecuteStartUpPackages = 0;

    public int ServerExecuteStartUpServices = 0;

    public int ClientExecuteStartUpPackages = 0;

    public int ServerCheckAuthentication = 1;

    public int ServerDefaultSimultaneousLoginCountPerUser = 3;

    public int ServerCheckAuthorization = 0;

    public int LauncherCallsClientImmediate = 0;

    public static class ServicePackagePair
    {
        public String packageName;
        public String ServiceName;
    }

    /**
     * The result can be null: c is only assigned when some text was read, so an existing but empty
     * file returns null rather than defaults.
     */
    public static Configuration readConfigurationFile(String filename)
    {
        Configuration c=null;

        BufferedReader br = null;

        try {

            String sCurrentLine;

            br = new BufferedReader(new FileReader(filename));

            StringBuilder sb=new StringBuilder();
            // readLine drops line breaks and nothing is put back, so lines "a" and "b" are joined
            // as "ab" before conversion.
            while ((sCurrentLine = br.readLine()) != null) {
                sb.append(sCurrentLine);
            }

            if(sb.length()>0)
                c=JSONUtils.convertToObjc(sb.toString(),Configuration.class);

        } catch (Exception e) {
            // A missing file, a read error or an exception from the conversion ends up here and
            // yields a default Configuration instead of null.
            e.printStackTrace();
            c=new Configuration();
        } finally {
            // The reader is closed whether or not reading succeeded; a failing close is only
            // printed and does not change the returned value.
            try {
                if (br != null)br.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return c;
    }
}
