/*
 * Merges two minute series into one list of rows keyed by minute time, then drops the rows before
 * an opening time. getMergeData walks the index dataArray and the ggttj dataArray with two
 * cursors, so both fields must be set first and both lists must already be sorted ascending by
 * their numeric time string. Each output row is [time, index value, ggttj value], and the third
 * slot is "0" wherever ggttj has no row for that minute.
 */
package tv.aniu.dzlc.bean;

import java.util.ArrayList;
import java.util.List;

public class GgttjBean {

    /**
     * ggttj supplies only the third column of each merged row; index supplies the time, the second
     * column and the result's name.
     */
    private IndexBean ggttj;
    private IndexBean index;

    /**
     * Times are compared as integers, so "930" sorts before "1000"; a non-numeric time throws
     * NumberFormatException.
     */
    private int compareTime(String time1,String time2){
        int m1 = Integer.parseInt(time1);
        int m2 = Integer.parseInt(time2);
        return Integer.compare(m1,m2);
    }


    public IndexBean getMergeData(String openTime) {
        List<List<String>> merge = new ArrayList<>();
        //按时间合并指数数据和沪股通数据,沪股通缺失的时间点补0
        int j = 0;
        int k = 0;
        // j walks shzb and k walks ggt; i only counts how many index rows have been emitted.
        List<List<String>> shzb = index.dataArray;
        List<List<String>> ggt = ggttj.dataArray;
        // Each pass either emits one row for shzb[j] or, in the last branch, advances k and undoes
        // the i++, so the loop emits exactly shzb.size() rows.
        for (int i = 0; i < shzb.size(); i++) {
            String shzbMinuteTime = shzb.get(j).get(0);
            String ggtMinuteTime;
            if (k >= ggt.size()) {//把沪股通的数据循环完了
                List<String> data = new ArrayList<>();
                ggtMinuteTime = "0";
                data.add(shzbMinuteTime);
                data.add(shzb.get(j).get(1));
                data.add(ggtMinuteTime);
                j++;
                merge.add(data);
            } else {
                ggtMinuteTime = ggt.get(k).get(0);
                int compare = compareTime(shzbMinuteTime, ggtMinuteTime);
                // Example: index times 930,931,932 and ggt times 929,931 go like this: 929 is
                // skipped, 930 gets "0", 931 is paired, and 932 gets "0" because ggt is used up.
                if (compare == 0) {
                    List<String> data = new ArrayList<>();
                    data.add(shzbMinuteTime);
                    data.add(shzb.get(j).get(1));
                    data.add(ggt.get(k).get(1));
                    j++;
                    k++;
                    merge.add(data);
                } else if (compare == -1) {
                    List<String> data = new ArrayList<>();
                    ggtMinuteTime ="0";
                    data.add(shzbMinuteTime);
                    data.add(shzb.get(j).get(1));
                    data.add(ggtMinuteTime);
                    j++;
                    merge.add(data);
                } else {
                    // A ggt time earlier than the current index time has no partner, so it is
                    // dropped and the same index row is compared again on the next pass.
                    i--;
                    k++;
                }
            }
        }
        // If no row reaches openTime, index stays 0 and the whole merged list is returned.
        int index = 0;
        for (List<String> strings : merge) {
            if (compareTime(strings.get(0), openTime) >= 0) {
                index = merge.indexOf(strings);
                break;
            }
        }

        IndexBean result = new IndexBean();

        // subList is a view backed by merge, not a copy.
        List<List<String>> newMerge = merge.subList(index ,merge.size());
        result.setDataArray(newMerge);
        // The local int index shadows the field, so the field is reached through this.
        result.setName(this.index.getName());
        return result;
    }

    public IndexBean getGgttj() {
        return ggttj;
    }

    public IndexBean getIndex() {
        return index;
    }

    public void setGgttj(IndexBean ggttj) {
        this.ggttj = ggttj;
    }

    public void setIndex(IndexBean index) {
        this.index = index;
    }

    public class IndexBean {

        private List<List<String>> dataArray;
        private String name;

        public List<List<String>> getDataArray() {
            return dataArray;
        }

        public String getName() {
            return name;
        }

        public void setDataArray(List<List<String>> dataArray) {
            this.dataArray = dataArray;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
