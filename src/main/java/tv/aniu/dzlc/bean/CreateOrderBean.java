/*
 * Holds one field, the order number as text, behind a getter and setter; it is null until set.
 */
package tv.aniu.dzlc.bean;

public class CreateOrderBean {
    private String orderNumber;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
