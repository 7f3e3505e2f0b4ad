/*
 * Pull-to-refresh header that changes a status text, an arrow image and a progress view according
 * to the int code that VRefreshLayout passes as oldState. Codes 0, 1, 3 and 5 change the views,
 * and any other code leaves them as they are. The released flag carries state from one code-1 call
 * to the next.
 */
package jalnevio;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvonix.medicaltiku.R;

/**
 * 默认头
 */
public class DefaultHeaderView extends RelativeLayout implements VRefreshLayout.RefreshHeader {

    // 图标
    private final ImageView arrowImage;
    private TextView statusText;

    // 进度
    private final View progressView;

    /**
     * Records which text code 1 last showed, so each crossing of the refresh distance updates the
     * views only once. It starts false, so the first code-1 call below the threshold sets it true
     * and shows the pull text.
     */
    private boolean released;

    private static final String TAG = "DefultHeaderView";


    public DefaultHeaderView(Context context) {
        this(context, null);
    }

    public DefaultHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with attach set to true, so the layout's children are added to this view and
        // the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.defult_header_layout, this, true);

        statusText = (TextView) findViewById(com.baidu.ocr.ui.R.id.text);
        arrowImage = (ImageView) findViewById(com.baidu.ocr.ui.R.id.image);

        progressView = findViewById(R.id.progress);
    }



    @Override
    @RequiresApi(api = 11)
    public void onStateChanged(VRefreshLayout refreshLayout, VRefreshLayout.RefreshState state, int oldState) {
        // Branches on oldState, not on state; in code 1, state only supplies the drag and refresh
        // distances.
        switch (oldState) {
            case 0:
                arrowImage.setVisibility(View.VISIBLE);
                arrowImage.setImageResource(R.drawable.arrow_down);

                progressView.setVisibility(View.GONE);
                break;
            case 1:
                // Example: with a refresh distance of 100, a drag of 120 while released is true
                // shows the release text and the up arrow. Later drags above 100 change nothing
                // until the drag drops below 100 again.
                if(state.getDragDistance() >= state.getRefreshDistance()) {
                    if (released) {
                        released = false;
                        statusText.setText(R.string.release_to_refresh);
                        arrowImage.setImageResource(R.drawable.arrow_up);
                    }
                } else {
                    if (!released) {
                        released = true;
                        statusText.setText(R.string.pull_to_refresh);
                        arrowImage.setImageResource(R.drawable.arrow_down);
                    }
                }

                break;
            case 3:
                // The arrow is hidden before its image is set, so the new image stays invisible
                // until code 0 or 5 shows the arrow again.
                arrowImage.setVisibility(View.GONE);
                statusText.setText(R.string.refreshing);
                arrowImage.setImageResource(android.R.drawable.btn_dropdown);

                progressView.setVisibility(View.VISIBLE);
                break;
            case 5:
                statusText.setText(R.string.refresh_complete);
                // 完成
                progressView.setVisibility(View.GONE);
                arrowImage.setVisibility(View.VISIBLE);
                arrowImage.setImageResource(R.drawable.okey);
                break;
            default:
                break;
        }
    }
}
