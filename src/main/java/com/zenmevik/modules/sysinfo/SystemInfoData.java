/*
 * Plain holder of public fields for network, firmware, version and device-type details. There is
 * no constructor logic, so every field starts as null until assigned.
 */
package com.zenmevik.modules.sysinfo;

import com.zenmevik.commonlibrary.enums.InterraDeviceType;

import java.util.Date;

public class SystemInfoData {
  public String mMAC;
  public Date firmwareDate;
  public String mLocalIP;
  public String mLocalDNS;
  public String mAPKVersion;
  public String mLocalNetMask;
  public InterraDeviceType deviceType;
  public String touchPanelICType;
  public String mLocalGatewayIP;
  public String firmware;

  public String IOServiceVersion;
}
