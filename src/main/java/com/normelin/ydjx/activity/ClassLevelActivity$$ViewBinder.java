/*
 * Generated ButterKnife binder that connects ClassLevelActivity's annotated fields and its click
 * handler to the inflated views. bind looks up each view by id, casts it into the matching field
 * of target, and sends taps on the look button and on the back view to target.click. unbind clears
 * the five view fields.
 */
package com.normelin.ydjx.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normelin.ydjx.R;

public class ClassLevelActivity$$ViewBinder<T extends ClassLevelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with this id, and the description string
    // names the field or method in that error.
    view = finder.findRequiredView(source, R.id.class_level_course, "field 'class_level_course'");
    target.class_level_course = finder.castView(view, R.id.class_level_course, "field 'class_level_course'");
    view = finder.findRequiredView(source, R.id.class_level_hour, "field 'class_level_hour'");
    target.class_level_hour = finder.castView(view, R.id.class_level_hour, "field 'class_level_hour'");
    view = finder.findRequiredView(source, R.id.class_level_finished, "field 'class_level_finished'");
    target.class_level_finished = finder.castView(view, R.id.class_level_finished, "field 'class_level_finished'");
    view = finder.findRequiredView(source, R.id.class_level_unfinished, "field 'class_level_unfinished'");
    target.class_level_unfinished = finder.castView(view, R.id.class_level_unfinished, "field 'class_level_unfinished'");
    view = finder.findRequiredView(source, R.id.class_level_look, "field 'class_level_look' and method 'click'");
    target.class_level_look = finder.castView(view, R.id.class_level_look, "field 'class_level_look'");
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.class_level_course = null;
    target.class_level_hour = null;
    target.class_level_finished = null;
    target.class_level_unfinished = null;
    target.class_level_look = null;
  }
}
