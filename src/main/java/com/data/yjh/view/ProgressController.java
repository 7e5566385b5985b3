package com.data.yjh.view;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Shows a page's loading progress on a ProgressBar: visible with the value while loading, hidden
 * once the page reports 100.
 */
public class ProgressController {
    private final ProgressBar progressBar;

    public ProgressController(ProgressBar progressBar) {
        this.progressBar = progressBar;
        progressBar.setMax(100);
    }

    public void onProgressChange(int progress) {
        progressBar.setProgress(progress);
        progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }
}
