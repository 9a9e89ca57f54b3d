package com.lansanix.innohep.fragments;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import com.lansanix.innohep.R;
import com.lansanix.innohep.x_base.BaseFragment;

import java.io.IOException;
import java.io.InputStream;

public class InnohepFragment extends BaseFragment {

    private WebView wv_fragment_innohep_smpc;

    @Override
    protected int getLayoutResId() {
        return R.layout.innohep_fragment;
    }

    @Override
    protected void linkUI() {
        super.linkUI();

        wv_fragment_innohep_smpc = views.getWebView(R.id.wv_fragment_innohep_smpc);

    }

    /**
     * Shows the bundled smpc.html asset with JavaScript enabled.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void init() {
        super.init();

        wv_fragment_innohep_smpc.getSettings().setJavaScriptEnabled(true);
        wv_fragment_innohep_smpc.getSettings().setDefaultTextEncodingName("utf-8");
    }

    @Override
    protected void setData() {
        super.setData();

        try {
            // Reads the whole asset into memory and hands it to the WebView as UTF-8 HTML, as it
            // is, with no URL decoding of '#' or '%'. If the read fails, only the stack trace is
            // printed and the WebView stays empty.
            InputStream is = getBaseActivity().getAssets().open("smpc.html");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            wv_fragment_innohep_smpc.loadDataWithBaseURL(null, new String(buffer), "text/html", "utf-8", null);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
