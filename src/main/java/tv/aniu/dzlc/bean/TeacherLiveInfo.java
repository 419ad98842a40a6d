/*
 * Parcelable holder for one teacher's data: ids, avatar, nickname, subtitle, praise rate, reward,
 * and attendance and read counts. Gson fills userNickname from the JSON key userNickName through
 * its annotation. writeToParcel and the protected Parcel constructor must stay in step, because
 * the constructor reads fields in exactly the order they were written. CREATOR is what Android
 * uses to rebuild an instance from a Parcel.
 */
package tv.aniu.dzlc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 老师直播间、或专属老师信息
 */
public class TeacherLiveInfo implements Parcelable {

    private String aniuId;

    private int id;

    /**
     * Not written by writeToParcel, so a copy rebuilt from a Parcel has uid 0 whatever the
     * original held.
     */
    private int uid;


    private int reward;

    private String subtitle;

    private String avatar;

    @SerializedName("userNickName")
    private String userNickname;

    //90%
    private String praiseRate;

    //服务数，多人在听
    @SerializedName("attCount")
    private int attCount;

    //听课数
    private int readCount;


    /**
     * Separate from aniuId; both go into the parcel, aniuUid second and aniuId last.
     */
    private String aniuUid;

    public String getAniuId() {
        return aniuId;
    }

    public String getAniuUid() {
        return aniuUid;
    }

    public int getAttCount() {
        return attCount;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getId() {
        return id;
    }

    public String getPraiseRate() {
        return praiseRate;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getReward() {
        return reward;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getUid() {
        return uid;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setAniuId(String aniuId) {
        this.aniuId = aniuId;
    }

    public void setAniuUid(String aniuUid) {
        this.aniuUid = aniuUid;
    }

    public void setAttCount(int attCount) {
        this.attCount = attCount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }


    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.aniuUid);
        parcel.writeString(this.avatar);
        parcel.writeString(this.userNickname);
        parcel.writeString(this.praiseRate);
        parcel.writeInt(this.attCount);
        parcel.writeString(this.subtitle);
        parcel.writeInt(this.readCount);
        parcel.writeInt(this.reward);
        parcel.writeString(this.aniuId);
    }

    /**
     * Reads back in write order; any field outside that sequence keeps its Java default.
     */
    protected TeacherLiveInfo(Parcel parcel) {
        this.id = parcel.readInt();
        this.aniuUid = parcel.readString();
        this.avatar = parcel.readString();
        this.userNickname = parcel.readString();
        this.praiseRate = parcel.readString();
        this.attCount = parcel.readInt();
        this.subtitle = parcel.readString();
        this.readCount = parcel.readInt();
        this.reward = parcel.readInt();
        this.aniuId = parcel.readString();

    }

    /**
     * Leaves every field at its default for the setters or Gson to fill.
     */
    public TeacherLiveInfo() {

    }

    /**
     * Android looks up this public static CREATOR field by name to unparcel the class;
     * createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<TeacherLiveInfo> CREATOR = new Creator<TeacherLiveInfo>() {
        @Override
        public TeacherLiveInfo createFromParcel(Parcel parcel) {
            return new TeacherLiveInfo(parcel);
        }

        @Override
        public TeacherLiveInfo[] newArray(int i) {
            return new TeacherLiveInfo[i];
        }
    };

}
