/*
 * Connects SuggestDetailActivity's annotated fields and its click handler to the views of the
 * inflated layout. bind looks up each id in source through the finder and casts the view into the
 * matching target field. It also attaches debouncing listeners that forward tv_cancel and
 * ll_back_suggest clicks to target.click. unbind later clears the fields so the activity no longer
 * holds the views.
 */
package com.normelin.ydjx.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normelin.ydjx.R;

public class SuggestDetailActivity$$ViewBinder<T extends SuggestDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description if its id is absent from source,
   * so every id listed here must exist in the layout passed to bind.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.post_title, "field 'title'");
    target.title = finder.castView(view, R.id.post_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.post_time, "field 'time'");
    target.time = finder.castView(view, R.id.post_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.deal_status, "field 'status'");
    target.status = finder.castView(view, R.id.deal_status, "field 'status'");
    view = finder.findRequiredView(source, R.id.post_content, "field 'content'");
    target.content = finder.castView(view, R.id.post_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tv_title_suggest, "field 'suggestTitle'");
    target.suggestTitle = finder.castView(view, R.id.tv_title_suggest, "field 'suggestTitle'");
    // tv_cancel is both a field and a click source, so its view is cast into tvCancel and then
    // given a listener; the description names both uses for the error message.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'click'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // DebouncingOnClickListener drops further clicks until the main thread's next pass, so a quick
    // double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llllll, "field 'llEvaluate'");
    target.llEvaluate = finder.castView(view, R.id.llllll, "field 'llEvaluate'");
    view = finder.findRequiredView(source, R.id.deal_status1, "field 'schoolDeal'");
    target.schoolDeal = finder.castView(view, R.id.deal_status1, "field 'schoolDeal'");
    view = finder.findRequiredView(source, R.id.ev_content, "field 'evContent'");
    target.evContent = finder.castView(view, R.id.ev_content, "field 'evContent'");
    view = finder.findRequiredView(source, R.id.rb1, "field 'r1'");
    target.r1 = finder.castView(view, R.id.rb1, "field 'r1'");
    view = finder.findRequiredView(source, R.id.rb2, "field 'r2'");
    target.r2 = finder.castView(view, R.id.rb2, "field 'r2'");
    view = finder.findRequiredView(source, R.id.rb3, "field 'r3'");
    target.r3 = finder.castView(view, R.id.rb3, "field 'r3'");
    view = finder.findRequiredView(source, R.id.rb4, "field 'r4'");
    target.r4 = finder.castView(view, R.id.rb4, "field 'r4'");
    view = finder.findRequiredView(source, R.id.rb5, "field 'r5'");
    target.r5 = finder.castView(view, R.id.rb5, "field 'r5'");
    view = finder.findRequiredView(source, R.id.rdg, "field 'rd'");
    target.rd = finder.castView(view, R.id.rdg, "field 'rd'");
    // ll_back_suggest gets only a listener and no field, since the activity never reads that view
    // directly.
    view = finder.findRequiredView(source, R.id.ll_back_suggest, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears only the fields; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.time = null;
    target.status = null;
    target.content = null;
    target.suggestTitle = null;
    target.tvCancel = null;
    target.llEvaluate = null;
    target.schoolDeal = null;
    target.evContent = null;
    target.r1 = null;
    target.r2 = null;
    target.r3 = null;
    target.r4 = null;
    target.r5 = null;
    target.rd = null;
  }
}
