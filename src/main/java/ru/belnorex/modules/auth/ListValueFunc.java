/*
 * Stateless shared mapper used by AuthRepository.fetchInterests. It returns the purchase codes of
 * a PurchaseListResponse, so interests arrive as the list from getPurchaseCodes.
 */
package ru.belnorex.modules.auth;

import java.util.ArrayList;

import rx.functions.Func1;

import ru.belnorex.modules.account.response.PurchaseListResponse;

final class ListValueFunc implements Func1<PurchaseListResponse, ArrayList<String>> {
    private static final ListValueFunc INSTANCE = new ListValueFunc();

    private ListValueFunc() {
    }

    public static Func1<PurchaseListResponse, ArrayList<String>> getInstance() {
        return INSTANCE;
    }

    @Override
    public ArrayList<String> call(PurchaseListResponse response) {
        return response.getPurchaseCodes();
    }
}
