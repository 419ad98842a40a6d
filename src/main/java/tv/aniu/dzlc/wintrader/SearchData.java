/*
 * Holds the reply of the combined search as seven lists, one per result kind, each with a nested
 * bean type for its rows. The outer class and every bean are mutable holders with a getter and
 * setter per field and no other logic, so lists and values are stored and returned exactly as set.
 * A list that was never set stays null, so callers must check it before iterating.
 */
package tv.aniu.dzlc.wintrader;

import java.util.List;

/**
 * Reply of the all-in-one search: matching stocks, plates (indexes), experts, courses, transcripts,
 * news and comments.
 */
public class SearchData {
    /**
     * The stock and plate lists use different bean types even though both carry a code, a name and
     * zxg, so rows cannot be mixed between them.
     */
    private List<AniuGpjbxxesBean> aniuGpjbxxes;
    private List<IndexBasePeriodsBean> indexBasePeriods;
    /**
     * Each expert carries two identifiers, the string aniuUid and the numeric id; the class keeps
     * both and links neither to the other.
     */
    private List<ProductUsersBean> productUsers;
    private List<PrgSchedulesBean> prgSchedules;
    private List<TranscriptsBean> transcripts;
    private List<NewsBean> news;
    private List<DianPing> dianPings;

    /**
     * Getters return the stored list itself, not a copy, so changing the returned list changes
     * this object's data.
     */
    public List<AniuGpjbxxesBean> getAniuGpjbxxes() {
        return aniuGpjbxxes;
    }

    public void setAniuGpjbxxes(List<AniuGpjbxxesBean> aniuGpjbxxes) {
        this.aniuGpjbxxes = aniuGpjbxxes;
    }

    public List<IndexBasePeriodsBean> getIndexBasePeriods() {
        return indexBasePeriods;
    }

    public void setIndexBasePeriods(List<IndexBasePeriodsBean> indexBasePeriods) {
        this.indexBasePeriods = indexBasePeriods;
    }

    public List<ProductUsersBean> getProductUsers() {
        return productUsers;
    }

    public void setProductUsers(List<ProductUsersBean> productUsers) {
        this.productUsers = productUsers;
    }

    public List<PrgSchedulesBean> getPrgSchedules() {
        return prgSchedules;
    }

    public void setPrgSchedules(List<PrgSchedulesBean> prgSchedules) {
        this.prgSchedules = prgSchedules;
    }

    public List<TranscriptsBean> getTranscripts() {
        return transcripts;
    }

    public void setTranscripts(List<TranscriptsBean> transcripts) {
        this.transcripts = transcripts;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }

    public List<DianPing> getDianPings() {
        return dianPings;
    }

    public void setDianPings(List<DianPing> dianPings) {
        this.dianPings = dianPings;
    }

    /**
     * A stock: code (gpdm), name (gpmc) and whether it is in the user's list (zxg 1) or not (0).
     */
    public static class AniuGpjbxxesBean {
        private String gpdm;
        private String gpmc;
        /**
         * An unset zxg reads as 0, the same value as not in the list.
         */
        private int zxg;

        public String getGpdm() {
            return gpdm;
        }

        public void setGpdm(String gpdm) {
            this.gpdm = gpdm;
        }

        public String getGpmc() {
            return gpmc;
        }

        public void setGpmc(String gpmc) {
            this.gpmc = gpmc;
        }

        public int getZxg() {
            return zxg;
        }

        public void setZxg(int zxg) {
            this.zxg = zxg;
        }
    }

    /**
     * A plate or index: code, name and whether it is in the user's list (zxg 1) or not (0).
     */
    public static class IndexBasePeriodsBean {
        private String indexcode;
        private String indexname;
        private int zxg;

        public String getIndexcode() {
            return indexcode;
        }

        public void setIndexcode(String indexcode) {
            this.indexcode = indexcode;
        }

        public String getIndexname() {
            return indexname;
        }

        public void setIndexname(String indexname) {
            this.indexname = indexname;
        }

        public int getZxg() {
            return zxg;
        }

        public void setZxg(int zxg) {
            this.zxg = zxg;
        }
    }

    /**
     * An expert: the Aniu user id, the numeric id and the nickname.
     */
    public static class ProductUsersBean {
        private String aniuUid;
        /**
         * Here id is a long, while NewsBean uses a String id; values put into each bean must fit
         * its declared type.
         */
        private long id;
        private String userNickname;

        public String getAniuUid() {
            return aniuUid;
        }

        public void setAniuUid(String aniuUid) {
            this.aniuUid = aniuUid;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }
    }

    /**
     * A course: its subject, class id and course type (stype).
     */
    public static class PrgSchedulesBean {
        private String prgSubject;
        private String classId;
        /**
         * The course type is kept as text, not a number, so any comparison on it must be a string
         * comparison.
         */
        private String stype;

        public String getPrgSubject() {
            return prgSubject;
        }

        public void setPrgSubject(String prgSubject) {
            this.prgSubject = prgSubject;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getStype() {
            return stype;
        }

        public void setStype(String stype) {
            this.stype = stype;
        }
    }

    /**
     * A transcript: id and title.
     */
    public static class TranscriptsBean {
        /**
         * Transcript and comment ids are long, so they can go beyond the int range.
         */
        private long id;
        private String title;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * A news item: id, title and type (1, 2 or 3).
     */
    public static class NewsBean {
        private String id;
        private String title;
        /**
         * The type is a string such as "1", so it must be compared as text, not as a number.
         */
        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * A comment (点评): id and title.
     */
    public static class DianPing {
        /**
         * This bean has the same shape as TranscriptsBean but is a separate type, so code written
         * for one list does not accept the other.
         */
        private long id;
        private String title;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
