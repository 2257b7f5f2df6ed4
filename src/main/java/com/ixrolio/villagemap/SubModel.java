package com.ixrolio.villagemap;

/**
 * One promoted app from the server's "data" list, filled by Gson.
 */
public class SubModel {

    String image;
    String package_name;

    public String getImage() {
        return image;
    }

    public String getPackage_name() {
        return package_name;
    }
}
