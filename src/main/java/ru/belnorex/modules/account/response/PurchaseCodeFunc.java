/*
 * Maps one purchase entry to its code string; a single shared instance serves every caller because
 * the function keeps no state.
 */
package ru.belnorex.modules.account.response;

import rx.functions.Func1;

final class PurchaseCodeFunc implements Func1<PurchaseListResponse.PurchaseInfo, String> {

    private final static PurchaseCodeFunc INSTANCE = new PurchaseCodeFunc();

    private PurchaseCodeFunc() {
    }

    public static PurchaseCodeFunc get() {
        return INSTANCE;
    }

    @Override
    public String call(PurchaseListResponse.PurchaseInfo purchaseInfo) {
        return purchaseInfo.getCode();
    }
}
