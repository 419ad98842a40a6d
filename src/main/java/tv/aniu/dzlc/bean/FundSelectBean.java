/*
 * Builds a titled group of selectable rows from a table of string lists, one child per row.
 */
package tv.aniu.dzlc.bean;

import java.util.ArrayList;
import java.util.List;

public class FundSelectBean {

	/**
	 * Starts as an empty list so that the constructor can add to it at once.
	 */
	private List<FundSelectChildBean> childList = new ArrayList<>();
	private boolean showMore;
	private String title;

	public FundSelectBean(List<List<String>> list) {
		// The group title comes from the second entry of the first row. A null list throws
		// NullPointerException, and an empty one throws IndexOutOfBoundsException.
		title = list.get(0).get(1);
		// The first row also becomes a child, so rows [["a","X","r1"],["b","X","r2"]] give title
		// "X" and two children.
		for (List<String> str : list) {
			childList.add(new FundSelectChildBean(str));
		}
	}

	public List<FundSelectChildBean> getList() {
		return childList;
	}

	public String getTitle() {
		return title;
	}

	public boolean isShowMore() {
		return showMore;
	}

	/**
	 * Replaces the whole child list, including the one filled by the constructor.
	 */
	public void setList(List<FundSelectChildBean> childList) {
		this.childList = childList;
	}

	public void setShowMore(boolean showMore) {
		this.showMore = showMore;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public static class FundSelectChildBean {

		private String id;
		private String result;
		private String title;
		private boolean check;

		/**
		 * Takes the id, title and result from positions 0, 1 and 2, so each row needs at least
		 * three entries; check starts false.
		 */
		public FundSelectChildBean(List<String> list) {
			this.id = list.get(0);
			this.title = list.get(1);
			this.result = list.get(2);
		}

		public FundSelectChildBean(String id, String title, String result, boolean check) {
			this.id = id;
			this.title = title;
			this.result = result;
			this.check = check;
		}

		public String getId() {
			return id;
		}

		public String getResult() {
			return result;
		}

		public String getTitle() {
			return title;
		}

		public boolean isCheck() {
			return check;
		}

		public void setCheck(boolean check) {
			this.check = check;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setResult(String result) {
			this.result = result;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}
}
