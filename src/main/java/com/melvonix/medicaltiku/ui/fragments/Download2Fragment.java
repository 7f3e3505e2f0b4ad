/*
 * Shows the download records stored in the local xUtils database as two lists: records whose
 * nowpage is below maxpage are in progress, and the rest are finished. onViewCreated adds a header
 * row to each list and calls initview(). initview() splits the records, sorts the finished ones
 * and builds both adapters. From onResume to onStop, a Handler runnable calls shuaxin() once a
 * second; it reloads the records, refills the same list1 and list2 objects, updates the header
 * counts and passes the lists back to the adapters.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.Download2Adapter;
import com.melvonix.medicaltiku.adapter.Download3Adapter;
import com.melvonix.medicaltiku.bean.loadingBean;
import com.melvonix.medicaltiku.ui.activity.ZhangJieActivity;
import com.melvonix.medicaltiku.view.MyListview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Download2Fragment extends Fragment {
	@Bind(R.id.lv_all_questions)
	ListView lv_all_questions;
	private View vHead;
	private View vHead2;
	@Bind(R.id.yixiazai)
	MyListview yixiazai;

	TextView name1;
	TextView name2;
	private List<loadingBean> list;
	List<loadingBean> parents = new ArrayList<loadingBean>();
	Map<String, List<loadingBean>> maplist = new HashMap<String, List<loadingBean>>();
	DbUtils dbUtils;
	List<loadingBean> list1;
	List<loadingBean> list2;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_download2, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		try {
			// The finished list gets vHead2 and the in-progress list gets vHead. name2 and name1
			// are the header labels that shuaxin() fills with counts.
			vHead2 = View.inflate(getActivity(), R.layout.item_down_head2, null);
			yixiazai.addHeaderView(vHead2);
			name2 = (TextView) vHead2.findViewById(R.id.tiku_name);

			vHead = View.inflate(getActivity(), R.layout.item_down_head, null);

			name1 = (TextView) vHead.findViewById(R.id.tiku_name);
			TextView tv = (TextView) vHead.findViewById(R.id.zanting);

			lv_all_questions.addHeaderView(vHead);

		} catch (Exception e) {
		}
		initview();
	}

	Download2Adapter adapter;
	Download3Adapter adapter2;

	private void initview() {
		dbUtils = DbUtils.create(getActivity());
		try {
			list = dbUtils.findAll(loadingBean.class);
			if (list == null) {
				list = new ArrayList<>();
			}
			if (list != null) {
				list1 = new ArrayList<>();
				list2 = new ArrayList<>();
				for (int i = 0; i < list.size(); i++) {
					// Example: nowpage 3 with maxpage 5 goes to list1 (in progress). Nowpage 5
					// with maxpage 5, or any nowpage above maxpage, goes to list2 (finished).
					if (list.get(i).getNowpage() >= list.get(i).getMaxpage()){
						list2.add(list.get(i));
					} else {
						list1.add(list.get(i));
					}
				}

			adapter = new Download2Adapter(list1, getActivity());
				lv_all_questions.setAdapter(adapter);
				//已下载
				Collections.sort(list2, new Comparator<loadingBean>() {
					@Override
					public int compare(loadingBean lhs, loadingBean rhs) {
						try {

							// Orders finished records by tn read as an integer, so "2" sorts
							// before "10". If either tn is not a number, the catch falls through
							// to return -1.
							if (Integer.parseInt(lhs.getTn()) > Integer
									.parseInt(rhs.getTn())) {
								return 1;
							} else if (Integer.parseInt(lhs.getTn()) == Integer
									.parseInt(rhs.getTn())) {
								return 0;
							} else {
								return -1;
							}
						} catch (Exception e) {
						}
						return -1;
					}
				});
				adapter2 = new Download3Adapter(list2,
						getActivity());
				yixiazai.setAdapter(adapter2);
				yixiazai.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						try {
							Intent intent = new Intent(
									getActivity(),
									ZhangJieActivity.class);

							// position - 1 skips the vHead2 header at position 0. Tapping the
							// header gives index -1, which throws and is caught, so nothing opens.
							intent.putExtra("tid", list2.get(position - 1)
									.getTid());
							intent.putExtra("lixian", true);
							startActivity(intent);
						} catch (Exception e) {

						}
					}
				});
			}

		} catch (DbException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * The Handler is tied to the looper of the thread that constructs the fragment, and the
	 * runnable runs there.
	 */
	Handler handler = new Handler();

	@Override
	public void onResume() {
		start();
		super.onResume();
	}

	@Override
	public void onStop() {
		// Polling ends when the fragment stops, so the database is not read while it is stopped.
		stop();
		super.onStop();
	}

	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			shuaxin();
			// Reposts itself every 1000 ms; only stop(), or start() before it reposts, removes the
			// pending post.
			handler.postDelayed(this, 1000);
		}
	};

	private void start() {
		// Removing pending posts first keeps a single polling chain, even if start() runs twice
		// without stop() in between.
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, 0);
	}

	private void stop() {
		handler.removeCallbacks(runnable);
	}

	/**
	 * 刷新列表
	 */
	private void shuaxin() {
		dbUtils = DbUtils.create(getActivity());
		try {
			list = dbUtils.findAll(loadingBean.class);
			// A null result leaves the lists and header counts from the previous refresh in place.
			// list1 and list2 are cleared in place, so they must already exist from initview().
			if (list != null) {
				list1.clear();
				list2.clear();
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).getNowpage() >= list.get(i).getMaxpage()) {
						list2.add(list.get(i));
					} else {
						list1.add(list.get(i));
					}
				}

				name1.setText("正在下载(" + list1.size() + ")");

				name2.setText("下载完成(" + list2.size() + ")");

				if (list1.size() == 0) {

					// The in-progress list is hidden while it is empty and shown again once it
					// has rows.
					lv_all_questions.setVisibility(View.GONE);
				} else {
					lv_all_questions.setVisibility(View.VISIBLE);
				}

				// The adapter gets the same refilled list object on each tick through setlist.
				adapter.setlist(list1);

				// Uses the same integer tn ordering as initview(), so the finished list keeps its
				// order across refreshes.
				Collections.sort(list2, new Comparator<loadingBean>() {
					@Override
					public int compare(loadingBean lhs, loadingBean rhs) {
						try {

							if (Integer.parseInt(lhs.getTn()) > Integer
									.parseInt(rhs.getTn())) {
								return 1;
							} else if (Integer.parseInt(lhs.getTn()) == Integer
									.parseInt(rhs.getTn())) {
								return 0;
							} else {
								return -1;
							}
						} catch (Exception e) {
						}
						return -1;
					}
				});

				adapter2.setlist(list2);
			}

		} catch (Exception e) {
			// Any failure here skips only this refresh; the runnable still reposts itself and
			// tries again a second later.
			e.printStackTrace();
		}
	}
}
