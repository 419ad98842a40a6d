/*
 * Represents one page of items related to a topic: a list of TopicRelation records plus endRow and
 * a hasNextPage flag for paging code to read. The page values are stored exactly as set, and
 * nothing checks that they agree with the list's size.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class TopicRelationBean {
    /**
     * Defaults to 0, and hasNextPage defaults to false, so an unfilled bean reads as having no
     * rows and no next page.
     */
    private int endRow;
    private boolean hasNextPage;
    /**
     * Stored and returned by reference and null until setList runs, so callers must guard against
     * null before iterating.
     */
    private List<TopicRelation> list;

    public int getEndRow() {
        return endRow;
    }

    public List<TopicRelation> getList() {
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

    public void setList(List<TopicRelation> list) {
        this.list = list;
    }

    public static class TopicRelation {
        /**
         * Timestamp kept as raw text; no format is parsed or enforced here.
         */
        private String createTime;
        private String createUser;
        private String id;
        private String relationDataId;
        private String relationDataName;
        /**
         * Sort order is kept as a string, and sorting it as text puts "10" before "9", so convert
         * it to a number before ordering numerically.
         */
        private String sort;
        private String topicName;
        private String type;

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getId() {
            return id;
        }

        public String getRelationDataId() {
            return relationDataId;
        }

        public String getRelationDataName() {
            return relationDataName;
        }

        public String getSort() {
            return sort;
        }

        public String getTopicName() {
            return topicName;
        }

        public String getType() {
            return type;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRelationDataId(String relationDataId) {
            this.relationDataId = relationDataId;
        }

        public void setRelationDataName(String relationDataName) {
            this.relationDataName = relationDataName;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
