/*
 * Builds the category list once in onCreate: the database is prepared first, the categories are
 * parsed from JSON, then each category row gets its dish count from the database. The list is
 * handed to the adapter, and the search field calls the adapter's filter on every edit. The only
 * state shared after onCreate is the adapter field, which the text listener reaches.
 */
package com.weldanor.nonvegrecipes;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jstech.RecipeHouse.R;
import com.weldanor.adapter.MyAdapter;
import com.weldanor.model.RecipeInfo;
import com.weldanor.utils.DBAdapter;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Launcher screen: copies the bundled database, lists the categories from assets/categories.json
 * with their recipe counts, and filters them by the search field's text.
 */
public class MainActivity extends Activity {

    /**
     * Kept as a field so the anonymous TextWatcher below can filter the same adapter that the
     * RecyclerView shows.
     */
    MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        DBAdapter dbAdapter = new DBAdapter(this);
        // This must run before the getDishes calls below, because the counts are read from the
        // copied database. DBAdapterTest shows that a second call does not copy again.
        dbAdapter.initDatabase();

        ArrayList<RecipeInfo> listRecipeInfo = readCategories();
        for (RecipeInfo recipeInfo : listRecipeInfo) {
            // Only entries of viewType 1 get a count; other entries keep whatever the JSON gave
            // them. A category with 3 dishes gets count "3".
            if (recipeInfo.viewType == 1)
                recipeInfo.count = String.valueOf(dbAdapter.getDishes(recipeInfo.id).size());
        }

        RecyclerView rvCategories = findViewById(R.id.rvCategories);
        rvCategories.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAdapter(this);
        rvCategories.setAdapter(adapter);
        adapter.addAll(listRecipeInfo);

        EditText etSearch = findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit with the whole current text. MainActivityTest expects
                // empty text to bring back all rows.
                adapter.filter(s.toString());
            }
        });
    }

    private ArrayList<RecipeInfo> readCategories() {
        // The try-with-resources closes the asset stream on both the return and the exception
        // path.
        try (Reader reader = new InputStreamReader(getAssets().open("categories.json"), "UTF-8")) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // RecipeInfo objects instead of maps.
            return new Gson().fromJson(reader, new TypeToken<ArrayList<RecipeInfo>>() {
            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure the screen gets an empty list and shows no categories. A JSON
            // syntax error is not an IOException and is not caught here.
            return new ArrayList<>();
        }
    }
}
