/*
 * Entity for one meal: its name, the recipe text and the recipe photos, with the photos kept as a
 * single string.
 */
package com.nortetix.online.bean;

public class Food extends Entity {
    private String recipe_content;
    private String recipe_photos;
    private String meal_name;

    public String getRecipe_content() {
        return recipe_content;
    }


    public void setRecipe_content(String recipe_content) {
        this.recipe_content = recipe_content;
    }

    public String getRecipe_photos() {
        return recipe_photos;
    }

    public void setRecipe_photos(String recipe_photos) {
        this.recipe_photos = recipe_photos;
    }


    public String getMeal_name() {
        return meal_name;
    }


    public void setMeal_name(String meal_name) {
        this.meal_name = meal_name;
    }
}
