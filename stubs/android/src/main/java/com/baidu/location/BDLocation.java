// Stand-in for the Baidu location SDK's BDLocation: one location fix (bd09ll); setters let tests make a fix.
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    private float radius;
    private String city;
    private String province;
    private String cityCode;
    private String addrStr;
    private String locationDescribe;

    public BDLocation() {
    }

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public float getRadius() { return radius; }
    public void setRadius(float radius) { this.radius = radius; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCityCode() { return cityCode; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
    public String getAddrStr() { return addrStr; }
    public void setAddrStr(String addrStr) { this.addrStr = addrStr; }
    public String getLocationDescribe() { return locationDescribe; }
    public void setLocationDescribe(String locationDescribe) { this.locationDescribe = locationDescribe; }

    /** The structured address, or null when the fix has no address. */
    public Address getAddress() {
        return addrStr == null ? null : new Address(addrStr, province, city, cityCode);
    }

    @Override
    public String toString() {
        return "BDLocation[" + latitude + "," + longitude + " " + city + " " + addrStr + "]";
    }
}
