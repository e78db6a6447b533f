/*
 * A product list typed to ProductWantHere, whose createProduct hands out fresh instances.
 */
package ru.dratatra.sweetmeet.models.products;

public class ProductListWantHere extends ProductList<ProductWantHere> {

    public ProductListWantHere(String... groupNames) {
        super(groupNames);
    }

    @Override
    public ProductWantHere createProduct() {
        return new ProductWantHere();
    }
}
