/*
 * Connects EvaluateActivity's annotated fields to views in its inflated layout and routes two
 * clicks to its click method. bind looks up each required view by id through the finder, casts it
 * to the field's type and stores it. It then attaches debouncing click listeners to the back view
 * and the confirm view, and each listener passes the clicked view to target.click. unbind clears
 * the same nine fields afterward, so it only makes sense after bind.
 */
package com.normelin.ydjx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normelin.ydjx.R;

public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field in that failure message. castView converts the found view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
    target.rb1 = finder.castView(view, R.id.rb1, "field 'rb1'");
    view = finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
    target.rb2 = finder.castView(view, R.id.rb2, "field 'rb2'");
    view = finder.findRequiredView(source, R.id.rb3, "field 'rb3'");
    target.rb3 = finder.castView(view, R.id.rb3, "field 'rb3'");
    view = finder.findRequiredView(source, R.id.rb4, "field 'rb4'");
    target.rb4 = finder.castView(view, R.id.rb4, "field 'rb4'");
    view = finder.findRequiredView(source, R.id.rb5, "field 'rb5'");
    target.rb5 = finder.castView(view, R.id.rb5, "field 'rb5'");
    view = finder.findRequiredView(source, R.id.rdg, "field 'rdg'");
    target.rdg = finder.castView(view, R.id.rdg, "field 'rdg'");
    view = finder.findRequiredView(source, R.id.ed_ev, "field 'edEv'");
    target.edEv = finder.castView(view, R.id.ed_ev, "field 'edEv'");
    // The view with id line5 is stored in the field named line, which the activity dims while its
    // popup is showing.
    view = finder.findRequiredView(source, R.id.line5, "field 'line'");
    target.line = finder.castView(view, R.id.line5, "field 'line'");
    view = finder.findRequiredView(source, R.id.ev_title, "field 'evTitle'");
    target.evTitle = finder.castView(view, R.id.ev_title, "field 'evTitle'");
    // Both click views share one handler, and target.click tells them apart by the view id.
    view = finder.findRequiredView(source, R.id.ll_back_suggest, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here; the listeners on the two click views stay attached to those
   * views.
   */
  @Override public void unbind(T target) {
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rb5 = null;
    target.rdg = null;
    target.edEv = null;
    target.line = null;
    target.evTitle = null;
  }
}
