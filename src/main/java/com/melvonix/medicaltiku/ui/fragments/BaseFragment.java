package com.melvonix.medicaltiku.ui.fragments;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.util.ToolAll;

import jalnevio.DefaultHeaderView;
import jalnevio.VRefreshLayout;

public class BaseFragment {
	private static View mJDHeaderView ;
	/**
	 * Installs a DefaultHeaderView 64 dp tall as v's pull-to-refresh header. Each call creates a
	 * new header, which is held only by v.
	 */
	public static void Refresh (final VRefreshLayout v, Context ctx) {
        View mJDHeaderView = new DefaultHeaderView(ctx);
        Log.d("mJDHeaderView",""+mJDHeaderView);
        mJDHeaderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ToolAll.dp2px(ctx,64)));
        v.setHeaderView(mJDHeaderView);
        v.setBackgroundColor(ctx.getResources().getColor(R.color.all_bg));
        // Sets the auto-refresh duration to 400 and requires pulling to 1.5 times the header
        // height.
        v.setAutoRefreshDuration(400);
        v.setRatioOfHeaderHeightToReach(1.5f);
	}
}
