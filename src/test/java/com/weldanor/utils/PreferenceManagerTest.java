/*
 * Checks that PreferenceManager keeps favourite ids as one comma-joined string under "favourite"
 * in the "RecipeKing" preferences. Adding appends in order, and removing leaves the others in
 * place.
 */
package com.weldanor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PreferenceManagerTest {

    @Test
    public void favouritesAreKeptCommaJoinedInRecipeKingPreferences() {
        // Fresh preferences give an empty list.
        assertTrue(PreferenceManager.getFavourite().isEmpty());

        PreferenceManager.setFavourite("3");
        PreferenceManager.setFavourite("7");
        assertTrue(PreferenceManager.isFavourited("7"));
        assertEquals(Arrays.asList("3", "7"), PreferenceManager.getFavourite());
        assertEquals("3,7", RuntimeEnvironment.getApplication()
                .getSharedPreferences("RecipeKing", Context.MODE_PRIVATE).getString("favourite", null));

        // Removing "3" from "3,7" leaves only "7".
        PreferenceManager.setUnFavourite("3");
        assertFalse(PreferenceManager.isFavourited("3"));
        assertEquals(Arrays.asList("7"), PreferenceManager.getFavourite());
    }
}
