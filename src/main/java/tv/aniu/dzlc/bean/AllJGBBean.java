/*
 * Holds one package record with two nested shapes: a price map of two same-shaped price tiers, and
 * a list of per-stock entries. Fields bind to JSON keys by their Java names, except the two tier
 * fields, which @SerializedName ties to numeric-string keys. Several fields are typed Object, so
 * their runtime content depends on what the deserializer puts there. Every accessor is plain:
 * getters return fields as set and setters store values without checks. Int fields read 0 and
 * reference fields read null when never set.
 */
package tv.aniu.dzlc.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllJGBBean {

    private String advisorAvatar;
    private String aniuuid;
    /**
     * cansellAmount, freeAmount, freeSurplus, residueAmount and soldAmount are primitive ints, so
     * a count missing from the payload reads as 0 and cannot be told apart from a real 0.
     */
    private int cansellAmount;
    private String certificateCode;
    private int closeFlag;
    /**
     * Typed Object, so when Gson fills it a JSON number arrives as a Double, a string as a String,
     * an object as a map, and null stays null. Callers must check the runtime type before casting.
     * The same rule applies to countInService, keepDay and stockAmount.
     */
    private Object closeTime;
    private Object countInService;
    private String description;
    private String endDate;
    private int freeAmount;
    private int freeSurplus;
    /**
     * Null when the payload has no list. The getter returns this list itself, so a caller's edits
     * change the bean.
     */
    private List<H10BellwetherListDTO> h10BellwetherList;
    private String investmentAdvisor;
    private Object keepDay;
    private String name;
    /**
     * A String here, while both price tiers store packageId as an int. Comparing them needs a
     * conversion, for example String.valueOf(tier.getPackageId()).equals(getPackageId()).
     */
    private String packageId;
    /**
     * Null when the payload lacks the price object; check it before reading either tier.
     */
    private PriceMapDTO priceMap;
    private String profileDescription;
    private String profilePicture;
    private int putawayFlag;
    private String putawayTime;
    private int residueAmount;
    /**
     * Kept as text with no numeric parsing, so any arithmetic or sorting on it needs the caller to
     * parse it first.
     */
    private String riseRate;
    private int soldAmount;
    private String startDate;
    private Object stockAmount;
    private String updateDate;

    public String getAdvisorAvatar() {
        return advisorAvatar;
    }

    public String getAniuuid() {
        return aniuuid;
    }

    public int getCansellAmount() {
        return cansellAmount;
    }

    public String getCertificateCode() {
        return certificateCode;
    }

    public int getCloseFlag() {
        return closeFlag;
    }

    public Object getCloseTime() {
        return closeTime;
    }

    public Object getCountInService() {
        return countInService;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getFreeAmount() {
        return freeAmount;
    }

    public int getFreeSurplus() {
        return freeSurplus;
    }

    public List<H10BellwetherListDTO> getH10BellwetherList() {
        return h10BellwetherList;
    }

    public String getInvestmentAdvisor() {
        return investmentAdvisor;
    }

    public Object getKeepDay() {
        return keepDay;
    }

    public String getName() {
        return name;
    }

    public String getPackageId() {
        return packageId;
    }

    public PriceMapDTO getPriceMap() {
        return priceMap;
    }

    public String getProfileDescription() {
        return profileDescription;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public int getPutawayFlag() {
        return putawayFlag;
    }

    public String getPutawayTime() {
        return putawayTime;
    }

    public int getResidueAmount() {
        return residueAmount;
    }

    public String getRiseRate() {
        return riseRate;
    }

    public int getSoldAmount() {
        return soldAmount;
    }

    public String getStartDate() {
        return startDate;
    }

    public Object getStockAmount() {
        return stockAmount;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setAdvisorAvatar(String advisorAvatar) {
        this.advisorAvatar = advisorAvatar;
    }

    public void setAniuuid(String aniuuid) {
        this.aniuuid = aniuuid;
    }

    public void setCansellAmount(int cansellAmount) {
        this.cansellAmount = cansellAmount;
    }

    public void setCertificateCode(String certificateCode) {
        this.certificateCode = certificateCode;
    }

    public void setCloseFlag(int closeFlag) {
        this.closeFlag = closeFlag;
    }

    public void setCloseTime(Object closeTime) {
        this.closeTime = closeTime;
    }

    public void setCountInService(Object countInService) {
        this.countInService = countInService;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFreeAmount(int freeAmount) {
        this.freeAmount = freeAmount;
    }

    public void setFreeSurplus(int freeSurplus) {
        this.freeSurplus = freeSurplus;
    }

    public void setH10BellwetherList(List<H10BellwetherListDTO> h10BellwetherList) {
        this.h10BellwetherList = h10BellwetherList;
    }

    public void setInvestmentAdvisor(String investmentAdvisor) {
        this.investmentAdvisor = investmentAdvisor;
    }

    public void setKeepDay(Object keepDay) {
        this.keepDay = keepDay;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPriceMap(PriceMapDTO priceMap) {
        this.priceMap = priceMap;
    }

    public void setProfileDescription(String profileDescription) {
        this.profileDescription = profileDescription;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setPutawayFlag(int putawayFlag) {
        this.putawayFlag = putawayFlag;
    }

    public void setPutawayTime(String putawayTime) {
        this.putawayTime = putawayTime;
    }

    public void setResidueAmount(int residueAmount) {
        this.residueAmount = residueAmount;
    }

    public void setRiseRate(String riseRate) {
        this.riseRate = riseRate;
    }

    public void setSoldAmount(int soldAmount) {
        this.soldAmount = soldAmount;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStockAmount(Object stockAmount) {
        this.stockAmount = stockAmount;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Maps a JSON object whose keys are numeric strings onto two named fields. Only the two
     * annotated keys are read; Gson by default skips any other key in that object.
     */
    public static class PriceMapDTO {
        /**
         * Gson reads and writes this field under the key "290". The Java name can change freely,
         * but the annotation string must match the payload or the field stays null.
         */
        @SerializedName("290")
        private PriceTierOneDTO priceTierOne;
        /**
         * Bound to the key "429" in the same way; a payload without that key leaves priceTierTwo
         * null while priceTierOne may still be filled.
         */
        @SerializedName("429")
        private PriceTierTwoDTO priceTierTwo;

        /**
         * Returns null when the payload had no "290" entry, so callers need a null check before
         * reading the tier.
         */
        public PriceTierOneDTO getPriceTierOne() {
            return priceTierOne;
        }

        public PriceTierTwoDTO getPriceTierTwo() {
            return priceTierTwo;
        }

        public void setPriceTierOne(PriceTierOneDTO priceTierOne) {
            this.priceTierOne = priceTierOne;
        }

        public void setPriceTierTwo(PriceTierTwoDTO priceTierTwo) {
            this.priceTierTwo = priceTierTwo;
        }

        /**
         * Has the same eight fields as PriceTierOneDTO but is a separate class with no link
         * between the two. Adding or retyping a field in one does not change the other.
         */
        public static class PriceTierTwoDTO {

            private int id;
            private int limitTime;
            /**
             * An int, so a non-integer JSON value here makes Gson fail with a syntax error instead
             * of truncating it.
             */
            private int packageId;
            /**
             * price and ticketsRatio are doubles, so a value such as 19.9 is kept with its
             * fraction. id, limitTime, packageId, priceType and ticketsType are ints and read 0
             * when absent.
             */
            private double price;
            private String priceName;
            private int priceType;
            private double ticketsRatio;
            private int ticketsType;

            public int getId() {
                return id;
            }

            public int getLimitTime() {
                return limitTime;
            }

            public int getPackageId() {
                return packageId;
            }

            public double getPrice() {
                return price;
            }

            public String getPriceName() {
                return priceName;
            }

            public int getPriceType() {
                return priceType;
            }

            public double getTicketsRatio() {
                return ticketsRatio;
            }

            public int getTicketsType() {
                return ticketsType;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLimitTime(int limitTime) {
                this.limitTime = limitTime;
            }

            public void setPackageId(int packageId) {
                this.packageId = packageId;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setPriceName(String priceName) {
                this.priceName = priceName;
            }

            public void setPriceType(int priceType) {
                this.priceType = priceType;
            }

            public void setTicketsRatio(double ticketsRatio) {
                this.ticketsRatio = ticketsRatio;
            }

            public void setTicketsType(int ticketsType) {
                this.ticketsType = ticketsType;
            }
        }

        /**
         * Same shape as PriceTierTwoDTO, filled from the "290" entry. Reads are plain, and
         * never-set ints read 0 and priceName null.
         */
        public static class PriceTierOneDTO {

            private int id;
            private int limitTime;
            private int packageId;
            private double price;
            private String priceName;
            private int priceType;
            private double ticketsRatio;
            private int ticketsType;

            public int getId() {
                return id;
            }

            public int getLimitTime() {
                return limitTime;
            }

            public int getPackageId() {
                return packageId;
            }

            public double getPrice() {
                return price;
            }

            public String getPriceName() {
                return priceName;
            }

            public int getPriceType() {
                return priceType;
            }

            public double getTicketsRatio() {
                return ticketsRatio;
            }

            public int getTicketsType() {
                return ticketsType;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLimitTime(int limitTime) {
                this.limitTime = limitTime;
            }

            public void setPackageId(int packageId) {
                this.packageId = packageId;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setPriceName(String priceName) {
                this.priceName = priceName;
            }

            public void setPriceType(int priceType) {
                this.priceType = priceType;
            }

            public void setTicketsRatio(double ticketsRatio) {
                this.ticketsRatio = ticketsRatio;
            }

            public void setTicketsType(int ticketsType) {
                this.ticketsType = ticketsType;
            }
        }
    }

    /**
     * One entry of h10BellwetherList. All seven values, including prices, dates and yield, are
     * strings returned as set with no parsing.
     */
    public static class H10BellwetherListDTO {

        /**
         * Gson binds by field name, so the JSON keys are "bDate", "bPrice", "hDate" and "hPrice",
         * not getter-derived forms such as "BDate". Renaming these fields changes the keys that
         * are read.
         */
        private String bDate;
        private String bPrice;
        private String code;
        private String hDate;
        private String hPrice;
        private String name;
        private String yield;

        public String getBDate() {
            return bDate;
        }

        public String getBPrice() {
            return bPrice;
        }

        public String getCode() {
            return code;
        }

        public String getHDate() {
            return hDate;
        }

        public String getHPrice() {
            return hPrice;
        }

        public String getName() {
            return name;
        }

        public String getYield() {
            return yield;
        }

        public void setBDate(String bDate) {
            this.bDate = bDate;
        }

        public void setBPrice(String bPrice) {
            this.bPrice = bPrice;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setHDate(String hDate) {
            this.hDate = hDate;
        }

        public void setHPrice(String hPrice) {
            this.hPrice = hPrice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setYield(String yield) {
            this.yield = yield;
        }
    }
}
