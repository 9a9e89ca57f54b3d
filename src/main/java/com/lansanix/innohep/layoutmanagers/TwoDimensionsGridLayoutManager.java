/*
 * Places items row by row in totalColumnCount columns, with every cell given the decorated
 * measured size of item 0. It scrolls both ways by keeping offsetX and offsetY. onLayoutChildren
 * measures the cell, clamps the offsets to the content and calls fill. Each scroll call clamps its
 * delta, moves its offset and calls fill again. fill scraps all attached views, re-adds only the
 * positions whose cells meet the viewport, then recycles whatever is left in scrap. The Recycler
 * and State from the last layout are kept so that other code can call the scroll methods itself.
 */
package com.lansanix.innohep.layoutmanagers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the items out row by row in totalColumnCount columns, every cell the measured size of the
 * first item, and scrolls both ways within the content. Only the cells in view are attached.
 */
public class TwoDimensionsGridLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Set this before layout. A value of 0 would make getMaxOffsetY and fill divide by zero.
     */
    private int totalColumnCount = 1;
    private int cellWidth, cellHeight;
    /**
     * Pixel position of the viewport's top-left corner within the content, kept between 0 and the
     * matching getMax value.
     */
    private int offsetX, offsetY;

    private RecyclerView.Recycler recycler;
    private RecyclerView.State state;

    public void setTotalColumnCount(int totalColumnCount) {
        this.totalColumnCount = totalColumnCount;
    }

    public RecyclerView.Recycler getRecycler() {
        return recycler;
    }

    public RecyclerView.State getState() {
        return state;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.recycler = recycler;
        this.state = state;
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            return;
        }
        // The cell size comes from item 0 alone. Every other item is laid into a cell of that same
        // size, whatever its own measure.
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        cellWidth = getDecoratedMeasuredWidth(first);
        cellHeight = getDecoratedMeasuredHeight(first);
        recycler.recycleView(first);
        // Clamping here keeps an earlier scroll position in bounds after the item count or the
        // view's size shrinks.
        offsetX = Math.max(0, Math.min(offsetX, getMaxOffsetX()));
        offsetY = Math.max(0, Math.min(offsetY, getMaxOffsetY()));
        fill();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamps dx so that offsetX stays within 0 to max. For example, offsetX 30, max 100 and dx
        // -50 give moved -30. The amount returned tells RecyclerView how far it really scrolled,
        // which is less than dx at an edge.
        int moved = Math.max(-offsetX, Math.min(dx, getMaxOffsetX() - offsetX));
        offsetX += moved;
        fill();
        return moved;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int moved = Math.max(-offsetY, Math.min(dy, getMaxOffsetY() - offsetY));
        offsetY += moved;
        fill();
        return moved;
    }

    private int getMaxOffsetX() {
        return Math.max(0, totalColumnCount * cellWidth - getWidth());
    }

    private int getMaxOffsetY() {
        // Ceiling division: 13 items in 12 columns give 2 rows.
        int rowCount = (getItemCount() + totalColumnCount - 1) / totalColumnCount;
        return Math.max(0, rowCount * cellHeight - getHeight());
    }

    // Attaches the cells that meet the visible area at the current offsets.
    private void fill() {
        if (recycler == null || cellWidth == 0 || cellHeight == 0) {
            return;
        }
        detachAndScrapAttachedViews(recycler);
        int firstColumn = offsetX / cellWidth;
        // The right edge counts as inclusive. With width 300, cell 100 and offsetX 50, columns 0
        // to 3 are added.
        int lastColumn = Math.min(totalColumnCount - 1, (offsetX + getWidth()) / cellWidth);
        // Starts at the first item of the first visible row and stops at the first row whose top
        // lies at or below the bottom edge.
        for (int position = (offsetY / cellHeight) * totalColumnCount; position < getItemCount(); position++) {
            int row = position / totalColumnCount;
            int column = position % totalColumnCount;
            if (row * cellHeight - offsetY >= getHeight()) {
                break;
            }
            if (column < firstColumn || column > lastColumn) {
                continue;
            }
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int left = column * cellWidth - offsetX;
            int top = row * cellHeight - offsetY;
            layoutDecorated(view, left, top, left + cellWidth, top + cellHeight);
        }
        // Views still in scrap are cells that were not re-added. The list is walked as a copy
        // because recycling them changes it.
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(holder.itemView);
        }
    }
}
