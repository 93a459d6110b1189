// Stand-in for the Baidu location SDK's Address: the structured address of a fix.
package com.baidu.location;

public class Address {
    public final String address;
    public final String province;
    public final String city;
    public final String cityCode;

    public Address(String address, String province, String city, String cityCode) {
        this.address = address;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
    }
}
