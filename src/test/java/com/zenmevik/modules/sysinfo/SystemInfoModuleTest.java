package com.zenmevik.modules.sysinfo;

import static com.zenmevik.init.AutomationHost.rootShell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.zenmevik.init.ControllerHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/** System information from the panel's files and, through the root shell, its network settings. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zenmevik.stubs")
public class SystemInfoModuleTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void startController() throws Exception {
        ControllerHost.start();
    }

    @Test
    public void versionMacAndNetworkSettingsAreRead() throws Exception {
        File tVersion = tmp.newFile("version.txt");
        Files.write(tVersion.toPath(), "V2.3.1\n12-05-2016-10:30\nINTERRA3-10INCH\nFT5X06\n".getBytes());
        File tMac = tmp.newFile("address");
        Files.write(tMac.toPath(), "00:11:22:33:44:55\n".getBytes());
        File tSettings = new File(tmp.getRoot(), "settings.db");
        SQLiteDatabase tDatabase = SQLiteDatabase.openOrCreateDatabase(tSettings.getPath(), null);
        tDatabase.execSQL("create table secure (name text, value text)");
        tDatabase.execSQL("insert into secure values ('eth_dns', '192.0.2.53'), ('eth_ip', '192.0.2.20'), ('eth_mode', 'static'), ('eth_netmask', '255.255.255.0'), ('eth_route', '192.0.2.1')");
        tDatabase.close();
        System.setProperty("zenmevik.version.file", tVersion.getPath());
        System.setProperty("zenmevik.mac.file", tMac.getPath());
        System.setProperty("zenmevik.settings.db", tSettings.getPath());

        SystemInfoModule tModule = SystemInfoModule.getInstance();
        assertEquals("V2.3.1", tModule.getFirmwareVersion());
        assertEquals("12-05-2016-10:30", tModule.getFirmwareDateStr());
        assertEquals("INTERRA3-10INCH", tModule.getDeviceType());
        assertEquals("00:11:22:33:44:55", tModule.getUniqueMACAddress());
        assertEquals("192.0.2.20", tModule.getLocalIPAddress());
        assertEquals("192.0.2.53", tModule.getLocalDNS());
        assertEquals("255.255.255.0", tModule.getLocalNetMask());
        assertEquals("192.0.2.1", tModule.getLocalGatewayAddress());
        assertTrue(rootShell.recorded.contains("chmod 660 " + tSettings.getPath()));
    }
}
