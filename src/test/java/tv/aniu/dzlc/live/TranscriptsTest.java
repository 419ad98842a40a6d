/*
 * Drives the transcript screens against canned server replies: articles listed in the find tab's
 * columns, the chosen-articles page, news opening into its detail, and the detail's tags leading
 * to a tag list. It also covers likes on articles and on comments, and row reuse in the tag list.
 * One shared article JSON is edited by string replacement to vary the cases. Each test waits for
 * the request it cares about before reading views, so the views are checked after that reply has
 * been served.
 */
package tv.aniu.dzlc.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.aniutranscripts.DelicateTranscriptsFragment;
import tv.aniu.dzlc.aniutranscripts.TagTranscriptsActivity;
import tv.aniu.dzlc.aniutranscripts.TranscriptDetailActivity;
import tv.aniu.dzlc.dzcj.MainActivity;
import tv.aniu.dzlc.dzcj.dzcjfind.DZCJFindFragment;

/** Transcripts: the find tab's list, an article's detail and the list of one tag. */
@RunWith(RobolectricTestRunner.class)
public class TranscriptsTest extends LiveServerTest {

    /**
     * The only closing brace is the last character, so replace("}", ...) appends fields to the
     * object. The only "88" is the id, so replacing it renumbers the article. The tag field holds
     * two tags split by a full-width comma.
     */
    private static final String ARTICLE = "{\"id\":88,\"title\":\"量能之道\",\"uname\":\"李老师\",\"tagn\":\"均线，量能\","
            + "\"insertdate\":\"2026-12-17 09:30:00\",\"content\":\"<p>正文</p>\"}";

    @Test
    public void findTabTranscriptsColumnListsTheServersArticles() throws Exception {
        reply("/search/menu/searchMenus", "{\"code\":\"0\",\"data\":{\"myColumn\":[{\"name\":\"说说\",\"id\":\"3\"}]}}");
        reply("/search/transcriptApi/searchAniuTransByApp", "{\"code\":\"0\",\"data\":{\"trans\":{\"content\":[" + ARTICLE + "]}}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent("tv.aniu.app.dzlc", Uri.parse("dzcj://main"))).setup().get();
        waitFor("/search/transcriptApi/searchAniuTransByApp");
        assertTrue(shows(main.findViewById(R.id.new_find_pager), "量能之道"));
    }

    @Test
    public void followedColumnOfTheFindPageListsTheFollowedArticles() throws Exception {
        logIn();
        reply("/search/menu/searchMenus", "{\"code\":\"0\",\"data\":{\"myColumn\":[{\"name\":\"关注\",\"id\":\"1\"}]}}");
        reply("/search/transcriptApi/searchAttTrans", "{\"code\":\"0\",\"data\":{\"content\":[" + ARTICLE + "]}}");
        Activity page = openIcon("fragment://" + DZCJFindFragment.class.getName(), "发现");
        // The followed-articles query must carry the logged-in user's id, u100, as aniuUid.
        assertEquals("u100", waitFor("/search/transcriptApi/searchAttTrans").getRequestUrl().queryParameter("aniuUid"));
        assertTrue(shows(page.findViewById(R.id.top_home_frame), "量能之道"));
    }

    @Test
    public void fineTranscriptsPageListsTheChosenArticles() throws Exception {
        reply("/search/transjpApi/searchJpTrans", "{\"code\":\"0\",\"data\":{\"trans\":{\"content\":[" + ARTICLE + "]}}}");
        Activity page = openIcon("fragment://" + DelicateTranscriptsFragment.class.getName(), "精选");
        // The chosen-articles page asks for pages of 15 items.
        assertEquals("15", waitFor("/search/transjpApi/searchJpTrans").getRequestUrl().queryParameter("pSz"));
        assertTrue(shows(page.getWindow().getDecorView(), "量能之道"));
    }

    @Test
    public void likingAnArticleWithoutALikeCountShowsTheFirstLike() throws Exception {
        logIn();
        reply("/search/menu/searchMenus", "{\"code\":\"0\",\"data\":{\"myColumn\":[{\"name\":\"说说\",\"id\":\"3\"}]}}");
        reply("/search/transcriptApi/searchAniuTransByApp", "{\"code\":\"0\",\"data\":{\"trans\":{\"content\":["
                + ARTICLE.replace("}", ",\"trans\":\"{\\\"commentcount\\\":\\\"2\\\"}\"}") + "]}}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent("tv.aniu.app.dzlc", Uri.parse("dzcj://main"))).setup().get();
        waitFor("/search/transcriptApi/searchAniuTransByApp");
        TextView like = main.findViewById(R.id.new_find_pager).findViewById(R.id.tv_nums);
        // With no like count in the reply, the like label shows its placeholder text rather than a
        // number.
        assertEquals("点赞", like.getText().toString());

        reply("/interaction/Rest/api/updown/up", "{\"code\":\"0\"}");
        // Lets the interval of the app's tap guard pass, so the click is not dropped as too close
        // to an earlier tap.
        waitOutTapGuard();
        like.performClick();
        waitFor("/interaction/Rest/api/updown/up");
        // The missing count acts as 0, so one successful up request shows 0 + 1 = 1.
        assertEquals("1", like.getText().toString());
    }

    @Test
    public void newsColumnListsTheNewsAndATapOpensItsDetail() throws Exception {
        reply("/search/menu/searchMenus", "{\"code\":\"0\",\"data\":{\"myColumn\":[{\"name\":\"7x24\",\"id\":\"2\"}]}}");
        reply("/search/transcriptApi/searchNews", "{\"code\":\"0\",\"data\":{\"content\":[{\"id\":\"501\",\"title\":\"央行降准\"}]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent("tv.aniu.app.dzlc", Uri.parse("dzcj://main"))).setup().get();
        waitFor("/search/transcriptApi/searchNews");
        RecyclerView news = main.findViewById(R.id.new_find_pager).findViewById(R.id.recyclerView);
        assertTrue(shows(news, "央行降准"));

        // The tap must start the detail activity, and that very intent is used to build the
        // detail, so the id reaches the detail only through the intent the list built.
        news.getChildAt(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(TranscriptDetailActivity.class.getName(), open.getComponent().getClassName());
        reply("/search/transcriptApi/searchNewsById", "{\"code\":\"0\",\"data\":{\"id\":501,\"title\":\"央行降准\","
                + "\"insertdate\":\"2026-12-17 09:30:00\",\"content\":\"<p>快讯</p>\"}}");
        TranscriptDetailActivity detail = Robolectric.buildActivity(TranscriptDetailActivity.class, open).setup().get();
        // The news id 501, sent as a string in the list reply, reaches the by-id news query
        // unchanged.
        assertEquals("501", waitFor("/search/transcriptApi/searchNewsById").getRequestUrl().queryParameter("id"));
        assertEquals("央行降准", ((TextView) detail.findViewById(R.id.article_title)).getText().toString());
    }

    @Test
    public void detailShowsTheArticleAndItsTagOpensTheTagList() throws Exception {
        reply("/search/transcriptApi/searchById", "{\"code\":\"0\",\"data\":" + ARTICLE + "}");
        // The push payload names the detail class and the article id 88 as a string.
        Activity detail = openFromPush("{\"clsName\":\"" + TranscriptDetailActivity.class.getName() + "\",\"id\":\"88\"}");
        RecordedRequest request = waitFor("/search/transcriptApi/searchById");
        assertEquals("88", request.getRequestUrl().queryParameter("id"));
        assertEquals("量能之道", ((TextView) detail.findViewById(R.id.article_title)).getText().toString());
        ViewGroup tags = detail.findViewById(R.id.fl_select_tab);
        // The tag string splits on the full-width comma into two tag views. The second one opens
        // the tag list with its own text as the tag extra.
        assertEquals(2, tags.getChildCount());

        tags.getChildAt(1).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(TagTranscriptsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("量能", next.getStringExtra("tag"));
    }

    @Test
    public void detailShowsAnImageWhoseTagEndsWithAPlainBracket() throws Exception {
        reply("/search/transcriptApi/searchById", "{\"code\":\"0\",\"data\":" + ARTICLE.replace("<p>正文</p>",
                "<p>正文<img src=\\\"https://img.example/a.png\\\">完</p>") + "}");
        Activity detail = openFromPush("{\"clsName\":\"" + TranscriptDetailActivity.class.getName() + "\",\"id\":\"88\"}");
        waitFor("/search/transcriptApi/searchById");
        assertEquals("量能之道", ((TextView) detail.findViewById(R.id.article_title)).getText().toString());
        ViewGroup content = detail.findViewById(R.id.content_layout);
        // The text before the image, the image, and the text after it make three children, with
        // the image at index 1.
        assertEquals(3, content.getChildCount());
        assertTrue(content.getChildAt(1) instanceof ImageView);
    }

    @Test
    public void aLikedCommentKeepsItsLikeWhenANewCommentComesFirst() throws Exception {
        logIn();
        reply("/search/transcriptApi/searchById", "{\"code\":\"0\",\"data\":" + ARTICLE + "}");
        reply("/interaction/Rest/api/comment/query", "{\"code\":\"0\",\"data\":[{\"id\":7,\"nickName\":\"小李\","
                + "\"content\":\"好文\",\"createTime\":\"2026-12-17 10:00:00\",\"upCount\":3,\"childs\":[],\"stocks\":[]}]}");
        Activity detail = openFromPush("{\"clsName\":\"" + TranscriptDetailActivity.class.getName() + "\",\"id\":\"88\"}");
        waitFor("/interaction/Rest/api/comment/query");
        RecyclerView comments = detail.findViewById(R.id.article_detail_comment_list);
        reply("/interaction/Rest/api/updown/up", "{\"code\":\"0\"}");
        // Likes the only comment, which arrived with an upCount of 3.
        comments.getChildAt(0).findViewById(R.id.item_transcript_comment_zan_number).performClick();
        waitFor("/interaction/Rest/api/updown/up");

        // A new comment of the user's own goes to the top of the list.
        reply("/interaction/Rest/api/comment/save", "{\"code\":\"0\",\"data\":{\"id\":9,\"nickName\":\"我\","
                + "\"content\":\"同意\",\"createTime\":\"2026-12-17 11:00:00\",\"childs\":[],\"stocks\":[]}}");
        detail.findViewById(R.id.article_detail_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_comment)).setText("同意");
        dialog.findViewById(R.id.img_comment_submit).performClick();
        waitFor("/interaction/Rest/api/comment/save");
        // The saved comment is inserted at position 0, pushing the liked one to position 1. Rows
        // are read through the layout manager by adapter position, not by child index.
        TextView newLike = comments.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_transcript_comment_zan_number);
        TextView oldLike = comments.getLayoutManager().findViewByPosition(1).findViewById(R.id.item_transcript_comment_zan_number);
        // The new comment has no upCount and must show 0 with no left drawable. The liked comment
        // must keep 3 + 1 = 4 and its drawable, so the liked state follows the comment and not the
        // row it sat in.
        assertEquals("0", newLike.getText().toString());
        assertNull(newLike.getCompoundDrawables()[0]);
        assertEquals("4", oldLike.getText().toString());
        assertNotNull(oldLike.getCompoundDrawables()[0]);
    }

    @Test
    public void anArticleWithoutCommentsScrolledIntoAReusedRowShowsNoOldCount() throws Exception {
        // Ten articles of the tag: the first seven have two comments each, the last three none.
        StringBuilder articles = new StringBuilder();
        // Ids run 80 to 89. Only articles with i < 7 get a trans field with a comment count of 2,
        // and no comma is placed before the first one.
        for (int i = 0; i < 10; i++) {
            articles.append(i == 0 ? "" : ",").append(ARTICLE.replace("88", String.valueOf(80 + i)).replace("}",
                    i < 7 ? ",\"trans\":\"{\\\"commentcount\\\":\\\"2\\\"}\"}" : "}"));
        }
        reply("/search/transcriptApi/searchatAll", "{\"code\":\"0\",\"data\":{\"content\":[" + articles + "]}}");
        Activity list = openFromPush("{\"clsName\":\"" + TagTranscriptsActivity.class.getName() + "\",\"tag\":\"量能\"}");
        waitFor("/search/transcriptApi/searchatAll");
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        // The first row is an article with comments, so it shows the count 2.
        assertEquals("2", ((TextView) recycler.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_comment)).getText().toString());

        // Scrolled to the end, the last rows reuse the rows of the first articles.
        recycler.scrollBy(0, 100000);
        // Position 9 is the tenth article, which has no comment count. It must show the
        // placeholder text, not a 2 left over from a recycled row.
        assertEquals("评论", ((TextView) recycler.getLayoutManager().findViewByPosition(9).findViewById(R.id.tv_comment)).getText().toString());
    }

    @Test
    public void tagListAsksForTheTagAndListsItsArticles() throws Exception {
        reply("/search/transcriptApi/searchatAll", "{\"code\":\"0\",\"data\":{\"content\":[" + ARTICLE + "]}}");
        Activity list = openFromPush("{\"clsName\":\"" + TagTranscriptsActivity.class.getName() + "\",\"tag\":\"量能\"}");
        RecordedRequest request = waitFor("/search/transcriptApi/searchatAll");
        // The tag from the push payload is sent as the keyword of the all-tag search.
        assertEquals("量能", request.getRequestUrl().queryParameter("keyword"));
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        assertTrue(shows(recycler, "量能之道"));
    }
}
