/*
 * Shows a list of strings as horizontal items, one item per string. Every holder is built with the
 * same width and with the context cast to BaseActivityFragments; binding only sets the item's
 * text.
 */
package com.lansanix.innohep.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lansanix.innohep.R;
import com.lansanix.innohep.viewholders.DefineRiskHorizontalListHolder;
import com.lansanix.innohep.x_base.BaseActivityFragments;

import java.util.ArrayList;

public class DefineRiskHorizontalListAdapter extends RecyclerView.Adapter<DefineRiskHorizontalListHolder>{

	private LayoutInflater inflater;
	private ArrayList<String> items;
	/**
	 * Passed unchanged to every holder this adapter creates.
	 */
	private int width;
	private Context context;

	public DefineRiskHorizontalListAdapter(Context context, ArrayList<String> items, int width) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
		this.width = width; 
	}

	@Override
	public DefineRiskHorizontalListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The cast throws ClassCastException unless the context given to the constructor is a
		// BaseActivityFragments.
		return new DefineRiskHorizontalListHolder(inflater.inflate(R.layout.define_risk_list_horizontal_item, parent, false), width, (BaseActivityFragments) context);
	}

	@Override
	public void onBindViewHolder(DefineRiskHorizontalListHolder holder, int position) {
		// Text is read from the stored list at bind time, so a changed list shows up only when
		// items are rebound.
		holder.tv_define_risk_list_horizontal_item.setText(items.get(position));
	}

	@Override
	public int getItemCount() {
		// The stored list sets the count, so an empty list gives no items.
		return items.size();
	}



}
