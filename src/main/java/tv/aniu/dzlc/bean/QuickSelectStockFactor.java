/*
 * Groups entries under a named DataBean: a name, a showMore flag and a list of ListBean entries.
 * Each ListBean has string ids, an int type, two int markers and two boolean flags. The outer
 * class has no fields. All types are static holders whose getters return what the setters stored,
 * and nothing here computes or validates a value.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class QuickSelectStockFactor {

    public static class DataBean {
        private List<DataBean.ListBean> list;
        private String name;
        /**
         * showMore is a primitive boolean, so it reads false until set.
         */
        private boolean showMore;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isShowMore() {
            return showMore;
        }

        public void setShowMore(boolean showMore) {
            this.showMore = showMore;
        }

        public static class ListBean {
            private String name;
            private String boardType;
            private String zbId;
            private String zdf;
            /**
             * check is public and also has isCheck and setCheck, so it can be changed directly or
             * through the accessors with the same effect.
             */
            public boolean check;
            private int typeId;
            /**
             * fk is a boolean with the accessor isFk, and it reads false when unset.
             */
            private boolean fk;
            /**
             * isCurrent and isTop are ints, not booleans. getIsCurrent and getIsTop return the raw
             * number, and this class does not define their codes.
             */
            private int isCurrent;
            private int isTop;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBoardType() {
                return boardType;
            }

            public void setBoardType(String boardType) {
                this.boardType = boardType;
            }

            public String getZbId() {
                return zbId;
            }

            public void setZbId(String zbId) {
                this.zbId = zbId;
            }

            public String getZdf() {
                return zdf;
            }

            public void setZdf(String zdf) {
                this.zdf = zdf;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public boolean isFk() {
                return fk;
            }

            public void setFk(boolean fk) {
                this.fk = fk;
            }

            public int getIsCurrent() {
                return isCurrent;
            }

            public void setIsCurrent(int isCurrent) {
                this.isCurrent = isCurrent;
            }

            public int getIsTop() {
                return isTop;
            }

            public void setIsTop(int isTop) {
                this.isTop = isTop;
            }
        }
    }
}
