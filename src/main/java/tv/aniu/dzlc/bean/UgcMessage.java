/*
 * Declares an empty type; its instances carry no fields or state.
 */
package tv.aniu.dzlc.bean;

public class UgcMessage {
}
