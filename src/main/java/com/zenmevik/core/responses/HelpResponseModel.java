/*
 * Builds the plain-text help page for a command connection: a fixed table of commands with
 * descriptions, optionally headed by a not-found notice for unrecognised input. Both constructors
 * fill the table through init(), and toString() renders it one line per entry between two rule
 * lines. Every command string is the prefix "--" joined to a word, so changing COMMAND_PREFIX_CODE
 * changes every command at once.
 */
package com.zenmevik.core.responses;

import java.util.ArrayList;
import java.util.List;

public class HelpResponseModel {

    private List<HelpItemModel> mContent;
    private String error;

    public static final String COMMAND_PREFIX_CODE = "--"; // double minus

    public static final String HELP       = COMMAND_PREFIX_CODE + "help";
    public static final String CLOSE      = COMMAND_PREFIX_CODE + "close";
    public static final String IS_ALIVE   = COMMAND_PREFIX_CODE + "isAlive";
    public static final String TASKS      = COMMAND_PREFIX_CODE + "tasks";
    public static final String CLIENTS    = COMMAND_PREFIX_CODE + "listAllClients";
    public static final String CLIENTS_AUTHS    = COMMAND_PREFIX_CODE + "clientAuthList";
    public static final String THIS_CLIENT= COMMAND_PREFIX_CODE + "clientInfo";
    public static final String VERSION    = COMMAND_PREFIX_CODE + "version";
    public static final String UPDATE_DB    = COMMAND_PREFIX_CODE + "updateDB";

    public HelpResponseModel() {
        mContent = new ArrayList<>();
        init();
    }

    /**
     * Keeps the unrecognised input so toString() can name it above the table.
     */
    public HelpResponseModel( String error)  {
        this.error = error;
        mContent = new ArrayList<>();
        init();
    }

    /**
     * Entries print in the order added here; most names carry two trailing spaces, which
     * toString() prints as part of the name column.
     */
    private void init()  {
        HelpItemModel item = new HelpItemModel( HELP + "  " , "shows help content");
        mContent.add(item);

        HelpItemModel item2 = new HelpItemModel( CLOSE + "  " , "Closes current channel");
        mContent.add(item2);

        HelpItemModel item3 = new HelpItemModel( IS_ALIVE , "response back will tell if this connection is alive");
        mContent.add(item3);

        HelpItemModel item4 = new HelpItemModel( TASKS + "  " , "shows available tasks");
        mContent.add(item4);

        HelpItemModel item5 = new HelpItemModel( VERSION + "  " , "shows server version");
        mContent.add(item5);

        HelpItemModel item6 = new HelpItemModel( UPDATE_DB + "  " , "Sends restart command to all clients to trigger DB Dump redownload");
        mContent.add(item6);

        HelpItemModel item7 = new HelpItemModel( CLIENTS + "  " , "shows all connected");
        mContent.add(item7);

        HelpItemModel item8 = new HelpItemModel( THIS_CLIENT + "  " , "shows this client connection info");
        mContent.add(item8);
    }

    @Override
    public String toString()   {
        String retVal = "\n";
        if(error != null)    {
            // Keeps only the text after the last '-', so "--foo" prints as "foo"; with no '-'
            // lastIndexOf returns -1, the substring starts at 0 and the whole string is kept.
            retVal += error.substring( error.lastIndexOf("-") + 1 ) +"  Command Not Found !! \n\n";
        }
        retVal += "Interra Server Connection Help\n";
        retVal += "======================================\n";
        for(HelpItemModel item : mContent)	{
            // Each entry becomes one line: name, three tabs, a colon, then the description.
            retVal += item.name + "\t\t\t:" + item.description + "\n";
        }
        retVal += "======================================\n";
        return retVal;
    }

    /**
     * Private and built only by init(), so the table can't be changed from outside.
     */
    private static class HelpItemModel {

        public String name  ;
        public String description;

        public HelpItemModel( String name, String description) {
            this.name = name;
            this.description = description;
        }
    }
}
