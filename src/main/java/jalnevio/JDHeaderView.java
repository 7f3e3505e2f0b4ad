/*
 * Pull-to-refresh header that grows one image as the user drags and then plays a frame animation
 * while refreshing, driven by the int code passed as oldState. The animation field is the shared
 * state. Code 2 or 3 creates and starts the animation once, and code 0 stops and clears it so the
 * next refresh starts from the first frame.
 */
package jalnevio;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvonix.medicaltiku.R;

public class JDHeaderView extends RelativeLayout implements VRefreshLayout.RefreshHeader {
    private TextView titleText;
    private ImageView spareImage;
    private ImageView peopleImage;
    private AnimationDrawable animation;

    public JDHeaderView(Context context) {
        this(context, null);
    }

    public JDHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.header_ppkao, this, true);
        peopleImage = (ImageView) findViewById(R.id.iv_people);
    }

    @Override
    public void onStateChanged(VRefreshLayout refreshLayout, VRefreshLayout.RefreshState state, int oldState) {
        switch (oldState) {
            case 0:
                peopleImage.setScaleX(0.1f);
                peopleImage.setScaleY(0.1f);
                peopleImage.setTranslationX(0);
                peopleImage.setImageResource(R.drawable.a1);
                if(animation != null) {
                    animation.stop();
                    animation = null;
                }

                break;
            case 1:
                // Example: a drag of 50 with a refresh distance of 200 gives 0.25, and a drag of
                // 300 is clamped to 1. With a refresh distance of zero, the float division gives
                // Infinity, which is clamped to 1, or NaN when the drag is also zero.
                float fraction = Math.min(1, ((float)state.getDragDistance()/state.getRefreshDistance()));
                peopleImage.setScaleX(fraction);
                peopleImage.setScaleY(fraction);
                break;
            case 2:
            case 3:
                if(animation == null) {
                    peopleImage.setImageResource(R.drawable.anim_ppkao);
                    // The cast needs anim_ppkao to inflate as an AnimationDrawable; any other
                    // drawable type throws ClassCastException here.
                    animation = (AnimationDrawable) peopleImage.getDrawable();
                    animation.start();
                }

                break;
            default:
                break;
        }
    }
}
