/*
 * Runs DBAdapter against the bundled database, which is copied before each test. The tests cover
 * toggling a favourite and reading it back, that a second initDatabase keeps earlier changes, and
 * that inserted recipes get ids after the highest existing one and can be deleted again.
 */
package com.weldanor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.weldanor.model.RecipeDetailInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

    private DBAdapter dbAdapter;

    @Before
    public void copyBundledDatabase() {
        dbAdapter = new DBAdapter(RuntimeEnvironment.getApplication());
        dbAdapter.initDatabase();
    }

    @Test
    public void favouriteTogglesTheRecipeAndListsIt() {
        // Category "2" is Mutton, and its second dish is Mutton Keema.
        RecipeDetailInfo dish = dbAdapter.getDishes("2").get(1);
        assertFalse(dbAdapter.isFavourite(dish));

        // Passing the current state toggles it: false marks the dish as a favourite, and true
        // later removes it.
        dbAdapter.favourite(dish, dbAdapter.isFavourite(dish));
        assertTrue(dbAdapter.isFavourite(dish));
        RecipeDetailInfo byId = new RecipeDetailInfo();
        byId.dishId = dish.dishId;
        // getRecipe finds the row by dishId alone; a favourite is stored as 1.
        assertEquals(1, dbAdapter.getRecipe(byId).is_favourite);
        ArrayList<RecipeDetailInfo> favourites = dbAdapter.getFavouriteDishes(null);
        assertEquals(1, favourites.size());
        assertEquals("Mutton Keema", favourites.get(0).dishTitle);

        dbAdapter.favourite(dish, dbAdapter.isFavourite(dish));
        assertFalse(dbAdapter.isFavourite(dish));
        assertTrue(dbAdapter.getFavouriteDishes(null).isEmpty());

        byId.dishId = "999";
        // An unknown id reads as not favourite instead of failing.
        assertFalse(dbAdapter.isFavourite(byId));
    }

    @Test
    public void initDatabaseCopiesOnlyOnceSoChangesStay() {
        RecipeDetailInfo dish = dbAdapter.getDishes("1").get(0);
        dbAdapter.favourite(dish, false);

        // The database is not copied again, so the favourite set above survives.
        dbAdapter.initDatabase();

        assertTrue(dbAdapter.isFavourite(dish));
    }

    @Test
    public void newRecipesGetRidsAfterMaxRidAndAreDeletedAgain() {
        // The bundled database starts with no new recipes, so nothing is deleted.
        assertEquals(0, dbAdapter.deleteNewRecipes());
        RecipeDetailInfo first = new RecipeDetailInfo();
        first.catId = "0";
        first.dishTitle = "A";
        RecipeDetailInfo second = new RecipeDetailInfo();
        second.catId = "0";
        second.dishTitle = "";

        dbAdapter.insertNewRecipes(new ArrayList<>(Arrays.asList(first, second)));

        ArrayList<RecipeDetailInfo> dishes = dbAdapter.getDishes("0");
        assertEquals(2, dishes.size());
        // The highest bundled id is 172, so the two inserts get 173 and 174.
        assertEquals("173", dishes.get(0).dishId);
        assertEquals("A", dishes.get(0).dishTitle);
        assertEquals("174", dishes.get(1).dishId);
        // An empty title is stored as null.
        assertNull(dishes.get(1).dishTitle);
        assertEquals(174, dbAdapter.getMaxColumnData());
        // Only the two inserted rows are deleted.
        assertEquals(2, dbAdapter.deleteNewRecipes());
        assertTrue(dbAdapter.getDishes("0").isEmpty());
    }
}
