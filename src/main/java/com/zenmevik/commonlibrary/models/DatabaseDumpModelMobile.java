/*
 * List-based form of the database dump, holding rows of database models per category rather than
 * keyed maps. No list is initialized here, so each one is null until it is assigned.
 */
package com.zenmevik.commonlibrary.models;

import com.zenmevik.commonlibrary.dbmodels.DBDeviceModel;
import com.zenmevik.commonlibrary.dbmodels.DBDevicesAttributesModel;
import com.zenmevik.commonlibrary.dbmodels.DBLanguagesModel;
import com.zenmevik.commonlibrary.dbmodels.DBLocationsModel;
import com.zenmevik.commonlibrary.dbmodels.DBMenuFunctionsModel;
import com.zenmevik.commonlibrary.dbmodels.DBMenuModel;
import com.zenmevik.commonlibrary.dbmodels.DBPresetLanguagesModel;
import com.zenmevik.commonlibrary.dbmodels.DBPresetModel;
import com.zenmevik.commonlibrary.dbmodels.DBResourcesCameraModel;
import com.zenmevik.commonlibrary.dbmodels.DBScenariosModel;
import com.zenmevik.commonlibrary.dbmodels.DBServicesModel;
import com.zenmevik.commonlibrary.dbmodels.DBSiteManagementModel;

import java.util.List;

public class DatabaseDumpModelMobile {
    public List<DBPresetLanguagesModel> languagePresets;
    public List<DBLanguagesModel> languages;
    public List<DBLocationsModel> locations;
    public List<DBMenuModel> menus;
    /**
     * Menu functions are a separate list, so nothing in this class links a function to its menu.
     */
    public List<DBMenuFunctionsModel> menuFunctions;
    public List<DBResourcesCameraModel> cameraResources;
    public List<DBPresetModel> presets;
    public List<DBScenariosModel> scenarios;
    public List<DBSiteManagementModel> siteManagements;
    public List<DBServicesModel> services;
    /**
     * Device attributes are likewise a separate list next to devices, rather than being nested
     * inside each device as in DeviceModel.
     */
    public List<DBDeviceModel> devices;
    public List<DBDevicesAttributesModel> deviceAttributes;
}
