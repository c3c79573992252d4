package com.evvarel.android.core.data.remote;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * An API answer that holds a list of items.
 */
public class ListResponse<T> {

    @SerializedName("items")
    private List<T> items = new ArrayList<>();

    public List<T> getItems() {
        return items;
    }
}
