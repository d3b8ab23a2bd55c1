/*
 * Holds one country's area code, name, index letter and country code, and orders entries for an
 * indexed list. Entries with the letter "@" go first and entries with "#" go last. All others are
 * ordered by index letter, then by the first character of the country name.
 */
package com.cytenor.bedrock.common.data;

import com.cytenor.bedrock.common.util.HanZiToPinYin;

public class CountryCodeInfo extends BaseInfo implements Comparable<CountryCodeInfo>{
    private String AreaCode;
    private String CountryName;
    private String firstLetter = "";
    private String CountryCode = "ZN";
    public String getAreaCode() {
        return AreaCode;
    }
    public void setAreaCode(String areaCode) {
        AreaCode = areaCode;
    }
    public String getCountryName() {
        return CountryName;
    }
    public void setCountryName(String countryName) {
        CountryName = countryName;
    }
    public String getFirstLetter() {
        return firstLetter;
    }
    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
    public String getCountryCode() {
        return CountryCode;
    }
    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    /**
     * Letters "A" and "B" give a negative result. When the letters are equal and isEnglish accepts
     * the first character of both names, the order is reversed, so a "B…" name comes before an
     * "A…" name. Otherwise the first characters compare in natural order. Country names must be
     * non-empty, because substring(0,1) is taken.
     */
    @Override
    public int compareTo(CountryCodeInfo another) {
        if (getFirstLetter().equals("@") || another.getFirstLetter().equals("#")) {
            return -1;
        } else if (another.getFirstLetter().equals("@") || getFirstLetter().equals("#")) {
            return 1;
        } else {
            if (getFirstLetter().compareTo(another.getFirstLetter()) != 0) {
                return getFirstLetter().compareTo(another.getFirstLetter());
            } else {
                if (HanZiToPinYin.isEnglish(getCountryName().substring(0,1)) && HanZiToPinYin.isEnglish(another.getCountryName().substring(0,1))) {
                    return another.getCountryName().substring(0,1).compareTo(getCountryName().substring(0,1));
                } else {
                    return getCountryName().substring(0,1).compareTo(another.getCountryName().substring(0,1));
                }
            }
        }
    }
}
