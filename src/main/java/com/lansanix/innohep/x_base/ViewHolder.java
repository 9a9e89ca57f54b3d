/*
 * Caches view lookups under one root. get searches by id on first use and serves later calls from
 * a sparse array. The typed getters only cast that result, so a view of another type throws
 * ClassCastException.
 */
package com.lansanix.innohep.x_base;

import android.util.SparseArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

// Finds the views under a root by id once and keeps them for later calls.
public class ViewHolder {

    private final View root;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View root) {
        this.root = root;
    }

    public View get(int id) {
        View view = views.get(id);
        // A lookup that finds nothing stores null, so that id is searched again on every later
        // call.
        if (view == null) {
            view = root.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public TextView getTextView(int id) {
        return (TextView) get(id);
    }

    public EditText getEditText(int id) {
        return (EditText) get(id);
    }

    public ImageView getImageView(int id) {
        return (ImageView) get(id);
    }

    public WebView getWebView(int id) {
        return (WebView) get(id);
    }
}
