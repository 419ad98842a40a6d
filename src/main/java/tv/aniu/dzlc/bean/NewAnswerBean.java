/*
 * Declares an empty public class with no fields or methods.
 */
package tv.aniu.dzlc.bean;

public class NewAnswerBean {
}
