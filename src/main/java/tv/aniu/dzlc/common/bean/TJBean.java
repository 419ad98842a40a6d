/*
 * Plain data holder for one tracked user action: who acted (id, token, nickname), on what device
 * and push channel, with which app and OS version, and the action's time, code, description and
 * stay duration. It is filled either all at once through the full constructor or field by field
 * through setters on an empty instance, and no method checks or converts any value.
 */
package tv.aniu.dzlc.common.bean;

public class TJBean {

    /**
     * Boxed Long, so it stays null until set, unlike a primitive that would default to 0.
     */
    private  Long id; //主键id
    private String  aniu_id;//用户的aniu_id
    private String  token; //用户token
    /**
     * Push token for the device, kept separate from token, the user token above.
     */
    private String type;//设备类型
    private String nickname;//用户的昵称
    private String channel_id;//渠道ID
    private String device_id;//设备ID
    private String push_platform;//推送平台
    private String push_device_token;//推送token
    private String app_version;//app版本
    private String os_name;//操作系统名称
    private String os_version;//操作系统版本
    private String phone_bland;//手机品牌
    /**
     * Time, like duration and every field but id, is a String; no format is enforced, so the
     * producer decides how it is written.
     */
    private String action_time;//用户行为时间
    private String action_code;//用户行为编码
    private String action_memo;//用户行为描述
    /**
     * Stay duration as text; the unit and format are whatever the caller writes.
     */
    private String duration;//停留时长

    /**
     * Takes one Long then sixteen Strings in field declaration order; since the Strings are
     * positional and share a type, swapping two arguments (say os_name and os_version) still
     * compiles and silently stores values in the wrong fields.
     */
    public TJBean(Long id, String aniu_id, String token, String type, String nickname, String channel_id, String device_id, String push_platform, String push_device_token, String app_version, String os_name, String os_version, String phone_bland, String action_time, String action_code, String action_memo, String duration) {
        this.id = id;
        this.aniu_id = aniu_id;
        this.token = token;
        this.type = type;
        this.nickname = nickname;
        this.channel_id = channel_id;
        this.device_id = device_id;
        this.push_platform = push_platform;
        this.push_device_token = push_device_token;
        this.app_version = app_version;
        this.os_name = os_name;
        this.os_version = os_version;
        this.phone_bland = phone_bland;
        this.action_time = action_time;
        this.action_code = action_code;
        this.action_memo = action_memo;
        this.duration = duration;
    }

    /**
     * Leaves every field null; callers set only what they have, and unset fields stay null.
     */
    public TJBean() {
    }

    public Long getId() {
        return id;
    }

    /**
     * Any value, including null, is accepted; uniqueness of the key is not checked here.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getAniu_id() {
        return aniu_id;
    }

    public void setAniu_id(String aniu_id) {
        this.aniu_id = aniu_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getPush_platform() {
        return push_platform;
    }

    public void setPush_platform(String push_platform) {
        this.push_platform = push_platform;
    }

    public String getPush_device_token() {
        return push_device_token;
    }

    public void setPush_device_token(String push_device_token) {
        this.push_device_token = push_device_token;
    }

    public String getOs_name() {
        return os_name;
    }

    public void setOs_name(String os_name) {
        this.os_name = os_name;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getPhone_bland() {
        return phone_bland;
    }

    public void setPhone_bland(String phone_bland) {
        this.phone_bland = phone_bland;
    }

    public String getAction_time() {
        return action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public String getAction_code() {
        return action_code;
    }

    public void setAction_code(String action_code) {
        this.action_code = action_code;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getAction_memo() {
        return action_memo;
    }

    public void setAction_memo(String action_memo) {
        this.action_memo = action_memo;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
