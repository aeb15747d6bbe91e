/*
 * Binds AboutActivity to its layout: bind looks up three required views by id, stores two of them
 * in the target's fields, and attaches a click listener to the back area that calls the target's
 * click method. unbind clears the two fields.
 */
package com.normelin.ydjx.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normelin.ydjx.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The descriptive string only feeds the error message ButterKnife throws when the id is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.web_about, "field 'webAdout'");
    target.webAdout = finder.castView(view, R.id.web_about, "field 'webAdout'");
    view = finder.findRequiredView(source, R.id.main_txt, "field 'title'");
    target.title = finder.castView(view, R.id.main_txt, "field 'title'");
    view = finder.findRequiredView(source, R.id.ll_back, "method 'click'");
    // DebouncingOnClickListener drops clicks that follow too closely after one already handled, so
    // one rapid double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click();
      }
    });
  }

  /**
   * Only the fields are nulled; the listener stays on the back view.
   */
  @Override public void unbind(T target) {
    target.webAdout = null;
    target.title = null;
  }
}
