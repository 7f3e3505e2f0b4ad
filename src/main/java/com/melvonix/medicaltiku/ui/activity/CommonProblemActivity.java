/*
 * Shows one help entry: its title goes in the header and its analysis HTML goes into a WebView.
 * The entry arrives as a serializable "help" extra on the launching Intent. The back view and the
 * first button close the screen; the second button opens WebViewActivity on a contact page.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.bean.HelpList;

public class CommonProblemActivity extends BaseActivity {

    @Bind(R.id.common_problem_title)
    TextView common_problem_title;
    @Bind(R.id.tv_problem_solving)
    WebView tv_problem_solving;
    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_common_problem;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
       // The extra must be present. A missing "help" leaves help null, and the next line throws.
       final HelpList help= (HelpList) getIntent().getSerializableExtra("help");
            common_problem_title.setText(help.getTitle());
        // The analysis is wrapped in a grey font block inside a minimal HTML page.
        String htmlCode = "<html>\n" +
                "<head>\n" +
                "</head>\n" +
                "<body>" +
                "<div id=\"font\"><font color=\"#a5a5a5\">" +
                help.getAnalysis().replace("<img", "<img style='max-width:90%;height:auto;'") +// 加上 "<img style='max-width:90%;height:auto;'" 可以解决图片大于屏幕宽度的问题
                "</font></div>" +
                "</body>\n" +
                "</html>";
        // With about:blank as the base URL, relative links in the analysis have no real origin to
        // resolve against.
        tv_problem_solving.loadDataWithBaseURL("about:blank", htmlCode, "text/html", "utf-8", null);
        WebSettings settings =  tv_problem_solving.getSettings();
        settings.setSupportZoom(true);
        settings.setTextSize(WebSettings.TextSize.SMALLER);
    }
    @OnClick({R.id.common_problem_back, R.id.tv_problem_bt01, R.id.tv_problem_bt02})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_problem_back:
            // Falls through, so the first button also just closes the screen.
            case R.id.tv_problem_bt01:
              finish();
                break;
            case R.id.tv_problem_bt02:
                // WebViewActivity reads its target address from the "url" extra.
                Intent intent=new Intent(this,WebViewActivity.class);
                intent.putExtra("url","http://contact.example/s/chat?_type=wpa");
                startActivity(intent);
                break;
        }
    }
}
