/*
 * Holds shared endpoint strings built by concatenation, so both PHP URLs sit under IMAGE_URL, plus
 * two integer settings.
 */
package com.weldanor.utils;

public class Constants {
    public static final String BASE_URL = "http://recipeapps.example";
    public static final int TIMEOUT = 120000;
    public static final String IMAGE_URL = BASE_URL + "/app/recipehouse/";
    public static final String URL_RECIPIES = IMAGE_URL + "recipe_house.php";
    public static final String URL_CATEGORIES = IMAGE_URL + "recipecategory.php";
    public static final int SIZE = 363;
}
