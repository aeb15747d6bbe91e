/*
 * Binds SuggestPostActivity's line, title and content fields to their views in source, and sends
 * clicks on ll_back_suggest and iv_post to target.click through debouncing listeners; unbind
 * clears the three fields but leaves the listeners attached.
 */
package com.normelin.ydjx.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normelin.ydjx.R;

public class SuggestPostActivity$$ViewBinder<T extends SuggestPostActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // line is the view the activity anchors its confirmation popup to and dims behind it.
    view = finder.findRequiredView(source, R.id.line4, "field 'line'");
    target.line = finder.castView(view, R.id.line4, "field 'line'");
    view = finder.findRequiredView(source, R.id.ed_suggest_title, "field 'edSuggestTitle'");
    target.edSuggestTitle = finder.castView(view, R.id.ed_suggest_title, "field 'edSuggestTitle'");
    view = finder.findRequiredView(source, R.id.ed_suggest_content, "field 'edSuggestContent'");
    target.edSuggestContent = finder.castView(view, R.id.ed_suggest_content, "field 'edSuggestContent'");
    // The two click-only ids get no field, but a missing id still makes findRequiredView fail just
    // like the field lookups.
    view = finder.findRequiredView(source, R.id.ll_back_suggest, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_post, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.line = null;
    target.edSuggestTitle = null;
    target.edSuggestContent = null;
  }
}
