/*
 * Maps each table of the app's SQLite database to its name, the SQL that reads it, and the cursor
 * positions of its columns. Each nested class pairs a QUERY string with a setColumnIndexes method
 * that looks up every column it needs by name on a Cursor and stores the position in a static int
 * field. A reader runs QUERY, passes the resulting cursor to setColumnIndexes once, and then reads
 * each row through the stored fields. All column indexes are static, so there is one shared set
 * per table class, and it reflects the last cursor passed in.
 */
package com.zenmevik.modules.db;

import android.database.Cursor;

/**
 * Holder for table names and per-table column maps; it has no instance state, and every member is
 * static, so it is used through the class name alone.
 */
public class DBModuleTableHelper {
    /**
     * Table names as they appear in SQL. The QUERY strings below spell these names out as literals
     * rather than using these constants, so changing a constant does not change what any query
     * reads.
     */
    public final static String CONTACT_TABLE = "Contact";
    public final static String DEVICES_TABLE = "Devices";
    public final static String DEVICES_ATTRIBUTES_TABLE = "DevicesAttributes";
    public final static String LOCATIONS_TABLE = "Locations";
    public final static String LANGUAGES_TABLE = "Languages";
    public final static String LOGIC_RULES_TABLE = "LogicRules";
    public final static String LOGIC_ACTIONS_TABLE = "LogicActions";
    public final static String LOGIC_COMBINATION_TABLE = "LogicCombination";
    public final static String MENU_TABLE = "Menu";
    public final static String MENU_FUNCTIONS_TABLE = "MenuFunctions";
    public final static String PRESETS_TABLE = "Preset";
    public final static String PRESET_LANGUAGES_TABLE = "PresetLanguages";
    public final static String RESOURCES_ASSETS_TABLE = "ResourcesAssets";
    public final static String RESOURCES_CAMERA_TABLE = "ResourcesCamera";
    public final static String RESOURCES_URL_TABLE = "ResourcesUrl";
    public final static String SCENARIOS_TABLE = "Scenarios";
    public final static String SCENARIO_DEVICES_TABLE = "ScenarioDevices";
    /**
     * AllOpenClose, Triggers, Jobs, Job and Schedules are named separately from the other tables,
     * and each has a column map below.
     */
    public final static String ALL_OPEN_CLOSE_TABLE="AllOpenClose";
    public final static String SITE_MANAGEMENT_TABLE = "SiteManagement";
    public final static String SETTINGS_TABLE = "Settings";
    public final static String SERVICES_TABLE = "Services";
    public final static String TRIGGER_TABLE="Triggers";
    public final static String JOBS_TABLE="Jobs";
    /**
     * Job and Jobs are two distinct tables: JobTable reads a Parameters and a Type column from
     * Job, while JobsTable reads a Value column from Jobs, so the two constants must not be
     * swapped.
     */
    public  final static String JOB_TABLE="Job";
    public final static String COORDINATES_TABLE="Coordinates";
    public final static String DOOR_ACTIONS_TABLE = "DoorActions";
    public final static String FINANCIAL_TYPES_TABLE = "FinancialTypes";
    public final static String SCHEDULE_TABLE="Schedules";
    public final static String WARNINGS_TABLE = "Warnings";
    public final static String USER_RIGHTS_TABLE = "UserRights";
    public final static String USERS_TABLE = "Users";
    public final static String SMTP_TABLE = "EmailSmtp";


    /**
     * Column map for the Triggers table, which carries a start point, a stop point, a type and a
     * value per row.
     */
    public static class TriggersTable {
        /**
         * Selects every column, so each index below depends on the column order of the table as
         * created, not on the order of the assignments.
         */
        public static String QUERY = "select * from Triggers";
        /**
         * Must run on a cursor from QUERY before any field below is read. Until then each field
         * holds Java's default 0, which is a valid index of the first column, so an early read
         * returns column 0 instead of failing. A name the cursor lacks yields -1 from
         * getColumnIndex.
         */
        public static void setColumnIndexes(Cursor cursor){
            columnId = cursor.getColumnIndex("Id");
            columnName = cursor.getColumnIndex("Name");
            columnStartPoint = cursor.getColumnIndex("StartPoint");
            columnStopPoint = cursor.getColumnIndex("StopPoint");
            columnType = cursor.getColumnIndex("Type");
            columnValue = cursor.getColumnIndex("Value");
        }

        /**
         * Cursor positions filled in by setColumnIndexes; they stay valid only for cursors with
         * the same column layout as the one passed in.
         */
        public static int columnId;
        public static int columnName;
        public static int columnStartPoint;
        public static int columnStopPoint;
        public static int columnType;
        public static int columnValue;
    }
    /**
     * Column map for the Job table; Parameters holds per-job data, and Visibility and ViewOrder
     * are read as with the other display tables.
     */
    public static class JobTable {
        public static String QUERY = "select * from Job";

        public static int columnId;
        public static int columnName;
        public static int columnType;
        public static int columnParameters;
        public static int columnVisibility;
        public static int columnViewOrder;

        /**
         * Looks up six columns by name; call it with a cursor from QUERY before reading rows, as
         * the fields otherwise stay at 0 or hold positions from a different cursor.
         */
        public static void setColumnIndexes(Cursor cursor) {
            columnId = cursor.getColumnIndex("Id");
            columnName = cursor.getColumnIndex("Name");
            columnType = cursor.getColumnIndex("Type");
            columnParameters = cursor.getColumnIndex("Parameters");
            columnVisibility = cursor.getColumnIndex("Visibility");
            columnViewOrder = cursor.getColumnIndex("ViewOrder");
        }
    }

    /**
     * Column map for the Jobs table, which differs from JobTable by a Value column in place of
     * Type and Parameters.
     */
    public static class JobsTable {
        public static String QUERY = "select * from Jobs";

        public static int columnId;
        public static int columnName;
        public static int columnValue;
        public static int columnVisibility;
        public static int columnViewOrder;

        /**
         * Fills the five static positions from the cursor; a missing column leaves its field at
         * -1, as getColumnIndex returns for unknown names.
         */
        public static void setColumnIndexes(Cursor cursor) {
            columnId = cursor.getColumnIndex("Id");
            columnName = cursor.getColumnIndex("Name");
            columnValue = cursor.getColumnIndex("Value");
            columnVisibility = cursor.getColumnIndex("Visibility");
            columnViewOrder = cursor.getColumnIndex("ViewOrder");
        }
    }

    /**
     * Column map for the Schedules table, whose rows carry an active flag along with Jobs,
     * Triggers and Value columns.
     */
    public static class ScheduleTable {
        public static String QUERY = "select * from Schedules";
        /**
         * All eight lookups run on every call, so calling it again with a fresh cursor of the same
         * query gives the same positions and is harmless.
         */
        public static void setColumnIndexes(Cursor cursor){
            columnId = cursor.getColumnIndex("Id");
            columnName = cursor.getColumnIndex("Name");
            columnIsActive = cursor.getColumnIndex("IsActive");
            // Jobs and Triggers are read here as plain columns of Schedules; this class itself
            // does not join them to the Jobs or Triggers tables.
            columnJobs = cursor.getColumnIndex("Jobs");
            columnTriggers = cursor.getColumnIndex("Triggers");
            columnValue = cursor.getColumnIndex("Value");
            columnVisibility = cursor.getColumnIndex("Visibility");
            columnViewOrder = cursor.getColumnIndex("ViewOrder");
        }

        public static int columnId;
        public static int columnName;
        public static int columnIsActive;
        public static int columnJobs;
        public static int columnTriggers;
        public static int columnValue;
        public static int columnVisibility;
        public static int columnViewOrder;
    }

    /**
     * Column map for the DoorActions table: key and value pairs grouped by DeviceId, with
     * ViewOrder for display position.
     */
    public static class DoorActionsTable{

        public static String QUERY = "select * from DoorActions";

        /**
         * Stores five positions; the cursor should come from QUERY so that Key and Value resolve
         * to this table's columns.
         */
        public static void setColumnIndexes(Cursor cursor){
            columnId = cursor.getColumnIndex("Id");
            columnDeviceId = cursor.getColumnIndex("DeviceId");
            columnViewOrder =cursor.getColumnIndex("ViewOrder");
            columnKey=cursor.getColumnIndex("Key");
            columnValue=cursor.getColumnIndex("Value");
        }

        public static int columnId;
        public static int columnDeviceId;
        public static int columnViewOrder;
        public static int columnKey;
        public static int columnValue;

    }

    /**
     * Column map for the FinancialTypes table, which is read through an explicit two-column
     * select.
     */
    public static class FinancialTypesTable{

        /**
         * Because the select lists its columns, the cursor has exactly two columns in this order,
         * so setColumnIndexes stores 0 for Id and 1 for Type whatever the table's own layout is.
         */
        public static String QUERY="SELECT Id, Type FROM FinancialTypes";

        /**
         * With QUERY's cursor both lookups always succeed; a cursor from another query without an
         * Id or Type column gives -1 for that field.
         */
        public static void setColumnIndexes(Cursor cursor){
            columnId = cursor.getColumnIndex("Id");
            columnType = cursor.getColumnIndex("Type");

        }

        public static int columnId;
        public static int columnType;

    }
    /**
     * Column map for the Preset table, where each row carries a type, a definition, a preset id
     * and name, an icon, a language, order, visibility and an authorization level.
     */
    public static class PresetsTable {
        public static String QUERY = "Select * from Preset";

        /**
         * Ten lookups by name; the PresetId column is separate from the row's own Id, and both are
         * stored.
         */
        public static void setColumnIndexes(Cursor cursor){
            columnId = cursor.getColumnIndex("Id");
            columnPresetType = cursor.getColumnIndex("PresetType");
            columnDefinition = cursor.getColumnIndex("Definition");
            columnPresetId = cursor.getColumnIndex("PresetId");
            columnPresetName = cursor.getColumnIndex("PresetName");
            // The field named columnIcon stores the position of IconResourcesId, not of a column
            // called Icon.
            columnIcon = cursor.getColumnIndex("IconResourcesId");
            columnLanguageId = cursor.getColumnIndex("LanguageId");
            columnViewOrder = cursor.getColumnIndex("ViewOrder");
            columnVisibility = cursor.getColumnIndex("Visibility");
            columnAuthLevel = cursor.getColumnIndex("AuthLevel");
        }

        public static int columnId;
        public static int columnPresetType;
        public static int columnDefinition;
        public static int columnPresetId;
        public static int columnPresetName;
        public static int columnIcon;
        public static int columnLanguageId;
        public static int columnViewOrder;
        public static int columnVisibility;
        public static int columnAuthLevel;
    }
    /**
     * Column map for the LogicActions table, linking each action to a logic combination row.
     */
    public static class LogicActionTable {

        /**
         * Rows come back sorted by ItemOrder, so a caller reading the cursor top to bottom sees
         * actions in that order; the square brackets quote the identifier, which SQLite accepts.
         */
        public static String QUERY = "select * from LogicActions order by [ItemOrder]";

        /**
         * Only four of the table's columns are mapped, so code reading any other column of this
         * cursor has to look it up itself.
         */
        public static void setColumnIndexes(Cursor cursor)
        {
            columnId = cursor.getColumnIndex("Id");
            // columnLogicId holds the position of LogicCombId, the column tying an action to a
            // LogicCombination row.
            columnLogicId = cursor.getColumnIndex("LogicCombId");
            // columnActionType is read from the DeviceType column; the field name and the column
            // name differ, and the column name is what the lookup uses.
            columnActionType = cursor.getColumnIndex("DeviceType");
            columnParams = cursor.getColumnIndex("Params");
        }

        public static int columnId;
        public static int columnLogicId;
        public static int columnActionType;
        public static int columnParams;
    }
    /**
     * Column map for the LogicCombination table: an id, a value and an ItemOrder.
     */
    public static class LogicCombinationTable {

        /**
         * This query has no ORDER BY, so SQLite returns rows in no guaranteed order; a caller
         * needing ItemOrder order must sort by columnOrder itself.
         */
        public static String QUERY = "select * from LogicCombination";

        public static void setColumnIndexes(Cursor cursor)
        {
            columnId = cursor.getColumnIndex("Id");
            columnValue = cursor.getColumnIndex("Value");
            // columnOrder stores the position of ItemOrder, the same column LogicActionTable sorts
            // on.
            columnOrder = cursor.getColumnIndex("ItemOrder");
        }

        public static int columnId;
        public static int columnValue;
        public static int columnOrder;
    }
    /**
     * Column map for the LogicRules table, where each rule names a device, its type, a parent
     * rule, a read address, a compare value and a condition.
     */
    public static class LogicRulesTable {

        public static String QUERY = "select * from LogicRules";

        /**
         * Call with a cursor from QUERY before reading; these fields start at 0 like the others.
         */
        public static void setColumnIndexes(Cursor cursor)
        {
            // The rule's key is read from a LogicRuleId column, and this class maps no column
            // named Id.
            columnLogicRuleId = cursor.getColumnIndex("LogicRuleId");
            columnDeviceId = cursor.getColumnIndex("DeviceId");
            columnDeviceType = cursor.getColumnIndex("DeviceType");
            columnParentId  = cursor.getColumnIndex("ParentId");
            columnReadAddress1 = cursor.getColumnIndex("ReadAddress1");
            columnCompareValue = cursor.getColumnIndex("CompareValue");
            columnLogicCondition = cursor.getColumnIndex("LogicCondition");
            columnParentId = cursor.getColumnIndex("ParentId");
        }

        public static int columnLogicRuleId;
        public static int columnDeviceId;
        public static int columnDeviceType;
        public static int columnParentId;
        public static int columnReadAddress1;

        public static int columnCompareValue;
        public static int columnLogicCondition;
    }
    /**
     * Column map for a join of Devices with DevicesAttributes, covering device fields and their
     * key and value attributes in one cursor.
     */
    public static class DeviceTable {
        /**
         * The left join keeps every device: one without attributes yields a single row with the
         * DevicesAttributes columns null, while a device with three attribute rows appears three
         * times with the same device fields, so callers must group rows by device.
         */
        public static String QUERY = "select DE.*,DA.* from Devices as DE " +
                "\tleft join DevicesAttributes as DA on DE.Id=DA.DeviceId ";

        /**
         * Looks up seventeen names across both joined tables; Key, isAddress, Value, PropertyType,
         * isLogic and SecondType are read from the same row as the device fields.
         */
        public static void setColumnIndexes(Cursor cursor) {
            columnId = cursor.getColumnIndex("Id");
            columnObjectType = cursor.getColumnIndex("ObjectType");
            columnName = cursor.getColumnIndex("Name");
            // columnIconName holds the position of IconResourcesId.
            columnIconName = cursor.getColumnIndex("IconResourcesId");
            columnDeviceType = cursor.getColumnIndex("DeviceType");
            columnLocationId = cursor.getColumnIndex("LocationId");
            columnViewOrder = cursor.getColumnIndex("ViewOrder");
            columnVisibility = cursor.getColumnIndex("Visibility");
            columnLangId = cursor.getColumnIndex("LangId");
            columnAuthLevel = cursor.getColumnIndex("AuthLevel");
            columnKey = cursor.getColumnIndex("Key");
            columnIsAddress = cursor.getColumnIndex("isAddress");
            columnValue = cursor.getColumnIndex("Value");
            columnPropertyType = cursor.getColumnIndex("PropertyType");
            columnIsLogic = cursor.getColumnIndex("isLogic");
            columnSecondType = cursor.getColumnIndex("SecondType");
            // The parent column is looked up as ParentID, spelled with a capital D, unlike the
            // ParentId lookups of the other tables.
            columnParentId = cursor.getColumnIndex("ParentID");
        }

        public static int columnId;
        public static int columnObjectType;
        public static int columnName;
        public static int columnIconName;
        public static int columnDeviceType;
        public static int columnLocationId;
        public static int columnViewOrder;
        public static int columnVisibility;
        public static int columnLangId;
        public static int columnAuthLevel;
        public static int columnKey;
        public static int columnIsAddress;
        public static int columnValue;
        public static int columnPropertyType;
        public static int columnIsLogic;
        public static int columnSecondType;
        public static int columnParentId;
    }
    /**
     * Column map for the Locations table, with icon, order, language, parent, authorization level
     * and property type per location.
     */
    public static class LocationsTable {
        /**
         * Rows are sorted by ViewOrder, so the cursor already gives locations in display order;
         * rows sharing a ViewOrder come back in no guaranteed relative order.
         */
        public static String QUERY = "select * from Locations order by ViewOrder";

        /**
         * Eight lookups; ParentId is stored so that callers can rebuild the location tree from the
         * rows.
         */
        public static void setColumnIndexes(Cursor cursor) {
            columnId = cursor.getColumnIndex("Id");
            columnName = cursor.getColumnIndex("Name");
            columnIcon = cursor.getColumnIndex("IconResourcesId");
            columnViewOrder = cursor.getColumnIndex("ViewOrder");
            columnLangId = cursor.getColumnIndex("LangId");
            columnParentId = cursor.getColumnIndex("ParentId");
            columnAuthLevel = cursor.getColumnIndex("AuthLevel");
            columnPropertyType = cursor.getColumnIndex("PropertyType");
        }

        public static int columnId;
        public static int columnName;
        public static int columnIcon;
        public static int columnViewOrder;
        public static int columnLangId;
        public static int columnParentId;

        public static int columnAuthLevel;
        public static int columnPropertyType;

    }
    /**
     * Column map for the Coordinates table, read through an explicit three-column select.
     */
    public static class CoordinatesTable{
        /**
         * The listed columns fix the cursor layout, so after setColumnIndexes Id is at 0, Latitude
         * at 1 and Longitude at 2.
         */
        public static String QUERY = "SELECT Id, Latitude, Longitude FROM Coordinates";


        /**
         * With QUERY's cursor all three lookups succeed; with any other cursor a field can be -1.
         */
        public static void setColumnIndexes(Cursor cursor) {
            columnId = cursor.getColumnIndex("Id");
            columnLatitude = cursor.getColumnIndex("Latitude");
            columnLongitude = cursor.getColumnIndex("Longitude");
        }

        public static int columnId;
        public static int columnLatitude;
        public static int columnLongitude;
    }
    /**
     * Column map for the Contact table, each row carrying a number, a name, an icon, two URL
     * columns and display and access fields.
     */
    public static class ContactTable {
        public static String QUERY = "select * from Contact";

        /**
         * Eleven lookups; RTSPURL and IMGURL are stored as separate positions and read
         * independently.
         */
        public static void setColumnIndexes(Cursor cursor) {
            columnId = cursor.getColumnIndex("Id");
            columnNumber = cursor.getColumnIndex("Number");
            columnName = cursor.getColumnIndex("Name");
            columnIcon = cursor.getColumnIndex("IconResourcesId");
            columnRTSPURL = cursor.getColumnIndex("RTSPURL");
            columnIMGURL = cursor.getColumnIndex("IMGURL");
            columnVisibility = cursor.getColumnIndex("Visibility");
            columnViewOrder = cursor.getColumnIndex("ViewOrder");

            columnLangId = cursor.getColumnIndex("LangId");
            columnPropertyType = cursor.getColumnIndex("PropertyType");
            columnAuthLevel = cursor.getColumnIndex("AuthLevel");
        }

        public static int columnId;
        public static int columnNumber;
        public static int columnName;
        public static int columnIcon;
        public static int columnRTSPURL;
        public static int columnIMGURL;
        public static int columnVisibility;
        public static int columnViewOrder;
        public static int columnLangId;
        public static int columnPropertyType;
        public static int columnAuthLevel;

        /**
         * A plain static string kept with this map; setColumnIndexes never changes it, and it is
         * not final, so any code can reassign it for all later readers.
         */
        public static String defaultLanguage = "tr";

    }
    /**
     * Column map for the AllOpenClose table, tying a device and its location to an action type and
     * the value to set.
     */
    public static class AllOpenCloseTable{
        public static String QUERY = "select * from AllOpenClose";

        /**
         * Six lookups by name; call with a cursor from QUERY before reading SetValue or the other
         * fields.
         */
        public static void setColumnIndexes(Cursor cursor){
            columnId = cursor.getColumnIndex("Id");
            columnDeviceId = cursor.getColumnIndex("DeviceId");
            columnObjectType = cursor.getColumnIndex("ObjectType");
            columnLocationId =cursor.getColumnIndex("LocationId");
            columnDeviceActionType=cursor.getColumnIndex("DeviceActionType");
            columnSetValue=cursor.getColumnIndex("SetValue");
        }

        public static int columnId;
        public static int columnDeviceId;
        public static int columnObjectType;
        public static int columnLocationId;
        public static int columnDeviceActionType;
        public static int columnSetValue;

    }
    /**
     * Column map for the Thermostat table as key and value rows with an id.
     */
    public static class TermostatTable {
        /**
         * The table name appears only in this literal; none of the outer constants holds it.
         */
        public static String QUERY = "select * from Thermostat";

        /**
         * Stores three positions; like the other maps, fields stay 0 until this runs.
         */
        public static void setColumnIndexes(Cursor cursor) {
            columnId = cursor.getColumnIndex("Id");
            columnKey = cursor.getColumnIndex("Key");
            columnValue = cursor.getColumnIndex("Value");
        }

        public static int columnId;
        public static int columnKey;
        public static int columnValue;

    }
    /**
     * Column map for the Settings table, key and value rows with an isResource flag and an
     * authorization level.
     */
    public static class SettingsTable {
        public static String QUERY = "select * from Settings";

        /**
         * Five lookups; callers reading a setting find it by comparing the Key column of each row,
         * since the query returns every row.
         */
        public static void setColumnIndexes(Cursor cursor) {
            columnId = cursor.getColumnIndex("Id");
            columnKey = cursor.getColumnIndex("Key");
            columnValue = cursor.getColumnIndex("Value");
            columnIsResource = cursor.getColumnIndex("isResource");
            columnAuthLevel = cursor.getColumnIndex("AuthLevel");
        }

        public static int columnId;
        public static int columnKey;
        public static int columnValue;
        public static int columnIsResource;
        public static int columnAuthLevel;

    }
    /**
     * Column map for the SiteManagement table, listing sites with their codes and local and remote
     * addresses.
     */
    public static class SiteManagementTable {
        public static String QUERY = "select * from SiteManagement";

        /**
         * Nine lookups; a cursor from another table leaves any name it lacks at -1.
         */
        public static void setColumnIndexes(Cursor cursor) {
            columnId = cursor.getColumnIndex("Id");
            columnName = cursor.getColumnIndex("Name");
            columnIcon = cursor.getColumnIndex("IconResourcesId");
            // columnSeriveCode reads ServiceCode, and the two IP fields that follow read
            // LocalAddress and RemoteAddress, so the column names, not the field names, decide
            // what is stored.
            columnSeriveCode = cursor.getColumnIndex("ServiceCode");
            columnLocalIP = cursor.getColumnIndex("LocalAddress");
            columnRemoteIP = cursor.getColumnIndex("RemoteAddress");
            columnVisibility = cursor.getColumnIndex("Visibility");
            columnViewOrder = cursor.getColumnIndex("ViewOrder");
            columnLangId = cursor.getColumnIndex("LangId");
        }

        public static int columnId;
        public static int columnName;
        public static int columnIcon;
        public static int columnSeriveCode;
        public static int columnLocalIP;
        public static int columnRemoteIP;
        public static int columnVisibility;
        public static int columnViewOrder;
        public static int columnLangId;

    }
    /**
     * Column map for the ResourcesCamera table, each camera with a name, an icon, an internal and
     * an external address and display fields.
     */
    public static class CameraResourceTable {
        public static String QUERY = "select * from ResourcesCamera";

        public static void setColumnIndexes(Cursor cursor) {
            columnId = cursor.getColumnIndex("Id");
            columnName = cursor.getColumnIndex("Name");
            columnIcon = cursor.getColumnIndex("IconResourcesId");
            columnIP = cursor.getColumnIndex("IP");
            // The external address column is named External_IP, with an underscore, unlike the
            // other column names.
            columnExternalIP=cursor.getColumnIndex("External_IP");
            columnVisibility = cursor.getColumnIndex("Visibility");
            columnViewOrder = cursor.getColumnIndex("ViewOrder");
            columnLangId = cursor.getColumnIndex("LangId");
            columnAuthLevel = cursor.getColumnIndex("AuthLevel");
        }

        public static int columnId;
        public static int columnName;
        public static int columnIcon;
        public static int columnLangId;
        public static int columnViewOrder;
        public static int columnVisibility;
        public static int columnAuthLevel;
        public static int columnIP;
        public static int columnExternalIP;

    }
    /**
     * Column map for the PresetLanguages table, listing the languages that can be chosen.
     */
    public static class LanguagePresetsTable {
        /**
         * Only rows with Visibility equal to 1 are returned, so columnVisibility reads 1 on every
         * row of this query.
         */
        public static String QUERY = "select * from PresetLanguages where Visibility=1";

        /**
         * Stores five positions, including Visibility, even though the filter makes that column
         * constant here.
         */
        public static void setColumnIndexes(Cursor cursor) {
            columnId = cursor.getColumnIndex("Id");
            columnLanguageCode = cursor.getColumnIndex("LanguageCode");
            columnCountryCode = cursor.getColumnIndex("CountryCode");
            columnVisibility = cursor.getColumnIndex("Visibility");
            columnAuthLevel = cursor.getColumnIndex("AuthLevel");
        }

        public static int columnId;
        public static int columnLanguageCode;
        public static int columnCountryCode;
        public static int columnVisibility;
        public static int columnAuthLevel;
    }
    /**
     * Column map for the Languages table, whose rows give a Value per ItemId for a language and
     * country pair.
     */
    public static class LanguagesTable {
        public static String QUERY = "select * from Languages";

        /**
         * Five lookups; a caller looks a text up by matching ItemId together with Language and
         * Country.
         */
        public static void setColumnIndexes(Cursor cursor) {
            columnId = cursor.getColumnIndex("Id");
            columnItemId = cursor.getColumnIndex("ItemId");
            columnLanguage = cursor.getColumnIndex("Language");
            columnCountry = cursor.getColumnIndex("Country");
            columnValue = cursor.getColumnIndex("Value");
        }

        public static int columnId;
        public static int columnItemId;
        public static int columnLanguage;
        public static int columnCountry;
        public static int columnValue;
    }
    /**
     * Column map for a join of Menu with MenuFunctions, giving menu fields and their function
     * fields in one cursor.
     */
    public static class MenuTable {
        /**
         * Aliases keep the two tables' same-named columns apart, so Menu's Id becomes MenuId and
         * MenuFunctions' Id becomes FunctionId. Through the left join a menu with no functions
         * gives one row with the Function columns null, and a menu with four functions appears
         * four times.
         */
        public static String QUERY = "select M.Id as MenuId,M.Position as MenuPosition, M.MenuName,M.ParentId,M.Visibility as MenuVisibility,M.ViewOrder as MenuOrder,M.LangId as MenuLangId,M.IconResourcesId as MenuIcon,M.Params as MenuParams,M.AuthLevel as MenuAuthLevel,MF.Id as FunctionId,MF.FunctionName,MF.IconResourcesId as FunctionIcon,MF.Visibility as FunctionVisibility,MF.Type as FunctionType,MF.LangId as FunctionLangId from Menu as M " +
                " left join MenuFunctions as MF on M.Id=MF.MenuId";

        /**
         * Each lookup uses an alias from QUERY, so this method fits only a cursor from that query;
         * a cursor from a plain select on Menu would leave most fields at -1.
         */
        public static void setColumnIndexes(Cursor cursor) {
            columnMenuId = cursor.getColumnIndex("MenuId");
            // ParentId, MenuName and FunctionName are not aliased in QUERY, so they are looked up
            // by their plain column names.
            columnMenuParentId = cursor.getColumnIndex("ParentId");
            columnMenuPosition = cursor.getColumnIndex("MenuPosition");
            columnMenuName = cursor.getColumnIndex("MenuName");
            columnMenuVisibility = cursor.getColumnIndex("MenuVisibility");
            columnMenuOrder = cursor.getColumnIndex("MenuOrder");
            columnMenuLangId = cursor.getColumnIndex("MenuLangId");
            columnMenuIcon = cursor.getColumnIndex("MenuIcon");
            columnMenuParams = cursor.getColumnIndex("MenuParams");
            columnMenuAuthLevel = cursor.getColumnIndex("MenuAuthLevel");
            columnFunctionId = cursor.getColumnIndex("FunctionId");
            columnFunctionName = cursor.getColumnIndex("FunctionName");
            columnFunctionIcon = cursor.getColumnIndex("FunctionIcon");
            columnFunctionVisibility = cursor.getColumnIndex("FunctionVisibility");
            columnFunctionLangId = cursor.getColumnIndex("FunctionLangId");
            columnFunctionType = cursor.getColumnIndex("FunctionType");
        }

        public static int columnMenuId;
        public static int columnMenuParentId;
        public static int columnMenuPosition;
        public static int columnMenuName;
        public static int columnMenuVisibility;
        public static int columnMenuOrder;
        public static int columnMenuLangId;
        public static int columnMenuIcon;
        public static int columnMenuParams;
        public static int columnMenuAuthLevel;

        public static int columnFunctionId;
        public static int columnFunctionName;
        public static int columnFunctionIcon;
        public static int columnFunctionVisibility;
        public static int columnFunctionLangId;
        public static int columnFunctionType;

    }
    /**
     * Column map for the ResourcesAssets table, each asset with a type, a name and a path.
     */
    public static class ResourcesAssetsTable {
        public static String QUERY = "select * from ResourcesAssets";

        /**
         * Four lookups by name; fields stay 0 until this runs on a cursor from QUERY.
         */
        public static void setColumnIndexes(Cursor cursor) {
            columnId = cursor.getColumnIndex("Id");
            columnType = cursor.getColumnIndex("Type");
            columnName = cursor.getColumnIndex("Name");
            columnPath = cursor.getColumnIndex("Path");
        }

        public static int columnId;
        public static int columnType;
        public static int columnName;
        public static int columnPath;
    }
    /**
     * Column map for the ResourcesUrl table, each row with a type, a value, a WSType and an
     * authorization level.
     */
    public static class ResourcesURLTable {
        public static String QUERY = "select * from ResourcesUrl";

        /**
         * Five lookups; callers distinguish entries by the Type and WSType columns.
         */
        public static void setColumnIndexes(Cursor cursor) {
            columnId = cursor.getColumnIndex("Id");
            columnType = cursor.getColumnIndex("Type");
            columnValue = cursor.getColumnIndex("Value");
            columnWSType = cursor.getColumnIndex("WSType");
            columnAuthLevel = cursor.getColumnIndex("AuthLevel");
        }

        public static int columnId;
        public static int columnType;
        public static int columnValue;
        public static int columnWSType;
        public static int columnAuthLevel;

    }
    /**
     * Column map for the ScenarioDevices table, read with aliased column names.
     */
    public static class ScenarioDevicesTable {
        /**
         * Only rows whose Type is 1 are returned, so columnType reads 1 on every row of this
         * query. Most columns are renamed with a ScenarioDevice prefix, while DeviceId, ParentId
         * and Type keep their names.
         */
        public static String QUERY = "select SD.Id as ScenarioDeviceId,SD.DeviceId as DeviceId,SD.DeviceActionType as ScenarioDeviceActionType, SD.DeviceSetValue as ScenarioDeviceSetValue, SD.ActionTime as ScenarioDeviceActionTime" +
                ",SD.DaysToRun as ScenarioDeviceDaysToRun,SD.ParentId as ParentId,SD.Type as Type,SD.Active as ScenarioDeviceActive from ScenarioDevices as SD where SD.Type=1";

        /**
         * The lookups use the aliases from QUERY, so a cursor from a plain select on
         * ScenarioDevices would leave the prefixed fields at -1.
         */
        public static void setColumnIndexes(Cursor cursor) {
            columnScenarioDeviceId = cursor.getColumnIndex("ScenarioDeviceId");
            columnScenarioDeviceActionType = cursor.getColumnIndex("ScenarioDeviceActionType");
            columnScenarioDeviceSetValue = cursor.getColumnIndex("ScenarioDeviceSetValue");
            columnScenarioDeviceActionType = cursor.getColumnIndex("ScenarioDeviceActionType");
            columnScenarioDeviceActionTime = cursor.getColumnIndex("ScenarioDeviceActionTime");
            columnScenarioDeviceDaysToRun = cursor.getColumnIndex("ScenarioDeviceDaysToRun");
            columnScenarioDeviceActive = cursor.getColumnIndex("ScenarioDeviceActive");
            columnDeviceId = cursor.getColumnIndex("DeviceId");
            columnParentId = cursor.getColumnIndex("ParentId");
            columnType = cursor.getColumnIndex("Type");
        }

        public static int columnScenarioDeviceId;
        public static int columnScenarioDeviceActionType;
        public static int columnScenarioDeviceSetValue;
        public static int columnScenarioDeviceActionTime;
        public static int columnScenarioDeviceDaysToRun;
        public static int columnScenarioDeviceActive;
        public static int columnDeviceId;
        public static int columnParentId;
        public static int columnType;

    }
    /**
     * Column map for the Scenarios table, read with every column renamed by a Scenario prefix.
     */
    public static class ScenarioTable {
        /**
         * The query selects eight named columns with aliases and no filter or ordering, so rows
         * come back in no guaranteed order.
         */
        public static String QUERY = "select S.Id as ScenarioId,S.Name as ScenarioName,S.IconResourcesId as ScenarioIcon,S.Visibility as ScenarioVisibility,S.LangId as ScenarioLangId,S.AuthLevel as ScenarioAuthLevel, S.PropertyType as ScenarioPropertyType, S.ViewOrder as ScenarioViewOrder from Scenarios as S ";

        /**
         * Each lookup uses an alias from QUERY, so only a cursor from that query fills all eight
         * fields.
         */
        public static void setColumnIndexes(Cursor cursor) {
            columnScenarioId = cursor.getColumnIndex("ScenarioId");
            columnScenarioName = cursor.getColumnIndex("ScenarioName");
            columnScenarioIcon = cursor.getColumnIndex("ScenarioIcon");
            columnScenarioVisibility = cursor.getColumnIndex("ScenarioVisibility");
            columnScenarioLangId = cursor.getColumnIndex("ScenarioLangId");
            columnScenarioViewOrder = cursor.getColumnIndex("ScenarioViewOrder");
            columnScenarioAuthLevel = cursor.getColumnIndex("ScenarioAuthLevel");
            columnScenarioPropertyType = cursor.getColumnIndex("ScenarioPropertyType");
        }

        public static int columnScenarioId;
        public static int columnScenarioName;
        public static int columnScenarioIcon;
        public static int columnScenarioLangId;
        public static int columnScenarioViewOrder;
        public static int columnScenarioAuthLevel;
        public static int columnScenarioPropertyType;
        public static int columnScenarioVisibility;

    }
    /**
     * Column map for the Services table, each service with a type, a code, a name, an icon, local
     * and remote addresses, an extra field and display and access fields.
     */
    public static class ServicesTable {
        public static String QUERY = "select * from Services";

        /**
         * Twelve lookups by name; call once per cursor from QUERY before reading rows.
         */
        public static void setColumnIndexes(Cursor cursor) {
            columnId = cursor.getColumnIndex("Id");
            columnType = cursor.getColumnIndex("Type");
            columnServiceCode = cursor.getColumnIndex("ServiceCode");
            columnName = cursor.getColumnIndex("Name");
            columnIcon = cursor.getColumnIndex("IconResourcesId");
            columnLocalAddress = cursor.getColumnIndex("LocalAddress");
            columnRemoteAddress = cursor.getColumnIndex("RemoteAddress");
            columnExtraField = cursor.getColumnIndex("ExtraField");
            columnVisibility = cursor.getColumnIndex("Visibility");
            columnViewOrder = cursor.getColumnIndex("ViewOrder");
            columnLangId = cursor.getColumnIndex("LangId");
            columnAuthLevel = cursor.getColumnIndex("AuthLevel");
        }

        public static int columnId;
        public static int columnType;
        public static int columnServiceCode;
        public static int columnName;
        public static int columnIcon;
        public static int columnLocalAddress;
        public static int columnRemoteAddress;
        public static int columnExtraField;
        public static int columnVisibility;
        public static int columnViewOrder;
        public static int columnLangId;
        public static int columnAuthLevel;

    }
    /**
     * Column map for the Warnings table, each warning with a type, parameters, a status and
     * display fields.
     */
    public static class WarningTable {
        /**
         * Only rows with Visibility equal to 1 are returned, so hidden warnings never reach a
         * reader of this cursor.
         */
        public static String QUERY = "select * from Warnings where Visibility=1";
        /**
         * Ten lookups; Status and Params are read from the same row as the warning's name and
         * type.
         */
        public static void setColumnIndexes(Cursor cursor){
            columnId = cursor.getColumnIndex("Id");
            columnName = cursor.getColumnIndex("Name");
            columnIcon = cursor.getColumnIndex("IconResourcesId");
            columnWarningType = cursor.getColumnIndex("WarningType");
            columnParams = cursor.getColumnIndex("Params");
            columnVisibility = cursor.getColumnIndex("Visibility");
            columnStatus = cursor.getColumnIndex("Status");
            columnViewOrder = cursor.getColumnIndex("ViewOrder");
            columnLangId = cursor.getColumnIndex("LangId");
            columnAuthLevel = cursor.getColumnIndex("AuthLevel");
        }
        public static int columnId;
        public static int columnName;
        public static int columnIcon;
        public static int columnWarningType;
        public static int columnParams;
        public static int columnVisibility;
        public static int columnStatus;
        public static int columnViewOrder;
        public static int columnLangId;
        public static int columnAuthLevel;

    }
    /**
     * Column map for the UserRights table, each row tying a user type to an authorization level.
     */
    public static class UserRightsTable {
        public static String QUERY = "select * from UserRights";
        /**
         * Four lookups by name; fields stay at 0 until this runs.
         */
        public static void setColumnIndexes(Cursor cursor){

            columnId = cursor.getColumnIndex("Id");
            columnName = cursor.getColumnIndex("Name");
            columnUserType = cursor.getColumnIndex("UserType");
            columnAuthLevel = cursor.getColumnIndex("AuthLevel");
        }

        public static int columnId;
        public static int columnName;
        public static int columnUserType;
        public static int columnAuthLevel;
    }
    /**
     * Column map for the Users table, covering account, contact, connection and notification
     * columns.
     */
    public static class UsersTable {
        public static String QUERY = "select * from Users";
        /**
         * Fourteen lookups by name; every column, Password included, is read from the same
         * select-all cursor, so whoever reads a Users row gets all of them.
         */
        public static void setColumnIndexes(Cursor cursor){
            columnId = cursor.getColumnIndex("Id");
            columnName = cursor.getColumnIndex("Name");
            columnPassword = cursor.getColumnIndex("Password");
            columnMail = cursor.getColumnIndex("Mail");
            columnUserType = cursor.getColumnIndex("UserType");
            columnAuthLevel = cursor.getColumnIndex("AuthLevel");
            columnAuthDetail = cursor.getColumnIndex("AuthDetail");
            columnUserDetail = cursor.getColumnIndex("UserDetail");
            columnConnectionType = cursor.getColumnIndex("ConnectionType");
            columnConnectionToken = cursor.getColumnIndex("ConnectionToken");
            columnStatus = cursor.getColumnIndex("Status");
            columnNotification = cursor.getColumnIndex("Notification");
            columnLastConnectionTime = cursor.getColumnIndex("LastConnectionTime");
            columnMaxConnectionLimit = cursor.getColumnIndex("MaxConnectionLimit");
        }

        public static int columnId;
        public static int columnName;
        public static int columnPassword;
        public static int columnMail;
        public static int columnUserType;
        public static int columnAuthLevel;
        public static int columnAuthDetail;
        public static int columnUserDetail;
        public static int columnConnectionType;
        public static int columnConnectionToken;
        public static int columnStatus;
        public static int columnNotification;
        public static int columnLastConnectionTime;
        public static int columnMaxConnectionLimit;

    }
    /**
     * Column map for the EmailSmtp table: an id, an SMTPName and a Params column.
     */
    public static class SMTPTable {
        public static String QUERY = "select * from EmailSmtp";
        /**
         * Three lookups; with a cursor from QUERY each stores the position of its column, and any
         * name the cursor lacks gives -1.
         */
        public static void setColumnIndexes(Cursor cursor){

            columnId = cursor.getColumnIndex("Id");
            columnSMTPName = cursor.getColumnIndex("SMTPName");
            columnParams = cursor.getColumnIndex("Params");
        }

        public static int columnId;
        public static int columnSMTPName;
        public static int columnParams;
    }



}
