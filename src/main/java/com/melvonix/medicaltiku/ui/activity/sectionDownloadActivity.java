/*
 * Lists chapters for download, using the list of Group_KSTKZJList passed in the "parents" intent
 * extra. A non-empty list is shown through sectionDownloadAdapter. An empty list gets the No_Data
 * adapter instead. The toolbar's back button closes the screen, and the download-manager button
 * opens MyDownActivity.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.No_Data;
import com.melvonix.medicaltiku.adapter.sectionDownloadAdapter;
import com.melvonix.medicaltiku.bean.beanlist.Group_KSTKZJList;
import com.melvonix.medicaltiku.util.L;

import java.util.List;

public class sectionDownloadActivity extends BaseActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.lv_all_questions)
    ListView lv_all_questions;
    List<Group_KSTKZJList> parents;

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_download_zhangjie;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        // The extra must be present: initview calls toString and size on parents without a null
        // check.
        parents = (List<Group_KSTKZJList>) getIntent().getSerializableExtra("parents");
        initview();
    }

    /**
     * One handler for both buttons; the id decides between closing this screen and opening the
     * download manager.
     */
    @OnClick({R.id.btv_back, R.id.xiazai_guangli})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.xiazai_guangli:
                startActivity(new Intent(this,MyDownActivity.class));
                break;
            case R.id.btv_back:
                finish();
                break;
        }
    }

    private void initview() {
        toolbar_title.setText("章节下载");
        L.e("章节下载" + parents.toString());
        // An empty list falls through to the No_Data adapter, so the ListView shows a placeholder
        // rather than nothing.
        if (parents.size() > 0) {
            sectionDownloadAdapter sectionAdapter = new sectionDownloadAdapter(parents, this);
            lv_all_questions.setAdapter(sectionAdapter);
            lv_all_questions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                }
            });
        } else {
            No_Data no_data = new No_Data(this);
            lv_all_questions.setAdapter(no_data);
            no_data.notifyDataSetChanged();
        }
    }

}
