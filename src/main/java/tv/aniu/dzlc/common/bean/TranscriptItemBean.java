/*
 * Represents one posted item that extends UgcAnchorBean, serves as a multi-type list row and can
 * be serialized. getItemType picks VIDEO when kpcover is non-empty and IMG0 otherwise, and the
 * getShow methods expose id, thumbnail, insertdate and title under the superclass's method names
 * with a fixed show type of 1. getAttention turns the stored attention string into an int, falling
 * back to 0. The inner TranscriptStock builds a code string from its ntype and scode.
 */
package tv.aniu.dzlc.common.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

import tv.aniu.dzlc.bean.UgcAnchorBean;

public class TranscriptItemBean extends UgcAnchorBean implements MultiItemEntity, Serializable {

    //--内容项目类型  有kpcover时为VIDEO，否则为IMG0
    public static final int IMG0 = 0;
    /**
     * getItemType here returns only IMG0 or VIDEO; the numbers are the same as in
     * CollegeItemBean.DataBean, so both beans yield the same view-type values.
     */
    public static final int IMG1 = 1;
    public static final int IMG2 = 2;
    public static final int IMG3 = 3;
    public static final int VIDEO = 4;


    private int access;
    private String aniuuid;
    /**
     * Kept as the raw string; getAttention parses it on every call instead of storing an int.
     */
    private String attention;
    private int collect;
    private String content;
    private int display;
    /**
     * Public and mutable with no accessor; it reads 0.0 until assigned.
     */
    public double emotion;  //--情绪
    private int id;
    private String insertdate;
    private String kpcover;
    private int qualification;
    /**
     * readcount, like updowns, is a string, so callers doing arithmetic on it must parse it first.
     */
    private String readcount;
    private String tagn;
    private String thumbnail;
    private String title;
    private int topts;
    private String trans;
    private int type;
    private String uface;
    private int uid;
    private String uname;
    private String updowns;
    private int userauth;
    private int userlevel;
    private int utype;
    private int welfare;
    private String welfareCon;
    /**
     * Null until setStocks is called; each element is an inner TranscriptStock tied to an
     * enclosing instance.
     */
    private List<TranscriptStock> stocks;

    /**
     * TextUtils.isEmpty treats null and "" alike, so a kpcover of null or "" gives IMG0 (0), while
     * any non-empty string, even a single space, gives VIDEO (4).
     */
    @Override
    public int getItemType() {
        if (!TextUtils.isEmpty(kpcover)){
            return VIDEO;
        }
        return IMG0;
    }

    //--主播页的一条说说
    @Override
    public String getShowId() {
        return String.valueOf(id);
    }

    @Override
    public String getShowImg() {
        return thumbnail;
    }

    @Override
    public String getShowTime() {
        return insertdate;
    }

    @Override
    public String getShowTitle() {
        return title;
    }

    /**
     * Returns 1 for every instance, whatever the field values are.
     */
    @Override
    public int getShowType() {
        return 1;
    }

    public int getAccess() {
        return access;
    }

    public String getAniuuid() {
        return aniuuid;
    }
    //--关注状态，无法解析时为0
    public int getAttention() {
        // Examples: "1" gives 1; null or "" makes parseInt throw NumberFormatException and gives
        // 0; " 1" with a leading space gives 0; "2147483648" overflows int and also gives 0.
        try {
            return Integer.parseInt(attention);
        }catch (Exception e){
            return 0;
        }
    }

    public int getCollect() {
        return collect;
    }

    public String getContent() {
        return content;
    }

    public int getDisplay() {
        return display;
    }

    public int getId() {
        return id;
    }

    public String getInsertdate() {
        return insertdate;
    }

    public String getKpcover() {
        return kpcover;
    }

    public int getQualification() {
        return qualification;
    }

    public String getReadcount() {
        return readcount;
    }

    public String getTagn() {
        return tagn;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public int getTopts() {
        return topts;
    }

    public String getTrans() {
        return trans;
    }

    public int getType() {
        return type;
    }

    public String getUface() {
        return uface;
    }

    public int getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getUpdowns() {
        return updowns;
    }

    public int getUserauth() {
        return userauth;
    }

    public int getUserlevel() {
        return userlevel;
    }

    public int getUtype() {
        return utype;
    }

    public int getWelfare() {
        return welfare;
    }

    public String getWelfareCon() {
        return welfareCon;
    }

    public void setAccess(int access) {
        this.access = access;
    }

    public void setAniuuid(String aniuuid) {
        this.aniuuid = aniuuid;
    }

    /**
     * Stores the raw string without validation; a bad value shows up only later, as 0 from
     * getAttention.
     */
    public void setAttention(String attention) {
        this.attention = attention;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsertdate(String insertdate) {
        this.insertdate = insertdate;
    }

    public void setKpcover(String kpcover) {
        this.kpcover = kpcover;
    }

    public void setQualification(int qualification) {
        this.qualification = qualification;
    }

    public void setReadcount(String readcount) {
        this.readcount = readcount;
    }

    public void setTagn(String tagn) {
        this.tagn = tagn;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopts(int topts) {
        this.topts = topts;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUface(String uface) {
        this.uface = uface;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setUpdowns(String updowns) {
        this.updowns = updowns;
    }

    public void setUserauth(int userauth) {
        this.userauth = userauth;
    }

    public void setUserlevel(int userlevel) {
        this.userlevel = userlevel;
    }

    public void setUtype(int utype) {
        this.utype = utype;
    }

    public void setWelfare(int welfare) {
        this.welfare = welfare;
    }

    public void setWelfareCon(String welfareCon) {
        this.welfareCon = welfareCon;
    }

    public List<TranscriptStock> getStocks() {
        return stocks;
    }

    public void setStocks(List<TranscriptStock> stocks) {
        this.stocks = stocks;
    }

    /**
     * Non-static inner class, so each instance holds a reference to its enclosing
     * TranscriptItemBean, needs one in order to be created, and serializing a stock also
     * serializes that enclosing object.
     */
    public class TranscriptStock implements Serializable {
        private String scode;
        private String sname;
        private int ntype;

        /**
         * ntype 0 gives "gp_" plus scode, e.g. "gp_600000"; any other ntype, including negatives,
         * gives "Bk_detail_id_600000". A null scode is concatenated as the text "null".
         */
        public String getMarkCode(){
            if (ntype == 0){
                return "gp_"+scode;
            }
            return "Bk_detail_id_"+scode;
        }

        public int getNtype() {
            return ntype;
        }

        public String getScode() {
            return scode;
        }

        public String getSname() {
            return sname;
        }

        public void setNtype(int ntype) {
            this.ntype = ntype;
        }

        public void setScode(String scode) {
            this.scode = scode;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }
    }
}
