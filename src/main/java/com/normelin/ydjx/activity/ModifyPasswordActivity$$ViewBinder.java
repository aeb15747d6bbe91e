/*
 * Binds the password-change screen's views into the activity's fields and sends taps on four views
 * to the activity's single click handler. For each view, bind finds it by id in source, casts it
 * into the target field where there is one, and attaches a listener. unbind clears the five view
 * fields so the activity stops referencing them.
 */
package com.normelin.ydjx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normelin.ydjx.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time when the layout lacks the id, and names the field in its
    // message, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.main_txt, "field 'title'");
    target.title = finder.castView(view, R.id.main_txt, "field 'title'");
    view = finder.findRequiredView(source, R.id.ed_old_pwd, "field 'edOldPwd'");
    target.edOldPwd = finder.castView(view, R.id.ed_old_pwd, "field 'edOldPwd'");
    view = finder.findRequiredView(source, R.id.ed_new_pwd, "field 'edNewPwd'");
    target.edNewPwd = finder.castView(view, R.id.ed_new_pwd, "field 'edNewPwd'");
    view = finder.findRequiredView(source, R.id.iv_eyes_old, "field 'ivEyesOld' and method 'click'");
    target.ivEyesOld = finder.castView(view, R.id.iv_eyes_old, "field 'ivEyesOld'");
    // The debouncing listener ignores repeated taps that arrive before the previous one is
    // handled, then forwards to click, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_eyes_new, "field 'ivEyesNew' and method 'click'");
    target.ivEyesNew = finder.castView(view, R.id.iv_eyes_new, "field 'ivEyesNew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tv_sure and ll_back only get a listener and no field, because the activity declares no field
    // for them.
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
   * Only the fields are nulled here; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.edOldPwd = null;
    target.edNewPwd = null;
    target.ivEyesOld = null;
    target.ivEyesNew = null;
  }
}
