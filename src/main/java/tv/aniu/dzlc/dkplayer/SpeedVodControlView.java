/*
 * A video-on-demand control bar whose speed button cycles the playback rate 1.0x → 1.5x → 2.0x →
 * 1.0x, one step per tap. The current rate is never stored in a field; each tap reads it back from
 * the button's label, then writes the next rate to the player and the next label. All three
 * constructors attach the same listener right after the base class has set up its views.
 */
package tv.aniu.dzlc.dkplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.aniu.dzlc.R;

import xyz.doikki.videocontroller.component.VodControlView;

public class SpeedVodControlView extends VodControlView {

    /**
     * Speed button looked up from the layout returned by getLayoutId; its text doubles as the
     * record of the current rate.
     */
    private TextView speedTv;

    public SpeedVodControlView(@NonNull Context context) {
        super(context);
        // Resolves only if the layout from getLayoutId contains R.id.play_speed; a null result
        // would make the next line throw NullPointerException.
        speedTv= findViewById(R.id.play_speed);
        speedTv.setOnClickListener(new OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                // Exact string match on the label picks the next step, e.g. "倍速1.5X" sets speed 2f
                // and label "倍速2.0X". A label matching none of the three strings leaves both speed
                // and text unchanged.
                if (speedTv.getText().toString().equals("倍速1.0X")){
                    // mControlWrapper is inherited from the base component; setSpeed passes the
                    // new rate to the player it wraps.
                    mControlWrapper.setSpeed(1.5f);
                    speedTv.setText("倍速1.5X");
                    // Each branch clears the selected state after changing the rate.
                    speedTv.setSelected(false);
                }else if (speedTv.getText().toString().equals("倍速1.5X")){
                    mControlWrapper.setSpeed(2f);
                    speedTv.setText("倍速2.0X");
                    speedTv.setSelected(false);
                }else if (speedTv.getText().toString().equals("倍速2.0X")){
                    mControlWrapper.setSpeed(1f);
                    speedTv.setText("倍速1.0X");
                    speedTv.setSelected(false);
                }
            }
        });
    }

    public SpeedVodControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        speedTv= findViewById(R.id.play_speed);
        speedTv.setOnClickListener(new OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                if (speedTv.getText().toString().equals("倍速1.0X")){
                    mControlWrapper.setSpeed(1.5f);
                    speedTv.setText("倍速1.5X");
                    speedTv.setSelected(false);
                }else if (speedTv.getText().toString().equals("倍速1.5X")){
                    mControlWrapper.setSpeed(2f);
                    speedTv.setText("倍速2.0X");
                    speedTv.setSelected(false);
                }else if (speedTv.getText().toString().equals("倍速2.0X")){
                    mControlWrapper.setSpeed(1f);
                    speedTv.setText("倍速1.0X");
                    speedTv.setSelected(false);
                }
            }
        });
    }

    public SpeedVodControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        speedTv= findViewById(R.id.play_speed);
        speedTv.setOnClickListener(new OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                if (speedTv.getText().toString().equals("倍速1.0X")){
                    mControlWrapper.setSpeed(1.5f);
                    speedTv.setText("倍速1.5X");
                    speedTv.setSelected(false);
                }else if (speedTv.getText().toString().equals("倍速1.5X")){
                    mControlWrapper.setSpeed(2f);
                    speedTv.setText("倍速2.0X");
                    speedTv.setSelected(false);
                }else if (speedTv.getText().toString().equals("倍速2.0X")){
                    mControlWrapper.setSpeed(1f);
                    speedTv.setText("倍速1.0X");
                    speedTv.setSelected(false);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The base class builds its view from this layout, so it must provide play_speed along
        // with the views VodControlView itself expects.
        return R.layout.dkplayer_speed_vod_control_view;
    }
}
