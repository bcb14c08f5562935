/*
 * Drives MainActivity through Robolectric. A helper launches it from the package's launch intent,
 * and another reads the visible rows as text. The tests check the first screen, case-insensitive
 * search, and the tap through to RecipeListActivity with its dish names.
 */
package com.weldanor.nonvegrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.jstech.RecipeHouse.R;
import com.weldanor.model.RecipeInfo;
import com.weldanor.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Confirms that the launch intent resolves to MainActivity, then runs create, start and
     * resume. Idling the main looper lets posted work and layout finish before rows are read.
     */
    private MainActivity start() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Reads only the child views that have been laid out. An ad view becomes "ad" and any other
     * row becomes "name: count".
     */
    private static List<String> rows(MainActivity activity) {
        RecyclerView rvCategories = activity.findViewById(R.id.rvCategories);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rvCategories.getChildCount(); i++) {
            View row = rvCategories.getChildAt(i);
            if (row instanceof NativeExpressAdView) {
                rows.add("ad");
            } else {
                rows.add(((TextView) row.findViewById(R.id.tvFoodName)).getText() + ": "
                        + ((TextView) row.findViewById(R.id.tvCount)).getText());
            }
        }
        return rows;
    }

    @Test
    public void startShowsCategoriesWithRecipeCountsAndAnAdRow() {
        MainActivity activity = start();

        // The manifest's application class must be PreferenceManager.
        assertTrue(activity.getApplication() instanceof PreferenceManager);
        // Four categories and one ad row; the ad sits in third place.
        assertEquals(Arrays.asList("Chicken: 3 Recipes", "Mutton: 2 Recipes", "ad",
                "Fish: 2 Recipes", "Egg: 2 Recipes"), rows(activity));
    }

    @Test
    public void searchNarrowsRowsIgnoringCaseAndEmptyTextBringsThemBack() {
        MainActivity activity = start();
        EditText etSearch = activity.findViewById(R.id.etSearch);

        // The mixed-case "cHiC" still matches Chicken alone, so matching ignores case.
        etSearch.setText("cHiC");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Chicken: 3 Recipes"), rows(activity));

        etSearch.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        // Five rows again: four categories plus the ad.
        assertEquals(5, rows(activity).size());
    }

    @Test
    public void tappingCategoryOpensRecipeListWithItsRecipes() {
        MainActivity activity = start();
        RecyclerView rvCategories = activity.findViewById(R.id.rvCategories);

        // Child 3 is Fish, because index 2 holds the ad row.
        rvCategories.getChildAt(3).findViewById(R.id.relParent).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipeListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", ((RecipeInfo) intent.getSerializableExtra("recipeInfo")).id);

        // Robolectric only records the started intent, so the list screen is built from it by
        // hand.
        RecipeListActivity recipeList = Robolectric.buildActivity(RecipeListActivity.class, intent).setup().get();
        assertEquals("Fish", ((TextView) recipeList.findViewById(R.id.tvCategoryName)).getText().toString());
        ListView lvRecipes = recipeList.findViewById(R.id.lvRecipes);
        List<Object> dishNames = new ArrayList<>();
        for (int i = 0; i < lvRecipes.getCount(); i++)
            dishNames.add(lvRecipes.getItemAtPosition(i));
        assertEquals(Arrays.asList("Fish Fry", "Fish Curry"), dishNames);
    }
}
