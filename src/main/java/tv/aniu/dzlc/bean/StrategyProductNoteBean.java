/*
 * Serializable holder for a page of ProductNote entries plus a total count. Each note keeps
 * advisor, avatar, content, createDate, id, sendCount, tpfId and tpfName, all as strings, with one
 * getter and one setter per field.
 */
package tv.aniu.dzlc.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class StrategyProductNoteBean implements Serializable {

    /**
     * Declared as ArrayList rather than List, so setList accepts only ArrayList instances; the
     * field is null until set.
     */
    private ArrayList<ProductNote> list;

    /**
     * Kept apart from list.size(); nothing here makes the two equal, so total can differ from the
     * number of entries held.
     */
    private int total;

    public ArrayList<ProductNote> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(ArrayList<ProductNote> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Inner class, so each note is created through an enclosing bean and is serialized together
     * with it.
     */
    public class ProductNote implements Serializable {

        private String advisor;

        private String avatar;

        private String content;

        private String createDate;

        private String id;

        /**
         * Text, so parse it before comparing or summing counts; "10" sorts before "9" as a string.
         */
        private String sendCount;

        private String tpfId;

        private String tpfName;

        public String getAdvisor() {
            return advisor;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getId() {
            return id;
        }

        public String getSendCount() {
            return sendCount;
        }

        public String getTpfId() {
            return tpfId;
        }

        public String getTpfName() {
            return tpfName;
        }

        public void setAdvisor(String advisor) {
            this.advisor = advisor;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSendCount(String sendCount) {
            this.sendCount = sendCount;
        }

        public void setTpfId(String tpfId) {
            this.tpfId = tpfId;
        }

        public void setTpfName(String tpfName) {
            this.tpfName = tpfName;
        }
    }

}
