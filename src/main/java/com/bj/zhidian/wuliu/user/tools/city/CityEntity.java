package com.bj.zhidian.wuliu.user.tools.city;

/**
 * One city of the city list: its name, group key (first letter of its pinyin), full pinyin,
 * pinyin initials and city code.
 */
public class CityEntity {
    private String name;
    private String key;
    private String pinyin;
    private String first;
    private String cityCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
