/*
 * Holds one row of any of the three browse lists. Each screen fills only the fields of its own
 * level, so the others stay null: MainActivity sets just stateName and stateImage, and
 * SecondDataActivity sets just disName.
 */
package com.ixrolio.villagemap.model;

import java.util.ArrayList;

/**
 * One row of the state, district or city lists, parsed from the server's JSON.
 */
public class DataModel {

    String stateName, stateImage;
    String disName;
    String cityName, cityCode;
    ArrayList<String> talukaList;

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getStateImage() {
        return stateImage;
    }

    public void setStateImage(String stateImage) {
        this.stateImage = stateImage;
    }

    public String getDisName() {
        return disName;
    }

    public void setDisName(String disName) {
        this.disName = disName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it reach this row.
     */
    public ArrayList<String> getTalukaList() {
        return talukaList;
    }

    public void setTalukaList(ArrayList<String> talukaList) {
        this.talukaList = talukaList;
    }
}
