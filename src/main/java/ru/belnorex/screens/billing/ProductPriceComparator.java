/*
 * Stateless singleton comparator that orders InAppProduct objects by ascending price in micros.
 */
package ru.belnorex.screens.billing;

import java.util.Comparator;

import ru.belnorex.model.InAppProduct;

final class ProductPriceComparator implements Comparator {

    private static final ProductPriceComparator INSTANCE = new ProductPriceComparator();

    private ProductPriceComparator() {}

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override public int compare(Object o1, Object o2) {
        // Difference of micros: 990000 minus 1990000 is negative, so the 0.99 product sorts first.
        return ((InAppProduct) o1).getPriceAmountMicros() - ((InAppProduct) o2).getPriceAmountMicros();
    }
}
