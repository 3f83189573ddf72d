/*
 * Plain record with a public no-argument constructor and getters only. Nothing in the class sets
 * the fields, so they stay null unless filled by reflection, and number is boxed so a missing
 * value reads as null rather than 0.
 */
package com.zalnotec.mypassword.data.entity;

/**
 * One record of the "app52" node of the Firebase database, read by MainActivity.
 */
public class User {
    private String name;
    private String des;
    private String image;
    private String screen;
    private String link;
    private String pack;
    private Integer number;

    public User() {
    }

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public String getImage() {
        return image;
    }

    public String getScreen() {
        return screen;
    }

    public String getLink() {
        return link;
    }

    public String getPack() {
        return pack;
    }

    public Integer getNumber() {
        return number;
    }
}
