/*
 * Describes a service item: language id, title, item type, service code, visibility, view order
 * and a list of SourceDataItem entries, each pairing a LangId with a name.
 */
package com.zenmevik.core.models;

import com.zenmevik.core.enums.ServiceItemType;

import java.util.List;

public class ServiceItemBase {

    public static class SourceDataItem{

        public int LangId;
        public String name;
    }

    public int LangId;

    public String title;

    public ServiceItemType itemType;

    public int serviceCode;

    public int visibility;

    public List<SourceDataItem> sourceData;

    public int viewOrder;
}
