/*
 * Holds a table of string rows and groups them into FundSelectBean groups in the fixed order of
 * titleList.
 */
package tv.aniu.dzlc.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FundSelectParams {

	private List<List<String>> data;
	private int retcode;
	private String retmsg;
	/**
	 * The order of this array sets the order of the groups that getResultMap returns.
	 */
	private String[] titleList = new String[] { "基金类型", "成立年限", "基金规模", "机构占比", "内部占比", "股票资产占比", "三年年化收益", "一年盈利概率", "基金评分", "经理评分" };


	public List<List<String>> getData() {
		return data;
	}

	/**
	 * Groups rows by their second entry, keeping row order within each group, then builds one bean
	 * for each title. Rows whose second entry is not in titleList are dropped, and every title
	 * needs at least one row because FundSelectBean reads row 0 of its group. data must be set
	 * before this runs.
	 */
	public List<FundSelectBean> getResultMap() {
		Map<String, List<List<String>>> map = new HashMap<>();
		for (int i = 0; i < data.size(); i++) {
			String s = data.get(i).get(1);
			List<List<String>> temp;
			if (!map.containsKey(s)) {
				temp = new ArrayList<>();
				map.put(s, temp);
			} else {
				temp = map.get(s);
			}
			temp.add(data.get(i));
		}

		List<FundSelectBean> result = new ArrayList<>();
		for (String title : titleList) {
			FundSelectBean selectBean = new FundSelectBean(map.get(title));
			// The group is built first and only its displayed title is changed, so its rows are
			// still the ones grouped under "内部占比".
			if (title.equals("内部占比")) {
				selectBean.setTitle("内部持有比例");
			}
			result.add(selectBean);
		}
		return result;
	}

	public int getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public void setData(List<List<String>> data) {
		this.data = data;
	}

	public void setRetcode(int retcode) {
		this.retcode = retcode;
	}

	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}
}
