/*
 * A risk table screen built from three RecyclerViews: a vertical list of row labels, a horizontal
 * list of column labels, and a 12-column grid. The horizontal adapter is attached only after the
 * first layout, so that it can be given that list's measured height. Scroll listeners forward
 * scroll distances between the grid and the label lists through the layout managers. The shared
 * gridScrolling and listScrolling flags decide which side is driving, so that forwarded scrolls
 * are not echoed back.
 */
package com.lansanix.innohep.fragments;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import com.lansanix.innohep.R;
import com.lansanix.innohep.adapters.DefineRiskGridListAdapter;
import com.lansanix.innohep.adapters.DefineRiskHorizontalListAdapter;
import com.lansanix.innohep.adapters.DefineRiskVerticalListAdapter;
import com.lansanix.innohep.layoutmanagers.ScrollHelperLinearLayoutManager;
import com.lansanix.innohep.layoutmanagers.TwoDimensionsGridLayoutManager;
import com.lansanix.innohep.x_base.BaseFragment;

import java.util.ArrayList;

public class DefineRiskFragment extends BaseFragment {

    private RecyclerView rv_define_risk_vertical, rv_define_risk_horizontal, rv_define_risk_grid;

    private ArrayList<String> verticalStrings;
    private ArrayList<String> horizontalStrings;

    /**
     * Kept as fields so that the scroll listeners can scroll the other views through them
     * directly.
     */
    private ScrollHelperLinearLayoutManager verticalLayoutManager;
    private ScrollHelperLinearLayoutManager horizontalLayoutManager;
    private TwoDimensionsGridLayoutManager gridLayoutManager;

    /**
     * gridScrolling is true while the grid is being scrolled, and listScrolling is true while
     * either label list is. Each flag changes only while the other one is false.
     */
    private boolean gridScrolling = false, listScrolling = false;


    @Override
    protected int getLayoutResId() {
        return R.layout.define_risk_fragment;
    }

    @Override
    protected void linkUI() {
        super.linkUI();

        rv_define_risk_vertical = (RecyclerView) views.get(R.id.rv_define_risk_vertical);
        rv_define_risk_horizontal = (RecyclerView) views.get(R.id.rv_define_risk_horizontal);
        rv_define_risk_grid = (RecyclerView) views.get(R.id.rv_define_risk_grid);

    }

    @Override
    protected void init() {
        super.init();

        // The vertical labels follow the grid's rows, and the horizontal labels follow its
        // columns.
        verticalLayoutManager = new ScrollHelperLinearLayoutManager(getBaseActivity(), LinearLayoutManager.VERTICAL, false);
        rv_define_risk_vertical.setLayoutManager(verticalLayoutManager);

        horizontalLayoutManager = new ScrollHelperLinearLayoutManager(getBaseActivity(), LinearLayoutManager.HORIZONTAL, false);
        rv_define_risk_horizontal.setLayoutManager(horizontalLayoutManager);

        gridLayoutManager = new TwoDimensionsGridLayoutManager();
        // 12 columns, which matches the 12 column labels set in initLists.
        gridLayoutManager.setTotalColumnCount(12);
        rv_define_risk_grid.setLayoutManager(gridLayoutManager);

        // The lists must be filled before the adapters are created, because the vertical adapter
        // receives verticalStrings just below.
        initLists();

        // Tells RecyclerView that adapter changes do not change the list's own size, so it need
        // not lay out the whole view again for them.
        rv_define_risk_vertical.setHasFixedSize(true);
        rv_define_risk_vertical.setAdapter(new DefineRiskVerticalListAdapter(getBaseActivity(), verticalStrings));

        // The horizontal adapter needs the list's measured height, so it is set after the first layout
        ViewTreeObserver vto = rv_define_risk_horizontal.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {

                    // Before API 16 the method has this older name. The listener is removed first
                    // so that the adapter is created once, not on every layout pass.
                    rv_define_risk_horizontal.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                } else {

                    rv_define_risk_horizontal.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                // The horizontal list's height as measured at its first layout, which is passed to
                // its adapter.
                final int height = rv_define_risk_horizontal.getHeight();

                // onGlobalLayout already runs on the main thread, so runOnUiThread runs this
                // Runnable straight away.
                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        rv_define_risk_horizontal.setAdapter(new DefineRiskHorizontalListAdapter(getBaseActivity(), horizontalStrings, height));
                    }
                });
            }
        });

        rv_define_risk_grid.setHasFixedSize(true);
        rv_define_risk_grid.setAdapter(new DefineRiskGridListAdapter(getBaseActivity()));
    }

    @Override
    protected void setActions() {
        super.setActions();

        // The grid and the header lists mirror each other's scrolling; the flags keep them from echoing back
        rv_define_risk_grid.setOnScrollListener(new RecyclerView.OnScrollListener() {


            // The grid takes the driving role when its state leaves idle, unless a label list is
            // already driving. Returning to idle releases the role.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (!listScrolling) {

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                        gridScrolling = false;

                    } else {
                        gridScrolling = true;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Runs only while the grid is driving. For example, dx 40 moves the column labels
                // 40 px the same way, and dy 30 moves the row labels 30 px.
                if (gridScrolling) {

                    // scrollVerticallyBy takes a recycler and a state, and here both are fetched
                    // from the label list's own layout manager.
                    verticalLayoutManager.scrollVerticallyBy(dy, verticalLayoutManager.getRecycler(), verticalLayoutManager.getState());
                    horizontalLayoutManager.scrollHorizontallyBy(dx, horizontalLayoutManager.getRecycler(), horizontalLayoutManager.getState());
                }
            }
        });

        rv_define_risk_vertical.setOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Both header lists share listScrolling. Neither takes over while the grid is
                // scrolling.
                if (!gridScrolling) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                        listScrolling = false;

                    } else {
                        listScrolling = true;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (listScrolling) {

                    gridLayoutManager.scrollVerticallyBy(dy, gridLayoutManager.getRecycler(), gridLayoutManager.getState());
                }
            }
        });

        rv_define_risk_horizontal.setOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // This list shares listScrolling with the vertical list, so a scroll ending on
                // either list clears the flag for both.
                if (!gridScrolling) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                        listScrolling = false;

                    } else {
                        listScrolling = true;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Column-label scrolling moves the grid only horizontally, while row-label
                // scrolling moves it only vertically.
                if (listScrolling) {

                    gridLayoutManager.scrollHorizontallyBy(dx, gridLayoutManager.getRecycler(), gridLayoutManager.getState());
                }
            }
        });

    }

    /**
     * Builds 13 row labels and 12 column labels in display order. Some column labels embed line
     * breaks to split them over several lines.
     */
    private void initLists() {

        verticalStrings = new ArrayList<>();
        verticalStrings.add("General surgery");
        verticalStrings.add("Major orthopaedic surgery");
        verticalStrings.add("Plaster-cast immobilization");
        verticalStrings.add("Immobilization > 72 hours");
        verticalStrings.add("Central venous line");
        verticalStrings.add("Myocard infarction");
        verticalStrings.add("Congestive heart failure");
        verticalStrings.add("Sepsis or serious infection");
        verticalStrings.add("Lower limb arthroplasty");
        verticalStrings.add("Hip, pelvic or leg fracture");
        verticalStrings.add("CVA");
        verticalStrings.add("Polytraumata");
        verticalStrings.add("Acute spinal disorder");

        horizontalStrings = new ArrayList<>();
        horizontalStrings.add("No risk factors");
        horizontalStrings.add("Age 40-60 years");
        horizontalStrings.add("Pregnancy\nPost-partum\n(< 1 month)");
        horizontalStrings.add("Varices");
        horizontalStrings.add("Inflammatory\nbowel disease");
        horizontalStrings.add("Obesitas (> 20%\nabove ideal\nweight)");
        horizontalStrings.add("Oral\ncontraceptives/\nHRT");
        horizontalStrings.add("Age > 60 years");
        horizontalStrings.add("Malignancy");
        horizontalStrings.add("DVT or LE in the\npast");
        horizontalStrings.add("Hemostasis\ndeficiency/\nthrombophilia");
        horizontalStrings.add("Combination of\nseveral risk\nfactors");

    }
}
