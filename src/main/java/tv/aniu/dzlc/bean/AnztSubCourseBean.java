/*
 * Holds one page of sub-course records. number, totalElements and totalPages describe the page,
 * and content carries the SubCourseBean entries. Every member is a private field with a plain
 * getter and setter. Nothing is computed, validated or cross-checked, so totalPages, totalElements
 * and the size of content can disagree, and callers must not assume they match. SubCourseBean is a
 * non-static inner class, so each entry belongs to an enclosing AnztSubCourseBean instance.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class AnztSubCourseBean {

    /**
     * Page index exactly as set; it is not checked against totalPages, and it stays 0 until
     * setNumber is called.
     */
    private int number;
    /**
     * Count across all pages, kept apart from content.size(): a page holding 10 entries may report
     * 57 here.
     */
    private int totalElements;
    private int totalPages;
    /**
     * Stays null until setContent is called, so callers must guard against null before iterating.
     */
    private List<SubCourseBean> content;


    /**
     * Inner (non-static) class: creating one directly needs an enclosing instance, written as
     * outer.new SubCourseBean().
     */
    public  class SubCourseBean {

        private int buylimit;
        /**
         * The only long field here. id, teacheruid and the other ids are int, so a value above
         * 2147483647 fits in classid but not in them.
         */
        private long classid;
        /**
         * Held as text, like hasBuy, trans and updowns. Nothing here turns these into booleans or
         * numbers, so callers compare the strings themselves.
         */
        private String collected;
        private int directorycount;
        private String firstbegintime;
        private String firstendtime;
        private String hasBuy;
        /**
         * An int, not a boolean, and no accessor maps it to true or false, so callers test the
         * number directly.
         */
        private int hidden;
        private String iconaddress;
        private int id;
        private int playcount;
        private String prgdesc;
        private String prgid;
        private String prgsubject;
        /**
         * price and seasonprice are whole ints with no currency or scale stored next to them.
         */
        private int price;
        private String productid;
        private int recommendrankbymain;
        private int recommendtypebymain;
        private int seasonprice;
        private String simpledesc;
        private int stype;
        private int styperank;
        private int superid;
        private String teachername;
        private int teacheruid;
        /**
         * 最晚到期日
         */
        private String trainenddate;
        /**
         * 最早到期日
         */
        private String trainstartdate;
        private String trans;
        private String updowns;

        /**
         * A String, while playcount is an int, so buycount must be parsed before the two counts
         * can be compared or added.
         */
        private String buycount;

        public String getBuycount() {
            return buycount;
        }

        public void setBuycount(String buycount) {
            this.buycount = buycount;
        }

        public int getBuylimit() {
            return buylimit;
        }

        public void setBuylimit(int buylimit) {
            this.buylimit = buylimit;
        }

        public long getClassid() {
            return classid;
        }

        public void setClassid(long classid) {
            this.classid = classid;
        }

        public String getCollected() {
            return collected;
        }

        public void setCollected(String collected) {
            this.collected = collected;
        }

        public int getDirectorycount() {
            return directorycount;
        }

        public void setDirectorycount(int directorycount) {
            this.directorycount = directorycount;
        }

        public String getFirstbegintime() {
            return firstbegintime;
        }

        public void setFirstbegintime(String firstbegintime) {
            this.firstbegintime = firstbegintime;
        }

        public String getFirstendtime() {
            return firstendtime;
        }

        public void setFirstendtime(String firstendtime) {
            this.firstendtime = firstendtime;
        }

        public String getHasBuy() {
            return hasBuy;
        }

        public void setHasBuy(String hasBuy) {
            this.hasBuy = hasBuy;
        }

        public int getHidden() {
            return hidden;
        }

        public void setHidden(int hidden) {
            this.hidden = hidden;
        }

        public String getIconaddress() {
            return iconaddress;
        }

        public void setIconaddress(String iconaddress) {
            this.iconaddress = iconaddress;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPlaycount() {
            return playcount;
        }

        public void setPlaycount(int playcount) {
            this.playcount = playcount;
        }

        public String getPrgdesc() {
            return prgdesc;
        }

        public void setPrgdesc(String prgdesc) {
            this.prgdesc = prgdesc;
        }

        public String getPrgid() {
            return prgid;
        }

        public void setPrgid(String prgid) {
            this.prgid = prgid;
        }

        public String getPrgsubject() {
            return prgsubject;
        }

        public void setPrgsubject(String prgsubject) {
            this.prgsubject = prgsubject;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public int getRecommendrankbymain() {
            return recommendrankbymain;
        }

        public void setRecommendrankbymain(int recommendrankbymain) {
            this.recommendrankbymain = recommendrankbymain;
        }

        public int getRecommendtypebymain() {
            return recommendtypebymain;
        }

        public void setRecommendtypebymain(int recommendtypebymain) {
            this.recommendtypebymain = recommendtypebymain;
        }

        public int getSeasonprice() {
            return seasonprice;
        }

        public void setSeasonprice(int seasonprice) {
            this.seasonprice = seasonprice;
        }

        public String getSimpledesc() {
            return simpledesc;
        }

        public void setSimpledesc(String simpledesc) {
            this.simpledesc = simpledesc;
        }

        public int getStype() {
            return stype;
        }

        public void setStype(int stype) {
            this.stype = stype;
        }

        public int getStyperank() {
            return styperank;
        }

        public void setStyperank(int styperank) {
            this.styperank = styperank;
        }

        public int getSuperid() {
            return superid;
        }

        public void setSuperid(int superid) {
            this.superid = superid;
        }

        public String getTeachername() {
            return teachername;
        }

        public void setTeachername(String teachername) {
            this.teachername = teachername;
        }

        public int getTeacheruid() {
            return teacheruid;
        }

        public void setTeacheruid(int teacheruid) {
            this.teacheruid = teacheruid;
        }

        /**
         * Returns the raw text with no date parsing, and nothing checks that it falls after
         * trainstartdate.
         */
        public String getTrainenddate() {
            return trainenddate;
        }

        public void setTrainenddate(String trainenddate) {
            this.trainenddate = trainenddate;
        }

        public String getTrainstartdate() {
            return trainstartdate;
        }

        public void setTrainstartdate(String trainstartdate) {
            this.trainstartdate = trainstartdate;
        }

        public String getTrans() {
            return trans;
        }

        public void setTrans(String trans) {
            this.trans = trans;
        }

        public String getUpdowns() {
            return updowns;
        }

        public void setUpdowns(String updowns) {
            this.updowns = updowns;
        }
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }




    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through the returned reference
     * change this bean's content.
     */
    public List<SubCourseBean> getContent() {
        return content;
    }

    /**
     * Stores the reference as given, including null, so later changes to the caller's list show
     * through getContent.
     */
    public void setContent(List<SubCourseBean> content) {
        this.content = content;
    }
}
