/*
 * Binds a list of post records to rows showing title, user, post time and HTML content, with
 * images in that content fetched through URLImageParser. Rows are recycled, and their child views
 * are cached in a ViewHolder stored as the row's tag. Each bind collapses the content to two lines
 * and wires a toggle that switches between two lines and unlimited lines. The toggle's own Boolean
 * tag holds its state. setLists swaps the backing list and redraws.
 */
package com.melvonix.medicaltiku.wenDa.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.util.URLImageParser;
import com.melvonix.medicaltiku.wenDa.bean.AspPostsInfoList2;

import java.util.List;

public class MywendaAdapter extends BaseAdapter {

	private List<AspPostsInfoList2> lists;
	private Context context;

	/**
	 * Stores the given list reference as is and redraws; getCount calls lists.size(), so the list
	 * must not be null.
	 */
	public void setLists(List<AspPostsInfoList2> lists) {
		this.lists = lists;
		notifyDataSetChanged();
	}

	public MywendaAdapter(List<AspPostsInfoList2> lists, Context context) {
		super();
		this.lists = lists;
		this.context = context;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A recycled row reuses the holder from its tag, so findViewById runs only once per
		// inflated row.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_wenda_mywenda, null);
			viewHolder.search_name = (TextView) convertView
					.findViewById(R.id.search_name);
			viewHolder.reward = (TextView) convertView
					.findViewById(R.id.reward);
			viewHolder.username = (TextView) convertView
					.findViewById(R.id.username);
			viewHolder.time = (TextView) convertView.findViewById(R.id.time);
			viewHolder.huida = (TextView) convertView.findViewById(R.id.huida);

			viewHolder.id_expand_textview = (TextView) convertView
					.findViewById(R.id.id_expand_textview);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.search_name.setText(lists.get(position).getTitle());

		// An empty user name leaves the field blank instead of showing the bare prefix; a null
		// name would throw a NullPointerException on equals.
		if (lists.get(position).getUserName().equals("")) {
			viewHolder.username.setText("");
		} else {
			viewHolder.username.setText("用户:"
					+ lists.get(position).getUserName());
		}
		viewHolder.time.setText(lists.get(position).getPostTime());
		// The parser is tied to this row's TextView so images that finish loading later are drawn
		// into it.
		viewHolder.huida.setText(Html.fromHtml(lists.get(position).getContent(),
				new URLImageParser(viewHolder.huida, context), null));
		
		// Expand state must be reset on every bind, because a recycled row may still be expanded
		// from the record it showed before.
		viewHolder.id_expand_textview.setVisibility(View.VISIBLE);
		viewHolder.id_expand_textview.setTag(false);
		viewHolder.id_expand_textview.setText("[展开]");
		viewHolder.huida.setMaxLines(2);
		final TextView huida = viewHolder.huida;
		viewHolder.id_expand_textview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tag true means expanded. On the first tap the tag is false, so max lines becomes
				// Integer.MAX_VALUE, the label changes and the tag flips to true; the next tap
				// restores two lines.
				if ((Boolean) v.getTag()) {
					TextView tv = (TextView) v;
                    tv.setText("[展开]");
					
					tv.setTag(false);
					
					huida.setMaxLines(2);
					huida.requestLayout();
				} else {
					TextView tv = (TextView) v;
					tv.setText("[收起]");
					tv.setTag(true);
					
					huida.setMaxLines(Integer.MAX_VALUE);
					huida.requestLayout();
				}
			}
			
		});
		
		return convertView;
	}

	/**
	 * Caches one row's child views so rebinding skips the view lookups.
	 */
	class ViewHolder {
		TextView search_name;
		TextView reward;
		TextView username;
		TextView time;
		TextView huida;
		TextView id_expand_textview;
	}

}
