/*
 * Binds a RecyclerView list of transcript items, choosing between two layouts by each item's
 * itemType. Type 0 gets an image/text card and every other type gets the video layout, but convert
 * fills views only for type 4. Every row opens TranscriptDetailActivity with the item id, and the
 * avatar set by either case opens a guest home page. On the video card, tapping the like count
 * calls editUpAndDown. That method shows a loading dialog on the hosting BaseActivity, posts to
 * the server, then bumps the count stored in the item's trans JSON and redraws that row.
 */
package tv.aniu.dzlc.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.aniutranscripts.TranscriptDetailActivity;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.bean.TranscriptItemBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.GlideRoundTransform;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.widget.CustomPrepareView;
import tv.aniu.dzlc.integral.IntegralUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

public class TopicRelationTranscriptAdapter extends BaseRecyclerAdapter<TranscriptItemBean> {
	/**
	 * Thumbnail options for the video card: centre crop, corners rounded by
	 * GlideRoundTransform(5), one image used as both placeholder and error, high priority, and no
	 * disk caching.
	 */
	RequestOptions options1;
	public TopicRelationTranscriptAdapter(Context context, List<TranscriptItemBean> mData) {
		super(context, mData);
		options1 = new RequestOptions()
				.centerCrop()
				.placeholder(R.mipmap.zhanweitu)
				.error(R.mipmap.zhanweitu)
				.priority(Priority.HIGH)
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.transform(new GlideRoundTransform(5));
	}

	@Override
	public int getItemLayoutId(int viewType) {
		// A type other than 0 or 4 gets the video layout here, but convert's switch leaves its
		// views as they were inflated or recycled.
		if (viewType == 0) {
			return R.layout.item_transcripts_img0_new;
		} else {
			return R.layout.item_transcripts_video;
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Drives both getItemLayoutId and the switch in convert, so an item's itemType must not
		// change while it is displayed.
		return mData.get(position).getItemType();
	}

	/**
	 * Removes the literal tokens <p>, <p/>, <br/> and &nbsp; before Html.fromHtml. replaceAll
	 * reads them as regexes, but none holds a special character. Closing </p> and any other markup
	 * are left for fromHtml. A null argument throws NullPointerException.
	 */
	private String changeHtml(String basehtml) {
		String newhtml = basehtml.replaceAll("<p>", "").replaceAll("<p/>", "").replaceAll("<br/>", "").replaceAll("&nbsp;", "");
		return newhtml;
	}

	@Override
	public void convert(final RecyclerViewHolder holder, int position, int viewType, final TranscriptItemBean item) {
		// Both branches are needed because holders are recycled. The first row gets no top margin
		// and later rows get 10dp, so cards are spaced but the list top is flush.
		if (position > 0) {
			((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).topMargin = DisplayUtil.dip2px(10);
		} else {
			((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).topMargin = 0;
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AppUtils.isFastDoubleClick()) return;

				mContext.startActivity(new Intent(mContext, TranscriptDetailActivity.class).putExtra("id", String.valueOf(item.getId())));
			}
		});
		// Stays null for any type other than 0 or 4, which skips the avatar click listener at the
		// end of convert.
		ImageView userIconView = null;
		switch (item.getItemType()) {
			case 0:
				TextView tvname = holder.getView(R.id.tv_name);
				TextView tvtitle = holder.getView(R.id.tv_title);
				// The praise counters, operation bar and follow button of this shared layout are
				// hidden in this list.
				holder.getView(R.id.tv_praise_value).setVisibility(View.GONE);
				holder.getView(R.id.item_transcript_operation_layout).setVisibility(View.GONE);
				holder.getView(R.id.tv_praise_text).setVisibility(View.GONE);
				TextView tvcontent = holder.getView(R.id.tv_content);
				TextView tvtime = holder.getView(R.id.tv_time);
				TextView tvAttention = holder.getView(R.id.tv_attention);
				tvAttention.setVisibility(View.GONE);
				userIconView = holder.getView(R.id.iv_header);
				tvname.setText(item.getUname());
				tvtitle.setText(item.getTitle());
				// fromHtml's spans are dropped by toString, so the content shows as plain text.
				tvcontent.setText(Html.fromHtml(changeHtml(item.getContent())).toString());
				// Keeps characters 2 to 15. For a value shaped yyyy-MM-dd HH:mm:ss this gives
				// yy-MM-dd HH:mm. A value shorter than 16 characters throws
				// StringIndexOutOfBoundsException.
				tvtime.setText(item.getInsertdate().substring(2, 16));
				RequestBuilder<Drawable> builder = Glide.with(mContext)
						.load(item.getUface())
						.transform(new CircleCrop());
				// The same icon serves as placeholder, error and fallback, so a null uface also
				// shows it.
				int defaultSrc = R.drawable.ugc_icon_anzt;
				builder.placeholder(defaultSrc).error(defaultSrc).fallback(defaultSrc).into(userIconView);
				ImageView iv = holder.getView(R.id.iv);
				// emotion picks one of four icons by threshold: 30 and above gives emotion1, 22 to
				// 29 gives emotion2, 6 to 21 gives emotion3, and any other non-zero value,
				// including negatives, gives emotion4. For example, 25 gives emotion2, and 0 hides
				// the icon.
				if(item.emotion!=0){
					iv.setVisibility(View.VISIBLE);
					if (item.emotion >= 30) {
						Glide.with(mContext).load(R.mipmap.emotion1).into(iv);
					} else if (item.emotion >= 22) {
						Glide.with(mContext).load(R.mipmap.emotion2).into(iv);
					} else if (item.emotion >= 6) {
						Glide.with(mContext).load(R.mipmap.emotion3).into(iv);
					} else {
						Glide.with(mContext).load(R.mipmap.emotion4).into(iv);
					}
				}else{
					iv.setVisibility(View.GONE);
				}
				break;
			case 4:
				ImageView iv2 = holder.getView(R.id.iv);
				// Same emotion-to-icon mapping as the type 0 card.
				if(item.emotion!=0){
					iv2.setVisibility(View.VISIBLE);
					if (item.emotion >= 30) {
						Glide.with(mContext).load(R.mipmap.emotion1).into(iv2);
					} else if (item.emotion >= 22) {
						Glide.with(mContext).load(R.mipmap.emotion2).into(iv2);
					} else if (item.emotion >= 6) {
						Glide.with(mContext).load(R.mipmap.emotion3).into(iv2);
					} else {
						Glide.with(mContext).load(R.mipmap.emotion4).into(iv2);
					}
				}else{
					iv2.setVisibility(View.GONE);
				}


				// Badges are shown only when AppUtils.appName() returns 1.
				if (1 == AppUtils.appName()) {
					if (item.getQualification() == 1) {
						holder.getView(R.id.tv_status1).setVisibility(View.VISIBLE);
						holder.setText(R.id.tv_status1, "顾");
					} else {
						holder.getView(R.id.tv_status1).setVisibility(View.GONE);
					}
					// This check runs after the qualification check and decides the final state. A
					// userauth of 2 or 7 replaces the 顾 text, and any other userauth hides
					// tv_status1 even when qualification is 1.
					if (item.getUserauth() == 2) {
						holder.getView(R.id.tv_status1).setVisibility(View.VISIBLE);
						holder.setText(R.id.tv_status1, "砖");
					} else if (item.getUserauth() == 7) {
						holder.getView(R.id.tv_status1).setVisibility(View.VISIBLE);
						holder.setText(R.id.tv_status1, "官");
					} else {
						holder.getView(R.id.tv_status1).setVisibility(View.GONE);
					}
				} else {
					// tv_status2 is set only in this branch. The branch above leaves it with
					// whatever visibility the layout or recycled holder had.
					holder.getView(R.id.tv_status1).setVisibility(View.GONE);
					holder.getView(R.id.tv_status2).setVisibility(View.GONE);
				}
				userIconView = holder.getView(R.id.iv_user_icon);
				// Unlike the type 0 card, no circle crop, placeholder or error image is applied
				// here.
				Glide.with(mContext).load(item.getUface()).into(userIconView);
				holder.setText(R.id.tvName, item.getUname());
				// Removes the author's name and every full-width colon from the title. A null
				// title or name throws, and the catch then shows the raw title, or empty text if
				// the title is null.
				try {
					holder.setText(R.id.tvTitle, item.getTitle().replace(item.getUname(), "").replace("：", ""));
				} catch (Exception e) {
					e.printStackTrace();
					holder.setText(R.id.tvTitle, item.getTitle() == null ? "" : item.getTitle());
				}
				holder.setText(R.id.tvTime, item.getInsertdate().substring(2, 16));

				final FrameLayout playerContainer = holder.getView(R.id.player_container);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) playerContainer.getLayoutParams();
				// The player area is the screen width minus 32dp at 16:9. The width is divided by
				// 16 before multiplying, so a width of 1048 gives 1048/16 = 65, then 65*9 = 585
				// rather than 589.5.
				layoutParams.width = DisplayUtil.getDisplayWidth() - DisplayUtil.dip2px(32);
				layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
				layoutParams.height = (layoutParams.width / 16) * 9;
				playerContainer.setLayoutParams(layoutParams);
				CustomPrepareView customPrepareView = holder.getView(R.id.prepare_view);
				ImageView thumbView = customPrepareView.findViewById(R.id.thumb);
				// The thumbnail URL is used when present. kpcover is loaded only when the
				// thumbnail is null or empty.
				if (TextUtils.isEmpty(item.getThumbnail())) {
					Glide.with(mContext)
							.load(item.getKpcover())
							.apply(options1)
							.into(thumbView);
				} else {
					Glide.with(mContext)
							.load(item.getThumbnail())
							.apply(options1)
							.into(thumbView);
				}


				// trans is a JSON object whose "up" value is the like count shown here, and
				// readcount is one whose "rctsv" value is the play count. Empty strings clear the
				// text, so a recycled row shows no stale count.
				if (!TextUtils.isEmpty(item.getTrans())) {
					JSONObject zan = JSON.parseObject(item.getTrans());
					String up = zan.getString("up");
					holder.setText(R.id.tv_zan, up);
				} else {
					holder.setText(R.id.tv_zan, "");
				}
				if (!TextUtils.isEmpty(item.getReadcount())) {
					JSONObject objectTrans = JSON.parseObject(item.getReadcount());
					String value = objectTrans.getString("rctsv");
					holder.setText(R.id.tv_video_play_num, value);
				} else {
					holder.setText(R.id.tv_video_play_num, "");
				}

				holder.getView(R.id.tv_zan).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!UserManager.getInstance().isLogined()) {
							LoginManager.getInstance().showLogin(mContext);
							return;
						}
						if (AppUtils.isMyFastDoubleClick()) {
							return;
						}
						// mContext is cast to BaseActivity, so this tap needs the adapter to be
						// built with a BaseActivity context or it throws ClassCastException. The
						// dialog opened here is closed in the request's onAfter.
						BaseActivity activity = (BaseActivity) mContext;
						activity.loadingDialog();
						// getAdapterPosition is read at tap time rather than the bound position,
						// so notifyItemChanged after the reply targets the row's current index.
						editUpAndDown(item, "0", "" + UserManager.getInstance().getId(), holder.getAdapterPosition(), activity);
					}
				});

				break;
			default:
				break;
		}
		final ImageView finalUserIconView = userIconView;
		if (finalUserIconView != null) {
			finalUserIconView.setOnClickListener(view -> openGuestHome(item, view));
		}
	}

	/**
	 * A type of "0" posts a like through editUp, and any other value posts a dislike through
	 * editDown with the same parameters. convert passes only "0". Both callbacks close the loading
	 * dialog in onAfter and toast the server message on error. On success, trans is parsed, its
	 * counter incremented, written back with Gson, and the row at position redrawn. An empty trans
	 * leaves the count unchanged.
	 */
	private void editUpAndDown(TranscriptItemBean item, final String type, final String userid, final int position, final BaseActivity activity) {
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("userid", String.valueOf(UserManager.getInstance().getId()));
		hashMap.put("uid", String.valueOf(UserManager.getInstance().getId()));
		hashMap.put("dataId", item.getId() + "");
		hashMap.put("dataType", "100");
		hashMap.put("aniuUid", UserManager.getInstance().getAniuUid());
		if ("0".equals(type)) {
			RetrofitHelper.getInstance().getNewApi(AnztApi.class).editUp(hashMap).execute(new RetrofitCallBack<BaseResponse>() {
				@Override
				public void onAfter() {
					super.onAfter();
					((BaseActivity) mContext).closeLoadingDialog();
				}
				@Override
				public void onError(BaseResponse response) {
					super.onError(response);
					ToastUtil.showShortText(response.getMsg());
				}
				@Override
				public void onResponse(BaseResponse response) {
					if (!TextUtils.isEmpty(item.getTrans())) {
						JSONObject obj = JSON.parseObject(item.getTrans());
						// Bumps the count locally and re-serialises trans so the row redraws
						// without a reload. A missing "up" counts as 0.
						int upCount = obj.getIntValue("up") + 1;
						obj.put("up", upCount);
						item.setTrans(new Gson().toJson(obj));
						notifyItemChanged(position);
					}
					// After a successful like, a behaviour report with the current time and user
					// is sent and points are added. Neither result is checked here.
					java.util.HashMap<String, String> postHashMap = new java.util.HashMap<>();
					postHashMap.put("sendTime", String.valueOf(System.currentTimeMillis()));
					postHashMap.put("aniuuid", UserManager.getInstance().getAniuUid());
					postHashMap.put("behaviorCode", "ZJTHD");
					RetrofitHelper.getInstance().getNewApi(AnztApi.class).notifyApp(postHashMap).execute(new Callback4Data());
					IntegralUtils.addIntegral("LIKE",null);
				}
			});
		} else {
			RetrofitHelper.getInstance().getNewApi(AnztApi.class).editDown(hashMap).execute(new RetrofitCallBack<BaseResponse>() {
				@Override
				public void onAfter() {
					super.onAfter();
					((BaseActivity) mContext).closeLoadingDialog();
				}
				@Override
				public void onError(BaseResponse response) {
					super.onError(response);
					ToastUtil.showShortText(response.getMsg());
				}
				@Override
				public void onResponse(BaseResponse response) {
					if (!TextUtils.isEmpty(item.getTrans())) {
						JSONObject obj = JSON.parseObject(item.getTrans());
						// "down" must be present and numeric: "3" becomes 4, and a missing value
						// makes parseInt throw NumberFormatException.
						int downCount = Integer.parseInt(obj.getString("down")) + 1;
						obj.put("down", downCount);
						item.setTrans(new Gson().toJson(obj));
						notifyItemChanged(position);
					}
				}
			});
		}
	}
	/**
	 * Opens the guest home page through IntentUtil with a URI whose scheme is
	 * BaseApp.Config.APPLABEL and whose host is guest_home. The bundle passes the author's aniuuid
	 * as guestId and their uid.
	 */
	private void openGuestHome(TranscriptItemBean item, View view) {
		if (AppUtils.isFastDoubleClick()) return;
		Bundle bundle = new Bundle();
		bundle.putString("guestId", item.getAniuuid());
		bundle.putString("uid", String.valueOf(item.getUid()));
		IntentUtil.openActivity(mContext,
				String.format("%s://%s", BaseApp.Config.APPLABEL, "guest_home"), bundle);
	}

	private void collectTeacher(final TranscriptItemBean item) {
		if(AppUtils.isFastDoubleClick()) return;
		if (!UserManager.getInstance().isLogined()) {
			LoginManager.getInstance().showLogin(mContext);
			return;
		}
		Map<String, String> param = new HashMap<>();
		param.put("guestId", item.getUid() + "");
		param.put("userId", UserManager.getInstance().getId() + "");
		param.put("aniuUid", UserManager.getInstance().getAniuUid());
		param.put("type", item.getAttention() + "");
		param.put("guestAniuUid", item.getAniuuid());
		RetrofitHelper.getInstance().getApi(AnztApi.class).editAttention(param)
				.execute(new Callback4Data<Object>() {
					@Override
					public void onResponse(Object response) {
						if (item.getAttention() == 0) {
							item.setAttention("1");
						} else {
							item.setAttention("0");
						}
						notifyDataSetChanged();
					}
				});
	}
}
