/*
 * Holds the custom C2D_MESSAGE permission name as a constant.
 */
package com.weldanor.nonvegrecipes;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE ="com.weldanor.RecipeHouse.permission.C2D_MESSAGE";
    }
}
