/*
 * Binds one row per entry of the week list, showing its text and an icon. The icon is chosen from
 * the lesson's study flag and from whether the row is the selected one. Selection is an index set
 * from outside through setPosition. When the selected row binds, its ImageView is stored in
 * pre_image_week so a caller can change it later without rebinding. Row clicks go to an optional
 * OnItemClickListener along with the bound position.
 */
package com.normelin.ydjx.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.normelin.ydjx.Bean.LessonItem;
import com.normelin.ydjx.R;

import java.util.ArrayList;
import java.util.List;

//周列表的RecyclerView适配器，记录选中位置并显示对应图标
public class WeekRecyclerAdapter extends RecyclerView.Adapter<WeekRecyclerAdapter.ViewHolder> {
	
	private LayoutInflater mInflater;
	private ArrayList mDatas;
	private OnItemClickListener mOnItemClickListener;
	/**
	 * A value of -1 means no row is selected.
	 */
	private int mPosition = -1;
	private ImageView pre_image_week;
	private List<LessonItem> lessonItems;// 课程列表，已完成的课显示完成图标，未完成的课显示未完成图标
	
	public interface OnItemClickListener {
	    void onItemClick(View view, int position);
	}
	
	/**
	 * lessonItems must hold at least as many items as recycler_list, because rows are counted from
	 * recycler_list but icons index lessonItems by the same position.
	 */
	public WeekRecyclerAdapter(Activity activity, ArrayList recycler_list,List<LessonItem> lessonItems) {
	  mInflater = LayoutInflater.from(activity);
	  mDatas = recycler_list;
	  this.lessonItems = lessonItems;
  }
	
	public static class ViewHolder extends RecyclerView.ViewHolder {    
		public ImageView mImageView;    
		public TextView mTextView;  
		public ViewHolder(View itemView) {    
			super(itemView);    
			}
	}
		
	@Override    
	public ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {      
		// Inflated with a null parent, so the layout_* attributes on the row's root element are
		// not applied.
		View view = mInflater.inflate(R.layout.adapter_week_recycler,null);  
		final ViewHolder holder = new ViewHolder(view);
		holder.mImageView = (ImageView) view.findViewById(R.id.image_week);   
		holder.mTextView = (TextView) view.findViewById(R.id.text_week);  
		return holder;  
			}
	
	@Override 
	public void onBindViewHolder(final ViewHolder holder,final int position) {  
		
		holder.mTextView.setText(mDatas.get(position).toString());
		//根据课程是否已完成设置图标
		
			if("1".equals(lessonItems.get(position).getStudyflag())){//是否已完成
				holder.mImageView.setImageResource(R.mipmap.week_complete);
			}else{
				holder.mImageView.setImageResource(R.mipmap.week_uncomplete);
			}
		

		//选中状态下两个选中图标,未选中状态下两个未选中图标
		if(mPosition != -1 && mPosition == position){
			if("1".equals(lessonItems.get(position).getStudyflag())){//是否已完成
				holder.mImageView.setImageResource(R.mipmap.week_select2);//选中状态
			}else{
				holder.mImageView.setImageResource(R.mipmap.week_select);//选中状态
			}
			// Overwritten only when the selected row binds, so it keeps the last selected
			// ImageView for getPreImageWeek.
			pre_image_week = holder.mImageView;
		}else{
			if("1".equals(lessonItems.get(position).getStudyflag())){//是否已完成
				holder.mImageView.setImageResource(R.mipmap.week_complete);
			}else{
				holder.mImageView.setImageResource(R.mipmap.week_uncomplete);
			}
		}
		// 如果设置了回调，则设置点击事件    
	    if (mOnItemClickListener != null) { 
	    	// The listener is attached only if one was registered before binding, and it reports
	    	// the position captured at bind time.
	    	holder.itemView.setOnClickListener(new View.OnClickListener() {       
	    		@Override    
	    		public void onClick(View v) {         
	    			mOnItemClickListener.onItemClick(holder.itemView, position);    
	    		}    
	    	});
	    }
	}

	public ImageView getPreImageWeek() {
	  return pre_image_week;
  }
	
  public void setPreImageWeek(ImageView pre_image_week) {
	  this.pre_image_week = pre_image_week;
  }
	
  /**
   * Only stores the index; icons change the next time rows are bound.
   */
  public void setPosition(int position){
		this.mPosition = position;
	}
	@Override  
	public int getItemCount() { 
	  return mDatas.size();    
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener)  {    
		this.mOnItemClickListener = onItemClickListener; 
	}
}
