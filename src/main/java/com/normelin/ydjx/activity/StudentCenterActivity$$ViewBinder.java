/*
 * Binds the student center screen's views to fields of a StudentCenterActivity and routes six
 * clickable views to its click method. bind looks up each id in source, casts the view to the
 * field's type and assigns it, reusing one local view variable; unbind clears only the nine
 * fields, so the click listeners stay on the views.
 */
package com.normelin.ydjx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normelin.ydjx.R;

public class StudentCenterActivity$$ViewBinder<T extends StudentCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent from source, so every
   * id here must exist in the inflated layout before the activity can use it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_txt, "field 'title'");
    target.title = finder.castView(view, R.id.main_txt, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_student_name, "field 'studentName'");
    target.studentName = finder.castView(view, R.id.tv_student_name, "field 'studentName'");
    view = finder.findRequiredView(source, R.id.tv_student_no, "field 'studentNo'");
    target.studentNo = finder.castView(view, R.id.tv_student_no, "field 'studentNo'");
    view = finder.findRequiredView(source, R.id.tv_student_school, "field 'studentSchool'");
    target.studentSchool = finder.castView(view, R.id.tv_student_school, "field 'studentSchool'");
    view = finder.findRequiredView(source, R.id.tv_student_class, "field 'studentClass'");
    target.studentClass = finder.castView(view, R.id.tv_student_class, "field 'studentClass'");
    view = finder.findRequiredView(source, R.id.tv_student_phone, "field 'studentPhone'");
    target.studentPhone = finder.castView(view, R.id.tv_student_phone, "field 'studentPhone'");
    // This view both fills ivMsgOpen and gets a listener, so the field is assigned before the
    // listener is attached to the same view object.
    view = finder.findRequiredView(source, R.id.iv_msg_open, "field 'ivMsgOpen' and method 'click'");
    target.ivMsgOpen = finder.castView(view, R.id.iv_msg_open, "field 'ivMsgOpen'");
    // Each listener forwards the tapped view to target.click, which tells the actions apart by the
    // view's id; the debouncing base class filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_header, "field 'header'");
    target.header = finder.castView(view, R.id.iv_header, "field 'header'");
    view = finder.findRequiredView(source, R.id.tv_exit, "field 'quit' and method 'click'");
    target.quit = finder.castView(view, R.id.tv_exit, "field 'quit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These four ids have no field and are looked up only to attach the click forwarder.
    view = finder.findRequiredView(source, R.id.rl_school, "method 'click'");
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
    view = finder.findRequiredView(source, R.id.rl_about, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_modify_pwd, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners still hold target until the views themselves are
   * released.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.studentName = null;
    target.studentNo = null;
    target.studentSchool = null;
    target.studentClass = null;
    target.studentPhone = null;
    target.ivMsgOpen = null;
    target.header = null;
    target.quit = null;
  }
}
