// Stand-in for the live classroom SDK (a host that can't be had), written for this project: only what the project's code uses.
package com.edu24ol.edu.base.model;

/** The goods a buy button in the live room offers. */
public class GoodsGroupInfoModel {
    public int second_category;
    public String second_category_name;
    public int id;
    public String name;
    public float max_price;
    public float min_price;
    public float max_sale_price;
    public float min_sale_price;
    public int bought_count;
    public int limit;
}
