/*
 * Bottom-anchored, full-width input dialog for writing a post comment. Inner users (getInnerUser
 * above 0) also see an alias row; it starts from the alias stored in SharedPreferences and falls
 * back to the nickname and avatar. Tapping the alias row opens PostsAliasDialog, whose choice
 * replaces the alias. On submit the trimmed text and alias go to the listener, the alias is saved
 * locally for inner users, and a newly added alias is also sent to the server.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;
import tv.aniu.dzlc.community.dialog.PostsAliasDialog;
import tv.aniu.dzlc.user.UserManager;

/**
 * 帖子 评论弹框
 */

public class CommentDialog extends BaseDialog implements View.OnClickListener {

    private OnSubmitClickListener mListener;

    private EditText editComment;
    private TextView alias;
    private String aliasName, aliasAvatar;
    /**
     * Set from the alias picker's add flag; when true, submit also saves the alias through the
     * API.
     */
    private boolean needAddAlias;
    private PostsAliasDialog aliasDialog;
    private InputMethodManager imm;

    public CommentDialog(Context context, OnSubmitClickListener listener) {
        super(context);
        margin = 0;
        mListener = listener;
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getContentId() {
        return R.layout.layout_comment;
    }

    @Override
    protected void initView() {
        super.initView();
        // The input method manager is taken from the host activity so the keyboard can be hidden
        // on any click.
        imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        setCanceledOnTouchOutside(true);
        editComment = (EditText) findViewById(R.id.edit_comment);
        findViewById(R.id.img_comment_cancel).setOnClickListener(this);
        findViewById(R.id.img_comment_submit).setOnClickListener(this);
        alias = findViewById(R.id.comment_alias);
        // The alias row is shown and filled only for inner users; for others it stays hidden and
        // its name and avatar remain null.
        if (UserManager.getInstance().getUser().getInnerUser() > 0) {
            alias.setVisibility(View.VISIBLE);
            aliasName = (String) SharedPreferencesUtil.getData("postsAlias", UserManager.getInstance().getNickname());
            aliasAvatar = (String) SharedPreferencesUtil.getData("postsAliasAvatar", UserManager.getInstance().getAvatar());
            // Covers the case where an empty string was stored earlier, which the default value
            // passed to getData would not replace.
            if (TextUtils.isEmpty(aliasName)) {
                aliasName = UserManager.getInstance().getNickname();
            }
            if (TextUtils.isEmpty(aliasAvatar)) {
                aliasAvatar = UserManager.getInstance().getAvatar();
            }
            alias.setText(aliasName);
            alias.setOnClickListener(this);
        } else {
            alias.setVisibility(View.GONE);
        }
    }

    /**
     * Callback target for PostsAliasDialog; it updates the shown alias and records whether it must
     * be saved on submit.
     */
    private void setAlias(String nick, String avatar, boolean add) {
        aliasName = nick;
        aliasAvatar = avatar;
        needAddAlias = add;
        alias.setText(aliasName);
    }

    /**
     * Sends the user id, alias name and avatar to savePostsAlias; the response is handled only by
     * a generic Callback4Data.
     */
    private void saveNewAlias(String name, String avatar) {
        String aniuid = UserManager.getInstance().getAniuUid();

        Map<String, String> map = new HashMap<>();
        map.put("aniuuid", aniuid);
        map.put("vestName", name);
        map.put("vestAvatar", avatar);
        AnztApi api = RetrofitHelper.getInstance().getNewApi(AnztApi.class);
        api.savePostsAlias(map).execute(new Callback4Data());
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden first for every click on a registered view, the cancel image
        // included.
        imm.hideSoftInputFromWindow(editComment.getWindowToken(), 0);
        int id = view.getId();
        if (id == R.id.img_comment_submit) {// 提交评论
            // The dialog closes before validation, so blank or whitespace-only text closes it
            // without submitting or saving anything.
            dismiss();
            if (TextUtils.isEmpty(editComment.getText().toString().trim())) {
                return;
            }
            if (mListener != null) {
                mListener.onSubmit(editComment.getText().toString().trim(), aliasName, aliasAvatar);
            }
            // The alias is persisted only for inner users, so the next dialog opens with the same
            // alias.
            if (UserManager.getInstance().getUser().getInnerUser() > 0) {
                SharedPreferencesUtil.putData("postsAlias", aliasName);
                SharedPreferencesUtil.putData("postsAliasAvatar", aliasAvatar);
            }
            if (needAddAlias) {
                saveNewAlias(aliasName, aliasAvatar);
            }
        } else if (id == R.id.comment_alias) {
            aliasDialog = new PostsAliasDialog(getContext());
            aliasDialog.setOnAliasNameChoseListener((nickName, url, add) -> {
                setAlias(nickName, url, add);
            });
            aliasDialog.show();
        }
    }

    public interface OnSubmitClickListener {
        void onSubmit(String text, String aliasName, String aliasAvatar);
    }
}
