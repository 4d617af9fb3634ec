-- Controller database schema: the tables and columns that DBModuleTableHelper reads.
-- DBModule runs it on every open; the statements create only what is missing.
-- Devices: DeviceType 10 with ParentID 0 is an EIO board (attributes IP and EIOType); DeviceType 7 is an alarm.
CREATE TABLE IF NOT EXISTS Triggers (Id INTEGER PRIMARY KEY, Name TEXT, StartPoint TEXT, StopPoint TEXT, Type INTEGER, Value TEXT);
CREATE TABLE IF NOT EXISTS Job (Id INTEGER PRIMARY KEY, Name TEXT, Type INTEGER, Parameters TEXT, Visibility INTEGER, ViewOrder INTEGER);
CREATE TABLE IF NOT EXISTS Jobs (Id INTEGER PRIMARY KEY, Name TEXT, Value TEXT, Visibility INTEGER, ViewOrder INTEGER);
CREATE TABLE IF NOT EXISTS Schedules (Id INTEGER PRIMARY KEY, Name TEXT, IsActive INTEGER, Jobs TEXT, Triggers TEXT, Value TEXT, Visibility INTEGER, ViewOrder INTEGER);
CREATE TABLE IF NOT EXISTS DoorActions (Id INTEGER PRIMARY KEY, DeviceId INTEGER, ViewOrder INTEGER, Key TEXT, Value TEXT);
CREATE TABLE IF NOT EXISTS FinancialTypes (Id INTEGER PRIMARY KEY, Type INTEGER);
CREATE TABLE IF NOT EXISTS Preset (Id INTEGER PRIMARY KEY, PresetType INTEGER, Definition TEXT, PresetId INTEGER, PresetName TEXT, IconResourcesId INTEGER, LanguageId INTEGER, ViewOrder INTEGER, Visibility INTEGER, AuthLevel INTEGER);
CREATE TABLE IF NOT EXISTS LogicActions (Id INTEGER PRIMARY KEY, LogicCombId INTEGER, DeviceType INTEGER, Params TEXT, ItemOrder INTEGER);
CREATE TABLE IF NOT EXISTS LogicCombination (Id INTEGER PRIMARY KEY, Value TEXT, ItemOrder INTEGER);
CREATE TABLE IF NOT EXISTS LogicRules (LogicRuleId INTEGER PRIMARY KEY, DeviceId INTEGER, DeviceType INTEGER, ParentId INTEGER, ReadAddress1 TEXT, CompareValue TEXT, LogicCondition INTEGER);
CREATE TABLE IF NOT EXISTS Devices (Id INTEGER PRIMARY KEY, ObjectType INTEGER, Name TEXT, IconResourcesId INTEGER, DeviceType INTEGER, LocationId INTEGER, ViewOrder INTEGER, Visibility INTEGER, LangId INTEGER, AuthLevel INTEGER, PropertyType INTEGER, isLogic INTEGER, SecondType INTEGER, ParentID INTEGER);
CREATE TABLE IF NOT EXISTS DevicesAttributes (DeviceId INTEGER, Key TEXT, Value TEXT, isAddress INTEGER);
CREATE TABLE IF NOT EXISTS Locations (Id INTEGER PRIMARY KEY, Name TEXT, IconResourcesId INTEGER, ViewOrder INTEGER, LangId INTEGER, ParentId INTEGER, AuthLevel INTEGER, PropertyType INTEGER);
CREATE TABLE IF NOT EXISTS Coordinates (Id INTEGER PRIMARY KEY, Latitude TEXT, Longitude TEXT);
CREATE TABLE IF NOT EXISTS Contact (Id INTEGER PRIMARY KEY, Number TEXT, Name TEXT, IconResourcesId INTEGER, RTSPURL TEXT, IMGURL TEXT, Visibility INTEGER, ViewOrder INTEGER, LangId INTEGER, PropertyType INTEGER, AuthLevel INTEGER);
CREATE TABLE IF NOT EXISTS AllOpenClose (Id INTEGER PRIMARY KEY, DeviceId INTEGER, ObjectType INTEGER, LocationId INTEGER, DeviceActionType INTEGER, SetValue TEXT);
CREATE TABLE IF NOT EXISTS Thermostat (Id INTEGER PRIMARY KEY, Key TEXT, Value TEXT);
CREATE TABLE IF NOT EXISTS Settings (Id INTEGER PRIMARY KEY, Key TEXT, Value TEXT, isResource INTEGER, AuthLevel INTEGER);
CREATE TABLE IF NOT EXISTS SiteManagement (Id INTEGER PRIMARY KEY, Name TEXT, IconResourcesId INTEGER, ServiceCode INTEGER, LocalAddress TEXT, RemoteAddress TEXT, Visibility INTEGER, ViewOrder INTEGER, LangId INTEGER);
CREATE TABLE IF NOT EXISTS ResourcesCamera (Id INTEGER PRIMARY KEY, Name TEXT, IconResourcesId INTEGER, IP TEXT, External_IP TEXT, Visibility INTEGER, ViewOrder INTEGER, LangId INTEGER, AuthLevel INTEGER);
CREATE TABLE IF NOT EXISTS PresetLanguages (Id INTEGER PRIMARY KEY, LanguageCode TEXT, CountryCode TEXT, Visibility INTEGER, AuthLevel INTEGER);
CREATE TABLE IF NOT EXISTS Languages (Id INTEGER PRIMARY KEY, ItemId INTEGER, Language TEXT, Country TEXT, Value TEXT);
CREATE TABLE IF NOT EXISTS Menu (Id INTEGER PRIMARY KEY, Position INTEGER, MenuName TEXT, ParentId INTEGER, Visibility INTEGER, ViewOrder INTEGER, LangId INTEGER, IconResourcesId INTEGER, Params TEXT, AuthLevel INTEGER);
CREATE TABLE IF NOT EXISTS MenuFunctions (Id INTEGER PRIMARY KEY, MenuId INTEGER, FunctionName TEXT, IconResourcesId INTEGER, Visibility INTEGER, Type INTEGER, LangId INTEGER);
CREATE TABLE IF NOT EXISTS ResourcesAssets (Id INTEGER PRIMARY KEY, Type INTEGER, Name TEXT, Path TEXT);
CREATE TABLE IF NOT EXISTS ResourcesUrl (Id INTEGER PRIMARY KEY, Type INTEGER, Value TEXT, WSType INTEGER, AuthLevel INTEGER);
CREATE TABLE IF NOT EXISTS ScenarioDevices (Id INTEGER PRIMARY KEY, DeviceId INTEGER, DeviceActionType INTEGER, DeviceSetValue TEXT, ActionTime TEXT, DaysToRun TEXT, ParentId INTEGER, Type INTEGER, Active INTEGER);
CREATE TABLE IF NOT EXISTS Scenarios (Id INTEGER PRIMARY KEY, Name TEXT, IconResourcesId INTEGER, Visibility INTEGER, LangId INTEGER, AuthLevel INTEGER, PropertyType INTEGER, ViewOrder INTEGER);
CREATE TABLE IF NOT EXISTS Services (Id INTEGER PRIMARY KEY, Type INTEGER, ServiceCode INTEGER, Name TEXT, IconResourcesId INTEGER, LocalAddress TEXT, RemoteAddress TEXT, ExtraField TEXT, Visibility INTEGER, ViewOrder INTEGER, LangId INTEGER, AuthLevel INTEGER);
CREATE TABLE IF NOT EXISTS Warnings (Id INTEGER PRIMARY KEY, Name TEXT, IconResourcesId INTEGER, WarningType INTEGER, Params TEXT, Visibility INTEGER, Status INTEGER, ViewOrder INTEGER, LangId INTEGER, AuthLevel INTEGER);
CREATE TABLE IF NOT EXISTS UserRights (Id INTEGER PRIMARY KEY, Name TEXT, UserType INTEGER, AuthLevel INTEGER);
CREATE TABLE IF NOT EXISTS Users (Id INTEGER PRIMARY KEY, Name TEXT, Password TEXT, Mail TEXT, UserType INTEGER, AuthLevel INTEGER, AuthDetail TEXT, UserDetail TEXT, ConnectionType TEXT, ConnectionToken TEXT, Status INTEGER, Notification INTEGER, LastConnectionTime INTEGER, MaxConnectionLimit INTEGER);
CREATE TABLE IF NOT EXISTS EmailSmtp (Id INTEGER PRIMARY KEY, SMTPName TEXT, Params TEXT);
