/*
 * Shows a list of strings as vertical items, one item per string, setting only the item's text
 * when it is bound.
 */
package com.lansanix.innohep.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lansanix.innohep.R;
import com.lansanix.innohep.viewholders.DefineRiskVerticalListHolder;

import java.util.ArrayList;

public class DefineRiskVerticalListAdapter extends RecyclerView.Adapter<DefineRiskVerticalListHolder>{

	private LayoutInflater inflater;
	private ArrayList<String> items;

	public DefineRiskVerticalListAdapter(Context context, ArrayList<String> items) {
		inflater = LayoutInflater.from(context);
		// The list is kept as given and read again on every bind and every count.
		this.items = items;
	}

	@Override
	public DefineRiskVerticalListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new DefineRiskVerticalListHolder(inflater.inflate(R.layout.define_risk_list_vertical_item, parent, false));
	}

	@Override
	public void onBindViewHolder(DefineRiskVerticalListHolder holder, int position) {
		// Text comes from the stored list at bind time, so a change to it shows only when items
		// are rebound.
		holder.tv_define_risk_list_vertical_item.setText(items.get(position));
	}

	@Override
	public int getItemCount() {
		// An empty list gives no items.
		return items.size();
	}
}
