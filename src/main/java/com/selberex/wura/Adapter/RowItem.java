/*
 * Holds one pack's row data; the adapter in this package reads its final fields directly.
 */
package com.selberex.wura.Adapter;

public class RowItem {
    /**
     * Unboxed by setImageResource, so it must not be null.
     */
    final Integer image;
    final String title, desc, link, size, bucket, res;

    public RowItem(Integer image, String title, String desc, String link, String size, String bucket, String res) {
        this.image = image;
        this.title = title;
        this.desc = desc;
        this.link = link;
        this.size = size;
        this.bucket = bucket;
        this.res = res;
    }
}
