/*
 * Holds one wallpaper's strings for a grid cell; image is a URL that Picasso loads.
 */
package com.selberex.wura.Packs.Adapters;

public class RowItem {
    final String image, title, desc, size, link;

    public RowItem(String image, String title, String desc, String size, String link) {
        this.image = image;
        this.title = title;
        this.desc = desc;
        this.size = size;
        this.link = link;
    }
}
