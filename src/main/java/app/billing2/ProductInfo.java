/*
 * A store product's id, title, description and price in micro-units.
 */
package app.billing2;

public interface ProductInfo {
    public long getPriceMicros();
    public String getSku();

    public String getDescription();

    public String getTitle();

}
