package tv.aniu.dzlc.step.contract;

import java.util.Comparator;

import tv.aniu.dzlc.bean.Contract;

/**
 * Orders contracts by time, newest first, so that rows sharing a head tag (taken from the time)
 * sit together for the grouped list. Contracts without a time go last.
 */
class ContractComparator implements Comparator<Contract> {

    @Override
    public int compare(Contract o1, Contract o2) {
        String t1 = o1.getTime();
        String t2 = o2.getTime();
        if (t1 == null || t2 == null) {
            return t1 == null ? (t2 == null ? 0 : 1) : -1;
        }
        return t2.compareTo(t1);
    }
}
