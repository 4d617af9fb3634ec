/*
 * Snapshot container that holds one lookup map per data category, such as settings, schedules,
 * users, languages, devices, scenarios and menus, keyed by integer id or string. It has no
 * behavior. Every field starts null until the code that builds the dump fills it.
 */
package com.zenmevik.commonlibrary.models;

import com.zenmevik.commonlibrary.tls.models.ScheduleDataModel;
import com.zenmevik.core.models.UserModel;
import com.zenmevik.core.models.UserRightsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class DatabaseDumpModel {

    /**
     * settings, schedules, devices, contacs and scenarios are ConcurrentHashMap and can be read
     * while other threads update them. The other fields are plain HashMap.
     */
    public ConcurrentHashMap<String, String> settings;
    public ConcurrentHashMap<Integer, ScheduleDataModel> schedules;
    public HashMap<String, UserModel> users;
    public HashMap<String, LanguagePresetModel> languagePresets;
    public HashMap<Integer, LanguageModel> languages;
    /**
     * Two levels of integer keys, with the URL resource stored at the inner level.
     */
    public HashMap<Integer, HashMap<Integer, URLResourceModel>> urlResources;
    /**
     * Device tree: integer key to LocationGroup, then integer key to ObjectTypeGroup, then integer
     * key to DeviceModel.
     */
    public ConcurrentHashMap<Integer, LocationGroup> devices;
    public HashMap<Integer, UserRightsModel> userRights;
    public HashMap<Integer, WarningModel> warnings;
    public ConcurrentHashMap<Integer, ContactModel> contacs;
    public ConcurrentHashMap<Integer, ScenarioModel> scenarios;
    public HashMap<Integer, Locations> locations;
    public HashMap<Integer, MenuModel> menus;
    public HashMap<Integer, SiteManagementModel> siteManagement;
    public HashMap<Integer, CameraResourceModel> cameraResources;
    public HashMap<Integer, ResourcePresetModel> resourcePresets;
    public HashMap<Integer, PresetTypeModel> presets;
    public HashMap<Integer, FinancialMarket.FinancialTypes> financialTypes;
    /**
     * Each key holds a list, so several services can share one key.
     */
    public HashMap<Integer, ArrayList<ServiceModel>> services;
    public HashMap<Integer, DoorActions> doorActions;

}
