package com.welrozo.imsdk.types;

/**
 * One industry of the enterprise templates: id and name.
 */
public final class IndustryInfo {
    private String id = ""; // 行业id
    private String name = ""; // 行业名称

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
