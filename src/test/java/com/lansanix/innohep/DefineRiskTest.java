/*
 * Robolectric tests of the define-risk table. It has a vertical list of 13 row labels, a
 * horizontal list of 12 turned column labels and a grid of 156 cells, that is 13 rows of 12. The
 * tests check the label layout and that a cell's colour decides which risk screen a tap opens.
 * They also check that scrolling any of the three moves the others in step. Each test unlocks the
 * app and opens the table from the prophylaxis screen.
 */
package com.lansanix.innohep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lansanix.innohep.activities.HomeScreenActivity;
import com.lansanix.innohep.fragments.DefineRiskFragment;
import com.lansanix.innohep.fragments.HighRiskFragment;
import com.lansanix.innohep.fragments.ModerateRiskFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefineRiskTest {

    private HomeScreenActivity home;
    private RecyclerView rows, columns, grid;

    @Before
    public void openTable() throws Exception {
        App.newProcess();
        home = App.unlocked();
        App.tap(home, R.id.rl_fragment_home_prophylaxis);
        App.tap(home, R.id.tv_fragment_prophylaxis_define_risk);
        rows = home.findViewById(R.id.rv_define_risk_vertical);
        columns = home.findViewById(R.id.rv_define_risk_horizontal);
        grid = home.findViewById(R.id.rv_define_risk_grid);
    }

    private View cell(int position) {
        // Returns null when that position is not attached, since the grid attaches only the cells
        // in view.
        return grid.getLayoutManager().findViewByPosition(position);
    }

    private void tapCell(int position, int box) {
        // The cell's box drawable is checked before the tap, so each check on the opened screen is
        // tied to the expected colour.
        assertEquals(box, shadowOf(cell(position).findViewById(R.id.v_define_risk_grid_item).getBackground())
                .getCreatedFromResId());
        cell(position).findViewById(R.id.v_define_risk_grid_item).performClick();
        App.idle(1000);
    }

    @Test
    public void theTableHasItsLabelsAndGrid() {
        assertEquals(13, rows.getAdapter().getItemCount());
        assertEquals(12, columns.getAdapter().getItemCount());
        assertEquals(156, grid.getAdapter().getItemCount());
        TextView label = columns.getChildAt(0).findViewById(R.id.tv_define_risk_list_horizontal_item);
        assertEquals("No risk factors", label.getText().toString());
        // The column label is turned a quarter turn and measured to fixed sizes rather than to its
        // text.
        assertEquals(-90f, label.getRotation(), 0f);
        assertEquals(120 - 20, label.getMeasuredWidth());
        assertEquals(40, label.getMeasuredHeight());
        // In 12 columns, cell 13 is row 1, column 1, so it sits directly under cell 1.
        assertEquals(cell(1).getLeft(), cell(13).getLeft());
        assertEquals(cell(1).getBottom(), cell(13).getTop());
    }

    @Test
    public void cellsOpenTheRiskOfTheirColour() {
        // A white cell opens nothing, so the table stays on top.
        tapCell(0, R.drawable.box_define_risk_white);
        assertTrue(App.top(home) instanceof DefineRiskFragment);
        tapCell(5, R.drawable.box_define_risk_green);
        assertTrue(App.top(home) instanceof ModerateRiskFragment);
        home.onBackPressed();
        App.idle(1000);
        // Cell 48 is row 4, column 0, and cell 60 is row 5, column 0.
        tapCell(48, R.drawable.box_define_risk_green);
        assertTrue(App.top(home) instanceof ModerateRiskFragment);
        home.onBackPressed();
        App.idle(1000);
        tapCell(60, R.drawable.box_define_risk_blue);
        assertTrue(App.top(home) instanceof HighRiskFragment);
        home.onBackPressed();
        App.idle(1000);
        // Dragging 100 px to the left scrolls the grid right, so column 7 comes into view and can
        // be tapped.
        App.drag(grid, 150, 100, 50, 100);
        tapCell(7, R.drawable.box_define_risk_blue);
        assertTrue(App.top(home) instanceof HighRiskFragment);
    }

    @Test
    public void aGridScrollMovesBothLabelLists() {
        // The drag moves the content 60 px left and 30 px up. Both label lists must follow it to
        // the pixel.
        App.drag(grid, 150, 150, 90, 120);
        View firstRow = rows.getLayoutManager().findViewByPosition(0);
        View secondColumn = columns.getLayoutManager().findViewByPosition(1);
        assertTrue(firstRow.getTop() < 0);
        assertTrue(secondColumn.getLeft() < 40);
        // Each label edge must equal the matching cell edge: column 1 with cell 1 across, and row
        // 0 with cell 1 down.
        assertEquals(cell(1).getLeft(), secondColumn.getLeft());
        assertEquals(cell(1).getTop(), firstRow.getTop());
    }

    @Test
    public void aLabelListScrollMovesTheGrid() {
        App.drag(rows, 60, 200, 60, 100);
        View firstRow = rows.getLayoutManager().findViewByPosition(3);
        assertTrue(firstRow.getTop() < 120);
        // Cell 36 is row 3, column 0. It lines up with row label 3 and stays at left 0 because
        // nothing scrolled sideways.
        assertEquals(firstRow.getTop(), cell(36).getTop());
        assertEquals(0, cell(36).getLeft());

        App.drag(columns, 150, 60, 50, 60);
        View column = columns.getLayoutManager().findViewByPosition(3);
        assertTrue(column.getLeft() < 120);
        // Cell 39 is row 3, column 3. After the drag on the column labels, it lines up with column
        // label 3.
        assertEquals(column.getLeft(), cell(39).getLeft());
    }
}
