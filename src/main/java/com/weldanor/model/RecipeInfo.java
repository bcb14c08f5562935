/*
 * Recipe category read from JSON by Gson and passed between activities; in MyAdapter, viewType 1
 * draws a tile and other values an ad row.
 */
package com.weldanor.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("serial")
public class RecipeInfo implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("cat_img")
    public String cat_img;

    public String count = "0";

    public String tableName;

    public int recipeResId;

    public int viewType = 1;


}
