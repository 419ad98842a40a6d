/*
 * Runs a screen for writing a community post: a new post, an edit of an existing one, or a forward
 * of another post, with a title, tagged text and images. Intent extras choose the mode. An "id"
 * extra loads the post through getDetailData, and a "relayId" extra loads a preview of the
 * forwarded post. Other extras put starting text or an image into the editor. Each picked image is
 * uploaded at once, and the adapter keeps the returned URL strings. publishPost and saveDraft
 * build the same request map from the editors, the adapter, getPlatForm and the current intent's
 * extras, so extras written into the intent later are sent too. The back key passes through
 * SaveTipDialog, which can turn leaving the screen into a draft save.
 */
package tv.aniu.dzlc.community.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.HotFundBean;
import tv.aniu.dzlc.bean.PostBean;
import tv.aniu.dzlc.bean.PostsRefreshEvent;
import tv.aniu.dzlc.bean.TopicBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.FileUtil;
import tv.aniu.dzlc.common.util.HtmlUtil;
import tv.aniu.dzlc.common.util.PermissionUtils;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;
import tv.aniu.dzlc.common.widget.NoCopyEditText;
import tv.aniu.dzlc.community.SpecialTextUtils;
import tv.aniu.dzlc.community.adapter.EditPostsImageAdapter;
import tv.aniu.dzlc.community.dialog.ChoseStokeDialog;
import tv.aniu.dzlc.community.dialog.ChoseTopicDialog;
import tv.aniu.dzlc.community.dialog.PostsAliasDialog;
import tv.aniu.dzlc.community.dialog.SaveTipDialog;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.user.UserManager;

/**
 * Network callbacks below write straight into the views and fields found in initView, so these
 * requests are only started once initView has run.
 */
public class EditPostsActivity extends BaseActivity {

    private EditText titleEdit;
    private NoCopyEditText contentEdit;
    private EditPostsImageAdapter imgAdapter;
    private LinearLayoutManager imgManager;
    private RecyclerView imgRec;
    private TextView userAlias;
    /**
     * These are read from shared preferences in initView for inner users, replaced by applyAlias,
     * sent as uname/uface by publishPost, and written back to preferences after a successful
     * publish.
     */
    private String aliasName, aliasAvatar;
    /**
     * This is set only through applyAlias from the alias dialog's needAdd flag. When it is true, a
     * successful publish also calls saveNewAlias.
     */
    private boolean needAddAlias = false;
    /**
     * This is taken from the loaded post in getDetailData and put back on the PostBean that
     * publish returns, so the result handed to the caller keeps it. It stays null for posts that
     * were not loaded.
     */
    private PostBean.PostsTrans postsTrans;

    @Override
    protected void beforeViews() {
        needInitWindow = true;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_edit_posts;
    }

    @Override
    protected void initView() {
        // Turns the title bar's right TextView into the publish button. Its click reaches the
        // tv_right branch of onClick.
        TextView right = findViewById(R.id.tv_right);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) right.getLayoutParams();
        params.height = DisplayUtil.dip2px(33f);
        params.width = DisplayUtil.dip2px(75f);
        params.rightMargin = DisplayUtil.dip2px(16f);
        params.rightMargin = DisplayUtil.dip2px(7.5f);
        right.setGravity(Gravity.CENTER_VERTICAL);
        right.setBackgroundResource(R.drawable.bg_red_b1_radius19);
        right.setText("发布");
        right.setGravity(Gravity.CENTER);
        right.setTextColor(getResources().getColor(R.color.color_FFFFFF_100));
        right.setOnClickListener(this);
        findViewById(R.id.edit_posts_stoke).setOnClickListener(this);
        findViewById(R.id.edit_posts_img).setOnClickListener(this);
        findViewById(R.id.edit_posts_talk).setOnClickListener(this);
        findViewById(R.id.edit_posts_draft).setOnClickListener(this);
        titleEdit = findViewById(R.id.edit_posts_title);
        contentEdit = findViewById(R.id.edit_posts_content);
        // Focus starts in the body editor rather than the title.
        contentEdit.requestFocus();
        // The watcher records the text and selection before each edit and the text after it, then
        // hands all of them to SpecialTextUtils.removeText so tag text can be handled as a unit.
        contentEdit.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;
            private SpannableStringBuilder beforeText;
            private SpannableStringBuilder afterText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The text is copied because s is the live Editable, which the edit is about to
                // change.
                beforeText = new SpannableStringBuilder(s);
                //记录光标的位置
                selectionStart = contentEdit.getSelectionStart();
                selectionEnd = contentEdit.getSelectionEnd();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                afterText = new SpannableStringBuilder(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher is detached while removeText may rewrite the editor. Otherwise that
                // rewrite would call this same watcher again, recursively. It is attached again
                // afterwards.
                contentEdit.removeTextChangedListener(this);
                SpecialTextUtils.removeText(contentEdit, beforeText, afterText, s, selectionStart, selectionEnd);
                contentEdit.addTextChangedListener(this);
            }
        });
        imgRec = findViewById(R.id.edit_posts_img_rec);
        // Uploaded images appear as a horizontal row of items.
        imgManager = new LinearLayoutManager(this);
        imgManager.setOrientation(RecyclerView.HORIZONTAL);
        imgRec.setLayoutManager(imgManager);
        imgAdapter = new EditPostsImageAdapter(this);
        // Tapping an image item opens the gallery picker. Its result comes back in
        // onActivityResult under request code 108.
        imgAdapter.setOnItemClickListener((view, position) -> openImagePicker(view, position));
        imgRec.setAdapter(imgAdapter);
        userAlias = findViewById(R.id.edit_posts_user_alias);
        // The alias row appears only for logged-in users whose getInnerUser() is positive. The
        // stored alias falls back to the account nickname and avatar, both as the preference
        // default and when the stored value is empty; for example, a stored "" becomes the
        // nickname.
        if (UserManager.getInstance().isLogined() && UserManager.getInstance().getUser().getInnerUser() > 0) {
            userAlias.setVisibility(View.VISIBLE);
            aliasName = (String) SharedPreferencesUtil.getData("postsAlias", UserManager.getInstance().getNickname());
            aliasAvatar = (String) SharedPreferencesUtil.getData("postsAliasAvatar", UserManager.getInstance().getAvatar());
            if (TextUtils.isEmpty(aliasName)) {
                aliasName = UserManager.getInstance().getNickname();
            }
            if (TextUtils.isEmpty(aliasAvatar)) {
                aliasAvatar = UserManager.getInstance().getAvatar();
            }
            userAlias.setText(aliasName);
            userAlias.setOnClickListener(this);
        } else {
            userAlias.setVisibility(View.GONE);
        }
        // These extras are applied in order: topic tag, then stock, then plain content. Each step
        // moves the cursor to the end, so a later step follows an earlier one.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("topicTag"))) {  //初始是否有话题
            String topicTitle = getIntent().getStringExtra("topicTag");
            contentEdit.setText(SpecialTextUtils.createSpecialText(contentEdit, topicTitle, "#", SpecialTextUtils.TOPIC_COLOR, false));
            contentEdit.setSelection(contentEdit.getText().toString().length());
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("stoke"))) {  //初始是否有股票
            String fundName = getIntent().getStringExtra("stoke");
            contentEdit.setText(SpecialTextUtils.createSpecialText(contentEdit, fundName, "", SpecialTextUtils.FUND_COLOR));
            contentEdit.setSelection(contentEdit.getText().toString().length());
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("content"))) {  //初始是否有内容
            String content = getIntent().getStringExtra("content");
            // The content extra is appended to the editor's current Editable rather than replacing
            // it, so it comes after any tag inserted above. The cast works because EditText keeps
            // its text as a SpannableStringBuilder by default.
            SpannableStringBuilder ssb = (SpannableStringBuilder) contentEdit.getText();
            ssb.append(content);
            contentEdit.setText(ssb);
            contentEdit.setSelection(contentEdit.getText().toString().length());
        }
        // A starting image path is uploaded straight away, the same as an image picked from the
        // gallery.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("imgPath"))) {  //初始是否有图片
            File file = new File(getIntent().getStringExtra("imgPath"));
            uploadImgAndShow(file);
        }
        // An "id" extra means an existing post is edited; its loaded data may set up the forward
        // section itself. Otherwise a non-empty relayId switches the screen into forward mode, and
        // without one the forward preview is hidden.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {  //编辑的帖子
            getDetailData();
        } else {  //转发的帖子或者草稿或者新帖子
            String id = getIntent().getStringExtra("relayId");
            if (TextUtils.isEmpty(id)) {
                findViewById(R.id.edit_posts_forward_layout).setVisibility(View.GONE);
                setTitleText("发帖");
            } else {
                setTitleText("转发");
                getRelayPostsData(id);
            }
        }
    }

    @Override
    protected void initWindowStyle() {
        // Sets a transparent status bar with dark icons and keyboard handling, so the editor stays
        // above the soft keyboard.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.color_000000_0);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarDarkFont(true);
        immersionBar.keyboardEnable(true, 20);
        immersionBar.init();
    }

    /**
     * The resolveActivity check skips the launch when no app can handle ACTION_PICK for images,
     * which would otherwise throw ActivityNotFoundException.
     */
    private void openImagePicker(View view, int position) {
        Intent getAlbum = new Intent(Intent.ACTION_PICK);
        getAlbum.setType("image/*");
        if (getAlbum.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(getAlbum, 108);
        }
    }

    /**
     * Loads the post named by the "id" extra and refills the screen from it. The title is shown
     * only when it is non-empty, the content is rebuilt with coloured tags and emoji, images go
     * into the adapter, and the forward section is set from relayId.
     */
    private void getDetailData() {
        loadingDialog();
        String id = getIntent().getStringExtra("id");
        HashMap<String, String> maps = new HashMap<>(2);
        maps.put("id", id);
        maps.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getPostsDetail(maps)
                .execute(new Callback4Data<PostBean>() {
                    @Override
                    public void onResponse(PostBean data) {
                        super.onResponse(data);
                        postsTrans = data.getTrans();
                        if (!TextUtils.isEmpty(data.getTitle())) {
                            titleEdit.setVisibility(View.VISIBLE);
                            titleEdit.setText(data.getTitle());
                        }
                        // The first setText renders the HTML so getText yields display text.
                        // htmlToText then turns that into the plain string that every later
                        // colouring step searches.
                        contentEdit.setText(Html.fromHtml(data.getContent()));
                        String topic = HtmlUtil.htmlToText(contentEdit.getText().toString());
                        SpannableStringBuilder builder = new SpannableStringBuilder(topic);
                        // Tag lists are comma-separated, and empty parts are skipped. For example,
                        // "a,,b" gives "#a#" and "#b#" coloured in topic colour; stock tags are
                        // wrapped in "$" the same way.
                        if (!TextUtils.isEmpty(data.getTopicTagList())) {
                            String[] topicTag = data.getTopicTagList().split(",");
                            for (String tag : topicTag) {
                                if (!TextUtils.isEmpty(tag)) {
                                    SpecialTextUtils.buildColorText(builder, topic, "#" + tag + "#", SpecialTextUtils.TOPIC_COLOR);
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(data.getStockTags())) {
                            String[] fundTag = data.getStockTags().split(",");
                            for (String tag : fundTag) {
                                if (!TextUtils.isEmpty(tag)) {
                                    SpecialTextUtils.buildColorText(builder, topic, "$" + tag + "$", SpecialTextUtils.FUND_COLOR);
                                }
                            }
                        }
                        SpecialTextUtils.changeEmoji(activity, builder, topic);
                        contentEdit.setText(builder);
                        if (!TextUtils.isEmpty(data.getPicUrls())) {
                            imgRec.setVisibility(View.VISIBLE);
                            String[] imgs = data.getPicUrls().split(",");
                            for (String item : imgs) {
                                if (!TextUtils.isEmpty(item)) {
                                    imgAdapter.addNewItem(item);
                                }
                            }
                        }
                        // The literal string "null" from the server is treated like a missing
                        // relayId.
                        if (TextUtils.isEmpty(data.getRelayId()) || "null".equals(data.getRelayId())) {
                            setTitleText("发帖");
                            findViewById(R.id.edit_posts_forward_layout).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.edit_posts_forward_layout).setVisibility(View.VISIBLE);
                            // Writing relayId into the activity's intent makes publishPost and
                            // saveDraft send it later, just as if the screen had been opened as a
                            // forward.
                            EditPostsActivity.this.getIntent().putExtra("relayId", data.getRelayId());
                            getRelayPostsData(data.getRelayId());
                            setTitleText("转发");
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Closes the loading dialog opened at the top of getDetailData.
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * Maps AppUtils.appName() to the platForm field sent by publish and draft save: 3 gives the
     * first string, 1 the second, and any other value the third.
     */
    private String getPlatForm() {
        if (AppUtils.appName() == 3) {
            return "app_wg_anzt";
        } else if (AppUtils.appName() == 1) {
            return "app_dz_dzcj";
        } else {
            return "app_anzt_anzt";
        }
    }

    /**
     * Fills the forward preview with the author, title and content of the post with this id. This
     * is for display only; just the id is sent later, as relayId.
     */
    private void getRelayPostsData(String id) {
        HashMap<String, String> maps = new HashMap<>(2);
        maps.put("id", id);
        maps.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getPostsDetail(maps)
                .execute(new Callback4Data<PostBean>() {
                    @Override
                    public void onResponse(PostBean data) {
                        super.onResponse(data);
                        TextView author = findViewById(R.id.edit_posts_forward_author);
                        author.setText(data.getUname());
                        TextView title = findViewById(R.id.edit_posts_forward_title);
                        title.setText(data.getTitle());
                        TextView content = findViewById(R.id.edit_posts_forward_content);
                        content.setText(Html.fromHtml(data.getContent()));
                        // The content is set twice: first rendered from HTML, then replaced by
                        // htmlToText of that rendered text. The preview therefore shows plain text
                        // without spans.
                        content.setText(HtmlUtil.htmlToText(content.getText().toString()));
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * Called from SaveTipDialog. Declining calls super.onBackPressed, which skips this class's
     * override so the dialog does not appear again. Accepting calls saveDraft(true), which
     * finishes the activity once the save succeeds.
     */
    private void handleSaveTipChoice(boolean isSave) {
        if (!isSave) {
            super.onBackPressed();
        } else {
            saveDraft(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picks with request code 108 go on. A null intent, a null Uri, or a path
        // with no existing file all end here without any message.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 108) {
            if (data == null) {
                //中断处理
                return;
            }
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            // The content Uri is turned into a file path because uploadImgAndShow takes a File.
            String path = FileUtil.getAbsolutePathFromUri(this, uri);
            File file = new File(path);
            if (!file.exists()) {
                return;
            }
            uploadImgAndShow(file);
        }
    }

    @Override
    public void onBackPressed() {
        // Only the body text decides this. A screen holding just a title or images exits without
        // asking to save a draft.
        if (TextUtils.isEmpty(contentEdit.getText().toString())) {
            super.onBackPressed();
        } else {
            new SaveTipDialog(this, isSave -> handleSaveTipChoice(isSave));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Rapid repeat taps are dropped, which keeps one press from publishing or opening a dialog
        // twice.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int vId = v.getId();
        if (vId == R.id.tv_right) {  //发帖
            publishPost();
        } else if (vId == R.id.edit_posts_draft) {  //草稿箱
            startActivity(new Intent(this, UserDraftActivity.class));
        } else if (vId == R.id.edit_posts_user_alias) { //选择马甲
            showEditPostsAliasDialog();
        } else if (vId == R.id.edit_posts_stoke) {   //选择标的
            ChoseStokeDialog stokeDialog = new ChoseStokeDialog();
            // insertFundTag inserts the chosen entry and then dismisses the dialog.
            stokeDialog.setListener(bean -> insertFundTag(stokeDialog, bean));
            stokeDialog.show(getSupportFragmentManager(), "Stock_Dialog");
        } else if (vId == R.id.edit_posts_talk) {  //选择话题
            new ChoseTopicDialog(this, topic -> insertTopicTag(topic));
        } else if (vId == R.id.edit_posts_img) {  //选择图片
            // Storage permission is asked for before the gallery opens. Once granted, the same
            // image pick as openImagePicker starts; a refusal only shows a toast.
            PermissionUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, "如需上传图片，需要您同意授权才能正常使用",
                    new PermissionUtils.OnPermissionResultListener() {
                        @Override
                        public void onGranted() {
                            Intent getAlbum = new Intent(Intent.ACTION_PICK);
                            getAlbum.setType("image/*");
                            if (getAlbum.resolveActivity(getPackageManager()) != null) {
                                startActivityForResult(getAlbum, 108);
                            }
                        }

                        @Override
                        public void onDenied() {
                            toast("请同意访问文件权限");
                        }
                    });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //重置intent
        setIntent(intent);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("topicTag"))) {
            String topicTitle = getIntent().getStringExtra("topicTag");
            contentEdit.setText(SpecialTextUtils.createSpecialText(contentEdit, topicTitle, "#", SpecialTextUtils.TOPIC_COLOR));
            contentEdit.setSelection(contentEdit.getText().toString().length());
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {  //编辑的帖子
            getDetailData();
        } else {  //转发的帖子或者草稿
            String id = getIntent().getStringExtra("relayId");
            if (TextUtils.isEmpty(id)) {
                findViewById(R.id.edit_posts_forward_layout).setVisibility(View.GONE);
                setTitleText("发帖");
            } else {
                setTitleText("转发");
                getRelayPostsData(id);
            }
        }
    }

    /**
     * Sends the file as a multipart field named "file", labelled image/jpeg whatever its real
     * format. The string the server returns is added to the adapter as the image's URL, and
     * getPicStr later sends it as picUrls.
     */
    public void uploadImgAndShow(File file) {
        loadingDialog();
        MediaType type = MediaType.parse("image/jpeg");
        RequestBody body1 = RequestBody.create(type, file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body1);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).upload(part).execute(new Callback4Data<String>() {
            @Override
            public void onResponse(String data) {
                // Once the activity is finishing, the reply is ignored so nothing touches views
                // that are going away.
                if (EditPostsActivity.this.activity.isFinishing()) {
                    return;
                }
                // An empty reply counts as a failed upload, and nothing is added to the adapter.
                if (TextUtils.isEmpty(data)) {
                    toast("上传失败，请重新选择");
                    return;
                }
                imgAdapter.addNewItem(data);
            }

            @Override
            public void onAfter() {
                closeLoadingDialog();
            }

            @Override
            public void onError(BaseResponse model) {
                toast(model.getMsg());
            }
        });
    }

    /**
     * A fund is inserted as its name with the "$" marker. Anything else is inserted as name plus
     * id in brackets with no marker; for example, a name "Name" with id "123" becomes "Name(123)".
     */
    private void insertFundTag(ChoseStokeDialog stokeDialog, HotFundBean bean) {
        if (bean.isFund()) {
            contentEdit.setText(SpecialTextUtils.createSpecialText(contentEdit, bean.getJjmc(), "$", SpecialTextUtils.FUND_COLOR));
        } else {
            String fundText = bean.getJjmc() + "(" + bean.getId() + ")";
            contentEdit.setText(SpecialTextUtils.createSpecialText(contentEdit, fundText, "", SpecialTextUtils.FUND_COLOR));
        }
        // The cursor moves to the end so typing continues after the new tag.
        contentEdit.setSelection(contentEdit.getText().toString().length());
        stokeDialog.dismiss();
    }

    private void insertTopicTag(TopicBean.Topic topic) {
        contentEdit.setText(SpecialTextUtils.createSpecialText(contentEdit, topic.getTitle(), "#", SpecialTextUtils.TOPIC_COLOR));
        contentEdit.setSelection(contentEdit.getText().toString().length());
    }

    /**
     * Only updates local state and the label. The alias reaches the server on publish, and is
     * saved as a new alias afterwards if needAdd is true.
     */
    private void applyAlias(String name, String avatar, boolean needAdd) {
        aliasName = name;
        aliasAvatar = avatar;
        needAddAlias = needAdd;
        userAlias.setText(name);
    }

    private void publishPost() {
        // Two checks run before any request. The trimmed body must not be empty, and the text left
        // by SpecialTextUtils.removeAllSpecialText must have at least 5 characters; a 4-character
        // result is rejected even when the editor holds more.
        if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            toast("请输入帖子内容");
            return;
        }
        String result = SpecialTextUtils.removeAllSpecialText(contentEdit);
        if (TextUtils.isEmpty(result) || result.length() < 5) {
            toast("请输入至少5个字符");
            return;
        }
        loadingDialog();
        HashMap<String, String> maps = new HashMap<>();
        maps.put("uid", String.valueOf(UserManager.getInstance().getId()));
        maps.put("aniuUid", UserManager.getInstance().getAniuUid());
        // The body is sent as the editor's plain string, tag markers included; the colour spans
        // are not sent.
        maps.put("content", contentEdit.getText().toString());
        maps.put("title", titleEdit.getText().toString());
        maps.put("platForm", getPlatForm());
        maps.put("picUrls", imgAdapter.getPicStr());
        // A non-empty id makes the request target that existing post or draft, and a non-empty
        // relayId marks the post as a forward.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            maps.put("id", getIntent().getStringExtra("id"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("relayId"))) {
            maps.put("relayId", getIntent().getStringExtra("relayId"));
        }
        // Inner users post under their alias, falling back to the account nickname and avatar when
        // the alias fields are empty.
        if (UserManager.getInstance().getUser().getInnerUser() > 0) {
            maps.put("uname", TextUtils.isEmpty(aliasName) ? UserManager.getInstance().getNickname() : aliasName);
            maps.put("uface", TextUtils.isEmpty(aliasAvatar) ? UserManager.getInstance().getAvatar() : aliasAvatar);
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).publishPost(maps)
                .execute(new Callback4Data<PostBean>() {
                    @Override
                    public void onResponse(PostBean data) {
                        super.onResponse(data);
                        // A null body counts as failure. The screen stays open, and onAfter closes
                        // the loading dialog.
                        if (data == null) {
                            toast("发表失败，请重试");
                            return;
                        }
                        toast("发表成功");
                        if (UserManager.getInstance().getUser().getInnerUser() > 0) {
                            // The alias is saved for next time only after a successful publish, so
                            // a failed attempt leaves the stored alias as it was.
                            SharedPreferencesUtil.putData("postsAlias", aliasName);
                            SharedPreferencesUtil.putData("postsAliasAvatar", aliasAvatar);
                        }
                        data.setTrans(postsTrans);
                        // The result carries the new post, the caller's "index" extra (0 when
                        // missing) and delete=false, so the opener can update its list entry.
                        Intent intent = new Intent().putExtra("posts", data)
                                .putExtra("index", getIntent().getIntExtra("index", 0))
                                .putExtra("delete", false);
                        setResult(RESULT_OK, intent);
                        // The event tells other screens to refresh, and then SNSPOST points are
                        // credited.
                        EventBus.getDefault().post(new PostsRefreshEvent().setRefresh(true));
                        IntegralUtils.addIntegral("SNSPOST", null);
                        if (needAddAlias) {
                            saveNewAlias(aliasName, aliasAvatar);
                        }
                        closeLoadingDialog();
                        EditPostsActivity.this.finish();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * The only call shown passes needQuit=true from the save-tip dialog. With empty content the
     * screen then finishes with RESULT_CANCELED instead of saving an empty draft.
     */
    private void saveDraft(boolean needQuit) {
        if (TextUtils.isEmpty(contentEdit.getText().toString())) {
            if (needQuit) {
                setResult(RESULT_CANCELED);
                finish();
            } else {
                toast("请输入帖子内容");
            }
            return;
        }
        loadingDialog();
        HashMap<String, String> maps = new HashMap<>();
        maps.put("uid", String.valueOf(UserManager.getInstance().getId()));
        maps.put("aniuUid", UserManager.getInstance().getAniuUid());
        maps.put("content", contentEdit.getText().toString());
        maps.put("title", titleEdit.getText().toString());
        maps.put("platForm", getPlatForm());
        maps.put("picUrls", imgAdapter.getPicStr());
        // The fields match publishPost, except that no alias is sent with a draft.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {  //编辑的帖子
            maps.put("id", getIntent().getStringExtra("id"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("relayId"))) {  //转发的帖子或者草稿
            maps.put("relayId", getIntent().getStringExtra("relayId"));
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).saveDraft(maps)
                .execute(new Callback4Data<PostBean>() {
                    @Override
                    public void onResponse(PostBean data) {
                        super.onResponse(data);
                        if (data == null) {
                            toast("保存失败，请重试");
                        } else {
                            // getIntent() returns the activity's own intent, so storing the draft
                            // id there makes a later publish or save target this same draft. The
                            // result also carries delete=true.
                            Intent intent = getIntent()
                                    .putExtra("id", data.getId());
                            intent.putExtra("delete", true);
                            toast("保存成功");
                            // With needQuit false the screen stays open after a successful save.
                            if (needQuit) {
                                setResult(RESULT_OK, intent);
                                EditPostsActivity.this.finish();
                            }
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * Stores the alias on the server and ignores the reply, so a failure here does not affect the
     * post that was already published.
     */
    private void saveNewAlias(String name, String avatar) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("aniuuid", UserManager.getInstance().getAniuUid());
        maps.put("vestName", name);
        maps.put("vestAvatar", avatar);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).savePostsAlias(maps)
                .execute(new Callback4Data<>());
    }

    /**
     * The chosen name, avatar and needAdd flag go to applyAlias, which updates the label right
     * away.
     */
    private void showEditPostsAliasDialog() {
        PostsAliasDialog aliasDialog = new PostsAliasDialog(this);
        aliasDialog.setOnAliasNameChoseListener((name, avatar, needAdd) ->
                applyAlias(name, avatar, needAdd));
        aliasDialog.show();
    }
}
