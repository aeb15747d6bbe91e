/*
 * Connects FindPasswordActivity's password field, title text and eye icon to views in its layout,
 * and sends four clicks to its click method. bind finds each required view by id, casts and stores
 * the bound ones, and attaches a debouncing listener that passes the clicked view to target.click.
 * unbind nulls the three fields.
 */
package com.normelin.ydjx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normelin.ydjx.R;

public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The password field is both a bound field and a click source, so one lookup serves both and
    // its description names both.
    view = finder.findRequiredView(source, R.id.ed_user_pwd, "field 'edUserPwd' and method 'click'");
    target.edUserPwd = finder.castView(view, R.id.ed_user_pwd, "field 'edUserPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The main_txt view is stored in the field named title, which onCreate sets to the screen
    // heading.
    view = finder.findRequiredView(source, R.id.main_txt, "field 'title'");
    target.title = finder.castView(view, R.id.main_txt, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_eyes, "field 'ivEyes' and method 'click'");
    target.ivEyes = finder.castView(view, R.id.iv_eyes, "field 'ivEyes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the four click listeners remain on their views.
   */
  @Override public void unbind(T target) {
    target.edUserPwd = null;
    target.title = null;
    target.ivEyes = null;
  }
}
