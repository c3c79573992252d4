/*
 * Contract for creating and binding RecyclerView view holders, with the bound item passed as an
 * untyped Object.
 */
package com.evvarel.android.widgets.viewfactory;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewFactory {

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, Object obj);

}
