/*
 * Application subclass that opens the "RecipeKing" shared preferences and starts OneSignal in
 * onCreate. The static helpers keep favourite ids as one comma-joined string under the key
 * "favourite": each call decodes it into a list, edits the list, re-encodes it and commits. Every
 * static helper uses the fields set in onCreate, so they work only after the application has been
 * created.
 */
package com.weldanor.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.Arrays;

public class PreferenceManager extends Application {
    /**
     * Both fields stay null until onCreate runs, so a static helper called earlier throws a
     * NullPointerException.
     */
    static SharedPreferences preferences;
    static SharedPreferences.Editor prefEditor;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences("RecipeKing", MODE_PRIVATE);
        prefEditor = preferences.edit();
        prefEditor.commit();

        OneSignal.startInit(this).init();
    }

    /**
     * Appends the id unless it is already stored, so each id is listed at most once.
     */
    public static void setFavourite(String favourite) {
        ArrayList<String> list = convertToArray();
        Debug.e("Favourite old1", list.size() + "-");
        if (!list.contains(favourite))
            list.add(favourite);
        prefEditor.putString("favourite", convertToString(list));
        prefEditor.commit();
        Debug.e("Favourite str1", list + "-");
        Debug.e("Favourite new1", list.size() + "-");
    }

    /**
     * An id that is not stored leaves the list unchanged, but the string is still rewritten and
     * committed.
     */
    public static void setUnFavourite(String favourite) {
        ArrayList<String> list = convertToArray();
        Debug.e("Favourite old", list.size() + "-");
        // Removes the first matching entry; setFavourite stores each id once.
        list.remove(favourite);
        prefEditor.putString("favourite", convertToString(list));
        prefEditor.commit();
        Debug.e("Favourite str", list + "-");
        Debug.e("Favourite new", list.size() + "-");
    }

    public static ArrayList<String> getFavourite() {
        return convertToArray();
    }

    public static boolean isFavourited(String str) {
        ArrayList<String> list = convertToArray();
        return list.contains(str);
    }

    /**
     * The separator is empty before the first item and a comma afterwards, so ["5","12"] becomes
     * "5,12" and an empty list becomes "".
     */
    public static String convertToString(ArrayList<String> favouritedArray) {
        StringBuilder string = new StringBuilder();
        String delim = "";
        for (String str : favouritedArray) {
            string.append(delim);
            string.append(str);
            delim = ",";
        }
        return string.toString();
    }

    public static ArrayList<String> convertToArray() {
        String strdata = preferences.getString("favourite", "");
        if (strdata == null) // If null then create an empty array
            return new ArrayList<>();
        else if (strdata.length() == 0) { // If empty then create an empty array
            return new ArrayList<>();
        } else
            return new ArrayList<>(Arrays.asList(strdata.split(",")));
    }
}
