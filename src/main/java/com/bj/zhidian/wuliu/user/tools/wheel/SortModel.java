package com.bj.zhidian.wuliu.user.tools.wheel;

/**
 * A region row read by {@link CityDBAdapter}: its id and name.
 */
public class SortModel {
    /**
     * Both stay null until set.
     */
    private String id;
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
