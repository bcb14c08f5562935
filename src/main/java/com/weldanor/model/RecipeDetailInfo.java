/*
 * Recipe record read from JSON by Gson, whose SerializedName keys such as recipe_name and step1
 * map onto fields, and Serializable so it can be passed in an Intent.
 */
package com.weldanor.model;

import com.google.android.gms.ads.NativeExpressAdView;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("serial")
public class RecipeDetailInfo implements Serializable {

    @SerializedName("id")
    public String dishId;

    @SerializedName("cat_id")
    public String catId;

    @SerializedName("recipe_name")
    public String dishTitle;

    @SerializedName("img_name")
    public String dishImg;

    @SerializedName("step1")
    public String dishDesc;

    @SerializedName("step2")
    public String dishDesc2;

    public int is_favourite = 0;

    public NativeExpressAdView nativeExpressAdView;

    public String categoryName = "";

    public int viewType = 1;


}
