/*
 * Splits a full JSON dump into one file per section under filesDir/yonnetdb/<folder>/, checks that
 * those files exist and are non-empty, reads them back into a DatabaseDumpModel, and deletes user
 * folders that no stored user matches. The same eleven section names act both as JSON keys under
 * "data" and as file base names. The static UserFolderName must be set before the dump
 * constructor, getStringFromFile or addDataJson runs, because every path they build includes it.
 * checkFiles and deleteFolder take the folder name as a parameter instead.
 */
package com.zenmevik.mobile.helpers;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.zenmevik.commonlibrary.models.CameraResourceModel;
import com.zenmevik.commonlibrary.models.DatabaseDumpModel;
import com.zenmevik.commonlibrary.models.LanguageModel;
import com.zenmevik.commonlibrary.models.LanguagePresetModel;
import com.zenmevik.commonlibrary.models.LocationGroup;
import com.zenmevik.commonlibrary.models.Locations;
import com.zenmevik.commonlibrary.models.MenuModel;
import com.zenmevik.commonlibrary.models.PresetTypeModel;
import com.zenmevik.commonlibrary.models.ResourcePresetModel;
import com.zenmevik.commonlibrary.models.ScenarioModel;
import com.zenmevik.commonlibrary.models.ServiceModel;
import com.zenmevik.commonlibrary.models.SiteManagementModel;
import com.zenmevik.core.utils.FileUtils;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.data.DBAdapter;
import com.zenmevik.mobile.models.DataUser;
import com.zenmevik.mobile.utils.JSONUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GenerateJsonFiles {
    /**
     * Key of the dump's top-level object under which all eleven sections sit.
     */
    public static final String DATA = "data";
    /**
     * Each section constant is both the JSON key and the file base name. For example, "menus" is
     * read from data.menus and written to menus.json.
     */
    public static final String MENU = "menus";
    public static final String LOCATION = "locations";
    public static final String DEVICE = "devices";
    public static final String SCENARIO = "scenarios";
    public static final String CAMERA_RESOURCE = "cameraResources";
    public static final String SERVICE = "services";
    public static final String LANGUAGES = "languages";
    public static final String LANGUAGE_PRESETS = "languagePresets";
    public static final String PRESETS = "presets";
    public static final String PRESET_ASSET = "resourcePresets";
    public static final String SITE_MANAGE = "siteManagement";

    /**
     * Leaves jsonFileNames null. Only checkFiles and addDataJson rebuild the list before iterating
     * it.
     */
    public GenerateJsonFiles() {
    }

    /**
     * Root of the yonnetdb tree, inside the application's internal files directory.
     */
    private static String getBaseDirectoryPath() {
        return SmartHomeApplication.getInstance().getFilesDir().getAbsolutePath();
    }

    /**
     * Static, so it is shared by all instances. If it is null, string concatenation builds paths
     * under "yonnetdb/null".
     */
    public static String UserFolderName;
    private List<String> jsonFileNames;

    /**
     * For each section, the file is created first and the section is written second. If a section
     * is missing from the dump, a newly created file stays empty and an existing file keeps its
     * previous content.
     */
    public GenerateJsonFiles(String dumpJson) {
        jsonFileNames = new ArrayList<>();
        jsonFileNames.add(MENU);
        jsonFileNames.add(LOCATION);
        jsonFileNames.add(DEVICE);
        jsonFileNames.add(SCENARIO);
        jsonFileNames.add(CAMERA_RESOURCE);
        jsonFileNames.add(SERVICE);
        jsonFileNames.add(LANGUAGES);
        jsonFileNames.add(LANGUAGE_PRESETS);
        jsonFileNames.add(PRESETS);
        jsonFileNames.add(PRESET_ASSET);
        jsonFileNames.add(SITE_MANAGE);

        for (int i = 0; i < jsonFileNames.size(); i++) {
            //First will create file and will call for each section to parse the data and saves it into the file.
            createJSONFile(jsonFileNames.get(i));
            // The whole dump string is parsed again for each section, eleven times in all.
            parseJsonAndSave(dumpJson, jsonFileNames.get(i));
        }
    }

    /**
     * Checks the named folder rather than UserFolderName. Any section file that is absent or has
     * length 0 adds one to count. For example, if only menus.json is missing, count is 1 and the
     * result is false.
     */
    public boolean checkFiles(String folderName) {
        int count = 0;
        try {
            jsonFileNames = new ArrayList<>();
            jsonFileNames.add(MENU);
            jsonFileNames.add(LOCATION);
            jsonFileNames.add(DEVICE);
            jsonFileNames.add(SCENARIO);
            jsonFileNames.add(CAMERA_RESOURCE);
            jsonFileNames.add(SERVICE);
            jsonFileNames.add(LANGUAGES);
            jsonFileNames.add(LANGUAGE_PRESETS);
            jsonFileNames.add(PRESETS);
            jsonFileNames.add(PRESET_ASSET);
            jsonFileNames.add(SITE_MANAGE);

            for (int i = 0; i < jsonFileNames.size(); i++) {
                File jsonFile = new File(getBaseDirectoryPath()
                        + "/yonnetdb/" + folderName + "/" + jsonFileNames.get(i) + ".json");
                if (jsonFile.exists()) {
                    if (jsonFile.length() <= 0) {
                        count++;
                    }
                } else {
                    count++;
                }
            }
        } catch (Exception ex) {
            Logger.e("Error : " + ex);
        }
        // Same as returning count == 0, so the result is true only when every section file exists
        // and is non-empty.
        return count > 0 ? false : true;
    }

    /**
     * File.delete removes a directory only when it is empty, and its result is ignored here.
     * deleteDirectory removes the contents recursively.
     */
    public void deleteFolder(String folderName) {
        File fileDirectory = new File(getBaseDirectoryPath(),
                "yonnetdb/" + folderName);
        fileDirectory.delete();
    }

    /**
     * Depth first: files are deleted, subfolders are recursed into, and path itself is deleted
     * last. The return value reports only whether path was deleted. A path that does not exist
     * skips the loop and returns false.
     */
    public boolean deleteDirectory(File path) {
        if (path.exists()) {
            File[] files = path.listFiles();
            // listFiles returns null for a non-directory or on an I/O error. In that case the
            // method returns true without calling delete.
            if (files == null) {
                return true;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteDirectory(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
        return (path.delete());
    }

    private void createJSONFile(String fileName) {
        File fileDirectory = new File(getBaseDirectoryPath(),
                "yonnetdb/" + UserFolderName);
        // Creates yonnetdb and the user folder when they are missing, and does nothing when they
        // exist.
        fileDirectory.mkdirs();
        File jsonFile = new File(fileDirectory, fileName + ".json");
        try {
            // An existing file is not truncated here. Its content is replaced only if
            // parseJsonAndSave reaches its write.
            if (!jsonFile.exists()) {
                jsonFile.createNewFile();
            }
        } catch (IOException ex) {
            Logger.e("Error: " + ex);
        }
    }

    /**
     * The section must be a JSON object under "data". A missing key or a non-object value makes
     * getJSONObject throw JSONException, which is logged, and nothing is written.
     */
    private void parseJsonAndSave(String dumpJson, String subJsonObj) {
        try {
            JSONObject mainJsonObj = new JSONObject(dumpJson);
            JSONObject jsonData = mainJsonObj.getJSONObject(DATA);
            JSONObject subJSONObj = jsonData.getJSONObject(subJsonObj);
            // Builds the same path that createJSONFile used for this section.
            FileUtils.writeToFile(getBaseDirectoryPath()
                    + "/yonnetdb/" + UserFolderName + "/" + subJsonObj + ".json", subJSONObj.toString());
        } catch (JSONException | IOException ex) {
            Logger.e("Error : " + ex);
        }
    }

    /**
     * Appends "\n" after every line, including the last, so any non-empty result ends in a
     * newline. It decodes with the platform default charset. Closing the reader also closes the
     * input stream.
     */
    public static String convertStreamToString(InputStream is) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        reader.close();
        return sb.toString();
    }

    /**
     * A missing file throws FileNotFoundException. Empty or non-object content makes the
     * JSONObject constructor throw JSONException. Both exceptions reach the caller.
     */
    public JSONObject getStringFromFile(String fileName) throws Exception {
        File fl = new File(getBaseDirectoryPath()
                + "/yonnetdb/" + UserFolderName + "/" + fileName + ".json");
        FileInputStream fin = new FileInputStream(fl);
        String ret = convertStreamToString(fin);
        fin.close();
        JSONObject jsonFromFile = new JSONObject(ret);
        return jsonFromFile;
    }

    /**
     * Each section file is read as a JSONObject, turned back into a string, and converted by
     * JSONUtils using the TypeToken for that section. The first failure stops the loop, and the
     * partly filled model is returned rather than an exception being thrown.
     */
    public DatabaseDumpModel addDataJson() {
        DatabaseDumpModel dataJson = new DatabaseDumpModel();
        try {
            jsonFileNames = new ArrayList<>();
            jsonFileNames.add(MENU);
            jsonFileNames.add(LOCATION);
            jsonFileNames.add(DEVICE);
            jsonFileNames.add(SCENARIO);
            jsonFileNames.add(CAMERA_RESOURCE);
            jsonFileNames.add(SERVICE);
            jsonFileNames.add(LANGUAGES);
            jsonFileNames.add(LANGUAGE_PRESETS);
            jsonFileNames.add(PRESETS);
            jsonFileNames.add(PRESET_ASSET);
            jsonFileNames.add(SITE_MANAGE);

            for (int i = 0; i < jsonFileNames.size(); i++) {
                // The string constants serve as case labels. Every name in the list has a case, so
                // default is never reached with the current list.
                switch (jsonFileNames.get(i)) {
                    case MENU:
                        dataJson.menus = (HashMap<Integer, MenuModel>) JSONUtils.convertToObjc(getStringFromFile(jsonFileNames.get(i)).toString(),
                                new TypeToken<HashMap<Integer, MenuModel>>() {
                                }
                        );
                        break;
                    case LOCATION:
                        dataJson.locations = (HashMap<Integer, Locations>) JSONUtils.convertToObjc(getStringFromFile(jsonFileNames.get(i)).toString(),
                                new TypeToken<HashMap<Integer, Locations>>() {
                                }
                        );
                        break;
                    case DEVICE:
                        // Devices and scenarios are cast to ConcurrentHashMap, while the other
                        // sections use HashMap.
                        dataJson.devices = (ConcurrentHashMap<Integer, LocationGroup>) JSONUtils.convertToObjc(getStringFromFile(jsonFileNames.get(i)).toString(),
                                new TypeToken<ConcurrentHashMap<Integer, LocationGroup>>() {
                                }
                        );
                        break;
                    case SCENARIO:
                        dataJson.scenarios = (ConcurrentHashMap<Integer, ScenarioModel>) JSONUtils.convertToObjc(getStringFromFile(jsonFileNames.get(i)).toString(),
                                new TypeToken<ConcurrentHashMap<Integer, ScenarioModel>>() {
                                }
                        );
                        break;
                    case CAMERA_RESOURCE:
                        dataJson.cameraResources = (HashMap<Integer, CameraResourceModel>) JSONUtils.convertToObjc(getStringFromFile(jsonFileNames.get(i)).toString(),
                                new TypeToken<HashMap<Integer, CameraResourceModel>>() {
                                }
                        );
                        break;
                    case SERVICE:
                        // Services map each Integer key to an ArrayList of ServiceModel rather
                        // than a single model, and are stored through a raw HashMap cast.
                        dataJson.services = (HashMap) JSONUtils.convertToObjc(getStringFromFile(jsonFileNames.get(i)).toString(),
                                new TypeToken<HashMap<Integer, ArrayList<ServiceModel>>>() {
                                }
                        );
                        break;
                    case LANGUAGES:
                        dataJson.languages = (HashMap) JSONUtils.convertToObjc(getStringFromFile(jsonFileNames.get(i)).toString(),
                                new TypeToken<HashMap<Integer, LanguageModel>>() {
                                }
                        );
                        break;
                    case LANGUAGE_PRESETS:
                        // languagePresets is the only section keyed by String instead of Integer.
                        dataJson.languagePresets = (HashMap<String, LanguagePresetModel>) JSONUtils.convertToObjc(getStringFromFile(jsonFileNames.get(i)).toString(),
                                new TypeToken<HashMap<String, LanguagePresetModel>>() {
                                }
                        );
                        break;
                    case PRESETS:
                        dataJson.presets = (HashMap) JSONUtils.convertToObjc(getStringFromFile(jsonFileNames.get(i)).toString(),
                                new TypeToken<HashMap<Integer, PresetTypeModel>>() {
                                }
                        );
                        break;
                    case PRESET_ASSET:
                        dataJson.resourcePresets = (HashMap) JSONUtils.convertToObjc(getStringFromFile(jsonFileNames.get(i)).toString(),
                                new TypeToken<HashMap<Integer, ResourcePresetModel>>() {
                                }
                        );
                        break;
                    case SITE_MANAGE:
                        dataJson.siteManagement = (HashMap) JSONUtils.convertToObjc(getStringFromFile(jsonFileNames.get(i)).toString(),
                                new TypeToken<HashMap<Integer, SiteManagementModel>>() {
                                }
                        );
                        break;
                    default:
                        break;
                }

            }
        }catch (JSONException ex) {
            Logger.e("Error : " + ex);
        }catch(Exception ex){
            Logger.e("Error : " + ex);
        }
        return dataJson;
    }

    /**
     * Walks each subfolder of yonnetdb and looks up a stored user whose panel name equals the
     * folder name. Folders with no match are deleted recursively, and plain files are left alone.
     * One exception stops the remaining folders and is only logged.
     */
    public void checkUserFolders(){
        try {
            File fileDirectory = new File(getBaseDirectoryPath() , "yonnetdb/");
            if(fileDirectory.exists()){
                File[] files = fileDirectory.listFiles();
                if (files == null ){
                    return;
                }
                // Remove folders that no longer belong to a stored user
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        DataUser user = DBAdapter.getInstance().getUserByPanelName( files[i].getName());
                        if (user == null){
                            deleteDirectory(files[i]);
                        }
                    }
                }
            }
        }catch (Exception e){
            Logger.e("Error while removing unnecessary user folders. Error Message:"+e);
        }

    }
}
