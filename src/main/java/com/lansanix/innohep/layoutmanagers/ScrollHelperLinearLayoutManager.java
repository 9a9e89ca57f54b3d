package com.lansanix.innohep.layoutmanagers;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Keeps the Recycler and State of its list, so another list's scroll listener can scroll this one
 * with scrollVerticallyBy / scrollHorizontallyBy. The RecyclerView hands the same two objects to
 * every layout and scroll.
 */
public class ScrollHelperLinearLayoutManager extends LinearLayoutManager {

    private RecyclerView.Recycler recycler;
    private RecyclerView.State state;

    public ScrollHelperLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.recycler = recycler;
        this.state = state;
        super.onLayoutChildren(recycler, state);
    }

    public RecyclerView.Recycler getRecycler() {
        return recycler;
    }

    public RecyclerView.State getState() {
        return state;
    }
}
