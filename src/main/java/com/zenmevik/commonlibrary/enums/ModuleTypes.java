/*
 * Names each module kind with a numeric id and a readable label, as returned by
 * BaseModuleInterface.getModuleType.
 */
package com.zenmevik.commonlibrary.enums;

public enum  ModuleTypes {
    GENERAL(0, "General"),
    SYSTEM_INFO(1, "System Info"),
    RUN_ROOT_COMMAND_TELNET(2, "Run Root Command Telnet"),
    SIO(3, "SIO"),
    ELMOS(4, "ELMOS"),
    KNX_IO(5, "KNX-IO"),
    EIO(6, "EIO"),
    DEVICE(7, "Device"),
    NET(8, "Net"),
    DB(9, "DB"),
    CLOUD(10, "Cloud"),
    ALARM(11, "Alarm"),
    SCENARIO(12, "Scenario"),
    /**
     * Ids do not follow declaration order: APP_BRIDGE has id 25 but ordinal 13, so ordinal() and
     * getId() differ from here down; look modules up by getId, and keep new ids unique by hand
     * since nothing here checks it.
     */
    APP_BRIDGE(25, "Application Bridge"),
    ANALYTICS(13, "Analyti1cs"),
    RSS(14, "RSS"),
    FINANCE(15, "Finance"),
    WEATHER(16, "Weather"),
    SYSTEM_UPDATE(17, "System Update"),
    HOME_SECURITY(18, "Home Security"),
    INTERRA_MINI(19, "Interra Mini"),
    LOGIC(20, "Logic"),
    SENSOR(21, "Sensor"),
    VIRTUAL_DEVICE(22, "Virtual Device Module"),
    WARNINGS(23, "Warnings Module"),
    MESSAGE(24, "Message Module")
    ;

    private final int id;
    private final String name;

    ModuleTypes(int id, String name) {
        this.id=id;
        this.name=name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
