/*
 * Wraps a string array in the platform's simple spinner item layout for a drop-down.
 */
package com.normelin.ydjx.adapter;

import android.app.Activity;
import android.widget.ArrayAdapter;

//提醒时间下拉框适配器
public class SpArrayAdapter extends ArrayAdapter<String> {

    public SpArrayAdapter(Activity activity, String[] items) {
        super(activity, android.R.layout.simple_spinner_item, items);
    }
}
