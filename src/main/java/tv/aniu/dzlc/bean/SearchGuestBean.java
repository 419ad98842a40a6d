/*
 * Holds one page of guest search results: an endRow, a hasNextPage flag and a list of SearchGuest
 * entries with aniuUid, certificateCode and userName strings. Members store and return fields
 * without checks.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class SearchGuestBean {

    private int endRow;
    /**
     * false until set, so a page that was never filled reports no further pages.
     */
    private boolean hasNextPage;
    private List<SearchGuest> list;

    public int getEndRow() {
        return endRow;
    }

    public List<SearchGuest> getList() {
        return list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setEndRow(int endRow) {
        this.endRow = endRow;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setList(List<SearchGuest> list) {
        this.list = list;
    }

    /**
     * A non-static inner class, so each entry built in Java code needs an enclosing
     * SearchGuestBean.
     */
    public class SearchGuest {
        private String aniuUid;
        private String certificateCode;
        private String userName;

        public String getAniuUid() {
            return aniuUid;
        }

        public String getCertificateCode() {
            return certificateCode;
        }

        public String getUserName() {
            return userName;
        }

        public void setAniuUid(String aniuUid) {
            this.aniuUid = aniuUid;
        }

        public void setCertificateCode(String certificateCode) {
            this.certificateCode = certificateCode;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

}
