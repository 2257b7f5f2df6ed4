/*
 * Holds the server settings that ApiInterface.getTopApps parses into: feature and ad flags kept as
 * strings, ad unit ids, URLs, a status and two lists of SubModel. Each field is package-private
 * with a plain getter and setter that do no checks or conversion.
 */
package com.ixrolio.villagemap;

import java.util.ArrayList;

public class MainModel {


    /**
     * Kept as a string like the other flags; any parsing is left to callers.
     */
    String isDirectVillage;

    public String getIsDirectVillage() {
        return isDirectVillage;
    }

    public void setIsDirectVillage(String isDirectVillage) {
        this.isDirectVillage = isDirectVillage;
    }


    public ArrayList<SubModel> getNeabys() {
        return neabys;
    }

    public void setNeabys(ArrayList<SubModel> neabys) {
        this.neabys = neabys;
    }

    /**
     * Read and written through getNeabys and setNeabys; the setter stores the list reference it is
     * given.
     */
    ArrayList<SubModel> neabys;

    public String getDefaulturl() {
        return defaulturl;
    }

    public void setDefaulturl(String defaulturl) {
        this.defaulturl = defaulturl;
    }

    /**
     * URL strings are kept as sent; this class neither checks nor builds them.
     */
    String defaulturl;

    public String getAllStateurl() {
        return allStateurl;
    }

    public void setAllStateurl(String allStateurl) {
        this.allStateurl = allStateurl;
    }

    String allStateurl;

    /**
     * The banner flags are compared as strings: FourthActivity shows its banner only when
     * isBannerTwo equals "1" exactly, so null, "true" or " 1" hide it.
     */
    String isBannerOne, isBannerTwo, isBannerThree, isBannerFour;
    /**
     * admobCount is parsed as an int where it is used. Zero, or a value that is not a number,
     * turns the ads off.
     */
    String isFullSplash, admobCount;

    public String getIsBannerOne() {
        return isBannerOne;
    }

    public void setIsBannerOne(String isBannerOne) {
        this.isBannerOne = isBannerOne;
    }

    public String getIsBannerTwo() {
        return isBannerTwo;
    }

    public void setIsBannerTwo(String isBannerTwo) {
        this.isBannerTwo = isBannerTwo;
    }

    public String getIsBannerThree() {
        return isBannerThree;
    }

    public void setIsBannerThree(String isBannerThree) {
        this.isBannerThree = isBannerThree;
    }

    public String getIsBannerFour() {
        return isBannerFour;
    }

    public void setIsBannerFour(String isBannerFour) {
        this.isBannerFour = isBannerFour;
    }


    public String getIsFullSplash() {
        return isFullSplash;
    }

    public void setIsFullSplash(String isFullSplash) {
        this.isFullSplash = isFullSplash;
    }

    public String getAdmobCount() {
        return admobCount;
    }

    public void setAdmobCount(String admobCount) {
        this.admobCount = admobCount;
    }

    /**
     * Ad unit ids: FourthActivity passes admob_inter_id to its interstitial and admob_banner_id to
     * its banner view.
     */
    String admob_app_id;
    String admob_inter_id;
    String admob_banner_id;

    public String getAdmob_app_id() {
        return admob_app_id;
    }

    public void setAdmob_app_id(String admob_app_id) {
        this.admob_app_id = admob_app_id;
    }

    public String getAdmob_inter_id() {
        return admob_inter_id;
    }

    public void setAdmob_inter_id(String admob_inter_id) {
        this.admob_inter_id = admob_inter_id;
    }

    public String getAdmob_banner_id() {
        return admob_banner_id;
    }

    public void setAdmob_banner_id(String admob_banner_id) {
        this.admob_banner_id = admob_banner_id;
    }

    /**
     * status and data are returned unchanged; reading data gives the same list object that was
     * set.
     */
    String status;
    ArrayList<SubModel> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<SubModel> getData() {
        return data;
    }

    public void setData(ArrayList<SubModel> data) {
        this.data = data;
    }

}
