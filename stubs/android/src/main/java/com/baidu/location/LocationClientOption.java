// Stand-in for the Baidu location SDK's LocationClientOption: how a LocationClient locates (scanSpan = ms between fixes).
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    /**
     * The stub's LocationClient reads only scanSpan; the SDK also honours coorType and
     * isNeedAddress, converting coordinates and adding the address only when asked.
     */
    private boolean openGps;
    private boolean isNeedAddress;
    private boolean isNeedLocationDescribe;
    private boolean enableSimulateGps;
    private boolean needDeviceDirect;
    private String coorType = "gcj02";
    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private int scanSpan;

    public boolean isOpenGps() { return openGps; }
    public void setOpenGps(boolean openGps) { this.openGps = openGps; }
    public boolean isIsNeedAddress() { return isNeedAddress; }
    public void setIsNeedAddress(boolean need) { this.isNeedAddress = need; }
    public boolean isIsNeedLocationDescribe() { return isNeedLocationDescribe; }
    public void setIsNeedLocationDescribe(boolean need) { this.isNeedLocationDescribe = need; }
    public boolean isEnableSimulateGps() { return enableSimulateGps; }
    public void setEnableSimulateGps(boolean enable) { this.enableSimulateGps = enable; }
    public void setNeedDeviceDirect(boolean need) { this.needDeviceDirect = need; }
    public String getCoorType() { return coorType; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    public LocationMode getLocationMode() { return locationMode; }
    public void setLocationMode(LocationMode mode) { this.locationMode = mode; }
    public int getScanSpan() { return scanSpan; }
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
}
