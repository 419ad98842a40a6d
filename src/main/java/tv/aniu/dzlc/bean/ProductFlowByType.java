/*
 * Encloses an empty DataDTO type, which has no fields or methods.
 */
package tv.aniu.dzlc.bean;

public class ProductFlowByType {

    public static class DataDTO {
    }
}
