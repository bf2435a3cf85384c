/*
 * Keeps one category id, fixed at construction and exposed only for reading.
 */
package ru.belnorex.screens.category.detail;

public class CategoryIdHolder {

    private long categoryId;

    public CategoryIdHolder(long categoryId) {
        this.categoryId = categoryId;
    }

    public long getCategoryId() {
        return categoryId;
    }
}
