/*
 * Request body for proposePerson; Gson writes its single string under the JSON key ProposalData.
 */
package ru.belnorex.modules.subscriptions.api.entity;

import com.google.gson.annotations.SerializedName;

import java.beans.ConstructorProperties;

public class ProposalRequest {
    @SerializedName("ProposalData")
    private String proposalData;

    @ConstructorProperties({"proposalData"})
    public ProposalRequest(String proposalData) {
        this.proposalData = proposalData;
    }


}
