/*
 * Envelope whose data is a page object whose content holds the list, so callers read
 * getData().getContent() and must allow either level to be null.
 */
package tv.aniu.dzlc.common.http.okhttp.response;

import java.util.List;

/**
 * data 为分页对象的返回，列表在 data.content 中
 */
public class Response4ContentList<T> extends BaseResponse {

    private ContentData<T> data;

    public ContentData<T> getData() {
        return data;
    }

    public void setData(ContentData<T> data) {
        this.data = data;
    }

    public static class ContentData<T> {
        private List<T> content;

        public List<T> getContent() {
            return content;
        }

        public void setContent(List<T> content) {
            this.content = content;
        }
    }
}
