/*
 * Has no fields or methods, so an instance carries nothing beyond its type.
 */
package tv.aniu.dzlc.bean;

public class AppBackgroundEvent {
}
