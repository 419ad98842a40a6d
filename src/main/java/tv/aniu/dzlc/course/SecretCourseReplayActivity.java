/*
 * Plays a course replay stream whose title, URL and cover come from intent extras.
 * startToSecretCourseReplayActivity puts those extras and initView reads them. initView builds a
 * StandardVideoController with an error view, speed control and a prepare view that shows the
 * cover with its start button hidden, then starts playback at once. The lifecycle methods resume
 * the player in onResume, pause it in onStop and release it in onDestroy.
 */
package tv.aniu.dzlc.course;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.widget.CustomPrepareView;
import tv.aniu.dzlc.dkplayer.SpeedVodControlView;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class SecretCourseReplayActivity extends BaseActivity {
    private VideoView mVideoView;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_secret_course_repaly;
    }

    @Override
    protected void beforeViews() {
        needInitWindow = false;
    }

    @Override
    protected void initView() {
        mVideoView = findViewById(R.id.video_player);
        // Any extra that is absent comes back as null and is passed on unchanged.
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        String cover = getIntent().getStringExtra("cover");
        TextView tvTitle = findViewById(R.id.activity_header_title);
        tvTitle.setText(title);
        //设置控制器
        BaseVideoController controller = new StandardVideoController(activity);
        controller.addControlComponent(new ErrorView(activity));
        controller.addControlComponent(new SpeedVodControlView(activity));
        CustomPrepareView customPrepareView = new CustomPrepareView(activity);
        ImageView imageView = customPrepareView.findViewById(R.id.thumb);//封面图
        // FIT_CENTER shows the whole cover inside the thumb without cropping.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The start button is hidden because playback begins automatically at the end of initView.
        customPrepareView.findViewById(R.id.start_play).setVisibility(View.GONE);//开始播放按钮
        Glide.with(activity).load(cover).into(imageView);
        controller.addControlComponent(customPrepareView);
        // Turns off the controller's orientation handling, so the player does not rotate with the
        // device.
        controller.setEnableOrientation(false);
        mVideoView.setVideoController(controller);
        mVideoView.setUrl(url);
        mVideoView.start();
    }

    /**
     * The extra keys must match the ones initView reads: title, url and cover.
     */
    public static void startToSecretCourseReplayActivity(Context context, String title, String url, String cover) {
        Intent intent = new Intent(context, SecretCourseReplayActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("cover", cover);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar.with(this).init();
        // onResume also runs right after creation, so resume() follows the initial start() as well
        // as returns from the background.
        mVideoView.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback is paused only when the activity is no longer visible, not when it is merely
        // partly covered.
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //播放器的release
        mVideoView.release();
    }
}
