package com.galrobex.yasmart.entity.fragment_home;

/**
 * One home-page menu card: a title, a drawable/mipmap resource id and a color resource id (a
 * resource id, not a color value; callers resolve it with ContextCompat.getColor).
 */
public class CardMenu {
    private final String title;
    private final int imageResId;
    private final int backgroundColorResId;

    public CardMenu(String title, int imageResId, int backgroundColorResId) {
        this.title = title;
        this.imageResId = imageResId;
        this.backgroundColorResId = backgroundColorResId;
    }

    public String getTitle() {
        return title;
    }

    public int getImageResId() {
        return imageResId;
    }

    public int getBackgroundColorResId() {
        return backgroundColorResId;
    }
}
