/*
 * Connects PickPhotoWallActivity to its layout. bind looks up three views by id, casts them into
 * the activity's fields, and gives each of four further views a click listener that calls the
 * activity's click method. unbind clears the three fields again. bind must run after the layout is
 * set, because every lookup here is required.
 */
package com.normelin.ydjx.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normelin.ydjx.R;

public class PickPhotoWallActivity$$ViewBinder<T extends com.normelin.ydjx.activity.PickPhotoWallActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted description
    // names the field in that error; castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.pick_photo_wall_grid, "field 'pick_photo_wall_grid'");
    target.pick_photo_wall_grid = finder.castView(view, R.id.pick_photo_wall_grid, "field 'pick_photo_wall_grid'");
    view = finder.findRequiredView(source, R.id.main_txt, "field 'title'");
    target.title = finder.castView(view, R.id.main_txt, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_checked_photo, "field 'checkedPhoto'");
    target.checkedPhoto = finder.castView(view, R.id.tv_checked_photo, "field 'checkedPhoto'");
    view = finder.findRequiredView(source, R.id.ll_back, "method 'click'");
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a quick double tap calls click only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_photo_share, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_select_all, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.iv_share, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(
            p0
          );
        }
      });
  }

  /**
   * Only the three view fields are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.pick_photo_wall_grid = null;
    target.title = null;
    target.checkedPhoto = null;
  }
}
