/*
 * Reads the category from the launch intent, shows its name and image, then fills a plain list
 * with the titles of that category's dishes, taken from the database. It does not call
 * initDatabase, so it reads the database that MainActivity prepared.
 */
package com.weldanor.nonvegrecipes;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jstech.RecipeHouse.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.weldanor.model.RecipeDetailInfo;
import com.weldanor.model.RecipeInfo;
import com.weldanor.utils.Constants;
import com.weldanor.utils.DBAdapter;

import java.util.ArrayList;

/**
 * Shows the category passed as extra "recipeInfo" and lists the names of its recipes. The image
 * goes through the ImageLoader that MyAdapter set up.
 */
public class RecipeListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_list);

        // The caller must put a serializable RecipeInfo under this key; MainActivityTest shows
        // that tapping a category row does so.
        RecipeInfo recipeInfo = (RecipeInfo) getIntent().getSerializableExtra("recipeInfo");
        ((TextView) findViewById(R.id.tvCategoryName)).setText(recipeInfo.name);
        // The image URL is Constants.IMAGE_URL with the category's cat_img appended.
        ImageLoader.getInstance().displayImage(Constants.IMAGE_URL + recipeInfo.cat_img,
                (ImageView) findViewById(R.id.ivCategory));

        ArrayList<String> dishNames = new ArrayList<>();
        // Titles are collected in the order getDishes returns them, which is the order the list
        // shows.
        for (RecipeDetailInfo recipeDetailInfo : new DBAdapter(this).getDishes(recipeInfo.id))
            dishNames.add(recipeDetailInfo.dishTitle);
        ListView lvRecipes = findViewById(R.id.lvRecipes);
        lvRecipes.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, dishNames));
    }
}
