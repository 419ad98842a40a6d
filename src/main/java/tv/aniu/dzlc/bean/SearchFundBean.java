/*
 * Models a fund search response: code, msg, a success flag and a list of DataDTO, each holding a
 * fund list, a fund manager list and an int total. FundListDTO and FundManagerListDTO are flat
 * records of abbreviated fields; a few are Strings and the rest are typed Object. All members
 * store and return fields without checks, and every nested type is static, so each can be
 * deserialized on its own.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class SearchFundBean {
    private String code;
    /**
     * A list, though each DataDTO itself carries lists; null until set.
     */
    private List<DataDTO> data;
    private String msg;
    private boolean success;

    public String getCode() {
        return code;
    }

    /**
     * Returns the field itself, so it may be null and edits to the list reach the bean.
     */
    public List<DataDTO> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataDTO {
        private List<FundListDTO> fundList;
        private List<FundManagerListDTO> fundManagerList;
        /**
         * Stored as received; nothing ties it to the sizes of fundList or fundManagerList.
         */
        private int total;

        public List<FundListDTO> getFundList() {
            return fundList;
        }

        public List<FundManagerListDTO> getFundManagerList() {
            return fundManagerList;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Stores the given list reference without copying it.
         */
        public void setFundList(List<FundListDTO> fundList) {
            this.fundList = fundList;
        }

        public void setFundManagerList(List<FundManagerListDTO> fundManagerList) {
            this.fundManagerList = fundManagerList;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Only gsmc, id, jlid, pyjc and xm are Strings; every other field is an Object.
         */
        public static class FundManagerListDTO {
            /**
             * With Gson, an Object field receives a String for JSON text, a Double for any JSON
             * number, a Boolean, a List or a LinkedTreeMap, so callers check the type before
             * casting.
             */
            private Object bjjs;
            private Object cyrq;
            private Object cysj;
            private Object gsid;
            private String gsmc;
            private Object gsqc;
            private String id;
            /**
             * A String here but an Object in FundListDTO, so comparing the two needs a conversion
             * first; a number read by Gson there arrives as a Double, whose text for 123 is
             * "123.0".
             */
            private String jlid;
            private Object lb;
            private String pyjc;
            private Object xb;
            private Object xl;
            private String xm;
            private Object zfs;

            /**
             * Returns the stored object itself; a cast to the wrong type throws
             * ClassCastException.
             */
            public Object getBjjs() {
                return bjjs;
            }

            public Object getCyrq() {
                return cyrq;
            }

            public Object getCysj() {
                return cysj;
            }

            public Object getGsid() {
                return gsid;
            }

            public String getGsmc() {
                return gsmc;
            }

            public Object getGsqc() {
                return gsqc;
            }

            public String getId() {
                return id;
            }

            public String getJlid() {
                return jlid;
            }

            public Object getLb() {
                return lb;
            }

            public String getPyjc() {
                return pyjc;
            }

            public Object getXb() {
                return xb;
            }

            public Object getXl() {
                return xl;
            }

            public String getXm() {
                return xm;
            }

            public Object getZfs() {
                return zfs;
            }

            public void setBjjs(Object bjjs) {
                this.bjjs = bjjs;
            }

            public void setCyrq(Object cyrq) {
                this.cyrq = cyrq;
            }

            public void setCysj(Object cysj) {
                this.cysj = cysj;
            }

            public void setGsid(Object gsid) {
                this.gsid = gsid;
            }

            public void setGsmc(String gsmc) {
                this.gsmc = gsmc;
            }

            public void setGsqc(Object gsqc) {
                this.gsqc = gsqc;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setJlid(String jlid) {
                this.jlid = jlid;
            }

            public void setLb(Object lb) {
                this.lb = lb;
            }

            public void setPyjc(String pyjc) {
                this.pyjc = pyjc;
            }

            public void setXb(Object xb) {
                this.xb = xb;
            }

            public void setXl(Object xl) {
                this.xl = xl;
            }

            public void setXm(String xm) {
                this.xm = xm;
            }

            public void setZfs(Object zfs) {
                this.zfs = zfs;
            }
        }

        /**
         * Only gsmc, id, jjdm, jjjl, jjmc and pyjc are Strings; the other fields are Object and
         * follow the same Gson typing as in FundManagerListDTO.
         */
        public static class FundListDTO {
            /**
             * gsmc, id and pyjc also appear in FundManagerListDTO with the same String type.
             */
            private String gsmc;
            private String id;
            private String jjdm;
            private String jjjl;
            private String jjmc;
            private Object jlid;
            private Object jz;
            private Object jzc;
            private Object lb;
            private Object ljjz;
            private String pyjc;
            private Object riqi;
            private Object slrq;
            private Object sszt;
            private Object xgnl;
            private Object yzfs;
            /**
             * Like jz, jzc and ljjz, an Object; a number read by Gson arrives as a Double, so
             * arithmetic needs a type check and then ((Number) value).doubleValue().
             */
            private Object zdf;
            private Object zfs;

            public String getGsmc() {
                return gsmc;
            }

            public String getId() {
                return id;
            }

            public String getJjdm() {
                return jjdm;
            }

            public String getJjjl() {
                return jjjl;
            }

            public String getJjmc() {
                return jjmc;
            }

            public Object getJlid() {
                return jlid;
            }

            public Object getJz() {
                return jz;
            }

            public Object getJzc() {
                return jzc;
            }

            public Object getLb() {
                return lb;
            }

            public Object getLjjz() {
                return ljjz;
            }

            public String getPyjc() {
                return pyjc;
            }

            public Object getRiqi() {
                return riqi;
            }

            public Object getSlrq() {
                return slrq;
            }

            public Object getSszt() {
                return sszt;
            }

            public Object getXgnl() {
                return xgnl;
            }

            public Object getYzfs() {
                return yzfs;
            }

            public Object getZdf() {
                return zdf;
            }

            public Object getZfs() {
                return zfs;
            }

            public void setGsmc(String gsmc) {
                this.gsmc = gsmc;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setJjdm(String jjdm) {
                this.jjdm = jjdm;
            }

            public void setJjjl(String jjjl) {
                this.jjjl = jjjl;
            }

            public void setJjmc(String jjmc) {
                this.jjmc = jjmc;
            }

            /**
             * Accepts any object, so a String or a number may be stored and later read back
             * through getJlid.
             */
            public void setJlid(Object jlid) {
                this.jlid = jlid;
            }

            public void setJz(Object jz) {
                this.jz = jz;
            }

            public void setJzc(Object jzc) {
                this.jzc = jzc;
            }

            public void setLb(Object lb) {
                this.lb = lb;
            }

            public void setLjjz(Object ljjz) {
                this.ljjz = ljjz;
            }

            public void setPyjc(String pyjc) {
                this.pyjc = pyjc;
            }

            public void setRiqi(Object riqi) {
                this.riqi = riqi;
            }

            public void setSlrq(Object slrq) {
                this.slrq = slrq;
            }

            public void setSszt(Object sszt) {
                this.sszt = sszt;
            }

            public void setXgnl(Object xgnl) {
                this.xgnl = xgnl;
            }

            public void setYzfs(Object yzfs) {
                this.yzfs = yzfs;
            }

            public void setZdf(Object zdf) {
                this.zdf = zdf;
            }

            /**
             * Separate from zfs in FundManagerListDTO, though both are Object fields with the same
             * name.
             */
            public void setZfs(Object zfs) {
                this.zfs = zfs;
            }
        }
    }
}
