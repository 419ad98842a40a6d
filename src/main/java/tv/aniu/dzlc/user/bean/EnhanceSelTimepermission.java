package tv.aniu.dzlc.user.bean;

/**
 * 增强选时权限查询返回（旧接口）
 */
public class EnhanceSelTimepermission {
}
