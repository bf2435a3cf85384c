/*
 * Reads the Data array of purchase entries from a response and gives callers only the entries'
 * code strings.
 */
package ru.belnorex.modules.account.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;

import ru.belnorex.modules.network.collections.CollectionMapper;
import ru.belnorex.modules.network.response.BaseResponse;

public class PurchaseListResponse extends BaseResponse {
    @SerializedName("Data")
    private List<PurchaseInfo> purchases;

    /**
     * Every entry goes through PurchaseCodeFunc by way of CollectionMapper, so callers get codes
     * and never the PurchaseInfo objects themselves.
     */
    public ArrayList<String> getPurchaseCodes() {
        return CollectionMapper.mapToList(purchases, PurchaseCodeFunc.get());
    }

    @Getter
    @EqualsAndHashCode
    class PurchaseInfo {
        @SerializedName("Code")
        private String code;

        @Override
        public String toString() {
            return "PurchaseListInfo.PurchaseInfo(id=" + getCode() + ")";
        }
    }
}
