/*
 * Screen that sets its toolbar title from the "title" intent extra and closes when the back button
 * is tapped. Taps on the upload view reach OnClick but take no action.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;

public class QuestionActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_question;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        Intent intent = getIntent();
        toolbarTitle.setText(intent.getStringExtra("title"));
    }

    @OnClick({R.id.btv_back, R.id.upload})
    public void OnClick(View view) {
        // Both bound IDs arrive here, and the switch separates them by view ID.
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
            case R.id.upload:
                break;
        }

    }
}
